/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.cyneto.service.models.flightPriceDetail;

public class FlightLegStopAirportModel {
}
