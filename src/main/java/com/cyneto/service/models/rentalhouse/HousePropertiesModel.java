package com.cyneto.service.models.rentalhouse;

public class HousePropertiesModel {

    public int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
