/*
 * Pairs a list of flight results with everything inherited from ErrorModel, so one object carries
 * both the results and any error data.
 */
package com.cyneto.service.models.flightTracker;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class FlightTrackerResponse extends ErrorModel {

    public List<FlightTrackerResult> result;

    public List<FlightTrackerResult> getResult() {
        return result;
    }

    public void setResult(List<FlightTrackerResult> result) {
        this.result = result;
    }
}
