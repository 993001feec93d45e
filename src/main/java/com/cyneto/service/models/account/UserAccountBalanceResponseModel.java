/*
 * Wraps a balance view as result on top of ErrorModel's members; result is null until setResult is
 * called.
 */
package com.cyneto.service.models.account;

import com.cyneto.models.error.ErrorModel;

public class UserAccountBalanceResponseModel extends ErrorModel {

    public UserAccountBalanceModel result;

    public UserAccountBalanceModel getResult() {
        return result;
    }

    public void setResult(UserAccountBalanceModel result) {
        this.result = result;
    }
}
