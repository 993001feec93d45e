/*
 * Lets the user pick a departure or arrival airport, either from a default list of recent and
 * nearby airports or from autocomplete results fetched once the query reaches three characters.
 * onCreate reads the caller's flags, wires the search field and fills the list, and the text
 * watcher drives searchAirports, whose callback replaces the list through showResults.
 * adapterItems is the single list the adapter renders, and selectItem indexes it to find the
 * tapped airport. A chosen airport is stored as a recent search, then handed back either as an
 * activity result or through the shared flight booking selection before the screen closes. onStop
 * and onStart work as a pair, so a search cut off when the screen leaves view is resent when it
 * comes back.
 */
package com.cyneto.activity.flight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.sectionitem.Item;
import com.cyneto.models.sectionitem.SectionItemTitle;
import com.cyneto.service.models.getAirportAutoComplete.AirportAutoCompleteResponse;
import com.cyneto.service.models.getAirportList.AirportsModel;
import com.cyneto.util.general.DeviceUtils;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputEditText;

import app.core.managers.AppSession;
import app.core.managers.FlightBookingManager;
import app.core.managers.LocaleHelper2;
import app.core.storage.keys.StorageKeys;
import app.core.listener.RecyclerItemClickListener;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Select arrival or departure airport
 */

public class AirportSearchActivity extends BaseActivity {
    /**
     * View type ids returned by getItemViewType, which onCreateViewHolder uses to choose both the
     * layout and the holder class.
     */
    private static final int VIEW_TYPE_SECTION = 1;
    private static final int VIEW_TYPE_AIRPORT = 2;

    /**
     * Filled only in flight tracker mode, where it carries the chosen airport code back to the
     * caller.
     */
    private Intent resultIntent = new Intent();
    private boolean isFromField;
    private boolean isFlightTracker;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;

    /**
     * Backing list for the adapter. It is shared with selectItem, so a click position maps to
     * whatever showResults last copied in.
     */
    private List<Item> adapterItems = new ArrayList<>();
    private AirportListAdapter adapter;

    /**
     * Raised once by each searchAirports call. A response is shown only while it equals
     * searchVersion.
     */
    private int requestCount = 0;
    private int searchVersion = 0;
    /**
     * Set when onStop finds a search still in progress, so that onStart can send the search again.
     */
    private boolean searchCancelledOnStop = false;

    private boolean useKilometers = false;
    private List<AirportsModel> recentAirports;

