/*
 * Shows rental house search results for the selection held by HouseManager, and lets the user run
 * the search again, sort the results and filter them. onCreate wires up the views, the guest
 * spinner, the suggestion popup and the text watcher, then calls searchHouses. Its Volley callback
 * keeps the full list in allHouses and a working copy in displayedHouses, and builds the
 * RecyclerView when results first arrive. Edits made in the search panel go into draftSelection
 * and reach committedSelection, which every search request reads, only when the search button
 * calls applyDraftSelection. Sorting reorders displayedHouses in place, and returning from the
 * filter screen rebuilds it from allHouses.
 */
package com.cyneto.activity.rentalhouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.R;
import com.cyneto.activity.calendar.CalendarMultipleActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.house.HouseFilterModel;
import com.cyneto.models.house.HousePropertyModel;
import com.cyneto.models.house.HouseUserSelectionModel;
import com.cyneto.service.models.rentalhouse.HouseAutoCompleteModel;
import com.cyneto.service.models.rentalhouse.HouseAutoCompleteResponse;
import com.cyneto.service.models.rentalhouse.HouseCategoriesModel;
import com.cyneto.service.models.rentalhouse.HouseInfoModel;
import com.cyneto.service.models.rentalhouse.HousePropertiesModel;
import com.cyneto.service.models.rentalhouse.HouseSearchResponseModel;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.crashlytics.android.Crashlytics;

import app.common.adapter.HouseFeatureAdapter;
import app.core.managers.AppSession;
import app.core.managers.HouseManager;
import app.core.listener.RecyclerItemClickListener;
import app.common.filter.HouseListFilter;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so every clickable view registered in initViews is
 * routed through the single onClick switch.
 */
