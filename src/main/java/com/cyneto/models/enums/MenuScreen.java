/*
 * Lists screen constants; name() returns each one exactly as it is spelled here.
 */
package com.cyneto.models.enums;

public enum MenuScreen {
    FLIGHT, HOTEL, TRANSFER, BUS, DAILYTOUR, INSURANCE, SBUS,RENTALHOUSE,YATCH
}
