/*
 * Runs the flight search form, building one FlightUserSelectionModel held by the
 * FlightBookingManager singleton and opening the results screen with it. onCreate either replays a
 * saved search chosen by the session's widget item index or prepares a new selection with the
 * nearest airport and default passenger types. The airport and passenger pickers return through
 * onActivityResult with request codes 2 and 3. Each time the screen comes back, onResume re-reads
 * the dates from the shared selection. Valid searches are stored as up to three recent entries
 * under "WIGDETITEMS" in secure preferences and passed to the manager's updateWidget.
 */
package com.cyneto.activity.flight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.cyneto.R;
import com.cyneto.activity.calendar.CalendarActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.enums.EnumFlightClassType;
import com.cyneto.models.flight.FlightUserSelectionModel;
import com.cyneto.models.flight.PassengerSelectModel;
import com.cyneto.service.models.getAirportList.AirportsModel;
import com.cyneto.util.general.DeviceUtils;
import com.cyneto.util.security.CustomSecurePreferences;
import com.cyneto.util.stringUtils.StringUtils;

import app.core.managers.AppSession;
import app.core.managers.FlightBookingManager;
import app.core.managers.NavigationHelper;
import app.core.models.SavedSearchModel;
import app.core.storage.keys.StorageKeys;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Flight Search Main Screen
 */
public class FlightMainActivity extends BaseActivity implements View.OnClickListener {

    //region Member Variables
    public FlightBookingManager searchSession = FlightBookingManager.getInstance();
    /**
     * Created in onCreate; reads and writes the saved search list under the "WIGDETITEMS" key.
     */
    public CustomSecurePreferences securePrefs;

    public TextView fromCodeView;
    public TextView fromCityView;
    public TextView fromLabel;

    public TextView toCodeView;
    public TextView toCityView;
    public TextView toLabel;

    public TextView returnDateView;
    public TextView checkinDateView;
    public TextView checkinMonthView;
    public TextView checkinDayView;

    public TextView checkoutDateView;
    public TextView checkoutMonthView;
    public TextView checkoutDayView;

    public TextView passengersCountView;
    public LinearLayout returnDateLayout;
    public SwitchCompat directSwitch;

    public SimpleDateFormat weekdayFormat;
    public SimpleDateFormat monthFormat;
    public SimpleDateFormat dayFormat;

    /**
     * Date strings in the format produced by sessionManager.formatDate; an empty toDate means no
     * return flight is selected.
     */
    public String fromDate;
    public String toDate;

    /**
     * The same object held by searchSession, so changes made here are seen by anything that later
     * reads the session's selection.
     */
    public FlightUserSelectionModel selection;

    /**
     * Kept in step with directSwitch by its change listener and sent to the results screen as
     * "isNonStop".
     */
    public boolean nonStop = false;

    /**
     * Spinner position from 0 to 2, in the order returned by getClassOptions.
     */
    public int classType;

    /**
     * Set from the spinner position and sent to the results screen as "selectedClassType"; "ALL"
     * until a position is selected.
     */
    public String classTypeName = "ALL";

    /**
     * Newest entry first; saveSearchItem caps it at three entries. It is null when nothing has
     * been stored yet.
     */
    public List<SavedSearchModel> savedSearches;

    //endregion

    //region Public Override Functions

