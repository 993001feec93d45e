/*
 * Pairs a message text with two integer fields, critical and warning, each exposed through a plain
 * getter and setter.
 */
package com.cyneto.service.models.getHotelPriceDetail;

public class ReservationInfoModel {
    /**
     * These are ints, not booleans, so any value is accepted and an unset one reads as 0.
     */
    public int critical;
    public String message;
    public int warning;

    public int getCritical() {
        return critical;
    }

    public String getMessage() {
        return message;
    }

    public int getWarning() {
        return warning;
    }

    public void setCritical(int critical) {
        this.critical = critical;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setWarning(int warning) {
        this.warning = warning;
    }
}
