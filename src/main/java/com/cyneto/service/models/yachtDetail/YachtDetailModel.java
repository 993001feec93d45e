/*
 * Describes one yacht's fixed details: its identity, type, size and capacity, its location by
 * name, id and coordinates, a nested description, and lists of category and image models. Every
 * field is public and mirrored by a getter and setter that store the value unchanged, so nothing
 * here checks ids, counts or coordinates. Fields that are never set keep the Java defaults of 0,
 * 0.0, false or null.
 */
package com.cyneto.service.models.yachtDetail;

import java.util.List;

public class YachtDetailModel {

    public String address;
    /**
     * The counts are ints with no lower bound here, and a missing count reads as 0, which looks
     * the same as a yacht reported with none.
     */
    public int bathroomCount;
    public int cabinCount;
    /**
     * catalog and imageList are stored by reference and stay null until set, so loops over them
     * need a null check.
     */
    public List<YachtCategoryModel> catalog;
    public String city;
    /**
     * city and district each keep a name beside an int id, and country sits beside a code string;
     * nothing keeps a pair in step, so changing one member through its setter leaves the other as
     * it was.
     */
    public int cityId;
    public String country;
    public String countryCode;
    /**
     * This holds a single YachtDescriptionModel, separate from the plain yachtDescription string
     * below; the two are set independently and may disagree.
     */
    public YachtDescriptionModel descriptionByLang;
    public String district;
    public int districtId;
    /**
     * This is read through isDirect, following the bean naming for booleans, and it is false when
     * unset.
     */
    public boolean direct;
    public List<YachtImageModel> imageList;
    /**
     * Coordinates default to 0.0, so an object without a location reads as latitude 0 and
     * longitude 0, which is a real point, and there is no range check against ±90 or ±180.
     */
    public double latitude;
    public double longitude;
    public int maxPax;
    public String yachtDescription;
    public int yachtId;
    public String yachtName;
    public double yachtSize;
    public String yachtType;
    public int yachtTypeId;

    public String getAddress() {
        return address;
    }

    public int getBathroomCount() {
        return bathroomCount;
    }

    public int getCabinCount() {
        return cabinCount;
    }

    public List<YachtCategoryModel> getCatalog() {
        return catalog;
    }

    public String getCity() {
        return city;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public YachtDescriptionModel getDescriptionByLang() {
        return descriptionByLang;
    }

    public String getDistrict() {
        return district;
    }

    public int getDistrictId() {
        return districtId;
    }

    public boolean isDirect() {
        return direct;
    }

    public List<YachtImageModel> getImageList() {
        return imageList;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getMaxPax() {
        return maxPax;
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

    public String getYachtType() {
        return yachtType;
    }

    public int getYachtTypeId() {
        return yachtTypeId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBathroomCount(int bathroomCount) {
        this.bathroomCount = bathroomCount;
    }

    public void setCabinCount(int cabinCount) {
        this.cabinCount = cabinCount;
    }

    public void setCatalog(List<YachtCategoryModel> catalog) {
        this.catalog = catalog;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDescriptionByLang(YachtDescriptionModel descriptionByLang) {
        this.descriptionByLang = descriptionByLang;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setDirect(boolean direct) {
        this.direct = direct;
    }


    public void setImageList(List<YachtImageModel> imageList) {
        this.imageList = imageList;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMaxPax(int maxPax) {
        this.maxPax = maxPax;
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

    public void setYachtType(String yachtType) {
        this.yachtType = yachtType;
    }

    public void setYachtTypeId(int yachtTypeId) {
        this.yachtTypeId = yachtTypeId;
    }
}
