/*
 * Holds four text values for one airline as public fields with plain getters and setters that
 * neither check nor change them. It differs from the flight tracker's airline type by having mile
 * and short names instead of IATA and ICAO codes.
 */
package com.cyneto.service.models.getAllAirlines;

public class AirlinesModel {

    public String airlineCode;
    /**
     * Stored as given; an unset value stays null.
     */
    public String mileName;
    public String name;
    public String shortName;

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getMileName() {
        return mileName;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public void setMileName(String mileName) {
        this.mileName = mileName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
