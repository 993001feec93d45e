/*
 * Shows flight search results for the trip held in the shared user selection. The user picks a
 * departure and, for round trips, a compatible return flight; the screen then fetches a price
 * detail and opens the passenger screen. onCreate loads the selection, fills the header and the
 * neighbouring-day buttons, and fires a search whose callback fills allDepartureFlights. Choosing
 * a departure narrows AppSession's return list through isCompatibleReturn and flips the screen
 * into return mode. displayedFlights is the single list the adapter reads, so tab switches, sorts,
 * filters and date changes refill it in place and then refresh or rebuild the adapter. A timer
 * started in onStart and stopped in onStop offers a new search after seven minutes on screen.
 */
package com.cyneto.activity.flight;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.cyneto.R;
import com.cyneto.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.flight.FlightFilterModel;
import com.cyneto.models.flight.FlightSelectedBrandsModel;
import com.cyneto.models.flight.FlightUserSelectionModel;
import com.cyneto.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.cyneto.service.models.flightSearch.BaggageModel;
import com.cyneto.service.models.flightSearch.Flight;
import com.cyneto.service.models.flightSearch.FlightLegModel;
import com.cyneto.service.models.flightSearch.FlightSearchResponseModel;
import com.cyneto.service.models.getAirportList.AirportsModel;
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
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FlightSearchResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static flag that gates filtering in onActivityResult; it is cleared just before the filter
     * screen opens, and the list is only refiltered if it is true again when that screen returns.
     */
    public static boolean filterApplied;
    private TextView toolbarTitle, adultCountText, childCountText, infantCountText, titlePrice, previousDayButton, nextDayButton;
    private TextView fromAirport, toAirport, departureFlightsTab, returnFlightsTab;
    private LinearLayout depReturnView, flightTitleBg;
    private String departureDateText, returnDateText;
    private int adultCount, childCount, infantCount, youngCount, militaryCount, studentCount, olderCount;
    private Date departureDate, returnDate;
    private View departureView, returnView;
    private RecyclerView recyclerView;
    private FlightUserSelectionModel userSelection;
    /**
     * Departure flights from the latest search, narrowed by applyFilter; switchToDepartureView and
     * loadReturnFlights copy this back into displayedFlights.
     */
    private List<Flight> allDepartureFlights = new ArrayList<>();
    /**
     * Return flights compatible with the chosen departure, narrowed further by applyFilter; copied
     * into displayedFlights when the user taps the return tab.
     */
    private List<Flight> returnFlights = new ArrayList<>();
    /**
     * The very list object handed to FlightResultAdapter, so it is only ever cleared and refilled,
     * never reassigned; otherwise the adapter would keep showing the old rows.
     */
    private List<Flight> displayedFlights = new ArrayList<>();
    /**
     * True while the return tab is showing; it decides which list, index, date and filter every
     * other method works on.
     */
    private boolean isReturnMode = false;
    /**
     * Current sort key, 1 price, 2 take-off time, 3 landing time, 4 airline, 5 duration; reapplied
     * after each list refill so the order survives tab switches and filters.
     */
    private int sortType = 1;
    private SimpleDateFormat fullDateFormat, shortDateFormat;
    /**
     * Day before and after the current departure and return dates, shown on the day buttons and
     * used by goToNextDay and goToPreviousDay; initDates and changeDate keep them one day either
     * side.
     */
    private Date nextDepartureDate, prevDepartureDate, nextReturnDate, prevReturnDate;
    private Calendar calendar;
    private ImageLoader imageLoader;
    /**
     * Adapter position of the highlighted departure row, -1 when none; onFlightSelected sets it,
     * and a new departure pick resets selectedReturnIndex to -1.
     */
    private int selectedDepartureIndex = -1;
    private int selectedReturnIndex = -1;
    /**
     * Position tapped on the previous click; the click listener updates it only after
     * onFlightSelected runs, so that method can still redraw the old row.
     */
    private int previousSelectedIndex = -1;

    /**
     * Details of the chosen departure recorded by storeFlightSelection; after a return-date change
     * selectMatchingFlight matches on them to find the same departure in the fresh results.
     */
    private String providerKey, firstLegFlightNo, departureTime, arrivalTime, flightType = "";
    private FlightResultAdapter resultAdapter;
    /**
     * Whether a departure has been picked on a round trip; tapping the return tab before that
     * shows an error instead of switching.
     */
    private boolean departureChosen;
    private Timer timer;
    private TimerTask timerTask;

    private String selectedClassType;
    private boolean nonStop;
    /**
     * Ids and segment names sent in the price-detail query; the return pair is only added for
     * round trips.
     */
    private String departureId = "", returnId = "", returnSegmentName = "", departureSegmentName;
    private String pricingType;
    private int packageId;
    private boolean multiProviderSelected;
    private int officeId;
    private FlightBookingManager flightDataStore = FlightBookingManager.getInstance();
    /**
     * "date time" strings of the departure's arrival and the return's departure, parsed with
     * dd/MM/yyyy HH:mm in onFlightSelected to reject a return that leaves before the outbound
     * lands.
     */
    private String departureArrivalDateTime, returnDepartureDateTime;


    @Override
    public int getLayoutId() {
        return R.layout.activity_flight_search_result;
    }

    @Override
    public String getScreenTitle() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // getExtras() is dereferenced directly, so the launching intent must carry extras; missing
        // keys fall back to all classes and non-stop off.
        selectedClassType = extras.getString("selectedClassType", "ALL");
        nonStop = extras.getBoolean("isNonStop", false);

        // Views must exist before the passenger counts and header are written, and the selection
        // must be loaded before those steps and the search, which all read userSelection.
        initViews();
        loadSelection();
        updatePassengerCounts();
        // Clears the stored price detail under the "FPD" key; handlePriceDetail writes a fresh one
        // under the same key once a flight is priced.
        putStringPreference("", "FPD");
        updateHeader();
        initDates();
        requestSearchResults();
    }

    private void loadSelection() {
        /* first get the selection model from flight booking flightDataStore */
        if (flightDataStore.getUserSelection() == null ||
            flightDataStore.getUserSelection().getFromDestination() == null) {
            // Falls back to the selection persisted on the device when the in-memory one is
            // missing or has no origin airport; a null result leaves the store as it was.
            FlightUserSelectionModel model = FlightBookingManager.getInstance().loadUserSelection(getApplicationContext());
            if (model != null) {
                flightDataStore.setUserSelection(model);
            }
        }
        // Every field below is read from this object, so a selection that is still null here stops
        // the screen during creation.
        userSelection = flightDataStore.getUserSelection();

        departureDateText = userSelection.getFromDate();
        returnDateText = userSelection.getToDate();
        adultCount = userSelection.getAdultCount();
        childCount = userSelection.getChildCount();
        infantCount = userSelection.getInfantCount();
        youngCount = userSelection.getYoungCount();
        studentCount = userSelection.getStudentCount();
        olderCount = userSelection.getOlderCount();
        militaryCount = userSelection.getMilitaryCount();
    }

    private void updatePassengerCounts() {
        /* every passenger type except child and infant is counted as adult */
        adultCountText.setText(String.valueOf(adultCount + youngCount + studentCount + olderCount + militaryCount));
        if (childCount != 0) {
            childCountText.setText(String.valueOf(childCount));
        } else {
            // The child and infant counters are hidden rather than showing 0.
            childCountText.setVisibility(View.GONE);
        }
        if (infantCount != 0) {
            infantCountText.setText(String.valueOf(infantCount));
        } else {
            infantCountText.setVisibility(View.GONE);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Restarts the seven-minute countdown each time the screen becomes visible; onStop cancels
        // it, so time spent in the background is not counted.
        startRefreshTimer();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Today is passed through the same formatDate/parseDate pair as the stored departure text,
        // so both dates are compared at the precision of that format.
        Date currentDate = sessionManager.parseDate((sessionManager.formatDate(new Date())));
        Date selectedDate = sessionManager.parseDate(departureDateText);

        if (selectedDate.before(currentDate)) {
            // Closes the results screen when the searched departure day now lies before today, for
            // example when the screen is resumed after midnight.
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopRefreshTimer();
    }

    private void stopRefreshTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    private void requestPriceDetail() {

        // The "PRICE_DETAIL" tag matches the cancelAll call in onDestroy, which drops this request
        // if the screen goes away.
        showCancellableProgress("PRICE_DETAIL", false);

        BusPriceDetailRequest req = new BusPriceDetailRequest(getApplicationContext());

        String query = buildPriceDetailQuery();

        req.getFlightPriceDetail(query, true, new Response.Listener<FlightPriceDetailResponseModel.Response>() {
            @Override
            public void onResponse(FlightPriceDetailResponseModel.Response response) {

                dismissProgress();

                if (response != null) {
                    // The secure-check value is saved for any non-null response, including ones
                    // that carry an error.
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                }

                if (response != null && response.getResult() != null) {

                    // The price detail and the updated selection are stored before the passenger
                    // screen is started.
                    handlePriceDetail(response.getResult());

                    Intent intent = new Intent(FlightSearchResultActivity.this, DetailAndPassengersInfoActivity.class);
                    startActivity(intent);

                } else if (response != null && response.getError() != null) {
                    showError(response.getError(), false, false);
                } else {
                    // A response with neither a result nor an error falls back to the generic
                    // no-results message.
                    showAlert(getResources().getString(R.string.warning_flight_no_results_for_date), false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgress();
                if (error != null) {
                    showAlert(VolleyErrorMapper.getErrorMessage(error, getApplicationContext()), false);
                }
            }
        });

    }

    private void requestSearchResults() {

        // Tagged "SEARCH_RESULT" so onDestroy can cancel an outstanding search.
        showCancellableProgress("SEARCH_RESULT", true);

        AirportsModel source = userSelection.getFromDestination();
        AirportsModel destination = userSelection.getToDestination();

        // Without both airports no query can be built, so the screen closes instead of searching.
        if (source == null || destination == null) {
            finish();
            return;
        }

        BusPriceDetailRequest req = new BusPriceDetailRequest(getApplicationContext());

        String query = buildSearchQuery();

        req.searchFlights(query, new Response.Listener<FlightSearchResponseModel.Response>() {
            @Override
            public void onResponse(FlightSearchResponseModel.Response response) {
                dismissProgress();

                if (response != null) {
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                }

                // A search counts as empty when there is no response, no result, or no departure
                // flights; return flights alone are not enough.
                if (response == null
                    || response.getResult() == null
                    || response.getResult().getDepartureFlights() == null
                    || response.getResult().getDepartureFlights().size() <= 0) {

                    if (response != null && response.getError() != null && response.getError().getUserMessage() != null) {
                        showAlert(response.getError().getUserMessage(), true);
                    } else {
                        showAlert(getResources().getString(R.string.warning_flight_no_results_for_date), true);
                    }
                } else {
                    /* saving search results to flight booking flightDataStore */
                    flightDataStore.setSearchResult(response.getResult());

                    // Return mode here means the return date was changed from the return tab, so
                    // the earlier departure has to be found again in the fresh results before the
                    // return flights can be paired with it.
                    if (isReturnMode) {
                        // The alert is shown if there are no return flights or if the chosen
                        // departure is no longer offered.
                        if (response.getResult().getReturnFlights() == null
                            || response.getResult().getReturnFlights().size() <= 0 || !selectMatchingFlight()) {

                            showAlert(getResources().getString(R.string.warning_flight_no_results_for_date), true);
                        } else {
                            loadReturnFlights();
                        }
                    } else {
                        loadDepartureFlights();
                    }
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgress();
                if (error != null) {
                    showAlert(VolleyErrorMapper.getErrorMessage(error, getApplicationContext()), true);
                }
            }
        });

    }

    private String buildSearchQuery() {
        // Builds a URL query string in a fixed key order; for example a one-way search for one
        // adult starts "adultCount=1&childCount=0&infantCount=0".
        String query = "adultCount=" + adultCount;
        query += "&childCount=" + childCount;
        query += "&infantCount=" + infantCount;
        query += "&youngCount=" + youngCount;
        query += "&olderCount=" + olderCount;
        query += "&studentCount=" + studentCount;
        query += "&militaryCount=" + militaryCount;

        query += "&fromAirportId=" + userSelection.getFromDestination().getId();
        query += "&toAirportId=" + userSelection.getToDestination().getId();

        query += "&departureDate=" + departureDateText;

        query += "&fclass=" + selectedClassType;
        query += "&nonstop=" + nonStop;
        query += "&includeLegsInfo=true";
        query += "&currency=" + getCurrency();

        // An empty return date means a one-way search, so the returnDate parameter is left out.
        if (!"".equals(returnDateText)) {
            query += "&returnDate=" + returnDateText;
        }

        return query;
    }

    private String buildPriceDetailQuery() {
        // Sends the same passenger counts as the search, plus the ids of the chosen flights rather
        // than the airports and dates.
        String query = "adultCount=" + adultCount;
        query += "&childCount=" + childCount;
        query += "&infantCount=" + infantCount;
        query += "&youngCount=" + youngCount;
        query += "&olderCount=" + olderCount;
        query += "&studentCount=" + studentCount;
        query += "&militaryCount=" + militaryCount;

        query += "&departureSegmentName=" + departureSegmentName;
        query += "&departureId=" + departureId;

        query += "&currency=" + getCurrency();

        // Return id and segment name are only sent for round trips; for one-way trips returnId
        // stays at its empty default and is not used.
        if (!"".equals(returnDateText)) {
            query += "&returnId=" + returnId;
            query += "&returnSegmentName=" + returnSegmentName;
        }
        return query;
    }


    private void initViews() {
        recyclerView = findViewById(R.id.recycler_view_flight_result);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // onFlightSelected runs first so that it still sees the index of the previously
                // tapped row in previousSelectedIndex.
                onFlightSelected(position);
                previousSelectedIndex = position;
            }
        }));

        depReturnView = findViewById(R.id.ll_depReturnView);
        flightTitleBg = findViewById(R.id.ll_flightTitleBg);
        departureView = findViewById(R.id.view_departure);
        returnView = findViewById(R.id.view_return);
        previousDayButton = findViewById(R.id.tv_previousDay);
        nextDayButton = findViewById(R.id.tv_nextDay);
        previousDayButton.setOnClickListener(this);
        nextDayButton.setOnClickListener(this);
        findViewById(R.id.tv_montlyPrice).setOnClickListener(this);
        toolbarTitle = findViewById(R.id.tv_title_toolbar);
        adultCountText = findViewById(R.id.tv_adult);
        childCountText = findViewById(R.id.tv_child);
        infantCountText = findViewById(R.id.tv_infant);
        titlePrice = findViewById(R.id.tv_titlePrice);
        fromAirport = findViewById(R.id.tv_fromAirport);
        toAirport = findViewById(R.id.tv_toAirport);
        departureFlightsTab = findViewById(R.id.tv_departureFlights);
        returnFlightsTab = findViewById(R.id.tv_returnFlights);
        departureFlightsTab.setOnClickListener(this);
        returnFlightsTab.setOnClickListener(this);

        // Long pattern for the toolbar date, short pattern for the two day buttons; both use the
        // activity's locale.
        fullDateFormat = new SimpleDateFormat("dd MMMM yyyy EEEE", locale);
        shortDateFormat = new SimpleDateFormat("dd MMMM", locale);

        // The shared image loader fetches the airline logos in the result rows.
        imageLoader = RequestQueueManager.getInstance(getApplicationContext()).getImageLoader();
    }

    private void updateHeader() {

        titlePrice.setText(String.format("%s %s", getString(R.string.title_general_price), this.getCurrency()));

        AirportsModel from = userSelection.getFromDestination();
        AirportsModel to = userSelection.getToDestination();

        if (from != null) {
            fromAirport.setText(String.format("%s %s", from.getAirportCode(), from.getCityName()));
        }
        if (to != null) {
            toAirport.setText(String.format("%s %s", to.getAirportCode(), to.getCityName()));
        }

        // A return date turns on the departure and return tabs and marks that no departure is
        // chosen yet.
        if (!"".equals(returnDateText)) {
            depReturnView.setVisibility(View.VISIBLE);
            departureChosen = false;
        }
    }

    private void initDates() {
        if (!"".equals(departureDateText)) {
            // Empty date texts leave the Date fields as they were, so a one-way trip keeps
            // returnDate null and skips the return neighbours below.
            departureDate = sessionManager.parseDate(departureDateText);
        }
        if (!"".equals(returnDateText)) {
            returnDate = sessionManager.parseDate(returnDateText);
        }

        if (departureDate != null) {
            setToolbarDate(departureDate);
            // The calendar field is created here and reused later by goToNextDay and
            // goToPreviousDay; it is only set when a departure date exists.
            calendar = Calendar.getInstance();
            calendar.setTime(departureDate);
            calendar.add(Calendar.DATE, 1);
            // Neighbours are one day either side, for example a departure on the 10th gives the
            // 11th as next and the 9th as previous.
            nextDepartureDate = calendar.getTime();
            setNextDayLabel(calendar.getTime());
            calendar.setTime(departureDate);
            calendar.add(Calendar.DATE, -1);
            prevDepartureDate = calendar.getTime();
            setPreviousDayLabel(calendar.getTime());
        }
        if (returnDate != null) {
            calendar = Calendar.getInstance();
            calendar.setTime(returnDate);
            calendar.add(Calendar.DATE, 1);
            nextReturnDate = calendar.getTime();
            calendar.setTime(returnDate);
            calendar.add(Calendar.DATE, -1);
            prevReturnDate = calendar.getTime();
        }
    }

    private void setNextDayLabel(Date ndt) {
        String nextTitle = getString(R.string.title_general_next_day);
        // Label is the title on one line and the short date below it, such as the localised "Next
        // day" over "11 June".
        nextDayButton.setText(String.format("%s\n%s", nextTitle, shortDateFormat.format(ndt)));
    }

    private void setPreviousDayLabel(Date pdt) {
        String prevTitle = getString(R.string.title_general_previous_day);
        previousDayButton.setText(String.format("%s\n%s", prevTitle, shortDateFormat.format(pdt)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_departureFlights:
                switchToDepartureView();
                break;
            case R.id.tv_returnFlights:
                // Passing true marks a tap on the tab, which is refused until a departure has been
                // chosen.
                switchToReturnView(true);
                break;
            case R.id.tv_montlyPrice:
                openMonthlyPrices();
                break;
            case R.id.tv_previousDay:
                goToPreviousDay();
                break;
            case R.id.tv_nextDay:
                goToNextDay();
                break;
        }
    }

    private void openMonthlyPrices() {
        Intent intent = new Intent(this, MontlyPricesActivity.class);
        intent.putExtra("fromDate", departureDateText);
        intent.putExtra("toDate", returnDateText);
        // Request code 2 is matched in onActivityResult, which reads the picked dates back from
        // userSelection rather than from the result intent.
        startActivityForResult(intent, 2);
    }

    private void switchToReturnView(boolean standingOnDepartureView) {
        // Tapping the return tab with no departure chosen only shows an error; loadReturnFlights
        // passes false and so skips this check.
        if (standingOnDepartureView && !departureChosen) {
            showAlert(getResources().getString(R.string.error_flight_choose_departure_flight), false);
        } else {

            // Already on the return tab, so nothing is redrawn; loadReturnFlights clears
            // isReturnMode first to get past this.
            if (isReturnMode) {
                return;
            }

            isReturnMode = true;

            // Set before the test below, so the list swap there happens only when the tab was
            // tapped.
            departureChosen = true;

            departureView.setVisibility(View.INVISIBLE);
            returnView.setVisibility(View.VISIBLE);
            departureFlightsTab.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tab_unselected_title_color));
            returnFlightsTab.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
            flightTitleBg.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.orange_cyneto_color));

            if (standingOnDepartureView && departureChosen) {
                // On a tab tap the return list kept from the last pick or filter is shown; when
                // called from loadReturnFlights displayedFlights already holds the compatible
                // returns.
                displayedFlights.clear();
                displayedFlights.addAll(returnFlights);
            }

            AirportsModel from = userSelection.getFromDestination();
            AirportsModel to = userSelection.getToDestination();

            // Origin and destination labels are swapped because the return leg flies from the
            // destination back to the origin.
            toAirport.setText(String.format("%s %s", from.getAirportCode(), from.getCityName()));
            fromAirport.setText(String.format("%s %s", to.getAirportCode(), to.getCityName()));


            setToolbarDate(returnDate);

            // Deals are only tracked when the return list has just been built by
            // loadReturnFlights, not on every tab tap.
            if (!standingOnDepartureView) {
                new FlightDealsTracker(true).track(displayedFlights, isReturnMode);
            }

            setPreviousDayLabel(prevReturnDate);
            setNextDayLabel(nextReturnDate);

            // The current sort key is reapplied before showFlightList builds a new adapter over
            // displayedFlights.
            sortFlights(sortType);
            showFlightList();
        }
    }

    private void switchToDepartureView() {

        // Only acts when leaving the return tab; the departure tab is otherwise already showing.
        if (isReturnMode) {
            isReturnMode = false;

            setToolbarDate(departureDate);

            AirportsModel from = userSelection.getFromDestination();
            AirportsModel to = userSelection.getToDestination();

            fromAirport.setText(String.format("%s %s", from.getAirportCode(), from.getCityName()));
            toAirport.setText(String.format("%s %s", to.getAirportCode(), to.getCityName()));

            setPreviousDayLabel(prevDepartureDate);
            setNextDayLabel(nextDepartureDate);

            departureView.setVisibility(View.VISIBLE);
            returnView.setVisibility(View.INVISIBLE);

            departureFlightsTab.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
            returnFlightsTab.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tab_unselected_title_color));

            flightTitleBg.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_cyneto_color2));

            displayedFlights.clear();
            // allDepartureFlights holds the filtered departure list, so filters applied earlier on
            // the departure tab still hold after switching back.
            displayedFlights.addAll(allDepartureFlights);

            sortFlights(sortType);
            // Reuses the existing adapter when there is one, since it reads the same
            // displayedFlights list.
            refreshList();

            scrollToSelected();
        }
    }

    private void showFlightList() {

        // An empty list closes the screen instead of showing an empty result page.
        if (displayedFlights != null && displayedFlights.size() > 0) {

            // A new adapter is created each time over the shared displayedFlights list, so row
            // bindings start fresh for the current mode.
            resultAdapter = new FlightResultAdapter(displayedFlights);

            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(resultAdapter);

            scrollToSelected();
        } else {
            finish();
        }
    }

    private void scrollToSelected() {
        if (isReturnMode) {
            // Scrolls to the highlighted row of the current tab, so a chosen flight stays in view
            // after switching tabs.
            recyclerView.getLayoutManager().scrollToPosition(selectedReturnIndex);
        } else {
            recyclerView.getLayoutManager().scrollToPosition(selectedDepartureIndex);
        }
    }


    private void refreshList() {
        // Before the first list has been shown there is no adapter to notify, so it falls back to
        // building one.
        if (resultAdapter != null) {
            resultAdapter.notifyDataSetChanged();
        } else {
            showFlightList();
        }
    }


    private void showDepartureView() {
        // Full reset used after the renew dialog or a monthly-price pick: price sort, departure
        // tab, no departure chosen and a new search.
        sortType = 1;

        isReturnMode = false;

        recyclerView.setVisibility(View.GONE);
        setToolbarDate(departureDate);
        // updateHeader also shows the tabs again for round trips and restores the origin and
        // destination labels.
        updateHeader();
        setPreviousDayLabel(prevDepartureDate);
        setNextDayLabel(nextDepartureDate);

        departureView.setVisibility(View.VISIBLE);
        returnView.setVisibility(View.INVISIBLE);
        departureFlightsTab.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        returnFlightsTab.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tab_unselected_title_color));

        flightTitleBg.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_cyneto_color2));

        departureChosen = false;

        requestSearchResults();
    }

    private boolean selectMatchingFlight() {

        allDepartureFlights.clear();
        // Replaces the departure list with the fresh results before searching it, so the departure
        // tab shows the new flights too.
        allDepartureFlights.addAll(AppSession.getInstance().getDepartureFlights());

        for (Flight flight : allDepartureFlights) {
            // A flight matches only if provider key, first-leg flight number, departure and
            // arrival times and type all equal the stored ones; ids are not compared.
            if (flight.getProviderKey().equals(providerKey) && flight.getFirstLegFlightNo().equals(firstLegFlightNo) && flight.getDepartureTime().equals(departureTime) && flight.getArrivalTime().equals(arrivalTime) && flight.getType().equals(flightType)) {
                // Copying the matched flight refreshes departureId and the other fields that the
                // price-detail query and isCompatibleReturn use.
                storeFlightSelection(flight);
                return true;
            }
        }
        return false;
    }


    private void loadReturnFlights() {
        // The old return list is dropped first, so an empty result below leaves no stale returns
        // behind.
        returnFlights.clear();

        List<Flight> flights = AppSession.getInstance().getReturnFlights();

        // No return flights in the session means no return can be paired with this departure.
        if (flights == null || flights.size() <= 0) {
            showAlert(getResources().getString(R.string.warning_flight_no_return_flight_provider), false);
            // Only the return tab needs switching back; when a departure was just picked, the
            // screen is already on the departure tab.
            if (isReturnMode) {
                switchToDepartureView();
            }
            return;
        }

        /* store all return flights */
        returnFlights.addAll(flights);

        /* filter return flights */
        displayedFlights.clear();
        for (Flight flight : returnFlights) {
            if (isCompatibleReturn(flight)) {
                displayedFlights.add(flight);
            }
        }

        // Flights exist but none pair with the chosen departure; the user is told and kept on or
        // sent back to the departure list.
        if (displayedFlights.size() <= 0) {
            showAlert(getResources().getString(R.string.warning_flight_no_return_flight_provider), false);
            if (isReturnMode) {
                switchToDepartureView();
            } else {
                // displayedFlights was cleared above, so on the departure tab the departure list
                // has to be put back, sorted and redrawn.
                displayedFlights.addAll(allDepartureFlights);
                sortFlights(sortType);
                refreshList();
            }
        } else {
            returnFlights.clear();
            // returnFlights keeps only the compatible flights, which the return tab shows on later
            // taps.
            returnFlights.addAll(displayedFlights);
            // Cleared so that switchToReturnView does not return early when the screen is already
            // in return mode after a return-date change.
            isReturnMode = false;
            switchToReturnView(false);
        }

    }

    private boolean isCompatibleReturn(Flight flight) {
        // A multi-provider departure pairs with any multi-provider return from the same office.
        // Otherwise package id, office id, provider key and pricing type must all match, the last
        // two ignoring case; a departure with package id 0 only pairs with returns whose package
        // id is also 0.
        return (multiProviderSelected && flight.isMultiProviderEnabled() && officeId == flight.getOfficeId())
               || (!multiProviderSelected &&
                   packageId == flight.getPackageId() &&
                   providerKey.equalsIgnoreCase(flight.getProviderKey()) &&
                   pricingType.equalsIgnoreCase(flight.getPricingType()) &&
                   officeId == flight.getOfficeId());
    }

    /**
     * Filtering always starts from the full list in AppSession (for returns, those compatible with
     * the chosen departure), not the current list, so filters
     * applied one after another do not stack. Every filter list must hold the allowed values,
     * because an empty list matches nothing and removes every flight.
     */
    private void applyFilter() {
        // Bounds start at zero and empty strings and are overwritten below from the outbound or
        // return filter model.
        int minPrice = 0, maxPrice = 0, minTripDuration = 0, maxTripDuration = 0;
        String minTakeoffTime = "", maxTakeoffTime = "", minLandingTime = "", maxLandingTime = "";

        List<Flight> bigSet = new ArrayList<>();

        List<String> airlines = new ArrayList<>();
        List<String> airportsDeparture = new ArrayList<>();
        List<String> airportsArrival = new ArrayList<>();
        List<String> airportsStop = new ArrayList<>();
        List<String> stops = new ArrayList<>();
        List<String> flightClass = new ArrayList<>();

        // On the return tab the starting set is every return flight in AppSession that pairs with
        // the chosen departure, re-checked with isCompatibleReturn.
        if (isReturnMode) {
            for (Flight flight : AppSession.getInstance().getReturnFlights()) {
                if (isCompatibleReturn(flight)) {
                    bigSet.add(flight);
                }
            }
            FlightFilterModel filter = flightDataStore.getReturnFilter();

            airlines.addAll(filter.getAirlines());
            airportsDeparture.addAll(filter.getAirportsDeparture());
            airportsArrival.addAll(filter.getAirportsArrival());
            airportsStop.addAll(filter.getAirportsStop());
            stops.addAll(filter.getStops());
            flightClass.addAll(filter.getFlightClass());
            minPrice = filter.getMinPrice();
            maxPrice = filter.getMaxPrice();
            minTripDuration = filter.getMinTripDuraction();
            maxTripDuration = filter.getMaxTripDuraction();
            minTakeoffTime = filter.getMinTakeoffTime();
            maxTakeoffTime = filter.getMaxTakeoffTime();
            minLandingTime = filter.getMinLandingTime();
            maxLandingTime = filter.getMaxLandingTime();
        } else {
            bigSet.addAll(AppSession.getInstance().getDepartureFlights());
            // The departure tab and the return tab keep separate filter models, so each tab is
            // filtered with its own choices.
            FlightFilterModel filter = flightDataStore.getOutboundFilter();

            airlines.addAll(filter.getAirlines());
            airportsDeparture.addAll(filter.getAirportsDeparture());
            airportsArrival.addAll(filter.getAirportsArrival());
            airportsStop.addAll(filter.getAirportsStop());
            stops.addAll(filter.getStops());
            flightClass.addAll(filter.getFlightClass());
            minPrice = filter.getMinPrice();
            maxPrice = filter.getMaxPrice();
            minTripDuration = filter.getMinTripDuraction();
            maxTripDuration = filter.getMaxTripDuraction();
            minTakeoffTime = filter.getMinTakeoffTime();
            maxTakeoffTime = filter.getMaxTakeoffTime();
            minLandingTime = filter.getMinLandingTime();
            maxLandingTime = filter.getMaxLandingTime();
        }

        /* iterate over a copy so flights can be removed from bigSet */
        List<Flight> copy = new ArrayList<>(bigSet);

        boolean removed;
        for (Flight flight : copy) {

            removed = false;

            // Prices are compared after truncation to int, so a price of 149.99 counts as 149 and
            // passes a maximum of 149; stops are compared as the transfer count written as text,
            // such as "1".
            if (!airlines.contains(flight.getOperatingAirlineName()) ||
                !stops.contains(String.valueOf(flight.getTransferCount())) ||
                !flightClass.contains(flight.getType()) ||
                (int) flight.getTotalPrice() < minPrice ||
                (int) flight.getTotalPrice() > maxPrice ||
                getTripDurationMinutes(flight) < minTripDuration ||
                getTripDurationMinutes(flight) > maxTripDuration) {

                bigSet.remove(flight);
                removed = true;
            }

            // Legs are only checked for flights that survived the first test, so a flight is never
            // removed twice.
            if (!removed && flight.getLegs() != null) {
                for (int i = 0; i < flight.getLegs().size(); i++) {

                    FlightLegModel leg = flight.getLegs().get(i);

                    // The first leg's departure airport must be an allowed departure airport. For
                    // legs A to B, B to C and C to D, A must be allowed for departure, B and C as
                    // stops and D for arrival.
                    if (i == 0 && !airportsDeparture.contains(leg.getDepartureAirportName())) {
                        bigSet.remove(flight);
                        break;
                    }

                    // On a single-leg flight the first leg is also the last, so its arrival
                    // airport is checked here as well.
                    if (i == flight.getLegs().size() - 1 && !airportsArrival.contains(leg.getArrivalAirportName())) {
                        bigSet.remove(flight);
                        break;
                    }

                    if (i != 0 && !airportsStop.contains(leg.getDepartureAirportName())) {
                        bigSet.remove(flight);
                        break;
                    }
                }
            }
        }

        copy.clear();
        // The time-window pass runs over the flights that survived the list and leg checks.
        copy.addAll(bigSet);

        SimpleDateFormat df = new SimpleDateFormat("HH:mm", locale);

        try {

            // If any of the four bounds fails to parse, the whole time-window pass is skipped and
            // no flight is removed by time.
            Date minTakeoff = df.parse(minTakeoffTime);
            Date maxTakeoff = df.parse(maxTakeoffTime);

            Date minLanding = df.parse(minLandingTime);
            Date maxLanding = df.parse(maxLandingTime);

            for (Flight flight : copy) {
                try {
                    // A flight whose own time fails to parse is logged and kept.
                    Date departure = df.parse(flight.getDepartureTime());
                    Date arrival = df.parse(flight.getArrivalTime());

                    // Both ends of each window are inclusive, so a take-off exactly at the minimum
                    // or maximum time passes.
                    if (departure.before(minTakeoff) || departure.after(maxTakeoff) || arrival.before(minLanding) || arrival.after(maxLanding)) {
                        bigSet.remove(flight);
                    }

                } catch (ParseException pe) {
                    pe.printStackTrace();
                    Crashlytics.logException(pe);
                }
            }
        } catch (ParseException pe) {
            pe.printStackTrace();
            Crashlytics.logException(pe);
        }

        if (isReturnMode) {
            // The filtered set is written back to the tab's own list, so switching tabs keeps the
            // filter.
            returnFlights.clear();
            returnFlights.addAll(bigSet);
        } else {
            allDepartureFlights.clear();
            allDepartureFlights.addAll(bigSet);
        }

        displayedFlights.clear();
        displayedFlights.addAll(bigSet);
        // The current sort key is reapplied because the filtered set comes back in AppSession
        // order.
        sortFlights(sortType);

        refreshList();

        if (displayedFlights.size() == 0) {
            // An empty result is still shown as an empty list, with a message, rather than closing
            // the screen.
            showAlert(getString(R.string.warning_general_no_results_filter));

        }
    }

    private void loadDepartureFlights() {
        /* clear out old flights*/
        displayedFlights.clear();
        allDepartureFlights.clear();

        /*load new flights*/
        allDepartureFlights.addAll(AppSession.getInstance().getDepartureFlights());

        if (allDepartureFlights == null || allDepartureFlights.size() <= 0) {
            showAlert(getResources().getString(R.string.warning_flight_no_results_for_date), true);

        } else {

            /*flight deals*/
            new FlightDealsTracker(false).track(allDepartureFlights, isReturnMode);

            displayedFlights.addAll(allDepartureFlights);

            // Fresh results always start sorted by price, whatever sort was picked before.
            sortByPrice();
            sortType = 1;
            showFlightList();
        }
    }

    private void showNewSearchDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // The dialog cannot be dismissed by back or an outside tap; the user must choose between
        // closing the screen and renewing the search.
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setMessage(getString(R.string.warning_research_results));

        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.title_general_new_search), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                FlightSearchResultActivity.this.finish();
            }
        });

        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.action_title_renew), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Renewing re-runs the search from the departure tab with the same selection.
                showDepartureView();
            }
        });

        alertDialogBuilder.show();
    }

    public class FlightResultAdapter extends RecyclerView.Adapter<FlightResultAdapter.FlightResultViewHolder> {

        List<Flight> flights;

        public FlightResultAdapter(List<Flight> flights) {
            // Keeps a reference to the list it is given, which is displayedFlights, so refills of
            // that list show up after a notify call.
            this.flights = flights;
        }

        @Override
        public FlightResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                                   .inflate(R.layout.listitem_flight_search_result, parent, false);
            FlightResultViewHolder dataObjectHolder = new FlightResultViewHolder(v);
            return dataObjectHolder;

        }

        @Override
        public void onBindViewHolder(FlightResultViewHolder holder, int position) {

            Flight flight = flights.get(position);
            if (flight != null) {

                if (isReturnMode) {
                    // A row is highlighted only when id, segment name and position all match the
                    // current choice, so a flight with the same id at another position is not
                    // highlighted.
                    if (returnId.equals(flight.getId()) && flight.getSagmentNames().equals(returnSegmentName) && selectedReturnIndex == position) {

                        holder.flightCard.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.light_gray_viewBG));
                        // Re-reads the index from the holder so the stored selection follows the
                        // row's adapter position.
                        selectedReturnIndex = holder.getAdapterPosition();
                    } else {
                        holder.flightCard.setBackgroundResource(R.drawable.selector_viewbackground);
                    }
                } else {
                    // Departure rows are matched on id, type and position, the same fields
                    // onFlightSelected records.
                    if (departureId.equals(flight.getId()) && flight.getType().equals(flightType) && selectedDepartureIndex == position) {
                        holder.flightCard.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.light_gray_viewBG));
                        selectedDepartureIndex = holder.getAdapterPosition();
                    } else {
                        holder.flightCard.setBackgroundResource(R.drawable.selector_viewbackground);
                    }
                }

                if (!StringUtils.isNullOrEmpty(flight.getAirlineLogoCode())) {
                    holder.operatorLogo.setImageUrl(ImageUtils.getAirlineIconUrl(flight.getAirlineLogoCode()), imageLoader);
                } else {
                    // Clearing the URL stops a recycled row from showing the previous flight's
                    // logo.
                    holder.operatorLogo.setImageUrl(null, imageLoader);
                    holder.operatorLogo.setImageResource(android.R.color.transparent);
                }
                holder.chainIcon.setVisibility(flight.getPackageId() > 0 ? View.VISIBLE : View.GONE);
                holder.stopBadge.setVisibility(flight.isHasStop() ? View.VISIBLE : View.GONE);
                // Price is rounded to the nearest whole unit, for example 149.5 shows as 150.
                holder.minPriceText.setText(String.valueOf((int) Math.round(flight.getTotalPrice())));
                holder.departureCodeText.setText(flight.getDepartureAirportCode());
                holder.departureTimeText.setText(flight.getDepartureTime());
                holder.operatorNameText.setText(flight.getOperatingAirlineName());
                holder.arrivalCodeText.setText(flight.getArrivalAirportCode());
                holder.arrivalTimeText.setText(flight.getArrivalTime());
                holder.freeSeatsText.setText(String.format("%s %s", String.valueOf(flight.getFreeSeats()), getString(R.string.title_general_seat)));
                String tripDuration = "";
                // Zero parts are left out, so 2 hours and 0 minutes shows only the hour part, and
                // 0 hours and 45 minutes shows only the minute part with a leading space.
                if (!flight.getTripDurationHour().equals("0")) {
                    tripDuration += String.format("%s%s", flight.getTripDurationHour(), getString(R.string.title_hour_short));
                }
                if (!flight.getTripDurationMinute().equals("0")) {
                    tripDuration += String.format(" %s%s", flight.getTripDurationMinute(), getString(R.string.title_minute_short));
                }
                holder.durationText.setText(tripDuration);
                if (flight.getTransferCount() == 0) {
                    holder.transferCountText.setText(getResources().getString(R.string.title_flight_direct));
                } else {
                    holder.transferCountText.setText(String.format("%s %s",
                                                                   String.valueOf(flight.getTransferCount()),
                                                                   getResources().getString(R.string.title_flight_stop)));
                }
                // A flight is labelled charter either by its own flag or by a provider key equal
                // to "Charter" in any case.
                if (flight.isCharter() || (flight.getProviderKey() != null && flight.getProviderKey().equalsIgnoreCase("Charter"))) {
                    holder.charterText.setVisibility(View.VISIBLE);
                } else {
                    holder.charterText.setVisibility(View.GONE);
                }
                /* show the smallest baggage allowance */
                if (flight.getBaggageAllowances() != null && flight.getBaggageAllowances().size() > 0) {

                    // Starts from the first allowance and keeps the smallest amount with its type;
                    // for amounts 20 and 8 the row shows 8 with the type of that entry.
                    String baggageType = flight.getBaggageAllowances().get(0).getType();
                    int minBaggageAmount = flight.getBaggageAllowances().get(0).getAmount();
                    for (BaggageModel baggage : flight.getBaggageAllowances()) {
                        if (baggage.getAmount() < minBaggageAmount) {
                            minBaggageAmount = baggage.getAmount();
                            baggageType = baggage.getType();
                        }
                    }
                    // A smallest allowance of 0 shows the no-baggage icon with empty text.
                    if (minBaggageAmount != 0) {
                        holder.baggageText.setText(String.format("%s %s", String.valueOf(minBaggageAmount), baggageType));
                        holder.baggageText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baggage, 0, 0, 0);
                    } else {
                        holder.baggageText.setText("");
                        holder.baggageText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_baggage, 0, 0, 0);
                    }
                    holder.baggageText.setVisibility(View.VISIBLE);
                } else {
                    holder.baggageText.setVisibility(View.GONE);
                }

                // Every view is set on both branches above, so a recycled holder never keeps a
                // value from another flight.
                holder.hajUmrahIcon.setVisibility(flight.isShowHajUmrahInfo() ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return flights.size();
        }

        public class FlightResultViewHolder extends RecyclerView.ViewHolder {
            LinearLayout flightCard;
            NetworkImageView operatorLogo;
            TextView stopBadge, minPriceText, departureCodeText, departureTimeText, operatorNameText,
                    arrivalCodeText, arrivalTimeText, durationText, transferCountText, freeSeatsText, charterText, baggageText;
            ImageView hajUmrahIcon, chainIcon;

            /**
             * Looks up every view once per holder so that binding does not search the layout
             * again.
             */
            public FlightResultViewHolder(View itemView) {
                super(itemView);
                flightCard = itemView.findViewById(R.id.ll_flightSearchView);
                operatorLogo = itemView.findViewById(R.id.iv_operatorLogo);
                stopBadge = itemView.findViewById(R.id.tv_hasStop);
                minPriceText = itemView.findViewById(R.id.tv_minPrice);
                departureCodeText = itemView.findViewById(R.id.tv_departureAirportCode);
                departureTimeText = itemView.findViewById(R.id.tv_departureTime);
                operatorNameText = itemView.findViewById(R.id.tv_operatorName);
                arrivalCodeText = itemView.findViewById(R.id.tv_arrivalAirportCode);
                arrivalTimeText = itemView.findViewById(R.id.tv_arrivalTime);
                durationText = itemView.findViewById(R.id.tv_tripDuration);
                transferCountText = itemView.findViewById(R.id.tv_transferCount);
                freeSeatsText = itemView.findViewById(R.id.tv_freeSeats);
                charterText = itemView.findViewById(R.id.tv_charter);
                baggageText = itemView.findViewById(R.id.tv_baggages);
                hajUmrahIcon = itemView.findViewById(R.id.iv_hajumrah);
                chainIcon = itemView.findViewById(R.id.iv_chain);
            }
        }
    }

    private void storeFlightSelection(Flight flight) {

        // Office, multi-provider flag, pricing type, package and provider feed isCompatibleReturn;
        // the flight number, times and type feed selectMatchingFlight; id and segment name feed
        // the price-detail query.
        officeId = flight.getOfficeId();
        multiProviderSelected = flight.isMultiProviderEnabled();
        pricingType = flight.getPricingType();
        packageId = flight.getPackageId();
        providerKey = flight.getProviderKey();
        firstLegFlightNo = flight.getFirstLegFlightNo();
        departureTime = flight.getDepartureTime();
        arrivalTime = flight.getArrivalTime();
        flightType = flight.getType();

        departureId = flight.getId();
        departureSegmentName = flight.getSagmentNames();
    }

    private void onFlightSelected(int position) {
        // position is the position in displayedFlights, the list the adapter shows for the current
        // tab.
        Flight flight = displayedFlights.get(position);

        if (!isReturnMode) {

            selectedDepartureIndex = position;
            departureId = flight.getId();
            departureSegmentName = flight.getSagmentNames();
            flightType = flight.getType();
            // Kept as "arrival date arrival time" so it can be compared with the return flight's
            // departure in the same format.
            departureArrivalDateTime = String.format("%s %s", flight.getArrivalDate(), flight.getArrivalTime());
            // A new departure choice discards any earlier return highlight.
            selectedReturnIndex = -1;
            userSelection.getToDestination().setSelectedAirportCode(flight.getArrivalAirportCode());
        } else {
            selectedReturnIndex = position;
            returnId = flight.getId();
            returnSegmentName = flight.getSagmentNames();
            returnDepartureDateTime = String.format("%s %s", flight.getDepartureDate(), flight.getDepartureTime());
        }

        // On a round trip a departure pick only stores the flight and moves on to the return list;
        // pricing waits for the return pick.
        if (!returnDateText.equals("") && !isReturnMode) {
            storeFlightSelection(flight);

            loadReturnFlights();
        } else {
            boolean showError = false;

            // Only round trips have a return to check; one-way picks go straight to pricing.
            if (!"".equals(returnDateText)) {

                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm", locale);

                try {
                    Date departureArrival = df.parse(departureArrivalDateTime);
                    Date returnDeparture = df.parse(returnDepartureDateTime);

                    // For example an outbound landing on the 10th at 14:30 and a return leaving on
                    // the 10th at 12:00 is rejected.
                    if (returnDeparture.before(departureArrival)) showError = true;
                } catch (ParseException pe) {
                    pe.printStackTrace();
                    Crashlytics.logException(pe);
                }
            }

            if (showError) {
                showAlert(getString(R.string.error_flight_return_not_before_departure_flight), false);
            } else {
                // Redraws the old row so its highlight is removed, then the new row so it is
                // highlighted.
                if (previousSelectedIndex != position) {
                    resultAdapter.notifyItemChanged(previousSelectedIndex);
                }
                resultAdapter.notifyItemChanged(position);

                // The countdown is stopped so the new-search dialog does not appear while pricing
                // runs or on the next screen.
                stopRefreshTimer();

                requestPriceDetail();
            }
        }
    }

    private void setToolbarDate(Date date) {
        toolbarTitle.setText(fullDateFormat.format(date));
    }

    /**
     * Receives the shared calendar set to the new day; the calendar is moved while the neighbours
     * are worked out.
     */
    private void changeDate(Calendar calendar) {
        recyclerView.setVisibility(View.GONE);

        if (isReturnMode) {
            // The new date is stored in userSelection as well, so the search query and later
            // screens use it.
            returnDateText = sessionManager.formatDate(calendar.getTime());
            userSelection.setToDate(returnDateText);
            requestSearchResults();//subsequently search is made
            // These fields are set after the search is started; its response callback runs later,
            // on the main thread, when they are already updated.
            returnDate = calendar.getTime();
            calendar.add(Calendar.DATE, -1);
            prevReturnDate = calendar.getTime();

            setPreviousDayLabel(calendar.getTime());
            calendar.setTime(prevReturnDate);
            // prev is new date minus one and next is prev plus two, for example a new date of the
            // 12th gives the 11th and the 13th.
            calendar.add(Calendar.DATE, 2);
            nextReturnDate = calendar.getTime();
            setNextDayLabel(calendar.getTime());

            setToolbarDate(returnDate);

        } else {
            departureDateText = sessionManager.formatDate(calendar.getTime());
            userSelection.setFromDate(departureDateText);
            // A new departure day invalidates the chosen departure, so the return tab is locked
            // again until one is picked.
            departureChosen = false;
            requestSearchResults();
            departureDate = calendar.getTime();
            calendar.add(Calendar.DATE, -1);
            prevDepartureDate = calendar.getTime();

            setPreviousDayLabel(calendar.getTime());
            calendar.setTime(prevDepartureDate);
            calendar.add(Calendar.DATE, 2);
            nextDepartureDate = calendar.getTime();
            setNextDayLabel(calendar.getTime());

            setToolbarDate(departureDate);

        }
    }

    private void goToNextDay() {

        if (isReturnMode) {
            calendar.setTime(nextReturnDate);
            changeDate(calendar);
        } else {
            // The departure cannot move past the return day, for example with a return on the
            // 10th, moving a departure from the 10th to the 11th is refused. Reaching the return
            // day itself is allowed.
            if (returnDate != null && nextDepartureDate.after(returnDate)) {
                showAlert(getResources().getString(R.string.error_return_date_should_be_after_departure_date), false);
                return;
            }
            // No limit applies to moving the return date forward.
            calendar.setTime(nextDepartureDate);
            changeDate(calendar);
        }
    }

    private void goToPreviousDay() {

        if (isReturnMode) {
            /* return - departure*/
            if (prevReturnDate.before((departureDate))) {
                showAlert(getString(R.string.error_flight_return_not_before_departure_flight), false);
            } else {
                calendar.setTime(prevReturnDate);
                changeDate(calendar);
            }
        } else {
            /* departure - today */
            String dates = sessionManager.formatDate(new Date());
            Date nowDate = sessionManager.parseDate(dates);
            // Stepping back to today is allowed; only days before today are refused.
            if (prevDepartureDate.before(nowDate)) {
                showAlert(getString(R.string.error_from_date_should_not_before_today), false);
            } else {
                calendar.setTime(prevDepartureDate);
                changeDate(calendar);
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the filter screen, and the result code is not checked; only the static
        // flag decides whether the list is filtered again.
        if (filterApplied && requestCode == 1) {
            /* flights data are filtered */

            applyFilter();

        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            /* a date was picked on the monthly price page */

            this.departureDateText = userSelection.getFromDate();
            // The monthly-price screen's picked dates are read from userSelection, then the
            // neighbours are rebuilt and a fresh search runs from the departure tab.
            this.returnDateText = userSelection.getToDate();

            initDates();
            showDepartureView();
        }
    }

    /**
     * Adds hours times 60 and minutes, each read as a decimal and truncated; "2" and "30" give
     * 150, and a missing or empty part counts as 0.
     */
    private int getTripDurationMinutes(Flight flight) {
        int durationMinutes = 0;
        if (!StringUtils.isNullOrEmpty(flight.getTripDurationHour())) {
            durationMinutes += Double.valueOf(flight.getTripDurationHour()).intValue() * 60;
        }
        if (!StringUtils.isNullOrEmpty(flight.getTripDurationMinute())) {
            durationMinutes += Double.valueOf(flight.getTripDurationMinute()).intValue();
        }
        return durationMinutes;
    }


    private void startRefreshTimer() {
        // Any running timer is stopped first, so repeated onStart calls never leave two timers
        // running.
        stopRefreshTimer();

        timer = new Timer();
        timerTask = new RefreshTimerTask();
        // First run after 420000 ms, which is seven minutes; the task cancels the timer when it
        // fires, so the dialog appears at most once per start.
        timer.schedule(timerTask, 420000, 420000);
    }

    class RefreshTimerTask extends TimerTask {

        /**
         * Created on the main thread when startRefreshTimer runs from onStart, so runnables posted
         * to it run on the main thread, where the dialog can be shown.
         */
        private Handler handler = new Handler();

        public void run() {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The timer thread hands off to a new thread, which posts to the main-thread
                    // handler; the dialog is only built on the main thread.
                    RefreshTimerTask.this.handler.post(new Runnable() {
                        public void run() {
                            // A null timer skips the dialog.
                            if (timer != null) {
                                timer.cancel();
                                showNewSearchDialog();
                            }
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_flight_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Marks the tapped item as checked whether it is a sort option or the filter action.
        item.setChecked(true);

        switch (item.getItemId()) {

            case R.id.menuSortPrice:
                // Each sort option reorders displayedFlights in place and records the key, so
                // later list refills keep the same order.
                sortFlights(1);
                refreshList();
                break;
            case R.id.menuSortTakeOffTime:
                sortFlights(2);
                refreshList();
                break;
            case R.id.menuSortLandingTime:
                sortFlights(3);
                refreshList();
                break;
            case R.id.menuSortAirline:
                sortFlights(4);
                refreshList();
                break;
            case R.id.menuSortDuration:
                sortFlights(5);
                refreshList();
                break;
            case R.id.action_filter:

                // Cleared before the filter screen opens, so the list is only refiltered if the
                // flag is true again when that screen returns.
                filterApplied = false;
                Intent intent = new Intent(this, FlightFilterActivity.class);
                // Tells the filter screen which tab's filter to edit, matching the model
                // applyFilter reads.
                intent.putExtra("isReturnView", isReturnMode);
                startActivityForResult(intent, 1);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void sortFlights(int type) {
        // The key is stored even if it matches no case, in which case the list is left in its
        // current order.
        this.sortType = type;

        switch (type) {
            case 1:
                sortByPrice();
                break;
            case 2:
                sortByDepartureTime();
                break;
            case 3:
                sortByArrivalTime();
                break;
            case 4:
                sortByAirline();
                break;
            case 5:
                sortByDuration();
                break;
        }
    }

    private void sortByPrice() {
        Collections.sort(displayedFlights, new PriceComparator());
    }

    private void sortByDepartureTime() {
        Collections.sort(displayedFlights, new Comparator<Flight>() {
            @Override
            public int compare(Flight f1, Flight f2) {
                // Times are compared as text; for zero-padded HH:mm values such as 09:05 and
                // 14:30, text order matches clock order. Flights with no time sort after those
                // with one.
                if (f1.getDepartureTime() != null && f2.getDepartureTime() != null)
                    return f1.getDepartureTime().compareTo(f2.getDepartureTime());
                else return (f1.getDepartureTime() == null ? 1 : 0) - (f2.getDepartureTime() == null ? 1 : 0);
            }
        });
    }

    private void sortByArrivalTime() {
        Collections.sort(displayedFlights, new Comparator<Flight>() {
            @Override
            public int compare(Flight f1, Flight f2) {
                // Same rule as the take-off sort, applied to arrival times: text order, with
                // missing times last.
                if (f1.getArrivalTime() != null && f2.getArrivalTime() != null)
                    return f1.getArrivalTime().compareTo(f2.getArrivalTime());
                else return (f1.getArrivalTime() == null ? 1 : 0) - (f2.getArrivalTime() == null ? 1 : 0);
            }
        });
    }

    private void sortByDuration() {
        Collections.sort(displayedFlights, new DurationComparator());
    }

    private void sortByAirline() {
        Collections.sort(displayedFlights, new Comparator<Flight>() {
            @Override
            public int compare(Flight f1, Flight f2) {
                // Airline names compare by case-sensitive text order, with missing names sorted
                // last.
                if (f1.getOperatingAirlineName() != null && f2.getOperatingAirlineName() != null)
                    return f1.getOperatingAirlineName().compareTo(f2.getOperatingAirlineName());
                else return (f1.getOperatingAirlineName() == null ? 1 : 0) - (f2.getOperatingAirlineName() == null ? 1 : 0);
            }
        });
    }


    class DurationComparator implements Comparator<Flight> {
        @Override
        public int compare(Flight f1, Flight f2) {
            // Uses the same hour and minute arithmetic as the duration filter, so a 2h 30m flight
            // (150) sorts before a 3h flight (180).
            return Integer.compare(getTripDurationMinutes(f1), getTripDurationMinutes(f2));
        }
    }

    class PriceComparator implements Comparator<Flight> {
        @Override
        public int compare(Flight f1, Flight f2) {
            // Sorts on the exact total price, not on the rounded value shown in the row.
            return Double.compare(f1.getTotalPrice(), f2.getTotalPrice());
        }
    }

    public void handlePriceDetail(FlightPriceDetailResponseModel priceDetail) {

        // Stores the detail in the session and in preferences under "FPD", the key onCreate clears
        // on entry.
        AppSession.getInstance().setFlightPriceDetail(priceDetail);

        putObjectPreference(priceDetail, "FPD");

        // A fresh brands model discards brand choices left over from an earlier priced flight.
        userSelection.setFlightSelectedBrandsModel(new FlightSelectedBrandsModel());
        // The departure itinerary is always recorded; the return itinerary only when the response
        // carries a return flight.
        userSelection.setDepartureItineraryId(priceDetail.getDepartureFlight().getItineraryId());
        if (priceDetail.getReturnFlight() != null) {
            userSelection.setReturnItineraryId(priceDetail.getReturnFlight().getItineraryId());
        }

        // The selection is persisted with the new itinerary ids before the next screen opens.
        flightDataStore.saveUserSelection(getApplicationContext());
    }

    @Override
    public void onBackPressed() {
        // Back steps out of the return tab first, and only closes the screen from the departure
        // tab.
        if (isReturnMode) {
            /* switch to departure */
            switchToDepartureView();
        } else {
            /* departure view is the first layer, close the screen */
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Outstanding search and price requests are cancelled by the same tags used when they were
        // shown, so no callback touches a destroyed screen.
        dismissProgress();
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("SEARCH_RESULT");
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("PRICE_DETAIL");
    }
}
