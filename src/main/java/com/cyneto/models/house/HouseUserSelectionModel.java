/*
 * Plain data holder for one selection: a provider id, a currency, search text, check-in and
 * check-out dates as strings, a chosen name and city, a night count, a passenger count, a total
 * price and a guid. Every field is public, and each has a getter and setter that only read or
 * assign it. Nothing here keeps the values consistent with one another, for example the night
 * count with the two dates.
 */
package com.cyneto.models.house;

public class HouseUserSelectionModel {
    public int providerId;
    public String currency;
    public String autoCompleteId;
    /**
     * The dates are plain strings; this class never parses them or checks their format.
     */
    public String checkinDate;
    public String checkoutDate;
    public String userSearch;

    public String selectedHouseName;
    public String selectedHouseCity;

    /**
     * Not derived from checkinDate and checkoutDate; it stays 0 until set and is returned exactly
     * as stored.
     */
    public int bookingNightCount;
    /**
     * Starts at 1, unlike the other ints, which default to 0; setNumberOfPassenger accepts any
     * int, including 0 or a negative value.
     */
    public int numberOfPassenger = 1;
    /**
     * Stored as given; nothing here multiplies by nights or passengers, so it changes only through
     * setTotalPrice or direct assignment.
     */
    public double totalPrice;
    public String guid;

    public String getAutoCompleteId() {
        return autoCompleteId;
    }

    public int getBookingNightCount() {
        return bookingNightCount;
    }

    public String getCheckinDate() {
        return checkinDate;
    }

    public String getCheckoutDate() {
        return checkoutDate;
    }

    public String getCurrency() {
        return currency;
    }

    public String getGuid() {
        return guid;
    }

    public int getNumberOfPassenger() {
        return numberOfPassenger;
    }

    public int getProviderId() {
        return providerId;
    }

    public String getSelectedHouseCity() {
        return selectedHouseCity;
    }

    public String getSelectedHouseName() {
        return selectedHouseName;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getUserSearch() {
        return userSearch;
    }

    public void setAutoCompleteId(String autoCompleteId) {
        this.autoCompleteId = autoCompleteId;
    }

    public void setBookingNightCount(int bookingNightCount) {
        this.bookingNightCount = bookingNightCount;
    }

    public void setCheckinDate(String checkinDate) {
        this.checkinDate = checkinDate;
    }

    public void setCheckoutDate(String checkoutDate) {
        this.checkoutDate = checkoutDate;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setNumberOfPassenger(int numberOfPassenger) {
        this.numberOfPassenger = numberOfPassenger;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setSelectedHouseCity(String selectedHouseCity) {
        this.selectedHouseCity = selectedHouseCity;
    }

    public void setSelectedHouseName(String selectedHouseName) {
        this.selectedHouseName = selectedHouseName;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUserSearch(String userSearch) {
        this.userSearch = userSearch;
    }
}
