/*
 * Gives one room's occupancy as an adult count, a child count and three fixed child-age slots.
 */
package com.cyneto.service.models.searchHotelsV3;

public class HotelSearchRoomModel {
    public int adultCount;
    public int childCount;
    /**
     * An unset age slot reads 0, the same as an age of 0, and nothing checks childCount against
     * how many slots hold values; for example, a count of 2 can sit alongside three filled ages.
     */
    public int childAge1;
    public int childAge2;
    public int childAge3;

    public int getAdultCount() {
        return adultCount;
    }

    public int getChildAge1() {
        return childAge1;
    }

    public int getChildAge2() {
        return childAge2;
    }

    public int getChildAge3() {
        return childAge3;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public void setChildAge1(int childAge1) {
        this.childAge1 = childAge1;
    }

    public void setChildAge2(int childAge2) {
        this.childAge2 = childAge2;
    }

    public void setChildAge3(int childAge3) {
        this.childAge3 = childAge3;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

}
