/*
 * Holds one passenger fare line as a mutable bean: passenger count and type, a per-person price
 * and fee, a currency and a vehicle type code. Every field is public and also reachable through a
 * getter and setter that store the value as given, with no validation or conversion.
 */
package com.cyneto.service.models.sBusDetail;

import java.io.Serializable;

public class FareOptionPassengerModel implements Serializable {
    public static final long serialVersionUID = -6490155331717068779L;
    public String currency;
    public int passengerCount;
    public String passengerType;
    /**
     * Fee and price are kept as separate doubles. Nothing here adds them or multiplies them by
     * passengerCount, so any per-line total is computed by the caller.
     */
    public double perPaxFee;
    public double perPaxPrice;
    public String vehicleTypeCode;

    public String getCurrency() {
        return currency;
    }

    public int getPassengerCount() {
        return passengerCount;
    }

    public String getPassengerType() {
        return passengerType;
    }

    public double getPerPaxFee() {
        return perPaxFee;
    }

    public double getPerPaxPrice() {
        return perPaxPrice;
    }

    public String getVehicleTypeCode() {
        return vehicleTypeCode;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPassengerCount(int passengerCount) {
        this.passengerCount = passengerCount;
    }

    public void setPassengerType(String passengerType) {
        this.passengerType = passengerType;
    }

    public void setPerPaxFee(double perPaxFee) {
        this.perPaxFee = perPaxFee;
    }

    public void setPerPaxPrice(double perPaxPrice) {
        this.perPaxPrice = perPaxPrice;
    }

    public void setVehicleTypeCode(String vehicleTypeCode) {
        this.vehicleTypeCode = vehicleTypeCode;
    }
}
