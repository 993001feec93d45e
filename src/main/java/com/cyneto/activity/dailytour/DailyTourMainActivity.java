/*
 * Runs the daily tour search screen: the user either types a tour name, picks a country, city,
 * date range and passengers, or asks for tours near the device. The choices collect in a
 * DailyTourUserSelectionModel that is kept in a shared selection manager and saved as a preference
 * under "DTUS", then handed to DailyTourSearchActivity through launchSearch. Typed text drives a
 * debounced autocomplete request whose results replace the main scroll view with a list. Near-by
 * search first runs a permission check, then a Google Play services connection, a location
 * settings check and a single fused location fix before searching. Recommended tours load once in
 * onCreate into a horizontal RecyclerView whose cards start a search directly.
 */
package com.cyneto.activity.dailytour;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.listener.RecyclerItemClickListener;
import app.core.managers.AppSession;
import app.core.managers.DailyTourSelectionManager;
import app.core.managers.NavigationHelper;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;
import app.core.network.requests.CitiesRequest;
import app.core.storage.keys.StorageKeys;
import app.core.helper.LocationAddressResolver;
import app.common.util.PermissionUtils;

import com.cyneto.R;
import com.cyneto.activity.calendar.CalendarActivity;
import com.cyneto.activity.countries.CountriesActivity;
import com.cyneto.activity.transfer.DialogTransferPassengersSelect;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.flight.PassengerSelectModel;
import com.cyneto.models.general.AddressModel;
import com.cyneto.models.tour.DailyTourUserSelectionModel;
import com.cyneto.service.models.getCitiesByCountry.CitiesModel;
import com.cyneto.service.models.getCountries.CountryModel;
import com.cyneto.service.models.tourAutoComplete.TourAutoCompleteResponse;
import com.cyneto.service.models.tourAutoComplete.TourModel;
import com.cyneto.service.models.tourRecomended.RecomendedTourModel;
import com.cyneto.service.models.tourRecomended.RecomendedToursResponse;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Also acts as the GoogleApiClient connection callback: onConnected is where the location request
 * is built and the settings check starts.
 */
public class DailyTourMainActivity extends BaseActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks {

    public ScrollView mainScrollView;
    public LinearLayout autoCompleteView, mainSearchView, detailSearchView;
    public FrameLayout tourSearchFrame;
     public TextView countryText, cityText,startDateText,checkinMonthText,checkinDayText
            ,endDateText,checkoutMonthText,checkoutDayText,passengersCountText;
    /**
     * Working copy of the search; it is replaced by the stored or shared selection in
     * loadSavedSelection and onResume, so other code must read this field rather than keep a
     * reference to an older instance.
     */
    public DailyTourUserSelectionModel userSelection = new DailyTourUserSelectionModel();
    public DailyTourSelectionManager selectionStore = DailyTourSelectionManager.getInstance();
    public List<CitiesModel> cities;
    public ArrayList<String> cityNames;

    /**
     * Zero means nothing is selected; validateSearchInput relies on countryId == 0 to require a
     * country when no tour text is typed.
     */
    public int countryId,cityId;
    public Animation slideUpAnimation, slideDownAnimation;
    /**
     * True while the detail panel (country, city, dates) is shown; the search button then ignores
     * any tour picked from autocomplete.
     */
    public boolean detailSearchVisible = false;
    public RecyclerView recommendedRecycler;
    public ListView autoCompleteList;
    public EditText autoCompleteInput;
    public ImageView deleteButton;
    public String tourKey, tourName;
    /**
     * Replaced wholesale by each autocomplete response and read live by AutoCompleteAdapter, so
     * the adapter always shows the latest list.
     */
    public  List<TourModel> autoCompleteTours = new ArrayList<>();
    public ProgressBar loadingBar, cityLoadingBar, recommendedLoadingBar;
   /**
    * Each qualifying keystroke raises responseSequence in the text watcher and requestSequence in
    * fetchAutoCompleteTours, and a response is shown only while the two are equal.
    */
   public int responseSequence = 0,requestSequence = 0;
    public SimpleDateFormat dayNameFormat, monthNameFormat, dayNumberFormat;
    public ImageLoader imageLoader;
    /**
     * Set just before the text field is filled from a picked tour, so the resulting text change
     * does not start a new autocomplete search; the watcher resets it on that change.
     */
    public boolean skipNextAutoComplete = false;

