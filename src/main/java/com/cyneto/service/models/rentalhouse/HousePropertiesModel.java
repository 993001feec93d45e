package com.cyneto.service.models.rentalhouse;

public class HousePropertiesModel {

    public int id;
    /** The property's label, which the filter's property list shows. */
    public String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
