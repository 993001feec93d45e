/*
 * Holds the description of one hotel within a search result: ids, names, a date range, star
 * rating, child-age bounds, image, position, provider code, a recommendation flag and a nested
 * HotelReviewModel. Every member is a public field with a getter and setter that only read or
 * assign it, so no value is computed, validated or converted here.
 */
package com.cyneto.service.models.searchHotelsV3;

public class SearchResultHotelModel {
    /**
     * Spelled hotelid, with getHotelid and setHotelid to match, so code and any name-based field
     * mapping must use that exact spelling; HotelReviewModel.hotelId is not linked to it.
     */
    public int hotelid;
    public int hotelOfficeId;
    public String hotelName;
    public String cityName;
    public String districtName;
    /**
     * startDate and endDate are strings with no parsing or order check in this class.
     */
    public String startDate;
    public String endDate;
    public int hotelStars;
    /**
     * The child-age bounds are separate ints; nothing ensures that minChildAge does not exceed
     * maxChildAge, and both default to 0 when unset.
     */
    public int minChildAge;
    public int maxChildAge;
    public String imageUrl;
    public int ratingPoint;
    public int channelId;
    public String autocompleteId;
    /**
     * lat and lon are doubles defaulting to 0.0, so a hotel whose position was never set reads as
     * the point 0,0 rather than as missing.
     */
    public double lat;
    public double lon;
    public String providerCode;
    /**
     * The accessors use the same spelling as this field, so a rename must change all three
     * together.
     */
    public boolean recomendedHotel;
    /**
     * Null until set; readers check it before reading the score or the counts.
     */
    public HotelReviewModel hotelReviews;

    public String getAutocompleteId() {
        return autocompleteId;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getHotelName() {
        return hotelName;
    }

    public int getHotelOfficeId() {
        return hotelOfficeId;
    }

    public HotelReviewModel getHotelReviews() {
        return hotelReviews;
    }

    public int getHotelStars() {
        return hotelStars;
    }

    public int getHotelid() {
        return hotelid;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getMaxChildAge() {
        return maxChildAge;
    }

    public int getMinChildAge() {
        return minChildAge;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public int getRatingPoint() {
        return ratingPoint;
    }

    public String getStartDate() {
        return startDate;
    }

    public boolean isRecomendedHotel() {
        return recomendedHotel;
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

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setHotelOfficeId(int hotelOfficeId) {
        this.hotelOfficeId = hotelOfficeId;
    }

    public void setHotelReviews(HotelReviewModel hotelReviews) {
        this.hotelReviews = hotelReviews;
    }

    public void setHotelStars(int hotelStars) {
        this.hotelStars = hotelStars;
    }

    public void setHotelid(int hotelid) {
        this.hotelid = hotelid;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMaxChildAge(int maxChildAge) {
        this.maxChildAge = maxChildAge;
    }

    public void setMinChildAge(int minChildAge) {
        this.minChildAge = minChildAge;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public void setRatingPoint(int ratingPoint) {
        this.ratingPoint = ratingPoint;
    }

    public void setRecomendedHotel(boolean recomendedHotel) {
        this.recomendedHotel = recomendedHotel;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

}
