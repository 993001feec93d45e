/*
 * Describes one baggage allowance as an amount tagged with a flight number, a passenger type and
 * an allowance type, all held in public fields with plain accessors.
 */
package com.cyneto.service.models.flightPriceDetail;

public class BaggageAllowanceModel {

    /**
     * Primitive int, so a missing amount reads as 0 and cannot be told apart from an explicit
     * zero.
     */
    public int amount;
    public String flightNumber;
    public String personType;
    public String type;

    public int getAmount() {
        return amount;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getPersonType() {
        return personType;
    }

    public String getType() {
        return type;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
