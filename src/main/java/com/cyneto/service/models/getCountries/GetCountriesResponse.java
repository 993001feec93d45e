/*
 * Holds a list of CountryModel entries plus a separate defaultCountry, and a nested ErrorModel
 * subclass carries the holder as its result.
 */
package com.cyneto.service.models.getCountries;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class GetCountriesResponse {
    public List<CountryModel> countries;
    /**
     * A separate reference from the list; nothing here checks that it is one of the listed
     * countries, and it may be null.
     */
    public CountryModel defaultCountry;

    public List<CountryModel> getCountries() {
        return countries;
    }

    public CountryModel getDefaultCountry() {
        return defaultCountry;
    }

    public void setCountries(List<CountryModel> countries) {
        this.countries = countries;
    }

    public void setDefaultCountry(CountryModel defaultCountry) {
        this.defaultCountry = defaultCountry;
    }

    public static class Response extends ErrorModel {
        public GetCountriesResponse result;

        public GetCountriesResponse getResult() {
            return result;
        }

        public void setResult(GetCountriesResponse result) {
            this.result = result;
        }
    }
}
