/*
 * Describes one passenger-type option for a selection list: a title, age text, a type key, an
 * upper count and the current count. All of these are public fields with plain accessors.
 */
package com.cyneto.models.flight;

public class PassengerSelectModel {

    public String title;
    public String ageInfo;
    /**
     * Set independently of selectedCount. Nothing here keeps selectedCount within 0 to maxCount,
     * so any such bound is held by callers.
     */
    public int maxCount;
    public String passengerType;
    public int selectedCount;

    public String getAgeInfo() {
        return ageInfo;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getPassengerType() {
        return passengerType;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public String getTitle() {
        return title;
    }

    public void setAgeInfo(String ageInfo) {
        this.ageInfo = ageInfo;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setPassengerType(String passengerType) {
        this.passengerType = passengerType;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
