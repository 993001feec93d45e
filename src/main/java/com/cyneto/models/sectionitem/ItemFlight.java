/*
 * Contract for flight list entries that report whether they are a section row and whether they are
 * a brand row.
 */
package com.cyneto.models.sectionitem;

public interface ItemFlight {
    boolean isSection();

    boolean isBrand();
}
