package app.core.ranking;

import com.cyneto.models.hotel.HotelFilterModel;
import com.cyneto.service.models.searchHotelsV3.GetNearbyHotelsList;
import com.cyneto.service.models.searchHotelsV3.SearchResultBoardModel;
import com.cyneto.service.models.searchHotelsV3.SearchResultHotelModel;
import com.cyneto.service.models.searchHotelsV3.SearchResultHotelsModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.core.managers.HotelSearchSession;

/**
 * Ranks a freshly loaded hotel list and starts the hotel filter from it: the list becomes the
 * session's result list, unfiltered, and the applied and pending filters hold every hotel name,
 * star count and board and the price, distance and score bounds the list spans, so that at first
 * everything passes.
 */
public class HotelListHelper {

    /** Recommended hotels first, then the higher rating point; ties keep their order. */
    private static final Comparator<SearchResultHotelsModel> RANKING = new Comparator<SearchResultHotelsModel>() {
        @Override
        public int compare(SearchResultHotelsModel h1, SearchResultHotelsModel h2) {
            SearchResultHotelModel hotel1 = h1.getHotel();
            SearchResultHotelModel hotel2 = h2.getHotel();
            boolean recommended1 = hotel1 != null && hotel1.isRecomendedHotel();
            boolean recommended2 = hotel2 != null && hotel2.isRecomendedHotel();
            if (recommended1 != recommended2) {
                return recommended1 ? -1 : 1;
            }
            return Integer.compare(hotel2 != null ? hotel2.getRatingPoint() : 0, hotel1 != null ? hotel1.getRatingPoint() : 0);
        }
    };

    private static final Comparator<GetNearbyHotelsList> NEAREST_FIRST = new Comparator<GetNearbyHotelsList>() {
        @Override
        public int compare(GetNearbyHotelsList h1, GetNearbyHotelsList h2) {
            return Double.compare(h1.getDistance(), h2.getDistance());
        }
    };

    public void rankHotels(List<SearchResultHotelsModel> hotels) {
        order(hotels);
        HotelSearchSession session = HotelSearchSession.getInstance();
        session.setHotels(new ArrayList<>(hotels));
        session.setFilteredHotels(null);
        session.setAppliedFilter(optionsOf(hotels));
        session.setPendingFilter(optionsOf(hotels));
    }

    public void rankNearby(List<GetNearbyHotelsList> hotels) {
        orderNearby(hotels);
        HotelSearchSession session = HotelSearchSession.getInstance();
        session.setNearbyHotels(new ArrayList<>(hotels));
        session.setFilteredNearbyHotels(null);
        session.setAppliedFilter(nearbyOptionsOf(hotels));
        session.setPendingFilter(nearbyOptionsOf(hotels));
    }

    /** Puts the hotels in ranked order (stable, so a list already in that order stays as it is). */
    public static void order(List<SearchResultHotelsModel> hotels) {
        Collections.sort(hotels, RANKING);
    }

    /** Puts nearby hotels nearest first, as the results screen shows them. */
    public static void orderNearby(List<GetNearbyHotelsList> hotels) {
        Collections.sort(hotels, NEAREST_FIRST);
    }

    /**
     * Every option the hotels offer: names (alphabetical), star counts (highest first), board
     * descriptions (as they come), and the lowest-price and score bounds. Prices are widened to
     * whole numbers.
     */
    public static HotelFilterModel optionsOf(List<SearchResultHotelsModel> hotels) {
        HotelFilterModel options = new HotelFilterModel();
        boolean firstPrice = true;
        boolean firstScore = true;
        for (SearchResultHotelsModel item : hotels) {
            SearchResultHotelModel hotel = item.getHotel();
            if (hotel != null) {
                add(options.getHotelList(), hotel.getHotelName());
                add(options.getStars(), hotel.getHotelStars());
                double score = score(item);
                options.setMinScore(firstScore ? score : Math.min(options.getMinScore(), score));
                options.setMaxScore(firstScore ? score : Math.max(options.getMaxScore(), score));
                firstScore = false;
            }
            if (item.getBoards() != null && !item.getBoards().isEmpty()) {
                for (SearchResultBoardModel board : item.getBoards()) {
                    add(options.getBoards(), board.getDescription());
                }
                double price = lowestPrice(item);
                options.setMinPrice(firstPrice ? Math.floor(price) : Math.min(options.getMinPrice(), Math.floor(price)));
                options.setMaxPrice(firstPrice ? Math.ceil(price) : Math.max(options.getMaxPrice(), Math.ceil(price)));
                firstPrice = false;
            }
        }
        Collections.sort(options.getHotelList(), String.CASE_INSENSITIVE_ORDER);
        Collections.sort(options.getStars(), Collections.<Integer>reverseOrder());
        return options;
    }

    /** Every option nearby hotels offer: names, star counts and the distance bounds. */
    public static HotelFilterModel nearbyOptionsOf(List<GetNearbyHotelsList> hotels) {
        HotelFilterModel options = new HotelFilterModel();
        boolean first = true;
        for (GetNearbyHotelsList hotel : hotels) {
            add(options.getHotelList(), hotel.getHotelName());
            add(options.getStars(), hotel.getStars());
            options.setMinDistance(first ? hotel.getDistance() : Math.min(options.getMinDistance(), hotel.getDistance()));
            options.setMaxDistance(first ? hotel.getDistance() : Math.max(options.getMaxDistance(), hotel.getDistance()));
            first = false;
        }
        Collections.sort(options.getHotelList(), String.CASE_INSENSITIVE_ORDER);
        Collections.sort(options.getStars(), Collections.<Integer>reverseOrder());
        return options;
    }

    /** The lowest price among the hotel's boards; 0 without boards. */
    public static double lowestPrice(SearchResultHotelsModel item) {
        double lowest = 0;
        boolean first = true;
        if (item.getBoards() != null) {
            for (SearchResultBoardModel board : item.getBoards()) {
                lowest = first ? board.getMinRefPrice() : Math.min(lowest, board.getMinRefPrice());
                first = false;
            }
        }
        return lowest;
    }

    /** The hotel's review score; 0 without reviews. */
    public static double score(SearchResultHotelsModel item) {
        SearchResultHotelModel hotel = item.getHotel();
        return hotel != null && hotel.getHotelReviews() != null ? hotel.getHotelReviews().getScore() : 0;
    }

    private static <T> void add(List<T> values, T value) {
        if (value != null && !values.contains(value)) {
            values.add(value);
        }
    }
}
