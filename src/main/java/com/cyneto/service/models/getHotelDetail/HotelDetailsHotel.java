/*
 * Holds the hotel-level details for one hotel: contact data, location, check times, distances,
 * ratings, closure and review models, and lists of building, concept, distance and room facility
 * entries. Each field is public and also has a getter and setter that only read or assign it, so
 * there is no validation, copying or derived value here. Reference fields stay null and numeric
 * fields stay 0 until set, so callers must treat both as possibly absent.
 */
package com.cyneto.service.models.getHotelDetail;

import com.cyneto.service.models.searchHotelsV3.HotelReviewModel;
import com.cyneto.service.models.searchHotelsV3.SearchResultHotelClosedModel;

import java.util.List;

public class HotelDetailsHotel {


    /**
     * Address, district and contact strings are kept exactly as given with no format check, and
     * any of them may be null.
     */
    public String address;
    /**
     * These int distances, together with cityCenterDistance, are separate from the distances list
     * below; nothing keeps them consistent with it.
     */
    public int airportDistance;
    public String autoCompleteId;
    public int beachDistance;
    public List<BuildingInfoModel> buildingInfo;
    /**
     * Identifiers such as channelId, districtId, giataId and hotelId are ints, so an unset one
     * reads as 0.
     */
    public int channelId;
    /**
     * Check-in and check-out are Strings rather than time types, so any parsing or comparison is
     * left to the caller.
     */
    public String checkInTime;
    public String checkOutTime;
    public int cityCenterDistance;
    public List<HotelConceptsModel> concepts;
    public List<HotelDistancesModel> distances;
    public String district;
    public int districtId;
    public String email;
    public String fax;
    public int giataId;
    /**
     * Null when no closure data is set; the type comes from the search models, so it is shared
     * with search results.
     */
    public SearchResultHotelClosedModel hotelClosed;
    public String hotelDescription;
    public int hotelId;
    /**
     * Review data reuses the search model, and hotelReviewsFrameUrl is a separate string kept
     * independently of it.
     */
    public HotelReviewModel hotelReviews;
    public String hotelReviewsFrameUrl;
    /**
     * Both coordinates default to 0.0 when never set, which is a real point on the map, so 0.0
     * cannot be taken to mean missing.
     */
    public double lat;
    public double lon;
    /**
     * An int, so only whole amounts fit; a fractional price must be rounded before it is set.
     */
    public int minPrice;
    public String name;
    public String nearestAirport;
    /**
     * Also 0 when unset, which reads as zero nights rather than unknown.
     */
    public int nightCount;
    public String phone;
    public String providerHotelCode;
    public List<RoomFacilitiesModel> roomFacilities;
    /**
     * Stored as given with no range check, so any int value can be set.
     */
    public int stars;
    /**
     * Kept as a plain unchecked string; its name ends in upper-case URL while webUrl and
     * hotelReviewsFrameUrl use Url, so the accessor names differ in case.
     */
    public String tripAdvisorURL;
    public String webUrl;
    /**
     * Like every accessor below, returns the stored field directly with no fallback or copy.
     */
    public String getAddress() {
        return address;
    }

    public int getAirportDistance() {
        return airportDistance;
    }

    public String getAutoCompleteId() {
        return autoCompleteId;
    }

    public int getBeachDistance() {
        return beachDistance;
    }

    public List<BuildingInfoModel> getBuildingInfo() {
        return buildingInfo;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public int getCityCenterDistance() {
        return cityCenterDistance;
    }

    public List<HotelConceptsModel> getConcepts() {
        return concepts;
    }

    public List<HotelDistancesModel> getDistances() {
        return distances;
    }

    public String getDistrict() {
        return district;
    }

    public int getDistrictId() {
        return districtId;
    }

    public String getEmail() {
        return email;
    }

    public String getFax() {
        return fax;
    }

    public int getGiataId() {
        return giataId;
    }

    public SearchResultHotelClosedModel getHotelClosed() {
        return hotelClosed;
    }

    public String getHotelDescription() {
        return hotelDescription;
    }

    public int getHotelId() {
        return hotelId;
    }

    public HotelReviewModel getHotelReviews() {
        return hotelReviews;
    }

    public String getHotelReviewsFrameUrl() {
        return hotelReviewsFrameUrl;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public String getName() {
        return name;
    }

    public String getNearestAirport() {
        return nearestAirport;
    }

    public int getNightCount() {
        return nightCount;
    }

    public String getPhone() {
        return phone;
    }

    public String getProviderHotelCode() {
        return providerHotelCode;
    }

    public List<RoomFacilitiesModel> getRoomFacilities() {
        return roomFacilities;
    }

    public int getStars() {
        return stars;
    }

    public String getTripAdvisorURL() {
        return tripAdvisorURL;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAirportDistance(int airportDistance) {
        this.airportDistance = airportDistance;
    }

    public void setAutoCompleteId(String autoCompleteId) {
        this.autoCompleteId = autoCompleteId;
    }

    public void setBeachDistance(int beachDistance) {
        this.beachDistance = beachDistance;
    }

    /**
     * Stores the list reference given, so later changes the caller makes to that list show through
     * this object; the other list setters behave the same way.
     */
    public void setBuildingInfo(List<BuildingInfoModel> buildingInfo) {
        this.buildingInfo = buildingInfo;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public void setCityCenterDistance(int cityCenterDistance) {
        this.cityCenterDistance = cityCenterDistance;
    }

    public void setConcepts(List<HotelConceptsModel> concepts) {
        this.concepts = concepts;
    }

    public void setDistances(List<HotelDistancesModel> distances) {
        this.distances = distances;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setGiataId(int giataId) {
        this.giataId = giataId;
    }

    public void setHotelClosed(SearchResultHotelClosedModel hotelClosed) {
        this.hotelClosed = hotelClosed;
    }

    public void setHotelDescription(String hotelDescription) {
        this.hotelDescription = hotelDescription;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public void setHotelReviews(HotelReviewModel hotelReviews) {
        this.hotelReviews = hotelReviews;
    }

    public void setHotelReviewsFrameUrl(String hotelReviewsFrameUrl) {
        this.hotelReviewsFrameUrl = hotelReviewsFrameUrl;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNearestAirport(String nearestAirport) {
        this.nearestAirport = nearestAirport;
    }

    public void setNightCount(int nightCount) {
        this.nightCount = nightCount;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProviderHotelCode(String providerHotelCode) {
        this.providerHotelCode = providerHotelCode;
    }

    public void setRoomFacilities(List<RoomFacilitiesModel> roomFacilities) {
        this.roomFacilities = roomFacilities;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public void setTripAdvisorURL(String tripAdvisorURL) {
        this.tripAdvisorURL = tripAdvisorURL;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
