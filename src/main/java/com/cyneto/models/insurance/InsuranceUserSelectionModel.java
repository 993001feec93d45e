/*
 * Plain data holder for one selection: a passenger count, a guarantee amount, an address object,
 * start and end date strings, a paid amount with its currency, a separate currency, a product
 * type, a search guid, and a travel country name and code. The constructor creates an empty
 * address, and every other field except the passenger count starts at the Java default. Getters
 * and setters only read or assign the fields, which are also public.
 */
package com.cyneto.models.insurance;

import com.cyneto.service.models.insuranceProducts.ProductType;

public class InsuranceUserSelectionModel {
    /**
     * Starts at 1, not 0; any int may be set later.
     */
    public int numberOfPassenger = 1;
    public double guaranteeAmount;
    public InsuranceAddressModel address;

    public String startDate;
    public String endDate;
    public double totalPaidAmount;
    /**
     * Kept apart from currency; nothing here checks that the two match or converts totalPaidAmount
     * between them.
     */
    public String totalPaidCurrency;
    public String currency;
    public ProductType productType;

    public String searchGuid;
    public String travelCountryName;
    public String travelCountryCode;

    /**
     * Creates the address up front, so getAddress is non-null on a new object and callers can fill
     * in its fields without creating one; setAddress(null) undoes that.
     */
    public InsuranceUserSelectionModel() {
        address = new InsuranceAddressModel();
    }

    public InsuranceAddressModel getAddress() {
        return address;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEndDate() {
        return endDate;
    }

    public double getGuaranteeAmount() {
        return guaranteeAmount;
    }

    public int getNumberOfPassenger() {
        return numberOfPassenger;
    }

    public ProductType getProductType() {
        return productType;
    }

    public String getSearchGuid() {
        return searchGuid;
    }

    public String getStartDate() {
        return startDate;
    }

    public double getTotalPaidAmount() {
        return totalPaidAmount;
    }

    public String getTotalPaidCurrency() {
        return totalPaidCurrency;
    }

    public String getTravelCountryCode() {
        return travelCountryCode;
    }

    public String getTravelCountryName() {
        return travelCountryName;
    }

    public void setAddress(InsuranceAddressModel address) {
        this.address = address;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setGuaranteeAmount(double guaranteeAmount) {
        this.guaranteeAmount = guaranteeAmount;
    }

    public void setNumberOfPassenger(int numberOfPassenger) {
        this.numberOfPassenger = numberOfPassenger;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public void setSearchGuid(String searchGuid) {
        this.searchGuid = searchGuid;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTotalPaidAmount(double totalPaidAmount) {
        this.totalPaidAmount = totalPaidAmount;
    }

    public void setTotalPaidCurrency(String totalPaidCurrency) {
        this.totalPaidCurrency = totalPaidCurrency;
    }

    public void setTravelCountryCode(String travelCountryCode) {
        this.travelCountryCode = travelCountryCode;
    }

    public void setTravelCountryName(String travelCountryName) {
        this.travelCountryName = travelCountryName;
    }
}
