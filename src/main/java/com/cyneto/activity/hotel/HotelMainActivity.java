/*
 * Drives the hotel search form: it restores the saved search (rooms, guests, dates) into the
 * shared HotelSearchSession, keeps the check-in and check-out dates consistent each time the
 * screen resumes, and writes them back to preferences. A country spinner loads that country's
 * hotels from a service, and a non-empty result places clustered markers on a map once the map is
 * ready and the location permission check has run. Tapping a marker's info window fetches that
 * hotel's details and opens the detail screen. The search button either searches by the chosen
 * hotel or place, or, with the nearby box checked, first gets a device location through a
 * permission check, a Google API client connection, a location settings check and one location
 * update, then starts the search. Countries come from AppSession when cached, otherwise from a
 * request that answers through onCountriesResult.
 */
package com.cyneto.activity.hotel;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cyneto.R;
import com.cyneto.activity.calendar.CalendarMultipleActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.customview.map.ScrollMapView;
import com.cyneto.models.error.ErrorMessage;
import com.cyneto.models.hotel.ClusterItemHotelMain;
import com.cyneto.models.hotel.HotelInfoModel;
import com.cyneto.models.hotel.HotelRoomsModel;
import com.cyneto.service.models.directHotels.DirectHotelByCountryModel;
import com.cyneto.service.models.directHotels.DirectHotelByCountryResponse;
import com.cyneto.service.models.directHotels.DirectHotelCountryModel;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import app.core.storage.keys.StorageKeys;
import app.core.managers.AppSession;
import app.core.managers.HotelSearchSession;
import app.core.managers.NavigationHelper;
import app.core.helper.LocationAddressResolver;
import app.common.util.PermissionUtils;
import app.core.ui.map.MapInfoWindowAdapter;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;
import app.core.network.requests.CountryListRequest;
import app.core.network.requests.HotelDetailRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Hotel search, booking main activity
 */
public class HotelMainActivity extends BaseActivity implements View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks {

    //region Controls
    public ProgressBar progressBar;
    /**
     * Found in onCreate apart from bindViews; every lifecycle override below forwards to it,
     * because a MapView only draws and releases resources when it gets the host's lifecycle calls.
     */
    public ScrollMapView mapView;
    /**
     * Null until getMapAsync delivers it in loadMap; initMap and the granted branch of
     * requestLocationPermission both rely on it being set by then.
     */
    public GoogleMap googleMap;
    public Spinner countrySpinner;
    public AppCompatCheckBox nearbyCheckBox;
    public TextView whereView;
    public LinearLayout whereLayout;
    public TextView checkinDateView;
    public TextView checkoutDateView;
    public TextView checkinMonthView;
    public TextView checkoutMonthView;
    public TextView checkinDayView;
    public TextView checkoutDayView;
    public TextView nightCountView;
    public TextView roomCountView;
    public TextView adultCountView;
    public TextView childCountView;
    /**
     * Played on the place row when the nearby box is checked, just before the row is hidden;
     * slideUpAnimation plays when it is shown again.
     */
    public Animation slideDownAnimation;
    public Animation slideUpAnimation;
    //endregion

    //region Variables
    public LocationRequest locationRequest;
    /**
     * Created in setupLocationClient; it removes itself on its first result, so each nearby search
     * uses a single location fix.
     */
    public LocationCallback locationCallback;
    public FusedLocationProviderClient locationClient;
    /**
     * Replaced by each showLoadingDialog call; dismissed by the location callback, by onDestroy,
     * or cancelled by the user, which also stops location updates.
     */
    public ProgressDialog progressDialog;
    /**
     * Spinner positions match this list's indexes, so the selected position is used directly to
     * pick the country id.
     */
    public List<DirectHotelCountryModel> countries;
    /**
     * Hotels of the last country that returned results; each map item carries its index in this
     * list, and selectHotel reads the hotel back by that index.
     */
    public List<DirectHotelByCountryModel> hotels;
    /**
     * These three formats use the activity's locale and fill the weekday, month and day-number
     * tiles for both dates.
     */
    public SimpleDateFormat dayNameFormat;
    public SimpleDateFormat monthFormat;
    public SimpleDateFormat dayFormat;
    /**
     * Singleton shared with the screens launched from here, which is why onResume re-reads it
     * instead of caching values.
     */
    public HotelSearchSession searchSession = HotelSearchSession.getInstance();
    /**
     * Rebuilt by every setupLocationClient call; its connection callback is this activity's
     * onConnected.
     */
    private GoogleApiClient apiClient;
    //endregion

