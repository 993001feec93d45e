/*
 * Groups one board option of a hotel search result: its description, currency, a minRefPrice
 * amount and the AvailableRoomModel entries under it, all as plain fields.
 */
package com.cyneto.service.models.searchHotelsV3;

import java.util.List;

public class SearchResultBoardModel {

    public String currency;
    public String description;
    public double minRefPrice;
    /**
     * Stored as handed to setRooms, not copied, and null until set, so readers must check it
     * before iterating.
     */
    public List<AvailableRoomModel> rooms;

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public double getMinRefPrice() {
        return minRefPrice;
    }

    public List<AvailableRoomModel> getRooms() {
        return rooms;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMinRefPrice(double minRefPrice) {
        this.minRefPrice = minRefPrice;
    }

    public void setRooms(List<AvailableRoomModel> rooms) {
        this.rooms = rooms;
    }
}
