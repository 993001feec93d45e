package com.cyneto.service.models.favouritePassengers;

import com.cyneto.models.error.ErrorModel;

/**
 * Extends ErrorModel with a single int result, which is 0 when never set.
 */
public class FPasssengersAddUpdate extends ErrorModel {
    public int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
