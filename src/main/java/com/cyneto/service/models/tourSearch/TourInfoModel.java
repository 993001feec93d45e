/*
 * Summarises one tour found by a search, including its provider, location, duration, a price
 * description and a list of TourPriceModel prices. It implements Serializable, and every field is
 * public with accessors that only read or assign it.
 */
package com.cyneto.service.models.tourSearch;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, Java derives one from the class structure. Adding, removing
 * or retyping a field therefore makes instances serialized before the change fail to deserialize.
 */
public class TourInfoModel implements Serializable {

    public int tourId;
    /**
     * distance is a bare double with no unit or range enforced here, and it reads 0.0 when not
     * set.
     */
    public double distance;
    public boolean international;
    public String tourType;
    public String tourName;
    /**
     * providerOfficeId and tourProviderId are separate ints, both 0 when not set, and no link
     * between them is enforced here.
     */
    public int providerOfficeId;
    public String imageUrl;
    public String tourSaleType;
    public String tourProviderName;
    public String location;
    public String tourDescription;
    public String duration;
    public int tourProviderId;
    public String tourPriceDescription;
    /**
     * Java serialization of this object also serializes the prices list and each element. It fails
     * at runtime unless the list and every TourPriceModel in it are serializable.
     */
    public List<TourPriceModel> prices;

    public double getDistance() {
        return distance;
    }

    public String getDuration() {
        return duration;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLocation() {
        return location;
    }

    public List<TourPriceModel> getPrices() {
        return prices;
    }

    public int getProviderOfficeId() {
        return providerOfficeId;
    }

    public String getTourDescription() {
        return tourDescription;
    }

    public int getTourId() {
        return tourId;
    }

    public String getTourName() {
        return tourName;
    }

    public String getTourPriceDescription() {
        return tourPriceDescription;
    }

    public int getTourProviderId() {
        return tourProviderId;
    }

    public String getTourProviderName() {
        return tourProviderName;
    }

    public String getTourSaleType() {
        return tourSaleType;
    }

    public String getTourType() {
        return tourType;
    }

    /**
     * The boolean accessor uses the is prefix, so bean-style tools see the property as
     * international.
     */
    public boolean isInternational() {
        return international;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInternational(boolean international) {
        this.international = international;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPrices(List<TourPriceModel> prices) {
        this.prices = prices;
    }

    public void setProviderOfficeId(int providerOfficeId) {
        this.providerOfficeId = providerOfficeId;
    }

    public void setTourDescription(String tourDescription) {
        this.tourDescription = tourDescription;
    }

    public void setTourId(int tourId) {
        this.tourId = tourId;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public void setTourPriceDescription(String tourPriceDescription) {
        this.tourPriceDescription = tourPriceDescription;
    }

    public void setTourProviderId(int tourProviderId) {
        this.tourProviderId = tourProviderId;
    }

    public void setTourProviderName(String tourProviderName) {
        this.tourProviderName = tourProviderName;
    }

    public void setTourSaleType(String tourSaleType) {
        this.tourSaleType = tourSaleType;
    }

    public void setTourType(String tourType) {
        this.tourType = tourType;
    }
}
