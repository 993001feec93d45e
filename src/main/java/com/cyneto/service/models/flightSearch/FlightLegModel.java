/*
 * Carries the departure and arrival airport names of a leg as two public strings with plain
 * accessors; a name never set is null.
 */
package com.cyneto.service.models.flightSearch;

public class FlightLegModel {
    public String departureAirportName;
    public String arrivalAirportName;

    public String getArrivalAirportName() {
        return arrivalAirportName;
    }

    public String getDepartureAirportName() {
        return departureAirportName;
    }

    public void setArrivalAirportName(String arrivalAirportName) {
        this.arrivalAirportName = arrivalAirportName;
    }

    public void setDepartureAirportName(String departureAirportName) {
        this.departureAirportName = departureAirportName;
    }
}
