/*
 * Groups five free-text sections of a yacht description, each a String kept exactly as set, so any
 * of them may be null or empty and readers must handle both.
 */
package com.cyneto.service.models.yachtDetail;

public class YachtDescriptionModel {

    /**
     * The sections are independent: setting one leaves the others untouched, and none is trimmed
     * or length-checked.
     */
    public String alternativeInfo;
    public String cancelInfo;
    public String importantInfo;
    public String information;
    public String servicesInfo;

    public String getAlternativeInfo() {
        return alternativeInfo;
    }

    public String getCancelInfo() {
        return cancelInfo;
    }

    public String getImportantInfo() {
        return importantInfo;
    }

    public String getInformation() {
        return information;
    }

    public String getServicesInfo() {
        return servicesInfo;
    }

    public void setAlternativeInfo(String alternativeInfo) {
        this.alternativeInfo = alternativeInfo;
    }

    public void setCancelInfo(String cancelInfo) {
        this.cancelInfo = cancelInfo;
    }

    public void setImportantInfo(String importantInfo) {
        this.importantInfo = importantInfo;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public void setServicesInfo(String servicesInfo) {
        this.servicesInfo = servicesInfo;
    }
}
