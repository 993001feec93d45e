/*
 * Pairs an airline name and code with a miles code and carries a list of airline models for
 * filtering. All of these are public fields with plain accessors.
 */
package com.cyneto.models.flight;

import com.cyneto.service.models.getAllAirlines.AirlinesModel;

import java.util.ArrayList;
import java.util.List;

public class PersonMilesModel {

    public String airlineName;
    public String airlineCode;
    public String milesCode;
    /**
     * Starts as an empty ArrayList, so getFilteredAirlinesList returns a non-null list until
     * setFilteredAirlinesList replaces it. That setter stores the given reference as is, null
     * included.
     */
    public List<AirlinesModel> filteredAirlinesList = new ArrayList<>();

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public List<AirlinesModel> getFilteredAirlinesList() {
        return filteredAirlinesList;
    }

    public String getMilesCode() {
        return milesCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public void setFilteredAirlinesList(List<AirlinesModel> filteredAirlinesList) {
        this.filteredAirlinesList = filteredAirlinesList;
    }

    public void setMilesCode(String milesCode) {
        this.milesCode = milesCode;
    }
}
