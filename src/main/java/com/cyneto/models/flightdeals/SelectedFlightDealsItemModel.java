/*
 * Holds display data for one flight-deal entry: route text, date, airport name and code, price and
 * free seat count. Each is a public field with a plain getter and setter.
 */
package com.cyneto.models.flightdeals;

public class SelectedFlightDealsItemModel {
    public String fromToCity;
    public String flightDate;
    public String airportName;
    public String airportCode;
    /**
     * The price is a string rather than a number, so it is stored and returned exactly as given,
     * with no rounding, parsing or currency handling here.
     */
    public String price;
    /**
     * Defaults to 0 when never set, which reads the same as a deal with no free seats.
     */
    public int freeSeats;

    public String getAirportCode() {
        return airportCode;
    }

    public String getAirportName() {
        return airportName;
    }

    public String getFlightDate() {
        return flightDate;
    }

    public int getFreeSeats() {
        return freeSeats;
    }

    public String getFromToCity() {
        return fromToCity;
    }

    public String getPrice() {
        return price;
    }

    public void setAirportCode(String airportCode) {
        this.airportCode = airportCode;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    public void setFreeSeats(int freeSeats) {
        this.freeSeats = freeSeats;
    }

    public void setFromToCity(String fromToCity) {
        this.fromToCity = fromToCity;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
