/*
 * Builds the IDO sea bus search form: it requests the available departure points and passenger
 * types, lets the user choose a route, dates and passengers, and opens the results screen.
 * onCreate sends a FareSearchRequest tagged "SBUS_SEARCH" with this activity passed in, and
 * loadData handles the outcome by filling the departure list and the passenger selection. Choosing
 * a departure rebuilds the destination list from that departure's own targets. The selection model
 * is shared with the AppSettings singleton and saved under "IDOUS", and onResume reloads it from
 * the singleton so choices made on the calendar and passenger screens show up here.
 */
package com.cyneto.activity.ido;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.cyneto.R;
import com.cyneto.activity.calendar.CalendarActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.flight.PassengerSelectModel;
import com.cyneto.models.ido.IDOUserSelectionModel;
import com.cyneto.service.models.seaBusSearch.SBusDestinationModel;
import com.cyneto.service.models.seaBusSearch.SBusPassengersTypeModel;
import com.cyneto.service.models.seaBusSearch.SBusSearchResponse;
import com.cyneto.util.stringUtils.StringUtils;
import com.crashlytics.android.Crashlytics;

import app.core.managers.AppSession;
import app.core.managers.AppSettings;
import app.core.managers.NavigationHelper;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.FareSearchRequest;
import app.core.storage.keys.StorageKeys;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IDOMainActivity extends BaseActivity implements View.OnClickListener {

    public TextView departureView;
    public TextView destinationView;
    public TextView returnDateView;
    public TextView passengersCountView;
    public LinearLayout returnDateLayout;
    public TextView checkinDateView;
    public TextView checkinMonthView;
    public TextView checkinDayView;
    public TextView checkoutDateView;
    public TextView checkoutMonthView;
    public TextView checkoutDayView;
    public SimpleDateFormat monthFormat, dayFormat, dateFormat;
    /**
     * Holds the selection shared across screens; restoreSelection stores this activity's model in
     * it, and onResume takes the model back from it.
     */
    public AppSettings selectionManager = AppSettings.getInstance();
    public IDOUserSelectionModel userSelection = new IDOUserSelectionModel();
    /**
     * Filled in handleSearchResponse in the same order as destinations, so an index in the picker
     * is also an index into destinations.
     */
    public List<String> departureNames = new ArrayList<>();
    public List<SBusDestinationModel> destinations;
    public List<String> destinationNames = new ArrayList<>();
    /**
     * Targets of the chosen departure, kept parallel to destinationNames so one index serves both
     * lists.
     */
    public List<SBusDestinationModel> toDestinations;

    /**
     * A value of -1 means no row is checked when the single-choice dialog opens.
     */
    public int departureIndex = -1;
    public int destinationIndex = -1;

    /**
     * Zero means nothing chosen; validateSearch rejects a search while either id is still 0.
     */
    public int departureId;
    public int destinationId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ido_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Calendar Date Formats
        dayFormat = new SimpleDateFormat("EEEE", locale);
        monthFormat = new SimpleDateFormat("MMMM", locale);
        dateFormat = new SimpleDateFormat("dd", locale);


        departureView = findViewById(R.id.tv_departurePoint);
        destinationView = findViewById(R.id.tv_destinationPoint);
        findViewById(R.id.ll_departurePoint).setOnClickListener(this);
        findViewById(R.id.ll_destinationPoint).setOnClickListener(this);
        findViewById(R.id.btn_searchIdo).setOnClickListener(this);
        findViewById(R.id.ll_passangersView).setOnClickListener(this);
        findViewById(R.id.ll_departureDate).setOnClickListener(this);
        findViewById(R.id.btnDeleteToDate).setOnClickListener(this);

        returnDateLayout = findViewById(R.id.ll_returnDate);
        returnDateLayout.setOnClickListener(this);
        returnDateView = findViewById(R.id.tv_returnDate);
        returnDateView.setOnClickListener(this);

        passengersCountView = findViewById(R.id.tv_passengersCount);

        checkinDateView = findViewById(R.id.tv_lblCheckinDate);
        checkinMonthView = findViewById(R.id.tv_lblCheckinMonth);
        checkinDayView = findViewById(R.id.tv_lblCheckinDay);
        checkoutDateView = findViewById(R.id.tv_lblCheckoutDate);
        checkoutMonthView = findViewById(R.id.tv_lblCheckoutMonth);
        checkoutDayView = findViewById(R.id.tv_lblCheckoutDay);
        // Starts loading destinations and passenger types before the saved selection is restored.
        fetchSearchParams();

        restoreSelection();

        // A fresh or empty saved selection gets today as its default departure date.
        if (StringUtils.isNullOrEmpty(userSelection.getFromDate())) {
            Date today = Calendar.getInstance().getTime();
            updateDateLabels(today);
            userSelection.setFromDate(sessionManager.formatDate(today));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // Drops any pending request with the same tag used in fetchSearchParams, so a late
        // response is not delivered to a destroyed screen.
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("SBUS_SEARCH");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Picks up whatever model the shared manager now holds, so dates or passengers changed on
        // another screen replace the local copy.
        userSelection = selectionManager.getUserSelection();

        if (StringUtils.isNullOrEmpty(userSelection.getFromDate())) {

            resetDepartureToToday();
        } else {
            // Today is formatted and parsed the same way as the stored dates, so both sides of the
            // comparison have the same precision.
            Date today = sessionManager.parseDate(sessionManager.formatDate(new Date()));
            Date fromDate = sessionManager.parseDate(userSelection.getFromDate());
            // A departure date already in the past is moved to today rather than kept.
            if (fromDate.before(today)) {
                resetDepartureToToday();
            } else {
                updateDateLabels(fromDate);
            }
        }


        if (!StringUtils.isNullOrEmpty(userSelection.getToDate())) {
            Date today = sessionManager.parseDate(sessionManager.formatDate(new Date()));
            Date toDate = sessionManager.parseDate(userSelection.getToDate());
            // A past return date is cleared, and the empty return placeholder is shown in place of
            // the filled date block.
            if (toDate.before(today)) {
                userSelection.setToDate("");
                returnDateLayout.setVisibility(View.GONE);
                returnDateView.setVisibility(View.VISIBLE);
            } else {
                checkoutDateView.setText(dateFormat.format(toDate));
                checkoutMonthView.setText(monthFormat.format(toDate));
                checkoutDayView.setText(dayFormat.format(toDate));
                returnDateView.setVisibility(View.GONE);
                returnDateLayout.setVisibility(View.VISIBLE);
            }
        }
        // Saves the possibly corrected selection, which also covers the change made by
        // resetDepartureToToday.
        putObjectPreference(userSelection, "IDOUS");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_destinationPoint:
                // The destination list stays empty until a departure with at least one target is
                // chosen, so the picker opens only after that.
                if (destinationNames != null && destinationNames.size() > 0)
                    showDestinationPicker();
                break;
            case R.id.ll_departurePoint:
                showDeparturePicker();
                break;
            case R.id.ll_returnDate:
            case R.id.tv_returnDate:
                openCalendar(false);
                break;
            case R.id.ll_departureDate:
                openCalendar(true);
                break;
            case R.id.btnDeleteToDate:
                returnDateLayout.setVisibility(View.GONE);
                returnDateView.setVisibility(View.VISIBLE);
                // Clearing the return date makes the trip one-way, and the change is saved at
                // once.
                userSelection.setToDate("");
                putObjectPreference(userSelection, "IDOUS");
                break;
            case R.id.btn_searchIdo:
                if (validateSearch())
                    startSearch();
                break;
            case R.id.ll_passangersView:
                Intent i = new Intent(this, IDOPassengersVehicleSelectActivity.class);
                // Request code 1 is the code onActivityResult checks before refreshing the
                // passenger summary.
                startActivityForResult(i, 1);
                break;
        }
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.Search_Ido);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The summary is rebuilt for any result code, including a cancelled return.
        if (requestCode == 1) {
            updatePassengersText();
        }
    }

    /**
     * Builds the one-line passenger summary from userSelection, for example "1 Driver - 1 Car - 2
     * Adult, 1 Child" with a vehicle or "Without vehicle, 2 Adult" without one. Types with a count
     * of zero are skipped.
     */
    public final void updatePassengersText() {
        List<PassengerSelectModel> passengers;
        StringBuilder builder = new StringBuilder();
        if (userSelection.getVehicleTypeId() != 0) {
            passengers = userSelection.getPassengersListWithVehicle();
            String vehicleCount = String.valueOf(userSelection.getSelectedVehicleNumber());
            builder.append(String.format("%s %s - %s %s - ",
                    vehicleCount,
                    getString(R.string.title_general_driver),
                    vehicleCount,
                    userSelection.getVehicleTypeName()));
        } else {
            passengers = userSelection.getSelectedPassengersList();
            builder.append(String.format("%s, ",
                    getString(R.string.title_sbus_without_vehicle)));
        }
        for (PassengerSelectModel passenger : passengers) {
            if (passenger.getSelectedCount() > 0)
                builder.append(String.format("%s %s, ",
                        String.valueOf(passenger.getSelectedCount()),
                        passenger.getTitle()));
        }

        // Each part ends with a two-character separator, so the final two characters are removed,
        // unless the text is two characters or shorter.
        if (builder.length() > 2) {
            builder = new StringBuilder(builder.substring(0, builder.length() - 2));
        }
        passengersCountView.setText(builder.toString());
    }

    public final void showDeparturePicker() {
        final ArrayAdapter<String> arrayAdapter;
        arrayAdapter =
                new ArrayAdapter<>(
                        this,
                        android.R.layout.simple_list_item_single_choice,
                        departureNames);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_flight_from);
        // departureIndex pre-checks the previous choice; on the first opening it is -1 and no row
        // is checked.
        builder.setSingleChoiceItems(arrayAdapter, departureIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int index) {
                departureIndex = index;
                // A new departure invalidates the earlier destination, so its checked row is reset
                // along with the list rebuilt in selectDeparture.
                destinationIndex = -1;
                departureView.setText(departureNames.get(index).toUpperCase());
                departureView.setTextColor(ContextCompat.getColor(getApplicationContext(),
                        R.color.blue_menu_color));
                findViewById(R.id.tv_departureTitle).setVisibility(View.VISIBLE);

                // Works because departureNames and destinations share their ordering.
                departureId = destinations.get(index).getDestinationId();


                selectDeparture(index);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.action_title_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog d = builder.create();
        d.show();
    }

    public final void showDestinationPicker() {
        final ArrayAdapter<String> arrayAdapter;
        arrayAdapter =
                new ArrayAdapter<>(
                        this,
                        android.R.layout.simple_list_item_single_choice,
                        destinationNames);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_flight_to);
        builder.setSingleChoiceItems(arrayAdapter, destinationIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int index) {
                selectDestination(index);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.action_title_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog d = builder.create();
        d.show();
    }

    /**
     * Resets the destination label, title and id, then lists the chosen departure's targets. When
     * the departure has exactly one target it is selected at once. When it has none, the list
     * stays empty, the picker will not open, and destinationId stays 0, so validation stops the
     * search.
     */
    public final void selectDeparture(int index) {
        destinationNames.clear();
        destinationId = 0;
        destinationView.setText(getString(R.string.title_flight_to));
        destinationView.setTextColor(ContextCompat.getColor(getApplicationContext(),
                R.color.grey));
        findViewById(R.id.tv_destinationTitle).setVisibility(View.GONE);

        toDestinations = destinations.get(index).getToDestinations();

        if (toDestinations != null && toDestinations.size() > 0) {
            for (SBusDestinationModel destination : toDestinations) {
                destinationNames.add(destination.getDestinationName());
            }
            if (toDestinations.size() == 1) selectDestination(0);
        }
    }

    /**
     * Expects destinationNames and toDestinations to come from the same selectDeparture call,
     * since one index is used for both.
     */
    public final void selectDestination(int index) {
        destinationIndex = index;
        destinationView.setText(destinationNames.get(index).toUpperCase());
        destinationView.setTextColor(ContextCompat.getColor(getApplicationContext(),
                R.color.blue_menu_color));
        findViewById(R.id.tv_destinationTitle).setVisibility(View.VISIBLE);

        destinationId = toDestinations.get(destinationIndex).getDestinationId();
    }

    /**
     * With fromMemory true the response is read from AppSession; otherwise the error message held
     * there is shown. The progress dialog is closed in both cases.
     */
    public void loadData(boolean fromMemory) {
        dismissProgress();
        if (fromMemory)
            handleSearchResponse();
        else
            showError(AppSession.getInstance().getErrorMessage(), true, false);
    }

    public final void handleSearchResponse() {

        SBusSearchResponse searchResponse = AppSession.getInstance().getSeaBusSearchResponse();
        destinations = searchResponse.getDestinations();
        // Both the passenger types and the destinations must be non-empty; if either is missing,
        // only the no-result alert is shown and the departure list stays empty.
        if (searchResponse.getPassengerTypes() != null
                && searchResponse.getPassengerTypes().size() > 0
                && destinations != null && destinations.size() > 0) {

            for (SBusDestinationModel destination : destinations) {
                departureNames.add(destination.getDestinationName());
            }
            buildPassengerSelections(searchResponse.getPassengerTypes());
            updatePassengersText();
        } else {
            showAlert(getString(R.string.warning_general_no_result), true);
        }

    }

    /**
     * Sends a JSON body with provider IDO, the saved language, the working currency and zero
     * departure and destination, URL-encoded behind "params=". If building the JSON throws, params
     * stays empty and the request is still sent.
     */
    public final void fetchSearchParams() {
        String params = "";
        showCancellableProgress("SBUS_SEARCH", true);

        JSONObject json = new JSONObject();
        try {
            json.put("provider", "IDO");
            json.put("locale", preferences.getString("language", ""));
            json.put("workingCurrency", getCurrency());
            json.put("departure", 0);
            json.put("destination", 0);

            params = "params=" + StringUtils.encodeUrl(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        new FareSearchRequest(getApplicationContext(), "SBUS_SEARCH", this, null, true).execute(params);
    }

    /**
     * Maps each known passenger type to a localized title, an age label such as "(12+)" or
     * "(2-11)", a minimum count and the maximum from the response. ADULT is the only type with a
     * minimum of 1, and any type not listed is dropped. The result replaces the passenger list in
     * the selection and is saved.
     */
    public final void buildPassengerSelections(List<SBusPassengersTypeModel> passengerTypes) {

        List<PassengerSelectModel> passengerSelectModels = new ArrayList<>();
        for (SBusPassengersTypeModel typesModel : passengerTypes) {
            if (typesModel.getPassengerType().equalsIgnoreCase("ADULT")) {
                PassengerSelectModel passengerModel = selectionManager.createPassengerModel(typesModel.getPassengerType(),
                        getString(R.string.title_general_adult),
                        String.format("(%s+)", String.valueOf(12)),
                        1, typesModel.getMaxCount());
                passengerSelectModels.add(passengerModel);
            } else if (typesModel.getPassengerType().equalsIgnoreCase("CHILD")) {
                PassengerSelectModel passengerModel = selectionManager.createPassengerModel(typesModel.getPassengerType(),
                        getString(R.string.title_general_child),
                        String.format("(%s-%s)", String.valueOf(2), String.valueOf(11)),
                        0, typesModel.getMaxCount());
                passengerSelectModels.add(passengerModel);
            } else if (typesModel.getPassengerType().equalsIgnoreCase("SENIOR")) {
                PassengerSelectModel passengerModel = selectionManager.createPassengerModel(typesModel.getPassengerType(),
                        getString(R.string.title_general_older),
                        String.format("(%s+)", String.valueOf(65)),
                        0, typesModel.getMaxCount());
                passengerSelectModels.add(passengerModel);
            } else if (typesModel.getPassengerType().equalsIgnoreCase("STUDENT")) {
                PassengerSelectModel passengerModel = selectionManager.createPassengerModel(typesModel.getPassengerType(),
                        getString(R.string.title_general_student),
                        String.format("(%s-%s)", String.valueOf(5), String.valueOf(24)),
                        0, typesModel.getMaxCount());
                passengerSelectModels.add(passengerModel);
            } else if (typesModel.getPassengerType().equalsIgnoreCase("HANDICAPPED")) {
                PassengerSelectModel passengerModel = selectionManager.createPassengerModel(typesModel.getPassengerType(),
                        getString(R.string.title_general_handicapped),
                        "",
                        0, typesModel.getMaxCount());
                passengerSelectModels.add(passengerModel);
            } else if (typesModel.getPassengerType().equalsIgnoreCase("PRESS")) {
                PassengerSelectModel passengerModel = selectionManager.createPassengerModel(typesModel.getPassengerType(),
                        getString(R.string.title_general_press),
                        "",
                        0, typesModel.getMaxCount());
                passengerSelectModels.add(passengerModel);
            } else if (typesModel.getPassengerType().equalsIgnoreCase("VETERAN")) {
                PassengerSelectModel passengerModel = selectionManager.createPassengerModel(typesModel.getPassengerType(),
                        getString(R.string.title_general_veteran),
                        "",
                        0, typesModel.getMaxCount());
                passengerSelectModels.add(passengerModel);
            }

        }
        userSelection.setSelectedPassengersList(passengerSelectModels);
        putObjectPreference(userSelection, "IDOUS");
    }

    public final void restoreSelection() {
        // Resets the "CI" and "FDS" preferences each time the screen is created, before the saved
        // selection is loaded.
        putStringPreference("", "CI");
        putBooleanPreference(false, "FDS");

        IDOUserSelectionModel oldSelection = (IDOUserSelectionModel) getObjectPreference(
                StorageKeys.IDO_SELECTION,
                "IDOUS");

        // If nothing is saved, the fresh model built with the field is kept.
        if (oldSelection != null) {
            userSelection = oldSelection;
        }
        // Puts the same instance into the shared manager, so edits made through either reference
        // are seen by both.
        selectionManager.setUserSelection(userSelection);

    }

    /**
     * Checks run in order and stop at the first failure: departure, destination, departure date
     * not before today, then the return date. The return date check uses before, so a return on
     * the departure day is accepted, while an empty return date skips that check.
     */
    public final boolean validateSearch() {

        if (departureId == 0) {
            showAlert(getResources().getString(R.string.warning_sbus_empty_departure_point),
                    false);
            return false;
        }

        if (destinationId == 0) {
            showAlert(getResources().getString(R.string.warning_sbus_empty_destination_point),
                    false);
            return false;
        }

        Date today = sessionManager.parseDate(sessionManager.formatDate(new Date()));
        // Relies on onCreate or onResume having filled the departure date.
        Date fromDate = sessionManager.parseDate(userSelection.getFromDate());
        if (fromDate.before(today)) {
            showAlert(getResources().getString(R.string.error_from_date_should_not_before_today),
                    false);
            return false;
        }
        if (!StringUtils.isNullOrEmpty(userSelection.getToDate())) {
            Date toDate = sessionManager.parseDate(userSelection.getToDate());
            if (toDate.before(fromDate)) {
                showAlert(getResources().getString(R.string.error_return_date_should_be_after_departure_date),
                        false);
                return false;
            }
        }
        return true;
    }

    public final void startSearch() {

        sessionManager.onSearchStarted(getApplicationContext());

        // Only the two ids are put in the intent.
        Intent i = new Intent(this, IDOSearchResultActivity.class);

        i.putExtra("departureId", departureId);
        i.putExtra("destinationId", destinationId);

        startActivity(i);
    }

    /**
     * Fills the departure block with the day of month, full month name and full weekday name in
     * the activity locale, for example "05", "March", "Monday".
     */
    public final void updateDateLabels(Date date) {
        checkinDateView.setText(dateFormat.format(date));
        checkinMonthView.setText(monthFormat.format(date));
        checkinDayView.setText(dayFormat.format(date));
    }

    /**
     * Updates the labels and the model but does not save them; onResume saves the selection after
     * calling this.
     */
    public final void resetDepartureToToday() {
        Date today = new Date();

        updateDateLabels(today);
        userSelection.setFromDate(sessionManager.formatDate(today));

    }

    /**
     * isFrom tells the calendar which date to edit, and both current dates are passed along. The
     * calendar is opened without a result code, so onResume shows the new dates on return.
     */
    public final void openCalendar(boolean isFrom) {
        Intent i = new Intent(this, CalendarActivity.class);
        i.putExtra("isFrom", isFrom);
        i.putExtra("fromDate", userSelection.getFromDate());
        i.putExtra("toDate", userSelection.getToDate());
        startActivity(i);
    }


    @Override
    public void onBackPressed() {
        // An open right-hand drawer is closed first; only a second back press leaves the screen.
        if (rightMenu != null && rightMenu.isDrawerOpen()) {
            rightMenu.closeDrawer();
        } else {
            NavigationHelper.navigateBack(this);
        }
    }
}
