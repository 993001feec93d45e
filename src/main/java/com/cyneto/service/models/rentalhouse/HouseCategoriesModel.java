/*
 * Pairs one category definition with its list of property entries; HouseInfoModel and
 * HouseSearchResponseModel both hold lists of this type.
 */
package com.cyneto.service.models.rentalhouse;

import java.util.List;

public class HouseCategoriesModel {
    public HouseCategoryDefinitionModel categoryDefinition;
    public List<HousePropertiesModel> properties;

    public HouseCategoryDefinitionModel getCategoryDefinition() {
        return categoryDefinition;
    }

    public List<HousePropertiesModel> getProperties() {
        return properties;
    }

    public void setCategoryDefinition(HouseCategoryDefinitionModel categoryDefinition) {
        this.categoryDefinition = categoryDefinition;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through
     * getProperties.
     */
    public void setProperties(List<HousePropertiesModel> properties) {
        this.properties = properties;
    }
}
