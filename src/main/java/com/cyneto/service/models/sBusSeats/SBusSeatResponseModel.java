/*
 * Bundles a seat map response: seat lists for the departure and return legs, a list of random seat
 * pairs, and a seat key. Each field is stored and returned as given. The nested Response wraps one
 * result beside the fields inherited from ErrorModel.
 */
package com.cyneto.service.models.sBusSeats;

import com.cyneto.models.error.ErrorModel;

import java.io.Serializable;
import java.util.List;

public class SBusSeatResponseModel implements Serializable {

    public static final long serialVersionUID = -2270666769749660916L;
    public List<SBusSeatModel> departureSeats;
    public List<RandomSeatModel> randomSeats;
    /**
     * Stays null unless set, which is what a one-way trip's response looks like. The list is
     * returned by reference, so edits reach the stored list.
     */
    public List<SBusSeatModel> returnSeats;
    /**
     * Stored as an opaque string; nothing in this class builds or checks it.
     */
    public String seatKey;

    public List<SBusSeatModel> getDepartureSeats() {
        return departureSeats;
    }

    public List<RandomSeatModel> getRandomSeats() {
        return randomSeats;
    }

    public List<SBusSeatModel> getReturnSeats() {
        return returnSeats;
    }

    public String getSeatKey() {
        return seatKey;
    }

    public void setDepartureSeats(List<SBusSeatModel> departureSeats) {
        this.departureSeats = departureSeats;
    }

    public void setRandomSeats(List<RandomSeatModel> randomSeats) {
        this.randomSeats = randomSeats;
    }

    public void setReturnSeats(List<SBusSeatModel> returnSeats) {
        this.returnSeats = returnSeats;
    }

    public void setSeatKey(String seatKey) {
        this.seatKey = seatKey;
    }

    /**
     * The result field is null until setResult runs.
     */
    public static class Response extends ErrorModel {
        public SBusSeatResponseModel result;

        public SBusSeatResponseModel getResult() {
            return result;
        }

        public void setResult(SBusSeatResponseModel result) {
            this.result = result;
        }
    }
}
