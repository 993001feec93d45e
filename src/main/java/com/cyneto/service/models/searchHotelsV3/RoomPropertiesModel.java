/*
 * One property of a hotel room, held as a numeric propertyId and a propertyName, each with a plain
 * getter and setter and no validation.
 */
package com.cyneto.service.models.searchHotelsV3;

public class RoomPropertiesModel {

    public int propertyId;
    public String propertyName;

    public int getPropertyId() {
        return propertyId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }
}
