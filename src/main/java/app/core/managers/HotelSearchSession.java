package app.core.managers;

import com.cyneto.models.hotel.BillingInfo;
import com.cyneto.models.hotel.HotelFilterModel;
import com.cyneto.models.hotel.HotelInfoModel;
import com.cyneto.models.hotel.HotelRoomsModel;
import com.cyneto.service.models.searchHotelsV3.GetNearbyHotelsList;
import com.cyneto.service.models.searchHotelsV3.SearchResultBoardModel;
import com.cyneto.service.models.searchHotelsV3.SearchResultHotelsModel;
import com.cyneto.util.stringUtils.StringUtils;
import com.google.gson.Gson;
import com.lorlerex.controller.Controller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The hotel search: the committed search (hotel info and its rooms) and the draft the results
 * screen edits before searching again (new hotel info and rooms), the hotels found and the ones
 * the filter lets through, the boards of the chosen hotel, and who the hotel bills.
 */
public class HotelSearchSession {

    private static HotelSearchSession instance;

    private HotelInfoModel hotelInfo = new HotelInfoModel();
    private HotelInfoModel newHotelInfo = new HotelInfoModel();
    private List<HotelRoomsModel> roomList = new ArrayList<>();
    private List<HotelRoomsModel> newInfoRoomList = new ArrayList<>();
    private BillingInfo billingInfo = new BillingInfo();
    private List<SearchResultHotelsModel> hotels = new ArrayList<>();
    private List<SearchResultHotelsModel> filteredHotels;
    private List<GetNearbyHotelsList> nearbyHotels = new ArrayList<>();
    private List<GetNearbyHotelsList> filteredNearbyHotels;
    private List<SearchResultBoardModel> boards = new ArrayList<>();
    private HotelFilterModel appliedFilter = new HotelFilterModel();
    private HotelFilterModel pendingFilter = new HotelFilterModel();
    private boolean refreshRequired;
    private boolean crossSearch;

    public static synchronized HotelSearchSession getInstance() {
        if (instance == null) {
            instance = new HotelSearchSession();
        }
        return instance;
    }

    public HotelInfoModel getHotelInfo() {
        return hotelInfo;
    }

    public void setHotelInfo(HotelInfoModel hotelInfo) {
        this.hotelInfo = hotelInfo;
    }

    public HotelInfoModel getNewHotelInfo() {
        return newHotelInfo;
    }

