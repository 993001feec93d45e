/*
 * Carries two lists of minimum-price entries, one for departures and one for returns, as public
 * fields with matching getters and setters. The nested Response class holds one instance in its
 * result field next to whatever ErrorModel contributes, and callers read the lists through
 * getResult().
 */
package com.cyneto.service.models.flightMinPrice;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class FlightMinPriceResponse {

    public List<MinPriceModel> departureMinPrices;
    public List<MinPriceModel> returnMinPrices;

    public List<MinPriceModel> getDepartureMinPrices() {
        return departureMinPrices;
    }

    public List<MinPriceModel> getReturnMinPrices() {
        return returnMinPrices;
    }

    public void setDepartureMinPrices(List<MinPriceModel> departureMinPrices) {
        this.departureMinPrices = departureMinPrices;
    }

    public void setReturnMinPrices(List<MinPriceModel> returnMinPrices) {
        this.returnMinPrices = returnMinPrices;
    }

    /**
     * Holds the model under result alongside the ErrorModel fields; result stays null until
     * something assigns it.
     */
    public static class Response extends ErrorModel {
        public FlightMinPriceResponse result;

        public FlightMinPriceResponse getResult() {
            return result;
        }

        public void setResult(FlightMinPriceResponse result) {
            this.result = result;
        }
    }
}
