/*
 * Mutable data holder for a priced offer: a currency, a total as a double, per-person fare
 * entries, a nested list of applicable prices, a provider key with its warning strings, and
 * charter and nonRefundable flags. Every field is public and is also reachable through plain
 * getters and setters. These store and return references without copying or validation, so callers
 * share lists with this object.
 */
package com.cyneto.service.models.flightPriceDetail;

import java.util.List;

public class PriceDetail {
    public String currency;
    public List<PersonFare> fares;
    public String providerKey;
    public List<String> providerWarnings;
    public double totalPrice;
    /**
     * The outer list holds inner lists; this class gives no meaning or size to either level and
     * may leave both null.
     */
    public List<List<ApplicablePriceModel>> applicablePrices;
    /**
     * The explicit false matches Java's default; nonRefundable has no initialiser and also starts
     * false.
     */
    public boolean charter = false;
    public boolean nonRefundable;

    public List<List<ApplicablePriceModel>> getApplicablePrices() {
        return applicablePrices;
    }

    public String getCurrency() {
        return currency;
    }

    public List<PersonFare> getFares() {
        return fares;
    }

    public String getProviderKey() {
        return providerKey;
    }

    public List<String> getProviderWarnings() {
        return providerWarnings;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public boolean isCharter() {
        return charter;
    }

    public boolean isNonRefundable() { return nonRefundable; }

    public void setApplicablePrices(List<List<ApplicablePriceModel>> applicablePrices) {
        this.applicablePrices = applicablePrices;
    }

    public void setCharter(boolean charter) {
        this.charter = charter;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setFares(List<PersonFare> fares) {
        this.fares = fares;
    }

    public void setNonRefundable(boolean nonRefundable) { this.nonRefundable = nonRefundable; }

    public void setProviderKey(String providerKey) {
        this.providerKey = providerKey;
    }

    public void setProviderWarnings(List<String> providerWarnings) {
        this.providerWarnings = providerWarnings;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
