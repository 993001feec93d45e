/*
 * Describes the return leg of a charter offer with the same flight, fare, seat, operator and
 * duration fields as CharterList. It lacks the city and country names, providerId,
 * departureCustomDate and any nested return leg. Each field has a getter and setter that only read
 * or assign it. It still carries its own returnFlight flag and charterKey, which are set apart
 * from those of the outbound CharterList.
 */
package com.cyneto.service.models.flightDeals;

import java.util.List;

public class DealReturnItinerary {
    public String arrivalAirportCode;
    public String arrivalAirportName;
    /**
     * Dates and times are plain Strings with no parsing, and this class does not compare them with
     * the outbound leg's times.
     */
    public String arrivalDate;
    public String arrivalTime;
    /**
     * A CharterKey separate from the outbound one. Nothing here requires the two to match or
     * differ.
     */
    public CharterKey charterKey;
    public String departureAirportCode;
    public String departureAirportName;
    public String departureDate;
    public String departureTime;
    /**
     * Fares for this leg alone, kept as the caller's list reference; null until set.
     */
    public List<FlightDealsPersonFares> fares;
    public String firstLegFlightNo;
    /**
     * Seat count for the return leg, stored separately from the outbound freeSeats; 0 when unset.
     */
    public int freeSeats;
    public String operatorCode;
    public String operatorName;
    public int packageId;
    /**
     * Only providerKey identifies the provider here, since this class has no providerId field.
     */
    public String providerKey;
    /**
     * This flag is kept on the return leg as well. This class does not set or read it in relation
     * to any other field.
     */
    public boolean returnFlight;
    /**
     * Transfers on this leg only, as an int defaulting to 0.
     */
    public int transferCount;
    /**
     * Hour and minute of the duration are Strings. For example, "1" and "45" must both be parsed
     * to reach 105 minutes, which this class never does.
     */
    public String tripDurationHour;
    public String tripDurationMinute;

    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    public String getArrivalAirportName() {
        return arrivalAirportName;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public CharterKey getCharterKey() {
        return charterKey;
    }

    public String getDepartureAirportCode() {
        return departureAirportCode;
    }

    public String getDepartureAirportName() {
        return departureAirportName;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public List<FlightDealsPersonFares> getFares() {
        return fares;
    }

    public String getFirstLegFlightNo() {
        return firstLegFlightNo;
    }

    public int getFreeSeats() {
        return freeSeats;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public int getPackageId() {
        return packageId;
    }

    public String getProviderKey() {
        return providerKey;
    }

    /**
     * Boolean getter with a get prefix that returns the stored flag.
     */
    public boolean getReturnFlight() {
        return returnFlight;
    }

    public int getTransferCount() {
        return transferCount;
    }

    public String getTripDurationHour() {
        return tripDurationHour;
    }

    public String getTripDurationMinute() {
        return tripDurationMinute;
    }

    public void setArrivalAirportCode(String arrivalAirportCode) {
        this.arrivalAirportCode = arrivalAirportCode;
    }

    public void setArrivalAirportName(String arrivalAirportName) {
        this.arrivalAirportName = arrivalAirportName;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setCharterKey(CharterKey charterKey) {
        this.charterKey = charterKey;
    }

    public void setDepartureAirportCode(String departureAirportCode) {
        this.departureAirportCode = departureAirportCode;
    }

    public void setDepartureAirportName(String departureAirportName) {
        this.departureAirportName = departureAirportName;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setFares(List<FlightDealsPersonFares> fares) {
        this.fares = fares;
    }

    public void setFirstLegFlightNo(String firstLegFlightNo) {
        this.firstLegFlightNo = firstLegFlightNo;
    }

    public void setFreeSeats(int freeSeats) {
        this.freeSeats = freeSeats;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setProviderKey(String providerKey) {
        this.providerKey = providerKey;
    }

    public void setReturnFlight(boolean returnFlight) {
        this.returnFlight = returnFlight;
    }

    public void setTransferCount(int transferCount) {
        this.transferCount = transferCount;
    }

    public void setTripDurationHour(String tripDurationHour) {
        this.tripDurationHour = tripDurationHour;
    }

    public void setTripDurationMinute(String tripDurationMinute) {
        this.tripDurationMinute = tripDurationMinute;
    }
}