    //region Constants
    private static final int REQUEST_CHECK_LOCATION_SETTINGS = 1;
    /**
     * Permission requests from the nearby-search flow use this code, so a grant continues at
     * setupLocationClient.
     */
    private static final int REQUEST_ACCESS_FINE_LOCATION = 2;
    /**
     * Used when opening the app's system settings page; onActivityResult has no case for it, so
     * returning from that page changes nothing here.
     */
    private static final int REQUEST_APPLICATION_DETAILS_SETTINGS = 3;
    //endregion

    //region Override Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        // The map view is found here rather than in bindViews so onCreate can hand it the saved
        // state straight away.
        mapView = findViewById(R.id.hotelMapMain);
        mapView.onCreate(savedInstanceState);
        dayNameFormat = new SimpleDateFormat("EEEE", locale);
        monthFormat = new SimpleDateFormat("MMMM", locale);
        dayFormat = new SimpleDateFormat("dd", locale);
        // Resets the "CI" and "FDS" preferences on every creation of this screen.
        putStringPreference("", "CI");
        putBooleanPreference(false, "FDS");

        // Restores the search info that onResume saves under "HSI"; when nothing is saved the
        // session keeps whatever info it already holds.
        HotelInfoModel infoModel = (HotelInfoModel) getObjectPreference(StorageKeys.HOTEL_INFO, "HSI");
        if (infoModel != null) {
            searchSession.setHotelInfo(infoModel);
        }

        // Rooms
        if (searchSession.getRoomList() == null || searchSession.getRoomList().size() == 0) {
            List<HotelRoomsModel> roomsModels = (List<HotelRoomsModel>) getObjectPreference(StorageKeys.HOTEL_ROOMS, "HRI");
            if (roomsModels != null && roomsModels.size() > 0) {
                // Room count follows the saved list, e.g. three saved rooms give a room count of
                // 3.
                searchSession.getRoomList().addAll(roomsModels);
                searchSession.getHotelInfo().setRoomCount(roomsModels.size());
            } else {
                // With nothing saved, the default is one room with two adults, saved under "HRI"
                // so the next launch restores it.
                HotelRoomsModel hotelRoomsModel = new HotelRoomsModel();
                hotelRoomsModel.setAdultCount(2);
                searchSession.getRoomList().add(hotelRoomsModel);
                searchSession.getHotelInfo().setRoomCount(1);
                putObjectPreference(searchSession.getRoomList(), "HRI");
            }
        }

