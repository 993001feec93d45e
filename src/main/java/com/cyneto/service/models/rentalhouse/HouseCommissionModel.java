/*
 * Groups commission and discount figures for a house, each amount stored as a double beside an int
 * id field of the same stem, under one currency string. The class computes nothing: the amounts
 * are independent and no total is derived here.
 */
package com.cyneto.service.models.rentalhouse;

public class HouseCommissionModel {
    /**
     * The only currency field in the class; the amounts carry none of their own, so a reader has
     * just this value to go by for any of them.
     */
    public String currency;
    /**
     * Amount and id fields come in pairs, such as aytCom with aytComId; setting one never touches
     * the other, so keeping them in step is left to the caller.
     */
    public double aytCom;
    public int aytComId;
    public double agencyCommission;
    public int agencyCommissionId;
    public double localCroCom;
    public int localCroComId;
    public double remoteCroCom;
    public int remoteCroComId;
    public double msaCommission;
    public int msaCommissionId;
    /**
     * Unset ints default to 0 and doubles to 0.0, so an id of 0 cannot be told apart from one
     * never set; with discountAmount 0.0 and discountAmountId 0 the object looks like one where no
     * discount was filled in.
     */
    public double discountAmount;
    public int discountAmountId;

    public double getAgencyCommission() {
        return agencyCommission;
    }

    public int getAgencyCommissionId() {
        return agencyCommissionId;
    }

    public double getAytCom() {
        return aytCom;
    }

    public int getAytComId() {
        return aytComId;
    }

    public String getCurrency() {
        return currency;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public int getDiscountAmountId() {
        return discountAmountId;
    }

    public double getLocalCroCom() {
        return localCroCom;
    }

    public int getLocalCroComId() {
        return localCroComId;
    }

    public double getMsaCommission() {
        return msaCommission;
    }

    public int getMsaCommissionId() {
        return msaCommissionId;
    }

    public double getRemoteCroCom() {
        return remoteCroCom;
    }

    public int getRemoteCroComId() {
        return remoteCroComId;
    }

    public void setAgencyCommission(double agencyCommission) {
        this.agencyCommission = agencyCommission;
    }

    public void setAgencyCommissionId(int agencyCommissionId) {
        this.agencyCommissionId = agencyCommissionId;
    }

    public void setAytCom(double aytCom) {
        this.aytCom = aytCom;
    }

    public void setAytComId(int aytComId) {
        this.aytComId = aytComId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountAmountId(int discountAmountId) {
        this.discountAmountId = discountAmountId;
    }

    public void setLocalCroCom(double localCroCom) {
        this.localCroCom = localCroCom;
    }

    public void setLocalCroComId(int localCroComId) {
        this.localCroComId = localCroComId;
    }

    public void setMsaCommission(double msaCommission) {
        this.msaCommission = msaCommission;
    }

    public void setMsaCommissionId(int msaCommissionId) {
        this.msaCommissionId = msaCommissionId;
    }

    public void setRemoteCroCom(double remoteCroCom) {
        this.remoteCroCom = remoteCroCom;
    }

    public void setRemoteCroComId(int remoteCroComId) {
        this.remoteCroComId = remoteCroComId;
    }
}
