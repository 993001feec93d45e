/*
 * Describes one leg of a transfer order: departure and arrival points, flight numbers and times,
 * transfer type, vehicle category, date and a sort position. Like the order model, it is a mutable
 * holder whose public fields and get/set pairs share the same storage, with no validation or
 * conversion.
 */
package com.cyneto.service.models.orders;

public class TransferOrderServiceModel {
    /**
     * The arr-prefixed flight fields sit beside flightNumber and flightTime as separate values;
     * nothing here copies or compares one pair with the other.
     */
    public String arrFlightNumber;
    public String arrFlightTime;
    /**
     * Each point, type and category appears twice, as text and as an integer id, and the two are
     * set independently, so updating one leaves its partner unchanged.
     */
    public String arrivalPoint;
    public int arrivalPointId;
    public String departurePoint;
    public int departurePointId;
    public String flightNumber;
    public String flightTime;
    /**
     * sortOrder defaults to 0, so a leg whose position was never set ties with a leg placed at 0
     * on purpose; nothing in this class sorts by it.
     */
    public int sortOrder;
    /**
     * Dates and times are strings that nothing here parses, so any format, or null, is stored
     * unchanged.
     */
    public String transferDate;
    /**
     * transferOrderId links back to an order by value only; this class holds no reference to a
     * TransferOrderModel.
     */
    public int transferOrderId;
    public int transferServiceId;
    public String transferType;
    public int transferTypeId;
    public String vehicleCategory;
    public int vehicleCategoryId;

    public TransferOrderServiceModel() {
    }

    public String getArrFlightNumber() {
        return this.arrFlightNumber;
    }

    public String getArrFlightTime() {
        return this.arrFlightTime;
    }

    public String getArrivalPoint() {
        return this.arrivalPoint;
    }

    public int getArrivalPointId() {
        return this.arrivalPointId;
    }

    public String getDeparturePoint() {
        return this.departurePoint;
    }

    public int getDeparturePointId() {
        return this.departurePointId;
    }

    public String getFlightNumber() {
        return this.flightNumber;
    }

    public String getFlightTime() {
        return this.flightTime;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public String getTransferDate() {
        return this.transferDate;
    }

    public int getTransferOrderId() {
        return this.transferOrderId;
    }

    public int getTransferServiceId() {
        return this.transferServiceId;
    }

    public String getTransferType() {
        return this.transferType;
    }

    public int getTransferTypeId() {
        return this.transferTypeId;
    }

    public String getVehicleCategory() {
        return this.vehicleCategory;
    }

    public int getVehicleCategoryId() {
        return this.vehicleCategoryId;
    }

    public void setArrFlightNumber(String arrFlightNumber) {
        this.arrFlightNumber = arrFlightNumber;
    }

    public void setArrFlightTime(String arrFlightTime) {
        this.arrFlightTime = arrFlightTime;
    }

    public void setArrivalPoint(String arrivalPoint) {
        this.arrivalPoint = arrivalPoint;
    }

    public void setArrivalPointId(int arrivalPointId) {
        this.arrivalPointId = arrivalPointId;
    }

    public void setDeparturePoint(String departurePoint) {
        this.departurePoint = departurePoint;
    }

    public void setDeparturePointId(int departurePointId) {
        this.departurePointId = departurePointId;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setFlightTime(String flightTime) {
        this.flightTime = flightTime;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTransferDate(String transferDate) {
        this.transferDate = transferDate;
    }

    public void setTransferOrderId(int transferOrderId) {
        this.transferOrderId = transferOrderId;
    }

    public void setTransferServiceId(int transferServiceId) {
        this.transferServiceId = transferServiceId;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public void setTransferTypeId(int transferTypeId) {
        this.transferTypeId = transferTypeId;
    }

    public void setVehicleCategory(String vehicleCategory) {
        this.vehicleCategory = vehicleCategory;
    }

    public void setVehicleCategoryId(int vehicleCategoryId) {
        this.vehicleCategoryId = vehicleCategoryId;
    }
}
