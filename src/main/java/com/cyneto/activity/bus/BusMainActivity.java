/*
 * Runs the bus search form, where the user picks departure and destination points, a departure
 * date and a passenger count. The picks live in a BusUserSelectionModel shared through the
 * BookingSession singleton, so BusPointSearchActivity can write a chosen point into the same
 * object. onCreate first restores any stored model, then onResume re-reads the session model and
 * refreshes the views each time the screen returns. Each change made here is saved under the "BD"
 * preference key, and the search button opens BusSearchResultActivity only after validateSelection
 * passes.
 */
package com.cyneto.activity.bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyneto.R;
import com.cyneto.activity.calendar.CalendarActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.bus.BusUserSelectionModel;

import app.core.managers.BookingSession;
import app.core.managers.NavigationHelper;
import app.core.storage.keys.StorageKeys;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BusMainActivity extends BaseActivity implements View.OnClickListener {

    public SimpleDateFormat dateFormat;
    public TextView departurePointView;
    public TextView destinationPointView;
    public TextView departureDateView;
    public Spinner passengersSpinner;

    /**
     * Starts as an empty model. restoreSelection replaces it when a stored one exists, and
     * onResume replaces it with the session's model on every return to the screen.
     */
    public BusUserSelectionModel userSelection = new BusUserSelectionModel();
    /**
     * The same singleton instance is used by BusPointSearchActivity, which is how a point picked
     * there reaches this screen.
     */
    public BookingSession selectionManager = BookingSession.getInstance();


    @Override
    public int getLayoutId() {
        return R.layout.activity_bus_main;
    }

    /**
     * An open right-side menu takes the back press first. Navigation goes back only when it is
     * closed.
     */
    @Override
    public void onBackPressed() {
        if (rightMenu != null && rightMenu.isDrawerOpen()) {
            rightMenu.closeDrawer();
        } else {
            NavigationHelper.navigateBack(BusMainActivity.this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_changeDestination:
                swapPoints();
                break;
            case R.id.ll_departurePoint:
                openPointSearch(true);
                break;
            case R.id.ll_destinationPoint:
                // A destination can only be searched after a departure is set, because the
                // destination search sends the departure point as a request parameter.
                if (userSelection.getDeparturePoint() == null) {
                    showAlert(getString(R.string.error_bus_select_destination_point), false);
                    return;
                } else openPointSearch(false);
                break;
            case R.id.tv_departureDate:
                openCalendar();
                break;
            case R.id.btnSearchBus:
                if (validateSelection()) {
                    sessionManager.onSearchStarted(getApplicationContext());
                    Intent intent = new Intent(BusMainActivity.this, BusSearchResultActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This format is for display only; values stored in the model go through
        // sessionManager.formatDate and parseDate instead.
        dateFormat = new SimpleDateFormat("dd MMMM yyyy EEEE", locale);

        putStringPreference("", "CI");

        this.departurePointView = findViewById(R.id.tv_departurePoint);
        this.destinationPointView = findViewById(R.id.tv_destinationPoint);
        this.departureDateView = findViewById(R.id.tv_departureDate);
        this.passengersSpinner = findViewById(R.id.spinnerPassengers);

        departureDateView.setOnClickListener(this);
        findViewById(R.id.btnSearchBus).setOnClickListener(this);
        findViewById(R.id.iv_changeDestination).setOnClickListener(this);
        findViewById(R.id.ll_departurePoint).setOnClickListener(this);
        findViewById(R.id.ll_destinationPoint).setOnClickListener(this);

        // The selection is restored before the spinner is built, so the spinner's initial position
        // reflects a stored passenger count.
        this.restoreSelection();
        setupPassengerSpinner();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The session model is re-read here rather than kept from onCreate, so points chosen on
        // the search screen appear when it finishes. If the session returns null, the views are
        // left as they were.
        this.userSelection = selectionManager.getBusSelection();
        if (this.userSelection != null) {

            if (this.userSelection.getDeparturePoint() != null) {
                this.departurePointView.setText(this.userSelection.getDeparturePoint());
                this.departurePointView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_menu_color));
                findViewById(R.id.tv_departureTitle).setVisibility(View.VISIBLE);
            }

            if (this.userSelection.getDestinationPoint() != null) {
                this.destinationPointView.setText(this.userSelection.getDestinationPoint());
                this.destinationPointView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_menu_color));
                findViewById(R.id.tv_destinationTitle).setVisibility(View.VISIBLE);
            }

            if (this.userSelection.getDepartureDate() == null) {
                setDateToToday();
            } else {
                // Today is formatted and parsed back so both dates come from the same parser and
                // are compared on equal terms. A stored date earlier than today is replaced by
                // today in both the view and the model.
                Date currentDay = sessionManager.parseDate(sessionManager.formatDate(new Date()));
                Date selectedDate = sessionManager.parseDate(this.userSelection.getDepartureDate());
                if (selectedDate.before(currentDay)) {
                    setDateToToday();
                } else {
                    departureDateView.setText(dateFormat.format(selectedDate));
                }
            }
            // Saving after the date check means any reset to today is stored too.
            putObjectPreference(userSelection, "BD");
        }

    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.Search_Bus);
    }

    public final void swapPoints() {
        // A swap needs both points; with only one set, nothing changes.
        if ((this.userSelection.getDeparturePoint() == null) || (this.userSelection.getDestinationPoint() == null)) {
            return;
        }
        String lastDeparturePoint = this.userSelection.getDeparturePoint();
        this.userSelection.setDeparturePoint(this.userSelection.getDestinationPoint());
        this.userSelection.setDestinationPoint(lastDeparturePoint);
        this.departurePointView.setText(this.userSelection.getDeparturePoint());
        this.destinationPointView.setText(this.userSelection.getDestinationPoint());

        putObjectPreference(this.userSelection, "BD");

    }

    public final boolean validateSelection() {
        // Both points are required and must differ. The equality check relies on the null check
        // before it.
        if ((this.userSelection.getDeparturePoint() == null) || (this.userSelection.getDestinationPoint() == null)) {
            showAlert(getString(R.string.error_mandatory_message), false);
            return false;
        }

        if (this.userSelection.getDeparturePoint().equals(this.userSelection.getDestinationPoint())) {
            showAlert(getResources().getString(R.string.error_bus_select_different_points), false);
            return false;
        }

        return true;
    }

    public final void restoreSelection() {
        putBooleanPreference(false, "FDS");
        // Returns early when nothing is stored, so the session and userSelection keep their
        // current values.
        BusUserSelectionModel restoredSelection = (BusUserSelectionModel) getObjectPreference(StorageKeys.BUS_SELECTION, "BD");
        if (restoredSelection == null)
            return;
        selectionManager.setBusSelection(restoredSelection);
        this.userSelection = restoredSelection;
    }

    public final void setupPassengerSpinner() {
        List<String> spinnerList = new ArrayList<>();

        // Builds four entries for one to four passengers, labelled with the count followed by the
        // passenger title.
        for (int i = 0; i < 4; i++) {
            spinnerList.add(String.format("%s %s", String.valueOf(i + 1), getString(R.string.title_general_passengers)));
        }

        int selectedNumber = userSelection.getNumberOfPassenger();

        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_class_item, spinnerList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        passengersSpinner.setAdapter(adapter);
        // The spinner position is the count minus one, so a stored count of 3 selects position 2;
        // a count of 0 or less selects the first entry.
        passengersSpinner.setSelection(selectedNumber > 0 ? selectedNumber - 1 : 0);

        passengersSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The listener reads the model through getSelection when it fires, so it writes to
                // whichever model onResume last installed, not the one present when the spinner
                // was built. Position 1 stores 2 passengers.
                getSelection(BusMainActivity.this).setNumberOfPassenger(position + 1);
                putObjectPreference(getSelection(BusMainActivity.this), "BD");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    public final void setDateToToday() {
        Date currentDate = new Date();
        departureDateView.setText(dateFormat.format(currentDate));
        // The view shows the display format, while the model keeps the session's storage format.
        userSelection.setDepartureDate(sessionManager.formatDate(currentDate));
    }

    public final void openCalendar() {
        Intent intent = new Intent(BusMainActivity.this, CalendarActivity.class);
        intent.putExtra("isFrom", true);
        // The calendar receives the currently selected departure date as its starting value.
        intent.putExtra("fromDate", userSelection.getDepartureDate());
        intent.putExtra("toDate", "");
        startActivity(intent);
    }

    public final void openPointSearch(boolean isDeparture) {
        Intent pointIntent = new Intent(BusMainActivity.this, BusPointSearchActivity.class);
        pointIntent.putExtra("isDeparture", isDeparture);
        startActivity(pointIntent);
    }

    /**
     * Gives the anonymous spinner listener access to the current userSelection field.
     */
    public static BusUserSelectionModel getSelection(BusMainActivity activity) {
        return activity.userSelection;
    }
}
