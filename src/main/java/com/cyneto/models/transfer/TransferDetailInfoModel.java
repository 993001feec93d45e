/*
 * Holds the time and flight details for one transfer leg: time strings, the same kind of times
 * split into hour and minute integers, flight numbers, and a pickup time. No method keeps the
 * string and integer forms in step. Each setter writes only its own field, so a caller that
 * changes one form must also set the other.
 */
package com.cyneto.models.transfer;

public class TransferDetailInfoModel {
    public String arrFromTime;
    public String depFromTime;
    public String arrToTime;
    public String depToTime;

    /**
     * These int fields default to 0 until set, so an unset time reads as hour 0, minute 0, which
     * cannot be told apart from a real midnight.
     */
    public int arrhour;
    public int arrmin;
    public int dephour;
    public int depmin;

    /**
     * Flight numbers start as empty strings rather than null, unlike the time strings, so they can
     * be read or concatenated before any setter runs.
     */
    public String depFlightNo = "";
    public String arrFlightNo = "";

    /**
     * Pickup time is likewise kept twice, as text and as hour and minute, with no link between the
     * two forms.
     */
    public String strPickupTime;
    public int pickuphour;
    public int pickupmin;

    public String getArrFlightNo() {
        return arrFlightNo;
    }

    public String getArrFromTime() {
        return arrFromTime;
    }

    public String getArrToTime() {
        return arrToTime;
    }

    public int getArrhour() {
        return arrhour;
    }

    public int getArrmin() {
        return arrmin;
    }

    public String getDepFlightNo() {
        return depFlightNo;
    }

    public String getDepFromTime() {
        return depFromTime;
    }

    public String getDepToTime() {
        return depToTime;
    }

    public int getDephour() {
        return dephour;
    }

    public int getDepmin() {
        return depmin;
    }

    public int getPickuphour() {
        return pickuphour;
    }

    public int getPickupmin() {
        return pickupmin;
    }

    public String getStrPickupTime() {
        return strPickupTime;
    }

    public void setArrFlightNo(String arrFlightNo) {
        this.arrFlightNo = arrFlightNo;
    }

    public void setArrFromTime(String arrFromTime) {
        this.arrFromTime = arrFromTime;
    }

    public void setArrToTime(String arrToTime) {
        this.arrToTime = arrToTime;
    }

    public void setArrhour(int arrhour) {
        this.arrhour = arrhour;
    }

    public void setArrmin(int arrmin) {
        this.arrmin = arrmin;
    }

    public void setDepFlightNo(String depFlightNo) {
        this.depFlightNo = depFlightNo;
    }

    public void setDepFromTime(String depFromTime) {
        this.depFromTime = depFromTime;
    }

    public void setDepToTime(String depToTime) {
        this.depToTime = depToTime;
    }

    public void setDephour(int dephour) {
        this.dephour = dephour;
    }

    public void setDepmin(int depmin) {
        this.depmin = depmin;
    }

    public void setPickuphour(int pickuphour) {
        this.pickuphour = pickuphour;
    }

    public void setPickupmin(int pickupmin) {
        this.pickupmin = pickupmin;
    }

    public void setStrPickupTime(String strPickupTime) {
        this.strPickupTime = strPickupTime;
    }
}
