/*
 * Pairs an int icon value with a title string; both are public with plain getters and setters and
 * start at 0 and null.
 */
package com.cyneto.models.ido;

public class SBusImageInfoModel {
    public int infoIcon;
    public String infoTitle;

    public int getInfoIcon() {
        return infoIcon;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoIcon(int infoIcon) {
        this.infoIcon = infoIcon;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }
}
