/*
 * Shows a hotel search screen where the user types a place or hotel name and picks a result from a
 * list, which is either recent searches or server autocomplete results. Typing three or more
 * characters sends an autocomplete request; its response is grouped into city, district and hotel
 * sections and shown through the inner adapter, which always reads from adapterItems. The
 * autoCompleteMode flag, set by updateList, tells both row binding and selection which item type
 * each row holds. A pick is written to the shared hotel search session or, in daily tour mode, to
 * the daily tour selection after a pickup point check, and then the screen closes.
 */
package com.cyneto.activity.hotel;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.hotel.HotelInfoModel;
import com.cyneto.models.hotel.RecentSearchesHotelModel;
import com.cyneto.models.sectionitem.Item;
import com.cyneto.models.sectionitem.SectionItemTitle;
import com.cyneto.service.models.getHotelAutoComplete.GetHotelAutoComplete;
import com.cyneto.service.models.getHotelAutoComplete.HotelAutoCompleteList;
import com.cyneto.service.models.tourSearchDetail.TourPickupPointModel;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.core.listener.RecyclerItemClickListener;
import app.core.managers.AppSession;
import app.core.managers.DailyTourSelectionManager;
import app.core.managers.HotelSearchSession;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;
import app.core.storage.keys.StorageKeys;

import java.util.ArrayList;
import java.util.List;

