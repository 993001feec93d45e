/*
 * Describes one autocomplete entry as plain public fields with getters and setters that only read
 * or assign them, and answers false from isSection, the method it takes from Item, so every
 * instance counts as an ordinary item.
 */
package com.cyneto.service.models.getHotelAutoComplete;

import com.cyneto.models.sectionitem.Item;

public class HotelAutoCompleteList implements Item {


    /**
     * Int fields default to 0 when never set, so a 0 here cannot be told apart from a missing
     * value.
     */
    public int hotelCount;
    public int hotelId;
    /**
     * id is a String, kept apart from the int hotelId and zoneId; the class neither checks nor
     * relates them.
     */
    public String id;
    public String label;
    public String pickupTime;
    public String type;
    public int zoneId;
    /**
     * Fixed to false for every instance; no field or setter can make an entry report itself as a
     * section.
     */
    @Override
    public boolean isSection() {
        return false;
    }


    public int getHotelCount() {
        return hotelCount;
    }

    public int getHotelId() {
        return hotelId;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public String getType() {
        return type;
    }

    public int getZoneId() {
        return zoneId;
    }

    public void setHotelCount(int hotelCount) {
        this.hotelCount = hotelCount;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

}
