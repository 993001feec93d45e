/*
 * Describes one leg of an order: departure and arrival ids and names, times, vessel type text,
 * voyage and segment codes, and class. It is exposed through the Item interface as an entry that
 * is never a section. Fields are public and mirrored by plain getters and setters; nothing is
 * parsed or validated.
 */
package com.cyneto.service.models.orders;

import com.cyneto.models.sectionitem.Item;

public class SBusOrderSegmentModel implements Item {
    /**
     * Matches the owning order only by value; nothing here checks it.
     */
    public int sbusOrderId;
    /**
     * Holds the leg's position, but this class never sorts or compares it, so lists keep insertion
     * order unless a caller sorts on it; duplicate values are accepted.
     */
    public int sortOrder;
    /**
     * The int ids and the departure and arrival Strings are set separately and can disagree.
     */
    public int departureId;
    public int arrivalId;
    public String departure;
    public String arrival;
    /**
     * Unparsed Strings; arrivalDate is never checked to fall after departureDate.
     */
    public String departureDate;
    public String arrivalDate;
    public String ferryType;
    public String ferryBoatTypeDesc;
    public String voyageNo;
    public String segmentCode;
    /**
     * className and classCode are independent, so setting one does not update the other.
     */
    public String className;
    public String classCode;

    public String getArrival() {
        return arrival;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public int getArrivalId() {
        return arrivalId;
    }

    public String getClassCode() {
        return classCode;
    }

    public String getClassName() {
        return className;
    }

    public String getDeparture() {
        return departure;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public int getDepartureId() {
        return departureId;
    }

    public String getFerryBoatTypeDesc() {
        return ferryBoatTypeDesc;
    }

    public String getFerryType() {
        return ferryType;
    }

    public int getSbusOrderId() {
        return sbusOrderId;
    }

    public String getSegmentCode() {
        return segmentCode;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getVoyageNo() {
        return voyageNo;
    }

    public void setArrival(String arrival) {
        this.arrival = arrival;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setArrivalId(int arrivalId) {
        this.arrivalId = arrivalId;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setDepartureId(int departureId) {
        this.departureId = departureId;
    }

    public void setFerryBoatTypeDesc(String ferryBoatTypeDesc) {
        this.ferryBoatTypeDesc = ferryBoatTypeDesc;
    }

    public void setFerryType(String ferryType) {
        this.ferryType = ferryType;
    }

    public void setSbusOrderId(int sbusOrderId) {
        this.sbusOrderId = sbusOrderId;
    }

    public void setSegmentCode(String segmentCode) {
        this.segmentCode = segmentCode;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setVoyageNo(String voyageNo) {
        this.voyageNo = voyageNo;
    }

    /**
     * Returns false for every instance whatever its fields hold, so code working with Item values
     * can rely on this type never reporting itself as a section.
     */
    @Override
    public boolean isSection() {
        return false;
    }
}
