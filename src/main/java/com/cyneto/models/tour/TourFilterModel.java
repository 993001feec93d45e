/*
 * Carries the criteria of a tour search: three string lists and an integer price range, each
 * readable and writable directly or through its accessor. The lists start empty and both price
 * bounds start at 0; nothing here checks that minPrice does not exceed maxPrice.
 */
package com.cyneto.models.tour;

import java.util.ArrayList;
import java.util.List;

public class TourFilterModel {
    public List<String> locations = new ArrayList<>();
    public List<String> tourTypes = new ArrayList<>();
    public List<String> tourSaleType = new ArrayList<>();

    public int minPrice;
    public int maxPrice;

    public List<String> getLocations() {
        return locations;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public List<String> getTourSaleType() {
        return tourSaleType;
    }

    public List<String> getTourTypes() {
        return tourTypes;
    }

    /**
     * Keeps the given list by reference, so later edits by the caller change this filter too.
     */
    public void setLocations(List<String> locations) {
        this.locations = locations;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public void setTourSaleType(List<String> tourSaleType) {
        this.tourSaleType = tourSaleType;
    }

    public void setTourTypes(List<String> tourTypes) {
        this.tourTypes = tourTypes;
    }
}
