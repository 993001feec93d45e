/*
 * One tour image, held only as a url string.
 */
package com.cyneto.service.models.tourGetInfo;

public class TourImageModel {

    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
