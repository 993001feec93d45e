/*
 * Holds three currency Strings (currency, currencyCode and currencyName) in public fields, with
 * pass-through accessors that leave unset values null.
 */
package com.cyneto.models.general;

public class CurrencyModel {
    public String currency;
    public String currencyCode;
    public String currencyName;

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }
}
