/*
 * Wraps a single success flag. The nested Response extends ErrorModel and puts this flag in its
 * result field, so one parsed reply type carries the error fields next to the flag.
 */
package com.cyneto.service.models.orders;

import com.cyneto.models.error.ErrorModel;

public class SuccessResponseModel {

    public boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class Response extends ErrorModel {

        public SuccessResponseModel result;

        public SuccessResponseModel getResult() {
            return result;
        }

        public void setResult(SuccessResponseModel result) {
            this.result = result;
        }
    }
}
