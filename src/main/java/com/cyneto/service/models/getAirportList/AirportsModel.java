/*
 * Describes an airport entry: codes, names, city and country, a distance, a near-by flag and a
 * selected airport code. It implements Item, always answering false from isSection. It also
 * implements Cloneable, and clone returns a field-by-field copy typed as AirportsModel.
 */
package com.cyneto.service.models.getAirportList;

import com.cyneto.models.sectionitem.Item;

public class AirportsModel implements Item, Cloneable {
    public String id;
    public String airportCode;
    public String airportName;
    public String cityName;
    public String countryCode;
    public String countryName;
    /**
     * A primitive double, so an entry without a distance reads as 0.0.
     */
    public double distance;
    /**
     * Defaults to false when not set.
     */
    public boolean nearByAirport;
    /**
     * Stored separately from airportCode; nothing here keeps the two in agreement.
     */
    public String selectedAirportCode;

    public String getAirportCode() {
        return airportCode;
    }

    public String getAirportName() {
        return airportName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public double getDistance() {
        return distance;
    }

    public String getId() {
        return id;
    }

    public boolean isNearByAirport() {
        return nearByAirport;
    }

    public String getSelectedAirportCode() {
        return selectedAirportCode;
    }

    public void setAirportCode(String airportCode) {
        this.airportCode = airportCode;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNearByAirport(boolean nearByAirport) {
        this.nearByAirport = nearByAirport;
    }

    public void setSelectedAirportCode(String selectedAirportCode) {
        this.selectedAirportCode = selectedAirportCode;
    }

    @Override
    public AirportsModel clone() {
        try {
            // Object.clone copies each field. Every field is a String or a primitive, so assigning
            // a new value on the copy leaves the original unchanged.
            return (AirportsModel) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because the class implements Cloneable; the checked exception is
            // turned into an AssertionError so that clone need not declare it.
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean isSection() {
        // Every airport entry is reported as a non-section item.
        return false;
    }
}
