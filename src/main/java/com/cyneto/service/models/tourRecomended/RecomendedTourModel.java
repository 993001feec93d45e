/*
 * Describes one recommended tour as flat mutable data: identifiers, name, description, image,
 * location strings, a price with currency, and a start and end date. Each getter and setter only
 * reads or writes its public field, with no checking or conversion.
 */
package com.cyneto.service.models.tourRecomended;

public class RecomendedTourModel {

    public String imageUrl;
    /**
     * price is a double, with its currency held separately in currency, and it reads 0.0 if never
     * set.
     */
    public double price;
    /**
     * The tour is identified in two ways, an int tourId and a String tourKey, which are set
     * independently. Nothing here requires both or checks that they agree.
     */
    public int tourId;
    public String tourKey;
    public String tourName;
    public String currency;
    public String district;
    public String city;
    /**
     * startDate and endDate are plain strings with no parsing or ordering check, so an end before
     * the start, or any format, is stored as given.
     */
    public String startDate;
    public String endDate;
    public String tourDescription;
    public String tourSaleType;
    public String tourType;

    public String getCity() {
        return city;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDistrict() {
        return district;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getPrice() {
        return price;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTourDescription() {
        return tourDescription;
    }

    public int getTourId() {
        return tourId;
    }

    public String getTourKey() {
        return tourKey;
    }

    public String getTourName() {
        return tourName;
    }

    public String getTourSaleType() {
        return tourSaleType;
    }

    public String getTourType() {
        return tourType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTourDescription(String tourDescription) {
        this.tourDescription = tourDescription;
    }

    public void setTourId(int tourId) {
        this.tourId = tourId;
    }

    public void setTourKey(String tourKey) {
        this.tourKey = tourKey;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public void setTourSaleType(String tourSaleType) {
        this.tourSaleType = tourSaleType;
    }

    public void setTourType(String tourType) {
        this.tourType = tourType;
    }
}
