/*
 * Holds one tour search result set: a guid, the found TourInfoModel list, and a fromDate and
 * toDate kept as strings. It is Serializable, and the nested Response wraps it as result in an
 * ErrorModel subclass.
 */
package com.cyneto.service.models.tourSearch;

import com.cyneto.models.error.ErrorModel;

import java.io.Serializable;
import java.util.List;

public class TourSearchResponseModel implements Serializable {

    /**
     * Changing this value makes instances serialized with the old value fail to deserialize. The
     * tours list and its elements must also be serializable for serialization to succeed.
     */
    public static final long serialVersionUID = 3356662271254951334L;
    public String guid;
    public List<TourInfoModel> tours;
    public String fromDate;
    public String toDate;

    public String getFromDate() {
        return fromDate;
    }

    public String getGuid() {
        return guid;
    }

    public String getToDate() {
        return toDate;
    }

    public List<TourInfoModel> getTours() {
        return tours;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setTours(List<TourInfoModel> tours) {
        this.tours = tours;
    }

    public static class Response extends ErrorModel {
        public TourSearchResponseModel result;

        public TourSearchResponseModel getResult() {
            return result;
        }

        public void setResult(TourSearchResponseModel result) {
            this.result = result;
        }
    }
}
