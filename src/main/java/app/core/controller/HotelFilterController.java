package app.core.controller;

import com.cyneto.activity.hotel.HotelFilterActivity;
import com.cyneto.models.hotel.HotelFilterModel;
import com.cyneto.service.models.searchHotelsV3.AvailableRoomModel;
import com.cyneto.service.models.searchHotelsV3.GetNearbyHotelsList;
import com.cyneto.service.models.searchHotelsV3.HotelSearchResultModel;
import com.cyneto.service.models.searchHotelsV3.SearchResultBoardModel;
import com.cyneto.service.models.searchHotelsV3.SearchResultHotelModel;
import com.cyneto.service.models.searchHotelsV3.SearchResultHotelsModel;

import java.util.ArrayList;
import java.util.List;

import app.core.managers.AppSession;
import app.core.managers.HotelSearchSession;
import app.core.ranking.HotelListHelper;

/**
 * The hotel filter screen's state: the options the loaded results offer (the search's whole
 * result list as AppSession keeps it, in ranked order), and the pending filter the pages edit.
 * Applying makes the pending filter the applied one and leaves the hotels it lets through both as
 * the session's result list and as its filtered list, which the results and map screens read back.
 */
public class HotelFilterController {

    private final HotelFilterActivity activity;
    private final HotelSearchSession session = HotelSearchSession.getInstance();
    private HotelFilterModel options = new HotelFilterModel();

    public HotelFilterController(HotelFilterActivity activity) {
        this.activity = activity;
    }

    /** The pages are fragments made later by the pager; each binds its own views. */
    public void initViews() {
    }

    /** The pages listen to their own views and write to the pending filter as they change. */
    public void initListeners() {
    }

    /**
     * Computes the options from the whole result list, and gives the pending filter lists of its
     * own (a reset shares them with the applied filter). The screens that open this one read the
     * filtered lists back however it closes, so before any apply they hold the current results.
     */
    public void initValues() {
        options = activity.isNearbySearch ? HotelListHelper.nearbyOptionsOf(allNearbyHotels()) : HotelListHelper.optionsOf(allHotels());
        HotelFilterModel pending = session.getPendingFilter();
        pending.setHotelList(new ArrayList<>(pending.getHotelList()));
        pending.setStars(new ArrayList<>(pending.getStars()));
        pending.setBoards(new ArrayList<>(pending.getBoards()));
        if (activity.isNearbySearch && session.getFilteredNearbyHotels() == null) {
            session.setFilteredNearbyHotels(new ArrayList<>(session.getNearbyHotels()));
        } else if (!activity.isNearbySearch && session.getFilteredHotels() == null) {
            session.setFilteredHotels(new ArrayList<>(session.getHotels()));
        }
    }

    /** What the pages offer: every name, star count and board, and the range bounds. */
    public HotelFilterModel getOptions() {
        return options;
    }

    public void applyFilters() {
        HotelFilterModel filter = copy(session.getPendingFilter());
        session.setAppliedFilter(copy(filter));
        if (activity.isNearbySearch) {
            List<GetNearbyHotelsList> passed = new ArrayList<>();
            for (GetNearbyHotelsList hotel : allNearbyHotels()) {
                if (passes(hotel, filter)) {
                    passed.add(hotel);
                }
            }
            session.setNearbyHotels(new ArrayList<>(passed));
            session.setFilteredNearbyHotels(passed);
        } else {
            List<SearchResultHotelsModel> passed = new ArrayList<>();
            for (SearchResultHotelsModel hotel : allHotels()) {
                if (passes(hotel, filter)) {
                    passed.add(hotel);
                }
            }
            session.setHotels(new ArrayList<>(passed));
            session.setFilteredHotels(passed);
        }
    }

    private static List<SearchResultHotelsModel> allHotels() {
        List<SearchResultHotelsModel> hotels = new ArrayList<>();
        HotelSearchResultModel result = AppSession.getInstance().getSearchResult();
        if (result != null && result.getHotels() != null) {
            hotels.addAll(result.getHotels());
        }
        HotelListHelper.order(hotels);
        return hotels;
    }

    private static List<GetNearbyHotelsList> allNearbyHotels() {
        List<GetNearbyHotelsList> hotels = new ArrayList<>();
        if (AppSession.getInstance().getNearbyHotels() != null) {
            hotels.addAll(AppSession.getInstance().getNearbyHotels());
        }
        HotelListHelper.orderNearby(hotels);
        return hotels;
    }

    /**
     * Its name, stars and one of its boards checked, its lowest price and its score within range,
     * and with the switches on a room with free cancellation and an available room. A value the
     * results leave out (no name, no boards) is not filtered on.
     */
    private static boolean passes(SearchResultHotelsModel item, HotelFilterModel filter) {
        SearchResultHotelModel hotel = item.getHotel();
        if (hotel != null) {
            if (hotel.getHotelName() != null && !filter.getHotelList().contains(hotel.getHotelName())) {
                return false;
            }
            if (!filter.getStars().contains(hotel.getHotelStars())) {
                return false;
            }
            double score = HotelListHelper.score(item);
            if (score < filter.getMinScore() || score > filter.getMaxScore()) {
                return false;
            }
        }
        if (item.getBoards() != null && !item.getBoards().isEmpty()) {
            boolean boardChecked = false;
            for (SearchResultBoardModel board : item.getBoards()) {
                if (board.getDescription() != null && filter.getBoards().contains(board.getDescription())) {
                    boardChecked = true;
                }
            }
            if (!boardChecked) {
                return false;
            }
            double price = HotelListHelper.lowestPrice(item);
            if (price < filter.getMinPrice() || price > filter.getMaxPrice()) {
                return false;
            }
        }
        if (filter.isFreeCancelation() && !hasRoom(item, true)) {
            return false;
        }
        return !filter.isAvailableHotel() || item.isCustomRoomAvailable() || hasRoom(item, false);
    }

    private static boolean passes(GetNearbyHotelsList hotel, HotelFilterModel filter) {
        return (hotel.getHotelName() == null || filter.getHotelList().contains(hotel.getHotelName()))
                && filter.getStars().contains(hotel.getStars())
                && hotel.getDistance() >= filter.getMinDistance() && hotel.getDistance() <= filter.getMaxDistance();
    }

    /** A room with free cancellation (freeCancellation), or an available room (otherwise). */
    private static boolean hasRoom(SearchResultHotelsModel item, boolean freeCancellation) {
        if (item.getBoards() != null) {
            for (SearchResultBoardModel board : item.getBoards()) {
                if (board.getRooms() != null) {
                    for (AvailableRoomModel room : board.getRooms()) {
                        if (freeCancellation ? room.isFreeCancellation() : room.isRoomAvailable()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private static HotelFilterModel copy(HotelFilterModel filter) {
        HotelFilterModel copy = new HotelFilterModel();
        copy.setHotelList(new ArrayList<>(filter.getHotelList()));
        copy.setStars(new ArrayList<>(filter.getStars()));
        copy.setBoards(new ArrayList<>(filter.getBoards()));
        copy.setMinPrice(filter.getMinPrice());
        copy.setMaxPrice(filter.getMaxPrice());
        copy.setMinDistance(filter.getMinDistance());
        copy.setMaxDistance(filter.getMaxDistance());
        copy.setMinScore(filter.getMinScore());
        copy.setMaxScore(filter.getMaxScore());
        copy.setFreeCancelation(filter.isFreeCancelation());
        copy.setAvailableHotel(filter.isAvailableHotel());
        return copy;
    }
}
