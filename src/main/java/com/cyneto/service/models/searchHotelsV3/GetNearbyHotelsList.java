/*
 * One hotel of a nearby-hotels result; despite the class name it holds a single entry, not a list.
 * Its public fields and plain accessors carry the hotel's names, location, distance, stars and
 * image path, with no checks or conversions.
 */
package com.cyneto.service.models.searchHotelsV3;

public class GetNearbyHotelsList {

    public String autocompleteId;
    public int channelId;
    public String cityName;
    /**
     * A plain double; the unit and the point it is measured from are decided by whatever fills it,
     * not here.
     */
    public double distance;
    public String districtName;
    public String hotelName;
    public String imagePath;
    /**
     * lat and lon read 0.0 until set, so a missing position looks like a real coordinate.
     */
    public double lat;
    public double lon;
    /**
     * This and autocompleteId are two string identifiers kept side by side; nothing here ties one
     * to the other.
     */
    public String providerHotelCode;
    /**
     * An int with no range check, so any value, negative included, is stored as given.
     */
    public int stars;

    public String getAutocompleteId() {
        return autocompleteId;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getCityName() {
        return cityName;
    }

    public double getDistance() {
        return distance;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getProviderHotelCode() {
        return providerHotelCode;
    }

    public int getStars() {
        return stars;
    }

    public void setAutocompleteId(String autocompleteId) {
        this.autocompleteId = autocompleteId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setProviderHotelCode(String providerHotelCode) {
        this.providerHotelCode = providerHotelCode;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }
}
