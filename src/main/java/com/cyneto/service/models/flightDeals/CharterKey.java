/*
 * Groups six strings that describe an outbound and a return flight: the airports, the departure
 * times and the flight numbers. Every field is public, and its getter and setter read or write it
 * directly, so no value is checked, parsed or derived here. The departure times stay as text and
 * are never turned into date objects.
 */
package com.cyneto.service.models.flightDeals;

public class CharterKey {
    public String departureAirport;
    public String arrivalAirport;
    public String departureTime;
    public String flightNo;
    /**
     * The return fields are independent of the outbound ones, and nothing requires them to be set
     * together; any field never assigned stays null.
     */
    public String returnDepartureTime;
    public String returnFlightNo;

    public String getArrivalAirport() {
        return arrivalAirport;
    }

    public String getDepartureAirport() {
        return departureAirport;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public String getReturnDepartureTime() {
        return returnDepartureTime;
    }

    public String getReturnFlightNo() {
        return returnFlightNo;
    }

    public void setArrivalAirport(String arrivalAirport) {
        this.arrivalAirport = arrivalAirport;
    }

    public void setDepartureAirport(String departureAirport) {
        this.departureAirport = departureAirport;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public void setReturnDepartureTime(String returnDepartureTime) {
        this.returnDepartureTime = returnDepartureTime;
    }

    public void setReturnFlightNo(String returnFlightNo) {
        this.returnFlightNo = returnFlightNo;
    }
}
