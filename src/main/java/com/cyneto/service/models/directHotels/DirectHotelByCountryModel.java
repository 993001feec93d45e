/*
 * Describes a hotel: int id, office id and star count, String name, autocomplete id, city,
 * district and image URL, and a latitude and longitude. Every field is public, with accessors that
 * only read or assign it, so nothing is validated.
 */
package com.cyneto.service.models.directHotels;

public class DirectHotelByCountryModel {
    public int id;
    public String name;
    public String autoCompleteId;
    public int officeId;
    /**
     * Not range-checked, so any int can be stored; unset is 0.
     */
    public int stars;
    public String cityName;
    public String districtName;
    public String imageUrl;
    /**
     * Coordinates default to 0.0 when unset, which cannot be told apart from a real 0 coordinate.
     */
    public double latitude;
    public double longitude;

    public String getAutoCompleteId() {
        return autoCompleteId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public int getId() {
        return id;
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

    public String getName() {
        return name;
    }

    public int getOfficeId() {
        return officeId;
    }

    public int getStars() {
        return stars;
    }

    public void setAutoCompleteId(String autoCompleteId) {
        this.autoCompleteId = autoCompleteId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setId(int id) {
        this.id = id;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setOfficeId(int officeId) {
        this.officeId = officeId;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }
}