    //region GPS Variables
    public FusedLocationProviderClient mFusedLocationClient;
    /**
     * Built in onConnected and used by requestLocationUpdates, so it is null until the Google API
     * client has connected.
     */
    public LocationRequest mLocationRequest;
    public LocationCallback mLocationCallback;
    public ProgressDialog mProgressDialog;
    //endregion



    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_tour_main;
    }

    /**
     * İlk init işlemlerini yapan metot
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void bindViews(){

        // Day name, month name and two-digit day number are shown separately in the start and end
        // date boxes, all in the activity's locale.
        dayNameFormat = new SimpleDateFormat("EEEE", locale);
        monthNameFormat = new SimpleDateFormat("MMMM", locale);
        dayNumberFormat = new SimpleDateFormat("dd", locale);

        imageLoader = RequestQueueManager.getInstance(this.getApplicationContext()).getImageLoader();
            deleteButton = findViewById(R.id.iv_deleteTour);
            deleteButton.setOnClickListener(this);
            loadingBar = findViewById(R.id.pb_loading);
            cityLoadingBar = findViewById(R.id.pb_loadingCity);
            autoCompleteInput = findViewById(R.id.et_autocomplete_tour);
            autoCompleteList = findViewById(R.id.lv_autoComplete);
            autoCompleteList.setOnTouchListener(hideKeyboardListener);
            recommendedRecycler = findViewById(R.id.horizontal_recycler_view);
            recommendedLoadingBar = findViewById(R.id.pb_recommendedTours);

            findViewById(R.id.ll_countryView).setOnClickListener(this);
            findViewById(R.id.ll_cityView).setOnClickListener(this);
            findViewById(R.id.btn_searchTour).setOnClickListener(this);
            findViewById(R.id.tv_nearTours).setOnClickListener(this);
            findViewById(R.id.ll_startDate).setOnClickListener(this);
            findViewById(R.id.ll_endDate).setOnClickListener(this);
            findViewById(R.id.ll_passangersView).setOnClickListener(this);
            findViewById(R.id.btn_close).setOnClickListener(this);
            findViewById(R.id.tv_searchDetailPlus).setOnClickListener(this);
            findViewById(R.id.tv_searchDetailMinus).setOnClickListener(this);

            slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slidedown);
            slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup);

            mainScrollView = findViewById(R.id.sv_mainView);
            mainScrollView.setOnTouchListener(hideKeyboardListener);

            tourSearchFrame = findViewById(R.id.fl_tour_search);
            autoCompleteView = findViewById(R.id.ll_autoCompleteView);
            mainSearchView = findViewById(R.id.ll_mainSearchView);
            detailSearchView = findViewById(R.id.ll_detailSearchView);
            startDateText = findViewById(R.id.tv_lblStartDate);
            checkinMonthText = findViewById(R.id.tv_lblCheckinMonth);
            checkinDayText = findViewById(R.id.tv_lblCheckinDay);
            endDateText = findViewById(R.id.tv_lblEndDate);
            checkoutMonthText = findViewById(R.id.tv_lblCheckoutMonth);
            checkoutDayText = findViewById(R.id.tv_lblCheckoutDay);
            passengersCountText = findViewById(R.id.tv_passengersCount);
            countryText= findViewById(R.id.tv_country);
            cityText = findViewById(R.id.tv_city);

    }

    /**
     * Daha önce kaydedilmiş bir tur araması varsa onu yükler
     */
    public final void loadSavedSelection(){
        DailyTourUserSelectionModel selection = (DailyTourUserSelectionModel)getObjectPreference(StorageKeys.DAILY_TOUR_SELECTION, "DTUS");
        if(selection != null){
            userSelection = selection;
            selectionStore.setSelection(selection);
        }
    }

    /**
     * Yakındaki Turlara Tıklayınca
     */
    public final void searchNearTours(){
        // Only when neither fine nor coarse location is granted does the permission flow run;
        // either one being granted goes straight to the location branch.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            // When the system says a rationale is due, the permission is requested again right
            // away with request code 3, the code onRequestPermissionsResult checks.
            if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)){
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION}, 3);
            }else{
                // The first request is tracked through PermissionUtils so that a later denial
                // without rationale is treated as permanent and sends the user to the app settings
                // page instead.
                if(PermissionUtils.isFirstTimeAsking(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    PermissionUtils.setFirstTimeAsking(this, Manifest.permission.ACCESS_FINE_LOCATION, false);
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 3);
                }else {
                    showLocationPermissionDialog(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The settings page is opened for this package; its result comes back
                            // with request code 3.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", DailyTourMainActivity.this.getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, 3);
                        }
                    });
                }
            }
        }else {
            // A known location from NavigationHelper skips the whole location service setup and
            // searches at once after validation.
            if (!NavigationHelper.getInstance().hasLocation()) {
                initLocationServices();
            } else {
                if (validateSearchInput()) {
                    searchNearbyTours();
                }
            }
        }
    }

    /**
     * Konum servislerine bağlanır; konum geldiğinde yakındaki turları arar
     */
    public final void initLocationServices(){

        // The callback below must exist before requestLocationUpdates runs, which happens only
        // after onConnected and a passing settings check.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(DailyTourMainActivity.this);
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addConnectionCallbacks(this);
        builder.addApi(LocationServices.API);
        builder.build().connect();
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // The first fix ends the flow: the wait dialog closes and updates are removed, so
                // only one location is taken per request.
                mProgressDialog.dismiss();
                mFusedLocationClient.removeLocationUpdates(mLocationCallback);
                handleLocation(locationResult.getLastLocation());
                searchNearbyTours();
            }
        };

    }

    /**
     * Aramada kullanılan yer bilgisini (şehir, ülke) döndürür
     */
    public final String getLocationLabel(){
        // Builds "city, country" when a city is shown, for example "Rome" and "Italy" give "Rome,
        // Italy"; with no city it is just the country text.
        String label = "";
        if(!cityText.getText().toString().equals(""))
            label += cityText.getText().toString()+", ";
        label += countryText.getText().toString();

        return label;
    }

    /**
     * Kullanıcı tur ismi yazmaya başladığında çalışır
     */
    public final void setupAutoCompleteWatcher() {
        autoCompleteInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int after) {
                // The clear button follows the text, even while a tour pick is filling the field.
                deleteButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if(!skipNextAutoComplete) {
                    // Searching starts at three characters; shorter text cancels pending requests
                    // and forgets any picked tour, so the search button falls back to a city or
                    // country search.
                    if (s.length() >= 3)  {
                        // Raised together with requestSequence in fetchAutoCompleteTours; a
                        // response is shown only while both match.
                        responseSequence++;
                        // The old list is hidden and emptied before the new request so stale
                        // entries are not shown while loading.
                        autoCompleteList.setVisibility(View.INVISIBLE);
                        autoCompleteTours.clear();
                        // Pending autocomplete requests tagged "AUTOCOMPLETE" are cancelled before
                        // the new one is queued.
                        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("AUTOCOMPLETE");
                        fetchAutoCompleteTours(s.toString().trim());

                    }else {
                        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("AUTOCOMPLETE");
                        loadingBar.setVisibility(View.GONE);
                        tourKey = "";
                        tourName = "";
                    }
                }else {
                    // The skipped change was the one caused by selectTour; the flag is consumed so
                    // the next typed change searches normally.
                    skipNextAutoComplete = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Kullanıcı ülke bildiği için otomatik ülke seçimi yapılmaktadır
     */
    public final void prefillCountry() {
        // A saved selection's country wins over the device address; its key is stored as a string
        // and parsed back to the numeric id.
        if(!StringUtils.isNullOrEmpty(userSelection.getCountryKey())){
            countryId = Integer.parseInt(userSelection.getCountryKey());
            countryText.setText(userSelection.getSelectedCountryName());
            fetchCitiesForCountry(countryId);
        }else {
            List<CountryModel> list = AppSession.getInstance().getCountries();
            AddressModel address = NavigationHelper.getInstance().getAddress();
            // Matches the address country code against the session's country list; the first
            // country with an equal code is chosen and its cities are fetched.
            if(address != null && !StringUtils.isNullOrEmpty(address.getCountryCode()) && list != null && list.size() > 0) {
                for (CountryModel country : list) {
                    if (country.getCode().equals(address.getCountryCode())) {
                        countryId = country.getCountryId();
                        countryText.setText(country.getCountry());
                        fetchCitiesForCountry(countryId);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Son seçilen başlangıç tarihi geçmişte kalmışsa günümüz tarihine göre ayarlar
     * Seçilen tarihlerde sorun yoksa ekranda yansıtır ve user selection'a kaydeder
     */
    public final void updateDates() {
        Date startDate = null;
        if (!StringUtils.isNullOrEmpty(userSelection.getStartDate())) {
            // Today is formatted and parsed back so it carries the same precision as stored dates,
            // which lets before() compare days rather than times.
            Date today = sessionManager.parseDate(sessionManager.formatDate(new Date()));
            startDate = sessionManager.parseDate(userSelection.getStartDate());
            // A start date in the past is moved to today, and the end date is checked against
            // today. When no start date is saved, today is used.
            if (startDate.before(today)) {
                startDate = today;
                applyStartDate(today);
            } else {
                applyStartDate(startDate);
            }
        }else {
            // Without a saved start date the start shows today, and startDate stays null so the
            // end date check below is skipped.
            applyStartDate(new Date());
        }

        if (!StringUtils.isNullOrEmpty(userSelection.getEndDate())) {
            Date endDate = sessionManager.parseDate(userSelection.getEndDate());
            // The end date is reset only when it falls before the start and the start is still
            // before the cutoff in isBeforeMinStartDate; for a start 10 days ahead and an end 5
            // days ahead, the end becomes start plus 30 days.
            if ((startDate != null && endDate.before(startDate)) && isBeforeMinStartDate(startDate)) {
                applyDefaultEndDate(startDate);
            }else {
                // Otherwise the saved end date is shown as is, without being written back to the
                // selection.
                endDateText.setText(dayNumberFormat.format(endDate));
                checkoutMonthText.setText(monthNameFormat.format(endDate));
                checkoutDayText.setText(dayNameFormat.format(endDate));
            }
        }else {
            // With no saved end date the default is today plus 30 days, counted from today rather
            // than from the start date.
            applyDefaultEndDate(new Date());
        }
    }

    /**
     * Konum izni için uyarı gösterir; onaylanırsa verilen listener çalışır
     */
    public final void showLocationPermissionDialog(DialogInterface.OnClickListener listener){
        // Skipped while the activity is finishing, since showing a dialog then cannot attach to a
        // live window.
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.warning_permission_location));
            builder.setPositiveButton(getString(R.string.action_title_ok), listener);
            builder.setNegativeButton(getString(R.string.action_title_cancel), null);
            builder.create().show();
        }
    }


    @SuppressLint("MissingPermission")
    public final void requestLocationUpdates(){
        // The dialog is cancelable, and cancelling it removes the location updates, so the user
        // can stop waiting for a fix.
        showProgressDialog();
        // Updates are delivered on the calling thread's looper; this is called from the settings
        // success listener or onActivityResult, both on the main thread.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest,mLocationCallback, Looper.myLooper());
    }

    public final boolean validateSearchInput(){

        // Both dates are taken from the selection strings, which updateDates fills in onResume
        // before any search can be pressed.
        Date startDate = sessionManager.parseDate(userSelection.getStartDate());
        Date endDate = sessionManager.parseDate(userSelection.getEndDate());

        // A range ending before it starts, or starting and ending on the same day, is rejected
        // with the date error.
        if(endDate.before(startDate) || userSelection.getStartDate().equals(userSelection.getEndDate())){
            showError(getResources().getString(R.string.error_hotel_choose_an_earlier_date_from_checkout_date));
            return false;
        }
        else if(StringUtils.isNullOrEmpty(getTrimmedText(autoCompleteInput)) && countryId == 0){
            // With no tour text typed and no country chosen there is nothing to search by, so the
            // user is asked to pick a country.
            showAlert(getString(R.string.warning_select_country), false);
           return false;
        }else
            return true;

    }

    public final void searchNearbyTours(){
        // Near-by searches send no tour key and no dates; the city and country ids go as strings,
        // so an unselected one is sent as "0".
        launchSearch(true,"",String.valueOf(cityId),cityText.getText().toString(),
                String.valueOf(countryId),countryText.getText().toString(),
                "","",getLocationLabel());
    }

    public final void selectCityFromAddress() {
        // Refills cityNames from the session's city list in the same order as cities, so a picker
        // index maps to the same CitiesModel.
        AddressModel address = NavigationHelper.getInstance().getAddress();

        cities = AppSession.getInstance().getCities();
        if(cities != null && cities.size() > 0) {
            cityNames = new ArrayList<>();
            for (CitiesModel city : cities) {
                cityNames.add(city.getCityName());
                // Names are compared case-insensitively with the address city; the loop does not
                // stop, so if several names match, the last one is selected.
                if (address != null && !StringUtils.isNullOrEmpty(address.getCityName()) && address.getCityName().equalsIgnoreCase(city.getCityName())) {
                    cityId = city.getCityId();
                    cityText.setText(city.getCityName());
                }
            }
        }
    }

    public final void initDefaultPassengers() {
        // Only an empty or missing list is filled, so passengers loaded from a saved selection are
        // kept.
        if(userSelection.getSelectedPassengersList() == null || userSelection.getSelectedPassengersList().size() == 0) {
            List<PassengerSelectModel> list = new ArrayList<>();
            // Default party is one adult, no children and no infants; the age labels become
            // "(12+)", "(2-11)" and "(0-2)".
            PassengerSelectModel adult = createPassengerOption(getString(R.string.title_general_adult),String.format("(%s+)", String.valueOf(12)),1);
            list.add(adult);
            PassengerSelectModel child = createPassengerOption(getString(R.string.title_general_child),String.format("(%s-%s)", String.valueOf(2), String.valueOf(11)),0);
            list.add(child);
            PassengerSelectModel infant = createPassengerOption(getString(R.string.title_general_infant),String.format("(%s-%s)", String.valueOf(0), String.valueOf(2)),0);
            list.add(infant);
            userSelection.setSelectedPassengersList(list);
            selectionStore.setSelection(userSelection);
            // Stored and saved at once so onResume, which reads from the shared store, finds a
            // passenger list.
            putObjectPreference(userSelection, "DTUS");
        }
    }

    public final void updatePassengersText(){

        StringBuilder builder = new StringBuilder();
        // Builds text such as "1 Adult, 2 Child, " from entries with a count above zero.
        for(PassengerSelectModel item : userSelection.getSelectedPassengersList() ){
            if(item.getSelectedCount() > 0 ){
                builder.append(String.format("%s %s, ", String.valueOf(item.getSelectedCount()), item.getTitle()));
            }
        }
        // Removes the trailing ", " from the example above to give "1 Adult, 2 Child"; with no
        // counts the text stays empty.
        if(builder.length()>2){
            builder = new StringBuilder(builder.substring(0,builder.length()-2));
        }
        passengersCountText.setText(builder.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The local field is replaced by the shared store's selection, so changes held there are
        // picked up each time the screen returns to the front.
        userSelection = selectionStore.getSelection();
        updateDates();
        updatePassengersText();
        // Saving here keeps the stored copy in step with any start or end date that updateDates
        // just corrected.
        putObjectPreference(userSelection, "DTUS");
    }
    @Override
    public void onBackPressed() {
    // An open right-side menu is closed first; back navigation happens only when none is showing.
    if(rightMenu != null && rightMenu.isDrawerOpen()){
        // Closing the drawer consumes the back press; the screen stays open.
        rightMenu.closeDrawer();
    }else {
        NavigationHelper.navigateBack(this);
    }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the country picker and 4 is the location settings resolution started
        // in onConnected.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == 1){
                String country = data.getStringExtra("country");
                int selCountryId = data.getIntExtra("id",0);
                // Picking the same country again keeps the current city; a new country clears the
                // city and loads that country's cities.
                if(countryId != selCountryId) {
                    fetchCitiesForCountry(selCountryId);
                    cityText.setText("");
                    countryText.setText(country);
                    countryId = selCountryId;
                    cityId = 0;
                }
            }else if(requestCode == 4){
                // The user accepted the settings change, so the location fix that the settings
                // check blocked is now requested.
                requestLocationUpdates();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog and location updates are released so no callback runs against a destroyed
        // activity.
        if(mProgressDialog != null)
            mProgressDialog.dismiss();

        if(mFusedLocationClient != null){
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        // Both request tags used by this screen are cancelled, so late responses are not delivered
        // to it.
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("GET_RECOMENDED_TOURS");
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("AUTOCOMPLETE");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 3 matches the permission request in searchNearTours; on grant the flow goes
        // straight to location services without validating the search.
        if(requestCode == 3 && PermissionUtils.isGranted(grantResults))
            initLocationServices();
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.Search_DailyTour);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound first, since every later step writes to them; the saved selection
        // must load before prefillCountry and initDefaultPassengers read it.
        bindViews();
        loadSavedSelection();
        setupAutoCompleteWatcher();
        prefillCountry();
        loadRecommendedTours();
        initDefaultPassengers();

        // The keyboard stays hidden on entry even though the autocomplete field can take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    //region Helpers
    public final PassengerSelectModel createPassengerOption(String title, String ages, int count){
        PassengerSelectModel model = new PassengerSelectModel();
        model.setTitle(title);
        model.setAgeInfo(ages);
        model.setSelectedCount(count);
        // Every passenger type is capped at two.
        model.setMaxCount(2);

        return model;
    }

    public final boolean isBeforeMinStartDate(Date selectedDate){
        // Cutoff is now plus one year minus 30 days, about 335 days ahead; a date 100 days ahead
        // returns true, one 340 days ahead returns false.
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, 1);
        cal.add(Calendar.DATE, -30);
        return selectedDate.before(cal.getTime());
    }

    public final void applyStartDate(Date newDate){
        // The start date box shows day number, month name and day name separately.
        startDateText.setText(dayNumberFormat.format(newDate));
        checkinMonthText.setText(monthNameFormat.format(newDate));
        checkinDayText.setText(dayNameFormat.format(newDate));
        // The selection keeps the date as a string in the session manager's format, the same
        // format validateSearchInput parses.
        userSelection.setStartDate(sessionManager.formatDate(newDate));
    }

    public final void applyDefaultEndDate(Date referenceDate){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(referenceDate);
        // Adds 30 calendar days; Calendar rolls month and year, so a reference on the last day of
        // a month still gives the correct date.
        calendar.add(Calendar.DATE,30);
        Date endDate = calendar.getTime();
        endDateText.setText(dayNumberFormat.format(endDate));
        checkoutMonthText.setText(monthNameFormat.format(endDate));
        checkoutDayText.setText(dayNameFormat.format(endDate));
        userSelection.setEndDate(sessionManager.formatDate(endDate));
    }

    public final void showAutoCompleteList(){

        // The autocomplete panel replaces the main scroll view until a tour is picked or the close
        // button is pressed.
        mainScrollView.setVisibility(View.GONE);
        autoCompleteView.setVisibility(View.VISIBLE);

        // A new adapter is created on each show; it reads the activity's autoCompleteTours list,
        // not a copy.
        AutoCompleteAdapter listAdapter = new AutoCompleteAdapter();
        autoCompleteList.setAdapter(listAdapter);
        autoCompleteList.setVisibility(View.VISIBLE);
        autoCompleteList.setFastScrollEnabled(true);
    }

    public final void loadRecommendedTours(){
        // Prices of recommended tours are asked for in the user's working currency.
        String queryParams = "workingCurrency=" + getCurrency();

        BusPriceDetailRequest request = new BusPriceDetailRequest(this.getApplicationContext());
        request.fetchRecommendedTours(queryParams, new Response.Listener<RecomendedToursResponse.Response>() {
            @Override
            public void onResponse(RecomendedToursResponse.Response response) {
                recommendedLoadingBar.setVisibility(View.GONE);
                // The secure check value is saved from any non-null response, even when it carries
                // no tours.
                if(response != null)
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(),response.getSecureCheck());

                // The recycler is made visible only when tours arrive; on error or an empty result
                // only the spinner is hidden.
                if (response != null && response.getResult() != null && response.getResult().getTours() != null) {
                    showRecommendedTours(response.getResult().getTours());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                recommendedLoadingBar.setVisibility(View.GONE);
            }
        });
    }

    public final void showRecommendedTours(final List<RecomendedTourModel> tours) {
        // The adapter keeps the given list and the click listener below indexes the same list, so
        // card positions and clicked tours match.
        final HorizontalTourAdapter adapter = new HorizontalTourAdapter(tours);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false);
        recommendedRecycler.setLayoutManager(layoutManager);
        recommendedRecycler.setAdapter(adapter);
        recommendedRecycler.setVisibility(View.VISIBLE);
        recommendedRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this.getApplicationContext(),
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // A card click searches that tour with its own recommended dates and uses
                        // the tour name as the title.
                        RecomendedTourModel tour = tours.get(position);
                        launchSearch(false,tour.getTourKey(),"","","","",tour.getStartDate(),tour.getEndDate(),tour.getTourName());
                    }
                }));

    }

    public final void launchSearch(boolean isNearBy, String tourKey, String cityKey, String cityName, String countryKey, String countryName
            , String startDate, String endDate, String searchTitle){


        // The session manager is told a search is starting before the selection is filled and the
        // search screen opened.
        sessionManager.onSearchStarted(this.getApplicationContext());
        Intent intent = new Intent(this, DailyTourSearchActivity.class);
        intent.putExtra("nearByTour",isNearBy);
        intent.putExtra("title", searchTitle);

        // Every search overwrites all these fields, so values from an earlier search of another
        // kind do not carry over; blank strings mark unused ones.
        userSelection.setTourKey(tourKey);
        userSelection.setCityKey(cityKey);
        userSelection.setSelectedCityName(cityName);
        userSelection.setCountryKey(countryKey);
        userSelection.setSelectedCountryName(countryName);
        userSelection.setRecommendedStartDate(startDate);
        userSelection.setRecommendedEndDate(endDate);

        // The selection is stored in the shared manager and saved under "DTUS" before the search
        // screen is started.
        selectionStore.setSelection(userSelection);
        putObjectPreference(userSelection, "DTUS");
        startActivity(intent);

    }


    public final void showCityPicker() {

        // cityNames and cities share indexes, which the click handler relies on to map a row back
        // to its city id.
        ArrayAdapter<String> cityArr = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, cityNames);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.title_general_city);
        alertDialog.setAdapter(cityArr, new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int which) {
            // The chosen name is shown in upper case while the id comes from the parallel cities
            // list.
            cityText.setText(cityNames.get(which).toUpperCase());
            cityId = cities.get(which).getCityId();
            dialog.dismiss();
        } });
        alertDialog.setNegativeButton(getResources().getString(R.string.action_title_cancel), new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int which) {

            // Cancel clears the city as well, so cancelling the picker removes an earlier choice.
            cityText.setText("");
            cityId = 0;
            dialog.dismiss(); } });

        final AlertDialog ad = alertDialog.create();
        ad.show();

    }

    public final void fetchCitiesForCountry(int countryId) {

        // The city text and spinner swap here; onCitiesLoaded swaps them back.
        cityText.setVisibility(View.GONE);
        cityLoadingBar.setVisibility(View.VISIBLE);
        // The country id goes as a query fragment and this activity is passed in as the listener.
        CitiesRequest citiesRequest = new CitiesRequest(getApplicationContext(),"&countryId="+countryId,this, null, null);
        citiesRequest.execute();

    }

    public final void openCalendar(boolean isFrom) {
        Intent intent;
        intent = new Intent(DailyTourMainActivity.this, CalendarActivity.class);
        // The calendar gets both current dates plus a flag telling whether the start or end date
        // is being edited.
        intent.putExtra("isFrom",isFrom);
        intent.putExtra("fromDate",userSelection.getStartDate());
        intent.putExtra("toDate",userSelection.getEndDate());
        startActivity(intent);

    }

    public final void fetchAutoCompleteTours(String query){

        // Hidden again in both the success and error listeners.
        loadingBar.setVisibility(View.VISIBLE);
        requestSequence++;
        // The query is URL-encoded, since tour names may hold spaces or non-ASCII letters.
        String queryParams = "query=" + StringUtils.encodeUrl(query);

        BusPriceDetailRequest request = new BusPriceDetailRequest(this.getApplicationContext());
        request.fetchTourAutoComplete(queryParams, new Response.Listener<TourAutoCompleteResponse.Response>() {
            @Override
            public void onResponse(TourAutoCompleteResponse.Response response) {
                loadingBar.setVisibility(View.GONE);
                if(response != null)
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(),response.getSecureCheck());
                // A response is shown only when it holds at least one tour and the sequence
                // counters match; an empty result leaves the list hidden.
                if(response != null && response.getResult() != null && response.getResult().getTours() != null && response.getResult().getTours().size() > 0
                        && requestSequence == responseSequence){
                   autoCompleteTours = response.getResult().getTours();
                   showAutoCompleteList();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingBar.setVisibility(View.GONE);
                // A null error falls back to the generic no-result message; otherwise the Volley
                // error is mapped to a readable text.
                String errorMsg = error != null ? VolleyErrorMapper.getErrorMessage(error,getApplicationContext()) : getString(R.string.warning_general_no_result);
                if (!isFinishing())
                    showError(errorMsg);
            }
        });

    }

    public final void handleLocation(Location location) {
        // The location is handed to the address resolver together with this activity.
        new LocationAddressResolver(DailyTourMainActivity.this).resolve(location);
    }

    public final void hideAutoCompleteView(){
        autoCompleteView.setVisibility(View.GONE);
        mainScrollView.setVisibility(View.VISIBLE);
    }

    public final void showProgressDialog(){
        // A new dialog is created on each call and stored in mProgressDialog, which the location
        // callback and onDestroy dismiss.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.msg_please_wait_processing));
        // Back cancels the wait, but a touch outside does not; cancelling stops location updates
        // through the listener below.
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mFusedLocationClient.removeLocationUpdates(mLocationCallback);
            }
        });
        mProgressDialog.show();
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            // Clearing the text fires the watcher with an empty string, which also cancels pending
            // autocomplete requests.
            case R.id.iv_deleteTour:
                deleteButton.setVisibility(View.GONE);
                tourKey = "";
                tourName = "";
                autoCompleteInput.setText("");
                break;
            case R.id.btn_close:
                hideAutoCompleteView();
                break;
            case R.id.ll_countryView:
                //Açılacak ekrandan geri dönüldüğünde bu ekrandaki değişikliklerin yansıması için
                //Açılacak ekrana startActivityForResult(intent,requestcode) ile açmaya özen gösterilmeli
                intent = new Intent(DailyTourMainActivity.this, CountriesActivity.class);
                // The country list is opened without phone codes; its result returns with request
                // code 1.
                intent.putExtra("showPhoneCode", false);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_cityView:
                // The city picker opens only after cities have loaded for the chosen country.
                if(cityNames != null && cityNames.size() > 0)
                    showCityPicker();
                break;
            case R.id.ll_startDate:
                openCalendar(true);
                break;
            case R.id.ll_endDate:
                openCalendar(false);
                break;
            // The passenger dialog is opened without a result; its changes are read in onResume.
            case R.id.ll_passangersView:
                intent = new Intent(this, DialogTransferPassengersSelect.class);
                intent.putExtra("isTransfer", false);
                startActivity(intent);
                break;
            case R.id.tv_nearTours:
                searchNearTours();
                break;
            case R.id.btn_searchTour:
                // A picked tour is searched only while the detail panel is closed; otherwise the
                // city and country fields are used even if a tour was picked.
                if(validateSearchInput()) {
                    if(!StringUtils.isNullOrEmpty(tourKey)  && !detailSearchVisible) {
                        launchSearch(false,tourKey,"","","","","","",tourName);
                    }else {
                        launchSearch(false,"",String.valueOf(cityId),cityText.getText().toString(),
                                String.valueOf(countryId),countryText.getText().toString(),
                                "","",getLocationLabel());
                    }

                }
                break;
            case  R.id.tv_searchDetailPlus:
                // The detail panel replaces both the main search view and the tour search frame.
                detailSearchVisible = true;
                mainSearchView.setVisibility(View.GONE);
                tourSearchFrame.setVisibility(View.GONE);
                detailSearchView.setVisibility(View.VISIBLE);
                detailSearchView.startAnimation(slideUpAnimation);
                break;
            case  R.id.tv_searchDetailMinus:
                // Closing the detail panel restores the tour search and makes any picked tour key
                // count again.
                detailSearchVisible = false;
                mainSearchView.setVisibility(View.VISIBLE);
                tourSearchFrame.setVisibility(View.VISIBLE);
                detailSearchView.setVisibility(View.GONE);
                detailSearchView.startAnimation(slideDownAnimation);
                break;

            default:
                break;
        }
    }
    //endregion

    //region ConnectListener Methods

    public void onCitiesLoaded(boolean isFromCache) {
        // Restores the views hidden by fetchCitiesForCountry before either outcome is handled.
        cityLoadingBar.setVisibility(View.GONE);
        cityText.setVisibility(View.VISIBLE);

        // Only when isFromCache is true are the cities filled and matched to the address;
        // otherwise the session's error message is shown.
        if (isFromCache) {
            selectCityFromAddress();
        } else {
            showError(AppSession.getInstance().getErrorMessage(),false, false);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Fix requests use high accuracy with updates every 5 s and at most every 2 s, though the
        // callback stops after the first fix.
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(5000L);
        mLocationRequest.setFastestInterval(2000L);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        // Asks the system to always show the settings dialog when location is off.
        builder.setAlwaysShow(true);
        Task<LocationSettingsResponse> result =
                LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());
        result.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                // Settings already allow the request, so updates start and the wait dialog is
                // shown.
                requestLocationUpdates();
            }
        });

        result.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Only resolvable failures prompt the user; the dialog result returns with request
                // code 4 to onActivityResult.
                if (e instanceof ResolvableApiException) {
                    try {
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        resolvable.startResolutionForResult(DailyTourMainActivity.this,
                                4);
                    } catch (IntentSender.SendIntentException sendEx) {
                    }
                }
            }
        });
    }
    //endregion

    public class AutoCompleteAdapter extends BaseAdapter {

        /**
         * The inflater comes from the activity's system services, so rows use the activity's
         * theme.
         */
        public LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @Override
        public int getCount() {
            // Reads the activity's current list, which each new response replaces.
            return autoCompleteTours.size();
        }

        @Override
        public Object getItem(int position) {
            return autoCompleteTours.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused and only the name and click listener are reset below.
            if(convertView == null)
                convertView= inflater.inflate(R.layout.listitem_dailytour_autocomplete, parent, false);
            LinearLayout itemView = (LinearLayout)convertView;
            // The listener is set on every bind so a recycled row selects its current position,
            // not the one it first showed.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTour(position);
                }
            });

           // The name is trimmed for display, but selectTour stores the untrimmed name.
           TourModel tour = autoCompleteTours.get(position);
            TextView tourNameText = convertView.findViewById(R.id.tv_tourName);
            tourNameText.setText(tour.getName().trim());
            return convertView;
        }

        /**
         * Fills the field with the tour name and keeps its id as tourKey, then returns to the main
         * view.
         */
        public final void selectTour(int position){
            // Must be set before setText, or the text change would start a new search and could
            // clear the tourKey set below.
            skipNextAutoComplete = true;
            tourName = autoCompleteTours.get(position).getName();
            autoCompleteInput.setText(tourName);
            tourKey = autoCompleteTours.get(position).getId();
            hideAutoCompleteView();
        }
    }

    /**
     * Cards show image, name and rounded price; clicks are handled by the item touch listener in
     * showRecommendedTours.
     */
    public class HorizontalTourAdapter extends RecyclerView.Adapter<HorizontalTourAdapter.TourCardHolder> {

        public List<RecomendedTourModel> tours;
        public HorizontalTourAdapter(List<RecomendedTourModel> tourList){
            this.tours = tourList;

        }

        @Override
        public void onBindViewHolder(TourCardHolder holder, int position) {
            // A null entry leaves the holder's previous content untouched.
            final RecomendedTourModel tour = tours.get(position);
            if (tour != null) {

                // Without an image URL the image view keeps whatever it showed before.
                if(tour.getImageUrl() != null){
                    holder.tourImage.setImageUrl(tour.getImageUrl(),imageLoader);
                }

                holder.nameText.setText(tour.getTourName());
                // The price is rounded to a whole number before its currency, for example 149.6
                // with EUR gives "150 EUR".
                holder.priceText.setText(String.format("%s %s",String.valueOf((int)Math.round(tour.getPrice())),tour.getCurrency()));

            }
        }

        @Override
        public TourCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_horizontal_tour_recommended, parent, false);

            return new TourCardHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return tours.size();
        }

        /**
         * Looks up the card's views once per holder so binding needs no further searches.
         */
        public class TourCardHolder extends RecyclerView.ViewHolder{

            public TextView nameText, priceText;
            public NetworkImageView tourImage;


            public TourCardHolder(View v) {
                super(v);
                nameText = v.findViewById(R.id.tv_tourName);
                priceText =  v.findViewById(R.id.tv_tourPrice);
                tourImage =  v.findViewById(R.id.iv_tour_image);
            }
        }
    }
}
