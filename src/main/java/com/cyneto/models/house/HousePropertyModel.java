/*
 * Holds an int id, a String name and an int image. The accessors only read or assign them, so both
 * ints stay 0 when unset.
 */
package com.cyneto.models.house;

public class HousePropertyModel {
    public int id;
    public String name;
    public int image;

    public int getId() {
        return id;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }
}
