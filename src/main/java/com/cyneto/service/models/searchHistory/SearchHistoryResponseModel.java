/*
 * Wraps a list of ClearHistoryModel entries, and the nested Response class pairs that wrapper with
 * whatever ErrorModel supplies, giving the nesting Response, then result, then serviceList, then
 * entries.
 */
package com.cyneto.service.models.searchHistory;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class SearchHistoryResponseModel {

    public List<ClearHistoryModel> serviceList;

    public List<ClearHistoryModel> getServiceList() {
        return serviceList;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getServiceList.
     */
    public void setServiceList(List<ClearHistoryModel> serviceList) {
        this.serviceList = serviceList;
    }

    public static class Response extends ErrorModel {
        public SearchHistoryResponseModel result;

        /**
         * @return The result
         */
        public SearchHistoryResponseModel getResult() {
            return result;
        }

        /**
         * @param result The Result
         */
        public void setResult(SearchHistoryResponseModel result) {
            this.result = result;
        }
    }
}