public class HotelListActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public HotelListAdapter adapter;
    public boolean autoCompleteMode;
    /**
     * Raised before each search is sent; searchHotels raises requestCount, and a response is used
     * only when the two counters are equal.
     */
    public int searchVersion = 0;
    public int requestCount = 0;
    /**
     * Set in onStop when a search was still showing progress, so that onStart can send it again.
     */
    private boolean searchCancelledOnStop = false;
    public ProgressBar progressBar;
    /**
     * Shared session singleton; selectHotel writes the picked hotel into it for other screens to
     * read.
     */
    public HotelSearchSession bookingStore = HotelSearchSession.getInstance();
    /**
     * Backing list of the adapter, replaced wholesale by replaceItems; selectItem indexes into it
     * by row position, so it must match what is on screen.
     */
    public List<Item> adapterItems = new ArrayList<>();
    public List<Item> autoCompleteItems = new ArrayList<>();
    public List<Item> recentItems = new ArrayList<>();
    public List<HotelAutoCompleteList> hotelResults = new ArrayList<>();
    public boolean dailyTourSearch, hotelNewInfoSearch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restore
        if (savedInstanceState != null) {
            // Reloads the search model saved under "HSI" by selectHotel, so a recreated activity
            // keeps the last pick.
            HotelInfoModel searchModel = (HotelInfoModel) getObjectPreference(StorageKeys.HOTEL_INFO, "HSI");
            if (searchModel != null)
                bookingStore.setHotelInfo(searchModel);
        }

        // Extras must be read before initViews, which picks the hint and whether to load recent
        // searches from dailyTourSearch.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            dailyTourSearch = bundle.getBoolean("isDailyTourSearch", false);
            hotelNewInfoSearch = bundle.getBoolean("isHotelNewInfoSearch", false);
        }

        initViews();
        // Runs after initViews because the text watcher uses progressBar, recyclerView and the
        // adapter set up there.
        setupSearchInput();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A search dropped in onStop is sent again for the current query.
        if (searchCancelledOnStop) {
            searchCancelledOnStop = false;
            TextInputEditText etSearchHotelWhere = findViewById(R.id.et_searchHotel);
            String query = String.valueOf(etSearchHotelWhere.getText()).trim();
            // Same three-character minimum as the text watcher; a shorter query only clears the
            // spinner left visible by the dropped request.
            if (query.length() >= 3) {
                searchVersion++;
                autoCompleteItems.clear();
                hotelResults.clear();
                searchHotels(query);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A visible progress bar means a request was still pending when the screen stopped.
        if (progressBar.getVisibility() == View.VISIBLE) {
            searchCancelledOnStop = true;
        }
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("AUTOCOMPLETE");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel_list;
    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.Search_Hotels);
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initViews() {
        progressBar = findViewById(R.id.pb_search);
        recyclerView = findViewById(R.id.recycler_view_hotel_list);
        recyclerView.setOnTouchListener(hideKeyboardListener);
        TextInputLayout inputLayoutSearch = findViewById(R.id.input_layout_search);
        // In daily tour mode no recent searches are loaded, so recentItems stays empty and the
        // list starts blank.
        if (dailyTourSearch) {
            inputLayoutSearch.setHint(getString(R.string.Search_Hotels));
            setupRecyclerView();
        } else {
            inputLayoutSearch.setHint(getString(R.string.title_hotel_search_district_city));
            loadRecentSearches();
        }
    }

    public final void loadRecentSearches() {
        // The stored value is cast without checking; null or an empty list leaves recentItems
        // empty, with no section header.
        List<Item> recentSearches = (List<Item>) getObjectPreference(StorageKeys.HOTEL_RECENT_SEARCHES, "HRS");

        if (recentSearches != null) {
            if (recentSearches.size() > 0) {
                // The header row comes first, so row 0 is a section that selectItem ignores.
                recentItems.add(new SectionItemTitle(getString(R.string.title_hotel_recent_searched)));
                recentItems.addAll(recentSearches);
            }
        }
        setupRecyclerView();
    }

    public final void setupSearchInput() {
        TextInputEditText etSearchHotelWhere = findViewById(R.id.et_searchHotel);
        etSearchHotelWhere.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text shows the recent searches again. With fewer than three characters the
                // list is hidden, no request is sent and a pending one is dropped.
                if (s.toString().trim().length() < 3) {
                    RequestQueueManager.getInstance(getApplicationContext()).cancelAll("AUTOCOMPLETE");
                    progressBar.setVisibility(View.GONE);
                }
                // Clearing the field shows the recent searches again in non-autocomplete mode, so
                // rows bind as RecentSearchesHotelModel.
                if (s.toString().trim().length() == 0) {
                    updateList(recentItems, false);
                } else if (s.toString().trim().length() < 3) {
                    recyclerView.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    // Old results are cleared here because processAutoCompleteResults only appends
                    // to autoCompleteItems and hotelResults. For example, typing "i", "is", "ist"
                    // sends one request, on the third character.
                    searchVersion++;
                    autoCompleteItems.clear();
                    hotelResults.clear();
                    recyclerView.setVisibility(View.INVISIBLE);

                    //Cancel previous request
                    RequestQueueManager.getInstance(getApplicationContext()).cancelAll("AUTOCOMPLETE");

                    searchHotels(s.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HotelListAdapter();
        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), RecyclerView.VERTICAL));
        recyclerView.setAdapter(adapter);
        // Taps arrive as adapter positions; section rows are filtered out later in selectItem.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectItem(position);
            }
        }));

        updateList(recentItems, false);
    }

    /**
     * The mode flag is set before replaceItems calls notifyDataSetChanged, because HotelViewHolder
     * casts each item according to it.
     */
    public final void updateList(List<Item> items, boolean isAutoCompleteMode) {
        autoCompleteMode = isAutoCompleteMode;

        recyclerView.setVisibility(View.VISIBLE);
        // replaceItems copies the entries into adapterItems, so later changes to the passed list
        // do not reach the adapter until updateList runs again.
        adapter.replaceItems(items);
        recyclerView.scrollToPosition(0);
    }

    public final void searchHotels(String input) {
        requestCount++;

        progressBar.setVisibility(View.VISIBLE);
        // Sent as a form-style body with the query URL-encoded, so spaces and non-ASCII letters
        // reach the server intact.
        String body = "query=" + StringUtils.encodeUrl(input);

        BusPriceDetailRequest searchHotelAutoCompleteRequest = new BusPriceDetailRequest(getApplicationContext());
        searchHotelAutoCompleteRequest.getHotelAutoComplete(body, new Response.Listener<GetHotelAutoComplete.Response>() {
            @Override
            public void onResponse(GetHotelAutoComplete.Response response) {

                if (response != null) {
                    // The secure check value from every non-null response is stored before the
                    // response is examined, including responses that carry an error.
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                }

                progressBar.setVisibility(View.GONE);

                // Only the REST039 error code is shown to the user; a response with any other
                // error still has its result list processed if one is present.
                if (response != null && response.getError() != null && response.getError().getCode() != null
                        && response.getError().getCode().equalsIgnoreCase("REST039")) {
                    showError(response.getError().getUserMessage());
                } else if (response != null && response.getResult() != null && response.getResult().getAutoCompleteList() != null) {
                    // Only the latest search's results are shown
                    if (requestCount == searchVersion)
                        processAutoCompleteResults(response.getResult().getAutoCompleteList());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressBar.setVisibility(View.GONE);
                // A null error falls back to the generic no-result message; the dialog is skipped
                // when the activity is already closing.
                String errorMessage = (volleyError != null) ? VolleyErrorMapper.getErrorMessage(volleyError, getApplicationContext()) : getString(R.string.warning_general_no_result);
                if (!isFinishing()) showError(errorMessage);
            }
        });
    }

    public final void selectItem(int i) {
        // Section header rows do nothing when tapped.
        if (!adapterItems.get(i).isSection()) {
            if (dailyTourSearch) {
                HotelAutoCompleteList hotelItem = (HotelAutoCompleteList) adapterItems.get(i);
                boolean selected = false;
                for (TourPickupPointModel pickupPointModel : DailyTourSelectionManager.getInstance().getPickupPoints()) {
                    // A hotel can be picked for a daily tour only if its zone id equals one of the
                    // tour's pickup point ids; the first match also supplies the pickup time
                    // copied onto the hotel.
                    if (pickupPointModel.getPickupPointId() == hotelItem.getZoneId()) {
                        selected = true;
                        hotelItem.setPickupTime(pickupPointModel.getPickupTime());
                        break;
                    }
                }

                if (selected) {
                    DailyTourSelectionManager.getInstance().setSelectedHotel(hotelItem);
                    finish();
                } else {
                    // The screen stays open after this alert so the user can pick another hotel.
                    showAlert(getString(R.string.error_daily_tour_cannot_pickup_hotel), false);
                    return;
                }
            } else {
                // The row type follows the current list: autocomplete rows hold
                // HotelAutoCompleteList, recent rows hold RecentSearchesHotelModel.
                if (autoCompleteMode) {
                    HotelAutoCompleteList selectedItem = (HotelAutoCompleteList) adapterItems.get(i);
                    selectHotel(selectedItem.getId(), selectedItem.getLabel());
                } else {
                    RecentSearchesHotelModel selectedRecent = (RecentSearchesHotelModel) adapterItems.get(i);
                    selectHotel(selectedRecent.getAutocompleteId(), selectedRecent.getHotelName());
                }

                finish();
            }
        }
    }

    public final void selectHotel(String id, String selectedItem) {

        // The new-info target is only updated in memory, while the regular hotel info is also
        // saved under "HSI", the key onCreate restores from.
        if (hotelNewInfoSearch) {
            bookingStore.getNewHotelInfo().setSelectedHotelName(selectedItem);
            bookingStore.getNewHotelInfo().setAutocompleteId(id);
        } else {
            bookingStore.getHotelInfo().setSelectedHotelName(selectedItem);
            bookingStore.getHotelInfo().setAutocompleteId(id);

            putObjectPreference(bookingStore.getHotelInfo(), "HSI");
        }
    }

    public final void processAutoCompleteResults(List<HotelAutoCompleteList> autoCompleteList) {
        List<HotelAutoCompleteList> cityResults = new ArrayList<>();
        List<HotelAutoCompleteList> villageResults = new ArrayList<>();

        // Entries whose type is not CITY, HOTEL or DISTRICT are left out. For input [CITY A, HOTEL
        // B, DISTRICT C] the list becomes City header, A, District header, C, Hotel header, B.
        for (HotelAutoCompleteList item : autoCompleteList) {
            switch (item.getType()) {
                case "CITY":
                    cityResults.add(item);
                    break;
                case "HOTEL":
                    hotelResults.add(item);
                    break;
                case "DISTRICT":
                    villageResults.add(item);
                    break;
            }
        }

        // Daily tour searches only show the hotel section, since only hotels can be matched
        // against pickup points.
        if (!dailyTourSearch) {
            if (cityResults.size() > 0) {
                autoCompleteItems.add(new SectionItemTitle(getString(R.string.title_general_city)));
                autoCompleteItems.addAll(cityResults);
            }

            if (villageResults.size() > 0) {
                autoCompleteItems.add(new SectionItemTitle(getString(R.string.title_hotel_district)));
                autoCompleteItems.addAll(villageResults);
            }
        }

        // The hotel section always comes last, after the cities and districts.
        if (hotelResults.size() > 0) {
            autoCompleteItems.add(new SectionItemTitle(getString(R.string.title_hotel)));
            autoCompleteItems.addAll(hotelResults);
        }

        updateList(autoCompleteItems, true);
    }

    public class HotelListAdapter extends RecyclerView.Adapter<HotelListAdapter.BaseViewHolder> {

        public HotelListAdapter() {
        }

        public final void replaceItems(List<Item> items) {
            adapterItems.clear();
            adapterItems.addAll(items);

            notifyDataSetChanged();
        }

        // 1: section header, 2: hotel row
        @Override
        public int getItemViewType(int position) {
            if (adapterItems.get(position).isSection()) {
                return 1;
            }
            return 2;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(viewType == 1 ? R.layout.listitem_section_header_darkblue : R.layout.listitem_hotels_list, parent, false);
            // The holder class follows the same view type as the layout, so SectionViewHolder only
            // ever receives SectionItemTitle items.
            return viewType == 1 ? new SectionViewHolder(view) : new HotelViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int i) {
            holder.bindItem(adapterItems.get(i), i);
        }

        @Override
        public int getItemCount() {
            return adapterItems.size();
        }

        public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

            public BaseViewHolder(View itemView) {
                super(itemView);
            }

            /**
             * Default does nothing; each subclass casts the item to the type its rows hold.
             */
            public void bindItem(Item item, int i) {
            }

        }

        public class SectionViewHolder extends BaseViewHolder {
            public TextView titleView;

            public SectionViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_sectionTitle);
            }

            @Override
            public void bindItem(Item item, int i) {
                SectionItemTitle sectionItemTitle = (SectionItemTitle) item;
                titleView.setText(sectionItemTitle.getTitle());
            }
        }

        public class HotelViewHolder extends BaseViewHolder {
            public TextView labelView;

            public HotelViewHolder(View itemView) {
                super(itemView);
                labelView = itemView.findViewById(R.id.tv_where);
            }

            @Override
            public void bindItem(Item item, int i) {
                // Reads the mode flag of the enclosing activity at bind time rather than storing
                // it per item.
                if (autoCompleteMode) {
                    HotelAutoCompleteList hotelAutoCompleteList = (HotelAutoCompleteList) item;
                    labelView.setText(hotelAutoCompleteList.getLabel());
                } else {
                    RecentSearchesHotelModel recentSearchesHotelModel = (RecentSearchesHotelModel) item;
                    labelView.setText(recentSearchesHotelModel.getHotelName());
                }
            }
        }
    }
}
