/*
 * Describes one transfer destination as plain string fields with accessors. It implements Item, so
 * instances can be held wherever Item values are expected.
 */
package com.cyneto.models.transfer;

import com.cyneto.models.sectionitem.Item;

public class TransferDestinationModel implements Item{
    public String destinationName;
    public String transferName;
    public String transferCode;
    public String transferType;

    public String getDestinationName() {
        return destinationName;
    }

    public String getTransferCode() {
        return transferCode;
    }

    public String getTransferName() {
        return transferName;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public void setTransferCode(String transferCode) {
        this.transferCode = transferCode;
    }

    public void setTransferName(String transferName) {
        this.transferName = transferName;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    /**
     * Always reports false, so wherever Item values are split by isSection, a destination falls on
     * the non-section side.
     */
    @Override
    public boolean isSection() {
        return false;
    }
}
