/*
 * Describes one room option in a hotel offer: adult and child counts, two room counts named count
 * and availableCount, a key and a name, a price with its currency, and a list of rate entries. All
 * fields are public with plain getters and setters, and none of them is derived from another.
 */
package com.cyneto.service.models.getHotelPriceDetail;

import java.util.List;

public class HotelSearchResultRoomModel {
    public int adultCount;
    /**
     * count and availableCount are independent ints; nothing here keeps count at or below
     * availableCount, and both read 0 when unset.
     */
    public int availableCount;
    public int childCount;
    public int count;
    /**
     * Each room carries its own currency string, separate from the offer-level currency in
     * HotelPriceDetailModel, and no code here checks that the two match.
     */
    public String currency;
    /**
     * Null until setRates is called; the stored reference is the caller's list itself, so later
     * changes to it show through.
     */
    public List<HotelPriceRoomRatesModel> rates;
    public String roomKey;
    public String roomName;
    public double roomPrice;

    public int getAdultCount() {
        return adultCount;
    }

    public int getAvailableCount() {
        return availableCount;
    }

    public int getChildCount() {
        return childCount;
    }

    public int getCount() {
        return count;
    }

    public String getCurrency() {
        return currency;
    }

    public List<HotelPriceRoomRatesModel> getRates() {
        return rates;
    }

    public String getRoomKey() {
        return roomKey;
    }

    public String getRoomName() {
        return roomName;
    }

    public double getRoomPrice() {
        return roomPrice;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public void setAvailableCount(int availableCount) {
        this.availableCount = availableCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setRates(List<HotelPriceRoomRatesModel> rates) {
        this.rates = rates;
    }

    public void setRoomKey(String roomKey) {
        this.roomKey = roomKey;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomPrice(double roomPrice) {
        this.roomPrice = roomPrice;
    }
}
