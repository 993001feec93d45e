/*
 * Extends ErrorModel directly and carries a list of HouseAutoCompleteModel entries as result,
 * which is null until set rather than empty.
 */
package com.cyneto.service.models.rentalhouse;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class HouseAutoCompleteResponse extends ErrorModel {
    public List<HouseAutoCompleteModel> result;

    public List<HouseAutoCompleteModel> getResult() {
        return result;
    }

    public void setResult(List<HouseAutoCompleteModel> result) {
        this.result = result;
    }
}
