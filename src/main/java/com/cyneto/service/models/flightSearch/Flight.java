/*
 * Mutable holder for one flight entry: departure and arrival airports, dates and times as strings,
 * operating carrier and operator data, price, fee and seat counts, flags, and lists of baggage
 * allowances, fares and legs. Fields are public, and the accessors only read or assign them, so
 * setters and direct field writes are interchangeable. cloneFlightItem builds a new instance field
 * by field. It copies every field except fares, and for the two lists it copies it shares the
 * references rather than duplicating them.
 */
package com.cyneto.service.models.flightSearch;

import java.util.List;

public class Flight {
    public String airlineLogoCode;
    public String arrivalAirportCode;
    public String arrivalAirportName;
    /**
     * Dates and times are kept as strings, so no parsing or format check happens here, and
     * comparing two flights by time needs conversion elsewhere.
     */
    public String arrivalDate;
    public String arrivalTime;
    /**
     * Also copied by reference into clones, so edits to this list show up in both objects.
     */
    public List<BaggageModel> baggageAllowances;
    public String currency;
    public String departureAirportCode;
    public String departureAirportName;
    public String departureDate;
    public String departureTime;
    /**
     * The only field cloneFlightItem leaves out; a clone has null fares until setFares is called.
     */
    public List<FlightFare> fares;
    public String firstLegFlightNo;
    /**
     * Ints default to 0, so an unset freeSeats, officeId, packageId or transferCount reads as 0
     * rather than as missing.
     */
    public int freeSeats;
    public String id;
    public List<FlightLegModel> legs;

    public int officeId;
    public String operatingAirlineCode;
    public String operatingAirlineName;
    public String operatorCode;
    public String operatorName;
    public int packageId;
    public String pricingType;
    public String providerKey;
    public String sagmentNames;
    /**
     * serviceFee and totalPrice are doubles, so sums of money can carry binary rounding error;
     * nothing in this class derives totalPrice from serviceFee or the fares.
     */
    public double serviceFee;
    public double totalPrice;
    public int transferCount;
    /**
     * Duration parts are strings, not numbers; for example "2" and "35" stay text and must be
     * parsed before any arithmetic.
     */
    public String tripDurationHour;
    public String tripDurationMinute;
    public String type;
    public boolean returnFlight;
    /**
     * The explicit false matches the default that the other boolean fields get implicitly.
     */
    public boolean charter = false;
    public boolean showHajUmrahInfo;
    public boolean multiProviderEnabled;
    public boolean hasStop;

    /**
     * Returns Object, so callers must cast to Flight. The copy is shallow: strings and primitives
     * are copied by value, while baggageAllowances and legs point at the same lists as the source.
     */
    public Object cloneFlightItem() {
        Flight clone = new Flight();
        clone.setArrivalAirportCode(this.arrivalAirportCode);
        clone.setArrivalAirportName(this.arrivalAirportName);
        clone.setArrivalDate(this.arrivalDate);
        clone.setArrivalTime(this.arrivalTime);
        clone.setDepartureAirportCode(this.departureAirportCode);
        clone.setDepartureAirportName(this.departureAirportName);
        clone.setDepartureDate(this.departureDate);
        clone.setDepartureTime(this.departureTime);
        clone.setFirstLegFlightNo(this.firstLegFlightNo);
        clone.setId(this.id);
        clone.setOperatorCode(this.operatorCode);
        clone.setOperatorName(this.operatorName);
        clone.setPackageId(this.packageId);
        clone.setProviderKey(this.providerKey);
        clone.setReturnFlight(this.returnFlight);
        clone.setCharter(this.charter);
        clone.setTransferCount(this.transferCount);
        clone.setTripDurationHour(this.tripDurationHour);
        clone.setTripDurationMinute(this.tripDurationMinute);
        clone.setTotalPrice(this.totalPrice);
        clone.setServiceFee(this.serviceFee);
        clone.setType(this.type);
        clone.setCurrency(this.currency);
        clone.setFreeSeats(this.freeSeats);
        clone.setSagmentNames(this.sagmentNames);
        // This is the same list object as the original; no new list is made.
        clone.setBaggageAllowances(this.baggageAllowances);
        clone.setHasStop(this.hasStop);
        // Read through the getter rather than the field; in this class both give the same value,
        // but a subclass overriding the getter would change what is copied.
        clone.setMultiProviderEnabled(isMultiProviderEnabled());
        clone.setPricingType(this.pricingType);
        clone.setOperatingAirlineCode(this.operatingAirlineCode);
        clone.setOperatingAirlineName(this.operatingAirlineName);
        clone.setAirlineLogoCode(this.airlineLogoCode);
        // Shares the legs list with this instance, so adding or removing a leg on either flight
        // affects both.
        clone.setLegs(getLegs());
        clone.setOfficeId(this.officeId);
        clone.setShowHajUmrahInfo(isShowHajUmrahInfo());
        // fares was never set on the clone, so it is null here whatever the source's fares hold.
        return clone;
    }

