/*
 * Uses the same two-layer shape: the nested Response extends ErrorModel and holds a result whose
 * airports list is reached through getResult() and then getAirports(). Either the result or the
 * list may be null.
 */
package com.cyneto.service.models.getAirportList;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class GetAirportListResponse {

    public List<AirportsModel> airports;

    public List<AirportsModel> getAirports() {
        return airports;
    }

    public void setAirports(List<AirportsModel> airports) {
        this.airports = airports;
    }

    public static class Response extends ErrorModel{
        public GetAirportListResponse result;

        public GetAirportListResponse getResult() {
            return result;
        }

        public void setResult(GetAirportListResponse result) {
            this.result = result;
        }
    }
}
