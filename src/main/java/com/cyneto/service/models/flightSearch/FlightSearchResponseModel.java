/*
 * Holds separate lists of departure and return Flight objects. A nested Response that extends
 * ErrorModel wraps this holder and carries it as its result.
 */
package com.cyneto.service.models.flightSearch;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class FlightSearchResponseModel {
    public List<Flight> departureFlights;
    /**
     * Kept apart from departureFlights; it is null if never set, which differs from an empty list.
     */
    public List<Flight> returnFlights;

    public List<Flight> getDepartureFlights() {
        return departureFlights;
    }

    public List<Flight> getReturnFlights() {
        return returnFlights;
    }

    public void setDepartureFlights(List<Flight> departureFlights) {
        this.departureFlights = departureFlights;
    }

    public void setReturnFlights(List<Flight> returnFlights) {
        this.returnFlights = returnFlights;
    }

    /**
     * Nested, so the wrapper type reads as FlightSearchResponseModel.Response; its result stays
     * null until set.
     */
    public static class Response extends ErrorModel {
        public FlightSearchResponseModel result;

        public FlightSearchResponseModel getResult() {
            return result;
        }

        public void setResult(FlightSearchResponseModel result) {
            this.result = result;
        }
    }
}
