/*
 * Groups the field rules for one type string, pairing that type with a list of FieldRestriction
 * entries; the list is stored and returned by reference with no copying.
 */
package com.cyneto.service.models.flightPriceDetail;

import java.util.List;

public class PersonFieldRestriction {

    public List<FieldRestriction> fieldRestrictions;
    public String type;

    public List<FieldRestriction> getFieldRestrictions() {
        return fieldRestrictions;
    }

    public String getType() {
        return type;
    }

    public void setFieldRestrictions(List<FieldRestriction> fieldRestrictions) {
        this.fieldRestrictions = fieldRestrictions;
    }

    public void setType(String type) {
        this.type = type;
    }
}
