/*
 * One image of a rental house's detail, held as a single url string.
 */
package com.cyneto.service.models.rentalhouseDetail;

public class HouseImageModel {

    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
