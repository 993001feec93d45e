/*
 * Shows tracked flights in up to two sections: flights looked up from the logged-in user's orders,
 * and flights the user saved, which are stored as JSON in preferences. On creation it loads the
 * saved flights, drops any outside a date window and, if a session exists, fetches orders and
 * turns the legs of qualifying orders into flight lookups. Lookups run strictly one after another:
 * every response or error goes to processFlightTrackerResult, which uses fetchingNewFlights to
 * continue with either fetchNextLeg or fetchNextSavedFlight. A refresh restarts that chain with
 * order legs first and saved flights second, and refreshList then replaces the saved flights with
 * the refreshed results. Swiping a saved flight left removes it and persists the change.
 */
package com.cyneto.activity.flightTracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.flighttracker.FlightTrackerLegModel;
import com.cyneto.models.flighttracker.FlightTrackerMainListModel;
import com.cyneto.models.sectionitem.Item;
import com.cyneto.models.sectionitem.SectionItemTitle;
import com.cyneto.service.models.flightTracker.FlightTrackerResponse;
import com.cyneto.service.models.flightTracker.FlightTrackerResult;
import com.cyneto.service.models.orders.OrdersFlights;
import com.cyneto.service.models.orders.OrdersLegs;
import com.cyneto.service.models.orders.ResultOrdersResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.core.adapter.ItemAdapter;
import app.core.managers.AppSession;
import app.core.managers.NavigationHelper;
import app.core.managers.FlightBookingManager;
import app.core.listener.RecyclerItemClickListener;
import app.core.listener.SwipeDeleteCallback;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.BusPriceDetailRequest;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements SwipeDeleteListener so that onSwiped receives the left swipes from the
 * SwipeDeleteCallback attached in onCreate.
 */
public class FlightTrackerMainListActivity extends BaseActivity implements SwipeDeleteCallback.SwipeDeleteListener{

