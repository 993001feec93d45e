/*
 * Holds a list of CitiesModel entries, and its nested Response, an ErrorModel subclass, carries
 * that holder as result; either reference may be null.
 */
package com.cyneto.service.models.getCitiesByCountry;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class GetCitiesResponse {
    public List<CitiesModel> cities;

    public List<CitiesModel> getCities() {
        return cities;
    }

    public void setCities(List<CitiesModel> cities) {
        this.cities = cities;
    }

    public static class Response extends ErrorModel {
        public GetCitiesResponse result;

        public GetCitiesResponse getResult() {
            return result;
        }

        public void setResult(GetCitiesResponse result) {
            this.result = result;
        }
    }
}
