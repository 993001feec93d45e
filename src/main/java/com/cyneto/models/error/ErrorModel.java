/*
 * Pairs an error message with a security-check result so one object can carry either or both; the
 * fields are public and also reached through plain getters and setters.
 */
package com.cyneto.models.error;

import com.cyneto.service.models.appRegister.SecureCheck;

public class ErrorModel {

    public ErrorMessage error;
    public SecureCheck secureCheck;

    public ErrorMessage getError() {
        return error;
    }

    public SecureCheck getSecureCheck() {
        return secureCheck;
    }

    public void setError(ErrorMessage error) {
        this.error = error;
    }

    public void setSecureCheck(SecureCheck secureCheck) {
        this.secureCheck = secureCheck;
    }
}
