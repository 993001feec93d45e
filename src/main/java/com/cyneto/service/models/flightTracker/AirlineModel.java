/*
 * Holds four text values describing one airline as public fields, each with a getter and setter
 * that read or replace it directly with no checks, so null or empty strings are stored and
 * returned unchanged.
 */
package com.cyneto.service.models.flightTracker;

public class AirlineModel {

    public String airlineCode;
    /**
     * The accessors for this field and the next are named getIATACode and getICAOCode, so the
     * accessor names differ from the field names.
     */
    public String iATACode;
    public String iCAOCode;
    public String name;

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getIATACode() {
        return iATACode;
    }

    public String getICAOCode() {
        return iCAOCode;
    }

    public String getName() {
        return name;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public void setIATACode(String iATACode) {
        this.iATACode = iATACode;
    }

    public void setICAOCode(String iCAOCode) {
        this.iCAOCode = iCAOCode;
    }

    public void setName(String name) {
        this.name = name;
    }
}
