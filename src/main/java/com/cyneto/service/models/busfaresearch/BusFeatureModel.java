/*
 * Describes one bus feature through a description, a detail, an icon string and an integer index.
 * FareModel keeps a list of these. Nothing here sorts by featureIndex, so callers that need
 * ordering must sort the list themselves.
 */
package com.cyneto.service.models.busfaresearch;

public class BusFeatureModel {

    public String featureDescription;
    public String featureDetail;
    public String featureIcon;
    /**
     * An unset index reads as 0, so it collides with a feature whose real index is 0.
     */
    public int featureIndex;

    public String getFeatureDescription() {
        return featureDescription;
    }

    public String getFeatureDetail() {
        return featureDetail;
    }

    public String getFeatureIcon() {
        return featureIcon;
    }

    public int getFeatureIndex() {
        return featureIndex;
    }

    public void setFeatureDescription(String featureDescription) {
        this.featureDescription = featureDescription;
    }

    public void setFeatureDetail(String featureDetail) {
        this.featureDetail = featureDetail;
    }

    public void setFeatureIcon(String featureIcon) {
        this.featureIcon = featureIcon;
    }

    public void setFeatureIndex(int featureIndex) {
        this.featureIndex = featureIndex;
    }

}
