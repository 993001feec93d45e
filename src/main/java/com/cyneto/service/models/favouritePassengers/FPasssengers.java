/*
 * Extends ErrorModel and exposes one ResultFPassengers through result, read and written by a plain
 * getter and setter.
 */
package com.cyneto.service.models.favouritePassengers;

import com.cyneto.models.error.ErrorModel;

public class FPasssengers extends ErrorModel {
    public ResultFPassengers result;

    public ResultFPassengers getResult() {
        return result;
    }

    public void setResult(ResultFPassengers result) {
        this.result = result;
    }
}