    /** The rooms of the committed search, each with its adults and children. */
    public List<HotelRoomsModel> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<HotelRoomsModel> roomList) {
        this.roomList = roomList;
    }

    public List<HotelRoomsModel> getNewInfoRoomList() {
        return newInfoRoomList;
    }

    public BillingInfo getBillingInfo() {
        return billingInfo;
    }

    public void setBillingInfo(BillingInfo billingInfo) {
        this.billingInfo = billingInfo;
    }

    /** A new search from the search screen: the draft starts as a copy of what is searched. */
    public void prepareSearch() {
        Gson gson = new Gson();
        newHotelInfo = gson.fromJson(gson.toJson(hotelInfo), HotelInfoModel.class);
        newInfoRoomList = new ArrayList<>();
        for (HotelRoomsModel room : roomList) {
            newInfoRoomList.add(gson.fromJson(gson.toJson(room), HotelRoomsModel.class));
        }
    }

    /** The results of the last search are forgotten, with their filter. */
    public void clearResults() {
        hotels = new ArrayList<>();
        nearbyHotels = new ArrayList<>();
        boards = new ArrayList<>();
        commit();
    }

    /** A new search is about to run: its results start unfiltered. */
    public void commit() {
        filteredHotels = null;
        filteredNearbyHotels = null;
        appliedFilter = new HotelFilterModel();
        pendingFilter = new HotelFilterModel();
    }

    public void setCrossSearch(boolean crossSearch) {
        this.crossSearch = crossSearch;
    }

    /** Leaving or entering a hotel's detail: nothing of a cross-sell search is kept. */
    public void reset() {
        crossSearch = false;
    }

    public boolean shouldRefresh() {
        return refreshRequired;
    }

    public void setRefreshRequired(boolean refreshRequired) {
        this.refreshRequired = refreshRequired;
    }

    /** The hotel chosen outside a search list (on a map, a recommendation): it is what is asked next. */
    public void setSelectedHotel(String autocompleteId, int channelId, String providerCode, String hotelName, int stars, String location) {
        hotelInfo.setAutocompleteId(autocompleteId);
        hotelInfo.setSelectedHotelAutoCompleteId(autocompleteId);
        hotelInfo.setChannelId(channelId);
        hotelInfo.setProviderCode(providerCode);
        hotelInfo.setSelectedHotelName(hotelName);
        hotelInfo.setBookingHotelName(hotelName);
        hotelInfo.setStars(stars);
        hotelInfo.setHotelDistrictCityName(location);
    }

    /** "District, City", or whichever of the two there is. */
    public String buildLocationName(String district, String city) {
        if (StringUtils.isNullOrEmpty(district)) {
            return city != null ? city : "";
        }
        return StringUtils.isNullOrEmpty(city) ? district : district + ", " + city;
    }

    /** A hotel image's full address; paths the server gives are relative to the site. */
    public String getImageUrl(String path) {
        if (path == null || path.startsWith("http")) {
            return path;
        }
        return Controller.getInstance().getSiteUrl() + (path.startsWith("/") ? path.substring(1) : path);
    }

    public List<SearchResultHotelsModel> getHotels() {
        return hotels;
    }

    public void setHotels(List<SearchResultHotelsModel> hotels) {
        this.hotels = hotels != null ? hotels : new ArrayList<SearchResultHotelsModel>();
    }

    /** The hotels the applied filter lets through; null while no filter was applied. */
    public List<SearchResultHotelsModel> getFilteredHotels() {
        return filteredHotels;
    }

    public void setFilteredHotels(List<SearchResultHotelsModel> filteredHotels) {
        this.filteredHotels = filteredHotels;
    }

    public List<GetNearbyHotelsList> getNearbyHotels() {
        return nearbyHotels;
    }

    public void setNearbyHotels(List<GetNearbyHotelsList> nearbyHotels) {
        this.nearbyHotels = nearbyHotels != null ? nearbyHotels : new ArrayList<GetNearbyHotelsList>();
    }

    public List<GetNearbyHotelsList> getFilteredNearbyHotels() {
        return filteredNearbyHotels;
    }

    public void setFilteredNearbyHotels(List<GetNearbyHotelsList> filteredNearbyHotels) {
        this.filteredNearbyHotels = filteredNearbyHotels;
    }

    /** The boards (and their rooms) of the hotel being booked. */
    public List<SearchResultBoardModel> getBoards() {
        return boards;
    }

    public void setBoards(List<SearchResultBoardModel> boards) {
        this.boards = boards != null ? boards : new ArrayList<SearchResultBoardModel>();
    }

    /** The filter the results show. */
    public HotelFilterModel getAppliedFilter() {
        return appliedFilter;
    }

    public void setAppliedFilter(HotelFilterModel appliedFilter) {
        this.appliedFilter = appliedFilter;
    }

    /** The filter being edited on the filter screen. */
    public HotelFilterModel getPendingFilter() {
        return pendingFilter;
    }

    public void setPendingFilter(HotelFilterModel pendingFilter) {
        this.pendingFilter = pendingFilter;
    }

    /** The committed search as the server takes it: place or hotel, dates and each room's guests. */
    public String buildSearchParams() {
        List<Map<String, Object>> rooms = new ArrayList<>();
        List<HotelRoomsModel> asked = roomList;
        if (asked.isEmpty()) {
            // A hotel chosen on its own (from a map) is asked for the search's guests in one room.
            HotelRoomsModel room = new HotelRoomsModel();
            room.setAdultCount(hotelInfo.getTotalAdultCount());
            asked = java.util.Collections.singletonList(room);
        }
        for (HotelRoomsModel room : asked) {
            Map<String, Object> guests = new HashMap<>();
            List<Integer> ages = new ArrayList<>();
            int[] childAges = {room.getChildAge1(), room.getChildAge2(), room.getChildAge3()};
            for (int i = 0; i < room.getChildCount() && i < childAges.length; i++) {
                ages.add(childAges[i]);
            }
            guests.put("adultCount", room.getAdultCount());
            guests.put("childAges", ages);
            rooms.add(guests);
        }
        Map<String, Object> search = new HashMap<>();
        search.put("checkinDate", hotelInfo.getCheckinDate());
        search.put("checkoutDate", hotelInfo.getCheckoutDate());
        search.put("autocompleteId", hotelInfo.getAutocompleteId());
        search.put("channelId", hotelInfo.getChannelId());
        search.put("providerCode", hotelInfo.getProviderCode());
        search.put("rooms", rooms);
        return "params=" + StringUtils.encodeUrl(new Gson().toJson(search));
    }
}
