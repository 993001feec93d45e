package com.cyneto.service.models.yachtDetail;

/** One thing a yacht's catalogue lists (equipment, a service on board), by its name. */
public class YachtCategoryModel {

    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
