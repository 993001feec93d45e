/*
 * Holds a GetNearbyHotelsSearch object alongside a list of GetNearbyHotelsList entries; both are
 * null until set, and the list reference is stored as given rather than copied.
 */
package com.cyneto.service.models.searchHotelsV3;

import java.util.List;

public class GetNearbyHotelsResult {
    public GetNearbyHotelsSearch search;
    public List<GetNearbyHotelsList> hotels;

    public List<GetNearbyHotelsList> getHotels() {
        return hotels;
    }

    public GetNearbyHotelsSearch getSearch() {
        return search;
    }

    public void setHotels(List<GetNearbyHotelsList> hotels) {
        this.hotels = hotels;
    }

    public void setSearch(GetNearbyHotelsSearch search) {
        this.search = search;
    }
}
