/*
 * Describes a single flight leg: airports, dates and times, carrier and operator details, class
 * code, baggage allowances, stops and several change flags. Dates and times are kept as separate
 * Strings, so nothing here parses, orders or compares them. The class implements ItemFlight and
 * answers false to both isBrand() and isSection(), so any code that branches on those two methods
 * treats a leg as neither kind. All fields are public, and the getters and setters read or assign
 * them directly with no validation or copying.
 */
package com.cyneto.service.models.flightPriceDetail;

import com.cyneto.models.sectionitem.ItemFlight;

import java.util.List;

public class FlightLegModel implements ItemFlight {

    /**
     * Stored apart from the operating and operator codes, so all three can hold different values.
     */
    public String airlineLogoCode;
    public String arrivalAirportCode;
    public String arrivalAirportName;
    /**
     * Plain text; nothing here checks its format or that arrival comes after departure.
     */
    public String arrivalDate;
    public String arrivalTime;
    /**
     * Per-leg list shared by reference with whatever list the setter received; it stays null when
     * never assigned.
     */
    public List<BaggageAllowanceModel> baggageAllowance;
    /**
     * Defaults to false, so a leg built without setting it reports no class change.
     */
    public boolean classChanged;
    public String classCode;
    /**
     * Independent of customExistBrand; nothing here ties the two, so both, either or neither may
     * be true.
     */
    public boolean customChangedBrand;
    public boolean customExistBrand;
    public String departureAirportCode;
    public String departureAirportName;
    public String departureDate;
    public String departureTime;
    /**
     * Held as a String rather than a flag, so its presence is shown by a non-null value; null when
     * unset.
     */
    public String differentPortWarning;
    public String flightNo;
    /**
     * Free-form String; no set of allowed values is enforced here.
     */
    public String legPriceType;
    /**
     * Operating airline and operator are stored as separate pairs of code and name; the class
     * never fills one pair from the other.
     */
    public String operatingAirlineCode;
    public String operatingAirlineName;
    public String operatorCode;
    public String operatorName;
    /**
     * Shares its name with providerKey on DepartureReturnFlightModel, but the two are set
     * independently and nothing copies one into the other.
     */
    public String providerKey;
    /**
     * Intermediate stops; an empty or null list is stored as given.
     */
    public List<FlightLegStopAirportModel> stops;
    /**
     * Defaults to false, so a leg built without setting it reports no time change.
     */
    public boolean timeChanged;
    /**
     * The explicit false matches the Java default, so removing the initializer would not change
     * behaviour.
     */
    public boolean charter = false;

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

    public List<BaggageAllowanceModel> getBaggageAllowance() {
        return baggageAllowance;
    }

    public String getClassCode() {
        return classCode;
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

    public String getDifferentPortWarning() {
        return differentPortWarning;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public String getLegPriceType() {
        return legPriceType;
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

    public String getProviderKey() {
        return providerKey;
    }

    public List<FlightLegStopAirportModel> getStops() {
        return stops;
    }

    public boolean isCharter() {
        return charter;
    }

    public boolean isClassChanged() {
        return classChanged;
    }

    public boolean isCustomChangedBrand() {
        return customChangedBrand;
    }

    public boolean isCustomExistBrand() {
        return customExistBrand;
    }

    public boolean isTimeChanged() {
        return timeChanged;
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

    public void setBaggageAllowance(List<BaggageAllowanceModel> baggageAllowance) {
        this.baggageAllowance = baggageAllowance;
    }

    public void setCharter(boolean charter) {
        this.charter = charter;
    }

    public void setClassChanged(boolean classChanged) {
        this.classChanged = classChanged;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public void setCustomChangedBrand(boolean customChangedBrand) {
        this.customChangedBrand = customChangedBrand;
    }

    public void setCustomExistBrand(boolean customExistBrand) {
        this.customExistBrand = customExistBrand;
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

    public void setDifferentPortWarning(String differentPortWarning) {
        this.differentPortWarning = differentPortWarning;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public void setLegPriceType(String legPriceType) {
        this.legPriceType = legPriceType;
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

    public void setProviderKey(String providerKey) {
        this.providerKey = providerKey;
    }

    public void setStops(List<FlightLegStopAirportModel> stops) {
        this.stops = stops;
    }

    public void setTimeChanged(boolean timeChanged) {
        this.timeChanged = timeChanged;
    }

    @Override
    public boolean isBrand() {
        return false;
    }

    @Override
    public boolean isSection() {
        return false;
    }
}
