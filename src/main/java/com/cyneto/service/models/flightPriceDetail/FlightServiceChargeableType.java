/*
 * Declares an enum with no constants, so the only value a variable of this type can hold is null.
 */
package com.cyneto.service.models.flightPriceDetail;

public enum FlightServiceChargeableType {
}
