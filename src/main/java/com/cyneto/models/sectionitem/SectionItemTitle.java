/*
 * A list entry marked as a section heading: it implements Item, and isSection returns true. Its
 * title is fixed at construction.
 */
package com.cyneto.models.sectionitem;

public class SectionItemTitle implements Item {
    public final String title;

    public SectionItemTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean isSection() {
        return true;
    }
}
