/*
 * Wraps a list of AirlineCheckinURLModel entries. The nested Response extends ErrorModel and
 * carries one such wrapper as its result.
 */
package com.cyneto.service.models.checkinLinks;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class AirlineCheckinUrlsResponseModel  {
    /**
     * Null until set, and the getter returns the stored reference rather than a copy.
     */
    public List<AirlineCheckinURLModel> checkinURLs;

    public List<AirlineCheckinURLModel> getCheckinURLs() {
        return checkinURLs;
    }

    public void setCheckinURLs(List<AirlineCheckinURLModel> checkinURLs) {
        this.checkinURLs = checkinURLs;
    }

    public static class Response extends ErrorModel {
        public AirlineCheckinUrlsResponseModel result;

        public AirlineCheckinUrlsResponseModel getResult() {
            return result;
        }

        public void setResult(AirlineCheckinUrlsResponseModel result) {
            this.result = result;
        }

    }
}
