/*
 * One yacht in a search result, as public fields with plain accessors: identifiers, place, image,
 * cabin and bathroom counts, maxPax, size, price and a description. The class keeps values exactly
 * as they are set and derives nothing from them.
 */
package com.cyneto.service.models.yachtSearch;

public class YachtInfoModel {

    /**
     * A string key kept beside the int yachtId; nothing here links the two.
     */
    public String autoCompleteId;
    /**
     * bathroomCount, cabinCount and maxPax are ints with no bounds check that read 0 until set, so
     * 0 can mean either none or never filled.
     */
    public int bathroomCount;
    public int cabinCount;
    public String city;
    public String district;
    public String imageUrl;
    public int maxPax;
    /**
     * This class holds no currency, so the amount alone doesn't say which currency it is in.
     */
    public double price;
    public String yachtDescription;
    public int yachtId;
    public String yachtName;
    /**
     * A double whose unit this class doesn't state.
     */
    public double yachtSize;

    public String getAutoCompleteId() {
        return autoCompleteId;
    }

    public int getBathroomCount() {
        return bathroomCount;
    }

    public int getCabinCount() {
        return cabinCount;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getMaxPax() {
        return maxPax;
    }

    public double getPrice() {
        return price;
    }

    public String getYachtDescription() {
        return yachtDescription;
    }

    public int getYachtId() {
        return yachtId;
    }

    public String getYachtName() {
        return yachtName;
    }

    public double getYachtSize() {
        return yachtSize;
    }

    public void setAutoCompleteId(String autoCompleteId) {
        this.autoCompleteId = autoCompleteId;
    }

    public void setBathroomCount(int bathroomCount) {
        this.bathroomCount = bathroomCount;
    }

    public void setCabinCount(int cabinCount) {
        this.cabinCount = cabinCount;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMaxPax(int maxPax) {
        this.maxPax = maxPax;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setYachtDescription(String yachtDescription) {
        this.yachtDescription = yachtDescription;
    }

    public void setYachtId(int yachtId) {
        this.yachtId = yachtId;
    }

    public void setYachtName(String yachtName) {
        this.yachtName = yachtName;
    }

    public void setYachtSize(double yachtSize) {
        this.yachtSize = yachtSize;
    }
}
