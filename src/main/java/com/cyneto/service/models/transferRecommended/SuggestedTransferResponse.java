/*
 * Holds a list of SuggestedTransferModel entries, and the nested Response wraps one such holder as
 * its result on top of ErrorModel, so a caller reads getResult() then getTransfers(), and either
 * can return null when it was never set.
 */
package com.cyneto.service.models.transferRecommended;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class SuggestedTransferResponse {

    public List<SuggestedTransferModel> transfers;

    public List<SuggestedTransferModel> getTransfers() {
        return transfers;
    }

    public void setTransfers(List<SuggestedTransferModel> transfers) {
        this.transfers = transfers;
    }




    public static class Response extends ErrorModel {
        public SuggestedTransferResponse result;

        public SuggestedTransferResponse getResult() {
            return result;
        }

        public void setResult(SuggestedTransferResponse result) {
            this.result = result;
        }
    }
}