    /**
     * onCreate
     * Initializes the views and the search selection
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run first, because the later steps write to the switch, the spinner and the
        // passenger text view that it looks up.
        initViews();

        securePrefs = new CustomSecurePreferences(getApplicationContext());
        if (DeviceUtils.isTablet(getApplicationContext())) {
            TextView mainLayoutTitle = ((TextView) findViewById(R.id.tv_title_fromto));

            if (mainLayoutTitle != null)
                mainLayoutTitle.setText(String.format("%s / %s", getString(R.string.title_flight_from), getString(R.string.title_flight_to)));
        }
        // Writes false under the "FDS" preference key each time the screen is created.
        putBooleanPreference(false, "FDS");

        // The stored object is cast without a check, so it must have been saved as a list of
        // SavedSearchModel, as saveSearchItem does.
        savedSearches = (List<SavedSearchModel>) this.securePrefs.getStoredUserData(StorageKeys.WIDGET_ITEMS_TYPE, "WIGDETITEMS");

        // A saved search is replayed only when an index has been set (not -1) and the stored list
        // is non-empty; otherwise a new selection is prepared.
        if (sessionManager.getWidgetItemIndex() != -1 && savedSearches != null && savedSearches.size() > 0) {
            restoreSavedSearch();
        } else {
            initSelection();

            this.setDefaultFromAirport();

            setupClassSpinner(classType);

            initPassengers();
        }

        // Both branches end here, so the airport rows show whatever selection was restored or
        // defaulted.
        updateFromAirportViews();
        updateToAirportViews();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Taken again because restoreSavedSearch or other screens may have replaced the session's
        // selection object.
        selection = searchSession.getUserSelection();

        fromDate = selection.getFromDate();
        toDate = selection.getToDate();

        // Today is formatted and parsed back, so it has the same precision as the stored date
        // strings it is compared with.
        Date now = sessionManager.parseDate(sessionManager.formatDate(new Date()));

        // An empty or past departure date is replaced with today and written back to the
        // selection.
        if (StringUtils.isNullOrEmpty(fromDate)) {
            setTodayAsDeparture();
        } else {
            Date temp = sessionManager.parseDate(fromDate);

            if (temp.before(now)) {
                setTodayAsDeparture();
            } else {
                updateDateViews(temp);
            }
        }

        if (!StringUtils.isNullOrEmpty(toDate)) {
            Date temp = sessionManager.parseDate(toDate);

            // A past return date is cleared, which turns the search into one-way and shows the
            // placeholder instead of the date block.
            if (temp.before(now)) {
                toDate = "";
                selection.setToDate(toDate);
                returnDateLayout.setVisibility(View.GONE);
                returnDateView.setVisibility(View.VISIBLE);
            } else {
                // A valid return date fills the day number, month name and weekday name, and the
                // date block replaces the placeholder.
                checkoutDateView.setText(dayFormat.format(temp));
                checkoutMonthView.setText(monthFormat.format(temp));
                checkoutDayView.setText(weekdayFormat.format(temp));
                returnDateView.setVisibility(View.GONE);
                returnDateLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flight_main;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.Search_Flights);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 2 comes from openAirportSearch and code 3 from the passenger picker. resultCode is
        // not checked, so the views refresh from the session whatever the picker returned.
        if (requestCode == 2) {
            selection = searchSession.getUserSelection();

            updateFromAirportViews();
            updateToAirportViews();
        } else if (requestCode == 3) {
            updatePassengerSummary();
        }
    }

    @Override
    public void onBackPressed() {
        // An open side drawer is closed first, so a back press only leaves the screen when no
        // drawer is showing.
        if (rightMenu != null && rightMenu.isDrawerOpen()) {
            rightMenu.closeDrawer();
        } else {
            NavigationHelper.navigateBack(this);
        }
    }

    /**
     * OnClick
     * Handler of Click Events of Each View
     *
     * @param view is the clicked view
     */
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.ll_fromAirport:
                openAirportSearch(true);
                break;
            case R.id.ll_toAirport:
                openAirportSearch(false);
                break;
            case R.id.ll_departureDate:
                openCalendar(true);
                break;
            // Removes the return date, making the search one-way, and shows the placeholder text
            // again.
            case R.id.btnDeleteToDate:
                returnDateLayout.setVisibility(View.GONE);
                returnDateView.setVisibility(View.VISIBLE);
                toDate = "";
                selection.setToDate(toDate);
                break;
            // Both the date block and its placeholder open the return-date calendar.
            case R.id.ll_returnDate:
            case R.id.tv_returnDate:
                openCalendar(false);
                break;
            case R.id.ll_passangersView:
                // Opened for result code 3 so that onActivityResult refreshes the passenger
                // summary.
                Intent intent = new Intent(this, FlightPassengersSelectActivity.class);
                intent.putExtra("isFlightDeals", false);
                intent.putExtra("dealsInfoModel", "");
                startActivityForResult(intent, 3);
                break;
            case R.id.btn_changeAirports:
                swapAirports();
                break;
            case R.id.btn_searchFlight:
                validateAndSearch();
                break;
        }
    }

    //endregion

    //region Private Functions.

    public final void restoreSavedSearch() {
        // A new selection replaces the shared one at the end of this method, so nothing from an
        // earlier search carries over.
        selection = new FlightUserSelectionModel();

        // The index stored in the session must be inside the list; the caller checks only that it
        // is not -1 and that the list is non-empty.
        SavedSearchModel savedSearch = savedSearches.get(this.sessionManager.getWidgetItemIndex());

        // Copies are used so that later edits to the selection do not change the stored entry.
        selection.setFromDestination(copyAirport(savedSearch.getFromDestination()));
        selection.setToDestination(copyAirport(savedSearch.getToDestination()));

        Date now = sessionManager.parseDate(sessionManager.formatDate(new Date()));

        boolean changeItem = false;
        // A past departure date is moved to today and a past return date is cleared. Either change
        // sets changeItem so the stored list is rewritten.
        if (sessionManager.parseDate(savedSearch.getFromDate()).before(now)) {
            savedSearch.setFromDate(sessionManager.formatDate(now));
            changeItem = true;
        }

        if (!StringUtils.isNullOrEmpty(savedSearch.getToDate())) {
            Date retDate = sessionManager.parseDate(savedSearch.getToDate());

            if (retDate.before(now)) {
                savedSearch.setToDate("");
                changeItem = true;
            }
        }

        selection.setFromDate(savedSearch.getFromDate());
        selection.setToDate(savedSearch.getToDate());

        // The passenger list must be set before the summary is rebuilt, because
        // updatePassengerSummary reads it from the selection.
        selection.setFlightPassengers(copyPassengers(savedSearch.getPassengers()));
        updatePassengerSummary();

        selection.setAdultCount(savedSearch.getAdultCount());
        selection.setChildCount(savedSearch.getChildCount());
        selection.setInfantCount(savedSearch.getInfantCount());
        selection.setYoungCount(savedSearch.getYoungCount());
        selection.setOlderCount(savedSearch.getOlderCount());
        selection.setStudentCount(savedSearch.getStudentCount());
        selection.setMilitaryCount(savedSearch.getMilitaryCount());

        nonStop = savedSearch.isNonStop();

        // Restores the switch, and its listener keeps nonStop at the same value.
        directSwitch.setChecked(nonStop);

        // The spinner listener set up here derives classType and classTypeName from the selected
        // position, so they stay consistent with what the spinner shows.
        setupClassSpinner(savedSearch.getClassType());

        classType = savedSearch.getClassType();
        classTypeName = savedSearch.getClassTypeName();

        // Resets the index so the next creation of this screen starts a new search instead of
        // replaying this one.
        sessionManager.setWidgetItemIndex(-1);

        searchSession.setUserSelection(selection);

        // When dates had to be adjusted, the corrected list is saved and the form is left for the
        // user to review. Otherwise the search starts at once.
        if (changeItem) {
            securePrefs.storeUserData(savedSearches, "WIGDETITEMS");

            // The flag passed is true only for an empty list, so here it is always false because
            // the list holds the replayed entry.
            searchSession.updateWidget(getApplicationContext(), savedSearches.size() > 0 ? false : true);
        } else {
            openSearchResults();
        }
    }

    public final void saveSearchItem() {
        // Created on first use when nothing was stored before.
        if (savedSearches == null) {
            savedSearches = new ArrayList<>();
        }

        boolean addFlag = true;

        // Counts are read once and used both for the duplicate check and for the new entry.
        int tAdult = selection.getAdultCount();
        int tChild = selection.getChildCount();
        int tInfant = selection.getInfantCount();
        int tYoung = selection.getYoungCount();
        int tOlder = selection.getOlderCount();
        int tStudent = selection.getStudentCount();
        int tMillitary = selection.getMilitaryCount();


        // An entry counts as a duplicate when both airport ids, the departure date and every
        // passenger count match. The return date must also match, unless the stored return date is
        // null. Cabin class and non-stop are not compared, so a search that differs only in those
        // adds no entry.
        for (SavedSearchModel savedSearch : savedSearches) {
            if (savedSearch.getFromDestination().getId().equals(selection.getFromDestination().getId()) &&
                    savedSearch.getToDestination().getId().equals(selection.getToDestination().getId())) {
                if (savedSearch.getFromDate().equals(fromDate) &&
                        (savedSearch.getToDate() == null || savedSearch.getToDate().equals(toDate)) &&
                        savedSearch.getAdultCount() == tAdult &&
                        savedSearch.getChildCount() == tChild &&
                        savedSearch.getInfantCount() == tInfant &&
                        savedSearch.getYoungCount() == tYoung &&
                        savedSearch.getStudentCount() == tStudent &&
                        savedSearch.getOlderCount() == tOlder &&
                        savedSearch.getMilitaryCount() == tMillitary) {
                    addFlag = false;
                    break;
                }
            }
        }

        if (addFlag) {
            SavedSearchModel itemToAdd = new SavedSearchModel();

            itemToAdd.setFromDestination(copyAirport(selection.getFromDestination()));
            itemToAdd.setToDestination(copyAirport(selection.getToDestination()));

            itemToAdd.setFromDate(fromDate);
            itemToAdd.setToDate(toDate);

            itemToAdd.setAdultCount(tAdult);
            itemToAdd.setChildCount(tChild);
            itemToAdd.setInfantCount(tInfant);
            itemToAdd.setYoungCount(tYoung);
            itemToAdd.setOlderCount(tOlder);
            itemToAdd.setStudentCount(tStudent);
            itemToAdd.setMilitaryCount(tMillitary);
            // Total of all seven counts; for example 2 adults and 1 child give 3.
            itemToAdd.setTotalCount(tAdult + tChild + tInfant + tYoung + tOlder + tStudent + tMillitary);

            itemToAdd.setNonStop(nonStop);
            itemToAdd.setClassTypeName(classTypeName);
            itemToAdd.setClassType(classType);

            itemToAdd.setPassengers(copyPassengers(selection.getFlightPassengers()));

            // Keeps at most three entries by dropping the oldest (last) before inserting at the
            // front. For example [A, B, C] plus D gives [D, A, B].
            if (savedSearches.size() == 3) {
                savedSearches.remove(savedSearches.size() - 1);
            }

            savedSearches.add(0, itemToAdd);

            securePrefs.storeUserData(savedSearches, "WIGDETITEMS");

            // The list cannot be empty after the insert, so false is passed.
            searchSession.updateWidget(getApplicationContext(), savedSearches.size() > 0 ? false : true);
        }
    }

    /**
     * Function - InitViews
     * Assigning variables to views
     */
    public final void initViews() {
        // Full weekday name, full month name and two-digit day number, in the activity's locale;
        // used for both date blocks.
        weekdayFormat = new SimpleDateFormat("EEEE", locale);
        monthFormat = new SimpleDateFormat("MMMM", locale);
        dayFormat = new SimpleDateFormat("dd", locale);

        // Clears the "CI" string preference each time the views are set up.
        putStringPreference("", "CI");

        findViewById(R.id.ll_fromAirport).setOnClickListener(this);
        findViewById(R.id.ll_toAirport).setOnClickListener(this);
        findViewById(R.id.ll_departureDate).setOnClickListener(this);
        findViewById(R.id.ll_passangersView).setOnClickListener(this);
        findViewById(R.id.btn_changeAirports).setOnClickListener(this);
        findViewById(R.id.btn_searchFlight).setOnClickListener(this);
        findViewById(R.id.btnDeleteToDate).setOnClickListener(this);

        returnDateLayout = this.findViewById(R.id.ll_returnDate);
        returnDateLayout.setOnClickListener(this);
        returnDateView = findViewById(R.id.tv_returnDate);
        returnDateView.setOnClickListener(this);

        passengersCountView = findViewById(R.id.tv_passengersCount);
        // Placeholder text until updatePassengerSummary writes the real counts.
        passengersCountView.setText(String.format("1 %s", getString(R.string.title_general_adult)));

        directSwitch = findViewById(R.id.switch_direct);
        // Keeps nonStop equal to the switch state, whether the user or restoreSavedSearch changes
        // it.
        directSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                nonStop = isChecked;
            }
        });

        fromCodeView = findViewById(R.id.tv_fromCode);
        fromCityView = findViewById(R.id.tv_fromCity);
        toCodeView = findViewById(R.id.tv_toCode);
        toCityView = findViewById(R.id.tv_toCity);

        toLabel = findViewById(R.id.tv_lblTo);
        fromLabel = findViewById(R.id.tv_lblFrom);

        checkinDateView = findViewById(R.id.tv_lblCheckinDate);
        checkinMonthView = findViewById(R.id.tv_lblCheckinMonth);
        checkinDayView = findViewById(R.id.tv_lblCheckinDay);

        checkoutDateView = findViewById(R.id.tv_lblCheckoutDate);
        checkoutMonthView = findViewById(R.id.tv_lblCheckoutMonth);
        checkoutDayView = findViewById(R.id.tv_lblCheckoutDay);
    }

    /**
     * Function - initSelection
     * Initialize Search Selection of New Query
     */
    public final void initSelection() {
        // When the session holds no selection, one is loaded from storage; if nothing was stored,
        // an empty model is used.
        if (searchSession.getUserSelection() == null) {
            FlightUserSelectionModel temp = FlightBookingManager.getInstance().loadUserSelection(getApplicationContext());

            searchSession.setUserSelection(temp == null ? new FlightUserSelectionModel() : temp);
        }

        // Clears the itinerary ids and the order id, so choices from an earlier booking flow are
        // not reused by the new search.
        selection = searchSession.getUserSelection();
        selection.setDepartureItineraryId("");
        selection.setReturnItineraryId("");
        selection.setOrderId(0);
    }

    /**
     * Function - InitializePassengerCount Array
     * <p>
     * Creates the default passenger type models if none are set
     * and shows the selected passenger counts
     */
    public final void initPassengers() {
        // Defaults are built only when the selection has no passenger list yet, so counts chosen
        // earlier are kept.
        if (selection.getFlightPassengers() == null || selection.getFlightPassengers().size() == 0) {
            List<PassengerSelectModel> flightPassengers = new ArrayList<>();

            // Adults start at 1, with up to 6; children up to 4 and infants up to 3, both starting
            // at 0. The age text reads, for example, "(12+)" or "(2-12)".
            flightPassengers.add(createPassenger(getString(R.string.title_general_adult), String.format("(%s+)", String.valueOf(12)), 1, 6));
            flightPassengers.add(createPassenger(getString(R.string.title_general_child), String.format("(%s-%s)", String.valueOf(2), String.valueOf(12)), 0, 4));
            flightPassengers.add(createPassenger(getString(R.string.title_general_infant), String.format("(%s-%s)", String.valueOf(0), String.valueOf(2)), 0, 3));

            // The four extra types, each from 0 to 2, are added only when the session enables
            // them. They follow the base three in the order the summary lists them.
            if (sessionManager.isExtraPassengerTypesEnabled(getApplicationContext())) {
                flightPassengers.add(createPassenger(getString(R.string.title_general_young), String.format("(%s-%s)", String.valueOf(12), String.valueOf(20)), 0, 2));
                flightPassengers.add(createPassenger(getString(R.string.title_general_older), String.format("(%s+)", String.valueOf(65)), 0, 2));
                flightPassengers.add(createPassenger(getString(R.string.title_general_student), String.format("(%s-%s)", String.valueOf(13), String.valueOf(24)), 0, 2));
                flightPassengers.add(createPassenger(getString(R.string.title_general_military), String.format("(%s-%s)", String.valueOf(12), String.valueOf(65)), 0, 2));
            }

            selection.setFlightPassengers(flightPassengers);
        }

        updatePassengerSummary();
    }

    /**
     * Function - Set Default From Airport
     * <p>
     * Sorts the airports by distance and sets the nearest one
     * as the default departure airport
     */
    public final void setDefaultFromAirport() {
        List<AirportsModel> airports = AppSession.getInstance().getNearbyAirports();

        // Only fills an empty departure. The nearby list is sorted in place, so the list held by
        // AppSession is reordered too.
        if (airports != null && airports.size() > 0 && selection.getFromDestination() == null) {
            sortAirportsByDistance(airports);

            // After the ascending sort the first entry is the nearest airport.
            AirportsModel fromAirport = airports.get(0);
            selection.setFromDestination(fromAirport);
        }
    }

    /**
     * Function - SetTodayAsDeparture
     * Set the today date as a depart date of flight
     */
    public final void setTodayAsDeparture() {
        Date today = new Date();

        // The raw current time feeds the labels, while the selection stores the formatted string.
        updateDateViews(today);

        fromDate = sessionManager.formatDate(today);

        selection.setFromDate(fromDate);
    }

    /**
     * Function - validateAndSearch
     * finding the flight with selected properties
     */
    public final void validateAndSearch() {
        // Only a search that passes validation is recorded in the recent list, and the recent list
        // is updated before the results screen opens.
        if (validateInput()) {
            saveSearchItem();

            openSearchResults();
        }
    }

    /**
     * Function - updateToAirportViews
     * Show selected airport properties on Main Screen:
     * Airport Code, Airport Name, City and Country Code
     */
    public final void updateToAirportViews() {
        AirportsModel departureAirport = selection.getToDestination();

        // Without an airport code the views are left unchanged, so the "to" label stays visible.
        // Otherwise the code is shown with "name, city, country code".
        if (departureAirport != null && !StringUtils.isNullOrEmpty(departureAirport.getAirportCode())) {
            toCodeView.setText(departureAirport.getAirportCode());
            toCityView.setText(String.format("%s, %s, %s",
                    departureAirport.getAirportName(),
                    departureAirport.getCityName(),
                    departureAirport.getCountryCode()));
            toLabel.setVisibility(View.GONE);
            toCodeView.setVisibility(View.VISIBLE);
            toCityView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Function - updateFromAirportViews
     * Show selected airport properties on Main Screen:
     * Airport Code, Airport Name, City and Country Code
     */
    public final void updateFromAirportViews() {
        AirportsModel departureAirport = selection.getFromDestination();

        // Same rule as the destination row: the views change only when an airport with a code is
        // selected.
        if (departureAirport != null && !StringUtils.isNullOrEmpty(departureAirport.getAirportCode())) {
            fromCodeView.setText(departureAirport.getAirportCode());
            fromCityView.setText(String.format("%s, %s, %s",
                    departureAirport.getAirportName(),
                    departureAirport.getCityName(),
                    departureAirport.getCountryCode()));
            fromLabel.setVisibility(View.GONE);
            fromCodeView.setVisibility(View.VISIBLE);
            fromCityView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Function - updatePassengerSummary
     * Show selected Flight's Passenger Properties on Main Screen
     */
    public final void updatePassengerSummary() {
        StringBuilder passengerSummary = new StringBuilder();

        // Only types with a count above zero are listed, in list order; each adds "count title, ".
        for (PassengerSelectModel pi : selection.getFlightPassengers()) {
            if (pi.getSelectedCount() > 0) {
                passengerSummary.append(String.format("%s %s, ", String.valueOf(pi.getSelectedCount()), pi.getTitle()));
            }
        }

        StringBuilder resultWithoutLastComma = passengerSummary;

        // Removes the trailing ", "; for example "2 Adult, 1 Child, " becomes "2 Adult, 1 Child".
        // With no counts the text stays empty.
        if (passengerSummary.length() > 2) {
            resultWithoutLastComma = new StringBuilder(passengerSummary.substring(0, passengerSummary.length() - 2));
        }

        passengersCountView.setText(resultWithoutLastComma.toString());
    }

    /**
     * Function - openCalendar
     * Show CalendarActivity and Send Selected Dates and isDeparture or not
     * if isDeparture = true: Select Departure Date
     * if isDeparture = false: Select Return Date
     *
     * @param isDeparture is selection flag
     */
    public final void openCalendar(boolean isDeparture) {
        Intent calendarIntent = new Intent(this, CalendarActivity.class);

        calendarIntent.putExtra("isFrom", isDeparture);
        calendarIntent.putExtra("fromDate", fromDate);
        calendarIntent.putExtra("toDate", toDate);

        // No result comes back to this screen; onResume later reads the dates from the session's
        // selection.
        startActivity(calendarIntent);
    }

    /**
     * Function - setupClassSpinner
     * Arrange Class Values to Class Spinner
     */
    public final void setupClassSpinner(int selectedIndex) {
        // A new adapter is built on each call, with the labels in the order that the positions in
        // the listener below assume.
        ArrayAdapter<String> classAdapter = new ArrayAdapter<>(this, R.layout.spinner_class_item, getClassOptions());

        classAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner spinner = findViewById(R.id.spinner_classes);

        spinner.setAdapter(classAdapter);
        // selectedIndex must be a valid position, from 0 to 2.
        spinner.setSelection(selectedIndex);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                classType = position;

                // Positions 0, 1 and 2 map to ALL, ECONOMY and BUSINESS; any other position would
                // leave the name unchanged.
                switch (classType) {
                    case 0:
                        classTypeName = EnumFlightClassType.ALL.toString();
                        break;
                    case 1:
                        classTypeName = EnumFlightClassType.ECONOMY.toString();
                        break;
                    case 2:
                        classTypeName = EnumFlightClassType.BUSINESS.toString();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    //endregion

    //region Utility Functions.

    public final void swapAirports() {
        // Nothing happens unless both airports are set. Clones are used so the two fields never
        // share an object.
        if (selection.getFromDestination() != null && selection.getToDestination() != null) {
            AirportsModel tempAiport = selection.getFromDestination().clone();
            selection.setFromDestination(selection.getToDestination().clone());
            selection.setToDestination(tempAiport.clone());

            updateFromAirportViews();
            updateToAirportViews();
        }
    }

    public final boolean validateInput() {
        // Checks run in order and stop at the first failure, which shows an alert: departure not
        // in the past, return not before departure, both airports set, and the airports not the
        // same.
        Date now = sessionManager.parseDate(sessionManager.formatDate(new Date()));

        Date selectedFromDate = sessionManager.parseDate(fromDate);

        if (selectedFromDate.before(now)) {
            showAlert(getResources().getString(R.string.error_from_date_should_not_before_today), false);
            return false;
        }

        if (!StringUtils.isNullOrEmpty(toDate)) {
            Date selectedToDate = sessionManager.parseDate(toDate);

            // before is strict, so a return on the same day as the departure passes.
            if (selectedToDate.before(selectedFromDate)) {
                showAlert(getResources().getString(R.string.error_return_date_should_be_after_departure_date), false);
                return false;
            }
        }

        if (selection.getFromDestination() == null || StringUtils.isNullOrEmpty(selection.getFromDestination().getAirportCode())) {
            showAlert(getResources().getString(R.string.error_flight_choose_departure_airport), false);
            return false;
        }

        if (selection.getToDestination() == null || StringUtils.isNullOrEmpty(selection.getToDestination().getAirportCode())) {
            showAlert(getResources().getString(R.string.error_flight_choose_arrival_airport), false);
            return false;
        }

        // Airports are compared by code; for example the same code on both sides is rejected even
        // if the names differ.
        if (selection.getToDestination().getAirportCode().equals(selection.getFromDestination().getAirportCode())) {
            showAlert(getResources().getString(R.string.error_flight_same_airport), false);
            return false;
        }

        return true;
    }

    /**
     * A new model holding only the fields copied below; the argument must not be null.
     */
    public final AirportsModel copyAirport(AirportsModel temp) {
        AirportsModel airport = new AirportsModel();

        airport.setAirportCode(temp.getAirportCode());
        airport.setAirportName(temp.getAirportName());
        airport.setCityName(temp.getCityName());
        airport.setCountryCode(temp.getCountryCode());
        airport.setCountryName(temp.getCountryName());
        airport.setDistance(temp.getDistance());
        airport.setId(temp.getId());

        return airport;
    }

    /**
     * New models are made so that changing counts in one list does not change the other; only
     * title, age text, maximum and selected count are copied.
     */
    public final List<PassengerSelectModel> copyPassengers(List<PassengerSelectModel> temp) {
        List<PassengerSelectModel> passengers = new ArrayList<>();

        for (PassengerSelectModel model : temp) {
            PassengerSelectModel pass = new PassengerSelectModel();

            pass.setTitle(model.getTitle());
            pass.setAgeInfo(model.getAgeInfo());
            pass.setMaxCount(model.getMaxCount());
            pass.setSelectedCount(model.getSelectedCount());

            passengers.add(pass);
        }

        return passengers;
    }

    /**
     * Builds one passenger type with its display title, age text, starting count and maximum.
     */
    public final PassengerSelectModel createPassenger(String title, String ageInfo, int count, int maxCount) {
        PassengerSelectModel pass = new PassengerSelectModel();

        pass.setTitle(title);
        pass.setAgeInfo(ageInfo);
        pass.setSelectedCount(count);
        pass.setMaxCount(maxCount);

        return pass;
    }

    /**
     * Fills only the departure block; the return block is filled in onResume.
     */
    public final void updateDateViews(Date date) {
        checkinDateView.setText(dayFormat.format(date));
        checkinMonthView.setText(monthFormat.format(date));
        checkinDayView.setText(weekdayFormat.format(date));
    }

    /**
     * Sorts in place in ascending order of distance, so the nearest airport comes first.
     */
    public final void sortAirportsByDistance(List<AirportsModel> list) {
        Collections.sort(list, new Comparator<AirportsModel>() {
            @Override
            public int compare(final AirportsModel object1, final AirportsModel object2) {
                return Double.compare(object1.getDistance(), object2.getDistance());
            }
        });
    }

    public final void openAirportSearch(boolean isDeparture) {
        Intent airportSearchIntent = new Intent(this, AirportSearchActivity.class);

        airportSearchIntent.putExtra("isFrom", isDeparture);
        airportSearchIntent.putExtra("isFlightTracker", false);

        // Request code 2 makes onActivityResult refresh both airport rows.
        startActivityForResult(airportSearchIntent, 2);
    }

    /**
     * The order of these labels fixes the meaning of the spinner positions used in
     * setupClassSpinner.
     */
    public final String[] getClassOptions() {
        return new String[]{getString(R.string.title_all_class), getString(R.string.title_flight_economy), getString(R.string.title_flight_business)};
    }

    public final void openSearchResults() {
        // The manager's search state is reset and the selection saved before the session is
        // notified. The results screen then receives the cabin class name and the non-stop flag as
        // extras.
        searchSession.resetSearch();
        searchSession.saveUserSelection(getApplicationContext());

        sessionManager.onSearchStarted(getApplicationContext());

        Intent resultsIntent = new Intent(this, FlightSearchResultActivity.class);

        resultsIntent.putExtra("selectedClassType", classTypeName);
        resultsIntent.putExtra("isNonStop", nonStop);

        startActivity(resultsIntent);
    }

    //endregion
}
