/*
 * Describes one room offer from a hotel search: identifiers, board, guest and stock counts, two
 * price figures, a description, image and property lists, daily rates and cancellation flags.
 * Every field is public and mirrored by a getter and setter that only read or assign it, so no
 * method validates, converts or derives anything. Primitive fields start at 0 or false and
 * reference fields at null, so an offer filled from incomplete data shows 0 rather than a missing
 * marker.
 */
package com.cyneto.service.models.searchHotelsV3;

import java.util.List;

public class AvailableRoomModel {
    /**
     * Key string for this offer, kept separately from providerRoomKey; the class never relates the
     * two.
     */
    public String roomKey;
    public String currency;
    public int roomId;
    public int roomTypeId;
    public String roomName;
    public int boardId;
    public String boardName;
    /**
     * Plain int with no range check; no code here relates it to roomCount, adultCount or
     * childCount, so any consistency between them is left to the caller.
     */
    public int availableCount;
    public int minStayCount;
    public int adultCount;
    public int childCount;
    public int roomCount;
    /**
     * roomPrice and minSalePrice are independent doubles with no currency conversion; the currency
     * string sits beside them and nothing here ties one to the other.
     */
    public double roomPrice;
    public double minSalePrice;
    /**
     * The three lists below are null until set and are kept by reference, so changes made to the
     * list passed in appear in this object too.
     */
    public List<RoomPropertiesModel> roomProperties;
    public List<RoomImagesModel> roomImages;
    public String roomDescription;
    public List<RoomDailyRatesModel> dailyRates;
    /**
     * freeCancellation and nonRefundable are set separately and never checked against each other,
     * so readers cannot assume one is the negation of the other.
     */
    public boolean freeCancellation;
    public boolean nonRefundable;
    public String providerRoomKey;
    /**
     * A single thumbnail string held apart from roomImages; neither is derived from the other.
     */
    public String roomThumbImg;
    /**
     * Defaults to false, so an instance whose flag was never set reads as unavailable.
     */
    public boolean roomAvailable;

    public int getAdultCount() {
        return adultCount;
    }

    public int getAvailableCount() {
        return availableCount;
    }

    public int getBoardId() {
        return boardId;
    }

    public String getBoardName() {
        return boardName;
    }

    public int getChildCount() {
        return childCount;
    }

    public String getCurrency() {
        return currency;
    }

    public List<RoomDailyRatesModel> getDailyRates() {
        return dailyRates;
    }

    public double getMinSalePrice() {
        return minSalePrice;
    }

    public int getMinStayCount() {
        return minStayCount;
    }

    public String getProviderRoomKey() {
        return providerRoomKey;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public String getRoomDescription() {
        return roomDescription;
    }

    public int getRoomId() {
        return roomId;
    }

    public List<RoomImagesModel> getRoomImages() {
        return roomImages;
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

    public List<RoomPropertiesModel> getRoomProperties() {
        return roomProperties;
    }

    public String getRoomThumbImg() {
        return roomThumbImg;
    }

    public int getRoomTypeId() {
        return roomTypeId;
    }

    public boolean isFreeCancellation() {
        return freeCancellation;
    }

    public boolean isNonRefundable() {
        return nonRefundable;
    }

    public boolean isRoomAvailable() {
        return roomAvailable;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public void setAvailableCount(int availableCount) {
        this.availableCount = availableCount;
    }

    public void setBoardId(int boardId) {
        this.boardId = boardId;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDailyRates(List<RoomDailyRatesModel> dailyRates) {
        this.dailyRates = dailyRates;
    }

    public void setFreeCancellation(boolean freeCancellation) {
        this.freeCancellation = freeCancellation;
    }

    public void setMinSalePrice(double minSalePrice) {
        this.minSalePrice = minSalePrice;
    }

    public void setMinStayCount(int minStayCount) {
        this.minStayCount = minStayCount;
    }

    public void setNonRefundable(boolean nonRefundable) {
        this.nonRefundable = nonRefundable;
    }

    public void setProviderRoomKey(String providerRoomKey) {
        this.providerRoomKey = providerRoomKey;
    }

    public void setRoomAvailable(boolean roomAvailable) {
        this.roomAvailable = roomAvailable;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public void setRoomDescription(String roomDescription) {
        this.roomDescription = roomDescription;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomImages(List<RoomImagesModel> roomImages) {
        this.roomImages = roomImages;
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

    public void setRoomProperties(List<RoomPropertiesModel> roomProperties) {
        this.roomProperties = roomProperties;
    }

    public void setRoomThumbImg(String roomThumbImg) {
        this.roomThumbImg = roomThumbImg;
    }

    public void setRoomTypeId(int roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

}
