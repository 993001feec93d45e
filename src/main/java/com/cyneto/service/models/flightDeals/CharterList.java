/*
 * Describes one charter flight offer. It holds route endpoints with airport, city and country,
 * departure and arrival dates and times as text, a list of FlightDealsPersonFares, seats, operator
 * and provider data, and a return leg. Every field is public and has a getter and setter that only
 * read or assign it, with no checks, copies or derived values. The return leg is a
 * DealReturnItinerary, which repeats most of these fields but lacks city and country names,
 * providerId, departureCustomDate and its own return leg, so the nesting stops after one level.
 */
package com.cyneto.service.models.flightDeals;

import java.util.Date;
import java.util.List;

public class CharterList {
    public String arrivalAirportCode;
    public String arrivalAirportName;
    public String arrivalCityName;
    public String arrivalCountryCode;
    public String arrivalCountryName;
    /**
     * Arrival date and arrival time are separate Strings and are not combined or parsed here.
     */
    public String arrivalDate;
    public String arrivalTime;
    /**
     * CharterKey instance held by reference. The DealReturnItinerary in returnItinerary holds its
     * own charterKey for the way back.
     */
    public CharterKey charterKey;
    public String departureAirportCode;
    public String departureAirportName;
    public String departureCityName;
    public String departureCountryCode;
    public String departureCountryName;
    /**
     * The only field typed as java.util.Date. It is set independently of departureDate and
     * departureTime, which stay Strings, so nothing here keeps them in step. Date is mutable and
     * the getter returns the stored object, so changing the returned value also changes this
     * offer.
     */
    public Date departureCustomDate;
    public String departureDate;
    public String departureTime;
    /**
     * The list reference passed to setFares, kept as-is; null until set.
     */
    public List<FlightDealsPersonFares> fares;
    public String firstLegFlightNo;
    /**
     * An int count defaulting to 0, so an unset value looks the same as zero free seats.
     */
    public int freeSeats;
    public String operatorCode;
    public String operatorName;
    /**
     * packageId, providerId and providerKey are stored together but independently. Only providerId
     * is absent from the return-leg model.
     */
    public int packageId;
    public int providerId;
    public String providerKey;
    /**
     * Nothing in this class links returnFlight to returnItinerary, so one may be true while the
     * other is null. Callers that use the return leg should check the reference itself.
     */
    public boolean returnFlight;
    public DealReturnItinerary returnItinerary;
    /**
     * Number of transfers as an int, 0 by default.
     */
    public int transferCount;
    /**
     * Trip duration is split into hour and minute Strings and no arithmetic is done on them here.
     * A total in minutes needs both parsed, for example "2" and "30" give 2 × 60 + 30 = 150.
     */
    public String tripDurationHour;
    public String tripDurationMinute;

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

    public String getDepartureCityName() {
        return departureCityName;
    }

    public String getDepartureCountryCode() {
        return departureCountryCode;
    }

    public String getDepartureCountryName() {
        return departureCountryName;
    }

    public Date getDepartureCustomDate() {
        return departureCustomDate;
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

    public int getProviderId() {
        return providerId;
    }

    public String getProviderKey() {
        return providerKey;
    }

    /**
     * Boolean getter that uses the get prefix and returns the field as stored.
     */
    public boolean getReturnFlight() {
        return returnFlight;
    }

    public DealReturnItinerary getReturnItinerary() {
        return returnItinerary;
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

    public void setArrivalCityName(String arrivalCityName) {
        this.arrivalCityName = arrivalCityName;
    }

    public void setArrivalCountryCode(String arrivalCountryCode) {
        this.arrivalCountryCode = arrivalCountryCode;
    }

    public void setArrivalCountryName(String arrivalCountryName) {
        this.arrivalCountryName = arrivalCountryName;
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

    public void setDepartureCityName(String departureCityName) {
        this.departureCityName = departureCityName;
    }

    public void setDepartureCountryCode(String departureCountryCode) {
        this.departureCountryCode = departureCountryCode;
    }

    public void setDepartureCountryName(String departureCountryName) {
        this.departureCountryName = departureCountryName;
    }

    /**
     * Stores the given Date object itself, not a copy.
     */
    public void setDepartureCustomDate(Date departureCustomDate) {
        this.departureCustomDate = departureCustomDate;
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

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setProviderKey(String providerKey) {
        this.providerKey = providerKey;
    }

    public void setReturnFlight(boolean returnFlight) {
        this.returnFlight = returnFlight;
    }

    public void setReturnItinerary(DealReturnItinerary returnItinerary) {
        this.returnItinerary = returnItinerary;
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
