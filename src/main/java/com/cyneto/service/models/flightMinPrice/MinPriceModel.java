/*
 * Pairs a date string with a double amount; the date is kept as text, and an unset amount reads as
 * 0.0.
 */
package com.cyneto.service.models.flightMinPrice;

public class MinPriceModel {
    public String date;
    public double amount;

    public double getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
