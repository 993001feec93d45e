/*
 * Wraps a single image URL string with a getter and setter; it is null until set.
 */
package com.cyneto.service.models.getHotelDetail;

public class HotelDetailsHotelImages {
    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
