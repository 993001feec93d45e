/*
 * Holds a list of CharterList offers. The nested Response extends ErrorModel and places this
 * object in result, so the offers are read through getResult().getCharterList().
 */
package com.cyneto.service.models.flightDeals;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class FlightDealsResponseModel {

    public static class Response extends ErrorModel {
        public FlightDealsResponseModel result;

        public FlightDealsResponseModel getResult() {
            return result;
        }

        public void setResult(FlightDealsResponseModel result) {
            this.result = result;
        }
    }

    /**
     * Null until set; the setter keeps the given list reference.
     */
    public List<CharterList> charterList;

    public List<CharterList> getCharterList() {
        return charterList;
    }

    public void setCharterList(List<CharterList> charterList) {
        this.charterList = charterList;
    }
}
