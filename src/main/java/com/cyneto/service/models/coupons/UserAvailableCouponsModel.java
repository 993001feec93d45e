/*
 * Describes one coupon as a flat set of public fields, each with a getter and setter that read or
 * assign it directly, with no checks or conversion.
 */
package com.cyneto.service.models.coupons;

public class UserAvailableCouponsModel {
    /**
     * Plain int, so it reads 0 until set. The code gives no meaning to particular values.
     */
    public int checkStatus;
    public String couponCode;
    public int couponCodeId;
    public String currency;
    /**
     * Kept as a double next to priceDiscountAmount. Neither value is rounded or checked against
     * the other, and both default to 0.0.
     */
    public double discountAmount;
    /**
     * Null until set, since no default constant is assigned.
     */
    public CouponDiscountType discountType;
    public double priceDiscountAmount;

    public int getCheckStatus() {
        return checkStatus;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public int getCouponCodeId() {
        return couponCodeId;
    }

    public String getCurrency() {
        return currency;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public CouponDiscountType getDiscountType() {
        return discountType;
    }

    public double getPriceDiscountAmount() {
        return priceDiscountAmount;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponCodeId(int couponCodeId) {
        this.couponCodeId = couponCodeId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountType(CouponDiscountType discountType) {
        this.discountType = discountType;
    }

    public void setPriceDiscountAmount(double priceDiscountAmount) {
        this.priceDiscountAmount = priceDiscountAmount;
    }
}
