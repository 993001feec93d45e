/*
 * Gathers a payment's amount and currency state. It holds the total as both a double and text, the
 * selected and current currency codes, a currency rate and key, the amount already paid, two mode
 * flags and a coupon id. Each setter changes only its own field, so nothing keeps totalAmount and
 * strTotalAmount in step or applies paymentCurrencyRate to any amount.
 */
package com.cyneto.models.payment;

public class PaymentAmountModel {
    public double totalAmount;
    /**
     * Text form of the total, set separately from totalAmount; updating one leaves the other
     * unchanged.
     */
    public String strTotalAmount;
    public String selectedCurrency;
    public String currentCurrency;
    /**
     * The rate is stored only, never applied here, and reads 0.0 until set.
     */
    public double paymentCurrencyRate;
    public String paymentCurrencyKey;
    /**
     * These amounts are binary floating point, so sums carry rounding error; for example, 0.1 +
     * 0.2 gives 0.30000000000000004.
     */
    public double totalPaidAmount;
    /**
     * Both flags start false and are independent of each other, and nothing prevents both from
     * being true.
     */
    public boolean ticketReservation;
    public boolean moneyTransfer;
    /**
     * Starts at -1, which differs from any non-negative id; the class attaches no further meaning
     * to it.
     */
    public int couponCodeId=-1;
    public int getCouponCodeId() {
        return couponCodeId;
    }

    public String getCurrentCurrency() {
        return currentCurrency;
    }

    public String getPaymentCurrencyKey() {
        return paymentCurrencyKey;
    }

    public double getPaymentCurrencyRate() {
        return paymentCurrencyRate;
    }

    public String getSelectedCurrency() {
        return selectedCurrency;
    }

    public String getStrTotalAmount() {
        return strTotalAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getTotalPaidAmount() {
        return totalPaidAmount;
    }

    public boolean isMoneyTransfer() {
        return moneyTransfer;
    }

    public boolean isTicketReservation() {
        return ticketReservation;
    }

    public void setCouponCodeId(int couponCodeId) {
        this.couponCodeId = couponCodeId;
    }

    public void setCurrentCurrency(String currentCurrency) {
        this.currentCurrency = currentCurrency;
    }

    public void setMoneyTransfer(boolean moneyTransfer) {
        this.moneyTransfer = moneyTransfer;
    }

    public void setPaymentCurrencyKey(String paymentCurrencyKey) {
        this.paymentCurrencyKey = paymentCurrencyKey;
    }

    public void setPaymentCurrencyRate(double paymentCurrencyRate) {
        this.paymentCurrencyRate = paymentCurrencyRate;
    }

    public void setSelectedCurrency(String selectedCurrency) {
        this.selectedCurrency = selectedCurrency;
    }

    public void setStrTotalAmount(String strTotalAmount) {
        this.strTotalAmount = strTotalAmount;
    }

    public void setTicketReservation(boolean ticketReservation) {
        this.ticketReservation = ticketReservation;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalPaidAmount(double totalPaidAmount) {
        this.totalPaidAmount = totalPaidAmount;
    }
}
