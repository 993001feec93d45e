/*
 * One priced tour option: start and end dates as strings, a total price with its currency, and a
 * tourPriceKey string. It implements Serializable, so a whole instance can be put into an Intent
 * or Bundle as one object; every field is a String or a double, which keeps that serialization
 * working.
 */
package com.cyneto.service.models.tourSearch;

import java.io.Serializable;

public class TourPriceModel implements Serializable {

    public String currency;
    public String endDate;
    public String startDate;
    public double totalPrice;
    public String tourPriceKey;

    public String getCurrency() {
        return currency;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getTourPriceKey() {
        return tourPriceKey;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTourPriceKey(String tourPriceKey) {
        this.tourPriceKey = tourPriceKey;
    }
}
