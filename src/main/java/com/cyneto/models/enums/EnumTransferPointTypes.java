/*
 * Lists the kinds of place a transfer point can be.
 */
package com.cyneto.models.enums;

public enum EnumTransferPointTypes {
    CITY, HOTEL, DESTINATION, ZONE, LANDMARK, AIRPORT
}
