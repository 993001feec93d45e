/*
 * Runs a rental-house search screen where the user picks check-in and check-out dates, a guest
 * count and a place from an autocomplete popup, then starts a result activity. A country spinner
 * also loads that country's houses and shows them on a map as clustered markers labelled with
 * prices. Tapping a marker's info window fetches that house's detail and opens a detail activity.
 * All of this reads and writes one shared selection model from HouseManager: the spinners, the
 * text watcher and the date checks in onResume write to it, and startSearch and fetchHouseDetail
 * read it. The map path runs in a fixed order: loadCountries, setupCountrySpinner, the spinner's
 * item selection, loadHousesByCountry, setupMapCallback, then addHouseMarkers.
 */
package com.cyneto.activity.rentalhouse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.ListPopupWindow;

import com.cyneto.R;
import com.cyneto.activity.calendar.CalendarMultipleActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.customview.map.ScrollMapView;
import com.cyneto.models.hotel.ClusterItemHouseMain;
import com.cyneto.models.house.HouseUserSelectionModel;
import com.cyneto.service.models.rentalhouse.HouseAutoCompleteModel;
import com.cyneto.service.models.rentalhouse.HouseAutoCompleteResponse;
import com.cyneto.service.models.rentalhouse.RentalHouseByCountryModel;
import com.cyneto.service.models.rentalhouse.RentalHouseByCountryResponse;
import com.cyneto.service.models.rentalhouse.RentalHouseCountriesResponse;
import com.cyneto.service.models.rentalhouse.RentalHouseCountryModel;
import com.cyneto.service.models.rentalhouseDetail.HouseDetailResponseModel;
import com.cyneto.util.stringUtils.StringTitleUtils;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

import androidx.core.content.ContextCompat;

import app.core.managers.AppSession;
import app.core.managers.HouseManager;
import app.core.managers.NavigationHelper;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;
import app.core.ui.map.MapInfoWindowAdapter;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks for the search button, both date rows and the delete-search icon. onClick
 * tells them apart by view id.
 */
public class RentalHouseMainActivity extends BaseActivity implements View.OnClickListener {

    private TextView checkoutDateText;
    private TextView checkinDateText;
    private TextView checkoutMonthText;
    private TextView checkinMonthText;
    private TextView checkoutDayText;
    private TextView checkinDayText;
    private TextView nightCountText;
    private Spinner passengerSpinner;
    /**
     * These three formats are built in initViews with the activity locale. onResume uses them to
     * split each date into a day number, a month name and a weekday name.
     */
    private SimpleDateFormat weekdayFormat;
    private SimpleDateFormat monthFormat;
    private SimpleDateFormat dayFormat;

    private AppCompatEditText searchEditText;


    private ImageView deleteSearchButton;

    /**
     * The popup is anchored under the search field and is not modal, so the field keeps receiving
     * typing while suggestions are shown.
     */
    private ListPopupWindow autoCompletePopup;

    /**
     * Advances on every text change in the watcher. searchAutoComplete keeps its value at sending,
     * and a response is shown only if no text change followed its request.
     */
    private int autoCompleteSequence = 0;
    /**
     * Row i of the popup is the name of element i here, so the item click handler can look up the
     * picked suggestion's id by position. A successful response replaces the whole list, and a new
     * request clears it first.
     */
    private List<HouseAutoCompleteModel> autoCompleteResults = new ArrayList<>();

    /**
     * Set to true just before a picked suggestion's name is written into the field. The watcher
     * then skips a suggestion request for that text and resets the flag to false.
     */
    private boolean autoCompleteSelected = false;

    /**
     * Comes from the search result activity's reply. When true, the next text change, which is the
     * restore in onActivityResult, neither clears the autocomplete id nor requests suggestions.
     * The watcher resets it to false after every change.
     */
    private boolean isBackPressed;

    private ProgressBar loadingProgress;

    /**
     * The live selection comes from the HouseManager singleton, so edits here are visible to other
     * screens using that store. savedSelection is a second model that receives a partial copy when
     * a search starts.
     */
    private HouseUserSelectionModel selection;
    private HouseUserSelectionModel savedSelection;
    private HouseManager selectionStore;

    private ScrollMapView mapView;
    private GoogleMap googleMap;

