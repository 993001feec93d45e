/*
 * Holds one entry of an about menu: a header, a block of HTML kept as a raw string, and a sort
 * position.
 */
package com.cyneto.service.models.about;

public class AboutMenuItemModel {

    public String header;
    public String html;
    /**
     * Defaults to 0 when unset; nothing here orders items by it.
     */
    public int sortOrder;

    public String getHeader() {
        return header;
    }

    public String getHtml() {
        return html;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
