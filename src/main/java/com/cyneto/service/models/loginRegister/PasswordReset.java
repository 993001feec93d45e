/*
 * Extends ErrorModel with a result held as a string, which is null unless set.
 */
package com.cyneto.service.models.loginRegister;

import com.cyneto.models.error.ErrorModel;

public class PasswordReset extends ErrorModel {

    public String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