    /**
     * countries comes from the AppSession cache or from a fresh response. houses holds the current
     * country's list, and a marker's index points into it.
     */
    private List<RentalHouseCountryModel> countries;
    private List<RentalHouseByCountryModel> houses;
    private Spinner countrySpinner;
    private ProgressBar houseListProgress;


    @Override
    public int getLayoutId() {
        return R.layout.activity_rentalhouse_main;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.title_rentalhouse_reservation);
    }


    /**
     * initViews must run first: the passenger spinner setup reads selection and the spinner view
     * it assigns, and the popup is anchored to the search field it looks up. The popup is created
     * before the watcher is added, because every text change dismisses it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setupPassengerSpinner();
        mapView = findViewById(R.id.houseMapMain);
        // The map view needs the activity's lifecycle calls forwarded to it, beginning with
        // onCreate here and continuing in onStart, onResume, onStop and onDestroy.
        mapView.onCreate(savedInstanceState);

        setupAutoCompletePopup();
        setupSearchTextWatcher();
        loadCountries();

    }

    @Override
    public void onDestroy() {
        // Cancelling by tag stops Volley from delivering pending responses, so none of their
        // listeners touch views of this destroyed activity. AUTOCOMPLETE matches the watcher's
        // cancel, and PRODUCT_DETAIL matches the progress tag in fetchHouseDetail.
        super.onDestroy();
        if (mapView != null)
            mapView.onDestroy();

        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("AUTOCOMPLETE");
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("PRODUCT_DETAIL");
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("GET_LIST_DATA");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null)
            mapView.onResume();
        Date checkinDate;
        Date checkoutDate;
        // Today is formatted and then parsed back, so it is compared at the same precision as the
        // stored date strings.
        String todayString = sessionManager.formatDate(new Date());
        // check-in validation
        if (StringUtils.isNullOrEmpty(selection.getCheckinDate())) {
            selection.setCheckinDate(todayString);
            checkinDate = new Date();
        } else {
            Date todayDate = sessionManager.parseDate(todayString);
            checkinDate = sessionManager.parseDate(selection.getCheckinDate());
            if (checkinDate.before(todayDate)) {
                selection.setCheckinDate(todayString);
                checkinDate = sessionManager.parseDate(todayString);
            } else if (selection.getCheckoutDate() != null) {
                checkoutDate = sessionManager.parseDate(selection.getCheckoutDate());
                if (checkoutDate.before(checkinDate)) {
                    if (!selection.getCheckoutDate().equals(todayString)) {
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(checkoutDate);
                        cal.add(Calendar.DATE, -1);
                        String checkinDateString = sessionManager.formatDate(cal.getTime());
                        selection.setCheckinDate(checkinDateString);
                        checkinDate = sessionManager.parseDate(checkinDateString);
                    }
                }
            }
        }
        checkinDateText.setText(dayFormat.format(checkinDate));
        String checkinMonth = monthFormat.format(checkinDate);
        String checkinWeekday = weekdayFormat.format(checkinDate);
        checkinMonthText.setText(checkinMonth);
        checkinDayText.setText(checkinWeekday);

        // check-out validation
        if (StringUtils.isNullOrEmpty(selection.getCheckoutDate())) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, 7);
            checkoutDate = cal.getTime();
            selection.setCheckoutDate(sessionManager.formatDate(checkoutDate));
        } else {
            checkoutDate = sessionManager.parseDate(selection.getCheckoutDate());
            if (checkoutDate.before(checkinDate) && isDateTooOld(checkinDate)) {
                if (!selection.getCheckoutDate().equals(todayString)) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(checkinDate);
                    cal.add(Calendar.DATE, 7);
                    String checkoutDateString = sessionManager.formatDate(cal.getTime());
                    selection.setCheckoutDate(checkoutDateString);
                    checkoutDate = sessionManager.parseDate(checkoutDateString);
                }
            }
        }
        checkoutDateText.setText(dayFormat.format(checkoutDate));
        String checkoutMonth = monthFormat.format(checkoutDate);
        String checkoutWeekday = weekdayFormat.format(checkoutDate);
        checkoutMonthText.setText(checkoutMonth);
        checkoutDayText.setText(checkoutWeekday);
        // night count
        int bookingNightCount = sessionManager.getDayDifference(selection.getCheckinDate(), selection.getCheckoutDate(), "dd/MM/yyyy");
        selection.setBookingNightCount(bookingNightCount);
        nightCountText.setText(bookingNightCount > 0 ? String.valueOf(bookingNightCount) : "");

    }


    @Override
    public void onStart() {
        super.onStart();
        if (mapView != null)
            mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapView != null)
            mapView.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the one startSearch uses for the result screen.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            isBackPressed = data.getBooleanExtra("isBackPressed", false);
        }
        // Reapplies the stored guest count and search text. Count n maps to spinner position n -
        // 1, the same mapping setupPassengerSpinner uses. The setText triggers the watcher, and
        // isBackPressed decides whether that change clears the picked id.
        passengerSpinner.setSelection(selection.getNumberOfPassenger() - 1);
        searchEditText.setText(selection.getUserSearch());
    }

    //region  onClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSearchHouse: {
                // A search starts only when a suggestion has been picked; validateSearch shows an
                // error otherwise.
                if (validateSearch()) {
                    startSearch();
                }
                break;
            }
            case R.id.ll_checkinDate:
            case R.id.ll_checkoutDate: {
                openCalendar();
                break;
            }
            case R.id.iv_deleteSearch: {
                // Clearing the text also fires the watcher, which dismisses the popup and hides
                // this button as well, unless isBackPressed is set.
                deleteSearchButton.setVisibility(View.GONE);
                selection.setAutoCompleteId("");
                searchEditText.setText("");
                autoCompletePopup.dismiss();
                break;
            }
            default: {
                break;
            }
        }
    }
    //end region

    //region back press
    @Override
    public void onBackPressed() {
        // A back press closes the open right-side drawer first and only navigates back when no
        // drawer is open.
        if (rightMenu != null && rightMenu.isDrawerOpen()) {
            rightMenu.closeDrawer();
        } else {
            NavigationHelper.navigateBack(this);
        }
    }

    //end region

    //region private methods
    private void initViews() {
        // Both selection models belong to the HouseManager singleton; this screen edits them in
        // place.
        selectionStore = HouseManager.getInstance();
        selection = selectionStore.getUserSelection();
        savedSelection = selectionStore.getNewInfoHouseSelection();
        // cleared until a suggestion is picked from the autocomplete list
        selection.setAutoCompleteId("");
        weekdayFormat = new SimpleDateFormat("EEEE", locale);
        monthFormat = new SimpleDateFormat("MMMM", locale);
        dayFormat = new SimpleDateFormat("dd", locale);
        houseListProgress = findViewById(R.id.pb_house_list);
        countrySpinner = findViewById(R.id.spinner_countries);
        findViewById(R.id.ll_mainView).setOnTouchListener(hideKeyboardListener);

        loadingProgress = findViewById(R.id.pb_loading);
        deleteSearchButton = findViewById(R.id.iv_deleteSearch);
        deleteSearchButton.setOnClickListener(this);
        searchEditText = findViewById(R.id.et_autocomplete_villa);

        checkinDateText = findViewById(R.id.tv_checkinDate);
        checkoutDateText = findViewById(R.id.tv_checkoutDate);
        checkinMonthText = findViewById(R.id.tv_checkinMonth);
        checkoutMonthText = findViewById(R.id.tv_checkoutMonth);
        checkinDayText = findViewById(R.id.tv_checkinDay);
        checkoutDayText = findViewById(R.id.tv_checkoutDay);
        nightCountText = findViewById(R.id.tv_nightCount);
        passengerSpinner = findViewById(R.id.spinnerPassengers);

        TextView houseTitle = findViewById(R.id.tv_title_house);
        houseTitle.setText(getString(R.string.Search_House).toLowerCase());
        // Writes an empty string under the key CI and false under the key FDS each time the screen
        // is created.
        putStringPreference("", "CI");
        putBooleanPreference(false, "FDS");
        findViewById(R.id.btnSearchHouse).setOnClickListener(this);
        findViewById(R.id.ll_checkinDate).setOnClickListener(this);
        findViewById(R.id.ll_checkoutDate).setOnClickListener(this);
    }


    /**
     * The autocomplete id is set only by picking a suggestion, and any text change clears it
     * again. So text typed without picking a suggestion fails here even if it matches a place
     * name.
     */
    private boolean validateSearch() {
        if (StringUtils.isNullOrEmpty(selection.getAutoCompleteId())) {
            showError(getResources().getString(R.string.error_house_choose_house_or_place));
            return false;
        }
        return true;
    }

    private String[] getAutoCompleteNames() {
        String[] items = new String[autoCompleteResults.size()];
        for (int i = 0; i < autoCompleteResults.size(); i++) {
            items[i] = autoCompleteResults.get(i).getName();
        }
        return items;
    }

    /**
     * Builds a new adapter from the current results on each call, then shows the popup.
     */
    private void showAutoCompleteList() {
        String[] items = getAutoCompleteNames();
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items);
        autoCompletePopup.setAdapter(arrayAdapter);
        autoCompletePopup.show();
    }

    private void setupAutoCompletePopup() {
        autoCompletePopup = new ListPopupWindow(this);
        autoCompletePopup.setAnchorView(searchEditText);
        autoCompletePopup.setModal(false);
        autoCompletePopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Order matters here. Setting the flag makes the watcher skip a request for this
                // text. The watcher still clears the id during setText, so the empty check that
                // follows then stores the picked id. After dismiss, isShowing() returns false,
                // which resets the flag.
                autoCompleteSelected = true;
                searchEditText.setText(autoCompleteResults.get(i).getName());
                if (StringUtils.isNullOrEmpty(selection.getAutoCompleteId()))
                    selection.setAutoCompleteId(autoCompleteResults.get(i).getId());
                autoCompletePopup.dismiss();
                autoCompleteSelected = autoCompletePopup.isShowing();
            }
        });
    }

    private void startSearch() {
        // The typed text is saved and the store's search state is reset before the copy. The copy
        // is made before launch, so the result screen sees both models up to date. Request code 1
        // ties the reply to onActivityResult.
        selection.setUserSearch(searchEditText.getText().toString());
        selectionStore.resetSearchState();
        sessionManager.onSearchStarted(getApplicationContext());
        copySelectionToSaved();
        startActivityForResult(new Intent(getApplicationContext(), RentalHouseSearchResultActivity.class), 1);
    }

    /**
     * Copies only these seven fields into the saved model. The autocomplete id, provider id, guid
     * and price stay only in the live selection.
     */
    private void copySelectionToSaved() {
        savedSelection.setCheckinDate(selection.getCheckinDate());
        savedSelection.setCheckoutDate(selection.getCheckoutDate());
        savedSelection.setBookingNightCount(selection.getBookingNightCount());
        savedSelection.setNumberOfPassenger(selection.getNumberOfPassenger());
        savedSelection.setSelectedHouseCity(selection.getSelectedHouseCity());
        savedSelection.setSelectedHouseName(selection.getSelectedHouseName());
        savedSelection.setUserSearch(selection.getUserSearch());
        selectionStore.setNewInfoHouseSelection(savedSelection);
    }

    /**
     * Passes the current dates as fromDate and toDate and reads no result here. onResume re-reads
     * and repairs the selection when this screen comes back.
     */
    private void openCalendar() {
        Intent calendarIntent = new Intent(this, CalendarMultipleActivity.class);
        calendarIntent.putExtra("fromDate", selection.getCheckinDate());
        calendarIntent.putExtra("toDate", selection.getCheckoutDate());
        startActivity(calendarIntent);
    }

    /**
     * Reuses the country list cached in AppSession when it is non-empty. Otherwise it fetches the
     * list, copies it into a new list, caches it, and builds the spinner.
     */
    private void loadCountries() {

        countries = AppSession.getInstance().getRentalHouseCountries();
        if (countries == null || countries.size() == 0) {
            houseListProgress.setVisibility(View.VISIBLE);
            BusPriceDetailRequest busPriceDetailRequest = new BusPriceDetailRequest(getApplicationContext());
            Response.Listener<RentalHouseCountriesResponse> countryResponseListener = new Response.Listener<RentalHouseCountriesResponse>() {
                @Override
                public void onResponse(RentalHouseCountriesResponse response) {
                    houseListProgress.setVisibility(View.GONE);
                    if (response != null) {
                        // The secure check is saved from any non-null response, even one that
                        // carries an error or no results.
                        AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                    }
                    if (response != null && response.getResult() != null && response.getResult().size() > 0) {
                        countries = new ArrayList<>(response.getResult());
                        AppSession.getInstance().setRentalHouseCountries(countries);
                        setupCountrySpinner();
                    } else if (response != null && response.getError() != null) {
                        showError(response.getError().getUserMessage());
                    } else {
                        showError(getResources().getString(R.string.warning_general_no_result));
                    }
                }
            };

            Response.ErrorListener countryResponseError = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    houseListProgress.setVisibility(View.GONE);
                    if (volleyError != null) {
                        showError(VolleyErrorMapper.getErrorMessage(volleyError, getApplicationContext()));
                    }
                }
            };
            busPriceDetailRequest.getRentalHouseCountries(countryResponseListener, countryResponseError);
        } else {
            setupCountrySpinner();
        }

    }

    /**
     * The query string is built as &countryId=…&currency=… and passed to the request. A non-empty
     * result replaces houses and leads to marker drawing once the map is ready.
     */
    private void loadHousesByCountry(int countryId) {
        houseListProgress.setVisibility(View.VISIBLE);
        BusPriceDetailRequest busPriceDetailRequest = new BusPriceDetailRequest(getApplicationContext());
        String params = "&countryId=" + countryId;
        params += "&currency=" + getCurrency();
        Response.Listener<RentalHouseByCountryResponse> countryResponseListener = new Response.Listener<RentalHouseByCountryResponse>() {
            @Override
            public void onResponse(RentalHouseByCountryResponse response) {
                houseListProgress.setVisibility(View.GONE);
                if (response != null) {
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                }
                if (response != null && response.getResult() != null && response.getResult().size() > 0) {
                    houses = response.getResult();
                    setupMapCallback();
                } else if (response != null && response.getError() != null) {
                    showError(response.getError().getUserMessage());
                } else {
                    showError(getResources().getString(R.string.warning_general_no_result));
                }
            }
        };

        Response.ErrorListener countryResponseError = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                houseListProgress.setVisibility(View.GONE);
                if (volleyError != null) {
                    showError(VolleyErrorMapper.getErrorMessage(volleyError, getApplicationContext()));
                }
            }
        };
        busPriceDetailRequest.getRentalHousesByCountry(params, countryResponseListener, countryResponseError);
    }

    private void setupCountrySpinner() {
        // The default selection is the last country whose code is TR, or position 0 when none
        // matches. For codes [DE, TR, GR] the spinner starts at position 1.
        int turkeyId = 0;
        // This local array shadows the field, which is why the field is reached through
        // this.countries.
        String countries[] = new String[this.countries.size()];
        for (int i = 0; i < this.countries.size(); i++) {
            countries[i] = this.countries.get(i).getCountryName();
            if (this.countries.get(i).getCode().equals("TR")) {
                turkeyId = i;
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_country_item, countries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpinner.setAdapter(adapter);
        countrySpinner.setSelection(turkeyId);
        // The spinner reports its initial selection to this listener once it is laid out, and that
        // starts the first house load.
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                // The map is cleared before loading so the previous country's markers disappear.
                // Each later load builds a new cluster manager.
                if (googleMap != null) {
                    googleMap.clear();
                }
                loadHousesByCountry(RentalHouseMainActivity.this.countries.get(i).getCountryId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Offers 16 entries, for 1 to 16 guests. Position p means p + 1 guests, so a stored count of 3
     * selects position 2, and a count of 0 or less selects the first entry.
     */
    private void setupPassengerSpinner() {
        List<String> passengersList = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            passengersList.add(String.format("%s %s", String.valueOf(i + 1), getString(R.string.title_general_guest)));
        }
        int selectedPassengerCount = selection.getNumberOfPassenger();
        ArrayAdapter<String> passengersAdapter = new ArrayAdapter<>(RentalHouseMainActivity.this, R.layout.spinner_class_item, passengersList);
        passengersAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        passengerSpinner.setAdapter(passengersAdapter);
        passengerSpinner.setSelection(selectedPassengerCount > 0 ? selectedPassengerCount - 1 : 0);
        passengerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                selection.setNumberOfPassenger(position + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }


    private void setupSearchTextWatcher() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change advances the sequence and closes the popup. This makes any pending
                // autocomplete response stale and hides suggestions for the old text.
                autoCompleteSequence++;
                autoCompletePopup.dismiss();
                if (!isBackPressed) {
                    selection.setAutoCompleteId("");
                    if (s.length() > 0) {
                        deleteSearchButton.setVisibility(View.VISIBLE);
                    } else {
                        deleteSearchButton.setVisibility(View.GONE);
                    }
                    // A request needs at least three characters, and none is made when the change
                    // came from picking a suggestion. Older requests are cancelled first, and the
                    // query is trimmed. The else branch also resets the flag for short text.
                    if (!autoCompleteSelected && s.length() >= 3) {
                        autoCompleteResults.clear();
                        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("AUTOCOMPLETE");
                        searchAutoComplete(s.toString().trim());
                    } else {
                        autoCompleteSelected = false;
                    }
                }
                isBackPressed = false;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Called after every successful house load. The callback stores the map for later use by the
     * country spinner and draws markers from the current houses list.
     */
    private void setupMapCallback() {

        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                RentalHouseMainActivity.this.googleMap = googleMap;
                addHouseMarkers();
            }
        });
    }

    private void addHouseMarkers() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // A new cluster manager is made on each call. It is registered as the map's camera-idle,
        // marker-click and info-window-click listener, replacing the one from the previous load.
        final ClusterManager<ClusterItemHouseMain> clusterManager = new ClusterManager<>(this, googleMap);
        clusterManager.clearItems();
        googleMap.setOnCameraIdleListener(clusterManager);
        googleMap.setOnMarkerClickListener(clusterManager);
        googleMap.setOnInfoWindowClickListener(clusterManager);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        clusterManager.setRenderer(new HouseClusterRenderer<ClusterItemHouseMain>(this, googleMap, clusterManager));
        List<LatLng> latLngList = new ArrayList<>();
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setMaximumFractionDigits(6);
        boolean displayCameraBound = false;
        // add house markers
        for (int i = 0; i < houses.size(); i++) {
            RentalHouseByCountryModel house = houses.get(i);
            // Houses with a latitude or longitude of exactly zero get no marker and are not
            // included in the camera bounds.
            if (house.getLatitude() != 0 && house.getLongitude() != 0) {
                LatLng latLng = new LatLng(house.getLatitude(), house.getLongitude());
                builder.include(latLng);
                // A position already on the map is moved by random noise of less than 1/3000
                // degree in each axis, then rounded to six decimal places through the US number
                // format. For example, a second house at (41.0, 29.0) might land at (41.000123,
                // 28.999871). The bounds keep the original point.
                if (latLngList.contains(latLng)) {
                    // Add some noise
                    double lat = latLng.latitude + (Math.random() - 0.5) / 1500;
                    double lng = latLng.longitude + (Math.random() - 0.5) / 1500;
                    try {
                        latLng = new LatLng(Double.parseDouble(numberFormat.format(lat).replaceAll(",", ".")), Double.parseDouble(numberFormat.format(lng).replaceAll(",", ".")));
                    } catch (NumberFormatException ex) {
                        Crashlytics.logException(ex);
                    }
                }
                latLngList.add(latLng);
                // The cast drops the fractional part, so a price of 1499.9 shows as 1499 followed
                // by the currency symbol.
                String priceText = (int) house.getPrice() + " " + StringTitleUtils.getCurrencySymbol(house.getCurrency());
                // The item keeps i, its position in houses, so an info-window click can find the
                // same house again.
                clusterManager.addItem(new ClusterItemHouseMain(i, latLng.latitude, latLng.longitude, house.getName(), house.getDistrictName() + ", " + house.getCityName(), house.getImageUrl(), priceText, house.isAskSell()));
                displayCameraBound = true;
            }
        }
        // When at least one marker was added, the camera is centred on the bounds' centre at a
        // fixed zoom of 5 rather than fitted to the bounds. The info-window adapter is set in the
        // same callback.
        if (displayCameraBound) {
            final LatLngBounds bounds = builder.build();
            googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 5f));
                    MapInfoWindowAdapter infoWindowAdapter = new MapInfoWindowAdapter(RentalHouseMainActivity.this, false);
                    googleMap.setInfoWindowAdapter(infoWindowAdapter);
                }
            });
        }
        clusterManager.setOnClusterItemInfoWindowClickListener(new ClusterManager.OnClusterItemInfoWindowClickListener<ClusterItemHouseMain>() {
            @Override
            public void onClusterItemInfoWindowClick(ClusterItemHouseMain houseItem) {
                fetchHouseDetail(houseItem.getIndex());
            }
        });


        clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<ClusterItemHouseMain>() {
            @Override
            public boolean onClusterClick(Cluster<ClusterItemHouseMain> cluster) {
                // Zooms in by one whole level over 300 ms, centred on the cluster; a zoom of 6.4
                // becomes 7. Returning true stops the default cluster click handling.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(cluster.getPosition(), (float) Math.floor(googleMap.getCameraPosition().zoom + 1)), 300, null);
                return true;
            }
        });
    }

    /**
     * The provider id is stored on the selection first and then read back into the request body.
     * If building the JSON fails, params stays empty and the request is still sent. The progress
     * tag matches the one cancelled in onDestroy.
     */
    private void fetchHouseDetail(int index) {
        String params = "";
        showCancellableProgress("PRODUCT_DETAIL", false);
        RentalHouseByCountryModel house = houses.get(index);
        selection.setProviderId(house.getProviderId());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("houseId", house.getId());
            jsonObject.put("providerId", selection.getProviderId());
            jsonObject.put("startDate", selection.getCheckinDate());
            jsonObject.put("endDate", selection.getCheckoutDate());
            jsonObject.put("currency", getCurrency());
            jsonObject.put("autocompleteId", house.getAutoCompleteId());
            jsonObject.put("pax", selection.getNumberOfPassenger());
            jsonObject.put("lang", preferences.getString("language", ""));
            // The whole JSON object is URL-encoded and sent as a single params field.
            params = "params=" + StringUtils.encodeUrl(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        BusPriceDetailRequest request = new BusPriceDetailRequest(getApplicationContext());
        Response.Listener<HouseDetailResponseModel.Response> responseListener = new Response.Listener<HouseDetailResponseModel.Response>() {
            @Override
            public void onResponse(HouseDetailResponseModel.Response response) {
                dismissProgress();
                if (response != null) {
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                }

                // A result is cached in AppSession before the detail screen opens. Otherwise the
                // user sees the server's message, or a generic no-result alert when there is none.
                if (response != null && response.getResult() != null) {
                    AppSession.getInstance().setHouseDetail(response.getResult());
                    openHouseDetailActivity(response.getResult());
                } else if (response != null && response.getError() != null && response.getError().getUserMessage() != null) {
                    showAlert(response.getError().getUserMessage(), false);
                } else {
                    showAlert(getResources().getString(R.string.warning_general_no_result), false);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissProgress();
                if (volleyError != null) {
                    showAlert(VolleyErrorMapper.getErrorMessage(volleyError, getApplicationContext()), false);
                }
            }
        };
        request.getRentalHouseDetail(params, responseListener, errorListener);
    }

    /**
     * Fills the selection from the detail response before launching. The location reads district /
     * city; with no city it is the district followed by a slash, and with no district it is the
     * city alone.
     */
    private void openHouseDetailActivity(HouseDetailResponseModel detailModel) {
        sessionManager.onSearchStarted(getApplicationContext());
        selection.setGuid(detailModel.getGuid());
        selection.setTotalPrice(detailModel.getPrice());
        selection.setCurrency(detailModel.getCurrency());
        selection.setSelectedHouseName(detailModel.getHouseName());
        String location = "";
        if (detailModel.getDistrict() != null) {
            location = detailModel.getDistrict() + " / ";
        }
        if (detailModel.getCity() != null) {
            location += detailModel.getCity();
        }
        selection.setSelectedHouseCity(location);
        Intent intent = new Intent(getApplicationContext(), RentalHouseDetailActivity.class);
        intent.putExtra("houseId", detailModel.getHouseId());
        intent.putExtra("housePriceKey", "");
        // The launch sends the house id with an empty price key and a provider id of 0. The real
        // provider id was already stored on the selection in fetchHouseDetail.
        intent.putExtra("providerId", 0);
        startActivity(intent);
    }

    private void searchAutoComplete(String search) {
        loadingProgress.setVisibility(View.VISIBLE);
        // The sequence is captured at send time so the listener can detect a text change that
        // happened while the request was pending.
        final int requestSequence = autoCompleteSequence;
        String params = "query=" + StringUtils.encodeUrl(search);

        BusPriceDetailRequest request = new BusPriceDetailRequest(getApplicationContext());
        Response.Listener<HouseAutoCompleteResponse> responseListener = new Response.Listener<HouseAutoCompleteResponse>() {
            @Override
            public void onResponse(HouseAutoCompleteResponse response) {
                loadingProgress.setVisibility(View.GONE);
                if (response != null) {
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                }
                // A response fills the list only when it has results and the text has not changed
                // since the request. Any other outcome closes the popup rather than leaving stale suggestions.
                if (response != null && response.getResult() != null && response.getResult().size() > 0 && requestSequence == autoCompleteSequence) {
                    autoCompleteResults = response.getResult();
                    showAutoCompleteList();
                } else {
                    autoCompletePopup.dismiss();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loadingProgress.setVisibility(View.GONE);
                autoCompletePopup.dismiss();
                String errorMsg;
                if (volleyError != null) {
                    errorMsg = VolleyErrorMapper.getErrorMessage(volleyError, getApplicationContext());
                } else {
                    errorMsg = getString(R.string.warning_general_no_result);
                }
                // The error is shown only while the activity is not finishing; the popup and
                // spinner are hidden in either case.
                if (!RentalHouseMainActivity.this.isFinishing()) {
                    showError(errorMsg);
                }
            }
        };
        request.getHouseAutoComplete(params, responseListener, errorListener);
    }

    /**
     * Returns true when the date falls before now plus one year minus seven days. Almost any
     * check-in in roughly the next 358 days gives true, and only later dates give false.
     */
    private boolean isDateTooOld(Date checkinDate) {
        Calendar pastCal = Calendar.getInstance();
        pastCal.add(Calendar.YEAR, 1);
        pastCal.add(Calendar.DATE, -7);
        return checkinDate.before(pastCal.getTime());
    }

    /**
     * Shows single houses as price-label icons and groups them into a cluster only when there are
     * more than five.
     */
    public class HouseClusterRenderer<T extends ClusterItem> extends DefaultClusterRenderer<ClusterItemHouseMain> {

        IconGenerator iconGenerator;

        public HouseClusterRenderer(Context context, GoogleMap map, ClusterManager<ClusterItemHouseMain> clusterManager) {
            super(context, map, clusterManager);
            // One icon generator is reused for every item marker; its color is reset before each
            // icon is drawn.
            iconGenerator = new IconGenerator(getApplicationContext());
            iconGenerator.setTextAppearance(R.style.TextViewWhiteBoldNormalSize);
        }

        @Override
        public int getColor(int clusterSize) {
            // Every cluster uses the same color whatever its size.
            return Color.parseColor("#3984D2");
        }

        @Override
        public boolean shouldRenderAsCluster(Cluster<ClusterItemHouseMain> cluster) {
            return cluster.getSize() > 5;
        }

        @Override
        public void onClusterItemRendered(final ClusterItemHouseMain item, Marker marker) {

            // house images
            marker.setTag(item.getImageName() != null ? item.getImageName() : "");

            super.onClusterItemRendered(item, marker);
        }

        @Override
        public void onBeforeClusterItemRendered(ClusterItemHouseMain item, MarkerOptions markerOptions) {

            // Houses with the ask-sell flag get a yellow marker and the others get the orange
            // header color. The icon shows the price text prepared in addHouseMarkers.
            int markerColor = item.isAskSell() ? R.color.md_yellow_700 : R.color.orange_header;
            iconGenerator.setColor(ContextCompat.getColor(getApplicationContext(), markerColor));
            String priceLabel = item.getPrice();
            Bitmap iconBitmap = iconGenerator.makeIcon(priceLabel);
            // Set the marker's icon to the icon Bitmap
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconBitmap));
        }
    }


    //end region
}
