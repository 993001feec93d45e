/*
 * A type with no fields or methods, so an instance carries no search data.
 */
package com.cyneto.service.models.searchHotelsV3;

public class GetNearbyHotelsSearch {
}
