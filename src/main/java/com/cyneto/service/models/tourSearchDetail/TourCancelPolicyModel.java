/*
 * Describes a tour's cancellation terms: cancel and free-cancel dates as strings, cancellation and
 * no-show fee percentages as doubles, and grouped notes.
 */
package com.cyneto.service.models.tourSearchDetail;

import java.util.List;
import java.util.Map;

public class TourCancelPolicyModel {

    public String cancelDate;
    /**
     * Both fee percentages are bare doubles, and nothing here fixes their scale or limits their
     * range. Each reads 0.0 if unset.
     */
    public double cancelFeePercent;
    public String freeCancelDate;
    public double noshowFeePercent;
    /**
     * notes maps a string key to a list of strings, so one key can hold several entries. The map
     * is returned as the same reference.
     */
    public Map<String, List<String>> notes;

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
}
