/*
 * Groups one direction of a trip: its itinerary id, list of legs, provider key and fare rule
 * sections, plus two boolean flags. FlightPriceDetailResponseModel uses this same type for both
 * its departure and its return side. Fields are public and the accessors assign or return them
 * directly.
 */
package com.cyneto.service.models.flightPriceDetail;

import java.util.List;

public class DepartureReturnFlightModel {

    public String itineraryId;
    /**
     * Stored by reference; an empty or null list is kept as given.
     */
    public List<FlightLegModel> legs;
    public String providerKey;
    public List<FareRuleSectionType> rules;
    public boolean showHajUmrahInfo;
    /**
     * The explicit false matches the Java default for a boolean field, so dropping the initializer
     * would not change behaviour.
     */
    public boolean charter = false;

    public String getItineraryId() {
        return itineraryId;
    }

    public List<FlightLegModel> getLegs() {
        return legs;
    }

    public String getProviderKey() {
        return providerKey;
    }

    public List<FareRuleSectionType> getRules() {
        return rules;
    }

    public boolean isCharter() {
        return charter;
    }

    public boolean isShowHajUmrahInfo() {
        return showHajUmrahInfo;
    }

    public void setCharter(boolean charter) {
        this.charter = charter;
    }

    public void setItineraryId(String itineraryId) {
        this.itineraryId = itineraryId;
    }

    public void setLegs(List<FlightLegModel> legs) {
        this.legs = legs;
    }

    public void setProviderKey(String providerKey) {
        this.providerKey = providerKey;
    }

    public void setRules(List<FareRuleSectionType> rules) {
        this.rules = rules;
    }

    public void setShowHajUmrahInfo(boolean showHajUmrahInfo) {
        this.showHajUmrahInfo = showHajUmrahInfo;
    }
}
