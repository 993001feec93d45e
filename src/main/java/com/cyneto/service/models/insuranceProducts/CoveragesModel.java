/*
 * Describes one coverage item by name, with limits and releases held as text and an int
 * insuranceId, the same field the premium and product models carry.
 */
package com.cyneto.service.models.insuranceProducts;

public class CoveragesModel {

    public int insuranceId;
    /**
     * Held as free text, so the reader must parse any numeric limit inside it.
     */
    public String limits;
    public String name;
    public String releases;

    public int getInsuranceId() {
        return insuranceId;
    }

    public String getLimits() {
        return limits;
    }

    public String getName() {
        return name;
    }

    public String getReleases() {
        return releases;
    }

    public void setInsuranceId(int insuranceId) {
        this.insuranceId = insuranceId;
    }

    public void setLimits(String limits) {
        this.limits = limits;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReleases(String releases) {
        this.releases = releases;
    }

}
