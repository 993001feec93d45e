/*
 * Models a two-layer reply. The nested Response carries the ErrorModel data plus a result, and
 * that result holds the airport list. Reaching the airports means calling getResult() and then
 * getAirports(), and either step can return null.
 */
package com.cyneto.service.models.getAirportAutoComplete;

import com.cyneto.models.error.ErrorModel;
import com.cyneto.service.models.getAirportList.AirportsModel;

import java.util.List;

public class AirportAutoCompleteResponse {

    public List<AirportsModel> airports;

    public List<AirportsModel> getAirports() {
        return airports;
    }

    public void setAirports(List<AirportsModel> airports) {
        this.airports = airports;
    }

    /**
     * The outer wrapper is nested in the class it wraps, so code refers to it as
     * AirportAutoCompleteResponse.Response.
     */
    public static class Response extends ErrorModel{
        public AirportAutoCompleteResponse result;

        public AirportAutoCompleteResponse getResult() {
            return result;
        }

        public void setResult(AirportAutoCompleteResponse result) {
            this.result = result;
        }
    }
}
