/*
 * Describes a country by an int id, a name, a code and a phone code, each public with a plain
 * getter and setter.
 */
package com.cyneto.service.models.getCountries;

public class CountryModel {
    public int countryId;
    public String country;
    public String code;
    /**
     * Held as text rather than a number, so its characters are kept exactly as set.
     */
    public String phoneCode;

    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }
}
