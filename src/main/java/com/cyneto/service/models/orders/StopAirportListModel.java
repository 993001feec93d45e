/*
 * A type with no fields or methods; an instance holds nothing.
 */
package com.cyneto.service.models.orders;

public class StopAirportListModel {
}
