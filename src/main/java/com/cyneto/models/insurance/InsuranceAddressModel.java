/*
 * Holds an address with a zip code, city and country as public fields. The accessors assign values
 * unchanged and check nothing.
 */
package com.cyneto.models.insurance;

public class InsuranceAddressModel {
    public String address;
    public String zipCode;
    public String cityName;
    /**
     * The country is stored three ways (countryId, countryCode, countryName), and nothing keeps
     * them consistent with each other. An unset countryId is 0.
     */
    public int countryId;
    public String countryCode;
    public String countryName;

    public String getAddress() {
        return address;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
