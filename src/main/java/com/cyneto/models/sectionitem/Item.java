/*
 * Common contract for list entries that report whether they are section rows.
 */
package com.cyneto.models.sectionitem;

public interface Item {
    boolean isSection();
}
