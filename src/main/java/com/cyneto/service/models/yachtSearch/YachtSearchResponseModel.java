/*
 * Holds a yacht search result: a guid string and the YachtInfoModel entries found. The nested
 * Response puts it under result of an ErrorModel, so one parsed reply carries the error fields
 * too.
 */
package com.cyneto.service.models.yachtSearch;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class YachtSearchResponseModel {

    public String guid;
    public List<YachtInfoModel> yachts;

    public String getGuid() {
        return guid;
    }

    public List<YachtInfoModel> getYachts() {
        return yachts;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setYachts(List<YachtInfoModel> yachts) {
        this.yachts = yachts;
    }

    public static class Response extends ErrorModel {

        public YachtSearchResponseModel result;

        public YachtSearchResponseModel getResult() {
            return result;
        }

        public void setResult(YachtSearchResponseModel result) {
            this.result = result;
        }
    }
}
