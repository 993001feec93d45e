/*
 * Mutable holder for one fare option: price, service fee and total as doubles, a currency, a free
 * seat count, type and sagmentNames strings, and its own baggage allowance list. Fields are
 * public, and the accessors only read or assign them.
 */
package com.cyneto.service.models.flightSearch;

import java.util.List;

public class FlightFare {
    public List<BaggageModel> baggageAllowances;
    public String currency;
    public int freeSeats;
    /**
     * price, serviceFee and totalPrice are each set on their own; nothing here computes totalPrice
     * from the other two.
     */
    public double price;
    public String sagmentNames;
    public double serviceFee;
    public double totalPrice;
    public String type;

    public List<BaggageModel> getBaggageAllowances() {
        return baggageAllowances;
    }

    public String getCurrency() {
        return currency;
    }

    public int getFreeSeats() {
        return freeSeats;
    }

    public double getPrice() {
        return price;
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

    public String getType() {
        return type;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list are visible through this
     * fare.
     */
    public void setBaggageAllowances(List<BaggageModel> baggageAllowances) {
        this.baggageAllowances = baggageAllowances;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setFreeSeats(int freeSeats) {
        this.freeSeats = freeSeats;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSagmentNames(String sagmentNames) {
        this.sagmentNames = sagmentNames;
    }

    public void setServiceFee(double serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setType(String type) {
        this.type = type;
    }
}
