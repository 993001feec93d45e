/*
 * Stores an airport code and name as two public strings with plain getters and setters; it has the
 * same shape as OriginModel but is a separate type, so the two are not interchangeable.
 */
package com.cyneto.service.models.flightTracker;

public class DestinationModel {
    public String airportCode;
    public String airportName;

    public String getAirportCode() {
        return airportCode;
    }

    public String getAirportName() {
        return airportName;
    }

    public void setAirportCode(String airportCode) {
        this.airportCode = airportCode;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }
}
