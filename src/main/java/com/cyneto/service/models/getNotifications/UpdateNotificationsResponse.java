/*
 * Extends ErrorModel with a boolean result, which reads false whenever it was never set.
 */
package com.cyneto.service.models.getNotifications;

import com.cyneto.models.error.ErrorModel;

public class UpdateNotificationsResponse extends ErrorModel {
    public boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
