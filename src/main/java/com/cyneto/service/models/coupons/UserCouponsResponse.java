/*
 * Holds a list of UserCouponsModel entries. The nested Response extends ErrorModel and places this
 * object in result, so the list is reached through getResult().getCoupons().
 */
package com.cyneto.service.models.coupons;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class UserCouponsResponse {
    public static class Response extends ErrorModel {
        public UserCouponsResponse result;

        public UserCouponsResponse getResult() {
            return result;
        }

        public void setResult(UserCouponsResponse result) {
            this.result = result;
        }
    }

    public List<UserCouponsModel> coupons;

    public List<UserCouponsModel> getCoupons() {
        return coupons;
    }

    /**
     * Stores the given list reference itself.
     */
    public void setCoupons(List<UserCouponsModel> coupons) {
        this.coupons = coupons;
    }
}
