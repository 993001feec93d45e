/*
 * Holds one transfer offer as plain mutable data: the strings deplat, deplon, arlat and arlon,
 * provider and vehicle details with both a display string and an int id, a price with its
 * currency, and a commission. Every field is public, and each getter and setter only reads or
 * assigns its field. Callers can use either route, and no value is checked on the way in.
 */
package com.cyneto.service.models.searchTransfer;

public class TransferSearchModel {

    /**
     * deplat, deplon, arlat and arlon are kept as strings, and nothing here parses them, so any
     * text, an empty string or null is stored as given.
     */
    public String deplat;
    public String deplon;
    public String arlat;
    public String arlon;
    public int id;
    public int maxper;
    public String currency;
    /**
     * price and agencyCommission are independent doubles. No code here derives one from the other,
     * rounds them or ties them to currency, so a caller that sets only price leaves
     * agencyCommission at 0.0.
     */
    public double price;
    public String providerLogo;
    public String providerName;
    /**
     * transferType and vehicleCategory each pair with an int id field that is set separately, and
     * nothing keeps a name and its id in step.
     */
    public String transferType;
    public int transferTypeId;
    public String vehicleCategory;
    public int vehicleCategoryId;
    public double agencyCommission;
    /**
     * roundFlg is an int rather than a boolean, so any value is accepted, and an object built
     * without setting it reads 0.
     */
    public int roundFlg;
    public int providerId;

    public double getAgencyCommission() {
        return agencyCommission;
    }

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

    public int getId() {
        return id;
    }

    public int getMaxper() {
        return maxper;
    }

    public double getPrice() {
        return price;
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

    public String getTransferType() {
        return transferType;
    }

    public int getTransferTypeId() {
        return transferTypeId;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxper(int maxper) {
        this.maxper = maxper;
    }

    public void setPrice(double price) {
        this.price = price;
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
