/*
 * Holds an airport's code and name, its city name and its country code as public Strings. The
 * accessors only read or assign the fields, so unset values stay null and no format is checked.
 */
package com.cyneto.models.flightdeals;

public class FlightDealsCityModel {
    public String airportCode;
    public String airportName;
    public String cityName;
    public String countryCode;

    public String getAirportCode() {
        return airportCode;
    }

    public String getAirportName() {
        return airportName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setAirportCode(String airportCode) {
        this.airportCode = airportCode;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
