/*
 * Describes one house in a search result: identity, provider, location, size and stay limits,
 * amenities, a price total with its currency, and two nested parts, a HouseCommissionModel and a
 * list of HouseCategoriesModel. Every field is public and also reachable through a getter and
 * setter that only read or assign it, so both routes change the same state. Nothing is checked or
 * derived; a new object has 0 or 0.0 in every number, false in every flag and null in every string
 * and nested reference.
 */
package com.cyneto.service.models.rentalhouse;

import java.util.List;

public class HouseInfoModel {
    /**
     * These numeric keys sit beside the text fields houseProviderName and houseType; the class
     * does not keep each id and its name in step.
     */
    public int houseId;
    public int houseProviderId;
    public int houseTypeId;
    public String houseName;
    public String houseProviderName;
    public String houseType;
    public String houseDescription;
    public String imageUrl;
    /**
     * Latitude and longitude default to 0.0, itself a real coordinate, so a position of 0.0, 0.0
     * cannot be told from a missing one by these fields alone.
     */
    public double latitude;
    public double longitude;
    public String city;
    public String district;
    public double marketDistance;
    /**
     * This currency goes with totalPrice; commission carries its own currency field, and nothing
     * here requires the two to match.
     */
    public String currency;
    public double totalPrice;
    public int bathroomCount;
    public int bedroomCount;
    public int maxPax;
    public boolean petAllowed;
    public double airportDistance;
    public boolean askSell;
    public double seaDistance;
    public int poolType;
    /**
     * minStay and maxPax are plain ints with no bounds check, so zero or negative values pass
     * through unchanged.
     */
    public int minStay;
    public boolean hasStop;
    public boolean recommended;
    public int providerOfficeId;
    /**
     * Kept as an opaque string next to totalPrice; this class never reads or builds it.
     */
    public String housePriceKey;
    /**
     * Null until set, so reading commission figures through it throws NullPointerException until
     * setCommission or a direct assignment fills it.
     */
    public HouseCommissionModel commission;
    public List<HouseCategoriesModel> categories;

    public double getAirportDistance() {
        return airportDistance;
    }

    public int getBathroomCount() {
        return bathroomCount;
    }

    public int getBedroomCount() {
        return bedroomCount;
    }

    public List<HouseCategoriesModel> getCategories() {
        return categories;
    }

    public String getCity() {
        return city;
    }

    public HouseCommissionModel getCommission() {
        return commission;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDistrict() {
        return district;
    }

    public String getHouseDescription() {
        return houseDescription;
    }

    public int getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getHousePriceKey() {
        return housePriceKey;
    }

    public int getHouseProviderId() {
        return houseProviderId;
    }

    public String getHouseProviderName() {
        return houseProviderName;
    }

    public String getHouseType() {
        return houseType;
    }

    public int getHouseTypeId() {
        return houseTypeId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getMarketDistance() {
        return marketDistance;
    }

    public int getMaxPax() {
        return maxPax;
    }

    public int getMinStay() {
        return minStay;
    }

    public int getPoolType() {
        return poolType;
    }

    public int getProviderOfficeId() {
        return providerOfficeId;
    }

    public double getSeaDistance() {
        return seaDistance;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public boolean isAskSell() {
        return askSell;
    }

    /**
     * Accessor names follow the boolean bean pattern, so the field hasStop gives the method
     * isHasStop.
     */
    public boolean isHasStop() {
        return hasStop;
    }

    public boolean isPetAllowed() {
        return petAllowed;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public void setAirportDistance(double airportDistance) {
        this.airportDistance = airportDistance;
    }

    public void setAskSell(boolean askSell) {
        this.askSell = askSell;
    }

    public void setBathroomCount(int bathroomCount) {
        this.bathroomCount = bathroomCount;
    }

    public void setBedroomCount(int bedroomCount) {
        this.bedroomCount = bedroomCount;
    }

    /**
     * Stores the given list reference as is, so later changes to the caller's list show in
     * getCategories, and passing null clears the categories.
     */
    public void setCategories(List<HouseCategoriesModel> categories) {
        this.categories = categories;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Replaces the whole commission object by reference; edits made afterwards through the passed
     * object are seen here too.
     */
    public void setCommission(HouseCommissionModel commission) {
        this.commission = commission;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setHasStop(boolean hasStop) {
        this.hasStop = hasStop;
    }

    public void setHouseDescription(String houseDescription) {
        this.houseDescription = houseDescription;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setHousePriceKey(String housePriceKey) {
        this.housePriceKey = housePriceKey;
    }

    public void setHouseProviderId(int houseProviderId) {
        this.houseProviderId = houseProviderId;
    }

    public void setHouseProviderName(String houseProviderName) {
        this.houseProviderName = houseProviderName;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public void setHouseTypeId(int houseTypeId) {
        this.houseTypeId = houseTypeId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMarketDistance(double marketDistance) {
        this.marketDistance = marketDistance;
    }

    public void setMaxPax(int maxPax) {
        this.maxPax = maxPax;
    }

    public void setMinStay(int minStay) {
        this.minStay = minStay;
    }

    public void setPetAllowed(boolean petAllowed) {
        this.petAllowed = petAllowed;
    }

    public void setPoolType(int poolType) {
        this.poolType = poolType;
    }

    public void setProviderOfficeId(int providerOfficeId) {
        this.providerOfficeId = providerOfficeId;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public void setSeaDistance(double seaDistance) {
        this.seaDistance = seaDistance;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
