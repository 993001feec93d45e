/*
 * Wraps one WsUserModel as result on an ErrorModel subclass, so the user record and ErrorModel's
 * own content travel in one object.
 */
package com.cyneto.service.models.loginRegister;

import com.cyneto.models.error.ErrorModel;
import com.cyneto.service.models.isProfileUpdated.WsUserModel;

public class AuthenticateResponse extends ErrorModel {
    public WsUserModel result;

    public WsUserModel getResult() {
        return result;
    }

    public void setResult(WsUserModel result) {
        this.result = result;
    }
}
