/*
 * Plain data holder with a list of strings, a list of integers, a minimum and a maximum price as
 * doubles, and two boolean flags. Every field is public, so callers may read or write it directly
 * or through the matching getter and setter, which only return or assign it.
 */
package com.cyneto.models.house;

import java.util.ArrayList;
import java.util.List;

public class HouseFilterModel {
    public List<String> houseList;
    public List<Integer> housePropertyList;

    public double minPrice;
    public double maxPrice;

    public boolean availableHouse;
    public boolean saleableHouse;


    /**
     * Starts both lists empty rather than null, so getHouseList and getHousePropertyList return a
     * usable list until a setter replaces it.
     */
    public HouseFilterModel() {
        houseList = new ArrayList<>();
        housePropertyList = new ArrayList<>();
    }

    public List<String> getHouseList() {
        return houseList;
    }

    public List<Integer> getHousePropertyList() {
        return housePropertyList;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public boolean isAvailableHouse() {
        return availableHouse;
    }

    public boolean isSaleableHouse() {
        return saleableHouse;
    }

    public void setAvailableHouse(boolean availableHouse) {
        this.availableHouse = availableHouse;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up here;
     * passing null replaces the empty default.
     */
    public void setHouseList(List<String> houseList) {
        this.houseList = houseList;
    }

    public void setHousePropertyList(List<Integer> housePropertyList) {
        this.housePropertyList = housePropertyList;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public void setSaleableHouse(boolean saleableHouse) {
        this.saleableHouse = saleableHouse;
    }

}
