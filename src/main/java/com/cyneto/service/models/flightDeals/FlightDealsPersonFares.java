/*
 * Pairs a fare type and a currency code with a total price, all held in public fields with plain
 * accessors.
 */
package com.cyneto.service.models.flightDeals;

public class FlightDealsPersonFares {
    public String type;
    /**
     * A primitive double, so an unset price reads as 0.0 rather than null; it sits beside currency
     * but is never converted.
     */
    public double totalPrice;
    public String currency;

    public String getCurrency() {
        return currency;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getType() {
        return type;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setType(String type) {
        this.type = type;
    }
}
