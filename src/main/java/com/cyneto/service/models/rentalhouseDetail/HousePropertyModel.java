package com.cyneto.service.models.rentalhouseDetail;

/** One of a house's amenities as its detail lists them. */
public class HousePropertyModel {

    public int id;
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
