/*
 * Pairs a HotelSearchResultModel result with the members inherited from ErrorModel; result stays
 * null until setResult is called, so readers check it before use.
 */
package com.cyneto.service.models.searchHotelsV3;

import com.cyneto.models.error.ErrorModel;

public class GetHotelsSearchResponse extends ErrorModel{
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
