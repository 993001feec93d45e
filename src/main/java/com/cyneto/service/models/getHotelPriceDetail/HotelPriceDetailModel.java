/*
 * Gathers the full price detail for one hotel offer: hotel and place names, check-in and check-out
 * text, board, currency and total amount, plus lists of rooms, cancellation rules, facilities,
 * issues and reservation notes, and a single tax breakdown. The element types are the small models
 * of this package, so this object is the root of a tree that a caller walks downward. Every setter
 * stores its argument as given and every getter returns the stored field, with no derivation or
 * cross-check between fields such as totalAmount and the room prices.
 */
package com.cyneto.service.models.getHotelPriceDetail;

import java.util.List;

public class HotelPriceDetailModel {
    public String boardName;
    /**
     * Lists are null until set, not empty, so callers must check for null before iterating; each
     * list setter keeps the caller's list reference itself, so later changes to that list show
     * through here.
     */
    public List<CancellationPolicyModel> cancellationPolicy;
    public int channelId;
    public String channelKey;
    /**
     * checkin and checkout are plain strings with no parsing, so their format and order are
     * whatever the caller supplied.
     */
    public String checkin;
    public String checkout;
    public String cityName;
    public String currency;
    public String districtName;
    public List<HotelFacilities> facilities;
    /**
     * Two separate cancellation-date strings are kept here; nothing in this class relates either
     * one to the entries in cancellationPolicy or to nonrefundable.
     */
    public String freeCancellationDate;
    public String hotelName;
    /**
     * The lower-case i carries into getHotelid and setHotelid, so under JavaBeans naming the
     * property is hotelid, not hotelId.
     */
    public int hotelid;
    public String iatiCancellationDate;
    public List<HotelIssue> issues;
    /**
     * A primitive boolean, so an unset value reads as false, the same as an explicit refundable
     * answer.
     */
    public boolean nonrefundable;
    public List<ReservationInfoModel> reservationInfo;
    public String responseId;
    public List<HotelSearchResultRoomModel> rooms;
    /**
     * A single object rather than a list; it stays null until set, and its own amounts default to
     * 0.0.
     */
    public HotelTaxDetail taxDetail;
    /**
     * Not computed from rooms or taxDetail; it holds only what setTotalAmount was given, and 0.0
     * when never set.
     */
    public double totalAmount;

    public String getBoardName() {
        return boardName;
    }

    public List<CancellationPolicyModel> getCancellationPolicy() {
        return cancellationPolicy;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public String getCheckin() {
        return checkin;
    }

    public String getCheckout() {
        return checkout;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDistrictName() {
        return districtName;
    }

    public List<HotelFacilities> getFacilities() {
        return facilities;
    }

    public String getFreeCancellationDate() {
        return freeCancellationDate;
    }

    public String getHotelName() {
        return hotelName;
    }

    public int getHotelid() {
        return hotelid;
    }

    public String getIatiCancellationDate() {
        return iatiCancellationDate;
    }

    public List<HotelIssue> getIssues() {
        return issues;
    }

    public List<ReservationInfoModel> getReservationInfo() {
        return reservationInfo;
    }

    public String getResponseId() {
        return responseId;
    }

    public List<HotelSearchResultRoomModel> getRooms() {
        return rooms;
    }

    public HotelTaxDetail getTaxDetail() {
        return taxDetail;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public boolean isNonrefundable() {
        return nonrefundable;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    public void setCancellationPolicy(List<CancellationPolicyModel> cancellationPolicy) {
        this.cancellationPolicy = cancellationPolicy;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public void setCheckin(String checkin) {
        this.checkin = checkin;
    }

    public void setCheckout(String checkout) {
        this.checkout = checkout;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setFacilities(List<HotelFacilities> facilities) {
        this.facilities = facilities;
    }

    public void setFreeCancellationDate(String freeCancellationDate) {
        this.freeCancellationDate = freeCancellationDate;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setHotelid(int hotelid) {
        this.hotelid = hotelid;
    }

    public void setIatiCancellationDate(String iatiCancellationDate) {
        this.iatiCancellationDate = iatiCancellationDate;
    }

    public void setIssues(List<HotelIssue> issues) {
        this.issues = issues;
    }

    public void setNonrefundable(boolean nonrefundable) {
        this.nonrefundable = nonrefundable;
    }

    public void setReservationInfo(List<ReservationInfoModel> reservationInfo) {
        this.reservationInfo = reservationInfo;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public void setRooms(List<HotelSearchResultRoomModel> rooms) {
        this.rooms = rooms;
    }

    public void setTaxDetail(HotelTaxDetail taxDetail) {
        this.taxDetail = taxDetail;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
