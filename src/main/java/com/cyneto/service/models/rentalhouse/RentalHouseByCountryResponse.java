/*
 * Extends ErrorModel directly instead of nesting a Response type, carrying a list of
 * RentalHouseByCountryModel as result, null until set.
 */
package com.cyneto.service.models.rentalhouse;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class RentalHouseByCountryResponse extends ErrorModel {
    public List<RentalHouseByCountryModel> result;

    public List<RentalHouseByCountryModel> getResult() {
        return result;
    }

    public void setResult(List<RentalHouseByCountryModel> result) {
        this.result = result;
    }
}
