/*
 * Collects a flight search and booking selection: passenger counts by type, dates, airports,
 * chosen brands, order id, passengers and itinerary ids. Defaults give one adult, zero for every
 * other count, empty date strings, and a non-null list and brand model.
 */
package com.cyneto.models.flight;

import com.cyneto.service.models.getAirportList.AirportsModel;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class FlightUserSelectionModel {

    public int adultCount = 1, childCount,studentCount,youngCount,militaryCount,olderCount, infantCount;

    public String fromDate = "";
    public String toDate = "";

    public AirportsModel fromDestination;
    public AirportsModel toDestination;

    public FlightSelectedBrandsModel flightSelectedBrandsModel = new FlightSelectedBrandsModel();

    public int orderId;
    public List<PassengerSelectModel> flightPassengers = new ArrayList<>();

    public String departureItineraryId;
    public String returnItineraryId;
}
