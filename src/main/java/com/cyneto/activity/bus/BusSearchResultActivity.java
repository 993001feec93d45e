package com.cyneto.activity.bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.bus.BusUserSelectionModel;
import com.cyneto.models.flight.FlightFilterModel;
import com.cyneto.service.models.busfaresearch.BusSearchFareModel;
import com.cyneto.service.models.busfaresearch.BusSearchFareResponseModel;
import com.cyneto.service.models.busfaresearch.FareModel;
import com.cyneto.service.models.busseatsearch.SearchBusResponseModel;
import com.cyneto.util.general.ImageUtils;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.crashlytics.android.Crashlytics;

import app.core.listener.RecyclerItemClickListener;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;
import app.core.managers.AppSession;
import app.core.managers.BookingSession;
import app.core.sorting.FareSorter;
import app.core.storage.keys.StorageKeys;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BusSearchResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This is static and is cleared before each filter launch. onActivityResult refilters only if
     * it is true when the result arrives; resultCode is not checked.
     */
    public static boolean refreshOnResult = false;

    public BookingSession selectionStore;

    public BusUserSelectionModel userSelection;
    public TextView previousDayText;
    public TextView nextDayText;
    public TextView priceTitle;
    public TextView adultText;
    public TextView childText;
    public TextView infantText;
    public TextView toolbarTitle;
    public RecyclerView resultList;
    public FareAdapter fareAdapter;

    public SimpleDateFormat fullDateFormat;
    public SimpleDateFormat dayMonthFormat;

    public BusSearchFareResponseModel fareResponse;
    public List<FareModel> fares = new ArrayList<>();
    /**
     * 1 price, 2 company, 3 departure time, 4 duration. This is reused by applyFilters.
     */
    public int sortMode = 3;

    public Date selectedDate;
    public Date previousDate;
    public Date nextDate;

    public Calendar calendar;

    public ImageLoader imageLoader;

    public String currency;

    public BusSearchResultActivity() {
        this.selectionStore = BookingSession.getInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bus_search_result;
    }

    @Override
    public String getScreenTitle() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //check saved instance state
        if (savedInstanceState != null) {
            //Restore the userSelection's previous state
            BusUserSelectionModel busUserSelection = (BusUserSelectionModel) getObjectPreference(StorageKeys.BUS_SELECTION, "BD");
            if (busUserSelection != null) {
                this.selectionStore.setBusSelection(busUserSelection);
                this.userSelection = busUserSelection;
            }
        } else {
            this.userSelection = this.selectionStore.getBusSelection();
        }

        this.initViews();
        this.showPassengerCount();

        //shows selected date
        this.showDate(this.sessionManager.parseDate(this.userSelection.getDepartureDate()));

        //loads search result
        this.initDates();
        this.loadFares();
    }

    /**
     * Loads bus rides by using the userSelection filters.  Searchs with the request the searchQuery result and if the result is successful loads the fares. If the response is not success or
     * fails shows an error dialog.
     */
    public final void loadFares() {
        // The same tag is cancelled in onDestroy.
        this.showCancellableProgress("SEARCH_RESULT", true);
        BusPriceDetailRequest request = new BusPriceDetailRequest(this.getApplicationContext());
        request.searchFares(buildSearchQuery(), new Response.Listener<BusSearchFareResponseModel.Response>() {
            @Override
            public void onResponse(BusSearchFareResponseModel.Response response) {
                dismissProgress();
                if (response != null) {
                    // The secure check is stored from every non-null response, including error
                    // ones, before the result is examined.
                    AppSession.getInstance().saveSecureCheck(BusSearchResultActivity.this.getApplicationContext(), response.getSecureCheck());
                }
                // Only a non-empty fare list counts as success. An empty list with no error falls
                // to the general no-result message.
                if (response != null && response.getResult() != null && response.getResult().getDepartureFareList() != null && response.getResult().getDepartureFareList().getFareList() != null && response.getResult().getDepartureFareList().getFareList().size() > 0) {
                    //If it has content
                    fareResponse = response.getResult();
                    showFares();
                } else if (response != null && response.getError() != null) {
                    showAlert(response.getError().getUserMessage(), true);
                } else {
                    showAlert(getResources().getString(R.string.warning_general_no_result), true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgress();
                // For a null error the progress dialog is dismissed and nothing else is shown.
                if (error != null) {
                    showAlert(VolleyErrorMapper.getErrorMessage(error, getApplicationContext()), true);
                }
            }
        });
    }

    /**
     * Called by loadFares.  Builds the search query with avaliable user selection fields ( departure, destination, departureDate, numberOfPassengers, currency)
     *
     * @return the created query as a String
     */
    public final String buildSearchQuery() {
        String searchQuery = "";
        String currency = this.getCurrency();
        // Example: "currency=EUR&params=" followed by the URL-encoded JSON. If the JSON step
        // fails, the query ends at "currency=EUR&".
        searchQuery += "currency=" + currency + "&";
        JSONObject searchParams = new JSONObject();
        try {
            searchParams.put("departure", this.userSelection.getDeparturePoint());
            searchParams.put("destination", this.userSelection.getDestinationPoint());
            searchParams.put("departureDate", this.userSelection.getDepartureDate());
            searchParams.put("numberOfPassenger", this.userSelection.getNumberOfPassenger());
            searchQuery += "params=" + StringUtils.encodeUrl(searchParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return searchQuery;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();

        // These tags match those used with the progress dialogs in loadFares and searchSeats.
        RequestQueueManager.getInstance(this.getApplicationContext()).cancelAll("SEARCH_RESULT");
        RequestQueueManager.getInstance(this.getApplicationContext()).cancelAll("BUS_SEAT_SEARCH");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bus_search, menu);
        return true;
    }

    /**
     * Inits the recycler view. Finds and sets date text views and sets click listeners and initializa the iamgeLoader.
     */
    public final void initViews() {
        // Both formats use the activity's locale for month and weekday names.
        fullDateFormat = new SimpleDateFormat("dd MMMM yyyy EEE", locale);
        dayMonthFormat = new SimpleDateFormat("dd MMMM", locale);

        //init the image loader
        this.imageLoader = RequestQueueManager.getInstance(getApplicationContext()).getImageLoader();

        //get reference of views and add onClickListeners
        this.previousDayText = this.findViewById(R.id.tv_previousDay);
        this.nextDayText = this.findViewById(R.id.tv_nextDay);

        this.previousDayText.setOnClickListener(this);
        this.nextDayText.setOnClickListener(this);

        this.priceTitle = this.findViewById(R.id.tv_titlePrice);
        this.priceTitle.setText(this.getString(R.string.title_general_price));

        this.toolbarTitle = this.findViewById(R.id.tv_title_toolbar);

        this.adultText = this.findViewById(R.id.tv_adult);
        this.childText = this.findViewById(R.id.tv_child);
        this.infantText = this.findViewById(R.id.tv_infant);

        this.resultList = findViewById(R.id.recycler_view_bus_result);
        RecyclerView.LayoutManager resultListManager = new LinearLayoutManager(this.getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        this.resultList.setLayoutManager(resultListManager);

        // The click position indexes this.fares. Since the adapter shows that same list, positions
        // match rows even after sorting or filtering.
        this.resultList.addOnItemTouchListener(new RecyclerItemClickListener(this.getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectFare(position);
            }
        }));
    }

    /**
     * Shows the selected departure date and sets the previous and next day labels around it.
     */
    public final void initDates() {
        Date date;
        if (!StringUtils.isNullOrEmpty(this.userSelection.getDepartureDate())) {
            date = this.sessionManager.parseDate(this.userSelection.getDepartureDate());
        } else {
            date = null;
        }
        if (date != null) {
            this.showDate(date);
            this.selectedDate = date;
            this.calendar = Calendar.getInstance();
            this.calendar.setTime(this.selectedDate);
            this.calendar.add(Calendar.DAY_OF_MONTH, 1);
            this.nextDate = this.calendar.getTime();
            this.nextDayText.setText(this.dayMonthFormat.format(this.calendar.getTime()));
            // The calendar is reset to the selected date before subtracting. Without the reset,
            // previous would be selected +1 -1, i.e. the selected date itself.
            this.calendar.setTime(this.selectedDate);
            this.calendar.add(Calendar.DAY_OF_MONTH, -1);
            this.previousDate = this.calendar.getTime();
            this.previousDayText.setText(this.dayMonthFormat.format(this.calendar.getTime()));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_nextDay:
                this.goToNextDay();
                break;
            case R.id.tv_previousDay:
                this.goToPreviousDay();
                break;
        }
    }

    /**
     * Handles menu item selections. if it is sort menu clicked calls sortResults and pass sort type parameter.If it is filter menu item clicked starts the BusFilterActivity
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item is marked checked, including the filter action.
        item.setChecked(true);
        switch (item.getItemId()) {
            case R.id.menuSortByCompany: {
                this.sortResults(2);
                break;
            }
            case R.id.menuSortDepartureTime: {
                this.sortResults(3);
                break;
            }
            case R.id.menuSortDuration: {
                this.sortResults(4);
                break;
            }
            case R.id.menuSortPrice: {
                this.sortResults(1);
                break;
            }
            case R.id.action_filter: {
                refreshOnResult = false;
                Intent intent = new Intent(this, BusFilterActivity.class);
                intent.putExtra("busPriceCurrency", this.currency);
                this.startActivityForResult(intent, 1);
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Request code 1 indicates that filters for bus rides have been changed and the result list needs to be updated to reflect the new filter parameters.Then calls this.applyFilters method
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1, used for the filter launch, triggers refiltering.
        if (refreshOnResult && requestCode == 1) {
            this.applyFilters();
        }
    }

    /**
     * If the previous day is before today, displays a warning. Otherwise sets the previous day as the departure date.
     */
    public final void goToPreviousDay() {
        // previousDate is always one day before selectedDate, so this blocks moving back when the
        // selected date is today or earlier.
        if (isDepartureBeforeToday()) {
            this.showAlert(this.getString(R.string.error_from_date_should_not_before_today), false);
        } else {
            //change previous day to current day
            this.calendar.setTime(this.previousDate);
            this.changeDate(this.calendar);
        }
    }


    /**
     * Sets calendar's time to nextDate and calls changeDate method
     */
    public final void goToNextDay() {
        // There is no upper bound on moving forward.
        this.calendar.setTime(this.nextDate);
        this.changeDate(this.calendar);
    }

    /**
     * Applies the passengerCount field of userSelection to textViews
     */
    public final void showPassengerCount() {
        //Number of passengers
        this.adultText.setText(String.valueOf(this.userSelection.getNumberOfPassenger()));
        // The bus search has a single passenger count, so the child and infant counts are hidden.
        this.childText.setVisibility(View.GONE);
        this.infantText.setVisibility(View.GONE);
    }

    /**
     * Gets the list of bus company fares and creates a new FareAdapter with this list. Then sets that adapter to resultList. If the list does not have item shows a warning
     */
    public final void showFares() {
        // The list is cleared before the content check. With no content it stays empty.
        this.fares.clear();
        BusSearchFareModel fareList = this.fareResponse.getDepartureFareList();

        if (fareList != null && fareList.getFareList() != null && fareList.getFareList().size() > 0) {
            //If it has content
            List<FareModel> faresList = fareList.getFareList();

            // The response guid is stored on the selection and later sent with the seat search.
            this.userSelection.setGuid(this.fareResponse.getGuid());
            this.putObjectPreference(this.userSelection, "BD");
            this.fares.addAll(faresList);
            new FareSorter().sort(this.fares);
            this.fareAdapter = new FareAdapter(this.fares);
            this.resultList.setAdapter(this.fareAdapter);
            this.resultList.setVisibility(View.VISIBLE);
            // The adapter holds this same list object rather than a copy, so this second sort sets
            // the order on screen: departure time, then price, then company name. It matches the
            // default sortMode of 3.
            Collections.sort(this.fares, new DepartureTimeComparator());
            //Price title with currency info
            this.currency = faresList.get(0).getCurrency();
            this.priceTitle.setText(String.format("%s %s", this.getString(R.string.title_general_price), this.currency));
        } else {
            //Result list is empty
            showAlert(this.getString(R.string.warning_general_no_result), true);
        }
    }

    /**
     * Called from sortResults after the fares are sorted. Notifies FareAdapter that the dataset has changed
     */
    public final void notifyAdapter() {
        if (this.fareAdapter != null) {
            this.fareAdapter.notifyDataSetChanged();
        }
    }

    /**
     * calls searchSeats method. If it is clicked on a fare item
     */
    public final void selectFare(int position) {
        // After filtering, the position refers to the filtered list, not to the full response.
        FareModel selectedFare = this.fares.get(position);

        this.userSelection.setFareKey(selectedFare.getFareKey());
        this.userSelection.setSelectedImageUrl(selectedFare.getCompanyImageUrl());

        this.userSelection.setDepartureTerminalNamesHours(selectedFare.getDepartureTerminalNamesHours());
        this.userSelection.setDepartureTime(selectedFare.getDepartureTime());
        // Like the list row, the arrival time is kept when either the hour or the minute part of
        // the duration is present and nonzero.
        if ((selectedFare.getDurationHour() != null && !selectedFare.getDurationHour().equals("0")) || (selectedFare.getDurationMin() != null && !selectedFare.getDurationMin().equals("0")))
            this.userSelection.setArrivalTime(selectedFare.getArrivalTime());
        else
            this.userSelection.setArrivalTime("");
        // The selection is saved under "BD" before the seat search, so a restored screen still has
        // the chosen fare key.
        this.putObjectPreference(this.userSelection, "BD");

        this.searchSeats(selectedFare.getCompanyName(), selectedFare.getDepartureDate(), selectedFare.getCurrency());
    }

    /**
     * Calls sortByDuration, sortByDepartureTime methods etc. and then calls notifyAdapter method.
     * Sort types: 1 price, 2 company, 3 departure time, 4 duration.
     */
    public final void sortResults(int sortType) {
        this.sortMode = sortType;

        switch (sortType) {
            case 2: {
                this.sortByCompany();
                break;
            }
            case 3: {
                this.sortByDepartureTime();
                break;
            }
            case 4: {
                this.sortByDuration();
                break;
            }
            case 1: {
                this.sortByPrice();
                break;
            }
        }

        this.notifyAdapter();
    }

    /**
     * Compares fares with the price.Compares are double type.
     */
    public final void sortByPrice() {
        Collections.sort(this.fares, new PriceComparator());
    }

    /**
     * Compares fares with the duration.Parse durationMin and durationHour are integer type.Return greater one
     */
    public final void sortByDuration() {
        Collections.sort(this.fares, new DurationComparator());
    }

    /**
     * Compares with company name
     */
    public final void sortByCompany() {
        Collections.sort(this.fares, new Comparator<FareModel>() {
            @Override
            public int compare(FareModel f1, FareModel f2) {
                // Fares without a company name sort after named ones.
                return compareNullsLast(f1.getCompanyName(), f2.getCompanyName());
            }
        });
    }

    private int compareNullsLast(String first, String second) {
        if (first == null || second == null) return first == null ? (second == null ? 0 : 1) : -1;
        return first.compareTo(second);
    }

    /**
     * Compares with departure time
     */
    public final void sortByDepartureTime() {
        Collections.sort(this.fares, new Comparator<FareModel>() {
            @Override
            public int compare(FareModel f1, FareModel f2) {
                //check if departure date not null.then compare
                if (f1.getDepartureTime() != null && f2.getDepartureTime() != null)
                    return f1.getDepartureTime().compareTo(f2.getDepartureTime());
                else {
                    // Fares without a departure time sort after the others.
                    return compareNullsLast(f1.getDepartureTime(), f2.getDepartureTime());
                }
            }
        });
    }

    /**
     * Sets the given date as the departure date, reloads the fares and updates the previous and next day labels and the title.
     */
    public final void changeDate(Calendar calendar) {
        //format date to search
        this.userSelection.setDepartureDate(this.sessionManager.formatDate(calendar.getTime()));
        this.putObjectPreference(this.userSelection, "BD");
        // The list stays hidden until showFares succeeds. After an error or an empty result it
        // remains hidden.
        this.resultList.setVisibility(View.GONE);
        // loadFares is asynchronous, so the dates and labels below update before the new fares
        // arrive.
        this.loadFares();

        this.selectedDate = calendar.getTime();
        // This mutates the calendar passed in, which goTo* pass as this.calendar. Example:
        // selected the 10th, so previous is the 9th. It is then reset to the 9th and moved +2,
        // giving the 11th as next.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        this.previousDate = calendar.getTime();
        this.previousDayText.setText(this.dayMonthFormat.format(calendar.getTime()));

        calendar.setTime(this.previousDate);
        calendar.add(Calendar.DAY_OF_MONTH, 2);
        this.nextDate = calendar.getTime();
        this.nextDayText.setText(this.dayMonthFormat.format(calendar.getTime()));

        //Set title
        this.showDate(this.selectedDate);
    }

    /**
     * Returns whether the previous day is before today.
     */
    public final boolean isDepartureBeforeToday() {
        // Both dates pass through the same formatDate/parseDate round trip, so they are compared
        // at the same precision. A previous day equal to today is allowed.
        return this.sessionManager.parseDate(this.sessionManager.formatDate(this.previousDate)).before(this.sessionManager.parseDate(this.sessionManager.formatDate(new Date())));
    }

    /**
     * Gets the date to be shown on the toolbar as title.
     */
    public final void showDate(Date date) {
        //Set toolbar title
        if (date != null)
            this.toolbarTitle.setText(this.fullDateFormat.format(date));
    }

    /**
     * Sends a seat search request for the selected fare and currency. On success saves the result and opens the seat select activity, otherwise shows an error dialog.
     */
    public final void searchSeats(final String companyName, final String departureDate, String currency) {
        this.showCancellableProgress("BUS_SEAT_SEARCH", false);

        BusPriceDetailRequest request = new BusPriceDetailRequest(this.getApplicationContext());
        request.searchSeats(buildCurrencyParams(currency), new Response.Listener<SearchBusResponseModel.Response>() {
            @Override
            public void onResponse(SearchBusResponseModel.Response response) {
                dismissProgress();
                if (response != null) {
                    AppSession.getInstance().saveSecureCheck(BusSearchResultActivity.this.getApplicationContext(), response.getSecureCheck());
                }
                if (response != null && response.getResult() != null && response.getResult().getBusResults() != null && response.getResult().getBusResults().getSeats() != null && response.getResult().getBusResults().getSeats().size() > 0) {
                    //Go to next activity with search results
                    AppSession.getInstance().setSearchBusResponse(response.getResult());
                    // Saved under "BSR" as well as in the session.
                    putObjectPreference(response.getResult(), "BSR");
                    openSeatSelectActivity(companyName, departureDate);
                } else if (response != null && response.getError() != null) {
                    showError(response.getError(), false, false);
                } else {
                    showAlert(getResources().getString(R.string.warning_general_no_result), false);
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

    /**
     * Builds the seat search query with the currency, fare key and guid.
     */
    public final String buildCurrencyParams(String currency) {
        // fareKey is set by selectFare and guid by showFares, so this is only complete after a
        // fare list has loaded and a fare has been picked.
        String params = "currency=" + currency;
        JSONObject searchParams = new JSONObject();

        try {
            searchParams.put("fareKey", this.userSelection.getFareKey());
            searchParams.put("guid", this.userSelection.getGuid());
            params += "&params=" + StringUtils.encodeUrl(searchParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        return params;
    }

    /**
     * Starts a new intent which takes the user to seat select activity and passes company name and departure date with intent.
     */
    public final void openSeatSelectActivity(String companyName, String departureDate) {
        Intent intent = new Intent(this, BusSeatSelectActivity.class);
        intent.putExtra("company", companyName);
        intent.putExtra("departureDate", departureDate);
        this.startActivity(intent);
    }

    /**
     * updates the filter parameters of the current bus rides and then shows the recalculated result in accordance with these parameters. Checks maxPrice, minPrice, minTakeoffTime, maxTakeoffTime
     * details.Finally calls sortResults and shows the calculated results
     */
    public final void applyFilters() {
        FlightFilterModel filter = this.selectionStore.getFilterPerSearch();
        // Filtering always starts from the full response list, not from the currently shown fares.
        // Loosening a filter therefore brings fares back.
        List<FareModel> fareList = new ArrayList<>(this.fareResponse.getDepartureFareList().getFareList());

        //Read filter options
        List<String> companies = new ArrayList<>(filter.getCompanies());
        List<String> busTypes = new ArrayList<>(filter.getBusTypes());

        final int filterMinPrice = filter.getMinPrice();
        final int filterMaxPrice = filter.getMaxPrice();

        final String filterMinTime = filter.getMinTakeoffTime();
        final String filterMaxTime = filter.getMaxTakeoffTime();

        // This loop walks a copy while removing from fareList. Removing from the list being
        // iterated would throw ConcurrentModificationException.
        List<FareModel> workingFares = new ArrayList<>(fareList);

        //Filter companies, type
        for (FareModel fare : workingFares) {
            // Prices are truncated to int before the bounds check. A fare of 149.99 counts as 149,
            // so it passes a maximum of 149.
            if (!companies.contains(fare.getCompanyName()) || !busTypes.contains(fare.getBusSeatLayoutType()) || (int) fare.getPrice() < filterMinPrice || (int) fare.getPrice() > filterMaxPrice) {
                fareList.remove(fare);
            }
        }

        workingFares.clear();
        workingFares.addAll(fareList);

        //Filter min and max takeoff time
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", locale);

        try {
            // If either bound fails to parse, the whole time filter is skipped, and only the
            // company, bus type and price filters apply.
            Date minTakeoffTime = timeFormat.parse(filterMinTime);
            Date maxTakeoffTime = timeFormat.parse(filterMaxTime);

            for (FareModel fare : workingFares) {
                try {
                    Date fareTakeoffTime = timeFormat.parse(fare.getDepartureTime());
                    // Both bounds are inclusive, so a fare leaving exactly at the minimum or
                    // maximum time is kept. All three values are parsed with the same "HH:mm"
                    // format, so only the time of day is compared.
                    if (fareTakeoffTime.before(minTakeoffTime) || fareTakeoffTime.after(maxTakeoffTime))
                        fareList.remove(fare);
                } catch (ParseException e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        //Update lists
        this.fares.clear();
        this.fares.addAll(fareList);

        //Apply the current sort order and refresh the list
        this.sortResults(this.sortMode);

        //Check for empty result and notify
        if (this.fares.size() == 0)
            this.showAlert(this.getString(R.string.warning_general_no_results_filter));
    }

    /**
     * Compares fares by their total duration in minutes (durationHour and durationMin)
     */
    public class DurationComparator implements Comparator<FareModel> {
        @Override
        public int compare(FareModel f1, FareModel f2) {
            // Example: hour "2", min "30" gives 150 minutes. A missing or non-numeric part
            // counts as zero.
            int f1Duration = parseDurationPart(f1.getDurationMin()) + parseDurationPart(f1.getDurationHour()) * 60;
            int f2Duration = parseDurationPart(f2.getDurationMin()) + parseDurationPart(f2.getDurationHour()) * 60;
            // Same result as Integer.compare(f1Duration, f2Duration).
            return f1Duration > f2Duration ? 1 : (f1Duration == f2Duration ? 0 : -1);
        }

        private int parseDurationPart(String value) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /**
     * Compares the price field of two FareModel.
     */
    public class PriceComparator implements Comparator<FareModel> {

        @Override
        public int compare(FareModel f1, FareModel f2) {
            return Double.compare(f1.getPrice(), f2.getPrice());
        }
    }

    /**
     * Compares two fares' departureTime, price and company fields
     */
    public class DepartureTimeComparator implements Comparator<FareModel> {

        @Override
        public int compare(FareModel f1, FareModel f2) {
            //check if departureTime is null or not
            if (f1.getDepartureTime() != null && f2.getDepartureTime() != null) {
                // This is a plain string comparison. It follows chronological order only for
                // zero-padded times, e.g. "09:05" before "10:00".
                int result = f1.getDepartureTime().compareTo(f2.getDepartureTime());
                if (result == 0) {
                    result = Double.compare(f1.getPrice(), f2.getPrice());
                    if (result == 0) return compareNullsLast(f1.getCompanyName(), f2.getCompanyName());
                }
                return result;
            }
            // Fares without a departure time sort after the others.
            return compareNullsLast(f1.getDepartureTime(), f2.getDepartureTime());
        }
    }

    /**
     * Controlling fares. Add this fares to FareViewHolder and build views
     */
    public class FareAdapter extends RecyclerView.Adapter<FareAdapter.FareViewHolder> {

        /**
         * Holds the views of a single fare row.
         */
        public class FareViewHolder extends RecyclerView.ViewHolder {
            public NetworkImageView logoView;
            public TextView priceText, arrivalText, companyText, departureTimeText, durationText, terminalText, departureText, destinationText;

            /**
             * Finds views from the layout matches with ids and sets on the view holder.
             */
            public FareViewHolder(View itemView) {
                super(itemView);
                this.logoView = itemView.findViewById(R.id.iv_busCompanyLogo);
                this.priceText = itemView.findViewById(R.id.tv_price_bus_search);
                this.arrivalText = itemView.findViewById(R.id.tv_arrivalTime);
                this.companyText = itemView.findViewById(R.id.tv_busCompanyName);
                this.departureTimeText = itemView.findViewById(R.id.tv_departureTime);
                this.durationText = itemView.findViewById(R.id.tv_duraction);
                this.terminalText = itemView.findViewById(R.id.tv_terminal);
                this.departureText = itemView.findViewById(R.id.tv_departure);
                this.destinationText = itemView.findViewById(R.id.tv_destination);
            }
        }

        public List<FareModel> items;

        /**
         * Assigns the fare list to items.
         */
        public FareAdapter(List<FareModel> fares) {
            // This keeps the caller's list reference, so changes to this.fares show after
            // notifyDataSetChanged.
            this.items = fares;
        }

        @Override
        public FareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_bus_search_screen, parent, false);

            return new FareViewHolder(v);
        }

        /**
         * Binds the fare at the given position to the view holder. If there is no departure terminal name the terminal view is hidden. If both duration hour and minute are
         * missing or zero, duration and arrival texts show "-".
         */
        @Override
        public void onBindViewHolder(FareViewHolder holder, int position) {
            FareModel item = this.items.get(position);
            if (item != null) {
                //If company image url, uses. Else uses bus company logo
                String logoUrl = item.getCompanyImageUrl() != null ? item.getCompanyImageUrl() : ImageUtils.getBusCompanyLogo(item.getCompanyImageKey());
                holder.logoView.setImageUrl(logoUrl, imageLoader);
                // The default image shows while loading and the error image if the load fails.
                holder.logoView.setDefaultImageResId(R.drawable.icn_bus_blue);
                holder.logoView.setErrorImageResId(R.drawable.icn_bus_blue);

                //Price without decimals
                holder.priceText.setText(String.valueOf((int) item.getPrice()));
                holder.companyText.setText(item.getCompanyName());
                holder.departureTimeText.setText(item.getDepartureTime());

                //Bus terminal text
                if (!StringUtils.isNullOrEmpty(item.getDepartureTerminalNamesHours())) {
                    holder.terminalText.setText(item.getDepartureTerminalNamesHours());
                    holder.terminalText.setVisibility(View.VISIBLE);
                } else {
                    holder.terminalText.setVisibility(View.GONE);
                }

                holder.departureText.setText(item.getDeparture());
                holder.destinationText.setText(item.getDestination());

                //Fill duration information
                if (((item.getDurationHour() != null && !item.getDurationHour().equals("0")) || (item.getDurationMin() != null && !item.getDurationMin().equals("0")))) {
                    //Duration
                    String durationText = String.format("%s %s", item.getDurationHour(), getResources().getString(R.string.title_general_hour_short));
                    if (item.getDurationMin() != null && !item.getDurationMin().equals("0")) {
                        durationText += String.format("\n%s %s", item.getDurationMin(), getResources().getString(R.string.title_general_minute_short));
                    }
                    holder.durationText.setText(durationText);

                    //Arrival time
                    holder.arrivalText.setText(item.getArrivalTime());
                } else {
                    //If there is no duration information show dashes for duration and arrival.
                    holder.durationText.setText("-");
                    holder.arrivalText.setText("-");
                }
            }
        }

        @Override
        public int getItemCount() {
            // The count follows the shared list, including after filtering.
            return this.items.size();
        }
    }

}
