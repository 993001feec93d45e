/*
 * A rental house category held as a numeric id and a name, with plain getters and setters and no
 * checks.
 */
package com.cyneto.service.models.rentalhouse;

public class HouseCategoryDefinitionModel {

    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
