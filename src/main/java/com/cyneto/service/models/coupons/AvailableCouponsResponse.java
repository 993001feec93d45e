/*
 * Holds a list of UserAvailableCouponsModel entries. The nested Response extends ErrorModel and
 * puts this object in result, so callers read the list as getResult().getCoupons().
 */
package com.cyneto.service.models.coupons;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class AvailableCouponsResponse {
    public static class Response extends ErrorModel {
        public AvailableCouponsResponse result;

        public AvailableCouponsResponse getResult() {
            return result;
        }

        public void setResult(AvailableCouponsResponse result) {
            this.result = result;
        }
    }

    public List<UserAvailableCouponsModel> coupons;

    public List<UserAvailableCouponsModel> getCoupons() {
        return coupons;
    }

    /**
     * Keeps the list passed in as-is rather than copying it.
     */
    public void setCoupons(List<UserAvailableCouponsModel> coupons) {
        this.coupons = coupons;
    }
}
