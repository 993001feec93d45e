/*
 * Collects what the user picked for a transfer booking: origin and destination, arrival and
 * departure leg details, dates, passengers and the transfer type. It only stores references, so
 * the nested destination and detail objects are shared with whoever set them, and changing them
 * elsewhere changes this selection too. Every reference field except the passenger list stays null
 * until its setter is called or it is assigned directly.
 */
package com.cyneto.models.transfer;

import com.cyneto.models.enums.EnumTransferType;
import com.cyneto.models.flight.PassengerSelectModel;

import java.util.ArrayList;
import java.util.List;

public class TransferUserSelectionModel {
    public TransferDestinationModel fromDestination;
    public TransferDestinationModel toDestination;

    public TransferDetailInfoModel arrivalInfo;
    public TransferDetailInfoModel departureInfo;

    public String fromDate;
    public String toDate;

    /**
     * Begins as an empty list so passengers can be added right away; the getter returns this same
     * list and the setter replaces it by reference.
     */
    public List<PassengerSelectModel> selectedPassengersList = new ArrayList<>();

    /**
     * Null until set. Code that switches on it must set it first, because a switch on a null enum
     * value throws NullPointerException.
     */
    public EnumTransferType transferType;

    public TransferDetailInfoModel getArrivalInfo() {
        return arrivalInfo;
    }

    public TransferDetailInfoModel getDepartureInfo() {
        return departureInfo;
    }

    public String getFromDate() {
        return fromDate;
    }

    public TransferDestinationModel getFromDestination() {
        return fromDestination;
    }

    public List<PassengerSelectModel> getSelectedPassengersList() {
        return selectedPassengersList;
    }

    public String getToDate() {
        return toDate;
    }

    public TransferDestinationModel getToDestination() {
        return toDestination;
    }

    public EnumTransferType getTransferType() {
        return transferType;
    }

    public void setArrivalInfo(TransferDetailInfoModel arrivalInfo) {
        this.arrivalInfo = arrivalInfo;
    }

    public void setDepartureInfo(TransferDetailInfoModel departureInfo) {
        this.departureInfo = departureInfo;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setFromDestination(TransferDestinationModel fromDestination) {
        this.fromDestination = fromDestination;
    }

    public void setSelectedPassengersList(List<PassengerSelectModel> selectedPassengersList) {
        this.selectedPassengersList = selectedPassengersList;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setToDestination(TransferDestinationModel toDestination) {
        this.toDestination = toDestination;
    }

    public void setTransferType(EnumTransferType transferType) {
        this.transferType = transferType;
    }
}
