/*
 * One yacht autocomplete entry: a string id, a name and an int type. It implements Item and always
 * answers false to isSection, so wherever Item is checked this entry never counts as a section.
 */
package com.cyneto.service.models.yachtAutoComplete;

import com.cyneto.models.sectionitem.Item;

public class YachtAutoCompleteModel implements Item {

    public String id;
    public String name;
    public int type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean isSection() {
        return false;
    }
}
