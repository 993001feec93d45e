/*
 * Holds one flight leg as a mutable data object: flight number, departure and arrival times,
 * airports, cities and countries as codes and names, operator details, a warning string, and lists
 * of stop airports and baggage allowances. All fields are public and each has a plain getter and
 * setter with no checks or conversion. Codes and names for the same place are separate fields that
 * nothing here keeps in step.
 */
package com.cyneto.service.models.orders;

import com.cyneto.service.models.flightPriceDetail.BaggageAllowanceModel;

import java.util.List;

public class OrdersLegs {
    /**
     * Plain ints that read 0 until set; the leg keeps the order id only as a number, with no
     * reference back to an OrdersFlights object.
     */
    public int legId;

    public int orderId;
    /**
     * flightNo and both times are strings kept exactly as set; nothing here parses them or checks
     * that arrival comes after departure.
     */
    public String flightNo;
    public String departureTime;
    public String arrivalTime;
    /**
     * operatorCode, operatedAirlineName and operatorName are three separate strings that no method
     * keeps consistent.
     */
    public String operatorCode;
    public String operatedAirlineName;
    public String operatorName;
    /**
     * Each airport, city and country appears as separate code and name fields, so setting a code
     * leaves the matching name unchanged.
     */
    public String departureAirport;
    public String departureAirportName;
    public String arrivalAirport;
    public String arrivalAirportName;
    public String departureCityCode;
    public String departureCityName;
    public String departureCountryCode;
    public String arrivalCityCode;
    public String arrivalCityName;
    public String arrivalCountryCode;
    /**
     * Held as a string rather than a flag, so its content is whatever was assigned, and it is null
     * when never set.
     */
    public String differentPortWarning;

    /**
     * Both lists start null, and the setters store the given reference without copying, so changes
     * made later to the caller's list show through the getters.
     */
    public List<StopAirportListModel> stopAirportList;
    public List<BaggageAllowanceModel> baggages;

    /**
     * Getters return the public fields directly and setters assign them, so reading or writing
     * through either path sees the same value.
     */
    public String getArrivalAirport() {
        return arrivalAirport;
    }

    public String getArrivalAirportName() {
        return arrivalAirportName;
    }

    public String getArrivalCityCode() {
        return arrivalCityCode;
    }

    public String getArrivalCityName() {
        return arrivalCityName;
    }

    public String getArrivalCountryCode() {
        return arrivalCountryCode;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public List<BaggageAllowanceModel> getBaggages() {
        return baggages;
    }

    public String getDepartureAirport() {
        return departureAirport;
    }

    public String getDepartureAirportName() {
        return departureAirportName;
    }

    public String getDepartureCityCode() {
        return departureCityCode;
    }

    public String getDepartureCityName() {
        return departureCityName;
    }

    public String getDepartureCountryCode() {
        return departureCountryCode;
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

    public int getLegId() {
        return legId;
    }

    public String getOperatedAirlineName() {
        return operatedAirlineName;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public int getOrderId() {
        return orderId;
    }

    public List<StopAirportListModel> getStopAirportList() {
        return stopAirportList;
    }

    public void setArrivalAirport(String arrivalAirport) {
        this.arrivalAirport = arrivalAirport;
    }

    public void setArrivalAirportName(String arrivalAirportName) {
        this.arrivalAirportName = arrivalAirportName;
    }

    public void setArrivalCityCode(String arrivalCityCode) {
        this.arrivalCityCode = arrivalCityCode;
    }

    public void setArrivalCityName(String arrivalCityName) {
        this.arrivalCityName = arrivalCityName;
    }

    public void setArrivalCountryCode(String arrivalCountryCode) {
        this.arrivalCountryCode = arrivalCountryCode;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setBaggages(List<BaggageAllowanceModel> baggages) {
        this.baggages = baggages;
    }

    public void setDepartureAirport(String departureAirport) {
        this.departureAirport = departureAirport;
    }

    public void setDepartureAirportName(String departureAirportName) {
        this.departureAirportName = departureAirportName;
    }

    public void setDepartureCityCode(String departureCityCode) {
        this.departureCityCode = departureCityCode;
    }

    public void setDepartureCityName(String departureCityName) {
        this.departureCityName = departureCityName;
    }

    public void setDepartureCountryCode(String departureCountryCode) {
        this.departureCountryCode = departureCountryCode;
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

    public void setLegId(int legId) {
        this.legId = legId;
    }

    public void setOperatedAirlineName(String operatedAirlineName) {
        this.operatedAirlineName = operatedAirlineName;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setStopAirportList(List<StopAirportListModel> stopAirportList) {
        this.stopAirportList = stopAirportList;
    }
}
