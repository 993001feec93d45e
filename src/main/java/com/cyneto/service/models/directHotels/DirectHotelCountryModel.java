package com.cyneto.service.models.directHotels;

/**
 * Holds a country's int id, name and code; the accessors only read or assign them, and unset
 * Strings stay null.
 */
public class DirectHotelCountryModel {
    public int countryId;
    public String countryName;
    public String code;

    public String getCode() {
        return code;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
}