        // Nearby search needs no place, so the place row is hidden while checked; validateSearch
        // likewise skips the place check in that case.
        nearbyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    whereLayout.startAnimation(slideDownAnimation);
                    whereLayout.setVisibility(View.GONE);
                } else {
                    whereLayout.startAnimation(slideUpAnimation);
                    whereLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Fills the country spinner, whose selection loads hotels and then the map.
        loadCountries();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        // Read fresh on every resume so changes made to the shared session while the calendar,
        // guest or hotel list screen was open show up.
        HotelInfoModel hotelInfoModel = searchSession.getHotelInfo();
        // rooms
        roomCountView.setText(String.valueOf(hotelInfoModel.getRoomCount()));
        adultCountView.setText(String.valueOf(hotelInfoModel.getTotalAdultCount()));
        childCountView.setText(String.valueOf(hotelInfoModel.getTotalChildCount()));

        // selected hotel or place
        if (!StringUtils.isNullOrEmpty(hotelInfoModel.getSelectedHotelName())) {
            whereView.setText(hotelInfoModel.getSelectedHotelName());
            whereView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.dark_blue_color));
        }

        // Today is formatted once and that string is reused, so every reset below stores today in
        // the same form the session keeps.
        Date currentDate = new Date();
        String currentDateString = sessionManager.formatDate(currentDate);
        Date checkinDate, checkoutDate;

        // check in date setup
        if (StringUtils.isNullOrEmpty(hotelInfoModel.getCheckinDate())) {
            hotelInfoModel.setCheckinDate(currentDateString);
            checkinDate = new Date();
        } else {
            Date currentZeroedDate = sessionManager.parseDate(currentDateString);
            checkinDate = sessionManager.parseDate(hotelInfoModel.getCheckinDate());
            if (checkinDate.before(currentZeroedDate)) {
                hotelInfoModel.setCheckinDate(currentDateString);
                checkinDate = sessionManager.parseDate(currentDateString);
            } else {
                if (hotelInfoModel.getCheckoutDate() != null) {
                    Date checkoutDateValue = sessionManager.parseDate(hotelInfoModel.getCheckoutDate());
                    if (checkoutDateValue.before(checkinDate)) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(checkoutDateValue);
                        calendar.add(Calendar.DATE, -1);
                        String dateString = sessionManager.formatDate(calendar.getTime());
                        hotelInfoModel.setCheckinDate(dateString);
                        checkinDate = sessionManager.parseDate(dateString);
                    }
                }
            }

        }

        // Each date tile shows the day number, month name and weekday name of the date.
        checkinDateView.setText(dayFormat.format(checkinDate));
        String monthString = monthFormat.format(checkinDate);
        String dayString = dayNameFormat.format(checkinDate);
        checkinMonthView.setText(monthString);
        checkinDayView.setText(dayString);


        // check out date setup
        if (StringUtils.isNullOrEmpty(hotelInfoModel.getCheckoutDate())) {
            checkoutDate = getDefaultCheckoutDate();
            hotelInfoModel.setCheckoutDate(sessionManager.formatDate(checkoutDate));
        } else {
            checkoutDate = sessionManager.parseDate(hotelInfoModel.getCheckoutDate());
            // A checkout before check-in moves to six days after check-in, e.g. a past check-in on
            // the 1st reset to today the 5th, with checkout on the 3rd, gives checkout on the
            // 11th.
            if (checkoutDate.before(checkinDate)) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(checkinDate);
                calendar.add(Calendar.DATE, 6);
                String checkOut = sessionManager.formatDate(calendar.getTime());
                hotelInfoModel.setCheckoutDate(checkOut);
                checkoutDate = sessionManager.parseDate(checkOut);
            }
        }
        checkoutDateView.setText(dayFormat.format(checkoutDate));
        monthString = monthFormat.format(checkoutDate);
        dayString = dayNameFormat.format(checkoutDate);
        checkoutMonthView.setText(monthString);
        checkoutDayView.setText(dayString);

        // night count
        int nightCount = sessionManager.getDayDifference(hotelInfoModel.getCheckinDate(), hotelInfoModel.getCheckoutDate(), "dd/MM/yyyy");
        hotelInfoModel.setBookingNightCount(nightCount);
        nightCountView.setText(nightCount > 0 ? String.valueOf(nightCount) : "");

        // Saves the adjusted info under "HSI", which onCreate restores on the next launch.
        putObjectPreference(hotelInfoModel, "HSI");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The nearby-search permission flow continues here; a grant builds the location client.
        // A grant for the map flow draws the map.
        if (requestCode == REQUEST_ACCESS_FINE_LOCATION) {
            // PermissionUtils.isGranted decides from grantResults; on a denial nothing happens and
            // the search is not started.
            if (PermissionUtils.isGranted(grantResults)) {
                // permission has been granted, continue
                setupLocationClient();
            }
        } else if (requestCode == REQUEST_CHECK_LOCATION_SETTINGS) {
            // Running the check again, rather than calling initMap directly, also turns on the
            // my-location layer in its granted branch.
            if (PermissionUtils.isGranted(grantResults)) {
                requestLocationPermission();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CHECK_LOCATION_SETTINGS:
                // Only acceptance of the settings dialog raised in onConnected starts updates; a
                // refusal leaves no loading dialog and no search.
                if (resultCode == RESULT_OK) {
                    startLocationUpdates();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The right menu drawer from BaseActivity closes first; back leaves the screen only once
        // it is closed.
        if (this.rightMenu != null && this.rightMenu.isDrawerOpen()) {
            this.rightMenu.closeDrawer();
        } else {
            NavigationHelper.navigateBack(this);
        }
    }

    @Override
    public void onDestroy() {
        // Tears down every open flow so no dialog, location callback or request reply arrives
        // after the screen is gone.
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (locationClient != null) {
            // Stops location updates so the callback cannot dismiss a dialog or start a search
            // after destruction.
            locationClient.removeLocationUpdates(locationCallback);
        }
        if (apiClient != null) {
            apiClient.disconnect();
        }
        dismissProgress();
        // Cancels the requests tagged "GET_LIST_DATA" and "PRODUCT_DETAIL"; the latter is the tag
        // selectHotel gives its progress.
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("GET_LIST_DATA");
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("PRODUCT_DETAIL");
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * A suspended connection is not acted on; the location flow moves on only through onConnected.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel_main;
    }

    @Override
    public String getScreenTitle() {
        // The visible title comes from the tv_title_hotel view set in bindViews instead.
        return "";
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Ids match the views bindViews registers with this listener.
        switch (view.getId()) {
            case R.id.ll_where:
                // Opens the hotel and place list for the main search, with both search flags off.
                intent = new Intent(HotelMainActivity.this, HotelListActivity.class);
                intent.putExtra("isDailyTourSearch", false);
                intent.putExtra("isHotelNewInfoSearch", false);
                startActivity(intent);
                break;
            case R.id.ll_checkinDate:
            // Both date rows open the same calendar, which gets both current dates.
            case R.id.ll_checkoutDate:
                openCalendar();
                break;
            case R.id.ll_personPicker:
                openGuestSelect();
                break;
            case R.id.btn_searchHotel:
                // Search is blocked on validation failure; the nearby path must obtain a location
                // before startHotelSearch runs.
                if (validateSearch()) {
                    if (nearbyCheckBox.isChecked()) {
                        requestLocationAndSearch();
                    } else {
                        startHotelSearch();
                    }
                }
                break;
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Setup location updates
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(5000L);
        locationRequest.setFastestInterval(2000L);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        // Settings that already suffice start updates at once; a resolvable failure opens the
        // system dialog whose answer arrives in onActivityResult, and any other failure ends the
        // flow silently.
        Task<LocationSettingsResponse> taskLoc = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());
        taskLoc.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse settingsResponse) {
                startLocationUpdates();
            }
        });

        taskLoc.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ResolvableApiException) {
                    ResolvableApiException resolvable = (ResolvableApiException) e;
                    try {
                        resolvable.startResolutionForResult(HotelMainActivity.this, REQUEST_CHECK_LOCATION_SETTINGS);
                    } catch (IntentSender.SendIntentException sendEx) {
                        // Ignore the error.
                    }
                }
            }
        });
    }
    //endregion

    //region Private Methods
    @SuppressLint("MissingPermission")
    public final void startLocationUpdates() {
        showLoadingDialog();
        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
    }

    /**
     * Map flow: all four permission outcomes are handled, and only the granted one draws the
     * hotels.
     */
    public final void requestLocationPermission() {
        PermissionUtils.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, new PermissionUtils.PermissionCallback() {
            @Override
            public void onPermissionAsk() {
                // Uses REQUEST_CHECK_LOCATION_SETTINGS so the answer returns to this method
                // through onRequestPermissionsResult.
                ActivityCompat.requestPermissions(HotelMainActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_CHECK_LOCATION_SETTINGS);
            }

            @Override
            public void onPermissionGranted() {
                // The my-location layer is enabled when either fine or coarse location is granted;
                // the hotels are drawn in both cases.
                if (ContextCompat.checkSelfPermission(HotelMainActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(HotelMainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED) {
                    googleMap.setMyLocationEnabled(true);
                }
                initMap();
            }

            @Override
            public void onPermissionPreviouslyDenied() {
                ActivityCompat.requestPermissions(HotelMainActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_CHECK_LOCATION_SETTINGS);
            }

            @Override
            public void onPermissionDisabled() {
                // A permission the user turned off permanently can only be changed in system
                // settings, so the dialog's OK opens the app's details page.
                showLocationDialog(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, REQUEST_APPLICATION_DETAILS_SETTINGS);
                    }
                });
            }
        });
    }

    /**
     * Called after each non-empty country result; googleMap is reassigned each time the map
     * becomes ready.
     */
    public final void loadMap() {
        // Wait for the map, then check the location permission
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                googleMap = map;
                requestLocationPermission();
            }
        });
    }

    public final void initMap() {
        // Each call builds a new ClusterManager and sets it as the map's listener, so the manager
        // from an earlier country no longer receives events.
        final LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

        ClusterManager<ClusterItemHotelMain> clusterManager = new ClusterManager<>(this, googleMap);
        clusterManager.clearItems();

        // Camera idle re-clusters at the new zoom; marker and info window clicks go to the
        // manager, which passes them to the listeners set at the end.
        googleMap.setOnCameraIdleListener(clusterManager);
        googleMap.setOnMarkerClickListener(clusterManager);
        googleMap.setOnInfoWindowClickListener(clusterManager);

        googleMap.getUiSettings().setZoomControlsEnabled(true);

        clusterManager.setRenderer(new HotelClusterRenderer(this, googleMap, clusterManager));

        boolean isAvailableLocation = false;

        // Hotels with a latitude or longitude of exactly 0 are skipped, but each added item keeps
        // its list index i, e.g. if hotel 0 is skipped hotel 1 still carries index 1, so
        // selectHotel reads the same hotel back.
        for (int i = 0; i < hotels.size(); i++) {
            DirectHotelByCountryModel model = hotels.get(i);
            if (model.getLatitude() != 0 && model.getLongitude() != 0) {

                boundsBuilder.include(new LatLng(model.getLatitude(), model.getLongitude()));
                // The snippet shown under the name is "district, city".
                ClusterItemHotelMain im = new ClusterItemHotelMain(i,
                        model.getLatitude(),
                        model.getLongitude(),
                        model.getName(),
                        model.getStars(),
                        model.getDistrictName() + ", " + model.getCityName(),
                        model.getImageUrl()
                );
                clusterManager.addItem(im);
                isAvailableLocation = true;
            }
        }
        // Draws the items now; otherwise they would appear only after the next camera move.
        clusterManager.cluster();

        // Bounds are built only when at least one item was added, since
        // LatLngBounds.Builder.build() throws when nothing was included.
        if (isAvailableLocation) {
            final LatLngBounds bounds = boundsBuilder.build();

            // Waiting for the map to load lets the camera move once the map has been laid out.
            googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    // Focus on markers
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 5));

                    // Show map pop up
                    MapInfoWindowAdapter customInfoWindow = new MapInfoWindowAdapter(HotelMainActivity.this, true);
                    googleMap.setInfoWindowAdapter(customInfoWindow);
                }
            });
        }

        // Tapping an item's info window selects that hotel by its list index.
        clusterManager.setOnClusterItemInfoWindowClickListener(new ClusterManager.OnClusterItemInfoWindowClickListener<ClusterItemHotelMain>() {
            @Override
            public void onClusterItemInfoWindowClick(ClusterItemHotelMain clusterItemHotelMain) {
                selectHotel(clusterItemHotelMain.getIndex());
            }
        });

        clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<ClusterItemHotelMain>() {
            @Override
            public boolean onClusterClick(Cluster<ClusterItemHotelMain> hotelCluster) {
                // Zooms in to the next whole level, e.g. zoom 5.4 becomes floor(6.4) = 6, over 300
                // ms; returning true stops the default click handling.
                googleMap.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(hotelCluster.getPosition(),
                        (float) Math.floor(googleMap.getCameraPosition().zoom + 1)), 300,
                        null);
                return true;
            }
        });
    }

    public final void selectHotel(int index) {
        // The progress carries the "PRODUCT_DETAIL" tag that onDestroy cancels.
        showCancellableProgress("PRODUCT_DETAIL", false);
        DirectHotelByCountryModel model = hotels.get(index);
        // Stores the tapped hotel's ids, name, stars and a location name built from district and
        // city as the session's selection.
        searchSession.setSelectedHotel(model.getAutoCompleteId(),
                model.getOfficeId(),
                String.valueOf(model.getId()),
                model.getName(),
                model.getStars(),
                searchSession.buildLocationName(model.getDistrictName(), model.getCityName())
        );
        // The room list is replaced by the rooms saved under "HRI"; with nothing saved it stays
        // empty.
        searchSession.getRoomList().clear();
        // The hotel is asked for the rooms and guests that the search form shows, saved under "HRI".
        List<HotelRoomsModel> savedRooms = (List<HotelRoomsModel>) getObjectPreference(StorageKeys.HOTEL_ROOMS, "HRI");
        if (savedRooms != null) {
            searchSession.getRoomList().addAll(savedRooms);
        }
        // Clears the session guid and the "HRB" preference before the new detail request.
        searchSession.getHotelInfo().setGuid("");
        putStringPreference("", "HRB");
        // onHotelDetailResult is the callback on this activity that dismisses this progress and
        // opens the detail screen or shows the error.
        new HotelDetailRequest(getApplicationContext(), this, null).execute(getCurrency());
    }

    public final void openCalendar() {
        // The calendar gets both current dates; whatever it sets is read back from the session in
        // onResume.
        Intent intent = new Intent(this, CalendarMultipleActivity.class);
        intent.putExtra("fromDate", searchSession.getHotelInfo().getCheckinDate());
        intent.putExtra("toDate", searchSession.getHotelInfo().getCheckoutDate());
        startActivity(intent);
    }

    public final void openGuestSelect() {
        Intent intent = new Intent(getApplicationContext(), HotelGuestSelectActivity.class);
        intent.putExtra("isHotelNewInfoSearch", false); // main search
        startActivity(intent);
    }

    public final void showLoadingDialog() {
        // A new dialog is made on every call; back cancels it and stops location updates, so no
        // search starts, while touches outside are ignored.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getResources().getString(R.string
                .msg_please_wait_processing));
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                locationClient.removeLocationUpdates(locationCallback);
            }
        });
        progressDialog.show();
    }

    /**
     * Rules apply in order and only the first failure is shown: a place is required unless nearby
     * is checked, then more than 30 nights is refused, e.g. 31 fails and 30 passes.
     */
    public final boolean validateSearch() {
        boolean isValid = true;
        HotelInfoModel model = searchSession.getHotelInfo();
        if (!nearbyCheckBox.isChecked() && StringUtils.isNullOrEmpty(model.getSelectedHotelName())) {
            isValid = false;
            showAlert(getString(R.string.error_hotel_choose_hotel_or_place), false);
        } else if (model.getBookingNightCount() > 30) {
            isValid = false;
            showAlert(getString(R.string.error_date_space_should_not_be_bigger_than_one_month), false);
        }
        return isValid;
    }

    public final void startHotelSearch() {
        // Order matters: the search is prepared, the info saved under "HSI", old results cleared
        // and cross search turned off before the results screen opens.
        sessionManager.onSearchStarted(getApplicationContext());
        searchSession.prepareSearch();
        putObjectPreference(searchSession.getHotelInfo(), "HSI");
        searchSession.clearResults();
        searchSession.setCrossSearch(false);
        Intent intent = new Intent(HotelMainActivity.this, HotelSearchResultActivity.class);
        // The results screen is told whether to search around the device location.
        intent.putExtra("isNearByHotelSearch", nearbyCheckBox.isChecked());
        startActivity(intent);
    }

    /**
     * Nearby flow: with permission granted and a location already known to NavigationHelper the
     * search starts at once; otherwise setupLocationClient leads through onConnected, the settings
     * check and one update to the search.
     */
    public final void requestLocationAndSearch() {
        PermissionUtils.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, new PermissionUtils.PermissionCallback() {
            @Override
            public void onPermissionAsk() {
                // Uses REQUEST_ACCESS_FINE_LOCATION so a grant continues at setupLocationClient
                // through onRequestPermissionsResult.
                ActivityCompat.requestPermissions(HotelMainActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_ACCESS_FINE_LOCATION);
            }

            @Override
            public void onPermissionGranted() {
                if (!NavigationHelper.getInstance().hasLocation()) {
                    setupLocationClient();
                } else {
                    startHotelSearch();
                }
            }

            @Override
            public void onPermissionPreviouslyDenied() {
                ActivityCompat.requestPermissions(HotelMainActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_ACCESS_FINE_LOCATION);
            }

            @Override
            public void onPermissionDisabled() {
                // As in the map flow, a permanently refused permission leads to the app's system
                // settings page.
                showLocationDialog(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, REQUEST_APPLICATION_DETAILS_SETTINGS);
                    }
                });
            }
        });
    }

    public final void setupLocationClient() {
        // Any earlier API client is disconnected before a new one is built, so repeated presses
        // leave one connection.
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient.Builder(this);
        apiClientBuilder.addConnectionCallbacks(this);
        apiClientBuilder.addApi(LocationServices.API);
        if (apiClient != null) {
            apiClient.disconnect();
        }
        apiClient = apiClientBuilder.build();
        apiClient.connect();

        // The callback is assigned in this same call, before onConnected can start updates that
        // need it.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // On the first fix: dismiss the dialog, stop updates, resolve the location's
                // address, then search.
                super.onLocationResult(locationResult);
                progressDialog.dismiss();
                locationClient.removeLocationUpdates(locationCallback);
                resolveLocation(locationResult.getLastLocation());
                startHotelSearch();
            }
        };
    }

    public final void resolveLocation(Location location) {
        // Address lookup is left to LocationAddressResolver; this method only hands it the
        // location.
        LocationAddressResolver resolver = new LocationAddressResolver(this);
        resolver.resolve(location);
    }

    public final void showLocationDialog(
            DialogInterface.OnClickListener listener
    ) {
        // No dialog is built for a finishing activity, whose window is going away; Cancel just
        // closes the dialog.
        if (isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.warning_permission_location));
        builder.setPositiveButton(getString(R.string.action_title_ok), listener);
        builder.setNegativeButton(getString(R.string.action_title_cancel), null);
        builder.create().show();
    }

    public final void loadCountries() {
        // Countries cached in AppSession skip the request; an empty or missing list triggers
        // CountryListRequest, answered in onCountriesResult.
        countries = AppSession.getInstance().getHotelCountries();
        if (countries != null && countries.size() != 0) {
            setupCountrySpinner();
        } else {
            new CountryListRequest(getApplicationContext(), this).execute();
        }
    }

    public final void setupCountrySpinner() {
        // Names are filled in list order so spinner position i is countries.get(i).
        String[] countryNames = new String[countries.size()];
        int position = 0;
        for (int i = 0; i < countries.size(); i++) {
            countryNames[i] = countries.get(i).getCountryName();
            // The country with code "TR" is preselected; if none matches position 0 is used, and
            // if several match the last wins.
            if (countries.get(i).getCode().equals("TR")) {
                position = i;
            }
        }
        ArrayAdapter<String> countryAdapter = new ArrayAdapter<String>(this, R.layout.spinner_country_item, countryNames);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpinner.setAdapter(countryAdapter);
        // Android delivers the initial selection to the listener once the spinner lays out, which
        // triggers the first hotel load.
        countrySpinner.setSelection(position);

        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // Old markers are removed before the new country's hotels are requested.
                if (googleMap != null) {
                    googleMap.clear();
                }
                loadHotelsByCountry(countries.get(i).getCountryId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public final void loadHotelsByCountry(int countryId) {
        // Service request
        progressBar.setVisibility(View.VISIBLE);
        // The country id is passed as a query fragment appended by the request.
        String param = "&countryId=" + countryId;

        new BusPriceDetailRequest(getApplicationContext()).getHotelsByCountry(param,
                new Response.Listener<DirectHotelByCountryResponse>() {
                    @Override
                    public void onResponse(DirectHotelByCountryResponse response) {
                        progressBar.setVisibility(View.GONE);
                        if (response != null) {
                            // The secure check value is saved for any non-null response, including
                            // one with no hotels.
                            AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                        }
                        // Only a non-empty result replaces hotels and redraws the map; otherwise
                        // hotels keep the previous list and the service's message, or a general
                        // no-result text, is shown.
                        if (response != null && response.getResult() != null && response.getResult().size() > 0) {
                            hotels = response.getResult();
                            loadMap();
                        } else {
                            if (response != null && response.getError() != null) {
                                showError(response.getError().getUserMessage());
                            } else {
                                showError(getResources().getString(R.string.warning_general_no_result));
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.GONE);
                        // A null error hides the progress without a message.
                        if (error != null) {
                            showError(VolleyErrorMapper.getErrorMessage(error, getApplicationContext()));
                        }
                    }
                }
        );
    }

    /**
     * onCreate calls this first, since every later step uses these views.
     */
    public final void bindViews() {
        progressBar = findViewById(R.id.pb_hotel_list);
        countrySpinner = findViewById(R.id.spinner_countries);
        nearbyCheckBox = findViewById(R.id.cb_nearbyHotels);
        whereView = findViewById(R.id.tv_where);
        checkinDateView = findViewById(R.id.tv_checkinDate);
        checkoutDateView = findViewById(R.id.tv_checkoutDate);
        checkinMonthView = findViewById(R.id.tv_checkinMonth);
        checkoutMonthView = findViewById(R.id.tv_checkoutMonth);
        checkinDayView = findViewById(R.id.tv_checkinDay);
        checkoutDayView = findViewById(R.id.tv_checkoutDay);
        nightCountView = findViewById(R.id.tv_nightCount);
        roomCountView = findViewById(R.id.tv_roomCount);
        adultCountView = findViewById(R.id.tv_adultCount);
        childCountView = findViewById(R.id.tv_childCount);

        whereLayout = findViewById(R.id.ll_where);

        // All four rows and the search button go through this activity's onClick.
        whereLayout.setOnClickListener(this);
        findViewById(R.id.ll_checkinDate).setOnClickListener(this);
        findViewById(R.id.ll_checkoutDate).setOnClickListener(this);
        findViewById(R.id.ll_personPicker).setOnClickListener(this);
        findViewById(R.id.btn_searchHotel).setOnClickListener(this);

        TextView pageTitle = findViewById(R.id.tv_title_hotel);
        pageTitle.setText(getString(R.string.Search_Hotels).toLowerCase());
        slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slidedown);
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup);
    }

    public final Date getDefaultCheckoutDate() {
        // Six days from the current time with the time of day kept, e.g. called on the 5th at
        // 14:00 it gives the 11th at 14:00.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 6);
        return calendar.getTime();
    }
    //endregion

    //region Callback Methods
    public void onCountriesResult(boolean isSuccess) {
        // A success re-reads the countries that AppSession now holds; a failure shows a message
        // only when one is present.
        if (isSuccess) {
            countries = AppSession.getInstance().getHotelCountries();
            setupCountrySpinner();
        } else {
            ErrorMessage errorMessage = AppSession.getInstance().getErrorMessage();
            if (errorMessage != null && errorMessage.getUserMessage() != null) {
                showError(errorMessage.getUserMessage());
            }
        }
    }

    public void onHotelDetailResult(boolean isSuccess) {
        // Dismisses the progress shown by selectHotel before either outcome.
        dismissProgress();
        if (isSuccess) {
            // A successful detail load counts as a started search and opens the detail screen as a
            // main, non-cross search.
            sessionManager.onSearchStarted(getApplicationContext());
            Intent intent = new Intent(getApplicationContext(), HotelDetailMainActivity.class);
            intent.putExtra("isMainSearch", true);
            intent.putExtra("isCrossSearch", false);
            startActivity(intent);
        } else {
            showError(AppSession.getInstance().getErrorMessage().getUserMessage());
        }
    }
    //endregion

    //region Inner Classes
    public class HotelClusterRenderer<T extends ClusterItem> extends DefaultClusterRenderer<ClusterItemHotelMain> {

        public HotelClusterRenderer(Context context, GoogleMap map, ClusterManager<ClusterItemHotelMain> clusterManager) {
            super(context, map, clusterManager);
        }

        @Override
        public int getColor(int i) {
            // Every cluster bubble gets this one color whatever its size bucket.
            return Color.parseColor("#3984D2");
        }

        @Override
        public boolean shouldRenderAsCluster(Cluster<ClusterItemHotelMain> cluster) {
            // Groups of 10 or more hotels become a bubble; 9 or fewer are drawn as separate
            // markers.
            return cluster.getSize() > 9 ? true : false;
        }

        @Override
        public void onClusterItemRendered(ClusterItemHotelMain item, Marker marker) {
            // The marker tag is "image::stars", e.g. image "a.jpg" with 4 stars gives "a.jpg::4";
            // a null image gives "::4".
            String imageName = item.getImageName() != null ? item.getImageName() : "";
            String title = imageName + "::" + item.getStars();
            marker.setTag((Object) title);
            super.onClusterItemRendered(item, marker);
        }

        @Override
        public void onBeforeClusterItemRendered(ClusterItemHotelMain item, MarkerOptions markerOptions) {
            // The library sets the marker's title and snippet here, which the info window shows.
            super.onBeforeClusterItemRendered(item, markerOptions);
            // Set after the super call so the hotel icon replaces the library's default marker
            // icon.
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_hotel_marker_blue));
        }
    }
    //endregion
}
