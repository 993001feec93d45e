/*
 * Holds a single success flag, with Response nesting it as result on top of ErrorModel; an unset
 * flag reads as false, the same as an unsuccessful operation.
 */
package com.cyneto.service.models.registerNotification;

import com.cyneto.models.error.ErrorModel;

public class RegisterNotification {
    public boolean operationSuccess;

    public boolean isOperationSuccess() {
        return operationSuccess;
    }

    public void setOperationSuccess(boolean operationSuccess) {
        this.operationSuccess = operationSuccess;
    }

    public static class Response extends ErrorModel {
        public RegisterNotification result;

        public RegisterNotification getResult() {
            return result;
        }

        public void setResult(RegisterNotification result) {
            this.result = result;
        }
    }
}
