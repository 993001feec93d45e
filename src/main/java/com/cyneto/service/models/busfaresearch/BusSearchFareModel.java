/*
 * Groups a list of FareModel entries with one operationID string, and forms one direction of a
 * result inside BusSearchFareResponseModel.
 */
package com.cyneto.service.models.busfaresearch;

import java.util.List;

public class BusSearchFareModel {

    public List<FareModel> fareList;
    public String operationID;

    public List<FareModel> getFareList() {
        return fareList;
    }

    public String getOperationID() {
        return operationID;
    }

    public void setFareList(List<FareModel> fareList) {
        // The setter keeps the caller's list reference, so later changes to that list show through
        // this object.
        this.fareList = fareList;
    }

    public void setOperationID(String operationID) {
        this.operationID = operationID;
    }
}
