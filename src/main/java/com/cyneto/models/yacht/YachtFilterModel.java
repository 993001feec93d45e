/*
 * Carries the bounds of a yacht search, price as doubles and length as ints, plus a list of
 * strings, with public fields and plain accessors and no checks between the bounds.
 */
package com.cyneto.models.yacht;

import java.util.ArrayList;
import java.util.List;

public class YachtFilterModel {
    public double maxPrice;
    public double minPrice;
    public int maxLength;
    public int minLength;
    public List<String> yachtList;

    /**
     * The list starts empty rather than null, so getYachtList can be iterated at once; only
     * setYachtList can replace it, and it accepts null too.
     */
    public YachtFilterModel() {
        this.yachtList = new ArrayList<>();
    }

    public int getMaxLength() {
        return maxLength;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public int getMinLength() {
        return minLength;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public List<String> getYachtList() {
        return yachtList;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public void setYachtList( List<String> yachtList) {
        this.yachtList = yachtList;
    }
}
