/*
 * Wraps the airline list in an outer Response that extends ErrorModel. Callers read getResult()
 * and then getAirlines(), checking each for null, since neither is filled in by default.
 */
package com.cyneto.service.models.getAllAirlines;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class GetAirlinesResponse {

    public List<AirlinesModel> airlines;

    public List<AirlinesModel> getAirlines() {
        return airlines;
    }

    public void setAirlines(List<AirlinesModel> airlines) {
        this.airlines = airlines;
    }

    public static class Response extends ErrorModel{

        public GetAirlinesResponse result;

        public GetAirlinesResponse getResult() {
            return result;
        }

        public void setResult(GetAirlinesResponse result) {
            this.result = result;
        }
    }
}
