/*
 * Holds one cancellation rule as plain public fields with matching getters and setters: a day
 * count, a fee amount with its currency and type, a from and to date kept as text, and free-form
 * remarks. No method computes or checks anything, so each value reads back exactly as it was set.
 */
package com.cyneto.service.models.getHotelPriceDetail;

public class CancellationPolicyModel {
    /**
     * Being a primitive int, an unset day count reads as 0, which looks the same as an explicit 0;
     * feeAmount likewise reads 0.0 when never set.
     */
    public int cancellationDay;
    public String currency;
    public double feeAmount;
    public String feeType;
    public String fromDate;
    public String remarks;
    public String toDate;

    public int getCancellationDay() {
        return cancellationDay;
    }

    public String getCurrency() {
        return currency;
    }

    public double getFeeAmount() {
        return feeAmount;
    }

    public String getFeeType() {
        return feeType;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getToDate() {
        return toDate;
    }

    public void setCancellationDay(int cancellationDay) {
        this.cancellationDay = cancellationDay;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setFeeAmount(double feeAmount) {
        this.feeAmount = feeAmount;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
