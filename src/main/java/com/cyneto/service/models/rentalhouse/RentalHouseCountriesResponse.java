/*
 * Same shape as RentalHouseByCountryResponse but for RentalHouseCountryModel entries: error data
 * comes from ErrorModel and result stays null until assigned.
 */
package com.cyneto.service.models.rentalhouse;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class RentalHouseCountriesResponse extends ErrorModel {
    public List<RentalHouseCountryModel> result;

    public List<RentalHouseCountryModel> getResult() {
        return result;
    }

    public void setResult(List<RentalHouseCountryModel> result) {
        this.result = result;
    }
}
