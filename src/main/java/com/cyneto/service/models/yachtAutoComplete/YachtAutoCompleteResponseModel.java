/*
 * Holds the list of YachtAutoCompleteModel entries, and the nested Response carries that holder as
 * result on top of ErrorModel; setYachts keeps the caller's list reference rather than a copy, so
 * later changes to that list show through here.
 */
package com.cyneto.service.models.yachtAutoComplete;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class YachtAutoCompleteResponseModel {

    public List<YachtAutoCompleteModel> yachts;

    public List<YachtAutoCompleteModel> getYachts() {
        return yachts;
    }

    public void setYachts(List<YachtAutoCompleteModel> yachts) {
        this.yachts = yachts;
    }

    public static class Response extends ErrorModel {

        public YachtAutoCompleteResponseModel result;

        public YachtAutoCompleteResponseModel getResult() {
            return result;
        }

        public void setResult(YachtAutoCompleteResponseModel result) {
            this.result = result;
        }
    }
}
