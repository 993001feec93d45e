/*
 * Holds a list of recommended hotels; Response wraps one such list holder together with the state
 * it inherits from ErrorModel.
 */
package com.cyneto.service.models.hotelRecommended;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class RecommendedHotelResponse {

    /**
     * The setter stores the given list itself, so later changes to that list show through.
     */
    public List<RecommendedHotelModel> hotels;

    public List<RecommendedHotelModel> getHotels() {
        return hotels;
    }

    public void setHotels(List<RecommendedHotelModel> hotels) {
        this.hotels = hotels;
    }


    /**
     * result is null until setResult runs, so readers must check it first.
     */
    public static class Response extends ErrorModel {

        public RecommendedHotelResponse result;

        public RecommendedHotelResponse getResult() {
            return result;
        }

        public void setResult(RecommendedHotelResponse result) {
            this.result = result;
        }
    }

}
