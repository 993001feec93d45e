/*
 * Describes one transfer offer: provider and vehicle details, a price with its currency and agency
 * commission, the string fields arlat, arlon, deplat and deplon, and int and enum fields such as
 * maxper, roundFlg and transferType. It has no behaviour beyond getters and setters over public
 * fields, so nothing here validates the values or relates them to one another.
 */
package com.cyneto.service.models.getTransferSearchDetail;

import com.cyneto.models.enums.EnumTransferType;

public class TransferSearchDetailItineraryModel {

    /**
     * Kept as a double beside price with no link between them here; any sum or share must be
     * worked out by the caller, and double arithmetic can show rounding, as 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    public double agencyCommission;
    /**
     * These four values are strings, not numbers, so any numeric use needs parsing first, and a
     * null or malformed value passes through untouched.
     */
    public String arlat;
    public String arlon;
    /**
     * Stored separately from price; nothing here ties the amount to this code.
     */
    public String currency;
    public String deplat;
    public String deplon;
    public int maxper;
    public int officeId;
    public double price;
    public int priceId;
    public int providerId;
    public String providerLogo;
    public String providerName;
    /**
     * Stored as an int with no range check.
     */
    public int roundFlg;
    /**
     * Null until set, and a Java switch on a null enum throws NullPointerException, so callers
     * must check it first.
     */
    public EnumTransferType transferType;
    public String vehicleCategory;
    public int vehicleCategoryId;

    public double getAgencyCommission() { return agencyCommission; }

    public String getArlat() {
        return arlat;
    }

    public String getArlon() {
        return arlon;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDeplat() {
        return deplat;
    }

    public String getDeplon() {
        return deplon;
    }

    public int getMaxper() {
        return maxper;
    }

    public int getOfficeId() { return officeId; }

    public double getPrice() {
        return price;
    }

    public int getPriceId() {
        return priceId;
    }

    public int getProviderId() {
        return providerId;
    }

    public String getProviderLogo() {
        return providerLogo;
    }

    public String getProviderName() {
        return providerName;
    }

    public int getRoundFlg() {
        return roundFlg;
    }

    public EnumTransferType getTransferType() {
        return transferType;
    }

    public String getVehicleCategory() {
        return vehicleCategory;
    }

    public int getVehicleCategoryId() {
        return vehicleCategoryId;
    }

    public void setAgencyCommission(double agencyCommission) {
        this.agencyCommission = agencyCommission;
    }

    public void setArlat(String arlat) {
        this.arlat = arlat;
    }

    public void setArlon(String arlon) {
        this.arlon = arlon;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDeplat(String deplat) {
        this.deplat = deplat;
    }

    public void setDeplon(String deplon) {
        this.deplon = deplon;
    }

    public void setMaxper(int maxper) {
        this.maxper = maxper;
    }

    public void setOfficeId(int officeId) {
        this.officeId = officeId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceId(int priceId) {
        this.priceId = priceId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setProviderLogo(String providerLogo) {
        this.providerLogo = providerLogo;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setRoundFlg(int roundFlg) {
        this.roundFlg = roundFlg;
    }

    public void setTransferType(EnumTransferType transferType) {
        this.transferType = transferType;
    }

    public void setVehicleCategory(String vehicleCategory) {
        this.vehicleCategory = vehicleCategory;
    }

    public void setVehicleCategoryId(int vehicleCategoryId) {
        this.vehicleCategoryId = vehicleCategoryId;
    }
}
