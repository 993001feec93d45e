/*
 * A sea bus vehicle type: an id, a name and a maxPax count, all plain fields with accessors; the
 * int fields read 0 until set.
 */
package com.cyneto.service.models.seaBusSearch;

public class SBusVehicleTypeModel {

    public int id;
    public int maxPax;
    public String name;

    public int getId() {
        return id;
    }

    public int getMaxPax() {
        return maxPax;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxPax(int maxPax) {
        this.maxPax = maxPax;
    }

    public void setName(String name) {
        this.name = name;
    }
}
