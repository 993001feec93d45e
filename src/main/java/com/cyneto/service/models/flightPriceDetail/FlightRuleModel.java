/*
 * Describes one flight by its airports, departure date and flight number, together with the list
 * of FareRuleSectionType sections that apply to it. The class only stores values: each getter and
 * setter reads or writes the matching public field.
 */
package com.cyneto.service.models.flightPriceDetail;

import java.util.List;

public class FlightRuleModel {
    public String departureAirport;
    public String arrivalAirport;
    public String departureDate;
    public String flightNumber;
    /**
     * The list is shared by reference with whoever set it, so a change made through either side is
     * seen by both; it is null until assigned.
     */
    public List<FareRuleSectionType> fareRuleSections;

    public String getArrivalAirport() {
        return arrivalAirport;
    }

    public String getDepartureAirport() {
        return departureAirport;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public List<FareRuleSectionType> getFareRuleSections() {
        return fareRuleSections;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setArrivalAirport(String arrivalAirport) {
        this.arrivalAirport = arrivalAirport;
    }

    public void setDepartureAirport(String departureAirport) {
        this.departureAirport = departureAirport;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setFareRuleSections(List<FareRuleSectionType> fareRuleSections) {
        this.fareRuleSections = fareRuleSections;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }
}
