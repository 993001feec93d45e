/*
 * Holds one bus fare search result: a departure BusSearchFareModel, a return BusSearchFareModel
 * and a guid string. The nested Response extends ErrorModel and carries one such result. A reader
 * goes Response.result, then departureFareList or returnFareList, then fareList, then each
 * FareModel and its busFeatures.
 */
package com.cyneto.service.models.busfaresearch;

import com.cyneto.models.error.ErrorModel;

public class BusSearchFareResponseModel {

    public BusSearchFareModel departureFareList;
    public String guid;
    /**
     * This field is null unless set, and nothing here requires it, so test it before reading its
     * fareList.
     */
    public BusSearchFareModel returnFareList;

    public BusSearchFareModel getDepartureFareList() {
        return departureFareList;
    }

    public String getGuid() {
        return guid;
    }

    public BusSearchFareModel getReturnFareList() {
        return returnFareList;
    }

    public void setDepartureFareList(BusSearchFareModel departureFareList) {
        this.departureFareList = departureFareList;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setReturnFareList(BusSearchFareModel returnFareList) {
        this.returnFareList = returnFareList;
    }

    public static class Response extends ErrorModel {

        public BusSearchFareResponseModel result;

        public BusSearchFareResponseModel getResult() {
            return result;
        }

        public void setResult(BusSearchFareResponseModel result) {
            this.result = result;
        }
    }
}
