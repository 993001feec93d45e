/*
 * Shows hotel search results in a list and lets the user search again, filter, sort and open a
 * hotel. It works in one of two modes, chosen once from the launching intent: a regular search
 * started with SearchHotelsRequest, whose outcome onSearchFinished reads from AppSession, or a
 * nearby search loaded here from the device's last location. The flag isNearbySearch selects which
 * list, hotelResults or nearbyHotels, the adapter, row taps and sorts use. Search criteria live in
 * the HotelSearchSession singleton as two HotelInfoModel copies: the panel edits the new info, and
 * the search button copies it into the committed info, which is stored under "HSI" and "HRI" and
 * restored in onCreate after recreation. Child screens return through onActivityResult by request
 * code, and skipNextResume stops the next onResume from overwriting panel edits they just made.
 */
package com.cyneto.activity.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.R;
import com.cyneto.activity.calendar.CalendarMultipleActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.hotel.HotelInfoModel;
import com.cyneto.models.hotel.HotelRoomsModel;
import com.cyneto.service.models.searchHotelsV3.GetNearbyHotelsList;
import com.cyneto.service.models.searchHotelsV3.GetNearbyHotelsResponse;
import com.cyneto.service.models.searchHotelsV3.HotelSearchResultModel;
import com.cyneto.service.models.searchHotelsV3.SearchResultBoardModel;
import com.cyneto.service.models.searchHotelsV3.SearchResultHotelClosedModel;
import com.cyneto.service.models.searchHotelsV3.SearchResultHotelModel;
import com.cyneto.service.models.searchHotelsV3.SearchResultHotelsModel;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.crashlytics.android.Crashlytics;

import app.core.storage.keys.StorageKeys;
import app.core.managers.AppSession;
import app.core.managers.HotelSearchSession;
import app.core.managers.LocaleHelper2;
import core.common.helper.RatingBarStyler;
import app.core.listener.RecyclerItemClickListener;
import app.core.ranking.HotelListHelper;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;
import app.core.network.requests.SearchHotelsRequest;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds two result lists side by side, and only one is ever shown, chosen by isNearbySearch; that
 * flag is set in onCreate and not changed afterward. onSearchFinished and onBookingResult are
 * public entry points that are not called within this class.
 */
