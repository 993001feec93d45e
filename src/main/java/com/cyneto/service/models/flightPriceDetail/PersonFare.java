/*
 * Holds the fare breakdown for one passenger type: base fare, tax, service fee, supplement, agency
 * commission, currency and baggage allowances, each as a public field with plain accessors that
 * neither copy nor check.
 */
package com.cyneto.service.models.flightPriceDetail;

import java.util.List;

public class PersonFare {

    public double agencyCommission;
    public List<BaggageAllowanceModel> baggageAllowances;
    public String currency;
    /**
     * The money parts are separate doubles with no total field or sum method, so any total is left
     * to the caller; for example 100.0 fare plus 25.0 tax plus 5.0 serviceFee adds up to 130.0
     * only when a caller adds them.
     */
    public double fare;
    public double serviceFee;
    public double supplement;
    public double tax;
    /**
     * Free-form String; no allowed values are enforced.
     */
    public String type;

    public double getAgencyCommission() {
        return agencyCommission;
    }

    public List<BaggageAllowanceModel> getBaggageAllowances() {
        return baggageAllowances;
    }

    public String getCurrency() {
        return currency;
    }

    public double getFare() {
        return fare;
    }

    public double getServiceFee() {
        return serviceFee;
    }

    public double getSupplement() {
        return supplement;
    }

    public double getTax() {
        return tax;
    }

    public String getType() {
        return type;
    }

    public void setAgencyCommission(double agencyCommission) {
        this.agencyCommission = agencyCommission;
    }

    public void setBaggageAllowances(List<BaggageAllowanceModel> baggageAllowances) {
        this.baggageAllowances = baggageAllowances;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setFare(double fare) {
        this.fare = fare;
    }

    public void setServiceFee(double serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setSupplement(double supplement) {
        this.supplement = supplement;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public void setType(String type) {
        this.type = type;
    }
}
