/*
 * Carries the priced details of one voyage option: departure and destination names and codes, date
 * strings, class and seat codes, remaining seats, a total price and a list of per-passenger fare
 * lines. Every field is public and also has a getter and setter that store values unchanged,
 * without checks. As an Item, it answers isSection with false, so it always stands as an ordinary
 * entry in a sectioned item list.
 */
package com.cyneto.service.models.sBusDetail;

import com.cyneto.models.sectionitem.Item;

import java.util.List;

public class SBusPriceDetailModel implements Item {


    /**
     * Dates and timeOfDay are kept as raw strings and are never parsed here. A caller that sorts
     * or compares voyages must convert them first, since string order need not match time order.
     */
    public String arrivalDate;
    public String cabinClassCode;
    public String classCode;
    public String className;
    public String currency;
    public String departure;
    public String departureCode;
    public String departureDate;
    public String destination;
    public String destinationCode;
    public String ferryBoatType;
    public String ferryBoatTypeDesc;
    /**
     * setPassengerFares stores the caller's list by reference and getPassengerFares returns that
     * same list. Changes made through either side are therefore seen by the other, and the list is
     * null until it is set.
     */
    public List<FareOptionPassengerModel> passengerFares;
    public String priceCode;
    /**
     * Defaults to 0 when never set, so a zero here cannot tell a fully booked voyage from one
     * whose count was never filled in.
     */
    public int remainingSeatCount;
    public String seatClassCode;
    public String segmentCode;
    public String timeOfDay;
    /**
     * Set on its own and never derived from passengerFares in this class, so the total and the
     * fare lines can disagree unless the producer keeps them in step. As a double, amounts such as
     * 0.1 are not held exactly, so sums can drift by tiny fractions.
     */
    public double totalPrice;
    public String vehiclePriceCode;
    public String voyageNumber;

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getCabinClassCode() {
        return cabinClassCode;
    }

    public String getClassCode() {
        return classCode;
    }

    public String getClassName() {
        return className;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDeparture() {
        return departure;
    }

    public String getDepartureCode() {
        return departureCode;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDestination() {
        return destination;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public String getFerryBoatType() {
        return ferryBoatType;
    }

    public String getFerryBoatTypeDesc() {
        return ferryBoatTypeDesc;
    }

    public List<FareOptionPassengerModel> getPassengerFares() {
        return passengerFares;
    }

    public String getPriceCode() {
        return priceCode;
    }

    public int getRemainingSeatCount() {
        return remainingSeatCount;
    }

    public String getSeatClassCode() {
        return seatClassCode;
    }

    public String getSegmentCode() {
        return segmentCode;
    }

    public String getTimeOfDay() {
        return timeOfDay;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getVehiclePriceCode() {
        return vehiclePriceCode;
    }

    public String getVoyageNumber() {
        return voyageNumber;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setCabinClassCode(String cabinClassCode) {
        this.cabinClassCode = cabinClassCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public void setDepartureCode(String departureCode) {
        this.departureCode = departureCode;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setDestinationCode(String destinationCode) {
        this.destinationCode = destinationCode;
    }

    public void setFerryBoatType(String ferryBoatType) {
        this.ferryBoatType = ferryBoatType;
    }

    public void setFerryBoatTypeDesc(String ferryBoatTypeDesc) {
        this.ferryBoatTypeDesc = ferryBoatTypeDesc;
    }

    public void setPassengerFares(List<FareOptionPassengerModel> passengerFares) {
        this.passengerFares = passengerFares;
    }

    public void setPriceCode(String priceCode) {
        this.priceCode = priceCode;
    }

    public void setRemainingSeatCount(int remainingSeatCount) {
        this.remainingSeatCount = remainingSeatCount;
    }

    public void setSeatClassCode(String seatClassCode) {
        this.seatClassCode = seatClassCode;
    }

    public void setSegmentCode(String segmentCode) {
        this.segmentCode = segmentCode;
    }

    public void setTimeOfDay(String timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setVehiclePriceCode(String vehiclePriceCode) {
        this.vehiclePriceCode = vehiclePriceCode;
    }

    public void setVoyageNumber(String voyageNumber) {
        this.voyageNumber = voyageNumber;
    }

    /**
     * Hard-wired to false for every instance, whatever its fields hold.
     */
    @Override
    public boolean isSection() {
        return false;
    }
}
