/*
 * Holds hotel search filter criteria: lists of hotel names, boards and star values, min/max ranges
 * for price, distance and score, and two flags. Callers build the filter through setters or direct
 * field access, and later read it back through the getters. No range or list content is checked
 * here.
 */
package com.cyneto.models.hotel;

import java.util.ArrayList;
import java.util.List;

public class HotelFilterModel {
    /**
     * The lists start empty, so a new filter returns non-null lists. They become null only if a
     * caller passes null to a setter.
     */
    public List<String> hotelList = new ArrayList<>();
    public List<String> boards = new ArrayList<>();
    public List<Integer> stars = new ArrayList<>();
    /**
     * Each min/max pair defaults to 0.0, and nothing enforces min <= max. For example, a filter
     * that only had setMaxPrice(500) called has minPrice 0.0 and maxPrice 500.0, while an
     * untouched filter has 0.0 for both bounds.
     */
    public double minPrice;
    public double maxPrice;
    public double minDistance;
    public double maxDistance;
    public double minScore;
    public double maxScore;
    /**
     * Both boolean flags default to false until set.
     */
    public boolean freeCancelation;
    public boolean availableHotel;

    public boolean isAvailableHotel() {
        return availableHotel;
    }

    public void setAvailableHotel(boolean availableHotel) {
        this.availableHotel = availableHotel;
    }

    /**
     * The getters return the stored list itself, not a copy. Adding to the returned list changes
     * this filter.
     */
    public List<String> getBoards()
    {
        return boards;
    }

    public List<String> getHotelList()
    {
        return hotelList;
    }

    public double getMaxDistance()
    {
        return maxDistance;
    }

    public double getMaxPrice()
    {
        return maxPrice;
    }

    public double getMaxScore()
    {
        return maxScore;
    }

    public double getMinDistance()
    {
        return minDistance;
    }

    public double getMinPrice()
    {
        return minPrice;
    }

    public double getMinScore()
    {
        return minScore;
    }

    public List<Integer> getStars()
    {
        return stars;
    }

    public boolean isFreeCancelation()
    {
        return freeCancelation;
    }

    /**
     * The list setters store the caller's reference, so later changes to that list show up in this
     * filter.
     */
    public void setBoards(List<String> boards)
    {
        this.boards = boards;
    }

    public void setFreeCancelation(boolean freeCancelation)
    {
        this.freeCancelation = freeCancelation;
    }

    public void setHotelList(List<String> hotelList)
    {
        this.hotelList = hotelList;
    }

    public void setMaxDistance(double maxDistance)
    {
        this.maxDistance = maxDistance;
    }

    public void setMaxPrice(double maxPrice)
    {
        this.maxPrice = maxPrice;
    }

    public void setMaxScore(double maxScore)
    {
        this.maxScore = maxScore;
    }

    public void setMinDistance(double minDistance)
    {
        this.minDistance = minDistance;
    }

    public void setMinPrice(double minPrice)
    {
        this.minPrice = minPrice;
    }

    public void setMinScore(double minScore)
    {
        this.minScore = minScore;
    }

    public void setStars(List<Integer> stars)
    {
        this.stars = stars;
    }
}
