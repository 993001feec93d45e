/*
 * Lets the user look up a flight's status by airline, flight number and departure date, lists the
 * returned flights, and keeps a short history of looked-up flights in shared preferences. onCreate
 * restores that history from JSON, fills the form with today's date and makes sure the airline
 * list is ready. The search button validates the form, builds a query string and sends it through
 * BusPriceDetailRequest. On a successful reply each result is first merged into the history by
 * saveTrackedFlight and then drawn by the inner FlightTrackerAdapter, whose helpers set times,
 * gates, terminals, status colours and delay lines for each row. The airline comes back from
 * AirlineSearchActivity through onActivityResult under request code 1, and the date comes from a
 * picker dialog; validation and the query read both back from the labels.
 */
package com.cyneto.activity.flightTracker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.R;
import com.cyneto.activity.airlines.AirlineSearchActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.error.ErrorMessage;
import com.cyneto.models.flighttracker.FlightTrackerMainListModel;
import com.cyneto.service.models.flightTracker.FlightTrackerResponse;
import com.cyneto.service.models.flightTracker.FlightTrackerResult;
import com.cyneto.util.general.ImageUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.core.managers.AppSession;
import app.core.managers.FlightBookingManager;
import app.core.network.requests.AirlineLoader;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;
import app.common.ui.dialogs.BirthdatePickerDialog;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * State is shared across callbacks: airlineCode is written by onActivityResult and read by
 * buildQueryString, and the three date formats are built in onCreate, so they must exist before
 * any row is bound or any result is saved.
 */
public class FlightTrackerActivity extends BaseActivity implements View.OnClickListener {
    public RecyclerView recyclerView;
    public TextInputEditText flightNumberInput;
    public TextView airlineText;
    public LinearLayout airlineLayout;
    public TextView departDateText;
    public ProgressBar progressBar;
    /**
     * year, month and day hold the date captured in onCreate, with month zero-based as Calendar
     * returns it; only onCreate assigns them, and they seed the date picker.
     */
    public int day;
    public int month;
    public int year;
    /**
     * Stays null until an airline is picked; isFormValid checks the airline label's text, not this
     * field.
     */
    public String airlineCode;
    /**
     * One Gson instance both reads the stored history in onCreate and writes it back in
     * saveTrackedFlight.
     */
    public Gson gson = new Gson();
    /**
     * Parses every result's departure and arrival strings in the adapter and also formats the
     * update stamp on each row, so result dates are expected in dd/MM/yyyy HH:mm.
     */
    public SimpleDateFormat dateTimeFormat;
    /**
     * Used by the adapter to cut a parsed date down to its hour and minute.
     */
    public SimpleDateFormat timeFormat;
    /**
     * Used by saveTrackedFlight to turn a parsed date into day number, month name and weekday text
     * for the stored history.
     */
    public SimpleDateFormat dayFormat;
    /**
     * History of looked-up flights, loaded in onCreate and appended to by saveTrackedFlight; each
     * add that pushes it past five drops the oldest entry.
     */
    public List<FlightTrackerMainListModel> trackedFlights;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A TypeToken is needed because Gson cannot recover the element type of a generic List
        // from the class alone.
        Type type = new TypeToken<List<FlightTrackerMainListModel>>() {
        }.getType();
        // The same key is written by saveTrackedFlight; the empty-string default marks "nothing
        // stored yet".
        String json = preferences.getString("flightTrackerSelectedItems", "");
        // With no saved history an empty list is created, so later code can add to it without a
        // null check.
        if ("".equals(json)) {
            trackedFlights = new ArrayList<>();
        } else {
            trackedFlights = gson.fromJson(json, type);
        }

        dayFormat = new SimpleDateFormat("dd MMMM EEEE", locale);
        dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", locale);
        timeFormat = new SimpleDateFormat("HH:mm", locale);
        progressBar = findViewById(R.id.pb_loading_airlines);
        airlineLayout = findViewById(R.id.ll_airlineView);
        // The airline row, date row and search button all send clicks to onClick, which tells them
        // apart by view id.
        airlineLayout.setOnClickListener(this);

        View departDateLayout = findViewById(R.id.ll_departureDateView);
        departDateLayout.setOnClickListener(this);

        View searchBtn = findViewById(R.id.btn_searchTracker);
        searchBtn.setOnClickListener(this);

        flightNumberInput = findViewById(R.id.et_flightNumber);

        airlineText = findViewById(R.id.tv_airline);
        departDateText = findViewById(R.id.tv_departDate);
        recyclerView = findViewById(R.id.recycler_view_flight_tracker);
        // The result list stays hidden until a search returns at least one result.
        recyclerView.setVisibility(View.GONE);

