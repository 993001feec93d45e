/*
 * Forms the body of a hotel search result: the search parameters, the list of hotel entries, a
 * closed-hotel record and an installment number. Each SearchResultHotelsModel entry can carry its
 * own hotelClosed as well, so this top-level field and the per-hotel ones are separate values that
 * nothing here keeps in step.
 */
package com.cyneto.service.models.searchHotelsV3;

import java.util.List;

public class HotelSearchResultModel {
    public HotelSearchModel search;
    public List<SearchResultHotelsModel> hotels;
    public SearchResultHotelClosedModel hotelClosed;
    public int installmentNumber;

    public SearchResultHotelClosedModel getHotelClosed() {
        return hotelClosed;
    }

    public List<SearchResultHotelsModel> getHotels() {
        return hotels;
    }

    public int getInstallmentNumber() {
        return installmentNumber;
    }

    public HotelSearchModel getSearch() {
        return search;
    }

    public void setHotelClosed(SearchResultHotelClosedModel hotelClosed) {
        this.hotelClosed = hotelClosed;
    }

    public void setHotels(List<SearchResultHotelsModel> hotels) {
        this.hotels = hotels;
    }

    public void setInstallmentNumber(int installmentNumber) {
        this.installmentNumber = installmentNumber;
    }

    public void setSearch(HotelSearchModel search) {
        this.search = search;
    }
}
