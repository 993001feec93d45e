/*
 * Pairs a brand's id and name with a list of title strings; fields are public and the accessors
 * neither copy nor validate.
 */
package com.cyneto.service.models.flightPriceDetail;

import java.util.List;

public class BrandModel {

    public String brandId;
    public String brandName;
    /**
     * Held by reference, so later changes to the list passed in show through getTitles().
     */
    public List<String> titles;

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public List<String> getTitles() {
        return titles;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }
}
