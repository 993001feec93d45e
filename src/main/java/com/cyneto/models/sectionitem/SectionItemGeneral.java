/*
 * Immutable section row whose title, date, image and color are strings set once in the
 * constructor, and isSection always returns true. Unlike SectionItemFlight, the color is text
 * rather than an int, and there is no isBrand.
 */
package com.cyneto.models.sectionitem;

public class SectionItemGeneral implements Item {
    public final String title;
    public final String date;
    public final String image;
    public final String color;

    public SectionItemGeneral(String title, String date, String image, String color) {

        this.title = title;
        this.date = date;
        this.image = image;
        this.color = color;
    }

    public String getColor() {
        return color;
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

    @Override
    public boolean isSection() {
        return true;
    }
}
