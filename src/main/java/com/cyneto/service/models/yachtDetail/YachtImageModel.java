/*
 * One yacht image, stored as a single url string.
 */
package com.cyneto.service.models.yachtDetail;

public class YachtImageModel {

    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
