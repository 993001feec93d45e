/*
 * Carries a yacht cancellation policy as plain values: dates as strings, fees as double
 * percentages, a refundable flag and grouped notes. Public fields and accessors store input
 * unchanged and do no parsing or range checks.
 */
package com.cyneto.service.models.yachtDetail;

import java.util.List;
import java.util.Map;

public class YachtCancelPolicyModel {

    /**
     * Both dates stay as raw strings, so no format is enforced here, and any comparison with the
     * other date or with a booking date needs parsing by the caller.
     */
    public String cancelDate;
    public double cancelFeePercent;
    public String freeCancelDate;
    public double noshowFeePercent;
    /**
     * Each key maps to a list of note strings; the map and its lists are held by reference, and
     * null is stored as given.
     */
    public Map<String, List<String>> notes;
    public int policyId;
    public boolean refundable;
    public int yachtId;

    public String getCancelDate() {
        return cancelDate;
    }

    public double getCancelFeePercent() {
        return cancelFeePercent;
    }

    public String getFreeCancelDate() {
        return freeCancelDate;
    }

    public double getNoshowFeePercent() {
        return noshowFeePercent;
    }

    public Map<String, List<String>> getNotes() {
        return notes;
    }

    public int getPolicyId() {
        return policyId;
    }

    public int getYachtId() {
        return yachtId;
    }

    public boolean isRefundable() {
        return refundable;
    }

    public void setCancelDate(String cancelDate) {
        this.cancelDate = cancelDate;
    }

    public void setCancelFeePercent(double cancelFeePercent) {
        this.cancelFeePercent = cancelFeePercent;
    }

    public void setFreeCancelDate(String freeCancelDate) {
        this.freeCancelDate = freeCancelDate;
    }

    public void setNoshowFeePercent(double noshowFeePercent) {
        this.noshowFeePercent = noshowFeePercent;
    }

    public void setNotes(Map<String, List<String>> notes) {
        this.notes = notes;
    }

    public void setPolicyId(int policyId) {
        this.policyId = policyId;
    }

    public void setRefundable(boolean refundable) {
        this.refundable = refundable;
    }

    public void setYachtId(int yachtId) {
        this.yachtId = yachtId;
    }
}
