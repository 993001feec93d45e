/*
 * Represents one checkable filter option: a display name and a checked flag, plus an airline code
 * or an airport type, depending on which constructor built it. toggleChecked flips the flag in
 * place. toString returns the name, so widgets that render items through toString show it.
 */
package com.cyneto.models.flight;

public class FilterItemsModel {


    public String name;
    public String airlineCode;
    /**
     * Stays 0, and airlineCode stays null, unless the matching constructor or setter sets it.
     */
    public int airportType;
    public boolean checked;

    public FilterItemsModel(String name, boolean checked,String airlineCode) {
        this.name = name;
        this.checked = checked;
        this.airlineCode = airlineCode;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public FilterItemsModel(String name, boolean checked,int airportType) {
        this.name = name;
        this.checked = checked;
        this.airportType = airportType;
    }

    public FilterItemsModel(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    public int getAirportType() {
        return airportType;
    }

    public void setAirportType(int airportType) {
        this.airportType = airportType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Flips the flag in place: true becomes false and false becomes true.
     */
    public void toggleChecked(){
        this.checked =! checked;
    }

    @Override
    public String toString() {
        return name;
    }
}
