/*
 * Describes an autocomplete entry by id, name, an EnumTransferPointTypes type, destination name
 * and country name. It implements Item and always reports false from isSection, so each entry
 * counts as an ordinary item rather than a section.
 */
package com.cyneto.service.models.getTransferPointAutoComplete;

import com.cyneto.models.enums.EnumTransferPointTypes;
import com.cyneto.models.sectionitem.Item;

public class AutoCompleteTransferPoints implements Item {
    public String id;
    public String name;
    /**
     * Null until set, since an enum field gets no default constant.
     */
    public EnumTransferPointTypes type;
    public String destinationName;
    public String countryName;

    public String getCountryName() {
        return countryName;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public EnumTransferPointTypes getType() {
        return type;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(EnumTransferPointTypes type) {
        this.type = type;
    }

    @Override
    public boolean isSection() {
        return false;
    }
}