        // Today's date seeds both the form's departure label and the picker's start position.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // Must run after departDateText is looked up, because it writes the formatted date into
        // that label; isFormValid later parses that text.
        setDepartureDate(year, month, day);
        // Runs last, after progressBar and airlineLayout are assigned, because it changes their
        // visibility.
        loadAirlinesIfEmpty();
    }

    @Override
    public void onResume() {
        // Keeps the keyboard from opening on its own each time the screen comes back to the front,
        // before the base class resumes.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Hides any progress still shown and cancels pending requests by tag; GET_FLIGHT_TRACKER
        // is the tag that fetchFlightTracker passes to showCancellableProgress.
        dismissProgress();
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("GET_AIRLINES");
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("GET_FLIGHT_TRACKER");
        super.onDestroy();
    }

    public final void loadAirlinesIfEmpty() {
        // A non-empty cached airline list skips the network load and shows the airline picker at
        // once; null and empty lists are treated the same and trigger a load.
        if (AppSession.getInstance().getAirlines() != null && AppSession.getInstance().getAirlines().size() != 0) {
            progressBar.setVisibility(View.GONE);
            airlineLayout.setVisibility(View.VISIBLE);
            return;
        }

        // The loader is given this activity; in the shown code the airline row becomes visible
        // only here or in onAirlinesLoaded(true).
        AirlineLoader airlineLoader = new AirlineLoader(getApplicationContext(), this, null, null);
        airlineLoader.load();
    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.Flight_Tracker);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flight_tracker;
    }

    @Override
    public void onClick(View resource) {
        // Dispatches by view id; ids other than the three registered in onCreate fall through and
        // do nothing.
        switch (resource.getId()) {
            case R.id.btn_searchTracker:
                // A query is built and sent only after validation passes, so a request never goes
                // out with an empty airline or flight number.
                if (isFormValid()) {
                    String query = buildQueryString();
                    fetchFlightTracker(query);
                }
                break;
            case R.id.ll_airlineView:
                Intent intent = new Intent(getApplicationContext(), AirlineSearchActivity.class);
                // Request code 1 is the value onActivityResult checks before reading the airline
                // extras.
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_departureDateView:
                showDatePicker();
                break;
        }
    }

    public final boolean isFormValid() {
        // Both the airline label and the typed flight number must be non-empty; either one empty
        // shows the mandatory-field alert and stops.
        if (airlineText.getText().toString().equals("") || flightNumberInput.getText().toString().equals("")) {
            showAlert(getString(R.string.error_mandatory_message), false);
            return false;
        }

        // The date is read back from the label, so it must be in the format
        // sessionManager.parseDate accepts, which setDepartureDate ensures.
        Date departureDate = sessionManager.parseDate(departDateText.getText().toString());
        Calendar rangeCalendar = Calendar.getInstance();
        // The window starts 8 days before now; adding 11 afterwards moves the same calendar to 3
        // days after now, so the allowed range is now minus 8 days to now plus 3 days.
        rangeCalendar.add(Calendar.DATE, -8);
        Date maxBackwardDate = rangeCalendar.getTime();
        rangeCalendar.add(Calendar.DATE, 11);
        Date maxForwardDate = rangeCalendar.getTime();

        // Both bounds keep the current time of day, so the check compares full timestamps, not
        // calendar days; a date outside the range shows the rule message and blocks the search.
        if (departureDate.before(maxBackwardDate) || departureDate.after(maxForwardDate)) {
            showAlert(getString(R.string.msg_flight_tracker_rule_message), false);
            return false;
        }

        return true;
    }

    /**
     * Returns only the query fragment, e.g. flightNumber=AB%2012&date=<label
     * text>&airlineCode=<code> for the typed number "AB 12", with Uri.encode turning the space
     * into %20.
     */
    public final String buildQueryString() {
        String flightNumber = flightNumberInput.getText().toString();
        // Values are joined into flightNumber, date and airlineCode parameters; the typed flight
        // number is encoded.
        return "flightNumber=" + Uri.encode(flightNumber) + "&date=" + departDateText.getText().toString() + "&airlineCode=" + airlineCode;
    }

    public void fetchFlightTracker(String query) {
        // The tag given to the progress dialog matches the one onDestroy cancels, so leaving the
        // screen drops a pending search.
        showCancellableProgress("GET_FLIGHT_TRACKER", false);
        BusPriceDetailRequest searchDetailRequest = new BusPriceDetailRequest(getApplicationContext());
        searchDetailRequest.getFlightTracker(query, new Response.Listener<FlightTrackerResponse>() {
            @Override
            public void onResponse(FlightTrackerResponse response) {
                // The progress is hidden before any branch below, so every outcome of a successful
                // HTTP reply clears the loading state.
                hideProgress(FlightTrackerActivity.this);
                // The secure check is saved whenever a response object arrives, even one that
                // carries an error or no result.
                if (response != null) {
                    // Store the response's secure check
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                }

                // Branch order matters: a non-null result list wins even if an error is also
                // present, then the error is shown, and only a response with neither, or none at
                // all, gets the generic unexpected-error message.
                if (response != null && response.getResult() != null) {
                    // Each result is persisted before the list is shown, and the success toast in
                    // saveTrackedFlight fires once per newly added result.
                    if (response.getResult().size() > 0) {
                        // Saving walks the results in list order, so with many new results the
                        // oldest history entries are trimmed first.
                        for (int i = 0; i < response.getResult().size(); i++) {
                            saveTrackedFlight(response.getResult().get(i));
                        }
                        // The whole result list becomes a fresh adapter, replacing rows from any
                        // earlier search.
                        displayResults(response.getResult());
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        showInfoMessage(FlightTrackerActivity.this, getResources().getString(R.string.warning_flight_tracker_result_not_found), false);
                    }
                } else if (response != null && response.getError() != null) {
                    showApiError(FlightTrackerActivity.this, response.getError(), false, false);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    showStatusMessage(FlightTrackerActivity.this, getResources().getString(R.string.error_unexpected_error_has_occurred), false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The progress is dismissed on every network failure; a message is shown only when
                // Volley supplies an error object, with its text mapped by VolleyErrorMapper.
                dismissProgress(FlightTrackerActivity.this);
                if (volleyError != null) {
                    String errorMessage = VolleyErrorMapper.getErrorMessage(volleyError, getApplicationContext());
                    showErrorMessage(FlightTrackerActivity.this, errorMessage, false);
                }
            }
        });
    }

    public final void showDatePicker() {
        // The dialog opens at year, month and day, which only onCreate assigns, so it starts at
        // the date from when the screen was created.
        BirthdatePickerDialog datePickerDialog = new BirthdatePickerDialog(this, dateSetListener, year, month, day);
        datePickerDialog.show();
    }

    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // Picker months are zero-based like Calendar's, which setDepartureDate relies on when
            // it adds one.
            setDepartureDate(selectedYear, selectedMonth, selectedDay);
        }
    };

    /**
     * Builds a d/M/yyyy-style string, lets sessionManager parse it and writes it back in
     * sessionManager's own format into the label.
     */
    public final void setDepartureDate(int newYear, int newMonth, int newDay) {
        String day = String.valueOf(newDay);
        // Days 1 to 9 get a leading zero (newDay - 9 <= 0); day 5 becomes "05" and day 12 stays
        // "12".
        day = newDay - 9 <= 0 ? "0" + day : day;
        // The zero-based month is shifted by one without padding, so day 5 of month 3 gives
        // "05/4/" followed by the year.
        String date = day + "/" + (newMonth + 1) + "/" + newYear;

        Calendar calendar = Calendar.getInstance();
        calendar.set(newYear, newMonth, newDay);
        calendar.add(Calendar.DATE, 1);

        // The text is round-tripped through sessionManager so it ends up in its display format, and
        // isFormValid parses it back with the same helper.
        departDateText.setText(sessionManager.formatDate(sessionManager.parseDate(date)));
    }

    /**
     * Hides the spinner on every outcome but reveals the airline row only on success, so after a
     * failed load the user cannot open the airline picker.
     */
    public void onAirlinesLoaded(boolean success) {
        progressBar.setVisibility(View.GONE);
        if (success) {
            airlineLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the airline search, under request code 1, is read; a
        // cancelled pick leaves airlineCode and the label unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // airlineCode is overwritten even when the name extra is missing, while the label
            // changes only when both code and name are present.
            airlineCode = data.getStringExtra("airlineCode");
            if (airlineCode != null && data.getStringExtra("airlineName") != null) {
                // Label text is name, space, parenthesis, code, e.g. name "Example Air" and code
                // "EA" give "Example Air ( EA )".
                String selectedAirline = String.format("%s ( %s )", data.getStringExtra("airlineName"), airlineCode);
                airlineText.setText(selectedAirline);
            }
        }
    }

    public final void displayResults(List<FlightTrackerResult> list) {
        // A new adapter and layout manager are made on each call, so the list always shows just
        // the latest results.
        FlightTrackerAdapter mAdapter = new FlightTrackerAdapter(list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * hideProgress and dismissProgress both just hide the loading indicator; the message helpers
     * below all go through showAlert.
     */
    public static void hideProgress(FlightTrackerActivity activity) {
        activity.dismissProgress();
    }

    public static void dismissProgress(FlightTrackerActivity activity) {
        activity.dismissProgress();
    }

    public static void showStatusMessage(FlightTrackerActivity activity, String text, boolean popup) {
        activity.showAlert(text, popup);
    }

    public static void showErrorMessage(FlightTrackerActivity activity, String text, boolean popup) {
        activity.showAlert(text, popup);
    }

    public static void showInfoMessage(FlightTrackerActivity activity, String text, boolean popup) {
        activity.showAlert(text, popup);
    }

    /**
     * Unlike the text helpers, this passes the structured ErrorMessage to the activity's showError
     * together with the flag for hiding the home button.
     */
    public static void showApiError(FlightTrackerActivity activity, ErrorMessage text, boolean popup, boolean hideHomeButton) {
        activity.showError(text, popup, hideHomeButton);
    }

    /**
     * Inner, non-static class: it reads the activity's date formats, resources and string helpers
     * directly, so it lives only as long as this activity.
     */
    public class FlightTrackerAdapter extends RecyclerView.Adapter<FlightTrackerAdapter.FlightTrackerViewHolder> {
        public List<FlightTrackerResult> results;
        /**
         * One ImageLoader is taken from the shared request queue when the adapter is made and
         * reused for every logo in the list.
         */
        public ImageLoader imageLoader = RequestQueueManager.getInstance(getApplicationContext()).getImageLoader();

        /**
         * Looks up every child view once when a row is inflated, so binding only sets text, images
         * and visibility.
         */
        public class FlightTrackerViewHolder extends RecyclerView.ViewHolder {
            public ImageView departureCircle;
            public ImageView arrivalCircle;
            public ImageView lineGreen;
            public ImageView lineGray;
            public ImageView airplaneIcon;
            public NetworkImageView airlineLogo;
            public TextView departureDateText;
            public TextView arrivalDateText;
            public TextView departureAirportNameText;
            public TextView arrivalAirportNameText;
            public TextView departureAirportCodeText;
            public TextView arrivalAirportCodeText;
            public TextView airlineNameText;
            public TextView statusText;
            public TextView departureTimeText;
            public TextView arrivalTimeText;
            public TextView departureTerminalText;
            public TextView arrivalTerminalText;
            public TextView departureGateText;
            public TextView arrivalGateText;
            public TextView onTimeText;
            public TextView estimatedDepartureText;
            public TextView estimatedArrivalText;
            public TextView departureGateDelayText;
            public TextView arrivalGateDelayText;
            public TextView updatedDateText;
            public LinearLayout delayLayout;

            public FlightTrackerViewHolder(View view) {
                super(view);
                departureCircle = view.findViewById(R.id.iv_departureCircle);
                arrivalCircle = view.findViewById(R.id.iv_arrivalCircle);
                lineGreen = view.findViewById(R.id.iv_lineGreen);
                airplaneIcon = view.findViewById(R.id.iv_airplaneIcon);
                lineGray = view.findViewById(R.id.iv_lineGray);
                airlineLogo = view.findViewById(R.id.iv_airlineLogo);
                statusText = view.findViewById(R.id.tv_status);
                onTimeText = view.findViewById(R.id.tv_onTime);
                departureGateDelayText = view.findViewById(R.id.tv_departureGateDelay);
                arrivalGateDelayText = view.findViewById(R.id.tv_arrivalGateDelay);
                departureAirportCodeText = view.findViewById(R.id.tv_departureAirportCode);
                arrivalAirportCodeText = view.findViewById(R.id.tv_arrivalAirportCode);
                estimatedDepartureText = view.findViewById(R.id.tv_estimatedGateDepartureDate);
                estimatedArrivalText = view.findViewById(R.id.tv_estimatedGateArrivalDate);
                departureAirportNameText = view.findViewById(R.id.tv_departureAirportName);
                departureDateText = view.findViewById(R.id.tv_departureDate);
                departureTimeText = view.findViewById(R.id.tv_departureTime);
                departureTerminalText = view.findViewById(R.id.tv_departureTerminal);
                departureGateText = view.findViewById(R.id.tv_departureGate);
                arrivalAirportNameText = view.findViewById(R.id.tv_arrivalAirportName);
                arrivalDateText = view.findViewById(R.id.tv_arrivalDate);
                arrivalTimeText = view.findViewById(R.id.tv_arrivalTime);
                arrivalTerminalText = view.findViewById(R.id.tv_arrivalTerminal);
                arrivalGateText = view.findViewById(R.id.tv_arrivalGate);
                airlineNameText = view.findViewById(R.id.tv_airlineName);
                updatedDateText = view.findViewById(R.id.tv_updatedDate);
                delayLayout = view.findViewById(R.id.ll_delayView);
            }
        }

        public FlightTrackerAdapter(List<FlightTrackerResult> list) {
            results = list;
        }

        @Override
        public FlightTrackerAdapter.FlightTrackerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row to its parent itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_flight_tracker, parent, false);
            return new FlightTrackerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(FlightTrackerViewHolder holder, int position) {
            // Every field of a reused row is reset here or in the helpers below; origin and
            // destination labels are only rewritten when those objects are non-null.
            final FlightTrackerResult flightTracker = results.get(position);
            holder.departureDateText.setText(flightTracker.getDepartureDate());
            if (flightTracker.getOrigin() != null) {
                holder.departureAirportCodeText.setText(flightTracker.getOrigin().getAirportCode());
                holder.departureAirportNameText.setText(flightTracker.getOrigin().getAirportName());
            }
            if (flightTracker.getDestination() != null) {
                holder.arrivalAirportCodeText.setText(flightTracker.getDestination().getAirportCode());
                holder.arrivalAirportNameText.setText(flightTracker.getDestination().getAirportName());
            }
            holder.arrivalDateText.setText(flightTracker.getArrivalDate());

            // A result without an airline shows the flight number alone.
            String airline = String.format("%s %s", flightTracker.getAirline() != null ? flightTracker.getAirline().getName() : "", flightTracker.getFlightNumber()).trim();
            holder.airlineNameText.setText(airline);

            // The helpers run in a fixed order; setStatusIndicators and setDelayInfo both depend
            // on the same status code and delay object that setStatusText reads.
            setTimeZoneInfo(holder, flightTracker);
            setAirlineLogo(holder, flightTracker);
            setGateInfo(holder, flightTracker);
            setTerminalInfo(holder, flightTracker);
            setStatusText(holder, flightTracker);
            // The "updated" stamp shows the time the row was bound, not a time from the response,
            // so it changes when a row is rebound while scrolling.
            holder.updatedDateText.setText(String.format("%s: %s", getString(R.string.title_general_update), dateTimeFormat.format(new Date())));
            setStatusIndicators(holder, flightTracker);
            setDelayInfo(holder, flightTracker);
        }

        @Override
        public int getItemCount() {
            return results.size();
        }

        /**
         * Parses the full departure and arrival strings with dateTimeFormat, keeps only HH:mm and
         * adds a GMT offset from the result.
         */
        public final void setTimeZoneInfo(FlightTrackerViewHolder holder, FlightTrackerResult flightTracker) {
            try {
                Date departureDate = dateTimeFormat.parse(flightTracker.getDepartureDate());
                Date arrivalDate = dateTimeFormat.parse(flightTracker.getArrivalDate());
                String departureDateText = timeFormat.format(departureDate);
                String tzOffsetDep;
                // A negative offset already carries its minus sign, so only zero and positive
                // offsets get an explicit "+"; a departure at 14:30 with offset 3 reads "14:30 GMT
                // +3".
                if (flightTracker.getDepartureAirportTimeZoneOffset() < 0) {
                    tzOffsetDep = departureDateText + " GMT " + flightTracker.getDepartureAirportTimeZoneOffset();
                } else {
                    tzOffsetDep = departureDateText + " GMT " + "+" + flightTracker.getDepartureAirportTimeZoneOffset();
                }
                String arrivalDateText = timeFormat.format(arrivalDate);
                String tzOffsetArr;
                if (flightTracker.getArrivalAirportTimeZoneOffset() < 0) {
                    tzOffsetArr = arrivalDateText + " GMT " + flightTracker.getArrivalAirportTimeZoneOffset();
                } else {
                    tzOffsetArr = arrivalDateText + " GMT " + "+" + flightTracker.getArrivalAirportTimeZoneOffset();
                }
                holder.departureTimeText.setText(tzOffsetDep);
                holder.arrivalTimeText.setText(tzOffsetArr);
            } catch (ParseException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        public final void setAirlineLogo(FlightTrackerViewHolder holder, FlightTrackerResult flightTracker) {
            // Without an airline or its code the logo is set to transparent instead of being left
            // as it was on a reused row.
            if (flightTracker.getAirline() != null && flightTracker.getAirline().getAirlineCode() != null) {
                // The logo URL is built from the airline code alone by ImageUtils and loaded
                // through the shared ImageLoader.
                holder.airlineLogo.setImageUrl(ImageUtils.getAirlineIconUrl(flightTracker.getAirline().getAirlineCode()), imageLoader);
            } else {
                holder.airlineLogo.setImageUrl(null, imageLoader);
                holder.airlineLogo.setImageResource(android.R.color.transparent);
            }
        }

        /**
         * Each gate label shows the localized title and either the gate or "--" when the result
         * has none, for departure and arrival separately.
         */
        public final void setGateInfo(FlightTrackerViewHolder holder, FlightTrackerResult flightTracker) {
            if (flightTracker.getDepartureGate() != null) {
                holder.departureGateText.setText(String.format("%s: %s", getString(R.string.title_flight_tracker_gate), flightTracker.getDepartureGate()));
            } else {
                holder.departureGateText.setText(String.format("%s: --", getString(R.string.title_flight_tracker_gate)));
            }
            if (flightTracker.getArrivalGate() != null) {
                holder.arrivalGateText.setText(String.format("%s: %s", getString(R.string.title_flight_tracker_gate), flightTracker.getArrivalGate()));
            } else {
                holder.arrivalGateText.setText(String.format("%s: --", getString(R.string.title_flight_tracker_gate)));
            }
        }

        /**
         * Same pattern as the gate labels, with the terminal title and "--" for a missing
         * terminal.
         */
        public final void setTerminalInfo(FlightTrackerViewHolder holder, FlightTrackerResult flightTracker) {
            if (flightTracker.getDepartureTerminal() != null) {
                holder.departureTerminalText.setText(String.format("%s: %s", getString(R.string.title_flight_tracker_terminal), flightTracker.getDepartureTerminal()));
            } else {
                holder.departureTerminalText.setText(String.format("%s: --", getString(R.string.title_flight_tracker_terminal)));
            }
            if (flightTracker.getArrivalTerminal() != null) {
                holder.arrivalTerminalText.setText(String.format("%s: %s", getString(R.string.title_flight_tracker_terminal), flightTracker.getArrivalTerminal()));
            } else {
                holder.arrivalTerminalText.setText(String.format("%s: --", getString(R.string.title_flight_tracker_terminal)));
            }
        }

        /**
         * The status text comes from a string resource whose name is built from the status code,
         * e.g. code "C" without a delay looks up title_flight_tracker_status_C.
         */
        public final void setStatusText(FlightTrackerViewHolder holder, FlightTrackerResult flightTracker) {
            // For codes A and L the coded text is always used, even when the flight has a delay.
            if (flightTracker.getStatusCode().equals("A") || flightTracker.getStatusCode().equals("L")) {
                int statusId = getResources().getIdentifier("title_flight_tracker_status_" + flightTracker.getStatusCode(), "string", getPackageName());
                holder.statusText.setText(getResources().getString(statusId));
            } else {
                // For any other code a delay object replaces the coded status with the generic
                // delay text.
                if (flightTracker.getDelay() != null) {
                    holder.statusText.setText(R.string.title_flight_tracker_status_delay);
                } else {
                    int statusId = getResources().getIdentifier("title_flight_tracker_status_" + flightTracker.getStatusCode(), "string", getPackageName());
                    holder.statusText.setText(getResources().getString(statusId));
                }
            }
        }

        /**
         * Chooses line, circle and airplane drawables and visibility from the status code and
         * delay; every branch sets all three visibilities so reused rows don't keep a previous
         * flight's look.
         */
        public final void setStatusIndicators(FlightTrackerViewHolder holder, FlightTrackerResult flightTracker) {
            // Code C: only ic_cizgi_kirmizi is shown as the line, both circles are red and the
            // airplane is hidden.
            if (flightTracker.getStatusCode().equals("C")) {
                holder.lineGreen.setVisibility(View.VISIBLE);
                holder.lineGray.setVisibility(View.GONE);
                holder.airplaneIcon.setVisibility(View.GONE);
                holder.lineGreen.setBackgroundResource(R.drawable.ic_cizgi_kirmizi);
                holder.departureCircle.setImageResource(R.drawable.ic_circle_red);
                holder.arrivalCircle.setImageResource(R.drawable.ic_circle_red);
            } else if (flightTracker.getStatusCode().equals("A") || flightTracker.getStatusCode().equals("L")) {
                // Code L: the full line and airplane are shown with both circles filled, orange
                // when any delay object exists and green otherwise.
                if (flightTracker.getStatusCode().equals("L")) {
                    holder.lineGreen.setVisibility(View.VISIBLE);
                    holder.lineGray.setVisibility(View.GONE);
                    holder.airplaneIcon.setVisibility(View.VISIBLE);
                    if (flightTracker.getDelay() != null) {
                        holder.departureCircle.setImageResource(R.drawable.ic_circle_orange_full);
                        holder.arrivalCircle.setImageResource(R.drawable.ic_circle_orange_full);
                        holder.lineGreen.setBackgroundResource(R.drawable.ic_cizgi_turuncu);
                    } else {
                        holder.departureCircle.setImageResource(R.drawable.ic_circle_green_full);
                        holder.arrivalCircle.setImageResource(R.drawable.ic_circle_green_full);
                        holder.lineGreen.setBackgroundResource(R.drawable.ic_cizgi_yesil);
                    }
                } else if (flightTracker.getStatusCode().equals("A")) {
                    holder.lineGreen.setVisibility(View.VISIBLE);
                    holder.lineGray.setVisibility(View.VISIBLE);
                    holder.airplaneIcon.setVisibility(View.VISIBLE);
                    holder.lineGray.setBackgroundResource(R.drawable.ic_cizgi_gri);
                    // A non-zero departure delay colours the departure circle and the line orange;
                    // otherwise both are green.
                    if (flightTracker.getDelay() != null && flightTracker.getDelay().getDepartureGateDelayMinutes() != 0) {
                        holder.departureCircle.setImageResource(R.drawable.ic_circle_orange_full);
                        holder.lineGreen.setBackgroundResource(R.drawable.ic_cizgi_turuncu);
                    } else {
                        holder.departureCircle.setImageResource(R.drawable.ic_circle_green_full);
                        holder.lineGreen.setBackgroundResource(R.drawable.ic_cizgi_yesil);
                    }
                    // The arrival end shows an orange outline for a non-zero arrival delay,
                    // otherwise a gray outline.
                    if (flightTracker.getDelay() != null && flightTracker.getDelay().getArrivalGateDelayMinutes() != 0) {
                        holder.arrivalCircle.setImageResource(R.drawable.ic_circle_orange);
                    } else {
                        holder.arrivalCircle.setImageResource(R.drawable.ic_circle_gray);
                    }
                }
            } else {
                // Any other code: only the dashed gray line and the airplane are shown; the
                // departure circle is an orange outline with a delay object, green otherwise, and
                // the arrival circle is always gray.
                holder.lineGreen.setVisibility(View.GONE);
                holder.lineGray.setVisibility(View.VISIBLE);
                holder.airplaneIcon.setVisibility(View.VISIBLE);
                holder.lineGray.setBackgroundResource(R.drawable.ic_kesikli_cizgi_gri);
                if (flightTracker.getDelay() != null) {
                    holder.departureCircle.setImageResource(R.drawable.ic_circle_orange);
                    holder.arrivalCircle.setImageResource(R.drawable.ic_circle_gray);
                } else {
                    holder.departureCircle.setImageResource(R.drawable.ic_circle_green);
                    holder.arrivalCircle.setImageResource(R.drawable.ic_circle_gray);
                }
            }
        }

        /**
         * With a delay object the on-time text is hidden and the delay block is shown; each side
         * then shows its lines only if its minutes are non-zero, so a delay with both minutes at 0
         * shows an empty delay block.
         */
        public final void setDelayInfo(FlightTrackerViewHolder holder, FlightTrackerResult flightTracker) {
            if (flightTracker.getDelay() != null) {
                holder.onTimeText.setVisibility(View.GONE);
                holder.delayLayout.setVisibility(View.VISIBLE);
                setDepartureDelayInfo(holder, flightTracker);
                setArrivalDelayInfo(holder, flightTracker);
            } else {
                hideDelayInfo(holder, flightTracker);
            }
        }

        /**
         * For a departure delay of 15 minutes the line reads the gate-delay title, then "15" and
         * the short minute label; the estimated time is shown as the result's raw string.
         */
        public final void setDepartureDelayInfo(FlightTrackerViewHolder holder, FlightTrackerResult flightTracker) {
            if (flightTracker.getDelay().getDepartureGateDelayMinutes() != 0) {
                holder.estimatedDepartureText.setText(String.format("%s: %s", getString(R.string.title_flight_tracker_estimated_departure_date), flightTracker.getEstimatedGateDepartureDate()));
                holder.estimatedDepartureText.setVisibility(View.VISIBLE);
                holder.departureGateDelayText.setText(String.format("%s: %s %s", getString(R.string.title_departure_gate_delay), String.valueOf(flightTracker.getDelay().getDepartureGateDelayMinutes()), getString(R.string.title_general_minute_short)));
                holder.departureGateDelayText.setVisibility(View.VISIBLE);
            } else {
                holder.departureGateDelayText.setVisibility(View.GONE);
                holder.estimatedDepartureText.setVisibility(View.GONE);
            }
        }

        /**
         * Mirrors the departure side using the arrival minutes and the estimated arrival string;
         * zero minutes hide both arrival lines.
         */
        public final void setArrivalDelayInfo(FlightTrackerViewHolder holder, FlightTrackerResult flightTracker) {
            if (flightTracker.getDelay().getArrivalGateDelayMinutes() != 0) {
                holder.estimatedArrivalText.setText(String.format("%s: %s", getString(R.string.title_flight_tracker_estimated_arrival_date), flightTracker.getEstimatedGateArrivalDate()));
                holder.estimatedArrivalText.setVisibility(View.VISIBLE);
                holder.arrivalGateDelayText.setText(String.format("%s: %s %s", getString(R.string.title_arrival_gate_delay), String.valueOf(flightTracker.getDelay().getArrivalGateDelayMinutes()), getString(R.string.title_general_minute_short)));
                holder.arrivalGateDelayText.setVisibility(View.VISIBLE);
            } else {
                holder.arrivalGateDelayText.setVisibility(View.GONE);
                holder.estimatedArrivalText.setVisibility(View.GONE);
            }
        }

        /**
         * Without a delay object the on-time text is shown for every status except C, and the
         * delay block and both estimate lines are hidden.
         */
        public final void hideDelayInfo(FlightTrackerViewHolder holder, FlightTrackerResult flightTracker) {
            if (flightTracker.getStatusCode().equals("C")) {
                holder.onTimeText.setVisibility(View.GONE);
            } else {
                holder.onTimeText.setVisibility(View.VISIBLE);
            }
            holder.delayLayout.setVisibility(View.GONE);
            holder.estimatedDepartureText.setVisibility(View.GONE);
            holder.estimatedArrivalText.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a result to the stored history unless an entry with the same flight number and the same
     * full departure string already exists; duplicates are skipped without saving or showing a
     * message.
     */
    public final void saveTrackedFlight(FlightTrackerResult flightTracker) {
        boolean isFound = false;
        // Matching is exact string equality on both keys, so the same flight with a differently
        // formatted departure string counts as new.
        for (FlightTrackerMainListModel trackedFlight : trackedFlights) {
            if (trackedFlight.getFlightNumber().equals(flightTracker.getFlightNumber()) && trackedFlight.getFullDepartureDate().equals(flightTracker.getDepartureDate())) {
                isFound = true;
                break;
            }
        }

        if (!isFound) {
            // A local dd/MM/yyyy HH:mm parser is used here, matching the format the adapter
            // expects for result dates.
            SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm", locale);
            FlightTrackerMainListModel flightTrackerResultViewModel = new FlightTrackerMainListModel();
            if (flightTracker.getAirline() != null) {
                flightTrackerResultViewModel.setAirlineCode(flightTracker.getAirline().getAirlineCode());
                flightTrackerResultViewModel.setAirlineName(flightTracker.getAirline().getName());
            }
            if (flightTracker.getOrigin() != null) {
                flightTrackerResultViewModel.setDepartureAirportCode(flightTracker.getOrigin().getAirportCode());
                flightTrackerResultViewModel.setDepartureAirportName(flightTracker.getOrigin().getAirportName());
            }
            if (flightTracker.getDestination() != null) {
                flightTrackerResultViewModel.setArrivalAirportCode(flightTracker.getDestination().getAirportCode());
                flightTrackerResultViewModel.setArrivalAirportName(flightTracker.getDestination().getAirportName());
            }
            flightTrackerResultViewModel.setDepartureGate(flightTracker.getDepartureGate());
            flightTrackerResultViewModel.setDepartureTerminal(flightTracker.getDepartureTerminal());
            flightTrackerResultViewModel.setArrivalGate(flightTracker.getArrivalGate());
            flightTrackerResultViewModel.setArrivalTerminal(flightTracker.getArrivalTerminal());
            flightTrackerResultViewModel.setStatus(flightTracker.getStatusCode());
            flightTrackerResultViewModel.setDepartureAirportTimeZoneOffset(flightTracker.getDepartureAirportTimeZoneOffset());
            flightTrackerResultViewModel.setArrivalAirportTimeZoneOffset(flightTracker.getArrivalAirportTimeZoneOffset());

            // A delay object stores both gate delay minutes and sets hasDelay; without one,
            // hasDelay is false and the minute fields are left at their defaults.
            if (flightTracker.getDelay() != null) {
                flightTrackerResultViewModel.setArrivalGateDelay(flightTracker.getDelay().getArrivalGateDelayMinutes());
                flightTrackerResultViewModel.setDepartureGateDelay(flightTracker.getDelay().getDepartureGateDelayMinutes());
                flightTrackerResultViewModel.setHasDelay(true);
            } else {
                flightTrackerResultViewModel.setHasDelay(false);
            }

            // The date and time parts are stored as separate texts: dayFormat gives day, month
            // name and weekday, and this format gives HH:mm.
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", locale);
            // A null date is skipped, and a parse failure is logged to Crashlytics; either way the
            // entry is still saved without that date's texts.
            if (flightTracker.getDepartureDate() != null) {
                try {
                    Date date = f.parse(flightTracker.getDepartureDate());
                    flightTrackerResultViewModel.setDepartureDate(dayFormat.format(date));
                    flightTrackerResultViewModel.setDepartureTime(timeFormat.format(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
            if (flightTracker.getArrivalDate() != null) {
                try {
                    Date date = f.parse(flightTracker.getArrivalDate());
                    flightTrackerResultViewModel.setArrivalDate(dayFormat.format(date));
                    flightTrackerResultViewModel.setArrivalTime(timeFormat.format(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
            flightTrackerResultViewModel.setFlightNumber(flightTracker.getFlightNumber());
            // When the estimated gate time is missing, the scheduled gate time is stored in its
            // place, so the stored estimate falls back to the plan.
            if (flightTracker.getEstimatedGateDepartureDate() != null) {
                flightTrackerResultViewModel.setEstimatedGateDepartureDate(flightTracker.getEstimatedGateDepartureDate());
            } else {
                flightTrackerResultViewModel.setEstimatedGateDepartureDate(flightTracker.getScheduledGateDepartureDate());
            }
            if (flightTracker.getEstimatedGateArrivalDate() != null) {
                flightTrackerResultViewModel.setEstimatedGateArrivalDate(flightTracker.getEstimatedGateArrivalDate());
            } else {
                flightTrackerResultViewModel.setEstimatedGateArrivalDate(flightTracker.getScheduledGateArrivalDate());
            }

            // The stored update time is when the flight was added to the history, not when the
            // service last updated it.
            flightTrackerResultViewModel.setUpdatedDate(f.format(new Date()));
            // The full departure string saved here is the key that the duplicate check above
            // compares against.
            flightTrackerResultViewModel.setFullDepartureDate(flightTracker.getDepartureDate());
            flightTrackerResultViewModel.setFullArrivalDate(flightTracker.getArrivalDate());
            flightTrackerResultViewModel.setUserSelectedFlight(true);
            // Sets a shared flag in FlightBookingManager whenever a new flight is added, marking
            // the tracker list as changed.
            FlightBookingManager.getInstance().setFlightTrackerUpdated(true);

            // The new entry goes to the end; when the list grows past five, the entry at index 0
            // (the oldest) is removed, so the list stays first-in, first-out.
            trackedFlights.add(flightTrackerResultViewModel);
            if (trackedFlights.size() > 5) {
                trackedFlights.remove(0);
            }
            // The whole list is rewritten under the same key onCreate reads; apply() stores it
            // asynchronously.
            String json = gson.toJson(trackedFlights);
            preferencesEditor = preferences.edit();
            preferencesEditor.putString("flightTrackerSelectedItems", json);
            preferencesEditor.apply();
            // The confirmation is shown once for each flight actually added, right after the
            // history is saved.
            showError(getString(R.string.msg_added_tracker_list));
        }
    }
}
