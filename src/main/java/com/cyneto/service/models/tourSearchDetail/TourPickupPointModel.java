/*
 * Holds one pickup option for a tour: an int id, the point as text and its time as an unparsed
 * string, all in public fields with plain accessors. The id reads 0 if never set.
 */
package com.cyneto.service.models.tourSearchDetail;

public class TourPickupPointModel {

    public int pickupPointId;
    public String pickupPoint;
    public String pickupTime;

    public String getPickupPoint() {
        return pickupPoint;
    }

    public int getPickupPointId() {
        return pickupPointId;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public void setPickupPoint(String pickupPoint) {
        this.pickupPoint = pickupPoint;
    }

    public void setPickupPointId(int pickupPointId) {
        this.pickupPointId = pickupPointId;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }
}
