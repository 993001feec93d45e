/*
 * Mutable holder for one baggage allowance entry: a numeric amount plus the carrier, flight
 * number, class code, airports and type strings it applies to. Fields are public, and the
 * accessors only read or assign them.
 */
package com.cyneto.service.models.flightSearch;

public class BaggageModel {
    /**
     * Defaults to 0 when never set; there is no range check, so negative values pass through
     * unchanged.
     */
    public int amount;
    public String arrivalAirport;
    public String carrier;
    public String classCode;
    public String departureAirport;
    public String flightNumber;
    /**
     * Free-form string; nothing here restricts which values are allowed.
     */
    public String type;

    public int getAmount() {
        return amount;
    }

    public String getArrivalAirport() {
        return arrivalAirport;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getClassCode() {
        return classCode;
    }

    public String getDepartureAirport() {
        return departureAirport;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getType() {
        return type;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setArrivalAirport(String arrivalAirport) {
        this.arrivalAirport = arrivalAirport;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public void setDepartureAirport(String departureAirport) {
        this.departureAirport = departureAirport;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setType(String type) {
        this.type = type;
    }
}
