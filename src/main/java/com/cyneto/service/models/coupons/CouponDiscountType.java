/*
 * Names the three kinds of discount a UserAvailableCouponsModel can carry.
 */
package com.cyneto.service.models.coupons;

public enum CouponDiscountType {
    PERCENTAGE, AMOUNT, FREE_TICKET
}