    /**
     * Backing list of the adapter, holding section titles and flight models in display order; the
     * adapter gets this same instance, so it is cleared and refilled rather than reassigned.
     */
    public ArrayList<Item> listItems = new ArrayList<>();
    /**
     * Results of lookups for order legs, filled while fetchingNewFlights is true and shown under
     * the current-flights title.
     */
    public ArrayList<FlightTrackerMainListModel> currentFlights = new ArrayList<>();
    /**
     * Flights the user chose to track; loaded from preferences and written back by
     * saveSelectedFlights after each change.
     */
    public ArrayList<FlightTrackerMainListModel> savedFlights = new ArrayList<>();
    /**
     * Refreshed results for saved flights; refreshList swaps them into savedFlights only when at
     * least one came back.
     */
    public ArrayList<FlightTrackerMainListModel> newFlights = new ArrayList<>();
    public RecyclerView recyclerView;
    public TextView noFlightsView;
    /**
     * Next positions in legs and savedFlights; each is advanced before its request is sent, so the
     * response callback picks up the following entry.
     */
    public int legIndex = 0, savedIndex = 0;
    public List<FlightTrackerLegModel> legs = new ArrayList<>();
    /**
     * dateTimeFormat stays null until onCreate sets it with the activity's locale, while dayFormat
     * uses the device default locale.
     */
    public SimpleDateFormat dateTimeFormat, dayFormat = new SimpleDateFormat("dd MMMM EEEE", Locale.getDefault());
    public ProgressBar progressBar;
    public ItemAdapter adapter;
    public Gson gson = new Gson();
    /**
     * refreshing makes fetchNextLeg go on to the saved flights once the legs run out;
     * fetchingNewFlights tells a response which list it belongs to and which chain to continue.
     */
    public boolean refreshing = false, fetchingNewFlights;
    /**
     * Query strings already sent for saved flights during a refresh; cleared when a refresh
     * starts.
     */
    public List<String> requestedKeys = new ArrayList<>();
    /**
     * Inclusive bounds of the window checked by isInDateRange, fixed when the activity is created.
     */
    public Date minDate, maxDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flight_tracker_main;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.Flight_Tracker);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressBar = findViewById(R.id.pb_loading);
        recyclerView = findViewById(R.id.recycler_view_flight_tracker);
        noFlightsView = findViewById(R.id.tv_noFoundFlighTracker);

        // Flights are shown from 8 days ago up to 3 days ahead
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -8);
        minDate = calendar.getTime();

        // The calendar already sits 8 days back, so adding 11 lands 3 days after now; created at
        // 09:00 on day 10, the window runs from 09:00 on day 2 to 09:00 on day 13.
        calendar.add(Calendar.DATE, 11);
        maxDate = calendar.getTime();

        // Must be set before loadSavedFlights, because isInDateRange parses the stored dates with
        // this format.
        dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", locale);

        setupRecyclerView();

        // Saved flights are shown first; order lookups, if any, arrive later and end in another
        // refreshList.
        loadSavedFlights();

        if (sessionManager.isLoggedIn())
            fetchOrders();

        // Drag directions are 0 and only left swipes are enabled, so rows can be removed but not
        // reordered.
        SwipeDeleteCallback swipe = new SwipeDeleteCallback(0, ItemTouchHelper.LEFT, this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipe);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_flight_tracker, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.setChecked(true);

        switch (item.getItemId()) {
            case R.id.action_plus:
                Intent intent = new Intent(getApplicationContext(), FlightTrackerActivity.class);
                startActivity(intent);
                break;

            case R.id.action_refresh:
                // A refresh starts only when no lookup chain is showing the spinner and something
                // is listed; with an empty list the menu item does nothing.
                if(!progressBar.isShown() && listItems != null && listItems.size() > 0){
                    requestedKeys.clear();
                    refreshing = true;
                    listItems.clear();
                    adapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.VISIBLE);
                    // Logged in, the leg chain restarts at zero and, because refreshing is true,
                    // moves on to the saved flights; otherwise only the saved flights are
                    // requested again. The legs list itself is kept, not rebuilt.
                    if (sessionManager.isLoggedIn()) {
                        currentFlights.clear();
                        legIndex = 0;
                        fetchNextLeg();
                    } else {
                        savedIndex = 0;
                        fetchNextSavedFlight();
                    }
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // An open side drawer takes the back press first; only a closed drawer lets navigation go
        // back.
        if (rightMenu != null && rightMenu.isDrawerOpen()){
            rightMenu.closeDrawer();
            return;
        }
        NavigationHelper.navigateBack(this);
    }

    @Override
    public void onResume() {
        // The flag is cleared before reloading so that the saved list is reloaded once per change,
        // not on every resume.
        if (FlightBookingManager.getInstance().isFlightTrackerUpdated()) {
            FlightBookingManager.getInstance().setFlightTrackerUpdated(false);
            loadSavedFlights();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Volley does not deliver callbacks for cancelled requests. Cancelling a flight tracker
        // request therefore stops the lookup chain, so it is done only when the screen is destroyed.
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("GET_ORDERS");
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("GET_FLIGHT_TRACKER");
    }

    public final void loadSavedFlights() {
        // The TypeToken keeps the element type, so Gson builds FlightTrackerMainListModel objects
        // instead of generic maps.
        Type type = new TypeToken<List<FlightTrackerMainListModel>>(){}.getType();
        String savedString = preferences.getString("flightTrackerSelectedItems", "");

        // When nothing was stored yet the preference lookup returns the "" default, giving an
        // empty list.
        if("".equals(savedString)) {
            savedFlights = new ArrayList<>();
        } else {
            savedFlights = gson.fromJson(savedString, type);
        }

        // Pruning runs before display, so expired flights never reach the list.
        removeOutOfRangeFlights();

        refreshList();
    }

    public final void removeOutOfRangeFlights() {
        // Iterates over a copy so entries can be removed from savedFlights during the loop.
        for(FlightTrackerMainListModel flight : new ArrayList<>(savedFlights)) {
            if (!isInDateRange(flight.getFullDepartureDate()))
                savedFlights.remove(flight);
        }

        // Persists the pruned list even when nothing was removed.
        saveSelectedFlights();
    }

    public final void setupRecyclerView(){
        adapter = new ItemAdapter(getApplicationContext(), listItems);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position)
            {
                // A tap only marks the row as selected and redraws every row.
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();
            }
        }));
    }

    public final void fetchNextLeg() {
        if(legIndex < legs.size()) {
            // Results of this request are routed to currentFlights rather than newFlights.
            fetchingNewFlights = true;
            FlightTrackerLegModel model = legs.get(legIndex);
            legIndex++;
            String paramsUrl = buildFlightUrl(model.getFlightNumber(), model.getOperatorCode(), model.getDepartureDate());
            requestFlightTracker(paramsUrl);
        } else if (refreshing) {
            savedIndex = 0;
            fetchNextSavedFlight();
        } else {
            // On the initial load the chain ends here and the collected results are displayed.
            refreshList();
        }
    }

    public final void fetchOrders() {
        progressBar.setVisibility(View.VISIBLE);

        BusPriceDetailRequest busPriceDetailRequest = new BusPriceDetailRequest(getApplicationContext());

        // The orders request is parameterised only by the session currency.
        String queryParams = "currency=" + getCurrency();
        busPriceDetailRequest.getOrders(queryParams, new Response.Listener<ResultOrdersResponse.Response>() {
            @Override
            public void onResponse(ResultOrdersResponse.Response response)
            {
                progressBar.setVisibility(View.GONE);
                if(response != null) {
                    // The secure check is stored whenever a response arrives, even if it carries
                    // no result.
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                }
                if(response != null && response.getResult() != null) {
                    processOrders(response.getResult());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError)
            {
                // On failure the spinner is hidden and no flight lookups start.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    public final void fetchNextSavedFlight() {
        if (savedIndex < savedFlights.size()) {
            // Results of this request go to newFlights and are marked as user-selected.
            fetchingNewFlights = false;
            FlightTrackerMainListModel model = savedFlights.get(savedIndex);

            String date = "";

            try {
                // The stored full departure date is reformatted through sessionManager; if parsing
                // fails the date stays empty and the lookup still goes ahead.
                date = sessionManager.formatDate(dateTimeFormat.parse(model.getFullDepartureDate()));
            } catch (ParseException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }

            // Skip flights that were already requested during this refresh
            String key = buildFlightUrl(model.getFlightNumber(), model.getAirlineCode(), date);
            // The key equals the query string, so two saved entries with the same number, airline
            // and date are requested only once per refresh.
            if (!requestedKeys.contains(key)) {
                requestedKeys.add(key);
                savedIndex++;
                String paramsUrl = buildFlightUrl(model.getFlightNumber(), model.getAirlineCode(), date);
                requestFlightTracker(paramsUrl);
            } else {
                // A skipped entry advances the index without a request; the last one ends the
                // chain, otherwise the next entry is tried at once, recursing at most once per
                // saved flight.
                savedIndex++;
                if (savedIndex == savedFlights.size())
                    refreshList();
                else
                    fetchNextSavedFlight();
            }
        } else {
            refreshList();
        }
    }

    /**
     * Success and error both lead to processFlightTrackerResult, so a failed lookup still moves
     * the chain on to the next flight.
     */
    public final void requestFlightTracker(String queryParams) {
        BusPriceDetailRequest busPriceDetailRequest = new BusPriceDetailRequest(getApplicationContext());
        busPriceDetailRequest.getFlightTracker(queryParams, new Response.Listener<FlightTrackerResponse>() {
            @Override
            public void onResponse(FlightTrackerResponse response) {
                if (response != null)
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());

                processFlightTrackerResult(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                processFlightTrackerResult(null);
            }
        });
    }

    public final void processOrders(ResultOrdersResponse response) {
        // Only orders with status 3 or 4, a departure inside the window and no matching order id
        // among currentFlights contribute legs.
        if (response != null && response.getFlights() != null && response.getFlights().size() > 0) {
            for (OrdersFlights flight : response.getFlights())
                if ((flight.getStatus() == 3 || flight.getStatus() == 4) && isInDateRange(flight.getDepartureDate()) && !containsOrder(flight.getOrderId()))
                    processLegs(flight.getLegs());
        }
    }

    public final void processLegs(List<OrdersLegs> legs) {

        for(OrdersLegs orderLeg : legs) {
            String code, number;

            // Legs with operator code "AJ0" are tracked as "TK" flights
            if (orderLeg.getOperatorCode().equalsIgnoreCase("AJ0")){
                code = "TK";
                number = orderLeg.getFlightNo().replace("TK", "").trim();
            } else {
                code = orderLeg.getOperatorCode();
                number = orderLeg.getFlightNo().replace(orderLeg.getOperatorCode(), "").trim();
            }

            // Legs are deduplicated by flight number alone, case-insensitively, ignoring operator
            // and date.
            boolean exists = false;
            for(FlightTrackerLegModel existing : this.legs) {
                if (existing.getFlightNumber().equalsIgnoreCase(number)) {
                    exists = true;
                    break;
                }
            }

            if (!exists) {
                String date = "";
                FlightTrackerLegModel leg = new FlightTrackerLegModel();

                leg.setOperatorCode(code);
                leg.setFlightNumber(number);

                // A leg whose departure time cannot be parsed is still added, just without a
                // departure date.
                try {
                    date = sessionManager.formatDate(dateTimeFormat.parse(orderLeg.getDepartureTime()));
                    leg.setDepartureDate(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }

                this.legs.add(leg);
            }
        }

        // Any collected leg starts the lookup chain from legIndex; with none the spinner is hidden
        // and the list stays as it was.
        if (this.legs.size() > 0) {
            progressBar.setVisibility(View.VISIBLE);
            fetchNextLeg();
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    public final void processFlightTrackerResult(FlightTrackerResponse response) {
        // A null response from the error path or an empty result adds nothing but still continues
        // the chain.
        if (response != null && response.getResult() != null && response.getResult().size() > 0) {
            for(FlightTrackerResult result : response.getResult()) {
                FlightTrackerMainListModel flightTracker = new FlightTrackerMainListModel();

                // Airline, origin and destination are each optional; missing ones leave the
                // matching fields unset.
                if (result.getAirline() != null) {
                    flightTracker.setAirlineCode(result.getAirline().getAirlineCode());
                    flightTracker.setAirlineName(result.getAirline().getName());
                }

                if (result.getOrigin() != null) {
                    flightTracker.setDepartureAirportCode(result.getOrigin().getAirportCode());
                    flightTracker.setDepartureAirportName(result.getOrigin().getAirportName());
                }

                if (result.getDestination() != null) {
                    flightTracker.setArrivalAirportCode(result.getDestination().getAirportCode());
                    flightTracker.setArrivalAirportName(result.getDestination().getAirportName());
                }

                flightTracker.setDepartureGate(result.getDepartureGate());
                flightTracker.setDepartureTerminal(result.getDepartureTerminal());

                flightTracker.setArrivalGate(result.getArrivalGate());
                flightTracker.setArrivalTerminal(result.getArrivalTerminal());

                flightTracker.setStatus(result.getStatusCode());

                // The presence of a delay object alone sets hasDelay, whatever its minute values
                // are.
                if (result.getDelay() != null) {
                    flightTracker.setArrivalGateDelay(result.getDelay().getArrivalGateDelayMinutes());
                    flightTracker.setDepartureGateDelay(result.getDelay().getDepartureGateDelayMinutes());
                    flightTracker.setHasDelay(true);
                } else {
                    flightTracker.setHasDelay(false);
                }

                Date date;
                // A departure of "14:30" on a given day is split into a dayFormat label such as
                // "dd MMMM EEEE" and the time "14:30".
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", locale);

                if (result.getDepartureDate() != null) {
                    try {
                        date = dateTimeFormat.parse(result.getDepartureDate());
                        flightTracker.setDepartureDate(dayFormat.format(date));
                        flightTracker.setDepartureTime(timeFormat.format(date));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }

                if (result.getArrivalDate() != null) {
                    try {
                        date = dateTimeFormat.parse(result.getArrivalDate());
                        flightTracker.setArrivalDate(dayFormat.format(date));
                        flightTracker.setArrivalTime(timeFormat.format(date));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }

                flightTracker.setFlightNumber(result.getFlightNumber());

                // The estimated gate time falls back to the scheduled one when no estimate is
                // given.
                flightTracker.setEstimatedGateDepartureDate(result.getEstimatedGateDepartureDate() != null ?
                        result.getEstimatedGateDepartureDate() :
                        result.getScheduledGateDepartureDate());
                flightTracker.setEstimatedGateArrivalDate(result.getEstimatedGateArrivalDate() != null ?
                        result.getEstimatedGateArrivalDate() :
                        result.getScheduledGateArrivalDate());

                // Stamps the moment this result was received, in the same format as the other full
                // dates.
                flightTracker.setUpdatedDate(dateTimeFormat.format(new Date()));

                // The raw full dates are kept because isInDateRange, onSwiped and
                // fetchNextSavedFlight all work on these strings.
                flightTracker.setFullDepartureDate(result.getDepartureDate());
                flightTracker.setFullArrivalDate(result.getArrivalDate());

                flightTracker.setDepartureAirportTimeZoneOffset(result.getDepartureAirportTimeZoneOffset());
                flightTracker.setArrivalAirportTimeZoneOffset(result.getArrivalAirportTimeZoneOffset());

                // The flag set by the request that produced this response decides whether the
                // flight counts as order-based or user-saved.
                if (fetchingNewFlights) {
                    flightTracker.setUserSelectedFlight(false);
                    currentFlights.add(flightTracker);
                } else {
                    flightTracker.setUserSelectedFlight(true);
                    newFlights.add(flightTracker);
                }
            }

            // Each response triggers exactly one continuation, which keeps only one request in
            // flight at a time.
            if (fetchingNewFlights)
                fetchNextLeg();
            else
                fetchNextSavedFlight();
        } else {
            if (fetchingNewFlights)
                fetchNextLeg();
            else
                fetchNextSavedFlight();
        }
    }

    public final void refreshList() {
        // Ends any lookup chain visually, even if more requests could still follow.
        progressBar.setVisibility(View.GONE);

        listItems.clear();
        if(currentFlights.size() > 0) {
            listItems.add(new SectionItemTitle(getString(R.string.title_flight_tracker_current_flights)));
            listItems.addAll(currentFlights);
        }
        if (savedFlights.size() > 0) {
            // Refreshed results replace the saved list only when at least one came back, so a
            // refresh where every lookup fails keeps the old entries.
            if (newFlights.size() > 0) {
                savedFlights.clear();
                savedFlights.addAll(newFlights);
                newFlights.clear();
            }
            listItems.add(new SectionItemTitle(getString(R.string.title_flight_tracker_your_flights)));
            listItems.addAll(savedFlights);

            // Persists the saved list, including any refreshed replacement, whenever it is shown.
            saveSelectedFlights();
        }

        // The empty-state text appears only when neither section has entries.
        noFlightsView.setVisibility(listItems.size() == 0 ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    public final boolean containsOrder(int orderId) {
        for (FlightTrackerMainListModel model : currentFlights) {
            // Matches against the order ids of the flights already shown as current.
            if (model.getOrderId() == orderId)
                return true;
        }
        return false;
    }

    public final boolean isInDateRange(String dateStr) {
        try {
            Date date = dateTimeFormat.parse(dateStr);

            // Both bounds are inclusive: a date exactly equal to minDate or maxDate counts as in
            // range.
            return !date.before(minDate) && !date.after(maxDate);
        } catch (ParseException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // An unparseable date is treated as in range, so such flights are kept rather than
        // dropped.
        return true;
    }

    public final void saveSelectedFlights() {
        // Serialises the whole saved list, replacing any earlier value under the same key.
        String json = gson.toJson(savedFlights);

        preferencesEditor = preferences.edit();
        preferencesEditor.putString("flightTrackerSelectedItems", json);
        preferencesEditor.apply();
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        Item listItem = listItems.get(position);
        // Section titles cannot be removed.
        if (!listItem.isSection()) {
            FlightTrackerMainListModel model = (FlightTrackerMainListModel) listItem;
            // Swiping an order-based flight removes nothing and rebuilds the list, which puts the
            // row back.
            if (model.isUserSelectedFlight()) {
                for (FlightTrackerMainListModel flight : new ArrayList<>(savedFlights)) {
                    // Matches by flight number and full departure date, removing every saved copy
                    // of that flight.
                    if (model.getFlightNumber().equals(flight.getFlightNumber()) && model.getFullDepartureDate().equals(flight.getFullDepartureDate())) {
                        savedFlights.remove(flight);
                    }
                }

                // A selection on the removed row is cleared so it does not move onto its
                // neighbour.
                if (adapter.selectedPosition == position)
                    adapter.selectedPosition = -1;

                listItems.remove(position);

                // Only the section title is left
                if (listItems.size() == 1) {
                    listItems.clear();
                    noFlightsView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                saveSelectedFlights();
            } else {
                refreshList();
            }
        }
    }

    public final String buildFlightUrl(String flightNumber, String airlineCode, String departureDate) {
        // Builds the query string for a lookup, such as "flightNumber=1234&date=D&airlineCode=TK",
        // which also serves as the duplicate key in fetchNextSavedFlight.
        return "flightNumber=" + flightNumber + "&date=" + departureDate + "&airlineCode=" + airlineCode;
    }
}
