/*
 * Records one issue text tied to a hotel, which is identified both by name and by an integer
 * provider code, over a from and a to date kept as strings. Fields are public and the accessors
 * only read or write them.
 */
package com.cyneto.service.models.getHotelPriceDetail;

public class HotelIssue {
    /**
     * Dates are stored as given, unparsed and unchecked, so nothing here ensures fromDate comes
     * before toDate or that either has a set format.
     */
    public String fromDate;
    public String hotelName;
    public String issue;
    public int providerHotelCode;
    public String toDate;

    public String getFromDate() {
        return fromDate;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getIssue() {
        return issue;
    }

    public int getProviderHotelCode() {
        return providerHotelCode;
    }

    public String getToDate() {
        return toDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public void setProviderHotelCode(int providerHotelCode) {
        this.providerHotelCode = providerHotelCode;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
