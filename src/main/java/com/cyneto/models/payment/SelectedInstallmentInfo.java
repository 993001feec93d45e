/*
 * Describes one chosen installment option: an integer id plus the installment count,
 * per-installment price and total price. The last three are kept as strings exactly as set. No
 * value is computed from another, so totalPrice is never checked against count times
 * installmentsPrice.
 */
package com.cyneto.models.payment;

public class SelectedInstallmentInfo {
    public int installmentId;
    public String numberofInstallments;
    public String installmentsPrice;
    public String totalPrice;

    public int getInstallmentId() {
        return installmentId;
    }

    public String getInstallmentsPrice() {
        return installmentsPrice;
    }

    public String getNumberofInstallments() {
        return numberofInstallments;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setInstallmentId(int installmentId) {
        this.installmentId = installmentId;
    }

    public void setInstallmentsPrice(String installmentsPrice) {
        this.installmentsPrice = installmentsPrice;
    }

    public void setNumberofInstallments(String numberofInstallments) {
        this.numberofInstallments = numberofInstallments;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
