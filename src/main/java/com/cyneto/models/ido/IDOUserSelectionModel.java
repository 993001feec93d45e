/*
 * Holds one selection: from and to date strings, fare, seat and price-detail keys, a guid, a
 * pay-on-provider flag, price details for each direction, a vehicle number and index, a vehicle
 * type id and name, and two passenger lists. The constructor starts both lists empty, and every
 * other field starts at the Java default (null, 0 or false) until it is set. Getters and setters
 * only read or assign the fields, which are also public, so the same state can be changed in two
 * ways.
 */
package com.cyneto.models.ido;

import com.cyneto.models.flight.PassengerSelectModel;
import com.cyneto.service.models.sBusDetail.SBusPriceDetailModel;

import java.util.ArrayList;
import java.util.List;

public class IDOUserSelectionModel {
    public String fromDate;
    /**
     * toDate, returnFareKey and returnPriceDetail stay null until set, so code that reads the
     * return side must handle null.
     */
    public String toDate;
    public String departureFareKey;
    public String returnFareKey;
    public String seatKey;
    public String priceDetailKey;

    public String guid;
    public boolean payOnProvider;

    /**
     * Held by reference, so changes made elsewhere to the same SBusPriceDetailModel object are
     * visible through these fields.
     */
    public SBusPriceDetailModel departurePriceDetail;
    public SBusPriceDetailModel returnPriceDetail;

    /**
     * Both default to 0, and an index of 0 can also mean the first position, so a 0 alone cannot
     * tell an unset index from a chosen first entry.
     */
    public int selectedVehicleNumber;
    public int selectedVehicleIndex;

    /**
     * The two lists are separate; nothing in this class copies entries from one into the other or
     * keeps them in step.
     */
    public List<PassengerSelectModel> selectedPassengersList;
    public List<PassengerSelectModel> passengersListWithVehicle;

    public int vehicleTypeId;
    public String vehicleTypeName;


    /**
     * Lists start empty, so both list getters return non-null until a setter stores null.
     */
    public IDOUserSelectionModel() {
        selectedPassengersList = new ArrayList<>();
        passengersListWithVehicle = new ArrayList<>();
    }

    public String getDepartureFareKey() {
        return departureFareKey;
    }

    public SBusPriceDetailModel getDeparturePriceDetail() {
        return departurePriceDetail;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getGuid() {
        return guid;
    }

    public List<PassengerSelectModel> getPassengersListWithVehicle() {
        return passengersListWithVehicle;
    }

    public String getPriceDetailKey() {
        return priceDetailKey;
    }

    public String getReturnFareKey() {
        return returnFareKey;
    }

    public SBusPriceDetailModel getReturnPriceDetail() {
        return returnPriceDetail;
    }

    public String getSeatKey() {
        return seatKey;
    }

    public List<PassengerSelectModel> getSelectedPassengersList() {
        return selectedPassengersList;
    }

    public int getSelectedVehicleIndex() {
        return selectedVehicleIndex;
    }

    public int getSelectedVehicleNumber() {
        return selectedVehicleNumber;
    }

    public String getToDate() {
        return toDate;
    }

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public boolean isPayOnProvider() {
        return payOnProvider;
    }

    public void setDepartureFareKey(String departureFareKey) {
        this.departureFareKey = departureFareKey;
    }

    public void setDeparturePriceDetail(SBusPriceDetailModel departurePriceDetail) {
        this.departurePriceDetail = departurePriceDetail;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * Stores the given list itself, not a copy, so the caller and this model then share it; the
     * same holds for setSelectedPassengersList.
     */
    public void setPassengersListWithVehicle(List<PassengerSelectModel> passengersListWithVehicle) {
        this.passengersListWithVehicle = passengersListWithVehicle;
    }

    public void setPayOnProvider(boolean payOnProvider) {
        this.payOnProvider = payOnProvider;
    }

    public void setPriceDetailKey(String priceDetailKey) {
        this.priceDetailKey = priceDetailKey;
    }

    public void setReturnFareKey(String returnFareKey) {
        this.returnFareKey = returnFareKey;
    }

    public void setReturnPriceDetail(SBusPriceDetailModel returnPriceDetail) {
        this.returnPriceDetail = returnPriceDetail;
    }

    public void setSeatKey(String seatKey) {
        this.seatKey = seatKey;
    }

    public void setSelectedPassengersList(List<PassengerSelectModel> selectedPassengersList) {
        this.selectedPassengersList = selectedPassengersList;
    }

    public void setSelectedVehicleIndex(int selectedVehicleIndex) {
        this.selectedVehicleIndex = selectedVehicleIndex;
    }

    public void setSelectedVehicleNumber(int selectedVehicleNumber) {
        this.selectedVehicleNumber = selectedVehicleNumber;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setVehicleTypeId(int vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }
}
