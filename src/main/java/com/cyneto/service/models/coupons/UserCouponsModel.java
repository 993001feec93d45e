/*
 * Describes one coupon held by a user as public fields with plain getters and setters, none of
 * which validate or convert values.
 */
package com.cyneto.service.models.coupons;

public class UserCouponsModel {
    public String couponCode;
    /**
     * An int status with no named constants, defaulting to 0.
     */
    public int couponStatus;
    /**
     * Kept as a String and never parsed here, so its format is whatever the caller stores.
     */
    public String expirationDate;
    public int serviceType;
    public int userId;

    public String getCouponCode() {
        return couponCode;
    }

    public int getCouponStatus() {
        return couponStatus;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public int getServiceType() {
        return serviceType;
    }

    public int getUserId() {
        return userId;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