public class HotelSearchResultActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The same tag is passed to showCancellableProgress and to cancelAll in onDestroy, so each
     * mode's pending requests can be dropped by tag.
     */
    private static final String TAG_SEARCH_REQUEST = "SEARCH_RESULT";
    private static final String TAG_NEARBY_HOTELS_REQUEST = "HOTELS_NEARBY";
    private RecyclerView resultsRecycler;
    private boolean firstLoad = true;
    /**
     * Distance format with at most one fraction digit and no trailing zero: 3.14 becomes "3.1" and
     * 12.0 becomes "12".
     */
    private DecimalFormat distanceFormat = new DecimalFormat("##.#");
    private HotelResultAdapter resultAdapter;
    // Sort modes: 1 hotel name, 2 nearby name, 3 price desc, 4 price asc, 5 distance, 6 review score
    private int sortMode = 4;
    /**
     * Filled only when a search result reports an installment number above zero. Every row of the
     * regular list shows this same text.
     */
    private String advancePaymentMessage = "";
    private TextView checkinOutDateView;
    private TextView roomInfoView;
    private TextView searchAreaView;
    private TextView resultFoundView;
    private LinearLayout searchDetailLayout;
    private LinearLayout filterSortMapLayout;
    private TextView sortingView;
    private TextView hotelLocationView;
    private TextView checkinView;
    private TextView checkoutDateView;
    private TextView guestInfoView;
    private SimpleDateFormat dateFormat;
    private ImageView searchIconView;
    private ImageLoader imageLoader;
    private String cityName;
    /**
     * Mirrors the visibility of searchDetailLayout. toggleSearchDetail is its only writer and
     * flips it together with the search icon.
     */
    private boolean searchPanelOpen;
    private boolean isNearbySearch;
    /**
     * Set by request codes 3, 4 and 5 in onActivityResult, which Android runs before the next
     * onResume. That onResume then skips updateSearchSummary once, so the panel keeps the picker's
     * edits instead of showing the committed values again.
     */
    private boolean skipNextResume;
    /**
     * Shared singleton holding the committed criteria (getHotelInfo), the edited ones
     * (getNewHotelInfo), the selected hotel, its boards, and the full and filtered lists that
     * applyFilterResults reads.
     */
    private HotelSearchSession searchSession = HotelSearchSession.getInstance();
    /**
     * Rows of the regular mode. showSearchResults orders them recommended first, and sort modes 1,
     * 3, 4 and 6 re-sort them in place.
     */
    private List<SearchResultHotelsModel> hotelResults = new ArrayList<>();
    /**
     * Rows of the nearby mode. Sort modes 2 and 5 reorder this list.
     */
    private List<GetNearbyHotelsList> nearbyHotels = new ArrayList<>();
    /**
     * Copy of the loaded nearby list that is passed to rankNearby. The adapter never reads it.
     */
    private List<GetNearbyHotelsList> nearbyHotelsSnapshot = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel_search_result;
    }

    @Override
    public String getScreenTitle() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound first because the loading and adapter steps below use resultsRecycler
        // and the panel views.
        bindViews();
        // This pattern is for display only; stored dates are read through sessionManager.parseDate.
        dateFormat = new SimpleDateFormat("dd.MM.yyyy", locale);
        // One image loader, shared by every row the adapter binds.
        imageLoader = RequestQueueManager.getInstance(getApplicationContext()).getImageLoader();
        // After recreation, committed info and rooms are read back from the "HSI" and "HRI"
        // entries that copySearchParams and row taps write. The restored rooms replace the
        // session's, and the room count is reset to their number.
        if (savedInstanceState != null) {
            // The stored object is cast without a type check. A missing entry leaves the session's
            // info as it was.
            HotelInfoModel restoredInfo = (HotelInfoModel) getObjectPreference(StorageKeys.HOTEL_INFO, "HSI");
            if (restoredInfo != null) {
                searchSession.setHotelInfo(restoredInfo);
            }
            List<HotelRoomsModel> rooms = (List<HotelRoomsModel>) getObjectPreference(StorageKeys.HOTEL_ROOMS, "HRI");
            if (rooms != null && rooms.size() > 0) {
                searchSession.setRoomList(rooms);
                searchSession.getHotelInfo().setRoomCount(rooms.size());
            }
        }
        // The launching intent must carry an extras bundle. The flag defaults to false when the
        // key is absent.
        isNearbySearch = getIntent().getExtras().getBoolean("isNearByHotelSearch", false);
        if (isNearbySearch) {
            // A nearby search has no search panel and no not-available notice, and it starts in
            // the review score sort mode.
            findViewById(R.id.include_searchView).setVisibility(View.GONE);
            findViewById(R.id.ll_hotel_not_available).setVisibility(View.GONE);
            sortMode = 6;
            loadNearbyHotels();
        } else {
            loadSearchResults();
        }
        // The adapter is attached after the load starts. showSearchResults and
        // onNearbyHotelsLoaded call resultAdapter directly, so they rely on the response arriving
        // after onCreate returns.
        setupRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The progress is dismissed and both tags are cancelled, so a cancelled Volley request
        // with either tag does not call back into this finished screen.
        dismissProgress();
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll(TAG_SEARCH_REQUEST);
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll(TAG_NEARBY_HOTELS_REQUEST);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the header and panel from the committed info, except right after a picker
        // returned; in that case the flag is consumed once.
        if (!skipNextResume) {
            updateSearchSummary();
        } else {
            skipNextResume = false;
        }
        // The refresh flag is cleared before the new search, so one refresh request yields one
        // search.
        if (searchSession.shouldRefresh()) {
            searchSession.setRefreshRequired(false);
            loadSearchResults();
        }
    }

    /**
     * Row taps are resolved by adapter position against the current mode's list. Any change to
     * that list must be followed by a notify call so that positions still match what is shown.
     */
    private void setupRecyclerView() {
        resultAdapter = new HotelResultAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        resultsRecycler.setLayoutManager(layoutManager);
        resultsRecycler.setAdapter(resultAdapter);
        RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (isNearbySearch) {
                    // A nearby hotel carries no boards, so any boards left from an earlier
                    // selection are cleared before the hotel is selected.
                    searchSession.getBoards().clear();
                    GetNearbyHotelsList selectedHotel = nearbyHotels.get(position);
                    searchSession.setSelectedHotel(
                            selectedHotel.getAutocompleteId(),
                            selectedHotel.getChannelId(),
                            selectedHotel.getProviderHotelCode(),
                            selectedHotel.getHotelName(),
                            selectedHotel.getStars(),
                            searchSession.buildLocationName(selectedHotel.getDistrictName(), selectedHotel.getCityName()));
                } else {
                    SearchResultHotelModel hotel = hotelResults.get(position).getHotel();
                    // A row without a hotel shows nothing to open.
                    if (hotel == null) {
                        return;
                    }
                    searchSession.setSelectedHotel(
                            hotel.getAutocompleteId(),
                            hotel.getChannelId(),
                            hotel.getProviderCode(),
                            hotel.getHotelName(),
                            hotel.getHotelStars(),
                            searchSession.buildLocationName(hotel.getDistrictName(), hotel.getCityName()));
                    // The first board is the one the row shows. Its description becomes the
                    // booking board name, and the boards are stored under "HRB".
                    List<SearchResultBoardModel> boards = hotelResults.get(position).getBoards();
                    if (boards != null && boards.size() > 0) {
                        searchSession.setBoards(boards);
                        searchSession.getHotelInfo().setBookingBoardName(boards.get(0).getDescription());
                        putObjectPreference(searchSession.getBoards(), "HRB");
                    } else {
                        // Clearing keeps the previous hotel's boards from staying attached to this
                        // selection.
                        searchSession.getBoards().clear();
                    }
                }
                // The selection is stored under "HSI" in both modes; this is the same key onCreate
                // restores from.
                putObjectPreference(searchSession.getHotelInfo(), "HSI");
                // A nearby tap does not open the detail screen here. It starts a search, with the
                // nearby flag, after the hotel has been selected in the session.
                if (isNearbySearch) {
                    loadSearchResults();
                } else {
                    openHotelDetail();
                }
            }
        });
        resultsRecycler.addOnItemTouchListener(itemClickListener);
    }

    /**
     * Reads the regular search result from AppSession. With at least one hotel, it fills
     * hotelResults with recommended items first and keeps the order within each group: [A, B(rec),
     * C] becomes [B, A, C], which then goes to rankHotels in place. The stored sortMode is not
     * applied here. With no result or no hotels, it only shows an alert and leaves hotelResults as
     * it was.
     */
    private void showSearchResults() {
        HotelSearchResultModel searchResultModel = AppSession.getInstance().getSearchResult();
        if (searchResultModel != null && searchResultModel.getHotels() != null && searchResultModel.getHotels().size() > 0) {
            // An installment number of zero or below keeps the previous message.
            if (searchResultModel.getInstallmentNumber() > 0) {
                advancePaymentMessage = getString(R.string.msg_hotel_advance_payment,
                        String.valueOf(searchResultModel.getInstallmentNumber()));
            }
            // The count is the raw number of hotels, taken before the list is partitioned.
            showResultCount(searchResultModel.getHotels().size());
            List<SearchResultHotelsModel> prioritizedHotels = new ArrayList<>();
            List<SearchResultHotelsModel> regularHotels = new ArrayList<>();
            for (SearchResultHotelsModel item : searchResultModel.getHotels()) {
                if (item.getHotel() != null && item.getHotel().isRecomendedHotel()) {
                    prioritizedHotels.add(item);
                } else {
                    regularHotels.add(item);
                }
            }
            hotelResults.clear();
            hotelResults.addAll(prioritizedHotels);
            hotelResults.addAll(regularHotels);
            HotelListHelper rankingHelper = new HotelListHelper();
            rankingHelper.rankHotels(hotelResults);
            // cityName is taken from the first hotel after ranking and is later passed to the map
            // screen. An item without a hotel leaves it null.
            cityName = hotelResults.get(0).getHotel() != null ? hotelResults.get(0).getHotel().getCityName() : null;
            resultsRecycler.setVisibility(View.VISIBLE);
            resultAdapter.notifyDataSetChanged();
        } else {
            showAlert(getString(R.string.warning_room_not_found_for_this_dates), true);
        }
    }

    /**
     * Rebuilds the current mode's list from the session and reapplies the stored sortMode.
     * fromFilter picks the filtered list over the full one. In the regular mode, a null filtered
     * list keeps the current rows, though the count is still shown. A count of zero means an empty
     * list, and the alert follows the count text reading 0.
     */
    private void applyFilterResults(boolean fromFilter) {
        int resultCount = 0;
        if (isNearbySearch) {
            nearbyHotels.clear();
            nearbyHotels.addAll(fromFilter ? searchSession.getFilteredNearbyHotels() : searchSession.getNearbyHotels());
            resultCount = nearbyHotels.size();
        } else {
            if (fromFilter) {
                if (searchSession.getFilteredHotels() != null) {
                    hotelResults.clear();
                    hotelResults.addAll(searchSession.getFilteredHotels());
                }
            } else {
                hotelResults.clear();
                hotelResults.addAll(searchSession.getHotels());
            }
            resultCount = hotelResults.size();
        }
        applySortMode(sortMode);
        showResultCount(resultCount);
        if (resultCount == 0) {
            showAlert(getString(R.string.warning_general_no_results_filter));
        }
    }

    /**
     * Does nothing until setupRecyclerView has created the adapter.
     */
    private void notifyAdapterChanged() {
        if (resultAdapter != null) {
            resultAdapter.notifyDataSetChanged();
        }
    }

    // Request codes: 1 filter, 2 map, 3 hotel location, 4 calendar, 5 guests
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so each branch runs even when the child screen was closed
        // without a choice.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Back from the filter screen: the list is rebuilt from the session's full lists.
                applyFilterResults(false);
                break;
            case 2:
                // Back from the map screen: the list is rebuilt from the session's filtered lists.
                applyFilterResults(true);
                break;
            case 3:
                // Picker results only update panel fields from the edited info. The committed info
                // and the list stay unchanged until the search button is pressed.
                skipNextResume = true;
                hotelLocationView.setText(searchSession.getNewHotelInfo().getSelectedHotelName());
                break;
            case 4:
                skipNextResume = true;
                adjustDates();
                break;
            case 5:
                skipNextResume = true;
                HotelInfoModel guestInfo = searchSession.getNewHotelInfo();
                // Same format as updateSearchSummary: 2 rooms with 3 adults and 1 child give "2
                // <room>  4 <guest>", with two spaces between the parts.
                String guestSummary = String.format("%s %s", String.valueOf(guestInfo.getRoomCount()), getString(R.string.title_hotel_room))
                        + String.format("  %s %s", String.valueOf(guestInfo.getTotalAdultCount() + guestInfo.getTotalChildCount()), getString(R.string.title_general_guest));
                guestInfoView.setText(guestSummary);
                break;
            default:
                break;
        }
    }

    /**
     * Starts a search with the current currency and mode flag. In the regular mode the list is
     * hidden while loading, and showSearchResults shows it again only when hotels come back. In
     * the nearby mode the list stays visible.
     */
    private void loadSearchResults() {
        if (!isNearbySearch) {
            resultsRecycler.setVisibility(View.GONE);
        }
        showCancellableProgress(TAG_SEARCH_REQUEST, !isNearbySearch);
        SearchHotelsRequest searchRequest = new SearchHotelsRequest(getApplicationContext(), this, null, isNearbySearch, getCurrency());
        searchRequest.execute();
    }

    /**
     * Takes the outcome of a finished search. Success shows the filter, sort and map bar and
     * rebuilds the list. Failure hides the bar and shows AppSession's error message, passing
     * firstLoad on.
     */
    public void onSearchFinished(boolean success) {
        dismissProgress();
        if (success) {
            filterSortMapLayout.setVisibility(View.VISIBLE);
            showSearchResults();
        } else {
            filterSortMapLayout.setVisibility(View.GONE);
            showError(AppSession.getInstance().getErrorMessage(), firstLoad, false);
            // After a search from the panel, the toggle made by the search button is undone, so
            // the panel flips back for another try.
            if (!firstLoad) {
                toggleSearchDetail();
            }
        }
    }

    private void showResultCount(int totalResult) {
        resultFoundView.setText(getString(R.string.msg_hotel_found, String.valueOf(totalResult)));
    }

    /**
     * Repairs the edited dates after the calendar returns and writes them to the panel. A checkout
     * before checkin pulls checkin to the day before checkout: checkin on day 10 with checkout on
     * day 5 makes checkin day 4. The second branch moves checkout to six days after checkin, so
     * checkin on day 10 gives checkout on day 16; it covers a checkout the first branch did not
     * move. The night count is then recomputed from the final pair, and isBookingWindowValid
     * checks that count.
     */
    private void adjustDates() {
        Date checkinDate = sessionManager.parseDate(searchSession.getNewHotelInfo().getCheckinDate());
        String checkoutDateString = searchSession.getNewHotelInfo().getCheckoutDate();
        Date checkoutDate = sessionManager.parseDate(checkoutDateString);
        if (!StringUtils.isNullOrEmpty(checkoutDateString) && checkoutDate.before(checkinDate)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(checkoutDate);
            calendar.add(Calendar.DATE, -1);
            String updatedCheckinDate = sessionManager.formatDate(calendar.getTime());
            searchSession.getNewHotelInfo().setCheckinDate(updatedCheckinDate);
            // Re-parsing the formatted string keeps checkinDate equal to the value the session now
            // stores.
            checkinDate = sessionManager.parseDate(updatedCheckinDate);
        }
        if (checkoutDate.before(checkinDate)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(checkinDate);
            calendar.add(Calendar.DATE, 6);
            String updatedCheckoutDate = sessionManager.formatDate(calendar.getTime());
            searchSession.getNewHotelInfo().setCheckoutDate(updatedCheckoutDate);
            checkoutDate = sessionManager.parseDate(updatedCheckoutDate);
        }
        checkinView.setText(dateFormat.format(checkinDate));
        checkoutDateView.setText(dateFormat.format(checkoutDate));
        searchSession.getNewHotelInfo().setBookingNightCount(sessionManager.getDayDifference(checkinDate, checkoutDate));
    }

    /**
     * Stores the mode so that applyFilterResults reapplies it, then sorts: modes 1, 3, 4 and 6
     * reorder hotelResults, and modes 2 and 5 reorder nearbyHotels. An unknown mode sorts nothing
     * but is still stored, and the adapter is refreshed in every case.
     */
    private void applySortMode(int sortMode) {
        this.sortMode = sortMode;
        switch (sortMode) {
            case 4:
                sortByPriceAsc();
                break;
            case 3:
                sortByPriceDesc();
                break;
            case 6:
                sortByScore();
                break;
            case 1:
                sortByHotelName();
                break;
            case 2:
                sortNearbyByName();
                break;
            case 5:
                sortNearbyByDistance();
                break;
            default:
                break;
        }
        notifyAdapterChanged();
    }

    /**
     * Copies eight edited fields into the committed info and leaves every other committed field
     * untouched. The committed info and the new room list are stored under "HSI" and "HRI", the
     * entries onCreate restores after recreation. The found-count text is blanked until the next
     * result arrives, and the header is refreshed from the copied values. This runs before
     * loadSearchResults in onClick.
     */
    private void copySearchParams() {
        HotelInfoModel committedInfo = searchSession.getHotelInfo();
        HotelInfoModel searchInfo = searchSession.getNewHotelInfo();
        committedInfo.setAutocompleteId(searchInfo.getAutocompleteId());
        committedInfo.setSelectedHotelName(searchInfo.getSelectedHotelName());
        committedInfo.setCheckinDate(searchInfo.getCheckinDate());
        committedInfo.setCheckoutDate(searchInfo.getCheckoutDate());
        committedInfo.setBookingNightCount(searchInfo.getBookingNightCount());
        committedInfo.setRoomCount(searchInfo.getRoomCount());
        committedInfo.setTotalAdultCount(searchInfo.getTotalAdultCount());
        committedInfo.setTotalChildCount(searchInfo.getTotalChildCount());
        putObjectPreference(committedInfo, "HSI");
        searchSession.setRoomList(searchSession.getNewInfoRoomList());
        List<HotelRoomsModel> committedRooms = searchSession.getRoomList();
        putObjectPreference(committedRooms, "HRI");
        resultFoundView.setText("");
        sessionManager.onSearchStarted(getApplicationContext());
        updateSearchSummary();
    }

    /**
     * Writes the committed criteria to the header and the panel. The nearby mode blanks the area
     * and leaves the location field alone. Dates are written only when both are non-null;
     * otherwise the header date is emptied, but the panel date fields keep their old text. The
     * room and guest line goes to both the header and the guest field.
     */
    private void updateSearchSummary() {
        HotelInfoModel committedInfo = searchSession.getHotelInfo();
        if (isNearbySearch) {
            searchAreaView.setText("");
        } else {
            searchAreaView.setText(committedInfo.getSelectedHotelName());
            hotelLocationView.setText(committedInfo.getSelectedHotelName());
        }
        String dateText = "";
        if (committedInfo.getCheckinDate() != null && committedInfo.getCheckoutDate() != null) {
            Date checkin = sessionManager.parseDate(committedInfo.getCheckinDate());
            Date checkout = sessionManager.parseDate(committedInfo.getCheckoutDate());
            String checkinText = dateFormat.format(checkin);
            String checkoutText = dateFormat.format(checkout);
            dateText = String.format("%s - %s", checkinText, checkoutText);
            checkinView.setText(checkinText);
            checkoutDateView.setText(checkoutText);
        }
        checkinOutDateView.setText(dateText);
        String roomInfo = String.format("%s %s", String.valueOf(committedInfo.getRoomCount()), getString(R.string.title_hotel_room));
        roomInfo += String.format("  %s %s", String.valueOf(committedInfo.getTotalAdultCount() + committedInfo.getTotalChildCount()), getString(R.string.title_general_guest));
        roomInfoView.setText(roomInfo);
        guestInfoView.setText(roomInfo);
    }

    /**
     * The calendar gets the edited dates, falling back to the committed ones, and returns with
     * request code 4.
     */
    private void openCalendar() {
        Intent intent = new Intent(this, CalendarMultipleActivity.class);
        intent.putExtra("isHotelNewInfoSearch", true);
        intent.putExtra("fromDate", getCheckinDateValue());
        intent.putExtra("toDate", getCheckoutDateValue());
        startActivityForResult(intent, 4);
    }

    /**
     * Returns with request code 5, and gets the same edited-info flag as the calendar and the
     * location picker.
     */
    private void openGuestSelect() {
        Intent intent = new Intent(getApplicationContext(), HotelGuestSelectActivity.class);
        intent.putExtra("isHotelNewInfoSearch", true);
        startActivityForResult(intent, 5);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_hotel_search_info:
                toggleSearchDetail();
                break;
            case R.id.tv_filter:
                openFilter();
                break;
            case R.id.tv_sorting:
                showSortMenu();
                break;
            case R.id.tv_map:
                openMap();
                break;
            case R.id.tv_guestInfo:
                openGuestSelect();
                break;
            case R.id.btn_search:
                // Only a stay of at most 30 nights is searched. firstLoad becomes false so a later
                // failure reopens the panel. The edited criteria are copied before the request
                // goes out, and the panel is toggled afterwards.
                if (isBookingWindowValid()) {
                    searchSession.commit();
                    firstLoad = false;
                    copySearchParams();
                    loadSearchResults();
                    toggleSearchDetail();
                }
                break;
            // Both date fields open the same calendar.
            case R.id.tv_hotel_checkout:
            case R.id.tv_hotel_checkin:
                openCalendar();
                break;
            case R.id.tv_hotel_location:
                openHotelLocation();
                break;
            default:
                break;
        }
    }

    /**
     * The limit is inclusive: 30 nights pass, while 31 show the alert and block the search.
     */
    private boolean isBookingWindowValid() {
        boolean valid = searchSession.getNewHotelInfo().getBookingNightCount() <= 30;
        if (!valid) {
            showAlert(getString(R.string.error_date_space_should_not_be_bigger_than_one_month), false);
        }
        return valid;
    }

    /**
     * Location picker for the edited info; it returns with request code 3.
     */
    private void openHotelLocation() {
        Intent intent = new Intent(this, HotelListActivity.class);
        intent.putExtra("isDailyTourSearch", false);
        intent.putExtra("isHotelNewInfoSearch", true);
        startActivityForResult(intent, 3);
    }

    /**
     * Started without a request code, so onActivityResult never sees this screen return.
     */
    private void openHotelDetail() {
        Intent intent = new Intent(getApplicationContext(), HotelDetailMainActivity.class);
        intent.putExtra("isMainSearch", false);
        intent.putExtra("isCrossSearch", false);
        startActivity(intent);
    }

    /**
     * Returns with request code 1. The mode flag is passed because the session keeps separate
     * filtered lists for nearby and regular hotels.
     */
    private void openFilter() {
        Intent intent = new Intent(getApplicationContext(), HotelFilterActivity.class);
        intent.putExtra("isNearByHotelSearch", isNearbySearch);
        startActivityForResult(intent, 1);
    }

    /**
     * cityName can be null when the first ranked result has no hotel. Returns with request code 2.
     */
    private void openMap() {
        Intent intent = new Intent(this, HotelMultipleMarkersMapActivity.class);
        intent.putExtra("cityName", cityName);
        intent.putExtra("isNearByHotelSearch", isNearbySearch);
        startActivityForResult(intent, 2);
    }

    /**
     * The nearby mode inflates its own menu. Each item maps to a sort mode: distance 5, hotel name
     * 2, hotel 1, score 6, price high first 3, price low first 4. Any other item is consumed
     * without a change.
     */
    private void showSortMenu() {
        PopupMenu popupMenu = new PopupMenu(this, sortingView);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        int menuRes = isNearbySearch ? R.menu.menu_hotel_search_nearby : R.menu.menu_hotel_search;
        menuInflater.inflate(menuRes, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int targetSort;
                switch (item.getItemId()) {
                    case R.id.menuSortDistance:
                        targetSort = 5;
                        break;
                    case R.id.menuSortHotelName:
                        targetSort = 2;
                        break;
                    case R.id.menuSortHotel:
                        targetSort = 1;
                        break;
                    case R.id.menuSortScore:
                        targetSort = 6;
                        break;
                    case R.id.menuSortPriceDesc:
                        targetSort = 3;
                        break;
                    case R.id.menuSortPriceAsc:
                        targetSort = 4;
                        break;
                    default:
                        return true;
                }
                applySortMode(targetSort);
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Returns the edited checkin, or the committed one when the edited value is null or empty. The
     * result can still be null.
     */
    private String getCheckinDateValue() {
        String checkinDate = searchSession.getNewHotelInfo().getCheckinDate();
        if (StringUtils.isNullOrEmpty(checkinDate)) {
            checkinDate = searchSession.getHotelInfo().getCheckinDate();
        }
        return checkinDate;
    }

    /**
     * Same fallback as getCheckinDateValue, applied to the checkout.
     */
    private String getCheckoutDateValue() {
        String checkoutDate = searchSession.getNewHotelInfo().getCheckoutDate();
        if (StringUtils.isNullOrEmpty(checkoutDate)) {
            checkoutDate = searchSession.getHotelInfo().getCheckoutDate();
        }
        return checkoutDate;
    }

    private void toggleSearchDetail() {
        if (searchPanelOpen) {
            searchPanelOpen = false;
            searchDetailLayout.setVisibility(View.GONE);
            searchIconView.setImageResource(R.drawable.ic_search_black);
        } else {
            searchPanelOpen = true;
            searchDetailLayout.setVisibility(View.VISIBLE);
            searchIconView.setImageResource(R.drawable.ic_close_black);
        }
    }

    /**
     * Requests hotels near the last known location under the nearby tag. The response's secure
     * check is saved whenever a response object arrives, including one that carries an error.
     */
    private void loadNearbyHotels() {
        showCancellableProgress(TAG_NEARBY_HOTELS_REQUEST, true);
        BusPriceDetailRequest detailRequest = new BusPriceDetailRequest(getApplicationContext());
        detailRequest.requestNearbyHotels(buildNearbyParams(),
                new Response.Listener<GetNearbyHotelsResponse>() {
                    @Override
                    public void onResponse(GetNearbyHotelsResponse response) {
                        dismissProgress();
                        if (response != null) {
                            AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                        }
                        // Only a non-null, non-empty hotel list counts as success. An empty list
                        // falls through to the server error or, failing that, to the not-found
                        // alert.
                        if (response != null && response.getResult() != null && response.getResult().getHotels() != null && response.getResult().getHotels().size() > 0) {
                            onNearbyHotelsLoaded(response.getResult().getHotels());
                        } else if (response != null && response.getError() != null) {
                            showError(response.getError(), firstLoad, false);
                        } else {
                            showAlert(getResources().getString(R.string.warning_room_not_found_for_this_dates), firstLoad);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissProgress();
                        // A null Volley error only dismisses the progress, with no message.
                        if (error != null) {
                            showAlert(VolleyErrorMapper.getErrorMessage(error, getApplicationContext()), firstLoad);
                        }
                    }
                });
    }

    /**
     * Stores the hotels in AppSession and copies them into both the shown list and the snapshot.
     * Only the snapshot goes through rankNearby; the shown list is sorted nearest first whatever
     * the sort mode is, so cityName becomes the nearest hotel's city. The caller passes only a
     * non-empty list, so get(0) has an element.
     */
    private void onNearbyHotelsLoaded(List<GetNearbyHotelsList> hotels) {
        AppSession.getInstance().setNearbyHotels(hotels);
        nearbyHotels.clear();
        nearbyHotels.addAll(hotels);
        nearbyHotelsSnapshot.clear();
        nearbyHotelsSnapshot.addAll(nearbyHotels);
        showResultCount(nearbyHotels.size());
        HotelListHelper rankingHelper = new HotelListHelper();
        rankingHelper.rankNearby(nearbyHotelsSnapshot);
        sortNearbyByDistance();
        cityName = nearbyHotels.get(0).getCityName();
        resultsRecycler.setVisibility(View.VISIBLE);
        resultAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one JSON object per committed room. childAge always holds three entries, whatever
     * childCount says: {"adultCount":2,"childCount":1,"childAge":[a1,a2,a3]}. A JSONException is
     * logged, and the partly filled object is still appended, so the room count and order are
     * kept.
     */
    private JSONArray buildRoomsJson() {
        JSONArray rooms = new JSONArray();
        for (int index = 0, length = searchSession.getRoomList().size(); index < length; ++index) {
            JSONObject roomObj = new JSONObject();
            HotelRoomsModel room = searchSession.getRoomList().get(index);
            try {
                roomObj.put("adultCount", room.getAdultCount());
                roomObj.put("childCount", room.getChildCount());
                JSONArray childArray = new JSONArray();
                childArray.put(room.getChildAge1());
                childArray.put(room.getChildAge2());
                childArray.put(room.getChildAge3());
                roomObj.put("childAge", childArray);
            } catch (JSONException jex) {
                jex.printStackTrace();
                Crashlytics.logException(jex);
            }
            rooms.put(roomObj);
        }
        return rooms;
    }

    /**
     * Builds the form body "params=" followed by the URL-encoded JSON of the location, a radius of
     * 25 in the locale's distance unit, the committed dates, the currency and the rooms.
     * sessionManager must hold a last location. On a JSONException the error is logged and the
     * initial value is returned without the prefix.
     */
    private String buildNearbyParams() {
        String encodedJson = "";
        JSONObject body = new JSONObject();
        try {
            body.put("lat", sessionManager.getLastLocation().getLatitude());
            body.put("lon", sessionManager.getLastLocation().getLongitude());
            body.put("distanceUnit", LocaleHelper2.getDistanceUnit(getApplicationContext()));
            body.put("distance", 25);
            body.put("endDate", searchSession.getHotelInfo().getCheckoutDate());
            body.put("startDate", searchSession.getHotelInfo().getCheckinDate());
            body.put("currency", getCurrency());
            body.put("rooms", buildRoomsJson());
            encodedJson = "params=" + StringUtils.encodeUrl(body.toString());
        } catch (JSONException jex) {
            jex.printStackTrace();
            Crashlytics.logException(jex);
        }
        return encodedJson;
    }

    /**
     * Every clickable view found here routes to onClick. searchIconView is changed only by
     * toggleSearchDetail.
     */
    private void bindViews() {
        resultsRecycler = findViewById(R.id.recycler_view_hotel_result);
        checkinOutDateView = findViewById(R.id.tv_checkinOutDate);
        roomInfoView = findViewById(R.id.tv_roomInfo);
        searchAreaView = findViewById(R.id.tv_searchArea);
        resultFoundView = findViewById(R.id.tv_resultFound);
        searchDetailLayout = findViewById(R.id.ll_hotel_search_detail);
        filterSortMapLayout = findViewById(R.id.ll_filter_sort_map);
        sortingView = findViewById(R.id.tv_sorting);
        hotelLocationView = findViewById(R.id.tv_hotel_location);
        checkinView = findViewById(R.id.tv_hotel_checkin);
        checkoutDateView = findViewById(R.id.tv_hotel_checkout);
        guestInfoView = findViewById(R.id.tv_guestInfo);
        findViewById(R.id.ll_hotel_search_info).setOnClickListener(this);
        findViewById(R.id.tv_map).setOnClickListener(this);
        findViewById(R.id.tv_filter).setOnClickListener(this);
        sortingView.setOnClickListener(this);
        hotelLocationView.setOnClickListener(this);
        checkinView.setOnClickListener(this);
        checkoutDateView.setOnClickListener(this);
        guestInfoView.setOnClickListener(this);
        searchIconView = findViewById(R.id.iv_searchIcon);
        findViewById(R.id.btn_search).setOnClickListener(this);
    }

    /**
     * Nearest first. Double.compare places NaN after every number.
     */
    private void sortNearbyByDistance() {
        Collections.sort(nearbyHotels, new DistanceComparator());
    }

    /**
     * Case-sensitive name order, with unnamed hotels last and two unnamed hotels compared as
     * equal. Collections.sort is stable, so equal entries keep their previous order.
     */
    private void sortNearbyByName() {
        Collections.sort(nearbyHotels, new Comparator<GetNearbyHotelsList>() {
            @Override
            public int compare(GetNearbyHotelsList i1, GetNearbyHotelsList i2) {
                if (i1.getHotelName() != null && i2.getHotelName() != null) {
                    return i1.getHotelName().compareTo(i2.getHotelName());
                } else {
                    return (i1.getHotelName() == null ? 1 : 0) - (i2.getHotelName() == null ? 1 : 0);
                }
            }
        });
    }

    /**
     * Sorts the regular list only; rows without boards go last.
     */
    private void sortByPriceAsc() {
        Collections.sort(hotelResults, new PriceAscComparator());
    }

    private void sortByPriceDesc() {
        Collections.sort(hotelResults, new PriceDescComparator());
    }

    private void sortByScore() {
        Collections.sort(hotelResults, new ReviewScoreComparator());
    }

    /**
     * String.compareTo is case-sensitive and orders by UTF-16 code unit, so "Zeta" sorts before
     * "alpha". An item without a hotel sorts last, like a hotel without a name.
     */
    private void sortByHotelName() {
        Collections.sort(hotelResults, new Comparator<SearchResultHotelsModel>() {
            @Override
            public int compare(SearchResultHotelsModel i1, SearchResultHotelsModel i2) {
                String name1 = i1.getHotel() != null ? i1.getHotel().getHotelName() : null;
                String name2 = i2.getHotel() != null ? i2.getHotel().getHotelName() : null;
                if (name1 != null && name2 != null) {
                    return name1.compareTo(name2);
                } else {
                    return (name1 == null ? 1 : 0) - (name2 == null ? 1 : 0);
                }
            }
        });
    }

    /**
     * Takes the outcome of a booking step. Success stores the session's boards under "HRB" and
     * opens the detail screen; failure shows AppSession's error message.
     */
    public void onBookingResult(boolean success) {
        dismissProgress();
        if (success) {
            putObjectPreference(searchSession.getBoards(), "HRB");
            openHotelDetail();
        } else {
            showError(AppSession.getInstance().getErrorMessage(), false, false);
        }
    }

    private class DistanceComparator implements Comparator<GetNearbyHotelsList> {
        @Override
        public int compare(GetNearbyHotelsList i1, GetNearbyHotelsList i2) {
            return Double.compare(i1.getDistance(), i2.getDistance());
        }
    }

    /**
     * Compares the first board's minimum price, highest first; rows without boards go last, and
     * two such rows compare as equal. Prices 120, 80 and one row with no board sort as 120, 80,
     * none.
     */
    private class PriceDescComparator implements Comparator<SearchResultHotelsModel> {
        @Override
        public int compare(SearchResultHotelsModel i1, SearchResultHotelsModel i2) {
            if (hasNoBoard(i1) || hasNoBoard(i2)) {
                return (hasNoBoard(i1) ? 1 : 0) - (hasNoBoard(i2) ? 1 : 0);
            }
            return Double.compare(i2.getBoards().get(0).getMinRefPrice(), i1.getBoards().get(0).getMinRefPrice());
        }
    }

    /**
     * The same rule with the price comparison reversed: the rows from the example above sort as
     * 80, 120, none.
     */
    private class PriceAscComparator implements Comparator<SearchResultHotelsModel> {
        @Override
        public int compare(SearchResultHotelsModel i1, SearchResultHotelsModel i2) {
            if (hasNoBoard(i1) || hasNoBoard(i2)) {
                return (hasNoBoard(i1) ? 1 : 0) - (hasNoBoard(i2) ? 1 : 0);
            }
            return Double.compare(i1.getBoards().get(0).getMinRefPrice(), i2.getBoards().get(0).getMinRefPrice());
        }
    }

    /**
     * A hotel without boards has no price to show, so both price sorts put it last.
     */
    private static boolean hasNoBoard(SearchResultHotelsModel item) {
        return item.getBoards() == null || item.getBoards().isEmpty();
    }

    /**
     * Highest score first. A hotel without reviews, or an item without a hotel, counts as 0 and
     * sorts after any hotel with a positive score.
     */
    private class ReviewScoreComparator implements Comparator<SearchResultHotelsModel> {
        @Override
        public int compare(SearchResultHotelsModel i1, SearchResultHotelsModel i2) {
            double score1 = i1.getHotel() == null || i1.getHotel().getHotelReviews() == null ? 0 : i1.getHotel().getHotelReviews().getScore();
            double score2 = i2.getHotel() == null || i2.getHotel().getHotelReviews() == null ? 0 : i2.getHotel().getHotelReviews().getScore();
            return Double.compare(score2, score1);
        }
    }

    /**
     * Serves whichever list isNearbySearch selects and reads the activity's fields directly, so
     * changes to those lists must be followed by a notify call.
     */
    private class HotelResultAdapter extends RecyclerView.Adapter<HotelResultAdapter.HotelResultViewHolder> {
        private String distanceUnitLabel;
        private RatingBarStyler ratingHelper;

        private HotelResultAdapter() {
            // The unit label and the rating styler are fetched once, when the adapter is created
            // in onCreate.
            distanceUnitLabel = LocaleHelper2.getDistanceUnitLabel(getApplicationContext());
            ratingHelper = new RatingBarStyler(getApplicationContext());
        }

        @Override
        public HotelResultViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_hotel_result, parent, false);
            return new HotelResultViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return isNearbySearch ? nearbyHotels.size() : hotelResults.size();
        }

        @Override
        public void onBindViewHolder(HotelResultViewHolder viewHolder, int position) {
            // Nearby rows set the image, distance, name, location and stars only. The description,
            // review score, recommendation, installment and closed views are not set in this
            // branch.
            if (isNearbySearch) {
                GetNearbyHotelsList hotel = nearbyHotels.get(position);
                if (hotel != null) {
                    String hotelImageUrl = searchSession.getImageUrl(hotel.getImagePath());
                    if (hotelImageUrl != null) {
                        viewHolder.hotelImage.setImageUrl(hotelImageUrl, imageLoader);
                    } else {
                        // Setting a null URL drops any earlier URL of this recycled row before the
                        // transparent placeholder is applied.
                        viewHolder.hotelImage.setImageUrl(null, imageLoader);
                        viewHolder.hotelImage.setImageResource(android.R.color.transparent);
                    }
                    if (viewHolder.priceOrDistanceView != null) {
                        // A distance of 3.14 shows as "3.1" followed by the unit label.
                        viewHolder.priceOrDistanceView.setText(String.format("%s %s", distanceFormat.format(hotel.getDistance()), distanceUnitLabel));
                    }
                    viewHolder.hotelNameView.setText(hotel.getHotelName());
                    viewHolder.cityView.setText(searchSession.buildLocationName(hotel.getDistrictName(), hotel.getCityName()));
                    viewHolder.starsRatingBar.setRating(hotel.getStars());
                    ratingHelper.bindRating(viewHolder.starsRatingBar);
                }
            } else {
                SearchResultHotelModel hotelModel = hotelResults.get(position).getHotel();
                SearchResultHotelClosedModel hotelClosedModel = hotelResults.get(position).getHotelClosed();
                boolean isCustomRoom = hotelResults.get(position).isCustomRoomAvailable();
                SearchResultBoardModel boardModel = null;
                if (hotelResults.get(position).getBoards() != null && hotelResults.get(position).getBoards().size() > 0) {
                    boardModel = hotelResults.get(position).getBoards().get(0);
                }
                // Row content is filled only when both the hotel and a first board exist, and is
                // cleared otherwise.
                if (hotelModel != null && boardModel != null) {
                    String imageUrl = searchSession.getImageUrl(hotelModel.getImageUrl());
                    if (imageUrl != null) {
                        viewHolder.hotelImage.setImageUrl(imageUrl, imageLoader);
                    } else {
                        viewHolder.hotelImage.setImageUrl(null, imageLoader);
                        viewHolder.hotelImage.setImageResource(android.R.color.transparent);
                    }
                    viewHolder.hotelNameView.setText(hotelModel.getHotelName());
                    // The price is rounded to a whole number and shown without a currency: 149.5
                    // shows "150" and 149.4 shows "149".
                    viewHolder.priceOrDistanceView.setText(String.valueOf((int) Math.round(boardModel.getMinRefPrice())));
                    viewHolder.descriptionView.setText(boardModel.getDescription());
                    viewHolder.cityView.setText(searchSession.buildLocationName(hotelModel.getDistrictName(), hotelModel.getCityName()));
                    viewHolder.starsRatingBar.setRating(hotelModel.getHotelStars());
                    ratingHelper.bindRating(viewHolder.starsRatingBar);
                    viewHolder.recommendsTitleView.setVisibility(hotelModel.isRecomendedHotel() ? View.VISIBLE : View.GONE);
                    viewHolder.installmentNumberView.setText(advancePaymentMessage);
                    // The review score is shown only when it is above zero.
                    if (hotelModel.getHotelReviews() != null && hotelModel.getHotelReviews().getScore() > 0) {
                        viewHolder.reviewScoreView.setText(String.valueOf(hotelModel.getHotelReviews().getScore()));
                        viewHolder.reviewScoreView.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.reviewScoreView.setVisibility(View.GONE);
                    }
                    // The price color marks whether a custom room is available.
                    viewHolder.priceOrDistanceView.setTextColor(ContextCompat.getColor(getApplicationContext(), isCustomRoom ? R.color.blue_menu_color : R.color.md_pink_300));
                } else {
                    // A recycled row keeps none of the previous hotel's content.
                    viewHolder.hotelImage.setImageUrl(null, imageLoader);
                    viewHolder.hotelImage.setImageResource(android.R.color.transparent);
                    viewHolder.hotelNameView.setText("");
                    viewHolder.priceOrDistanceView.setText("");
                    viewHolder.descriptionView.setText("");
                    viewHolder.cityView.setText("");
                    viewHolder.starsRatingBar.setRating(0);
                    viewHolder.recommendsTitleView.setVisibility(View.GONE);
                    viewHolder.installmentNumberView.setText("");
                    viewHolder.reviewScoreView.setVisibility(View.GONE);
                }
                // The closed notice is set from its own model, independent of the hotel and board
                // checks, so it can appear on a blanked row.
                if (hotelClosedModel != null) {
                    viewHolder.hotelClosedView.setVisibility(View.VISIBLE);
                    viewHolder.hotelClosedView.setText(getString(R.string.warning_hotel_closed_dates,
                            hotelClosedModel.getFromDate(), hotelClosedModel.getToDate()));
                } else {
                    viewHolder.hotelClosedView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Looks up the row's child views once per inflated row, so each bind reuses them.
         */
        private class HotelResultViewHolder extends RecyclerView.ViewHolder {
            private NetworkImageView hotelImage;
            private TextView hotelNameView;
            private TextView priceOrDistanceView;
            private TextView cityView;
            private TextView descriptionView;
            private TextView recommendsTitleView;
            private TextView installmentNumberView;
            private AppCompatRatingBar starsRatingBar;
            private TextView reviewScoreView;
            private TextView hotelClosedView;

            private HotelResultViewHolder(View itemView) {
                super(itemView);
                hotelImage = itemView.findViewById(R.id.img_hotel);
                hotelNameView = itemView.findViewById(R.id.tv_hotelName);
                priceOrDistanceView = itemView.findViewById(R.id.tv_priceOrDistance);
                cityView = itemView.findViewById(R.id.tv_city);
                descriptionView = itemView.findViewById(R.id.tv_description);
                recommendsTitleView = itemView.findViewById(R.id.tv_titleRecommends);
                installmentNumberView = itemView.findViewById(R.id.tv_installment_number);
                starsRatingBar = itemView.findViewById(R.id.ratingbarHotelStars);
                reviewScoreView = itemView.findViewById(R.id.tv_reviewScore);
                hotelClosedView = itemView.findViewById(R.id.tv_hotelClosed);
            }
        }
    }
}
