/*
 * One rental house in a by-country listing, kept as public fields with plain accessors:
 * identifiers, place names, map coordinates, a price and an image link. Nothing here validates or
 * converts the values; whatever fills the object decides them.
 */
package com.cyneto.service.models.rentalhouse;

public class RentalHouseByCountryModel {

    /**
     * Read through isAskSell, the boolean getter form, not getAskSell; it is false when never set.
     */
    public boolean askSell;
    /**
     * A string key, separate from the int id below; nothing in this class links the two.
     */
    public String autoCompleteId;
    public String cityName;
    public String currency;
    public String districtName;
    public int id;
    public String imageUrl;
    /**
     * Latitude and longitude default to 0.0 when unset, which is a real point, so from these
     * fields alone an unset house can't be told from one placed at that spot.
     */
    public double latitude;
    public double longitude;
    public String name;
    /**
     * The amount alone; its currency sits in the currency field.
     */
    public double price;
    public int providerId;

    public String getAutoCompleteId() {
        return autoCompleteId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCurrency() {
        return currency;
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

    public double getPrice() {
        return price;
    }

    public int getProviderId() {
        return providerId;
    }

    public boolean isAskSell() {
        return askSell;
    }

    public void setAskSell(boolean askSell) {
        this.askSell = askSell;
    }

    public void setAutoCompleteId(String autoCompleteId) {
        this.autoCompleteId = autoCompleteId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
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

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }
}
