/*
 * Holds a list of CharterFilter entries. The nested Response extends ErrorModel and stores this
 * object in result, so callers reach the list through getResult().getCharterFilters().
 */
package com.cyneto.service.models.flightDeals;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class CharterFilterResponse {
    public static class Response extends ErrorModel {
        public CharterFilterResponse result;

        public CharterFilterResponse getResult() {
            return result;
        }

        public void setResult(CharterFilterResponse result) {
            this.result = result;
        }
    }

    /**
     * Null until set; the setter keeps the given list.
     */
    public List<CharterFilter> charterFilters;

    public List<CharterFilter> getCharterFilters() {
        return charterFilters;
    }

    public void setCharterFilters(List<CharterFilter> charterFilters) {
        this.charterFilters = charterFilters;
    }
}
