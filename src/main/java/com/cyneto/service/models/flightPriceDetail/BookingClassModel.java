/*
 * Records which booking class code applies to a single flight, identified by carrier, flight
 * number and its departure and arrival airports. Every field is a public String that stays null
 * until set, and the getters and setters only read or assign it.
 */
package com.cyneto.service.models.flightPriceDetail;

public class BookingClassModel {

    public String arrivalAirport;
    public String carrier;
    /**
     * Stored as given; nothing here checks it against the carrier, the flight number or the
     * airports.
     */
    public String classCode;
    public String departureAirport;
    public String flightNumber;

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
}
