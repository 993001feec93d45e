/*
 * Section entry for a list that carries a fixed title, a changeable airportType, and three check
 * flags for departure, arrival and stop. isSection always returns true, so code iterating over
 * Item values can tell these rows apart from entries that return false.
 */
package com.cyneto.models.sectionitem;

public class SectionItem implements Item {
    /**
     * title is final and has no setter. airportType has no setter either, so only a direct field
     * write can change it after construction.
     */
    public final String title;
    public int airportType;
    /**
     * All three check flags default to true, so a new section starts fully checked until a setter
     * clears one.
     */
    public boolean isCheckedDeparture=true;
    public boolean isCheckedArrival=true;
    public boolean isCheckedStop=true;

    public SectionItem(String title, int airportType) {
        this.title = title;
        this.airportType = airportType;
    }

    public int getAirportType() {
        return airportType;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean isSection() {
        return true;
    }

    public boolean isCheckedArrival() {
        return isCheckedArrival;
    }

    public boolean isCheckedDeparture() {
        return isCheckedDeparture;
    }

    public boolean isCheckedStop() {
        return isCheckedStop;
    }

    public void setCheckedArrival(boolean checkedArrival) {
        isCheckedArrival = checkedArrival;
    }

    public void setCheckedDeparture(boolean checkedDeparture) {
        isCheckedDeparture = checkedDeparture;
    }

    public void setCheckedStop(boolean checkedStop) {
        isCheckedStop = checkedStop;
    }
}
