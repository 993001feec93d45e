/*
 * Holds one passenger's identity, passport, contact and price data as a flat record with no
 * behaviour beyond storing and returning values. Every field is public and also has a getter and
 * setter that read or assign it directly, so callers may use either route and both see the same
 * state. Nothing is validated, converted or derived: dates, country and ticket values stay as the
 * strings given, and numbers hold whatever was last assigned. Every field starts at its Java
 * default (0, 0.0, false or null) except checked, which starts true.
 */
package com.cyneto.service.models.orders;

public class OrdersPassengers {

    public String id;

    /**
     * Starts at 0 when never set, so a 0 here cannot be told apart from an unassigned value.
     */
    public int peopleId;
    /**
     * Plain int code with no named constants or range check in this class, so any int is accepted
     * and stored as given.
     */
    public int type;
    public String gender;
    public String name;
    public String surname;
    public String passportNo;
    /**
     * Kept as a String with no format enforced; string comparison orders dates correctly only if
     * every value uses the same fixed-width, year-first layout, which nothing here guarantees.
     */
    public String birthdate;
    public String country;
    public String passportSerial;
    /**
     * Stored as an int rather than a boolean, so any value is accepted; it defaults to 0 when
     * never set.
     */
    public int wheelChair;
    /**
     * Money amounts are binary doubles, so a caller adding fare, tax, airportTax, supplement and
     * serviceFee can see results such as 0.1 + 0.2 = 0.30000000000000004 and may need to round
     * before display or equality checks; this class never sums them itself.
     */
    public double fare;
    public double tax;
    public double airportTax;
    public double supplement;
    public double serviceFee;
    public double agencyCommission;
    /**
     * currencyId and currency are independent fields: setting one never updates the other, so the
     * two can disagree.
     */
    public int currencyId;
    public String currency;
    public String personType;
    public String miles;
    public String eticket;
    public String eticketUrl;
    public String passportIssueCountry;
    public String passportIssueDate;
    public String passportIssueCountryName;
    public String passportCitizenhipCountry;
    public String passportEndDate;
    /**
     * Set separately from passportEndDate; neither setter touches the other field, so a record can
     * carry noExpiryDate true together with a non-null end date.
     */
    public boolean noExpiryDate;
    public String adress;
    public String city;
    public String zip;
    public String vdaire;
    public String vno;
    public String companyName;

    /**
     * The only field with an initialiser, so a newly constructed instance reports isChecked() as
     * true until setChecked(false) is called.
     */
    public boolean checked = true;

    /**
     * Getters return the stored value unchanged; String properties return null when their setter
     * was never called.
     */
    public String getId() {
        return id;
    }

    public int getPeopleId() {
        return peopleId;
    }

    public int getType() {
        return type;
    }

    public String getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getPassportNo() {
        return passportNo;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getCountry() {
        return country;
    }

    public String getPassportSerial() {
        return passportSerial;
    }

    public int getWheelChair() {
        return wheelChair;
    }

    public double getFare() {
        return fare;
    }

    public double getTax() {
        return tax;
    }

    public double getAirportTax() {
        return airportTax;
    }

    public double getSupplement() {
        return supplement;
    }

    public double getServiceFee() {
        return serviceFee;
    }

    public double getAgencyCommission() {
        return agencyCommission;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPersonType() {
        return personType;
    }

    public String getMiles() {
        return miles;
    }

    public String getEticket() {
        return eticket;
    }

    public String getEticketUrl() {
        return eticketUrl;
    }

    public String getPassportIssueCountry() {
        return passportIssueCountry;
    }

    public String getPassportIssueDate() {
        return passportIssueDate;
    }

    public String getPassportIssueCountryName() {
        return passportIssueCountryName;
    }

    public String getPassportCitizenhipCountry() {
        return passportCitizenhipCountry;
    }

    public String getPassportEndDate() {
        return passportEndDate;
    }

    /**
     * The boolean properties use the is prefix rather than get, following JavaBean naming, so
     * bean-based tools see properties named noExpiryDate and checked.
     */
    public boolean isNoExpiryDate() {
        return noExpiryDate;
    }

    public String getAdress() {
        return adress;
    }

    public String getCity() {
        return city;
    }

    public String getZip() {
        return zip;
    }

    public String getVdaire() {
        return vdaire;
    }

    public String getVno() {
        return vno;
    }

    public String getCompanyName() {
        return companyName;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Setters assign the argument as is, with no null check, trimming or validation; passing null
     * clears a String property.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setPeopleId(int peopleId) {
        this.peopleId = peopleId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setPassportNo(String passportNo) {
        this.passportNo = passportNo;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPassportSerial(String passportSerial) {
        this.passportSerial = passportSerial;
    }

    public void setWheelChair(int wheelChair) {
        this.wheelChair = wheelChair;
    }

    public void setFare(double fare) {
        this.fare = fare;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public void setAirportTax(double airportTax) {
        this.airportTax = airportTax;
    }

    public void setSupplement(double supplement) {
        this.supplement = supplement;
    }

    public void setServiceFee(double serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setAgencyCommission(double agencyCommission) {
        this.agencyCommission = agencyCommission;
    }

    public void setCurrencyId(int currencyId) {
        this.currencyId = currencyId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    public void setMiles(String miles) {
        this.miles = miles;
    }

    public void setEticket(String eticket) {
        this.eticket = eticket;
    }

    public void setEticketUrl(String eticketUrl) {
        this.eticketUrl = eticketUrl;
    }

    public void setPassportIssueCountry(String passportIssueCountry) {
        this.passportIssueCountry = passportIssueCountry;
    }

    public void setPassportIssueDate(String passportIssueDate) {
        this.passportIssueDate = passportIssueDate;
    }

    public void setPassportIssueCountryName(String passportIssueCountryName) {
        this.passportIssueCountryName = passportIssueCountryName;
    }

    public void setPassportCitizenhipCountry(String passportCitizenhipCountry) {
        this.passportCitizenhipCountry = passportCitizenhipCountry;
    }

    public void setPassportEndDate(String passportEndDate) {
        this.passportEndDate = passportEndDate;
    }

    public void setNoExpiryDate(boolean noExpiryDate) {
        this.noExpiryDate = noExpiryDate;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setVdaire(String vdaire) {
        this.vdaire = vdaire;
    }

    public void setVno(String vno) {
        this.vno = vno;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }


}
