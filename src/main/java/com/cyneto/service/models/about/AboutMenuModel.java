/*
 * Groups a list of about-menu entries under a header, an image string and a key, with a sort
 * position for the menu itself.
 */
package com.cyneto.service.models.about;

import java.util.List;

public class AboutMenuModel {

    public String header;
    public String image;
    /**
     * Starts as null, unlike the yacht filter's list, so readers must check it before iterating;
     * the setter stores the caller's list itself, not a copy.
     */
    public List<AboutMenuItemModel> items;
    public String key;
    public int sortOrder;

    public String getHeader() {
        return header;
    }

    public String getImage() {
        return image;
    }

    public List<AboutMenuItemModel> getItems() {
        return items;
    }

    public String getKey() {
        return key;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setItems(List<AboutMenuItemModel> items) {
        this.items = items;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
