/*
 * Carries one priced yacht offer: its dates, party size, prices with a currency, a provider and
 * key strings, and a nested cancellation policy. Fields are public with matching accessors that
 * store values unchanged, so no total is computed and no date or amount is checked here.
 */
package com.cyneto.service.models.yachtDetail;

public class YachtPriceDetailModel {

    public String address;
    /**
     * The policy is held by reference, so a caller that edits the returned policy also changes
     * this offer's policy, and it is null when none was set.
     */
    public YachtCancelPolicyModel cancelPolicy;
    public String currency;
    public boolean direct;
    /**
     * endDate and startDate are raw strings, and nothing here checks that the start comes before
     * the end or that either one parses.
     */
    public String endDate;
    public int pax;
    /**
     * price and totalPrice are independent doubles, and setting price does not update totalPrice;
     * with price 100.0 and pax 2, totalPrice stays at whatever was last set, or 0.0 if it was
     * never set.
     */
    public double price;
    /**
     * priceDetailId, yachtCode and yachtPriceKey are separate strings with no format check here
     * and no link to the int ids.
     */
    public String priceDetailId;
    public int providerId;
    public String startDate;
    public double totalPrice;
    public String yachtCode;
    public String yachtDescription;
    /**
     * This yachtId is not tied to the yachtId inside cancelPolicy, so a mismatch would pass
     * unnoticed.
     */
    public int yachtId;
    public String yachtName;
    public String yachtPriceKey;

    public String getAddress() {
        return address;
    }

    public YachtCancelPolicyModel getCancelPolicy() {
        return cancelPolicy;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getPax() {
        return pax;
    }

    public double getPrice() {
        return price;
    }

    public String getPriceDetailId() {
        return priceDetailId;
    }

    public int getProviderId() {
        return providerId;
    }

    public String getStartDate() {
        return startDate;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getYachtCode() {
        return yachtCode;
    }

    public String getYachtDescription() {
        return yachtDescription;
    }

    public int getYachtId() {
        return yachtId;
    }

    public String getYachtName() {
        return yachtName;
    }

    public String getYachtPriceKey() {
        return yachtPriceKey;
    }

    public boolean isDirect() {
        return direct;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCancelPolicy(YachtCancelPolicyModel cancelPolicy) {
        this.cancelPolicy = cancelPolicy;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDirect(boolean direct) {
        this.direct = direct;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setPax(int pax) {
        this.pax = pax;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceDetailId(String priceDetailId) {
        this.priceDetailId = priceDetailId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setYachtCode(String yachtCode) {
        this.yachtCode = yachtCode;
    }

    public void setYachtDescription(String yachtDescription) {
        this.yachtDescription = yachtDescription;
    }

    public void setYachtId(int yachtId) {
        this.yachtId = yachtId;
    }

    public void setYachtName(String yachtName) {
        this.yachtName = yachtName;
    }

    public void setYachtPriceKey(String yachtPriceKey) {
        this.yachtPriceKey = yachtPriceKey;
    }
}
