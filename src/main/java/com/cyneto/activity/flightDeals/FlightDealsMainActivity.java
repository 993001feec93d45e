/*
 * Drives the flight deals search form: the user picks a departure city, an arrival city and a
 * month, then opens FlightDealsSearchResultActivity with those choices. Charter filter routes come
 * from AppSession's cache or from one network request, and populateDealsLists groups them by
 * country into departure and arrival maps stored on the shared FlightBookingManager, where
 * FlightDealsCityListActivity reads them. A city picked on one side narrows the other side's map
 * to routes touching that city through loadArrivalsFrom or loadDeparturesTo, while choosing "all"
 * rebuilds both full maps. Every map is ordered with the user's site country first when it is
 * present and there is more than one country, and the rest by country name.
 */
package com.cyneto.activity.flightDeals;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.flightdeals.FlightDealsCityModel;
import com.cyneto.service.models.flightDeals.CharterFilter;
import com.cyneto.service.models.flightDeals.CharterFilterResponse;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.core.managers.AppSession;
import app.core.managers.FlightBookingManager;
import app.core.managers.NavigationHelper;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FlightDealsMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared singleton; the maps written to it here are what the city list screen displays.
     */
    public FlightBookingManager dealsManager = FlightBookingManager.getInstance();
    /**
     * Remembers which side's picker was opened last, because the picker result itself does not say
     * whether it was for departure or arrival.
     */
    public boolean isDepartureSelection;

    public TextView lblFrom;
    public TextView fromCode;
    public TextView fromCity;

    public TextView lblTo;
    public TextView toCode;
    public TextView toCity;

    public TextView monthView;
    public TextView yearView;

    /**
     * Index 0 is "all dates" and indexes 1 to 12 are month labels; selectedMonthIndex keeps the
     * dialog's checked item in step with selectedMonth.
     */
    public String[] monthOptions;
    /**
     * Empty means all dates; otherwise it holds the full "MMMM yyyy" label that is passed to the
     * results screen.
     */
    public String selectedMonth = "";
    /**
     * Empty strings mean no city chosen on that side; onCityPicked sets these from the picker's
     * city name.
     */
    public String departureCity = "";
    public String arrivalCity = "";
    public int selectedMonthIndex = 0;

    public String userCountryCode;

    public List<CharterFilter> charterFilters;
    /**
     * Working maps from country name to its unique cities, cleared and refilled on every
     * populateDealsLists call.
     */
    public Map<String, List<FlightDealsCityModel>> departureCitiesByCountry = new HashMap<>();
    public Map<String, List<FlightDealsCityModel>> arrivalCitiesByCountry = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Writes an empty string under "CI" and true under "FDS"; onDestroy sets "FDS" back to
        // false.
        putStringPreference("", "CI");
        putBooleanPreference(true, "FDS");

        sessionManager.onSearchStarted(getApplicationContext());

        bindViews();
        // Clears both manager maps so nothing from an earlier visit is shown before
        // populateDealsLists stores new ones.
        dealsManager.setDepartureCities(null);
        dealsManager.setArrivalCities(null);
        monthOptions = buildMonthOptions();
        monthView.setText(getString(R.string.title_all_dates));

        userCountryCode = getStoredUser().getUserSiteCountryCode();

        FlightBookingManager.getInstance().initReservationPayment(getApplicationContext(), "", "", 0);

        // A cached non-empty list skips the network request; loadCharterFilters fills this cache
        // on its first success.
        charterFilters = AppSession.getInstance().getCharterFilters();

        if (charterFilters == null || charterFilters.size() == 0) {
            loadCharterFilters();
        }
        else {
            populateDealsLists();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        putBooleanPreference(false, "FDS");
        dismissProgress();

        // Uses the same tag as the progress and request in loadCharterFilters, so a pending load
        // is dropped when the screen goes away.
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("GET_LIST_DATA");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flight_deals_main;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.Flight_Deals);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                openSearchResults();
                break;
            case R.id.ll_fromView:
                openCityPicker(true);
                break;
            case R.id.ll_toView:
                openCityPicker(false);
                break;
            case R.id.ll_monthView:
                showMonthPicker();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Code 2 is the request code openCityPicker uses, so only city picker results reach
            // onCityPicked.
            if (requestCode == 2) {
                String airportCode = data.getStringExtra("airportCode");
                String cityInfo = data.getStringExtra("cityInfo");
                String cityName = data.getStringExtra("cityName");
                onCityPicked(airportCode, cityInfo, cityName);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back key first closes an open right drawer and navigates back only when no drawer is
        // open.
        if (rightMenu != null && rightMenu.isDrawerOpen()) {
            rightMenu.closeDrawer();
        }
        else {
            NavigationHelper.navigateBack(this);
        }
    }

    /**
     * Fetches charter filters for the current currency behind a cancellable progress tagged
     * "GET_LIST_DATA"; each callback dismisses the progress before handling the outcome.
     */
    public final void loadCharterFilters() {
        showCancellableProgress("GET_LIST_DATA", true);

        BusPriceDetailRequest r = new BusPriceDetailRequest(getApplicationContext());
        r.requestCharterFilters("currency=" + getCurrency(), new Response.Listener<CharterFilterResponse.Response>() {
            @Override
            public void onResponse(CharterFilterResponse.Response response) {
                dismissProgress();

                // The secure check is saved from any non-null response, including one that carries
                // an error.
                if (response != null) {
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                }

                // A null response, a missing result or a missing filter list all count as failure:
                // a server error is shown when present, otherwise the general no-result warning.
                if (response == null || response.getResult() == null || response.getResult().getCharterFilters() == null) {
                    if (response != null && response.getError() != null) {
                        showError(response.getError(), true, false);
                    }
                    else {
                        showAlert(getResources().getString(R.string.warning_general_no_result), true);
                    }
                }
                else {
                    // On success the filters are cached in AppSession before the lists are built,
                    // so later visits skip the request.
                    charterFilters = response.getResult().getCharterFilters();
                    AppSession.getInstance().setCharterFilters(charterFilters);
                    populateDealsLists();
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

    /**
     * Produces 13 labels: "all dates", then the current month and the 11 after it, each formatted
     * as full month name and year in the screen's locale.
     */
    public final String[] buildMonthOptions() {
        String[] options;
        SimpleDateFormat df = new SimpleDateFormat("MMMM yyyy", locale);
        Calendar cal = Calendar.getInstance();

        options = new String[13];
        options[0] = getString(R.string.title_all_dates);

        // Moves to the first day of the current month so each added month steps from a fixed day
        // and the loop only needs the month and year.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1);

        for (int i = 1; i < 13; i++) {
            options[i] = df.format(cal.getTime());
            cal.add(Calendar.MONTH, 1);
        }

        return options;
    }

    /**
     * Uses compact HTML mode on Android N and later, and the older one-argument call on earlier
     * versions.
     */
    public final Spanned toHtml(String htmlCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(htmlCode, Html.FROM_HTML_MODE_COMPACT);
        }
        else {
            return Html.fromHtml(htmlCode);
        }
    }

    public final void bindViews() {
        findViewById(R.id.btn_search).setOnClickListener(this);

        findViewById(R.id.ll_fromView).setOnClickListener(this);

        findViewById(R.id.ll_toView).setOnClickListener(this);

        findViewById(R.id.ll_monthView).setOnClickListener(this);

        lblFrom = findViewById(R.id.tv_lblFrom);
        fromCode = findViewById(R.id.tv_fromCode);
        fromCity = findViewById(R.id.tv_fromCity);

        lblTo = findViewById(R.id.tv_lblTo);
        toCode = findViewById(R.id.tv_toCode);
        toCity = findViewById(R.id.tv_toCity);

        monthView = findViewById(R.id.tv_month);
        yearView = findViewById(R.id.tv_year);

        ((TextView)findViewById(R.id.tv_search_charter_msg)).setText(toHtml(getString(R.string.msg_charter_show)));
    }

    /**
     * Rebuilds both full country-to-cities maps from every charter filter, keeps one entry per
     * city name in each country, and stores them on the manager with the home country moved to the
     * front. Example: filters A→B, A→C, D→B give departures {countryOf(A): [A], countryOf(D): [D]}
     * and arrivals {countryOf(B): [B], countryOf(C): [C]}, with B listed once.
     */
    public final void populateDealsLists() {
        String homeCountryDep = null;
        String homeCountryArr = null;

        departureCitiesByCountry.clear();
        arrivalCitiesByCountry.clear();

        for (CharterFilter charterFilter : charterFilters) {
            String departureCountry = charterFilter.getDepartureCountryName();

            // Duplicates are matched on city name, ignoring case, so a second airport in a city
            // already listed is not added.
            if (departureCitiesByCountry.containsKey(departureCountry)) {
                List<FlightDealsCityModel> depCityList = departureCitiesByCountry.get(departureCountry);

                if (depCityList != null) {
                    boolean exists = false;

                    for (FlightDealsCityModel city : depCityList) {
                        if (city.getCityName().equalsIgnoreCase(charterFilter.getDepartureCityName())) {
                            exists = true;
                            break;
                        }
                    }

                    if (!exists) {
                        depCityList.add(toCityModel(charterFilter, true));
                        // The list is sorted again after each insert so it stays ordered by
                        // airport code.
                        sortByAirportCode(depCityList);
                        departureCitiesByCountry.put(departureCountry, depCityList);
                    }
                }
            } else {
                List<FlightDealsCityModel> depCityList = new ArrayList<>();
                depCityList.add(toCityModel(charterFilter, true));
                departureCitiesByCountry.put(departureCountry, depCityList);

                // The home country is only checked when a country is first seen, against that
                // filter's departure country code.
                if (userCountryCode.equalsIgnoreCase(charterFilter.getDepartureCountryCode())) {
                    homeCountryDep = departureCountry;
                }
            }

            String arrivalCountry = charterFilter.getArrivalCountryName();

            if (arrivalCitiesByCountry.containsKey(arrivalCountry)) {
                List<FlightDealsCityModel> arrCityList = arrivalCitiesByCountry.get(arrivalCountry);

                if (arrCityList != null) {
                    boolean exists = false;

                    for (FlightDealsCityModel city : arrCityList) {
                        if (city.getCityName().equalsIgnoreCase(charterFilter.getArrivalCityName())) {
                            exists = true;
                            break;
                        }
                    }

                    if (!exists) {
                        arrCityList.add(toCityModel(charterFilter, false));
                        sortByAirportCode(arrCityList);
                        arrivalCitiesByCountry.put(arrivalCountry, arrCityList);
                    }
                }
            } else {
                List<FlightDealsCityModel> arrCityList = new ArrayList<>();
                arrCityList.add(toCityModel(charterFilter, false));
                arrivalCitiesByCountry.put(arrivalCountry, arrCityList);

                if (userCountryCode.equalsIgnoreCase(charterFilter.getArrivalCountryCode())) {
                    homeCountryArr = arrivalCountry;
                }
            }
        }

        // The user's own country goes first, the remaining countries follow in sorted order
        if (!StringUtils.isNullOrEmpty(homeCountryDep) && departureCitiesByCountry.size() > 1) {
            // Applies only when the home country was found and at least one other country exists;
            // with a single country the plain sorted map already gives the same result.
            List<FlightDealsCityModel> homeCities = departureCitiesByCountry.get(homeCountryDep);
            Map<String, List<FlightDealsCityModel>> tmpDepCitiesByCountry = new LinkedHashMap<>();
            tmpDepCitiesByCountry.put(homeCountryDep, homeCities);
            departureCitiesByCountry.remove(homeCountryDep);
            // The field now refers to a sorted copy without the home country; this is harmless
            // because the next call clears and refills it.
            departureCitiesByCountry = toSortedMap(departureCitiesByCountry);
            tmpDepCitiesByCountry.putAll(departureCitiesByCountry);
            dealsManager.setDepartureCities(tmpDepCitiesByCountry);
        }
        else {
            dealsManager.setDepartureCities(toSortedMap(departureCitiesByCountry));
        }

        if (!StringUtils.isNullOrEmpty(homeCountryArr) && arrivalCitiesByCountry.size() > 1) {
            List<FlightDealsCityModel> homeCities = arrivalCitiesByCountry.get(homeCountryArr);
            Map<String, List<FlightDealsCityModel>> tmpDepCitiesByCountry = new LinkedHashMap<>();
            tmpDepCitiesByCountry.put(homeCountryArr, homeCities);
            arrivalCitiesByCountry.remove(homeCountryArr);
            arrivalCitiesByCountry = toSortedMap(arrivalCitiesByCountry);
            tmpDepCitiesByCountry.putAll(arrivalCitiesByCountry);
            dealsManager.setArrivalCities(tmpDepCitiesByCountry);
        }
        else {
            dealsManager.setArrivalCities(toSortedMap(arrivalCitiesByCountry));
        }
    }

    /**
     * Sends the current selections to the results screen; any side left at "all" is sent as an
     * empty string.
     */
    public final void openSearchResults() {
        Intent searchResults = new Intent(this, FlightDealsSearchResultActivity.class);

        searchResults.putExtra("departureCity", departureCity);
        searchResults.putExtra("arrivalCity", arrivalCity);
        searchResults.putExtra("selectedMonth", selectedMonth);

        startActivity(searchResults);
    }

    public final void showMonthPicker() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        dialogBuilder.setTitle(R.string.title_general_choose);
        // Picking index 0 clears the month and hides the year; any other index stores the full
        // label and shows month and year separately.
        dialogBuilder.setSingleChoiceItems(monthOptions, selectedMonthIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedMonthIndex = which;

                if (which == 0) {
                    selectedMonth = "";
                    yearView.setVisibility(View.GONE);
                    monthView.setText(monthOptions[which]);
                }
                else {
                    selectedMonth = monthOptions[which];
                    yearView.setVisibility(View.VISIBLE);

                    // The label comes from the "MMMM yyyy" pattern, so splitting on the space
                    // gives the month name in parts[0] and the year in parts[1].
                    String[] parts = selectedMonth.split(" ");
                    monthView.setText(parts[0].toUpperCase());
                    yearView.setText(parts[1]);
                }

                dialog.dismiss();
            }
        });

        dialogBuilder.setNegativeButton(getResources().getString(R.string.action_title_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        dialogBuilder.create().show();
    }

    /**
     * Request code 2 here is matched in onActivityResult; the flag is stored before launching so
     * the result can be routed to the right side.
     */
    public final void openCityPicker(boolean isDeparture) {
        isDepartureSelection = isDeparture;
        Intent countries = new Intent(this, FlightDealsCityListActivity.class);
        countries.putExtra("isDeparture", isDeparture);
        startActivityForResult(countries, 2);
    }

    /**
     * The TreeMap copy orders keys by their natural order, which for country names is
     * case-sensitive string order.
     */
    public static <K extends Comparable,V> Map<K,V> toSortedMap(Map<K, V> map) {
        return new TreeMap<>(map);
    }

    public final FlightDealsCityModel toCityModel(CharterFilter charterFilter, boolean isDeparture) {
        FlightDealsCityModel city = new FlightDealsCityModel();

        if (isDeparture) {
            city.setAirportCode(charterFilter.getDepartureAirportCode());
            city.setAirportName(charterFilter.getDepartureAirportName());
            city.setCityName(charterFilter.getDepartureCityName());
            city.setCountryCode(charterFilter.getDepartureCountryCode());
        }
        else {
            city.setAirportCode(charterFilter.getArrivalAirportCode());
            city.setAirportName(charterFilter.getArrivalAirportName());
            city.setCityName(charterFilter.getArrivalCityName());
            city.setCountryCode(charterFilter.getArrivalCountryCode());
        }

        return city;
    }

    /**
     * Sorts in place by airport code; when either code is null, a null code goes after a non-null
     * one (null vs "X" gives 1 - 0 = 1) and two nulls count as equal.
     */
    public final void sortByAirportCode(List<FlightDealsCityModel> cities) {
        Collections.sort(cities, new Comparator<FlightDealsCityModel>() {

            @Override
            public int compare(FlightDealsCityModel city1, FlightDealsCityModel city2)
            {
                if (city1.getAirportCode() != null && city2.getAirportCode() != null) {
                    return (city1.getAirportCode().compareTo(city2.getAirportCode()));
                }

                return (city1.getAirportCode() == null ? 1 : 0) - (city2.getAirportCode() == null ? 1 : 0);
            }
        });
    }

    /**
     * Replaces only the departure map, building it from the filters whose arrival city matches the
     * argument (ignoring case), grouped and deduplicated as in populateDealsLists. The arrival map
     * is left as it was.
     */
    public final void loadDeparturesTo(String arrivalCity) {
        Map<String, List<FlightDealsCityModel>> filteredDepCitiesByCountry = new LinkedHashMap<>();
        String homeCountry = null;

        for (CharterFilter charterFilter : charterFilters) {
            if (charterFilter.getArrivalCityName().equalsIgnoreCase(arrivalCity)) {
                String departureCountry = charterFilter.getDepartureCountryName();

                if (filteredDepCitiesByCountry.containsKey(departureCountry)) {
                    List<FlightDealsCityModel> depCityList = filteredDepCitiesByCountry.get(departureCountry);

                    if (depCityList != null) {
                        boolean exists = false;

                        for (FlightDealsCityModel city : depCityList) {
                            if (city.getCityName().equalsIgnoreCase(charterFilter.getDepartureCityName())) {
                                exists = true;
                                break;
                            }
                        }

                        if (!exists) {
                            depCityList.add(toCityModel(charterFilter, true));
                            sortByAirportCode(depCityList);
                            filteredDepCitiesByCountry.put(departureCountry, depCityList);
                        }
                    }
                }
                else {
                    List<FlightDealsCityModel> depCityList = new ArrayList<>();
                    depCityList.add(toCityModel(charterFilter, true));
                    filteredDepCitiesByCountry.put(departureCountry, depCityList);

                    if (userCountryCode.equalsIgnoreCase(charterFilter.getDepartureCountryCode())) {
                        homeCountry = departureCountry;
                    }
                }
            }
        }

        // Here the map is sorted before the home country is taken out; the remaining entries keep
        // their sorted order when copied after it.
        Map<String, List<FlightDealsCityModel>> sortedCitiesByCountry = toSortedMap(filteredDepCitiesByCountry);

        if (!StringUtils.isNullOrEmpty(homeCountry) && sortedCitiesByCountry.size() > 1) {
            List<FlightDealsCityModel> homeCities = sortedCitiesByCountry.get(homeCountry);
            Map<String, List<FlightDealsCityModel>> tmpDepCitiesByCountry = new LinkedHashMap<>();
            tmpDepCitiesByCountry.put(homeCountry, homeCities);
            sortedCitiesByCountry.remove(homeCountry);
            tmpDepCitiesByCountry.putAll(sortedCitiesByCountry);
            dealsManager.setDepartureCities(tmpDepCitiesByCountry);
        }
        else {
            dealsManager.setDepartureCities(sortedCitiesByCountry);
        }
    }

    /**
     * Mirror of loadDeparturesTo: replaces only the arrival map with the destinations reachable
     * from the given departure city.
     */
    public final void loadArrivalsFrom(String departureCity) {
        Map<String, List<FlightDealsCityModel>> filteredArrCitiesByCountry = new LinkedHashMap<>();
        String homeCountry = null;

        for (CharterFilter charterFilter : charterFilters) {
            if (charterFilter.getDepartureCityName().equalsIgnoreCase(departureCity)) {
                String arrivalCountry = charterFilter.getArrivalCountryName();

                if (filteredArrCitiesByCountry.containsKey(arrivalCountry)) {
                    List<FlightDealsCityModel> arrCityList = filteredArrCitiesByCountry.get(arrivalCountry);

                    if (arrCityList != null) {
                        boolean exists = false;

                        for (FlightDealsCityModel city : arrCityList) {
                            if (city.getCityName().equalsIgnoreCase(charterFilter.getArrivalCityName())) {
                                exists = true;
                                break;
                            }
                        }

                        if (!exists) {
                            arrCityList.add(toCityModel(charterFilter, false));
                            sortByAirportCode(arrCityList);
                            filteredArrCitiesByCountry.put(arrivalCountry, arrCityList);
                        }
                    }
                }
                else {
                    List<FlightDealsCityModel> arrCityList = new ArrayList<>();
                    arrCityList.add(toCityModel(charterFilter, false));
                    filteredArrCitiesByCountry.put(arrivalCountry, arrCityList);

                    if (userCountryCode.equalsIgnoreCase(charterFilter.getArrivalCountryCode())) {
                        homeCountry = arrivalCountry;
                    }
                }
            }
        }

        Map<String, List<FlightDealsCityModel>> sortedCitiesByCountry = toSortedMap(filteredArrCitiesByCountry);

        if (!StringUtils.isNullOrEmpty(homeCountry) && sortedCitiesByCountry.size() > 1) {
            List<FlightDealsCityModel> homeCities = sortedCitiesByCountry.get(homeCountry);
            Map<String, List<FlightDealsCityModel>> tmpDepCitiesByCountry = new LinkedHashMap<>();
            tmpDepCitiesByCountry.put(homeCountry, homeCities);
            sortedCitiesByCountry.remove(homeCountry);
            tmpDepCitiesByCountry.putAll(sortedCitiesByCountry);
            dealsManager.setArrivalCities(tmpDepCitiesByCountry);
        }
        else {
            dealsManager.setArrivalCities(sortedCitiesByCountry);
        }
    }

    /**
     * Routes a picker result to the side opened last. An empty city name resets that side to the
     * "all" label and rebuilds both full maps, which also drops any narrowing made by the other
     * side's choice. A named city fills the code and info views and narrows the opposite side's
     * map to matching routes.
     */
    public final void onCityPicked(String airportCode, String cityInfo, String cityName) {
        if (isDepartureSelection) {
            if (StringUtils.isNullOrEmpty(cityName)) {
                departureCity = "";
                lblFrom.setText(this.getResources().getString(R.string.title_general_all).toUpperCase());
                lblFrom.setVisibility(View.VISIBLE);
                fromCode.setVisibility(View.GONE);
                fromCity.setVisibility(View.GONE);
                populateDealsLists();
            }
            else {
                departureCity = cityName;
                fromCode.setText(airportCode);
                fromCity.setText(cityInfo);
                fromCode.setVisibility(View.VISIBLE);
                fromCity.setVisibility(View.VISIBLE);
                lblFrom.setVisibility(View.GONE);
                loadArrivalsFrom(departureCity);
            }
        }
        else {
            if (StringUtils.isNullOrEmpty(cityName)) {
                arrivalCity = "";
                lblTo.setText(this.getResources().getString(R.string.title_general_all).toUpperCase());
                lblTo.setVisibility(View.VISIBLE);
                toCode.setVisibility(View.GONE);
                toCity.setVisibility(View.GONE);
                populateDealsLists();
            }
            else {
                arrivalCity = cityName;
                toCode.setText(airportCode);
                toCity.setText(cityInfo);
                lblTo.setVisibility(View.GONE);
                toCode.setVisibility(View.VISIBLE);
                toCity.setVisibility(View.VISIBLE);
                loadDeparturesTo(arrivalCity);
            }
        }
    }
}
