/*
 * Records a hotel id and name with from and to dates kept as plain strings; nothing parses the
 * dates or checks their order. The type is referenced both at the top of a search result and on
 * each hotel entry.
 */
package com.cyneto.service.models.searchHotelsV3;

public class SearchResultHotelClosedModel {
    public String toDate;
    public String hotelName;
    public String fromDate;
    public int hotelId;

    public String getFromDate() {
        return fromDate;
    }

    public int getHotelId() {
        return hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getToDate() {
        return toDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

}
