/*
 * Holds one airline's check-in link entry with language, airline code and name, check-in URL and
 * an hour value, exposed as public fields with plain accessors.
 */
package com.cyneto.service.models.checkinLinks;

public class AirlineCheckinURLModel {
    public String language;
    public String airlineCode;
    public String airlineName;
    /**
     * Kept as a plain string, not parsed or validated.
     */
    public String checkinURL;
    /**
     * Defaults to 0 when unset, and no range is checked here.
     */
    public int startHour;

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public String getCheckinURL() {
        return checkinURL;
    }

    public String getLanguage() {
        return language;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public void setCheckinURL(String checkinURL) {
        this.checkinURL = checkinURL;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }
}
