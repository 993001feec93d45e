/*
 * Wraps a list of RecomendedTourModel entries, and the nested Response carries that wrapper as
 * result in an ErrorModel subclass. tours stays null until set and is returned as the same list
 * reference.
 */
package com.cyneto.service.models.tourRecomended;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class RecomendedToursResponse {

    public List<RecomendedTourModel> tours;

    public List<RecomendedTourModel> getTours() {
        return tours;
    }

    public void setTours(List<RecomendedTourModel> tours) {
        this.tours = tours;
    }

    public static class Response extends ErrorModel {
        public RecomendedToursResponse result;

        public RecomendedToursResponse getResult() {
            return result;
        }

        public void setResult(RecomendedToursResponse result) {
            this.result = result;
        }
    }
}
