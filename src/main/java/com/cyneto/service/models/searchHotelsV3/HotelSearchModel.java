/*
 * Describes the parameters of a hotel search as carried inside a result: location ids at hotel,
 * city, district and country level, check-in and check-out dates and the night count as strings, a
 * currency, identifier strings, a more-results flag and a list of room occupancies. Each member is
 * a public field with a getter and setter that only read or assign it.
 */
package com.cyneto.service.models.searchHotelsV3;

import java.util.List;

public class HotelSearchModel {
    public int hotelId;
    public int cityId;
    public int districtId;
    public int countryId;
    public String id;
    /**
     * The dates are plain strings; this class neither parses nor compares them, so a check-out
     * date later than the check-in date is not enforced here.
     */
    public String checkInDate;
    public String checkOutDate;
    /**
     * nightCount is a String rather than an int, so arithmetic on it needs parsing first, and it
     * is not derived from the two dates.
     */
    public String nightCount;
    public String currency;
    public String guid;
    public boolean hasMore;
    /**
     * rooms stays null until setRooms is called, and the list passed in is stored by reference.
     */
    public List<HotelSearchRoomModel> rooms;

    public int getCityId() {
        return cityId;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getCurrency() {
        return currency;
    }

    public int getDistrictId() {
        return districtId;
    }

    public String getGuid() {
        return guid;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public int getHotelId() {
        return hotelId;
    }

    public String getId() {
        return id;
    }

    public String getNightCount() {
        return nightCount;
    }

    public List<HotelSearchRoomModel> getRooms() {
        return rooms;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNightCount(String nightCount) {
        this.nightCount = nightCount;
    }

    public void setRooms(List<HotelSearchRoomModel> rooms) {
        this.rooms = rooms;
    }

}
