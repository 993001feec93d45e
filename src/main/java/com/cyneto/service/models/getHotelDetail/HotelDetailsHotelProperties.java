/*
 * Describes one hotel property as an id, a display name and a sort order, with plain accessors and
 * no logic.
 */
package com.cyneto.service.models.getHotelDetail;

public class HotelDetailsHotelProperties {


    public int hotelPropertyId;
    public String propertyName;
    /**
     * Kept only as a number; nothing here sorts by it, so ordering is up to the code that reads
     * the list.
     */
    public int sortOrder;

    public int getHotelPropertyId() {
        return hotelPropertyId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setHotelPropertyId(int hotelPropertyId) {
        this.hotelPropertyId = hotelPropertyId;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

}
