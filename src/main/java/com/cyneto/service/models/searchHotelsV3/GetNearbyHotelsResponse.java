/*
 * Has the same wrapper shape as the hotel search responses, but its result is a
 * GetNearbyHotelsResult, which is null until assigned.
 */
package com.cyneto.service.models.searchHotelsV3;

import com.cyneto.models.error.ErrorModel;

public class GetNearbyHotelsResponse extends ErrorModel{
    public GetNearbyHotelsResult result;

    public GetNearbyHotelsResult getResult() {
        return result;
    }

    public void setResult(GetNearbyHotelsResult result) {
        this.result = result;
    }
}
