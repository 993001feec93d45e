/*
 * Identifies a flight leg by operator code, flight number and departure date, all plain Strings.
 * The accessors neither validate nor parse them, so any date format comes from whoever fills the
 * object.
 */
package com.cyneto.models.flighttracker;

public class FlightTrackerLegModel {
    public String operatorCode;
    public String flightNumber;
    public String departureDate;

    public String getDepartureDate() {
        return departureDate;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }
}
