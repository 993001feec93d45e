/*
 * Shows yacht search results for the search held by SearchCriteriaManager and lets the user edit
 * that search in a collapsible panel. Two models work together: selection is the committed search
 * that drives the summary and the query, and draft collects edits from the guest spinner, the
 * calendar and the yacht list picker. onCreate binds views, fills the spinner and summary, then
 * requests results. The btn_search click copies draft into selection, fetches again and toggles
 * the panel. Results land in yachts and are shown by the inner adapter, and tapping a row stores
 * that yacht in selection and opens the detail screen.
 */
package com.cyneto.activity.yacht;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.R;
import com.cyneto.activity.calendar.CalendarMultipleActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.house.HousePropertyModel;
import com.cyneto.models.yacht.YachtUserSelectionModel;
import com.cyneto.service.models.yachtSearch.YachtInfoModel;
import com.cyneto.service.models.yachtSearch.YachtSearchResponseModel;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.crashlytics.android.Crashlytics;

import app.common.adapter.HouseFeatureAdapter;
import app.core.managers.AppSession;
import app.core.managers.SearchCriteriaManager;
import app.core.listener.RecyclerItemClickListener;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YachtSearchResultActivity extends BaseActivity implements View.OnClickListener {

    public RecyclerView recyclerView;
    public ImageLoader imageLoader;
    /**
     * Backing list for YachtListAdapter. A successful response replaces it with the response's
     * list, and the failure branches clear it, so the adapter must be notified after each change.
     */
    public List<YachtInfoModel> yachts = new ArrayList<>();
    public YachtListAdapter adapter;
    public ImageView searchIcon;
    /**
     * Mirrors whether searchDetailLayout is visible. Only toggleSearchDetail changes it, so it
     * starts collapsed (false).
     */
    public boolean isSearchExpanded;
    public LinearLayout searchDetailLayout;
    public SimpleDateFormat dateFormat;
    public TextView checkoutText, checkinText, searchAreaText, resultFoundText, searchButtonText, checkInOutText, roomInfoText;
    public Spinner guestSpinner;
    public SearchCriteriaManager selectionManager;
    /**
     * selection is the committed search, and draft holds pending edits until applyDraft copies
     * them across.
     */
    public YachtUserSelectionModel selection, draft;
    /**
     * Stays true until the first btn_search click. It is passed to every showAlert in
     * fetchSearchResults and decides whether the empty-result branch toggles the panel.
     */
    public boolean isFreshSearch = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews must run before setupGuestSpinner and updateSummary, because both read
        // selection, draft and views that it assigns.
        super.onCreate(savedInstanceState);
        initViews();
        setupGuestSpinner();
        updateSummary();
        // Set before fetchSearchResults, so the loader exists before the adapter binds any row.
        imageLoader = RequestQueueManager.getInstance(getApplicationContext()).getImageLoader();
        fetchSearchResults();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // Cancels pending work tagged "SEARCH_RESULT", the same tag fetchSearchResults passes to
        // showCancellableProgress.
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("SEARCH_RESULT");
    }

    public final void setupGuestSpinner() {
        /* init spinner - pax */
        List<String> spinnerArray = new ArrayList<>();
        // Builds 16 entries, "1 <guest>" through "16 <guest>". Position i always stands for i + 1
        // passengers.
        for (int i = 0; i < 16; i++) {
            spinnerArray.add(String.format("%s %s", String.valueOf(i + 1), getString(R.string.title_general_guest)));
        }

        int selectedCount = selection.getNumberOfPassenger();

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, R.layout.spinner_class_item, spinnerArray);

        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        guestSpinner.setAdapter(spinnerAdapter);
        // Converts the passenger count to a position: 3 passengers selects position 2, and a count
        // of 0 or less falls back to position 0.
        guestSpinner.setSelection(selectedCount > 0 ? selectedCount - 1 : 0);
        guestSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Writes only to draft, so the summary and the query keep the old count until
                // applyDraft runs.
                draft.setNumberOfPassenger(i + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    public final void updateSummary() {
        searchAreaText.setText(selection.getName());

        // Stays empty unless both dates are set, which clears checkInOutText when either date is
        // missing.
        String checkingoutDateText = "";
        if (selection.getCheckinDate() != null && selection.getCheckoutDate() != null) {
            Date checkInDate = sessionManager.parseDate(selection.getCheckinDate());
            Date checkOutDate = sessionManager.parseDate(selection.getCheckoutDate());

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM", locale);
            checkingoutDateText = String.format("%s - %s", simpleDateFormat.format(checkInDate), simpleDateFormat.format(checkOutDate));

            checkinText.setText(dateFormat.format(checkInDate));
            checkoutText.setText(dateFormat.format(checkOutDate));
        }

        checkInOutText.setText(checkingoutDateText);

        String info;
        // Compares the draft-preferred dates (see getCheckinDate and getCheckoutDate). Equal dates
        // get the zero-night label instead of a night count.
        if (getCheckinDate().equals(getCheckoutDate())) {
            info = getString(R.string.title_general_yacht_zero_night) + String.format(" - %s %s"
                    , String.valueOf(selection.getNumberOfPassenger())
                    , getString(R.string.title_general_guest));

            roomInfoText.setText(info);
        } else {
            // Builds text such as "3 <night> - 4 <guest>" from the committed selection's night and
            // passenger counts.
            info = String.format("%s %s", String.valueOf(selection.getBookingNightCount()),
                    getString(R.string.title_general_night)) + String.format(" - %s %s"
                    , String.valueOf(selection.getNumberOfPassenger())
                    , getString(R.string.title_general_guest));

            roomInfoText.setText(info);
        }
    }

    public void fetchSearchResults() {
        // The tag matches the one cancelled in onDestroy, which ties this request's progress to
        // the screen's lifetime.
        showCancellableProgress("SEARCH_RESULT", true);

        BusPriceDetailRequest priceDetailRequest = new BusPriceDetailRequest(getApplicationContext());
        priceDetailRequest.searchYachts(buildSearchQuery(), new Response.Listener<YachtSearchResponseModel.Response>() {
            @Override
            public void onResponse(YachtSearchResponseModel.Response response) {
                dismissProgress();

                if (response != null) {
                    // Stores the secure check from every non-null response, whether or not it
                    // holds yachts.
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                }

                // Only a non-empty yacht list counts as success. A null or empty list falls
                // through to the error and no-result branches.
                if (response != null && response.getResult() != null && response.getResult().getYachts() != null && response.getResult().getYachts().size() > 0) {
                    yachts = response.getResult().getYachts();

                    //assign guid
                    selection.setGuid(response.getResult().getGuid());

                    showResults();
                } else if (response != null && response.getError() != null && response.getError().getUserMessage() != null) {
                    // Clears rows from any earlier search so the list does not show stale results
                    // next to the alert.
                    if (yachts != null && yachts.size() > 0) {
                        yachts.clear();
                        notifyAdapterChanged();
                    }

                    showAlert(response.getError().getUserMessage(), isFreshSearch);
                } else {
                    // Volley delivers the response after onClick has already toggled the panel for
                    // a repeat search, so this second toggle flips it back.
                    if (!isFreshSearch) {
                        toggleSearchDetail();
                    }

                    if (yachts != null && yachts.size() > 0) {
                        yachts.clear();
                        notifyAdapterChanged();
                    }

                    showAlert(getResources().getString(R.string.warning_general_no_result), isFreshSearch);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgress();

                // A null error only dismisses the progress, with no alert.
                if (error != null) {
                    showAlert(VolleyErrorMapper.getErrorMessage(error, getApplicationContext()), isFreshSearch);
                }
            }
        });

    }

    /**
     * Only the first call creates the layout manager, adapter and item click listener. Later
     * calls just refresh the adapter, so the click listener is not registered twice.
     */
    public final void showResults() {
        // Updated on every call, so a refreshed result set also refreshes the count.
        showResultCount(yachts.size());

        if (adapter == null) {
            LinearLayoutManager rLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(rLayoutManager);
            adapter = new YachtListAdapter();
            recyclerView.setAdapter(adapter);
            // The click position indexes yachts directly, so it must match the adapter's order.
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    openYachtDetail(position);
                }
            }));
        } else {
            notifyAdapterChanged();
        }
    }

    public final void openYachtDetail(int position) {
        // Stores name and id on the committed selection before leaving, for use by later screens.
        selection.setYachtName(yachts.get(position).getYachtName());
        selection.setYachtId(yachts.get(position).getYachtId());

        Intent intent = new Intent(this, YachtDetailActivity.class);
        intent.putExtra("yachtInfoModelAutoComplete", yachts.get(position).getAutoCompleteId());
        // onActivityResult has no case for request code 1, so nothing here reacts to the detail
        // screen's result.
        startActivityForResult(intent, 1);
    }

    public class YachtListAdapter extends RecyclerView.Adapter<YachtListAdapter.YachtViewHolder> {

        @Override
        public YachtViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_yacht_search, parent, false);

            return new YachtViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(YachtViewHolder holder, int position) {
            // Reads the outer yachts field on each bind, so reassigning it in fetchSearchResults
            // takes effect after the next notify.
            YachtInfoModel yacht = yachts.get(position);

            holder.nameText.setText(yacht.getYachtName());
            holder.descriptionText.setText(yacht.getYachtDescription());
            holder.districtText.setText(String.format("%s, %s", yacht.getCity(), yacht.getDistrict()));
            // Rounds to a whole number before display: 1249.5 becomes "1250".
            holder.priceText.setText(String.format("%s", String.valueOf((int) Math.round(yacht.getPrice()))));
            holder.imageView.setImageUrl(yacht.getImageUrl(), imageLoader);

            // Runs on each bind, so a recycled row's nested list always shows the currently bound
            // yacht's features.
            setupFeatureList(yacht, holder.featuresList);
        }

        @Override
        public int getItemCount() {
            return yachts.size();
        }

        public class YachtViewHolder extends RecyclerView.ViewHolder {
            public NetworkImageView imageView;
            public TextView nameText;
            public TextView districtText;
            public TextView descriptionText;
            public TextView priceText;
            public RecyclerView featuresList;

            public YachtViewHolder(View itemView) {
                super(itemView);

                imageView = itemView.findViewById(R.id.img_yacht);
                nameText = itemView.findViewById(R.id.tv_yachtName);
                districtText = itemView.findViewById(R.id.tv_yachtDistrict);
                descriptionText = itemView.findViewById(R.id.tv_yachtDescription);
                priceText = itemView.findViewById(R.id.tv_yachtPrice);
                featuresList = itemView.findViewById(R.id.horizontal_recycler_view);
            }
        }
    }

    public final void setupFeatureList(YachtInfoModel yacht, RecyclerView recyclerView) {
        // A new adapter and layout manager are created per bind instead of being reused across
        // rows.
        HouseFeatureAdapter adapter = new HouseFeatureAdapter(buildFeatures(yacht));
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(horizontalLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    public final List<HousePropertyModel> buildFeatures(YachtInfoModel yacht) {
        List<HousePropertyModel> features = new ArrayList<>();
        // The cabin chip is always added, while the other three appear only for positive values.
        // For example, 3 cabins, 0 bathrooms, 8 max pax and size 0 give two chips: "3 <cabin>" and
        // "8 <maxPax>".
        features.add(createFeature(yacht.getCabinCount() + " " + getString(R.string.title_yacht_cabin), R.drawable.ic_cabin));
        if (yacht.getBathroomCount() > 0) {
            features.add(createFeature(yacht.getBathroomCount() + " " + getString(R.string.title_bathRoom), R.drawable.ic_shower));
        }
        if (yacht.getMaxPax() > 0) {
            features.add(createFeature(yacht.getMaxPax() + " " + getString(R.string.title_maxPax), R.drawable.ic_people));
        }
        if (yacht.getYachtSize() > 0) {
            features.add(createFeature(yacht.getYachtSize() + " " + getString(R.string.title_general_meter), R.drawable.ic_meter));
        }
        return features;
    }

    public final HousePropertyModel createFeature(String name, int imageResourceId) {
        HousePropertyModel model = new HousePropertyModel();
        model.setName(name);
        model.setImage(imageResourceId);
        return model;
    }

    /**
     * Produces "&workingCurrency=<currency>&params=<URL-encoded JSON>". If JSON building fails,
     * only the currency part is returned.
     */
    public final String buildSearchQuery() {
        // This local selection, fetched from selectionManager, shadows the field of the same name.
        YachtUserSelectionModel selection = selectionManager.getYachtSelection();

        String query = "&workingCurrency=" + getCurrency();

        JSONObject queryObject = new JSONObject();
        try {
            queryObject.put("autocompleteId", selection.getId());
            queryObject.put("startDate", selection.getCheckinDate());
            // endDate is left out when there is no checkout date or it equals check-in, which is
            // the same-day case updateSummary labels as zero nights.
            if (selection.getCheckoutDate() != null && !selection.getCheckoutDate().equals(selection.getCheckinDate())) {
                queryObject.put("endDate", selection.getCheckoutDate());
            }
            queryObject.put("pax", selection.getNumberOfPassenger());

            query = query + "&params=" + StringUtils.encodeUrl(queryObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        return query;
    }

    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        // Always reports RESULT_OK with an empty intent, whatever happened on this screen.
        setResult(Activity.RESULT_OK, returnIntent);
        super.onBackPressed();
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initViews() {
        // selection and draft are loaded first, because later lines here and every other method
        // read them.
        selectionManager = SearchCriteriaManager.getInstance();
        selection = selectionManager.getYachtSelection();
        draft = selectionManager.getYachtSearchSelection();

        dateFormat = new SimpleDateFormat("dd.MM.yyyy", locale);
        searchIcon = findViewById(R.id.iv_searchIcon);
        guestSpinner = findViewById(R.id.spinner_guestInfo);
        checkoutText = findViewById(R.id.tv_yacht_checkout);
        checkinText = findViewById(R.id.tv_yacht_checkin);
        searchButtonText = findViewById(R.id.tv_yacht_search);
        searchDetailLayout = findViewById(R.id.ll_yacht_search_detail);
        searchAreaText = findViewById(R.id.tv_searchArea);
        resultFoundText = findViewById(R.id.tv_resultFound);

        checkinText.setOnClickListener(this);
        checkoutText.setOnClickListener(this);

        checkInOutText = findViewById(R.id.tv_checkinOutDate);
        roomInfoText = findViewById(R.id.tv_roomInfo);

        // Shows the area name early. updateSummary, called next from onCreate, sets it again.
        searchAreaText.setText(selection.getName());

        findViewById(R.id.ll_yacht_search_info).setOnClickListener(this);
        findViewById(R.id.tv_yacht_search).setOnClickListener(this);
        findViewById(R.id.btn_search).setOnClickListener(this);

        recyclerView = findViewById(R.id.recycler_view_searchYacht);
        // The list gets the hideKeyboardListener field as its touch listener.
        recyclerView.setOnTouchListener(hideKeyboardListener);
    }

    public final void showResultCount(int size) {
        resultFoundText.setText(getString(R.string.msg_yacht_found, String.valueOf(size)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yacht_search_result;
    }

    @Override
    public String getScreenTitle() {
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_yacht_search_info:
                toggleSearchDetail();
                break;
            // Falls through to the checkout case, so tapping either date opens the same range
            // calendar.
            case R.id.tv_yacht_checkin:

            case R.id.tv_yacht_checkout:
                openCalendar();
                break;
            case R.id.tv_yacht_search:
                openYachtList();
                break;
            case R.id.btn_search:
                // Order matters here. Marking a repeat search and copying draft into selection
                // must precede fetchSearchResults, which reads the committed selection to build
                // its query.
                isFreshSearch = false;
                applyDraft();
                fetchSearchResults();
                toggleSearchDetail();
                break;
            case R.id.spinner_guestInfo:
                setupGuestSpinner();
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so a cancelled picker still refreshes the texts from whatever
        // draft holds.
        switch (requestCode) {
            case 2:
                updateDateTexts();
                break;
            case 3:
                searchButtonText.setText(draft.getName());
                break;
        }
    }

    public final void updateDateTexts() {
        // Reads only draft, which the calendar screen is expected to have filled.
        Date checkinDate = sessionManager.parseDate(draft.getCheckinDate());
        Date checkoutDate = sessionManager.parseDate(draft.getCheckoutDate());

        checkinText.setText(dateFormat.format(checkinDate));
        checkoutText.setText(dateFormat.format(checkoutDate));

        // The night count is kept on draft and reaches selection only through applyDraft.
        draft.setBookingNightCount(sessionManager.getDayDifference(checkinDate, checkoutDate));
    }

    public final void notifyAdapterChanged() {
        // Guards the calls made before showResults has created the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void openYachtList() {
        Intent intent = new Intent(YachtSearchResultActivity.this, YachtListActivity.class);
        // Flags the list screen as opened from this results screen. Its result is handled under
        // request code 3.
        intent.putExtra("isYachtResultScreenSearch", true);
        startActivityForResult(intent, 3);
    }

    public final void toggleSearchDetail() {
        if (isSearchExpanded) {
            isSearchExpanded = false;
            searchDetailLayout.setVisibility(View.GONE);
            searchIcon.setImageResource(R.drawable.ic_search_black);
        } else {
            isSearchExpanded = true;
            searchDetailLayout.setVisibility(View.VISIBLE);
            searchIcon.setImageResource(R.drawable.ic_close_black);
        }
    }

    /**
     * Prefills the calendar with draft dates when present, otherwise with the committed ones.
     */
    public final void openCalendar() {
        Intent intent = new Intent(YachtSearchResultActivity.this, CalendarMultipleActivity.class);
        intent.putExtra("fromDate", getCheckinDate());
        intent.putExtra("toDate", getCheckoutDate());
        intent.putExtra("isYachtNewInfoSearch", true);

        startActivityForResult(intent, 2);
    }

    public final String getCheckoutDate() {
        // Returns draft's date when it is non-empty and falls back to selection, so pending edits
        // win over the committed search.
        if (!StringUtils.isNullOrEmpty(draft.getCheckoutDate())) {
            return draft.getCheckoutDate();
        }

        return selection.getCheckoutDate();
    }

    public final String getCheckinDate() {
        if (!StringUtils.isNullOrEmpty(draft.getCheckinDate())) {
            return draft.getCheckinDate();
        }

        return selection.getCheckinDate();
    }

    /**
     * Copies seven search fields from draft. The guid and yacht name on selection are left as they
     * are.
     */
    public final void applyDraft() {
        selection.setName(draft.getName());
        selection.setId(draft.getId());
        selection.setCheckoutDate(draft.getCheckoutDate());
        selection.setCheckinDate(draft.getCheckinDate());
        selection.setNumberOfPassenger(draft.getNumberOfPassenger());
        selection.setBookingNightCount(draft.getBookingNightCount());
        selection.setYachtId(draft.getYachtId());
        // Blanks the old count until the new response calls showResultCount.
        resultFoundText.setText("");

        sessionManager.onSearchStarted(getApplicationContext());

        // Refreshes the summary from the newly committed values before results arrive.
        updateSummary();
    }
}
