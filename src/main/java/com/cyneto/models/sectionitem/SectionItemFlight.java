/*
 * Immutable section row for flight lists: title, date text, image string and two int colors are
 * fixed at construction. It always answers isSection with true and isBrand with false, so a flight
 * list can treat it as a section header and never as a brand entry.
 */
package com.cyneto.models.sectionitem;

public class SectionItemFlight implements ItemFlight {
    public final String title;
    public final String date;
    public final String image;
    public final int bgColor;
    public final int titleColor;

    public SectionItemFlight(String title, String date, String image, int bgColor, int titleColor) {
        this.title = title;
        this.date = date;
        this.image = image;
        this.bgColor = bgColor;
        this.titleColor = titleColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public String getDate() {
        return date;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;

    }

    @Override
    public boolean isSection() {
        return true;
    }

    @Override
    public boolean isBrand() {
        return false;
    }
}