    /**
     * Collects autocomplete airports for the current query. It is cleared before every new search
     * and appended to by the response.
     */
    private List<Item> searchResults = new ArrayList<>();
    private List<Item> defaultItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_airport_search;
    }
    @Override
    public boolean isDrawerEnabled()
    {
        return false;
    }
    @Override
    public String getScreenTitle() {
        return getString(R.string.title_flight_search_airport);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null state means the activity is being recreated, and in that case it closes
        // instead of rebuilding the search.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        if (DeviceUtils.isTablet(getApplicationContext())) {
            // On tablets the window is fixed at 550dp wide, converted to pixels with the current
            // display density, and wraps its content in height.
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 550, getResources().getDisplayMetrics());
            getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        initViews();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Both flags default to false when absent. They decide in saveSelection where the
            // chosen airport goes.
            isFlightTracker = bundle.getBoolean("isFlightTracker", false);
            isFromField = bundle.getBoolean("isFrom", false);
        }
        setupSearchField();
        loadInitialItems();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A search dropped in onStop is sent again for the current query.
        if (searchCancelledOnStop) {
            searchCancelledOnStop = false;
            TextInputEditText etSearch = findViewById(R.id.et_searchAirport);
            String query = String.valueOf(etSearch.getText()).trim();
            // The three-character minimum matches the text watcher. A shorter query only hides the
            // spinner, because no search would have been started for it.
            if (query.length() >= 3) {
                // Raises searchVersion here because searchAirports raises requestCount, so the two
                // counters stay level for the new request.
                searchVersion++;
                searchResults.clear();
                searchAirports(query);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStop() {
        // A visible progress bar is the only sign that a search is in flight. It is checked before
        // the cancel below drops the request.
        if (progressBar.getVisibility() == View.VISIBLE) {
            searchCancelledOnStop = true;
        }
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("AUTOCOMPLETE");
        super.onStop();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        String kilometerStr = LocaleHelper2.getDistanceUnit(getApplicationContext());
        // Decides whether nearby distances are labelled in kilometers or miles when
        // AirportViewHolder binds a row.
        useKilometers = kilometerStr.equals("KILOMETER");

        recyclerView = findViewById(R.id.recycler_view_airport_list);

        progressBar = findViewById(R.id.pb_airports);

        // Touching the list hides the soft keyboard.
        recyclerView.setOnTouchListener(hideKeyboardListener);
    }

    private void loadInitialItems() {
        // The cached list may be null on first use, and addRecentAirport handles that case.
        recentAirports = (List<AirportsModel>) getObjectPreference(StorageKeys.RECENT_AIRPORTS, "LAL");
        // A section header is added only when its group has entries, so an empty group leaves no
        // orphan title behind.
        if (recentAirports != null && recentAirports.size() > 0) {
            defaultItems.add(new SectionItemTitle(getString(R.string.title_recent_searches)));
            defaultItems.addAll(recentAirports);
        }
        List<AirportsModel> nearByAirports = AppSession.getInstance().getNearbyAirports();
        if (nearByAirports != null && nearByAirports.size() > 0) {
            // Sorting nearest-first also marks each compared airport as nearby, which makes its
            // row show a distance. A list with a single airport is never compared, so that airport
            // is not marked here.
            Collections.sort(nearByAirports, new DistanceComparator());
            defaultItems.add(new SectionItemTitle(getString(R.string.title_nearby_locations)));
            defaultItems.addAll(nearByAirports);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayout.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AirportListAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectItem(position);
            }
        }));


        // defaultItems is copied into adapterItems by setItems, so later searches do not change
        // the defaults.
        showResults(defaultItems);

    }

    private void setupSearchField() {
        TextInputEditText etSearch = findViewById(R.id.et_searchAirport);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The list is hidden on every keystroke and reappears only when showResults runs,
                // either for an empty field or for a non-empty search response.
                recyclerView.setVisibility(View.INVISIBLE);
                String query = s.toString().trim();
                int length = query.length();
                // One or two characters cancel any pending autocomplete and leave the list hidden.
                // For example, deleting "IST" down to "IS" drops the running search and shows
                // nothing.
                if (length < 3) {
                    RequestQueueManager.getInstance(getApplicationContext()).cancelAll("AUTOCOMPLETE");
                    progressBar.setVisibility(View.GONE);
                }
                if (length == 0) {
                    showResults(defaultItems);
                } else if (length >= 3) {
                    searchVersion++;
                    searchResults.clear();
                    // Cancels the previous query's request so that only the newest query is left
                    // in flight.
                    RequestQueueManager.getInstance(getApplicationContext()).cancelAll( "AUTOCOMPLETE");
                    searchAirports(s.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    private void searchAirports(String query) {
        requestCount++;
        progressBar.setVisibility(View.VISIBLE);
        // The query is URL-encoded, so spaces or non-ASCII letters are passed as a valid parameter
        // value.
        final String queryParam = "query=" + StringUtils.encodeUrl(query);
        BusPriceDetailRequest airportAutoCompleteRequest =
                new BusPriceDetailRequest(getApplicationContext());
        airportAutoCompleteRequest.getAirportAutoComplete(queryParam, new Response.Listener<AirportAutoCompleteResponse.Response>() {
            @Override
            public void onResponse(AirportAutoCompleteResponse.Response response) {
                progressBar.setVisibility(View.GONE);
                if (response != null) {
                    // The secure-check value is saved for any non-null response, including error
                    // responses.
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                }
                // Error code REST039 shows the server's user message. Other error codes and empty
                // airport lists are ignored silently, which leaves the list hidden.
                if (response != null
                        && response.getError() != null
                        && response.getError().getCode() != null
                        && response.getError().getCode().equalsIgnoreCase("REST039")) {
                    showAlert(response.getError().getUserMessage());
                } else if (response != null
                        && response.getResult() != null
                        && response.getResult().getAirports() != null
                        && response.getResult().getAirports().size() > 0
                        && requestCount == searchVersion) {
                    searchResults.addAll(response.getResult().getAirports());
                    showResults(searchResults);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                String errorMsg = error != null
                        ? VolleyErrorMapper.getErrorMessage(error, getApplicationContext())
                        : getString(R.string.warning_general_no_result);
                // Skips the alert while the activity is closing.
                if (!isFinishing())
                    showAlert(errorMsg);
            }
        });
    }
    private void addRecentAirport(AirportsModel pAirportsModel) {
        if (recentAirports == null) {
            recentAirports = new ArrayList<>();
        }
        // Recent airports are matched by id, so choosing an airport that is already stored leaves
        // the list and its order unchanged.
        boolean isAlreadyExist = false;
        for (AirportsModel airport : recentAirports) {
            if (airport.getId().equals(pAirportsModel.getId())) {
                isAlreadyExist = true;
                break;
            }
        }
        if (!isAlreadyExist) {
            // keep at most five recent airports, newest first
            if (recentAirports.size() == 5) {
                recentAirports.remove(recentAirports.size() - 1);
            }
            // Clears the nearby flag so the airport shows no distance when it is listed under
            // recent searches.
            pAirportsModel.setNearByAirport(false);
            recentAirports.add(0, pAirportsModel);
            putObjectPreference(recentAirports, "LAL");
        }


    }

    private void selectItem(int position) {
        // Taps on section headers are ignored. Any other row is an AirportsModel and closes the
        // screen once it is saved.
        if (!adapterItems.get(position).isSection()) {
            AirportsModel selectedItem = (AirportsModel) adapterItems.get(position);
            addRecentAirport(selectedItem);
            saveSelection(selectedItem);
            this.finish();
        }
    }

    private void showResults(List<Item> items) {
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setItems(items);
        // Scrolls back to the top so the new results start from their first row.
        recyclerView.scrollToPosition(0);
    }

    private class DistanceComparator implements Comparator<AirportsModel> {
        @Override
        public int compare(AirportsModel airport1, AirportsModel airport2) {
            // Marks both airports as nearby as a side effect of comparing them, which lets the
            // sort in loadInitialItems flag the list.
            airport1.setNearByAirport(true);
            airport2.setNearByAirport(true);
            return Double.compare(airport1.getDistance(), airport2.getDistance());
        }
    }

    /**
     * Reads and writes the outer adapterItems list directly instead of keeping its own copy.
     */
    private class AirportListAdapter extends RecyclerView.Adapter<AirportListAdapter.BaseViewHolder> {

        @Override
        public int getItemCount() {
            return adapterItems.size();
        }

        /**
         * Replaces the whole contents and refreshes every row, so no item-level animation is done.
         */
        public void setItems(List<Item> items) {
            adapterItems.clear();
            adapterItems.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            Item item = adapterItems.get(position);
            if (item.isSection()) {
                return VIEW_TYPE_SECTION;
            } else {
                return VIEW_TYPE_AIRPORT;
            }
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(
                    viewType == VIEW_TYPE_SECTION ? R.layout.listitem_section_header_darkblue : R.layout.listitem_airport_search,
                    parent,
                    false
            );

            return viewType == VIEW_TYPE_SECTION
                    ? new SectionViewHolder(itemView)
                    : new AirportViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            holder.bind(adapterItems.get(position), position);
        }

        /**
         * Base ViewHolder
         */
        public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

            BaseViewHolder(@NonNull View itemView) {
                super(itemView);
            }

            /**
             * The default bind does nothing. Each subclass casts the item to the type matching its
             * view type.
             */
            void bind(Item item, int position) {
            }
        }

        /**
         * Section ViewHolder
         */
        public class SectionViewHolder extends AirportListAdapter.BaseViewHolder {
            private TextView titleView;

            SectionViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_sectionTitle);
            }

            @Override
            void bind(Item item, int position) {
                final SectionItemTitle section = (SectionItemTitle) item;
                titleView.setText(section.getTitle());
            }
        }

        /**
         * Airport ViewHolder
         */
        public class AirportViewHolder extends AirportListAdapter.BaseViewHolder {
            private TextView nameView;
            private TextView cityView;
            private TextView distanceView;

            AirportViewHolder(@NonNull View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_airportName);
                cityView = itemView.findViewById(R.id.tv_airportCity);
                distanceView = itemView.findViewById(R.id.tv_airportDistance);
            }

            @Override
            void bind(Item item, int position) {
                final AirportsModel airport = (AirportsModel) item;
                // Produces text such as "Name (CODE)", and the city line joins the city name and
                // country code with two spaces.
                nameView.setText(String.format("%s (%s)", airport.getAirportName(), airport.getAirportCode()));
                cityView.setText(String.format("%s  %s", airport.getCityName(), airport.getCountryCode()));
                if (airport.isNearByAirport()) {
                    // A nearby airport with distance 12.5 is shown as "(12.5 " followed by the
                    // kilometer or mile label and a closing parenthesis. Other airports have their
                    // distance text cleared, because the row may be reused.
                    distanceView.setText(String.format("(%s %s)", airport.getDistance(), useKilometers
                            ? getString(R.string.title_general_kilometer_short)
                            : getString(R.string.title_general_mile)));
                } else {
                    distanceView.setText("");
                }
            }
        }
    }

    private void saveSelection(AirportsModel selectedItem) {
        // Flight tracker callers receive only the airport code as a result. In booking mode the
        // whole airport is stored as the from or to destination, and no activity result is set.
        if (isFlightTracker) {
            resultIntent.putExtra("airportCode", selectedItem.getAirportCode());
            setResult(Activity.RESULT_OK, resultIntent);
        } else {
            if (isFromField) {
                FlightBookingManager.getInstance().getUserSelection().setFromDestination(selectedItem);
            } else {
                FlightBookingManager.getInstance().getUserSelection().setToDestination(selectedItem);
            }
        }
    }
}
