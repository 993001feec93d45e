/*
 * Extends ErrorModel and carries a list of DirectHotelByCountryModel entries directly in result,
 * with no intermediate wrapper object.
 */
package com.cyneto.service.models.directHotels;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class DirectHotelByCountryResponse extends ErrorModel {
    public List<DirectHotelByCountryModel> result;

    public List<DirectHotelByCountryModel> getResult() {
        return result;
    }

    public void setResult(List<DirectHotelByCountryModel> result) {
        this.result = result;
    }
}
