/*
 * Carries the figures of a refund calculation as public fields with matching accessors. The nested
 * Response wraps one instance as its result on top of ErrorModel. Unset numbers read as 0.0, flags
 * as false and the currency as null.
 */
package com.cyneto.service.models.refundOrder;

import com.cyneto.models.error.ErrorModel;

public class CalculateRefundResponse {
    public double totalAmount;
    public double totalTax;
    public double totalBaseFare;
    public double serviceFee;
    public double couponAmount;
    public double bankCommission;
    /**
     * The field is named isRefund while its accessors are isRefund() and setRefund(), so the bean
     * property name is refund; renaming either side changes the name that accessor-based tools
     * see.
     */
    public boolean isRefund;
    /**
     * Stored as given: nothing in this class computes it from totalAmount, serviceFee,
     * couponAmount or bankCommission, so any relation between these totals is set by whoever fills
     * the object.
     */
    public double totalRefundAmount;
    public String totalCurrency;
    /**
     * This flag lives on the result itself, apart from whatever Response inherits from ErrorModel,
     * so both can be read independently.
     */
    public boolean success;

    public CalculateRefundResponse() {
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getTotalTax() {
        return totalTax;
    }

    public double getTotalBaseFare() {
        return totalBaseFare;
    }

    public double getServiceFee() {
        return serviceFee;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public double getBankCommission() {
        return bankCommission;
    }

    public double getTotalRefundAmount() {
        return totalRefundAmount;
    }

    public String getTotalCurrency() {
        return totalCurrency;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isRefund() {
        return isRefund;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalTax(double totalTax) {
        this.totalTax = totalTax;
    }

    public void setTotalBaseFare(double totalBaseFare) {
        this.totalBaseFare = totalBaseFare;
    }

    public void setServiceFee(double serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setBankCommission(double bankCommission) {
        this.bankCommission = bankCommission;
    }

    public void setTotalRefundAmount(double totalRefundAmount) {
        this.totalRefundAmount = totalRefundAmount;
    }

    public void setRefund(boolean refund) {
        isRefund = refund;
    }

    public void setTotalCurrency(String totalCurrency) {
        this.totalCurrency = totalCurrency;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Callers reach the calculation through result, which stays null until setResult runs or the
     * field is assigned directly.
     */
    public static class Response extends ErrorModel {
        public CalculateRefundResponse result;

        public CalculateRefundResponse getResult() {
            return result;
        }

        public void setResult(CalculateRefundResponse result) {
            this.result = result;
        }
    }
}
