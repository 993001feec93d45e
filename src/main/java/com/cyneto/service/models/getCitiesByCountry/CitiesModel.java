/*
 * Pairs an int city id with a city name; an unset id reads as 0 and an unset name as null.
 */
package com.cyneto.service.models.getCitiesByCountry;

public class CitiesModel {
    public int cityId;
    public String cityName;

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
