/*
 * Holds four whole-minute delay figures for a flight, covering arrival and departure at the gate
 * and on the runway, as public ints with plain getters and setters.
 */
package com.cyneto.service.models.flightTracker;

public class DelayFlightTrackerModel {

    /**
     * An unset int reads as 0, so a delay that was never filled in cannot be told apart from a
     * zero-minute delay. The setters accept negative numbers without complaint.
     */
    public int arrivalGateDelayMinutes;

    public int arrivalRunwayDelayMinutes;

    public int departureGateDelayMinutes;

    public int departureRunwayDelayMinutes;

    public int getArrivalGateDelayMinutes() {
        return arrivalGateDelayMinutes;
    }

    public int getArrivalRunwayDelayMinutes() {
        return arrivalRunwayDelayMinutes;
    }

    public int getDepartureGateDelayMinutes() {
        return departureGateDelayMinutes;
    }

    public int getDepartureRunwayDelayMinutes() {
        return departureRunwayDelayMinutes;
    }

    public void setArrivalGateDelayMinutes(int arrivalGateDelayMinutes) {
        this.arrivalGateDelayMinutes = arrivalGateDelayMinutes;
    }

    public void setArrivalRunwayDelayMinutes(int arrivalRunwayDelayMinutes) {
        this.arrivalRunwayDelayMinutes = arrivalRunwayDelayMinutes;
    }

    public void setDepartureGateDelayMinutes(int departureGateDelayMinutes) {
        this.departureGateDelayMinutes = departureGateDelayMinutes;
    }

    public void setDepartureRunwayDelayMinutes(int departureRunwayDelayMinutes) {
        this.departureRunwayDelayMinutes = departureRunwayDelayMinutes;
    }
}
