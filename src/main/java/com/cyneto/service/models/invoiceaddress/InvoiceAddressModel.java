/*
 * Carries one invoice address record: the address, city and district names, company name, contact
 * email and phone, tax number and tax office, plus an int id and a name. Each field is public and
 * paired with a getter and setter that read or write it as is, with no validation or formatting.
 */
package com.cyneto.service.models.invoiceaddress;

public class InvoiceAddressModel {

    public String address;
    public String cityName;
    public String companyName;
    public String districtName;
    public String email;
    /**
     * A primitive int, so a record built without an id reads as 0.
     */
    public int invoiceInfoId;
    public String invoiceInfoName;
    public String phone;
    /**
     * Held as a String, so its characters are kept exactly as set rather than parsed as a number.
     */
    public String taxNo;
    public String taxOffice;

    public String getAddress() {
        return address;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getEmail() {
        return email;
    }

    public int getInvoiceInfoId() {
        return invoiceInfoId;
    }

    public String getInvoiceInfoName() {
        return invoiceInfoName;
    }

    public String getPhone() {
        return phone;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public String getTaxOffice() {
        return taxOffice;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setInvoiceInfoId(int invoiceInfoId) {
        this.invoiceInfoId = invoiceInfoId;
    }

    public void setInvoiceInfoName(String invoiceInfoName) {
        this.invoiceInfoName = invoiceInfoName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }

    public void setTaxOffice(String taxOffice) {
        this.taxOffice = taxOffice;
    }
}