    public String getAirlineLogoCode() {
        return airlineLogoCode;
    }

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

    /**
     * Returns the stored list itself, so callers can modify this flight's baggage data through it;
     * it may be null if never set.
     */
    public List<BaggageModel> getBaggageAllowances() {
        return baggageAllowances;
    }

    public String getCurrency() {
        return currency;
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

    public List<FlightFare> getFares() {
        return fares;
    }

    public String getFirstLegFlightNo() {
        return firstLegFlightNo;
    }

    public int getFreeSeats() {
        return freeSeats;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the live list, possibly null; the same list may also be held by clones.
     */
    public List<FlightLegModel> getLegs() {
        return legs;
    }

    public int getOfficeId() {
        return officeId;
    }

    public String getOperatingAirlineCode() {
        return operatingAirlineCode;
    }

    public String getOperatingAirlineName() {
        return operatingAirlineName;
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

    public String getPricingType() {
        return pricingType;
    }

    public String getProviderKey() {
        return providerKey;
    }

    public String getSagmentNames() {
        return sagmentNames;
    }

    public double getServiceFee() {
        return serviceFee;
    }

    public double getTotalPrice() {
        return totalPrice;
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

    public String getType() {
        return type;
    }

    public boolean isCharter() {
        return charter;
    }

    /**
     * The getter name keeps the field name with an "is" prefix, giving isHasStop rather than
     * hasStop.
     */
    public boolean isHasStop() { return hasStop; }

    public boolean isMultiProviderEnabled() {
        return multiProviderEnabled;
    }

    public boolean isReturnFlight() {
        return returnFlight;
    }

    public boolean isShowHajUmrahInfo() {
        return showHajUmrahInfo;
    }

    public void setAirlineLogoCode(String airlineLogoCode) {
        this.airlineLogoCode = airlineLogoCode;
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

    public void setBaggageAllowances(List<BaggageModel> baggageAllowances) {
        this.baggageAllowances = baggageAllowances;
    }

    public void setCharter(boolean charter) {
        this.charter = charter;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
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

    /**
     * Stores the given reference, so later changes to the caller's list appear here.
     */
    public void setFares(List<FlightFare> fares) {
        this.fares = fares;
    }

    public void setFirstLegFlightNo(String firstLegFlightNo) {
        this.firstLegFlightNo = firstLegFlightNo;
    }

    public void setFreeSeats(int freeSeats) {
        this.freeSeats = freeSeats;
    }

    public void setHasStop(boolean hasStop) { this.hasStop = hasStop; }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the reference as given, with no copy or null check.
     */
    public void setLegs(List<FlightLegModel> legs) {
        this.legs = legs;
    }

    public void setMultiProviderEnabled(boolean multiProviderEnabled) {
        this.multiProviderEnabled = multiProviderEnabled;
    }

    public void setOfficeId(int officeId) {
        this.officeId = officeId;
    }

    public void setOperatingAirlineCode(String operatingAirlineCode) {
        this.operatingAirlineCode = operatingAirlineCode;
    }

    public void setOperatingAirlineName(String operatingAirlineName) {
        this.operatingAirlineName = operatingAirlineName;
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

    public void setPricingType(String pricingType) {
        this.pricingType = pricingType;
    }

    public void setProviderKey(String providerKey) {
        this.providerKey = providerKey;
    }

    public void setReturnFlight(boolean returnFlight) {
        this.returnFlight = returnFlight;
    }

    public void setSagmentNames(String sagmentNames) {
        this.sagmentNames = sagmentNames;
    }

    public void setServiceFee(double serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setShowHajUmrahInfo(boolean showHajUmrahInfo) {
        this.showHajUmrahInfo = showHajUmrahInfo;
    }

    /**
     * Overwrites the total on its own; serviceFee and fares are not adjusted to match.
     */
    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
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

    public void setType(String type) {
        this.type = type;
    }
}
