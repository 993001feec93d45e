/*
 * Shows a list of charter flight deals for a departure city, arrival city and month taken from the
 * launching intent, and lets the user sort, filter and pick one. onCreate sets up the list and
 * default deal passengers, then searchCharters sends the search; its listener keeps an unfiltered
 * copy in allCharters and fills displayedCharters, which the sort methods reorder and the adapter
 * shows. The filter screen returns through onActivityResult, and applyFilters rebuilds
 * displayedCharters from allCharters. Picking a row goes through selectCharter to the passenger
 * screen, and when that returns OK, requestPriceDetail uses the stored charter key and provider to
 * fetch a price detail before opening the booking details screen.
 */
package com.cyneto.activity.flightDeals;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.R;
import com.google.gson.Gson;
import com.cyneto.activity.flight.FlightFilterActivity;
import com.cyneto.activity.flight.FlightPassengersSelectActivity;
import com.cyneto.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.flight.FlightFilterModel;
import com.cyneto.models.flight.PassengerSelectModel;
import com.cyneto.models.flightdeals.SelectedFlightDealsItemModel;
import com.cyneto.service.models.flightDeals.CharterKey;
import com.cyneto.service.models.flightDeals.CharterList;
import com.cyneto.service.models.flightDeals.FlightDealsPersonFares;
import com.cyneto.service.models.flightDeals.FlightDealsResponseModel;
import com.cyneto.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.cyneto.util.general.ImageUtils;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.crashlytics.android.Crashlytics;