public class RentalHouseSearchResultActivity extends BaseActivity implements View.OnClickListener {
    public TextView sortingText;
    public TextView resultCountText;
    public LinearLayout searchDetailLayout;
    public LinearLayout filterSortLayout;
    public TextView checkinText;
    public TextView checkoutText;
    public AppCompatSpinner guestSpinner;
    public ImageLoader imageLoader;
    /**
     * Tracks whether the search panel is open. It starts false, matching the GONE state set in
     * initViews, and toggleSearchDetail flips the flag and the view together.
     */
    public boolean searchDetailVisible;
    public SimpleDateFormat dateFormat;
    public HouseManager searchManager;
    /**
     * Pending edits from the search panel (place, dates, guests). The date and guest controls
     * write here, and applyDraftSelection copies them into committedSelection.
     */
    public HouseUserSelectionModel draftSelection;
    /**
     * Selection that searchHouses builds its request from and that the summary row shows; only
     * applyDraftSelection changes it from this screen.
     */
    public HouseUserSelectionModel committedSelection;
    public ImageView searchIcon;
    public ProgressBar loadingBar;
    public ImageView deleteSearchIcon;
    public AppCompatEditText searchEdit;
    public ListPopupWindow autoCompletePopup;
    // 1: by name, 2: by price descending, 3: by price ascending
    public int sortMode = 3;
    public List<HouseAutoCompleteModel> autoCompleteList = new ArrayList<>();
    /**
     * One-shot flag, set just before the text is filled from a picked suggestion, so the text
     * watcher skips one autocomplete query and then resets it.
     */
    public boolean autoCompleteSelected = false;
    public ResultAdapter resultAdapter;
    /**
     * True until the search button is first pressed. It is passed to showAlert, and searchHouses
     * uses it to decide whether an empty result toggles the panel.
     */
    public boolean initialLoad = true;
    /**
     * Incremented by the text watcher on every edit; searchAutoComplete copies it into queryCount.
     */
    public int textChangeCount = 0;
    public int queryCount = 0;
    /**
     * Unmodified result list of the latest successful search. applyFilters starts from it each
     * time, so a filter can be loosened again later.
     */
    public List<HouseInfoModel> allHouses;
    /**
     * List the adapter shows. Sorting and filtering change it in place, and a successful search
     * replaces it with a fresh copy.
     */
    public List<HouseInfoModel> displayedHouses;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rentalhouse_search_result;
    }

    public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.HouseViewHolder> {

        public ResultAdapter() {
        }

        @Override
        public void onBindViewHolder(HouseViewHolder holder, int position) {
            // Rows bind straight from the displayedHouses field, so any reorder or refill shows
            // after notifyDataSetChanged.
            HouseInfoModel house = displayedHouses.get(position);
            // Row views are reused for other houses, so an empty URL clears both the network URL
            // and the drawable; otherwise the previous house's picture would stay.
            if (StringUtils.isNullOrEmpty(house.getImageUrl())) {
                holder.houseImage.setImageUrl(null, imageLoader);
                holder.houseImage.setImageResource(android.R.color.transparent);
            } else {
                holder.houseImage.setImageUrl(house.getImageUrl(), imageLoader);
            }
            holder.nameText.setText(house.getHouseName());
            String _districtInfo = String.format("%s, %s", house.getCity(), house.getDistrict());
            holder.districtText.setText(_districtInfo);
            holder.descriptionText.setText(house.getHouseDescription());
            // The price is rounded to the nearest whole number: 1249.5 becomes 1250 and 1249.4
            // becomes 1249.
            holder.priceText.setText(String.valueOf((int) Math.round(house.getTotalPrice())));

            applyPriceColor(holder, house);

            // Builds a fresh feature list and adapter for this row on each bind.
            setupHorizontalList(house, holder.propertiesRecycler);
        }

        /**
         * hasStop takes precedence over askSell, so a house with both flags is pink; only a house
         * with neither flag gets the orange colour.
         */
        public final void applyPriceColor(HouseViewHolder holder, HouseInfoModel house) {
            if (house.isHasStop()) {
                holder.priceText.setTextColor(getResources().getColor(R.color.md_pink_300));
            } else if (house.isAskSell()) {
                holder.priceText.setTextColor(getResources().getColor(R.color.md_yellow_600));
            } else if (!house.isAskSell() && !house.isHasStop()) {
                holder.priceText.setTextColor(getResources().getColor(R.color.orange_cyneto_color));
            }
        }

        @Override
        public int getItemCount() {
            // Called only after displayResults has assigned displayedHouses and created this
            // adapter, so the list is set here.
            return displayedHouses.size();
        }

        @Override
        public HouseViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_rentalhouse_search, parent, false);
            return new HouseViewHolder(itemView);
        }


        /**
         * Looks up the row's child views once per inflated layout, so binding does not search the
         * view tree again.
         */
        public class HouseViewHolder extends RecyclerView.ViewHolder {
            public NetworkImageView houseImage;
            public TextView nameText;
            public TextView districtText;
            public TextView descriptionText;
            public TextView priceText;
            public RecyclerView propertiesRecycler;

            public HouseViewHolder(View view) {
                super(view);

                houseImage = view.findViewById(R.id.img_house);
                nameText = view.findViewById(R.id.tv_houseName);
                districtText = view.findViewById(R.id.tv_houseDistrict);
                descriptionText = view.findViewById(R.id.tv_houseDescription);
                priceText = view.findViewById(R.id.tv_price_rentalhouse);
                propertiesRecycler = view.findViewById(R.id.horizontal_recycler_view);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // imageLoader and dateFormat must exist before initViews, because updateSearchSummary
        // formats dates. The views must exist before the spinner, popup and watcher are set up,
        // and the first search runs last.
        super.onCreate(savedInstanceState);
        imageLoader = RequestQueueManager.getInstance(getApplicationContext()).getImageLoader();
        dateFormat = new SimpleDateFormat("dd.MM.yyyy", locale);
        initViews();
        setupGuestSpinner();
        setupAutoCompletePopup();
        setupSearchTextWatcher();
        searchHouses();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any progress dialog and cancels requests under the tag given to
        // showCancellableProgress, so Volley delivers no search callback to this finished screen.
        dismissProgress();
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("SEARCH_RESULT");
    }

    public final void initViews() {
        searchManager = HouseManager.getInstance();
        committedSelection = searchManager.getUserSelection();
        draftSelection = searchManager.getNewInfoHouseSelection();
        sortingText = findViewById(R.id.tv_sorting);
        resultCountText = findViewById(R.id.tv_resultFound);
        searchDetailLayout = findViewById(R.id.ll_house_search_detail);
        filterSortLayout = findViewById(R.id.ll_filter_sort_map);
        checkinText = findViewById(R.id.tv_house_checkin);
        checkoutText = findViewById(R.id.tv_house_checkout);
        guestSpinner = findViewById(R.id.spinner_guestInfo);
        searchIcon = findViewById(R.id.iv_searchIcon);
        loadingBar = findViewById(R.id.pb_loading);
        deleteSearchIcon = findViewById(R.id.iv_deleteSearch);
        searchEdit = findViewById(R.id.et_autocomplete_villa);

        sortingText.setOnClickListener(this);
        findViewById(R.id.btn_search).setOnClickListener(this);
        findViewById(R.id.ll_house_search_info).setOnClickListener(this);
        checkinText.setOnClickListener(this);
        checkoutText.setOnClickListener(this);
        findViewById(R.id.tv_map).setOnClickListener(this);
        findViewById(R.id.tv_filter).setOnClickListener(this);
        deleteSearchIcon.setOnClickListener(this);

        // The panel starts closed, matching searchDetailVisible being false, and the summary row
        // is filled from committedSelection.
        searchDetailLayout.setVisibility(View.GONE);
        updateSearchSummary();
    }

    public final void displayResults() {
        // New results are ordered by price ascending here whatever sortMode holds, and
        // HouseListFilter then works on that same list.
        sortByPriceAsc();
        new HouseListFilter().apply(displayedHouses);
        // The list view, adapter and click listener are set up once, when results first arrive.
        // Later loads only notify, because the adapter reads the displayedHouses field at bind
        // time, even after it is reassigned.
        if (resultAdapter == null) {
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            RecyclerView recyclerView = findViewById(R.id.recycler_view_searchHouse);
            recyclerView.setLayoutManager(layoutManager);
            resultAdapter = new ResultAdapter();
            recyclerView.setAdapter(resultAdapter);
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes displayedHouses, so it follows the current sort and filter.
                    openHouseDetail(position);
                }
            }));
        } else {
            refreshResultAdapter();
        }
    }

    public final void showResultCount(final int resultCount) {
        // The count is inserted as text into the msg_house_found format string.
        String _resultMsg = getString(R.string.msg_house_found, String.valueOf(resultCount));
        resultCountText.setText(_resultMsg);
    }

    /**
     * An unknown mode is stored but leaves the order unchanged; the adapter is notified either
     * way.
     */
    public final void applySortMode(final int sortMode) {
        this.sortMode = sortMode;
        switch (sortMode) {
            case 1:
                sortByName();
                break;
            case 3:
                sortByPriceAsc();
                break;
            case 2:
                sortByPriceDesc();
                break;
        }
        refreshResultAdapter();
    }

    public final void refreshResultAdapter() {
        // Does nothing until displayResults has created the adapter, so callers need not check
        // first.
        if (resultAdapter != null) {
            resultAdapter.notifyDataSetChanged();
        }
    }

    public final void searchHouses() {
        // Opens a cancellable progress under the SEARCH_RESULT tag, the same tag onDestroy
        // cancels.
        showCancellableProgress("SEARCH_RESULT", true);
        JSONObject params = new JSONObject();
        String encodedParams = "";

        // Every request value comes from committedSelection, so pending panel edits are not sent
        // until applyDraftSelection has copied them.
        try {
            params.put("startDate", committedSelection.getCheckinDate());
            params.put("endDate", committedSelection.getCheckoutDate());
            params.put("currency", getCurrency());
            params.put("autocompleteId", committedSelection.getAutoCompleteId());
            params.put("pax", committedSelection.getNumberOfPassenger());

            String language = preferences.getString("language", "");
            params.put("lang", language);

            // The whole JSON object travels URL-encoded in one params field. If building the JSON
            // throws, encodedParams stays empty and the request is still sent.
            encodedParams = "params=" + StringUtils.encodeUrl(params.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        Response.Listener<HouseSearchResponseModel.Response> listener = new Response.Listener<HouseSearchResponseModel.Response>() {
            @Override
            public void onResponse(HouseSearchResponseModel.Response response) {
                dismissProgress();
                // The secure-check value is stored from any non-null response, including one that
                // carries an error or no houses.
                if (response != null) {
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                }

                // Only a non-empty house list counts as found. An error with a user message, and
                // every other case, are handled in the two branches below.
                if (response != null &&
                        response.getResult() != null &&
                        response.getResult().getHouseList() != null &&
                        response.getResult().getHouseList().size() > 0) {
                    searchManager.setCategories(response.getResult().getCategoryFilter());

                    // Two separate copies: allHouses keeps the server order for later filtering,
                    // while displayedHouses is sorted, filtered and shown.
                    allHouses = new ArrayList<>(response.getResult().getHouseList());
                    displayedHouses = new ArrayList<>(response.getResult().getHouseList());
                    AppSession.getInstance().setHouseResults(displayedHouses);

                    committedSelection.setGuid(response.getResult().getGuid());
                    filterSortLayout.setVisibility(View.VISIBLE);
                    // The count shown is the full result size, taken before HouseListFilter runs
                    // in displayResults.
                    showResultCount(allHouses.size());
                    displayResults();
                } else if (response != null && response.getError() != null
                        && response.getError().getUserMessage() != null) {
                    showAlert(response.getError().getUserMessage(), initialLoad);
                } else {
                    // btn_search toggles the panel right after it starts the request, and Volley
                    // delivers this callback later on the main thread. This second toggle
                    // therefore puts the panel back the way it was when a repeat search finds
                    // nothing.
                    if (!initialLoad) {
                        toggleSearchDetail();
                    }
                    // Old rows are removed so the list no longer shows houses from the previous
                    // search.
                    if (displayedHouses != null && displayedHouses.size() > 0) {
                        displayedHouses.clear();
                        refreshResultAdapter();
                    }
                    filterSortLayout.setVisibility(View.GONE);
                    // Marks the result as a back press for the calling screen, as onBackPressed
                    // also does.
                    setBackPressedResult();
                    String _message = getResources().getString(R.string.warning_general_no_result);
                    showAlert(_message, initialLoad);
                }
            }
        };
        Response.ErrorListener errListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgress();
                // A network error leaves the current list untouched; only the mapped message is
                // shown.
                if (error != null) {
                    String _message = VolleyErrorMapper.getErrorMessage(error, getApplicationContext());
                    showAlert(_message, initialLoad);
                }
            }
        };
        BusPriceDetailRequest request = new BusPriceDetailRequest(getApplicationContext());
        request.requestHouseSearch(encodedParams, listener, errListener);
    }

    public class PriceAscendingComparator implements Comparator<HouseInfoModel> {

        @Override
        public int compare(HouseInfoModel firstHouse, HouseInfoModel secondHouse) {
            return Double.compare(firstHouse.getTotalPrice(), secondHouse.getTotalPrice());
        }
    }

    /**
     * The arguments are swapped, giving the highest price first, for example 300, 120, 80.
     */
    public class PriceDescendingComparator implements Comparator<HouseInfoModel> {

        @Override
        public int compare(HouseInfoModel firstHouse, HouseInfoModel secondHouse) {
            return Double.compare(secondHouse.getTotalPrice(), firstHouse.getTotalPrice());
        }
    }

    public final void sortByPriceDesc() {
        // Sorts displayedHouses in place. Collections.sort is stable, so houses with equal prices
        // keep their earlier relative order.
        Collections.sort(displayedHouses, new PriceDescendingComparator());
    }

    public final void sortByPriceAsc() {
        Collections.sort(displayedHouses, new PriceAscendingComparator());
    }

    public final void sortByName() {
        // Non-null names compare with String.compareTo, which is case-sensitive, so uppercase
        // sorts before lowercase. Houses without a name go to the end, for example Ada, Lin, null.
        Collections.sort(displayedHouses, new Comparator<HouseInfoModel>() {
            @Override
            public int compare(HouseInfoModel firstHouse, HouseInfoModel secondHouse) {
                if (firstHouse.getHouseName() != null && secondHouse.getHouseName() != null) {
                    return firstHouse.getHouseName().compareTo(secondHouse.getHouseName());
                }
                if (firstHouse.getHouseName() == null) {
                    return secondHouse.getHouseName() == null ? 0 : 1;
                }
                return -1;
            }
        });
    }

    public final void searchAutoComplete(String words) {
        // The small spinner stays visible until either callback hides it.
        loadingBar.setVisibility(View.VISIBLE);
        // The response is shown only when this equals textChangeCount. The text watcher advances
        // textChangeCount on every change, so a response is dismissed once the text changed again.
        queryCount = textChangeCount;
        // The words arrive already trimmed from the text watcher and are URL-encoded into one
        // query field.
        String encodedWords = "query=" + StringUtils.encodeUrl(words);
        BusPriceDetailRequest request = new BusPriceDetailRequest(getApplicationContext());
        Response.Listener<HouseAutoCompleteResponse> listener = new Response.Listener<HouseAutoCompleteResponse>() {
            @Override
            public void onResponse(HouseAutoCompleteResponse response) {
                loadingBar.setVisibility(View.GONE);
                if (response != null) {
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                }

                // only the answer to the latest typed query is shown
                if (response != null &&
                        response.getResult() != null &&
                        response.getResult().size() > 0 &&
                        queryCount == textChangeCount) {
                    // Popup positions match indexes in this list, because getAutoCompleteNames
                    // builds the labels in the same order.
                    autoCompleteList = response.getResult();
                    showAutoCompleteDropdown();
                } else {
                    // An empty or stale answer closes any open popup rather than leaving older
                    // suggestions on screen.
                    autoCompletePopup.dismiss();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingBar.setVisibility(View.GONE);
                autoCompletePopup.dismiss();
                String _message;
                if (error != null) {
                    _message = VolleyErrorMapper.getErrorMessage(error, getApplicationContext());
                } else {
                    _message = getString(R.string.warning_general_no_result);
                }

                // No alert is shown once the activity is finishing.
                if (!isFinishing()) {
                    showAlert(_message);
                }
            }
        };
        request.getHouseAutoComplete(encodedWords, listener, errorListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so leaving either screen, even with back, re-applies the
        // filters or re-reads the dates.
        super.onActivityResult(requestCode, resultCode, data);
        // 1: filter screen, 2: calendar screen
        switch (requestCode) {
            case 1:
                applyFilters();
                break;
            case 2:
                updateDateRange();
                break;
        }
    }

    /**
     * Copies the panel fields into the committed selection. The place is copied only when a
     * suggestion was picked, because the text watcher clears autoCompleteId on every edit; text
     * typed without picking a suggestion keeps the previous place.
     */
    public final void applyDraftSelection() {
        committedSelection.setSelectedHouseName(draftSelection.getSelectedHouseName());
        committedSelection.setSelectedHouseCity(draftSelection.getSelectedHouseCity());
        committedSelection.setNumberOfPassenger(draftSelection.getNumberOfPassenger());
        committedSelection.setBookingNightCount(draftSelection.getBookingNightCount());
        committedSelection.setCheckoutDate(draftSelection.getCheckoutDate());
        committedSelection.setCheckinDate(draftSelection.getCheckinDate());

        if (!StringUtils.isNullOrEmpty(draftSelection.getAutoCompleteId())) {
            committedSelection.setAutoCompleteId(draftSelection.getAutoCompleteId());
            committedSelection.setUserSearch(draftSelection.getUserSearch());
        }

        // The old count is blanked until the new search answers.
        resultCountText.setText("");
        updateSearchSummary();
    }

    /**
     * Works on draftSelection only, so the new dates take effect after the search button commits
     * them.
     */
    public final void updateDateRange() {
        Date checkinDate = sessionManager.parseDate(draftSelection.getCheckinDate());
        String checkoutDateString = draftSelection.getCheckoutDate();
        Date checkoutDate = sessionManager.parseDate(checkoutDateString);

        // A checkout before checkin moves checkin to the day before checkout: checkin 10.06 with
        // checkout 08.06 gives checkin 07.06.
        if (!StringUtils.isNullOrEmpty(checkoutDateString)) {
            if (checkoutDate.before(checkinDate)) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(checkoutDate);
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                String _checkinDateString = sessionManager.formatDate(calendar.getTime());
                draftSelection.setCheckinDate(_checkinDateString);
                checkinDate = sessionManager.parseDate(_checkinDateString);
            }
        }

        // If checkout still comes before checkin, checkout is set six days after checkin, so
        // checkin 10.06 gives checkout 16.06.
        if (checkoutDate.before(checkinDate)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(checkinDate);
            calendar.add(Calendar.DAY_OF_MONTH, 6);
            String _checkoutDateString = sessionManager.formatDate(calendar.getTime());
            draftSelection.setCheckoutDate(_checkoutDateString);
            checkoutDate = sessionManager.parseDate(_checkoutDateString);
        }

        checkinText.setText(dateFormat.format(checkinDate));
        checkoutText.setText(dateFormat.format(checkoutDate));
        // The night count is recomputed from the corrected dates and stored on the draft.
        draftSelection.setBookingNightCount(sessionManager.getDayDifference(checkinDate, checkoutDate));
    }

    /**
     * Shows committedSelection, not the draft, so the summary reflects the search that was last
     * committed.
     */
    public final void updateSearchSummary() {
        TextView _searchFilter = findViewById(R.id.tv_searchArea);
        TextView _searchSummary = findViewById(R.id.tv_checkinOutDate);
        TextView _searchDetail = findViewById(R.id.tv_roomInfo);
        _searchFilter.setText(committedSelection.getUserSearch());

        String _dateRange = "";
        // The date range stays blank unless both dates are set; the panel's date fields are
        // refreshed from the same values.
        if (committedSelection.getCheckinDate() != null &&
                committedSelection.getCheckoutDate() != null) {
            Date checkinDate = sessionManager.parseDate(committedSelection.getCheckinDate());
            Date checkoutDate = sessionManager.parseDate(committedSelection.getCheckoutDate());
            // A stay from 05.06 to 12.06 prints as 05 June - 12 June in an English locale, with
            // month names following the locale.
            SimpleDateFormat _dateFormat = new SimpleDateFormat("dd MMMM", locale);
            _dateRange = String.format("%s - %s",
                    _dateFormat.format(checkinDate),
                    _dateFormat.format(checkoutDate));
            checkinText.setText(dateFormat.format(checkinDate));
            checkoutText.setText(dateFormat.format(checkoutDate));
        }
        _searchSummary.setText(_dateRange);

        // Builds a line of the form 7 night - 2 guest, using the localized night and guest words.
        String _nightCount = String.valueOf(committedSelection.getBookingNightCount());
        _searchDetail.setText(String.format("%s %s", _nightCount, getString(R.string.title_general_night)) +
        String.format(" - %s %s", String.valueOf(committedSelection.getNumberOfPassenger()), getString(R.string.title_general_guest)));
    }

    public final void setupAutoCompletePopup() {
        autoCompletePopup = new ListPopupWindow(this);
        autoCompletePopup.setAnchorView(searchEdit);
        // Non-modal, so the edit field keeps focus and the user can go on typing while suggestions
        // are shown.
        autoCompletePopup.setModal(false);
        autoCompletePopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The flag must be set before setText, because setText calls the text watcher
                // synchronously; with the flag set, the watcher sends no new query for the chosen
                // name.
                autoCompleteSelected = true;
                searchEdit.setText(autoCompleteList.get(position).getName());
                // The search text and id are stored after setText, since the watcher has just
                // cleared autoCompleteId during that call.
                draftSelection.setUserSearch(autoCompleteList.get(position).getName());
                draftSelection.setAutoCompleteId(autoCompleteList.get(position).getId());
                autoCompletePopup.dismiss();
                autoCompleteSelected = autoCompletePopup.isShowing();
            }
        });
    }

    public final void setupSearchTextWatcher() {
        searchEdit.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit drops the previous pick: the popup closes and the draft loses its place
                // id until a new suggestion is chosen.
                autoCompletePopup.dismiss();
                draftSelection.setAutoCompleteId("");
                textChangeCount++;
                if (s.length() > 0) {
                    deleteSearchIcon.setVisibility(View.VISIBLE);
                } else {
                    deleteSearchIcon.setVisibility(View.GONE);
                }
                // A query needs at least three characters, counted before trimming: ant sends a
                // query, an does not. Pending AUTOCOMPLETE-tagged requests are cancelled first so
                // older answers stop arriving.
                if (!autoCompleteSelected && s.length() >= 3) {
                    autoCompleteList.clear();
                    RequestQueueManager.getInstance(getApplicationContext()).cancelAll("AUTOCOMPLETE");
                    searchAutoComplete(s.toString().trim());
                } else {
                    // Reached after a fill from a picked suggestion or for text shorter than three
                    // characters; it clears the one-shot flag.
                    autoCompleteSelected = false;
                }
            }
        });
    }

    /**
     * Labels keep the order of autoCompleteList, so a popup position maps straight back to the
     * chosen entry.
     */
    public final String[] getAutoCompleteNames() {
        String[] items = new String[autoCompleteList.size()];
        for (int i = 0; i < autoCompleteList.size(); i++) {
            items[i] = autoCompleteList.get(i).getName();
        }
        return items;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sorting:
                showSortMenu();
                break;
            case R.id.iv_deleteSearch:
                deleteSearchIcon.setVisibility(View.GONE);
                draftSelection.setAutoCompleteId("");
                searchEdit.setText("");
                autoCompletePopup.dismiss();
                break;
            case R.id.tv_house_checkin:
            case R.id.tv_house_checkout:
                openCalendar();
                break;
            case R.id.tv_map:
                openMap();
                break;
            case R.id.ll_house_search_info:
                toggleSearchDetail();
                break;
            case R.id.btn_search:
                // Order matters here. The list is emptied first, the draft is committed before
                // searchHouses reads committedSelection, and the edit field is cleared last,
                // because clearing it makes the watcher reset the draft's place id.
                initialLoad = false;
                if (displayedHouses != null) {
                    displayedHouses.clear();
                    refreshResultAdapter();
                }
                applyDraftSelection();
                searchHouses();
                toggleSearchDetail();
                searchEdit.setText("");
                break;
            case R.id.spinner_guestInfo:
                setupGuestSpinner();
                break;
            case R.id.tv_filter:
                // Request code 1 makes onActivityResult call applyFilters when this screen is
                // shown again.
                Intent intent = new Intent(getApplicationContext(), RentalHouseFilterActivity.class);
                startActivityForResult(intent, 1);
                break;
        }
    }

    public final void openCalendar() {
        Intent intent = new Intent(RentalHouseSearchResultActivity.this, CalendarMultipleActivity.class);
        // Draft dates are preferred, with the committed ones as fallback, so the calendar opens on
        // the latest choice; request code 2 leads to updateDateRange on return.
        intent.putExtra("fromDate", getCheckinDateOrDefault());
        intent.putExtra("toDate", getCheckoutDateOrDefault());
        intent.putExtra("isHouseNewInfoSearch", true);
        startActivityForResult(intent, 2);
    }

    public final void openHouseDetail(int position) {
        final HouseManager houseSearchManager = HouseManager.getInstance();
        // position is an index into displayedHouses in its current order.
        houseSearchManager.openHouseDetail(RentalHouseSearchResultActivity.this, displayedHouses.get(position));
    }

    public final void openMap() {
        Intent intent = new Intent(getApplicationContext(), RentalHouseResultMapActivity.class);
        intent.putExtra("screenName", committedSelection.getUserSearch());
        startActivity(intent);
    }

    public final void showAutoCompleteDropdown() {
        // A new adapter is built for each answer from the current autoCompleteList.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getAutoCompleteNames());
        autoCompletePopup.setAdapter(adapter);
        autoCompletePopup.show();
    }

    public final void showSortMenu() {
        PopupMenu popup = new PopupMenu(this, sortingText);
        popup.getMenuInflater().inflate(R.menu.menu_house_search, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Menu items map onto the sortMode codes: name is 1, price ascending is 3 and
                // price descending is 2.
                switch (item.getItemId()) {
                    case R.id.menuSortHouse:
                        applySortMode(1);
                        break;
                    case R.id.menuSortPriceAsc:
                        applySortMode(3);
                        break;
                    case R.id.menuSortPriceDesc:
                        applySortMode(2);
                        break;
                }
                return true;
            }
        });
        popup.show();
    }

    public final void toggleSearchDetail() {
        // Keeps the flag, the panel visibility and the icon in step: an open panel shows a close
        // icon, a closed one shows a search icon.
        if (searchDetailVisible) {
            searchDetailVisible = false;
            searchDetailLayout.setVisibility(View.GONE);
            searchIcon.setImageResource(R.drawable.ic_search_black);
        } else {
            searchDetailVisible = true;
            searchDetailLayout.setVisibility(View.VISIBLE);
            searchIcon.setImageResource(R.drawable.ic_close_black);
        }
    }

    /**
     * Each bind creates a new adapter and a new horizontal layout manager for the row's feature
     * list.
     */
    public final void setupHorizontalList(final HouseInfoModel house, RecyclerView recyclerView) {
        final List<HousePropertyModel> houseProperties = buildHouseProperties(house);
        HouseFeatureAdapter adapter = new HouseFeatureAdapter(houseProperties);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(RentalHouseSearchResultActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(horizontalLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only positive values become entries, in a fixed order: bedrooms, bathrooms, maximum guests,
     * minimum nights, then market, sea and airport distance. For example, 3 bedrooms and 0
     * bathrooms give a 3 bedroom entry and no bathroom entry.
     */
    public final List<HousePropertyModel> buildHouseProperties(HouseInfoModel house) {
        List<HousePropertyModel> houseProperties = new ArrayList<>();

        if (house.getBedroomCount() > 0) {
            String _bedroom = house.getBedroomCount() + " " + getString(R.string.title_bedRoom);
            HousePropertyModel bedroom = createHouseProperty(_bedroom, R.drawable.ic_bedroom);
            houseProperties.add(bedroom);
        }

        if (house.getBathroomCount() > 0) {
            String _bathroom = house.getBathroomCount() + " " + getString(R.string.title_bathRoom);
            HousePropertyModel bathroom = createHouseProperty(_bathroom, R.drawable.ic_shower);
            houseProperties.add(bathroom);
        }

        if (house.getMaxPax() > 0) {
            String _maxPax = house.getMaxPax() + " " + getString(R.string.title_maxPax);
            HousePropertyModel maxPax = createHouseProperty(_maxPax, R.drawable.ic_people);
            houseProperties.add(maxPax);
        }

        if (house.getMinStay() > 0) {
            // The minimum stay count is inserted into a format string rather than appended with a
            // space like the others.
            String _minStay = getString(R.string.title_minNight, String.valueOf(house.getMinStay()));
            HousePropertyModel minStay = createHouseProperty(_minStay, R.drawable.ic_attention);
            houseProperties.add(minStay);
        }

        if (house.getMarketDistance() > 0) {
            String _marketDistance = house.getMarketDistance() + " " + getString(R.string.title_general_kilometer_short);
            HousePropertyModel marketDistance = createHouseProperty(_marketDistance, R.drawable.ic_shopping);
            houseProperties.add(marketDistance);
        }

        if (house.getSeaDistance() > 0) {
            String _seaDistance = house.getSeaDistance() + " " + getString(R.string.title_general_kilometer_short);
            HousePropertyModel seaDistance = createHouseProperty(_seaDistance, R.drawable.ic_swimming);
            houseProperties.add(seaDistance);
        }

        if (house.getAirportDistance() > 0) {
            String _airportDistance = house.getAirportDistance() + " " + getString(R.string.title_general_kilometer_short);
            HousePropertyModel airportDistance = createHouseProperty(_airportDistance, R.drawable.ic_airport);
            houseProperties.add(airportDistance);
        }
        return houseProperties;
    }

    public final HousePropertyModel createHouseProperty(String text, int resId) {
        HousePropertyModel property = new HousePropertyModel();
        property.setName(text);
        property.setImage(resId);
        return property;
    }

    public final void setupGuestSpinner() {
        // Offers 1 to 16 guests, and the list position is the guest count minus one: 4 guests
        // selects position 3, and a count of zero or less selects the first entry.
        int guestMaxCount = 16;
        List<String> paxList = new ArrayList<>();
        for (int guestCount = 0; guestCount < guestMaxCount; guestCount++) {
            paxList.add(String.format("%s %s", String.valueOf(guestCount + 1), getString(R.string.title_general_guest)));
        }
        int paxCount = committedSelection.getNumberOfPassenger();
        ArrayAdapter<String> paxAdapter = new ArrayAdapter<>(this, R.layout.spinner_class_item, paxList);
        paxAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        guestSpinner.setAdapter(paxAdapter);
        guestSpinner.setSelection(paxCount > 0 ? paxCount - 1 : 0);
        guestSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
                // Writes to the draft only; the search uses the value after applyDraftSelection.
                draftSelection.setNumberOfPassenger(position + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapter) {
            }
        });
    }

    /**
     * Returns the draft value when it is set, otherwise the committed one.
     */
    public final String getCheckinDateOrDefault() {
        String checkinDate = draftSelection.getCheckinDate();
        if (!StringUtils.isNullOrEmpty(checkinDate)) {
            return checkinDate;
        }
        return committedSelection.getCheckinDate();
    }

    public final String getCheckoutDateOrDefault() {
        String checkoutDate = draftSelection.getCheckoutDate();
        if (!StringUtils.isNullOrEmpty(checkoutDate)) {
            return checkoutDate;
        }
        return committedSelection.getCheckoutDate();
    }

    public final void setBackPressedResult() {
        // Tells the calling screen that this one ended by going back; used both on a back press
        // and when a search found nothing.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("isBackPressed", true);
        setResult(Activity.RESULT_OK, returnIntent);
    }

    @Override
    public void onBackPressed() {
        setBackPressedResult();
        super.onBackPressed();
    }

    @Override
    public String getScreenTitle() {
        return "";
    }

    /**
     * Rebuilds displayedHouses from allHouses using the filter settings held by HouseManager, then
     * re-applies the current sortMode.
     */
    public final void applyFilters() {
        final HouseFilterModel filters = searchManager.getFilter();
        List<HouseInfoModel> houseListCopy = new ArrayList<>(allHouses);
        List<HouseInfoModel> filteredHouses = new ArrayList<>(allHouses);

        List<String> districts = filters.getHouseList();
        List<Integer> propertyIds = filters.getHousePropertyList();

        // Prices are truncated to int on both sides, so with a maximum of 149 a price of 149.9
        // becomes 149 and still passes.
        int minPriceFilter = (int) filters.getMinPrice();
        int maxPriceFilter = (int) filters.getMaxPrice();
        boolean availableFilter = filters.isAvailableHouse();
        boolean onlySaleFilter = filters.isSaleableHouse();

        for (HouseInfoModel house : houseListCopy) { // checking all houses

            // A house is dropped when its name is not in the filter's list, its price is outside
            // the range, the available flag is set and it is not askSell, or the sale flag is set
            // and it has hasStop or askSell.
            if (!districts.contains(house.getHouseName()) ||
                    (int) house.getTotalPrice() < minPriceFilter ||
                    (int) house.getTotalPrice() > maxPriceFilter ||
                    (availableFilter && !house.isAskSell()) ||
                    (onlySaleFilter && (house.isHasStop() || house.isAskSell()))) {
                filteredHouses.remove(house); // exclude from display

            } else if (propertyIds.size() > 0 && house.getCategories() != null) {

                // Every selected property id must be found on the house. With filter ids 5 and 9
                // and a house that has only 5, id 9 is left over and the house is removed.
                List<Integer> comparableIds = new ArrayList<>(propertyIds);

                for (HouseCategoriesModel category : house.getCategories()) { // all property categories

                    for (HousePropertiesModel property : category.getProperties()) {// all properties of that category

                        if (comparableIds.contains(property.getId())) {// If one of filter is available of this house

                            // The Integer cast makes remove work by value; with an int it would
                            // remove by index.
                            comparableIds.remove((Integer) property.getId());// do not check that filter anymore

                            if (comparableIds.size() == 0) {
                                // The break leaves only the inner loop; any remaining categories
                                // are still walked, but nothing matches once comparableIds is
                                // empty.
                                break;// if all filters are available then leave "properties for loop"
                            }
                        }
                    }
                }

                if (comparableIds.size() > 0) {
                    filteredHouses.remove(house);// exclude from display
                }
            }
        }

        // The list object is refilled rather than replaced, so the same displayedHouses instance
        // stays in use by the adapter.
        displayedHouses.clear();
        displayedHouses.addAll(filteredHouses);
        AppSession.getInstance().setHouseResults(displayedHouses);
        applySortMode(sortMode);
        // The count reflects the filtered list, whereas after a search the full result size is
        // shown.
        showResultCount(displayedHouses.size());
        refreshResultAdapter();
    }
}
