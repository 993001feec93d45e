/*
 * Groups the transfers from one search under a guid and a searchId. The nested Response type
 * carries that group as its result, on top of whatever ErrorModel supplies.
 */
package com.cyneto.service.models.searchTransfer;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class TransferSearchResultResponse {

    public String guid;
    public String searchId;
    public List<TransferSearchModel> transfers;

    public String getGuid() {
        return guid;
    }

    public String getSearchId() {
        return searchId;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object. It is
     * null until set.
     */
    public List<TransferSearchModel> getTransfers() {
        return transfers;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public void setTransfers(List<TransferSearchModel> transfers) {
        this.transfers = transfers;
    }

    public static class Response extends ErrorModel {
        public TransferSearchResultResponse result;

        public TransferSearchResultResponse getResult() {
            return result;
        }

        public void setResult(TransferSearchResultResponse result) {
            this.result = result;
        }
    }
}
