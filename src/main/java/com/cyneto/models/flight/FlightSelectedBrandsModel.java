/*
 * Keeps the chosen price key, total price and per-person fares for the departure leg and,
 * separately, for the return leg.
 */
package com.cyneto.models.flight;

import com.cyneto.service.models.flightPriceDetail.PersonFare;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class FlightSelectedBrandsModel {

    public String selectedDeparturePriceKey;
    public String selectedReturnPriceKey;
    public double departureTotalPrice;
    public double returnTotalPrice;
    public List<PersonFare> departurePersonFares;
    public List<PersonFare> returnPersonFares;
}
