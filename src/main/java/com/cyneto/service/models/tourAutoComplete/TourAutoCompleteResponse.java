/*
 * Carries the tour autocomplete result as a list of TourModel entries. The nested Response extends
 * ErrorModel and holds this object in result, so one parsed reply keeps both the error fields and
 * the tours.
 */
package com.cyneto.service.models.tourAutoComplete;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class TourAutoCompleteResponse {

    public List<TourModel> tours;

    public List<TourModel> getTours() {
        return tours;
    }

    public void setTours(List<TourModel> tours) {
        this.tours = tours;
    }

    public static class Response extends ErrorModel {

        public TourAutoCompleteResponse result;

        public TourAutoCompleteResponse getResult() {
            return result;
        }

        public void setResult(TourAutoCompleteResponse result) {
            this.result = result;
        }
    }
}