import app.core.listener.RecyclerItemClickListener;
import app.core.managers.AppSession;
import app.core.managers.FlightBookingManager;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;
import app.common.tracker.FlightDealsTracker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FlightDealsSearchResultActivity extends BaseActivity {

    /**
     * Static, so it is shared with other screens. onOptionsItemSelected clears it before opening
     * the filter screen, and onActivityResult only runs applyFilters for request 1 when it is true
     * again on return.
     */
    public static boolean filterApplied;

    /**
     * The list the adapter shows, after filtering and sorting. Row positions from the click
     * listener index into this list, so its order must match what the adapter was last given.
     */
    public List<CharterList> displayedCharters = new ArrayList<>();
    /**
     * Unfiltered search results. applyFilters always starts from this copy, so filters are rebuilt
     * from scratch each time instead of stacking on the previous filter.
     */
    public List<CharterList> allCharters = new ArrayList<>();

    /**
     * Shared singleton that holds the outbound filter read by applyFilters and the deal passenger
     * list seeded by ensurePassengerFilters.
     */
    public FlightBookingManager flightSearchManager = FlightBookingManager.getInstance();

    public FlightListAdapter listAdapter;

    public RecyclerView recyclerView;
    public ImageLoader imageLoader;
    public TextView resultCountView;

    /**
     * 1 = price, 2 = take-off time, 3 = airline, as handled in setSortMode; applyFilters
     * re-applies it after filtering.
     */
    public int sortMode = 1;
    public int providerId = 0;
    /**
     * URL-encoded JSON of the chosen charter's key, written by selectCharter and sent as
     * departureId by buildSearchQuery.
     */
    public String selectedCharterKey;

    /**
     * Pattern for the charters' departure date text; parseDepartureDates uses it to fill the dates
     * that take-off sorting compares.
     */
    public SimpleDateFormat dateFormat;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the general flight search menu; onPrepareOptionsMenu hides the items this screen
        // does not support.
        getMenuInflater().inflate(R.menu.menu_flight_search, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Landing time and duration sorting have no case in setSortMode, so those two menu items
        // are hidden.
        MenuItem menuSortLandingTime = menu.findItem(R.id.menuSortLandingTime);
        MenuItem menuSortDuration = menu.findItem(R.id.menuSortDuration);
        menuSortLandingTime.setVisible(false);
        menuSortDuration.setVisible(false);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // Both tags are the same strings passed to showCancellableProgress for the search and
        // price-detail calls, so leaving the screen drops any request still pending.
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("SEARCH_RESULT");
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("PRICE_DETAIL");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before searchCharters, which clears resultCountView right away.
        initViews();
        dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", locale);
        imageLoader = RequestQueueManager.getInstance(getApplicationContext()).getImageLoader();
        // Seeds default passengers and the adult-count preference before any price-detail query
        // reads them.
        ensurePassengerFilters();
        Bundle bundle = getIntent().getExtras();

        // The extras must be present; selectedMonth is expected as a month-and-year label, which
        // searchCharters converts for the request.
        searchCharters(bundle.getString("departureCity"), bundle.getString("arrivalCity"), bundle.getString("selectedMonth"));
    }

    // Request 1 comes back from the filter screen, request 2 from the passenger selection screen
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 refilters whenever the flag is set, whatever the result code; request 2 only
        // goes on to pricing when the passenger screen returned RESULT_OK.
        if (filterApplied && requestCode == 1) {
            applyFilters();
        } else if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                requestPriceDetail();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Marks the chosen menu item as checked, so a checkable sort item shows as the current
        // choice.
        item.setChecked(true);
        Intent intent;
        switch (item.getItemId()) {
            case R.id.action_filter:
                // Cleared so that backing out of the filter screen without setting it again leaves
                // the current list as it is.
                filterApplied = false;
                intent = new Intent(this, FlightFilterActivity.class);
                intent.putExtra("isReturnView", false);
                startActivityForResult(intent, 1);
                break;

            case R.id.menuSortPrice:
                setSortMode(1);
                break;

            case R.id.menuSortTakeOffTime:
                setSortMode(2);
                break;

            case R.id.menuSortAirline:
                setSortMode(3);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flight_deals_search_result;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.Flight_Deals);
    }


    public final String buildSearchQuery() {
        String query;
        // Passenger counts come from int preferences; ensurePassengerFilters writes only the adult
        // count (1), so child and infant counts depend on whatever else has stored them.
        query = "adultCount=" + getIntPreference("FDAC");
        query += "&childCount=" + getIntPreference("FDCC");
        query += "&infantCount=" + getIntPreference("FDIC");
        // selectedCharterKey and providerId are set only by selectCharter, so this query is only
        // meaningful after a row has been picked. It builds a string of the form
        // adultCount=1&childCount=0&infantCount=0&departureId=<encoded
        // key>&providerId=<id>&currency=<code>.
        query += "&departureId=" + selectedCharterKey;
        query += "&providerId=" + providerId;
        query += "&currency=" + getCurrency();

        return query;
    }

    public final void initViews() {
        recyclerView = findViewById(R.id.recycler_view_flight_deals);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The touch listener passes the adapter position, which selectCharter uses as an index
        // into displayedCharters.
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        selectCharter(position);
                    }
                })
        );

        resultCountView = findViewById(R.id.tv_resultCount);
    }

    /**
     * Orders by the first fare's total price, ascending; every charter must have at least one
     * fare.
     */
    public class PriceComparator implements Comparator<CharterList> {
        @Override
        public int compare(CharterList lhs, CharterList rhs) {
            return Double.compare(lhs.getFares().get(0).getTotalPrice(), rhs.getFares().get(0).getTotalPrice());
        }
    }

    public final void sortByPrice() {
        Collections.sort(displayedCharters, new PriceComparator());
    }

    public final void sortByTakeoffTime() {
        Collections.sort(displayedCharters, new Comparator<CharterList>() {
            @Override
            public int compare(CharterList lhs, CharterList rhs) {
                int compVal;
                // Charters without a parsed departure date sort after dated ones: for lhs null and
                // rhs dated, 1 - 0 = 1 puts lhs later, and two undated charters compare as equal.
                if (lhs.getDepartureCustomDate() != null && rhs.getDepartureCustomDate() != null) {
                    compVal = lhs.getDepartureCustomDate().compareTo(rhs.getDepartureCustomDate());
                } else {
                    compVal = (lhs.getDepartureCustomDate() == null ? 1 : 0) - (rhs.getDepartureCustomDate() == null ? 1 : 0);
                }
                return compVal;
            }
        });
    }

    public final void sortByAirline() {
        Collections.sort(displayedCharters, new Comparator<CharterList>() {
            @Override
            public int compare(CharterList lhs, CharterList rhs) {
                int compVal;
                // Names compare by String.compareTo, which is case-sensitive, so uppercase names
                // come before lowercase ones; charters with no operator name go last, in the same
                // way as in take-off sorting.
                if (lhs.getOperatorName() != null && rhs.getOperatorName() != null) {
                    compVal = lhs.getOperatorName().compareTo(rhs.getOperatorName());
                } else {
                    compVal = (lhs.getOperatorName() == null ? 1 : 0) - (rhs.getOperatorName() == null ? 1 : 0);
                }
                return compVal;
            }
        });
    }

    public final void setSortMode(int mode) {
        sortMode = mode;
        // A mode other than 1 to 3 is stored but leaves the order unchanged; the adapter is
        // refreshed either way.
        switch (sortMode) {
            case 1:
                sortByPrice();
                break;
            case 2:
                sortByTakeoffTime();
                break;
            case 3:
                sortByAirline();
                break;
        }
        notifyAdapter();
    }

    public final void notifyAdapter() {
        // The adapter is created only once results arrive, so sorting before then changes the list
        // without touching the view.
        if (listAdapter != null) {
            listAdapter.setItems(displayedCharters);
        }
    }

    public final void requestPriceDetail() {
        showCancellableProgress("PRICE_DETAIL", false);
        BusPriceDetailRequest busPriceDetailRequest = new BusPriceDetailRequest(getApplicationContext());
        // buildSearchQuery reads the charter chosen in selectCharter; this runs only after the
        // passenger screen returns OK.
        busPriceDetailRequest.getFlightPriceDetail(this.buildSearchQuery(), false, priceDetailResponseListener, priceDetailErrorListener);

    }

    private Response.Listener<FlightPriceDetailResponseModel.Response> priceDetailResponseListener = new Response.Listener<FlightPriceDetailResponseModel.Response>() {
        @Override
        public void onResponse(FlightPriceDetailResponseModel.Response response) {
            dismissProgress();
            if (response != null) {
                // The secure check value is saved from any non-null response, including error
                // responses, before the result is looked at.
                AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
            }

            if ((response != null) && (response.getResult() != null)) {
                // The itinerary ids are saved and the detail is stored both in the session and as
                // the FPD preference before the next screen starts.
                saveItineraryIds(response.getResult());
                AppSession.getInstance().setFlightPriceDetail(response.getResult());
                putObjectPreference(response.getResult(), "FPD");
                startActivity(new Intent(FlightDealsSearchResultActivity.this, DetailAndPassengersInfoActivity.class));
            } else if ((response != null) && (response.getError() != null)) {
                // This uses false for the flags where the search listener uses true, so a failed
                // price check is reported with different flags than a failed search.
                showError(response.getError(), false, false);
            } else {
                showAlert(getResources().getString(R.string.warning_flight_no_results_for_date), false);
            }
        }
    };

    private Response.ErrorListener priceDetailErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            dismissProgress();
            // A null error only dismisses the progress dialog, with no message.
            if (error != null) {
                showAlert(VolleyErrorMapper.getErrorMessage(error, getApplicationContext()), false);
            }
        }
    };

    public final void searchCharters(String departureCity, String arrivalCity, String flightDate) {
        showCancellableProgress("SEARCH_RESULT", true);
        // apiDf is the request's format; screenDf reads the month-and-year label from the intent.
        // A parsed label has no day, so the result is the first day of that month in
        // day/month/year form.
        SimpleDateFormat apiDf = new SimpleDateFormat("dd/MM/yyyy", locale);
        SimpleDateFormat screenDf = new SimpleDateFormat("MMMM yyyy", locale);
        resultCountView.setText("");
        // Both lists and the adapter are emptied first, so a new search never mixes in earlier
        // results.
        allCharters.clear();
        displayedCharters.clear();
        if (listAdapter != null) {
            listAdapter.setItems(new ArrayList<CharterList>());
        }
        String query;
        query = "currency=" + getCurrency();
        // Each city and the date are added only when non-empty; currency is always the first
        // parameter.
        if (!StringUtils.isNullOrEmpty(departureCity)) {
            query += "&departureCity=" + departureCity;
        }
        if (!StringUtils.isNullOrEmpty(arrivalCity)) {
            query += "&arrivalCity=" + arrivalCity;
        }
        if (!StringUtils.isNullOrEmpty(flightDate)) {
            try {
                flightDate = apiDf.format(screenDf.parse(flightDate));
            } catch (ParseException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            query += "&flightDate=" + flightDate;
        }

        BusPriceDetailRequest searchRequest = new BusPriceDetailRequest(getApplicationContext());
        searchRequest.searchFlightDeals(query, searchResponseListener, searchErrorListener);
    }

    private Response.Listener<FlightDealsResponseModel.Response> searchResponseListener = new Response.Listener<FlightDealsResponseModel.Response>() {
        @Override
        public void onResponse(FlightDealsResponseModel.Response response) {
            dismissProgress();
            if (response != null) {
                AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
            }

            if ((response != null) && (response.getResult() != null)) {
                // allCharters keeps its own copy, so later filtering of displayedCharters never
                // shrinks the source list.
                allCharters = new ArrayList<>(response.getResult().getCharterList());
                // updateCharters appends to displayedCharters, which searchCharters emptied before
                // the request.
                updateCharters(response.getResult().getCharterList());
            } else if ((response != null) && (response.getError() != null)) {
                showError(response.getError(), true, false);
            } else {
                showAlert(getResources().getString(R.string.warning_flight_deals_not_found), true);
            }
        }
    };
    private Response.ErrorListener searchErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            dismissProgress();
            if (error != null) {
                showAlert(VolleyErrorMapper.getErrorMessage(error, getApplicationContext()), true);
            }
        }
    };


    public final void updateCharters(List<CharterList> charters) {
        this.displayedCharters.addAll(new ArrayList<>(charters));
        if ((this.displayedCharters != null) && (this.displayedCharters.size() > 0)) {
            // Dates must be parsed before any take-off sort, since that comparator reads only the
            // parsed date.
            parseDepartureDates();
            // The first display is always sorted by price, whatever sortMode holds.
            sortByPrice();
            // A new adapter is created and attached on each successful search, replacing any
            // earlier one.
            listAdapter = new FlightListAdapter();
            listAdapter.setItems(this.displayedCharters);
            this.recyclerView.setAdapter(listAdapter);
            updateResultCount();
            flightSearchManager.resetSearch();
            FlightDealsTracker fdt = new FlightDealsTracker(false);
            fdt.track(this.displayedCharters);
        } else {
            // With no deals there is nothing to show, so the error is reported and the screen
            // closes.
            showError(getString(R.string.warning_flight_deals_not_found));
            finish();
        }
    }

    public final void selectCharter(int position) {
        // position comes from the adapter, whose items are a copy of displayedCharters in the same
        // order.
        CharterList charter = displayedCharters.get(position);
        this.providerId = charter.getProviderId();
        // The charter key is turned into JSON, stringified and URL-encoded here, so
        // buildSearchQuery can append it directly as departureId.
        this.selectedCharterKey = StringUtils.encodeUrl(charterKeyToJson(charter.getCharterKey()).toString());
        // The session passenger list is emptied so the passenger screen starts fresh for this
        // charter.
        sessionManager.getPassengers().clear();

        SelectedFlightDealsItemModel realModel = new SelectedFlightDealsItemModel();
        realModel.setAirportCode(charter.getOperatorCode());
        realModel.setAirportName(charter.getOperatorName());
        realModel.setFreeSeats(charter.getFreeSeats());
        realModel.setFromToCity(String.format("%s - %s", charter.getDepartureCityName(), charter.getArrivalCityName()));
        realModel.setFlightDate(charter.getDepartureDate());
        // Uses the first fare's price and currency; a total of 149.5 in EUR gives "149.5 EUR",
        // since a double is formatted with its usual text form.
        realModel.setPrice(String.format("%s %s", charter.getFares().get(0).getTotalPrice(), charter.getFares().get(0).getCurrency()));

        Gson serializer = new Gson();

        Intent intent = new Intent(this, FlightPassengersSelectActivity.class);
        intent.putExtra("isFlightDeals", true);
        // The summary travels as a Gson JSON string, which the passenger screen receives under
        // dealsInfoModel.
        intent.putExtra("dealsInfoModel", serializer.toJson(realModel));
        startActivityForResult(intent, 2);
    }

    public final void applyFilters() {
        // Survivors are removed from originalList while copyList is iterated, so the list under
        // iteration is never changed.
        final List<CharterList> originalList = new ArrayList<>(allCharters);
        List<CharterList> copyList;
        FlightFilterModel currentFilter = flightSearchManager.getOutboundFilter();

        // Each of the five lists holds the values that are allowed: a charter whose value is
        // missing from a list is dropped, so an empty list removes every charter.
        List<String> filteredAirlines = new ArrayList<>(currentFilter.getAirlines());
        List<String> filteredAirportsDeparture = new ArrayList<>(currentFilter.getAirportsDeparture());
        List<String> filteredAirportsArrival = new ArrayList<>(currentFilter.getAirportsArrival());
        List<String> filteredFlightStops = new ArrayList<>(currentFilter.getStops());
        List<String> filteredFlightClass = new ArrayList<>(currentFilter.getFlightClass());
        int filteredPriceRangeMin = currentFilter.getMinPrice();
        int filteredPriceRangeMax = currentFilter.getMaxPrice();
        int filteredDurationMin = currentFilter.getMinTripDuraction();
        int filteredDurationMax = currentFilter.getMaxTripDuraction();
        String filteredTakeoffMin = currentFilter.getMinTakeoffTime();
        String filteredTakeoffMax = currentFilter.getMaxTakeoffTime();
        String filteredLandingMin = currentFilter.getMinLandingTime();
        String filteredLandingMax = currentFilter.getMaxLandingTime();

        copyList = new ArrayList<>(originalList);

        for (CharterList charter : copyList) {

            if (!filteredAirlines.contains(charter.getOperatorName())
                    || !filteredAirportsDeparture.contains(charter.getDepartureAirportName())
                    || !filteredAirportsArrival.contains(charter.getArrivalAirportName())
                    || !filteredFlightStops.contains(String.valueOf(charter.getTransferCount()))
                    || !filteredFlightClass.contains(charter.getFares().get(0).getType())
                    || (((int) charter.getFares().get(0).getTotalPrice() < filteredPriceRangeMin)
                    || (((int) charter.getFares().get(0).getTotalPrice() > filteredPriceRangeMax)))
                    || (calculateDurationMinutes(charter) < filteredDurationMin) || (calculateDurationMinutes(charter) > filteredDurationMax)
                ) {
                originalList.remove(charter);
            }
        }
        copyList.clear();
        // The second pass works on the survivors of the first pass only.
        copyList.addAll(originalList);

        // Only hour and minute are parsed, so every time falls on the same base day and their
        // millisecond values can be compared directly.
        SimpleDateFormat df_timeVal = new SimpleDateFormat("HH:mm", locale);
        try {
            Date minTakeoffTime = df_timeVal.parse(filteredTakeoffMin);
            Date maxTakeoffTime = df_timeVal.parse(filteredTakeoffMax);
            Date minLandingTime = df_timeVal.parse(filteredLandingMin);
            Date maxLandingTime = df_timeVal.parse(filteredLandingMax);

            for (CharterList charter : copyList) {
                // A charter whose own times do not parse is kept, since only its removal sits
                // inside this try.
                try {
                    Date depDate = df_timeVal.parse(charter.getDepartureTime());
                    Date arrDate = df_timeVal.parse(charter.getArrivalTime());
                    if ((depDate.getTime() < minTakeoffTime.getTime()) || (depDate.getTime() > maxTakeoffTime.getTime())
                            || (arrDate.getTime() < minLandingTime.getTime()) || (arrDate.getTime() > maxLandingTime.getTime())
                        ) {
                        originalList.remove(charter);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            Crashlytics.logException(e);

        }

        displayedCharters.clear();
        displayedCharters.addAll(originalList);

        // Re-applies the current sort to the filtered list and refreshes the adapter through
        // notifyAdapter.
        setSortMode(sortMode);
        listAdapter.setItems(displayedCharters);

        updateResultCount();
    }

    public final PassengerSelectModel createPassengerModel(String type, String info, int count, int maxCount) {
        PassengerSelectModel model = new PassengerSelectModel();
        model.setTitle(type);
        model.setAgeInfo(info);
        model.setSelectedCount(count);
        model.setMaxCount(maxCount);
        return model;
    }

    public final void updateResultCount() {
        // The count is passed as text to the formatted string resource.
        resultCountView.setText(getString(R.string.msg_flight_found, String.valueOf(displayedCharters.size())));
    }

    public final int calculateDurationMinutes(CharterList charter) {
        int durationMinutes = 0;
        // Both parts are stored as numeric strings and cut to whole numbers: hour "2" and minute
        // "35" give 2 * 60 + 35 = 155, and an empty part counts as 0.
        if (!StringUtils.isNullOrEmpty(charter.getTripDurationHour())) {
            durationMinutes += (Double.valueOf(charter.getTripDurationHour()).intValue()) * 60;
        }

        if (!StringUtils.isNullOrEmpty(charter.getTripDurationMinute())) {
            durationMinutes += (Double.valueOf(charter.getTripDurationMinute()).intValue());
        }

        return durationMinutes;
    }

    public final void parseDepartureDates() {
        for (CharterList charter : displayedCharters) {
            try {
                // A charter whose date text does not match dd/MM/yyyy HH:mm keeps whatever parsed
                // date it had, and is sorted last by take-off time if that is null.
                charter.setDepartureCustomDate(dateFormat.parse(charter.getDepartureDate()));
            } catch (ParseException e) {
                e.printStackTrace();
                Crashlytics.logException(e);

            }
        }
    }

    public final void ensurePassengerFilters() {
        // Defaults are set only when the manager has no deal passengers, so choices already held
        // there survive reopening this screen.
        if (flightSearchManager.getDealPassengers() == null || flightSearchManager.getDealPassengers().size() == 0) {
            List<PassengerSelectModel> initialPassengers = new ArrayList<>();
            PassengerSelectModel addedPassengerModel;

            // Defaults: one adult (12+, up to 4), no children (2-12, up to 3) and no infants (0-2,
            // up to 2).
            addedPassengerModel = createPassengerModel(getString(R.string.title_general_adult), String.format("(%s+)", String.valueOf(12)), 1, 4);
            initialPassengers.add(addedPassengerModel);
            addedPassengerModel = createPassengerModel(getString(R.string.title_general_child), String.format("(%s-%s)", String.valueOf(2), String.valueOf(12)), 0, 3);
            initialPassengers.add(addedPassengerModel);
            addedPassengerModel = createPassengerModel(getString(R.string.title_general_infant), String.format("(%s-%s)", String.valueOf(0), String.valueOf(2)), 0, 2);
            initialPassengers.add(addedPassengerModel);

            flightSearchManager.setDealPassengers(initialPassengers);
            // Only the adult count preference is written, matching the single default adult.
            putIntPreference(1, "FDAC");
        }
    }


    public class FlightListAdapter extends RecyclerView.Adapter<FlightListAdapter.FlightDealViewHolder> {

        public List<CharterList> items = new ArrayList<>();

        /**
         * Copies into the adapter's own list, so later reordering of displayedCharters shows only
         * after setItems runs again.
         */
        public void setItems(List<CharterList> arrayItems) {
            this.items.clear();
            this.items.addAll(arrayItems);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public FlightDealViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.listitem_flight_deals, viewGroup, false);

            return new FlightDealViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(FlightDealViewHolder viewHolder, int i) {
            CharterList i_charter = items.get(i);
            if (i_charter != null) {
                // Starts as one-way and is replaced with round-trip further down when a return
                // itinerary exists, because recycled rows keep the text they had before.
                viewHolder.tripTypeText.setText(getString(R.string.title_flight_oneway));
                List<FlightDealsPersonFares> i_fares = i_charter.getFares();
                // Price and currency come from the first fare and are set only when a fare exists.
                if ((i_fares != null) && (i_fares.size() > 0)) {
                    viewHolder.priceText.setText(String.valueOf(i_fares.get(0).getTotalPrice()));
                    viewHolder.currencyText.setText(i_fares.get(0).getCurrency());
                }
                viewHolder.departureCityText.setText(i_charter.getDepartureCityName());
                viewHolder.operatorNameText.setText(i_charter.getOperatorName());
                viewHolder.arrivalCityText.setText(i_charter.getArrivalCityName());
                viewHolder.departureDateText.setText(i_charter.getDepartureDate());
                viewHolder.departureSeatsText.setText(String.format("%s %s", String.valueOf(i_charter.getFreeSeats()), getString(R.string.title_general_seat)));


                // Without an operator code the URL is cleared and a transparent image is set, so a
                // recycled row does not keep the previous row's logo.
                if (i_charter.getOperatorCode() != null) {
                    viewHolder.departureLogo.setImageUrl(ImageUtils.getAirlineIconUrl(i_charter.getOperatorCode()), imageLoader);
                } else {
                    viewHolder.departureLogo.setImageUrl(null, imageLoader);
                    viewHolder.departureLogo.setImageResource(android.R.color.transparent);
                }

                String tripDuration = "";
                if (!StringUtils.isNullOrEmpty(i_charter.getTripDurationHour())) {
                    int tripHour = (int) Double.parseDouble(i_charter.getTripDurationHour());
                    // Zero parts are left out and the minute part is added with a leading space:
                    // hour "2" and minute "35" give "2 h 35 m" using the short unit strings, while
                    // hour "0" and minute "45" give " 45 m".
                    if (tripHour > 0) {
                        tripDuration += String.format("%s %s", String.valueOf(tripHour), getResources().getString(R.string.title_general_hour_short));
                    }
                }

                if (!StringUtils.isNullOrEmpty(i_charter.getTripDurationMinute())) {
                    int tripMinute = (int) Double.parseDouble(i_charter.getTripDurationMinute());
                    if (tripMinute > 0) {
                        tripDuration += String.format(" %s %s", String.valueOf(tripMinute), getResources().getString(R.string.title_general_minute_short));
                    }
                }
                viewHolder.departureDurationText.setText(tripDuration);

                // The return leg swaps the outbound cities, so it runs from the arrival city back
                // to the departure city.
                if (i_charter.getReturnItinerary() != null) {
                    viewHolder.returnContainer.setVisibility(View.VISIBLE);
                    viewHolder.tripTypeText.setText(getString(R.string.title_flight_round_trip));
                    viewHolder.returnDepartureCityText.setText(i_charter.getArrivalCityName());
                    viewHolder.returnOperatorText.setText(i_charter.getReturnItinerary().getOperatorName());
                    viewHolder.returnArrivalCityText.setText(i_charter.getDepartureCityName());
                    viewHolder.returnDateText.setText(i_charter.getReturnItinerary().getDepartureDate());
                    viewHolder.returnSeatsText.setText(String.format("%s %s", String.valueOf(i_charter.getReturnItinerary().getFreeSeats()), getString(R.string.title_general_seat)));
                    if (i_charter.getReturnItinerary().getOperatorCode() != null) {
                        viewHolder.returnLogo.setImageUrl(ImageUtils.getAirlineIconUrl(i_charter.getReturnItinerary().getOperatorCode()), imageLoader);
                    } else {
                        viewHolder.returnLogo.setImageUrl(null, imageLoader);
                        viewHolder.returnLogo.setImageResource(android.R.color.transparent);
                    }

                    // The duration text is reset so the return leg's time is built separately, by
                    // the same rules as the outbound leg.
                    tripDuration = "";
                    String returnTripDuration = i_charter.getReturnItinerary().getTripDurationHour();

                    if (!StringUtils.isNullOrEmpty(returnTripDuration)) {
                        int tripHour = (int) Double.parseDouble(returnTripDuration);
                        if (tripHour > 0) {
                            tripDuration += String.format("%s %s", String.valueOf(tripHour), getResources().getString(R.string.title_general_hour_short));
                        }
                    }

                    returnTripDuration = i_charter.getReturnItinerary().getTripDurationMinute();
                    if (!StringUtils.isNullOrEmpty(returnTripDuration)) {
                        int tripMinute = (int) Double.parseDouble(returnTripDuration);
                        if (tripMinute > 0) {
                            tripDuration += String.format(" %s %s", String.valueOf(tripMinute), getResources().getString(R.string.title_general_minute_short));
                        }
                    }

                    viewHolder.returnDurationText.setText(tripDuration);
                } else {
                    // Hidden for one-way deals so that a recycled round-trip row does not show a
                    // stale return leg.
                    viewHolder.returnContainer.setVisibility(View.GONE);
                }


            }
        }

        /**
         * Holds the row's views, found once when the row is created, so each bind only sets their
         * values.
         */
        public class FlightDealViewHolder extends RecyclerView.ViewHolder {
            public NetworkImageView departureLogo;
            public NetworkImageView returnLogo;
            public TextView priceText;
            public TextView currencyText;
            public TextView tripTypeText;
            public TextView departureCityText;
            public TextView operatorNameText;
            public TextView arrivalCityText;
            public TextView departureDateText;
            public TextView departureDurationText;
            public TextView departureSeatsText;
            public TextView returnDepartureCityText;
            public TextView returnOperatorText;
            public TextView returnArrivalCityText;
            public TextView returnDateText;
            public TextView returnDurationText;
            public TextView returnSeatsText;
            public LinearLayout returnContainer;


            public FlightDealViewHolder(View itemView) {
                super(itemView);

                departureLogo = itemView.findViewById(R.id.iv_departureOperatorLogo);
                returnLogo = itemView.findViewById(R.id.iv_returnOperatorLogo);
                priceText = itemView.findViewById(R.id.tvMinPriceTotal);
                currencyText = itemView.findViewById(R.id.tvCurrency);
                tripTypeText = itemView.findViewById(R.id.tvReturnFlight);
                departureCityText = itemView.findViewById(R.id.tvDepartureCity);
                arrivalCityText = itemView.findViewById(R.id.tvArrivalCity);
                departureDateText = itemView.findViewById(R.id.tvDepartureDate);
                operatorNameText = itemView.findViewById(R.id.tvOperatorName);
                returnDepartureCityText = itemView.findViewById(R.id.tv_returnDepartureCity);
                returnArrivalCityText = itemView.findViewById(R.id.tv_returnArrivalCity);
                returnDateText = itemView.findViewById(R.id.tv_returnDepartureDate);
                returnOperatorText = itemView.findViewById(R.id.tv_returnOperatorName);
                departureSeatsText = itemView.findViewById(R.id.tv_departureFreeSeats);
                returnSeatsText = itemView.findViewById(R.id.tv_returnFreeSeats);
                departureDurationText = itemView.findViewById(R.id.tv_departureTripDuration);
                returnDurationText = itemView.findViewById(R.id.tv_returnTripDuration);
                returnContainer = itemView.findViewById(R.id.ll_dealReturnFlight);
            }
        }
    }

    public final JSONObject charterKeyToJson(CharterKey key) {
        // Builds the key that selectCharter encodes into the departureId parameter. The return
        // fields are added only when a return flight number exists.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("arrivalAirport", key.getArrivalAirport());
            jsonObject.put("departureAirport", key.getDepartureAirport());
            jsonObject.put("departureTime", key.getDepartureTime());
            jsonObject.put("flightNo", key.getFlightNo());

            if (key.getReturnFlightNo() != null) {
                jsonObject.put("returnFlightNo", key.getReturnFlightNo());
                jsonObject.put("returnDepartureTime", key.getReturnDepartureTime());
            }

        } catch (IllegalArgumentException | IllegalStateException e2) {
            Crashlytics.logException(e2);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);

        }
        return jsonObject;
    }

    public final void saveItineraryIds(FlightPriceDetailResponseModel model) {
        // A missing leg is passed as an empty string; a one-way deal has an empty return id.
        String itineraryDepartureId = "";
        String itineraryArrivalId = "";
        if (model.getDepartureFlight() != null) {
            itineraryDepartureId = model.getDepartureFlight().getItineraryId();
        }
        if (model.getReturnFlight() != null) {
            itineraryArrivalId = model.getReturnFlight().getItineraryId();
        }
        // Passes both itinerary ids with a final 0 to start reservation payment before the details
        // screen opens.
        FlightBookingManager.getInstance().initReservationPayment(getApplicationContext(), itineraryDepartureId, itineraryArrivalId, 0);
    }
}
