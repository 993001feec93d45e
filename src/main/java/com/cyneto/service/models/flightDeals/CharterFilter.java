/*
 * Describes one departure and arrival pairing as ten String fields, five per side, each read and
 * written through a plain getter and setter. The arrival and departure groups mirror each other
 * field for field: airport code, airport name, city name, country code and country name. No method
 * checks that a code matches its name or that the two sides differ.
 */
package com.cyneto.service.models.flightDeals;

public class CharterFilter {
    /**
     * Arrival airport code, stored as given with no length or case check.
     */
    public String arrivalAirportCode;
    public String arrivalAirportName;
    public String arrivalCityName;
    /**
     * Kept apart from arrivalCountryName. The two are set independently, so they can disagree.
     */
    public String arrivalCountryCode;
    public String arrivalCountryName;
    /**
     * First of the five departure fields, which match the arrival fields above in order and type.
     */
    public String departureAirportCode;
    public String departureAirportName;
    public String departureCityName;
    public String departureCountryCode;
    public String departureCountryName;

    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    public String getArrivalAirportName() {
        return arrivalAirportName;
    }

    public String getArrivalCityName() {
        return arrivalCityName;
    }

    public String getArrivalCountryCode() {
        return arrivalCountryCode;
    }

    public String getArrivalCountryName() {
        return arrivalCountryName;
    }

    public String getDepartureAirportCode() {
        return departureAirportCode;
    }

    public String getDepartureAirportName() {
        return departureAirportName;
    }

    public String getDepartureCityName() {
        return departureCityName;
    }

    public String getDepartureCountryCode() {
        return departureCountryCode;
    }

    public String getDepartureCountryName() {
        return departureCountryName;
    }

    /**
     * Setters only assign, so a null or empty string passes through unchanged.
     */
    public void setArrivalAirportCode(String arrivalAirportCode) {
        this.arrivalAirportCode = arrivalAirportCode;
    }

    public void setArrivalAirportName(String arrivalAirportName) {
        this.arrivalAirportName = arrivalAirportName;
    }

    public void setArrivalCityName(String arrivalCityName) {
        this.arrivalCityName = arrivalCityName;
    }

    public void setArrivalCountryCode(String arrivalCountryCode) {
        this.arrivalCountryCode = arrivalCountryCode;
    }

    public void setArrivalCountryName(String arrivalCountryName) {
        this.arrivalCountryName = arrivalCountryName;
    }

    public void setDepartureAirportCode(String departureAirportCode) {
        this.departureAirportCode = departureAirportCode;
    }

    public void setDepartureAirportName(String departureAirportName) {
        this.departureAirportName = departureAirportName;
    }

    public void setDepartureCityName(String departureCityName) {
        this.departureCityName = departureCityName;
    }

    public void setDepartureCountryCode(String departureCountryCode) {
        this.departureCountryCode = departureCountryCode;
    }

    public void setDepartureCountryName(String departureCountryName) {
        this.departureCountryName = departureCountryName;
    }
}
