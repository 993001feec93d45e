/*
 * Extends ErrorModel and carries a single UserAvailableCouponsModel directly in result, with no
 * list or nested wrapper around it.
 */
package com.cyneto.service.models.coupons;

import com.cyneto.models.error.ErrorModel;

public class CheckCouponResponse extends ErrorModel {
    public UserAvailableCouponsModel result;

    public UserAvailableCouponsModel getResult() {
        return result;
    }

    public void setResult(UserAvailableCouponsModel result) {
        this.result = result;
    }
}
