/*
 * Records one premium row: a currency code, a day count, an insuranceId and three double amounts
 * named priceAge1, priceAge2 and priceLimit.
 */
package com.cyneto.service.models.insuranceProducts;

public class PremiumsModel {

    public String currency;
    /**
     * A primitive int, so an unset day count reads 0.
     */
    public int days;
    public int insuranceId;
    /**
     * Amounts are doubles, so values like 0.1 are stored inexactly and summing several may show
     * tiny rounding differences.
     */
    public double priceAge1;
    public double priceAge2;
    public double priceLimit;

    public String getCurrency() {
        return currency;
    }

    public int getDays() {
        return days;
    }

    public int getInsuranceId() {
        return insuranceId;
    }

    public double getPriceAge1() {
        return priceAge1;
    }

    public double getPriceAge2() {
        return priceAge2;
    }

    public double getPriceLimit() {
        return priceLimit;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setInsuranceId(int insuranceId) {
        this.insuranceId = insuranceId;
    }

    public void setPriceAge1(double priceAge1) {
        this.priceAge1 = priceAge1;
    }

    public void setPriceAge2(int priceAge2) {
        this.priceAge2 = priceAge2;
    }

    public void setPriceLimit(double priceLimit) {
        this.priceLimit = priceLimit;
    }

}
