/*
 * Wraps one hotel in a search result with the nested SearchResultHotelModel, a list of
 * SearchResultBoardModel entries, a closed-hotel record, a commission figure, a channel id, a
 * distance and three flags. It is the element type of HotelSearchResultModel.hotels, so each hotel
 * in a result is reached through one of these entries.
 */
package com.cyneto.service.models.searchHotelsV3;

import java.util.List;

public class SearchResultHotelsModel {
    public double agencyCommission;
    /**
     * channelId is kept here and also on the nested SearchResultHotelModel, and nothing keeps the
     * two in step.
     */
    public int channelId;
    /**
     * The two custom flags and hasDiscount are independent booleans defaulting to false, so an
     * entry filled without them reads as false.
     */
    public boolean customNonRefundable;
    public boolean customRoomAvailable;
    public SearchResultHotelModel hotel;
    public List<SearchResultBoardModel> boards;
    public SearchResultHotelClosedModel hotelClosed;
    public boolean hasDiscount;
    /**
     * distance is a double defaulting to 0.0, so an entry with no distance supplied looks the same
     * as one at zero distance.
     */
    public double distance;

    public double getAgencyCommission() {
        return agencyCommission;
    }

    public List<SearchResultBoardModel> getBoards() {
        return boards;
    }

    public int getChannelId() {
        return channelId;
    }

    public double getDistance() {
        return distance;
    }

    public SearchResultHotelModel getHotel() {
        return hotel;
    }

    public SearchResultHotelClosedModel getHotelClosed() {
        return hotelClosed;
    }

    public boolean isCustomNonRefundable() {
        return customNonRefundable;
    }

    public boolean isCustomRoomAvailable() {
        return customRoomAvailable;
    }

    public boolean isHasDiscount() {
        return hasDiscount;
    }

    public void setAgencyCommission(double agencyCommission) {
        this.agencyCommission = agencyCommission;
    }

    public void setBoards(List<SearchResultBoardModel> boards) {
        this.boards = boards;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setCustomNonRefundable(boolean customNonRefundable) {
        this.customNonRefundable = customNonRefundable;
    }

    public void setCustomRoomAvailable(boolean customRoomAvailable) {
        this.customRoomAvailable = customRoomAvailable;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setHasDiscount(boolean hasDiscount) {
        this.hasDiscount = hasDiscount;
    }

    public void setHotel(SearchResultHotelModel hotel) {
        this.hotel = hotel;
    }

    public void setHotelClosed(SearchResultHotelClosedModel hotelClosed) {
        this.hotelClosed = hotelClosed;
    }

}
