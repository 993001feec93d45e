/*
 * Lists ten product kinds as bare enum constants with no fields or methods.
 */
package com.cyneto.service.models.freshdesk;

@SuppressWarnings("unused")
public enum ProductType {

    General, Flight, Hotel, Transfer, TourDaily,
    Bus, SeaBus, Insurance, House, Yacht
}
