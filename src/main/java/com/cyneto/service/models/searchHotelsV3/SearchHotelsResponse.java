/*
 * Wraps a HotelSearchResultModel with the members inherited from ErrorModel, the same shape as
 * GetHotelsSearchResponse; result is null until setResult runs.
 */
package com.cyneto.service.models.searchHotelsV3;

import com.cyneto.models.error.ErrorModel;

public class SearchHotelsResponse extends ErrorModel{
    public HotelSearchResultModel result;

    /**
     * @return The result
     */
    public HotelSearchResultModel getResult() {
        return result;
    }

    /**
     * @param result The Result
     */
    public void setResult(HotelSearchResultModel result) {
        this.result = result;
    }
}
