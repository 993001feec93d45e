/*
 * Returns transfer point suggestions as a list plus a success flag, wrapped by the nested Response
 * that adds the ErrorModel fields.
 */
package com.cyneto.service.models.getTransferPointAutoComplete;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class GetTransferAutoComplete {

    public static class Response extends ErrorModel {

        public GetTransferAutoComplete result;

        public GetTransferAutoComplete getResult() {
            return result;
        }

        public void setResult(GetTransferAutoComplete result) {
            this.result = result;
        }

    }

    public List<AutoCompleteTransferPoints> points;
    /**
     * A second success signal inside the result, separate from whatever the ErrorModel wrapper
     * reports; it is false until set.
     */
    public boolean success;

    public List<AutoCompleteTransferPoints> getPoints() {
        return points;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setPoints(List<AutoCompleteTransferPoints> points) {
        this.points = points;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
