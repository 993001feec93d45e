/*
 * Describes one extra flight service: its type, description, explanatory texts, how it is charged,
 * whether it is included in the price, and its base price, tax and total in a given currency. The
 * getters and setters only read or assign the public fields.
 */
package com.cyneto.service.models.flightPriceDetail;

import java.util.List;

public class FlightServiceModel {

    /**
     * Base price, tax and total are independent doubles; totalPrice is never computed from
     * basePrice plus totalTax here, so each reads exactly as it was set, or 0.0 when unset.
     */
    public double basePrice;
    /**
     * Typed as FlightServiceChargeableType rather than a String; null when unset.
     */
    public FlightServiceChargeableType chargeableType;
    public String currency;
    public String description;
    /**
     * Held by reference, so the caller's list and this field are the same object.
     */
    public List<String> explanationTexts;
    /**
     * False unless set; the prices above are kept whether or not this is true, and nothing here
     * zeroes them.
     */
    public boolean includedInPrice;
    public String serviceType;
    public double totalPrice;
    public double totalTax;

    public double getBasePrice() {
        return basePrice;
    }

    public FlightServiceChargeableType getChargeableType() {
        return chargeableType;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getExplanationTexts() {
        return explanationTexts;
    }

    public String getServiceType() {
        return serviceType;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getTotalTax() {
        return totalTax;
    }

    public boolean isIncludedInPrice() {
        return includedInPrice;
    }

    public void setBasePrice(double basePrice) {
        this.basePrice = basePrice;
    }

    public void setChargeableType(FlightServiceChargeableType chargeableType) {
        this.chargeableType = chargeableType;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExplanationTexts(List<String> explanationTexts) {
        this.explanationTexts = explanationTexts;
    }

    public void setIncludedInPrice(boolean includedInPrice) {
        this.includedInPrice = includedInPrice;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalTax(double totalTax) {
        this.totalTax = totalTax;
    }
}
