/*
 * Extends ErrorModel and puts a list of DirectHotelCountryModel entries straight into result,
 * without the nested Response class that several other models here use.
 */
package com.cyneto.service.models.directHotels;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class DirectHotelsResponse extends ErrorModel {
    public List<DirectHotelCountryModel> result;

    public List<DirectHotelCountryModel> getResult() {
        return result;
    }

    public void setResult(List<DirectHotelCountryModel> result) {
        this.result = result;
    }
}
