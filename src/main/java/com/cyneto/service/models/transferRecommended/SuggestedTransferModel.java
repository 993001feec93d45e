/*
 * One suggested transfer as plain public fields with accessors: the from and to place names, a
 * transfer type, a vehicle category and capacity, a price with its currency and an image link.
 * None of the setters check or reshape a value.
 */
package com.cyneto.service.models.transferRecommended;

public class SuggestedTransferModel {

    public String currency;
    public String fromName;
    public String imageUrl;
    /**
     * The amount only; pair it with currency when showing it, since this class formats nothing.
     */
    public double price;
    public String toName;
    /**
     * transferType and vehicleCategory are free strings; no set of allowed values is defined here.
     */
    public String transferType;
    /**
     * An int with no bounds; it reads 0 until set.
     */
    public int vehicleCapacity;
    public String vehicleCategory;

    public String getCurrency() {
        return currency;
    }

    public String getFromName() {
        return fromName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getPrice() {
        return price;
    }

    public String getToName() {
        return toName;
    }

    public String getTransferType() {
        return transferType;
    }

    public int getVehicleCapacity() {
        return vehicleCapacity;
    }

    public String getVehicleCategory() {
        return vehicleCategory;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public void setVehicleCapacity(int vehicleCapacity) {
        this.vehicleCapacity = vehicleCapacity;
    }

    public void setVehicleCategory(String vehicleCategory) {
        this.vehicleCategory = vehicleCategory;
    }
}
