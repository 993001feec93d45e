package com.cyneto.service.models.buspoints;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

/**
 * Adds a list of Strings named result to whatever ErrorModel holds; result stays null until set.
 */
public class BusPointsResponse extends ErrorModel {
    public List<String> result;

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}
