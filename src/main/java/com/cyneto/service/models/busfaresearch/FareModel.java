/*
 * Describes one bus fare through company, route, schedule, duration and seat-layout strings, a
 * feature list, a currency string and a double price. Every value except price and busFeatures is
 * a string, stored and returned unchanged. Nothing here parses dates, computes durations or checks
 * that arrival follows departure. Lists of these live in BusSearchFareModel.
 */
package com.cyneto.service.models.busfaresearch;

import java.util.List;

public class FareModel {

    /**
     * Dates and times are split into separate strings, so building a full timestamp, for example
     * from arrivalDate plus arrivalTime, is left to the caller.
     */
    public String arrivalDate;
    public String arrivalTime;
    /**
     * The list is null until set, and the setter keeps the caller's reference, so an empty feature
     * set and an unset one differ only by null.
     */
    public List<BusFeatureModel> busFeatures;
    public String busSeatLayoutType;
    public String companyImageKey;
    public String companyImageUrl;
    public String companyName;
    public String currency;
    public String departure;
    public String departureDate;
    /**
     * This is a single string that is never split into names and hours here.
     */
    public String departureTerminalNamesHours;
    public String departureTime;
    public String destination;
    /**
     * Duration is split into hour and minute strings, so 2 h 30 min arrives as "2" and "30".
     * Integer.parseInt is needed before any arithmetic, and it throws NumberFormatException on
     * non-numeric text.
     */
    public String durationHour;
    public String durationMin;
    /**
     * Neither fareKey nor voyageTrackingNumber is checked for uniqueness or linked to the other
     * here.
     */
    public String fareKey;
    /**
     * The price is a double, so decimal sums can drift; for example, 0.1 + 0.2 yields
     * 0.30000000000000004. An unset price reads as 0.0, the same as a zero fare, and its unit
     * comes only from the separate currency string.
     */
    public double price;
    public String voyageTrackingNumber;

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public List<BusFeatureModel> getBusFeatures() {
        return busFeatures;
    }

    public String getBusSeatLayoutType() {
        return busSeatLayoutType;
    }

    public String getCompanyImageKey() {
        return companyImageKey;
    }

    public String getCompanyImageUrl() {
        return companyImageUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDeparture() {
        return departure;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDepartureTerminalNamesHours() {
        return departureTerminalNamesHours;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getDestination() {
        return destination;
    }

    public String getDurationHour() {
        return durationHour;
    }

    public String getDurationMin() {
        return durationMin;
    }

    public String getFareKey() {
        return fareKey;
    }

    public double getPrice() {
        return price;
    }

    public String getVoyageTrackingNumber() {
        return voyageTrackingNumber;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setBusFeatures(List<BusFeatureModel> busFeatures) {
        this.busFeatures = busFeatures;
    }

    public void setBusSeatLayoutType(String busSeatLayoutType) {
        this.busSeatLayoutType = busSeatLayoutType;
    }

    public void setCompanyImageKey(String companyImageKey) {
        this.companyImageKey = companyImageKey;
    }

    public void setCompanyImageUrl(String companyImageUrl) {
        this.companyImageUrl = companyImageUrl;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setDepartureTerminalNamesHours(String departureTerminalNamesHours) {
        this.departureTerminalNamesHours = departureTerminalNamesHours;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setDurationHour(String durationHour) {
        this.durationHour = durationHour;
    }

    public void setDurationMin(String durationMin) {
        this.durationMin = durationMin;
    }

    public void setFareKey(String fareKey) {
        this.fareKey = fareKey;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setVoyageTrackingNumber(String voyageTrackingNumber) {
        this.voyageTrackingNumber = voyageTrackingNumber;
    }
}
