/*
 * Pairs a city name with a country code as public Strings; the accessors only read or assign them.
 */
package com.cyneto.models.general;

public class AddressModel {
    public String cityName;
    public String countryCode;

    public String getCityName() {
        return cityName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
