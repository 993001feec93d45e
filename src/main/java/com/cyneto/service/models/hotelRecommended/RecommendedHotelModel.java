/*
 * Describes one recommended hotel: names, image location, star count, channel and provider
 * identifiers, and a price with its currency. Each field is public and mirrored by a getter and
 * setter that read or replace it directly, with no validation or conversion.
 */
package com.cyneto.service.models.hotelRecommended;

public class RecommendedHotelModel {

    public String autocompleteId;
    /**
     * channelId and starNumber are primitive ints, so either one reads 0 when never set.
     */
    public int channelId;
    public String currency;
    public String districtName;
    public String hotelName;
    public String imageUrl;
    /**
     * The price pairs with the currency string and carries no unit of its own. Binary doubles
     * cannot hold amounts like 0.1 exactly, so sums may drift slightly.
     */
    public double price;
    public String providerCode;
    public String roomName;
    public int starNumber;


    public String getAutocompleteId() {
        return autocompleteId;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getPrice() {
        return price;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getStarNumber() {
        return starNumber;
    }

    public void setAutocompleteId(String autocompleteId) {
        this.autocompleteId = autocompleteId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setStarNumber(int starNumber) {
        this.starNumber = starNumber;
    }

}
