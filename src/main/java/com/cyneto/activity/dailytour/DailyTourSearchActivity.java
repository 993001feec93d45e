/*
 * Runs a daily-tour search using the passenger counts, dates and place held in the shared
 * DailyTourSelectionManager selection, then lists the results. onCreate restores that selection,
 * fills the header and calls fetchTours. The fetchTours success callback stores the response in
 * allTours, copies it into displayedTours, sorts it and hands it to refreshList. displayedTours is
 * the one list the ToursAdapter holds, so every sort and filter changes it in place and then calls
 * refreshList. The options menu re-sorts that list or opens DailyTourFilterActivity, and
 * onActivityResult rebuilds the list from allTours through applyFilters.
 */
package com.cyneto.activity.dailytour;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.tour.DailyTourUserSelectionModel;
import com.cyneto.models.tour.TourFilterModel;
import com.cyneto.service.models.tourSearch.TourInfoModel;
import com.cyneto.service.models.tourSearch.TourSearchResponseModel;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.crashlytics.android.Crashlytics;

import app.core.storage.keys.StorageKeys;
import app.core.helper.TourListProcessor;
import app.core.managers.AppSession;
import app.core.managers.DailyTourSelectionManager;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyTourSearchActivity extends BaseActivity {

    private TextView toolbarTitleText, areaText, adultCountText, childCountText, infantCountText;
    private ListView resultsList;
    private ToursAdapter resultsAdapter;
    /**
     * Starts as an empty model and is replaced in onCreate, either by the stored copy or by the
     * manager's selection.
     */
    private DailyTourUserSelectionModel userSelection = new DailyTourUserSelectionModel();
    private DailyTourSelectionManager searchManager = DailyTourSelectionManager.getInstance();
    /**
     * allTours keeps the server's list as received and is where every filter pass starts;
     * displayedTours is the sorted or filtered view, and the adapter keeps a reference to this
     * same object, so it must be changed with clear/addAll and never reassigned.
     */
    private List<TourInfoModel> allTours, displayedTours = new ArrayList<>();
    private ImageLoader imageLoader;
    /**
     * isNearByTour is read from the intent once and stays fixed for the screen;
     * sortPriceDescending holds the direction the next price-menu tap will use.
     */
    private boolean isNearByTour, sortPriceDescending;
    /**
     * Shows distances with at most one decimal, e.g. 12.34 as "12.3" and 7.0 as "7".
     */
    private DecimalFormat distanceFormat = new DecimalFormat("##.#");
    private int adultCount, childCount, infantCount;
    /**
     * Static, so it can be seen outside this instance; this class only ever sets it to false, just
     * before opening the filter screen, and onActivityResult applies filters only when something
     * has set it true again.
     */
    public static boolean filterRequested;

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_tour_search;
    }

    @Override
    public String getScreenTitle() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After the activity is recreated, the selection is read back from the object stored under
        // "DTUS" and pushed into the manager; on a fresh start the manager's current selection is
        // used as is.
        if (savedInstanceState != null) {
            DailyTourUserSelectionModel temp = (DailyTourUserSelectionModel) getObjectPreference(StorageKeys.DAILY_TOUR_SELECTION, "DTUS");

            if (temp != null) {
                userSelection = temp;
                searchManager.setSelection(userSelection);
            }
        } else {
            userSelection = searchManager.getSelection();
        }

        imageLoader = RequestQueueManager.getInstance(getApplicationContext()).getImageLoader();

        Bundle extras = getIntent().getExtras();

        // getExtras() is used without a null check, so the starting intent must carry extras;
        // "title" becomes the area text in the header.
        isNearByTour = extras.getBoolean("nearByTour", false);

        String fromNearByTour = extras.getString("title");

        resultsList = findViewById(R.id.lv_tourResults);

        TextView currencyNameText = findViewById(R.id.tv_priceCurrency);
        currencyNameText.setText(String.format("%s %s", getString(R.string.title_general_price), getCurrency()));

        // Entries 0, 1 and 2 of the passenger list are read as the adult, child and infant counts,
        // so the list needs at least three entries in that order; the same counts are sent in the
        // search request.
        adultCount = userSelection.getSelectedPassengersList().get(0).getSelectedCount();
        childCount = userSelection.getSelectedPassengersList().get(1).getSelectedCount();
        infantCount = userSelection.getSelectedPassengersList().get(2).getSelectedCount();

        areaText = findViewById(R.id.tv_area);
        toolbarTitleText = findViewById(R.id.tv_title_toolbar);
        adultCountText = findViewById(R.id.tv_adult);
        childCountText = findViewById(R.id.tv_child);
        infantCountText = findViewById(R.id.tv_infant);

        updateHeader(fromNearByTour);

        // The header date range is drawn here only when a recommended start date exists, and it
        // uses the plain start and end dates; a successful response later replaces it with the
        // server's from and to dates.
        if (!StringUtils.isNullOrEmpty(userSelection.getRecommendedStartDate())) {
            setDateRange(userSelection.getStartDate(), userSelection.getEndDate());
        }

        fetchTours();
    }

    private void updateHeader(String fromNearByTour) {
        adultCountText.setText(String.valueOf(adultCount));

        // A zero child or infant count hides its label instead of showing 0, while the adult count
        // is always shown.
        if (childCount != 0) {
            childCountText.setText(String.valueOf(childCount));
        } else {
            childCountText.setVisibility(View.GONE);
        }

        if (infantCount != 0) {
            infantCountText.setText(String.valueOf(infantCount));
        } else {
            infantCountText.setVisibility(View.GONE);
        }

        areaText.setText(fromNearByTour);
    }

    private void setDateRange(String start, String end) {
        // Both dates must be non-empty or the toolbar title is left unchanged; each one is parsed
        // with the session's date parser before it is reformatted.
        if (!StringUtils.isNullOrEmpty(start) && !StringUtils.isNullOrEmpty(end)) {
            // Output looks like "05 March" in the screen's locale.
            final SimpleDateFormat format = new SimpleDateFormat("dd MMMM", locale);

            String startDate = format.format(sessionManager.parseDate(start));
            String endDate = format.format(sessionManager.parseDate(end));

            toolbarTitleText.setText(String.format("%s - %s", startDate, endDate));
        }
    }

    private void sortByName() {
        // Orders by tour name with String.compareTo, which is case-sensitive; a tour with a null
        // name would throw here.
        Collections.sort(displayedTours, new Comparator<TourInfoModel>() {
            @Override
            public int compare(TourInfoModel t1, TourInfoModel t2) {
                return t1.getTourName().compareTo(t2.getTourName());
            }
        });
    }

    private void sortByDistance() {
        Collections.sort(displayedTours, new DistanceComparator());
    }

    /**
     * The flag picks the comparator; both compare the total of the first price entry, so every
     * tour needs at least one price.
     */
    private void sortByPrice(boolean descending) {
        Collections.sort(displayedTours, descending ? new DescendingPriceComparator() : new AscendingPriceComparator());
    }

    private void fetchTours() {
        // The progress is tagged "SEARCH_RESULT", the same tag that onDestroy passes to cancelAll.
        showCancellableProgress("SEARCH_RESULT", true);

        // If building the JSON fails, reqParam stays empty and the request is still sent with it.
        String reqParam = "";
        JSONObject obj = new JSONObject();

        try {
            obj.put("adultCount", adultCount);
            obj.put("childCount", childCount);
            obj.put("infantCount", infantCount);
            obj.put("locale", preferences.getString("language", ""));
            obj.put("workingCurrency", getCurrency());

            // Recommended dates, when present, take precedence over the dates the user picked.
            if (!StringUtils.isNullOrEmpty(userSelection.getRecommendedStartDate())) {
                obj.put("startDate", userSelection.getRecommendedStartDate());
                obj.put("endDate", userSelection.getRecommendedEndDate());
            } else {
                obj.put("startDate", userSelection.getStartDate());
                obj.put("endDate", userSelection.getEndDate());
            }

            // A nearby search sends only the flag and no place. Otherwise a tour key narrows the
            // search to one tour, and without a tour key the city and country keys are sent.
            if (isNearByTour) {
                obj.put("searchNearBy", true);
            } else {
                if (!StringUtils.isNullOrEmpty(userSelection.getTourKey())) {
                    obj.put("tourKey", userSelection.getTourKey());
                } else {
                    obj.put("cityKey", userSelection.getCityKey());
                    obj.put("countryKey", userSelection.getCountryKey());
                }
            }

            // The whole JSON object is sent as a single URL-encoded form value named params.
            reqParam = "params=" + StringUtils.encodeUrl(obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        new BusPriceDetailRequest(getApplicationContext()).searchTours(reqParam,
                new Response.Listener<TourSearchResponseModel.Response>() {
                    @Override
                    public void onResponse(TourSearchResponseModel.Response response) {
                        // The progress is dismissed before any branch, so it closes for results,
                        // errors and empty responses alike.
                        dismissProgress();

                        if (response != null) {
                            // The secure check is saved for any non-null response, including one
                            // that carries an error.
                            AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                        }

                        // The branches are checked in order: tours present, then a server error
                        // with a user message, then anything else, which shows the generic
                        // no-result warning.
                        if (response != null && response.getResult() != null
                                && response.getResult().getTours() != null) {
                            // The result guid is kept on the selection object, which a row click
                            // later stores and passes on.
                            userSelection.setGuid(response.getResult().getGuid());
                            allTours = response.getResult().getTours();

                            showFetchedTours();

                            setDateRange(response.getResult().getFromDate(), response.getResult().getToDate());
                        } else if (response != null && response.getError() != null && response.getError().getUserMessage() != null) {
                            showAlert(response.getError().getUserMessage(), true);
                        } else {
                            showAlert(getResources().getString(R.string.warning_general_no_result), true);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissProgress();

                        // A null error only closes the progress and shows no alert.
                        if (error != null) {
                            showAlert(VolleyErrorMapper.getErrorMessage(error, getApplicationContext()), true);
                        }
                    }
                }
        );
    }

    private void showFetchedTours() {
        // A null or empty tour list shows the no-result warning and leaves the displayed list
        // untouched.
        if (allTours != null && allTours.size() > 0) {
            // Rows are appended, not replaced; this runs once per successful fetch, into the list
            // that starts empty.
            displayedTours.addAll(allTours);

            // The first order is nearest first for nearby searches and cheapest first otherwise.
            // The price flag is set so that, for a normal search, the first price-menu tap gives
            // the most expensive first; for a nearby search that tap sorts ascending.
            if (isNearByTour) {
                sortPriceDescending = false;
                sortByDistance();
            } else {
                sortPriceDescending = true;
                sortByPrice(false);
            }

            // Runs on the already sorted list, before it is handed to the adapter.
            new TourListProcessor().process(displayedTours);

            refreshList();
        } else {
            showAlert(getResources().getString(R.string.warning_general_no_result), true);
        }
    }

    private void refreshList() {
        // The adapter is created once and bound to displayedTours itself. Later calls only notify
        // it, which is enough because the list object never changes.
        if (resultsAdapter == null) {
            resultsAdapter = new ToursAdapter(displayedTours);
            resultsList.setAdapter(resultsAdapter);
            resultsList.setFastScrollEnabled(true);
        } else {
            resultsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dailytour_search, menu);

        // The checked item matches the initial sort; later sorts keep their own check mark.
        if (isNearByTour) {
            menu.findItem(R.id.menuSortDistance).setChecked(true);
        } else {
            menu.findItem(R.id.menuSortPrice).setChecked(true);
        }

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem distanceItem = menu.findItem(R.id.menuSortDistance);

        // Distance sorting is offered only for nearby searches.
        if (isNearByTour) {
            distanceItem.setVisible(true);
        } else {
            distanceItem.setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The tapped item is checked before the switch, whatever it is, and super is called
        // afterwards for every item.
        item.setChecked(true);

        switch (item.getItemId()) {
            case R.id.action_filter:
                // The shared flag is cleared before the filter screen opens, so a result only
                // counts once the flag has been set again; request code 1 ties the result to this
                // call.
                filterRequested = false;
                startActivityForResult(new Intent(this, DailyTourFilterActivity.class), 1);
                break;
            case R.id.menuSortPrice:
                // The list is sorted with the current flag and the flag is flipped afterwards, so
                // successive taps alternate. For a normal search the taps go descending, then
                // ascending, then descending.
                sortByPrice(sortPriceDescending);
                refreshList();
                sortPriceDescending = !sortPriceDescending;
                break;
            case R.id.menuSortDistance:
                sortByDistance();
                refreshList();
                break;
            case R.id.menuTourName:
                sortByName();
                refreshList();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the one the filter screen was started with. Before any tours have
        // arrived there is nothing to filter.
        if (filterRequested) {
            if (requestCode == 1 && allTours != null) {
                applyFilters();
            }
        }
    }

    private void applyFilters() {
        TourFilterModel filter = searchManager.getSelectedFilter();

        // Filtering always starts from the full allTours list, so a new filter replaces the
        // previous one instead of narrowing it. The result keeps the order allTours was received
        // in, not the last sort.
        List<TourInfoModel> copy = new ArrayList<>(allTours);

        // A tour stays only if its type, sale type and location each appear in the filter's lists,
        // so an empty list removes every tour.
        List<String> tourTypes = new ArrayList<>(filter.getTourTypes());
        List<String> tourSaleTypes = new ArrayList<>(filter.getTourSaleType());
        List<String> locations = new ArrayList<>(filter.getLocations());

        // The first price is cut to an int before the inclusive range check. With minPrice 150, a
        // total of 149.9 becomes 149 and is dropped, while 150.9 becomes 150 and stays.
        int minPrice = filter.getMinPrice();
        int maxPrice = filter.getMaxPrice();

        // Iterating over a separate copy lets copy.remove run without a
        // ConcurrentModificationException.
        for (TourInfoModel obj : new ArrayList<>(copy)) {
            if (!tourTypes.contains(obj.getTourType()) || !tourSaleTypes.contains(obj.getTourSaleType())
                    || !locations.contains(obj.getLocation())
                    || (int) obj.getPrices().get(0).getTotalPrice() < minPrice
                    || (int) obj.getPrices().get(0).getTotalPrice() > maxPrice) {
                copy.remove(obj);
            }
        }

        // displayedTours is refilled in place because the adapter holds this very list.
        displayedTours.clear();
        displayedTours.addAll(copy);

        refreshList();

        // An empty result still refreshes the list, leaving it blank, and then shows the filter
        // warning.
        if (displayedTours.size() == 0) {
            showAlert(getString(R.string.warning_general_no_results_filter));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        dismissProgress();
        // Cancels queued requests that carry the tag used for the search progress.
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("SEARCH_RESULT");
    }

    /**
     * Shows the list it was given, which is displayedTours, by reference; each row keeps a
     * TourViewHolder in its view tag.
     */
    private class ToursAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<TourInfoModel> tours;

        ToursAdapter(List<TourInfoModel> tours) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.tours = tours;
        }

        @Override
        public int getCount() {
            return tours.size();
        }

        @Override
        public Object getItem(int position) {
            return tours.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convView, ViewGroup parent) {
            TourViewHolder viewHolder;

            if (convView == null) {
                convView = inflater.inflate(R.layout.listitem_dailytour_search_result, parent, false);
                viewHolder = new TourViewHolder();
                viewHolder.tourNameText = convView.findViewById(R.id.tv_tourName);
                viewHolder.tourDescText = convView.findViewById(R.id.tv_tourDesc);
                viewHolder.tourPriceText = convView.findViewById(R.id.tv_tourPrice);
                viewHolder.tourTypeText = convView.findViewById(R.id.tv_tourType);
                viewHolder.distanceText = convView.findViewById(R.id.tv_distance);
                viewHolder.priceDescText = convView.findViewById(R.id.tv_priceDesc);
                viewHolder.tourTypeTitleText = convView.findViewById(R.id.tv_titleTourType);
                viewHolder.tourImage = convView.findViewById(R.id.img_tour);
                viewHolder.backgroundView = convView.findViewById(R.id.ll_backgroundView);
                convView.setTag(viewHolder);
            } else {
                viewHolder = (TourViewHolder) convView.getTag();
            }

            // The listener is attached again on every bind because recycled rows change position;
            // it reads tours.get(position) at tap time.
            viewHolder.backgroundView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TourInfoModel tour = tours.get(position);

                    // The first price entry supplies the total and the currency. The selection is
                    // then saved to the manager and stored under "DTUS", the name that onCreate
                    // and the success screen read back.
                    userSelection.setTourSaleType(tour.getTourSaleType());
                    userSelection.setSelectedTourName(tour.getTourName());
                    userSelection.setTourPriceDescription(tour.getTourPriceDescription());
                    userSelection.setTotalPrice(tour.getPrices().get(0).getTotalPrice());
                    userSelection.setTourCurrency(tour.getPrices().get(0).getCurrency());

                    searchManager.setTourPrices(tour.getPrices());
                    searchManager.setSelection(userSelection);

                    putObjectPreference(userSelection, "DTUS");

                    Intent intent = new Intent(DailyTourSearchActivity.this, DailyTourDetailActivity.class);
                    // The detail screen receives the first price's key as "tourKey", together with
                    // the tour id.
                    intent.putExtra("tourKey", tour.getPrices().get(0).getTourPriceKey());
                    intent.putExtra("tourId", tour.getTourId());

                    startActivity(intent);
                }
            });

            TourInfoModel tour = tours.get(position);

            if (tour != null) {
                String imageUrl = tour.getImageUrl();

                if (imageUrl != null) {
                    // A null URL falls back to a bundled placeholder image.
                    viewHolder.tourImage.setImageUrl(imageUrl, imageLoader);
                } else {
                    viewHolder.tourImage.setImageResource(R.drawable.img_dummyhotelimage);
                }

                viewHolder.tourNameText.setText(tour.getTourName());
                viewHolder.tourDescText.setText(tour.getTourDescription());

                // The price is rounded to the nearest whole number for display, e.g. 149.5 shows
                // as 150, whereas the filter cuts the decimals off.
                if (tour.getPrices() != null && tour.getPrices().size() > 0) {
                    viewHolder.tourPriceText.setText(String.valueOf((int) Math.round(tour.getPrices().get(0).getTotalPrice())));
                } else {
                    viewHolder.tourPriceText.setText("");
                }

                viewHolder.tourTypeText.setText(tour.getTourType());

                // Visibility is set in both branches because a recycled row may carry the other
                // state.
                if (StringUtils.isNullOrEmpty(tour.getTourPriceDescription())) {
                    viewHolder.priceDescText.setVisibility(View.GONE);
                } else {
                    viewHolder.priceDescText.setText(tour.getTourPriceDescription());
                    viewHolder.priceDescText.setVisibility(View.VISIBLE);
                }

                // DAILY and PACKAGE map to localized titles regardless of case, and any other sale
                // type is shown as it is; getTourSaleType must not be null here.
                if (tour.getTourSaleType().equalsIgnoreCase("DAILY")) {
                    viewHolder.tourTypeTitleText.setText(getString(R.string.title_tour_daily));
                } else if (tour.getTourSaleType().equalsIgnoreCase("PACKAGE")) {
                    viewHolder.tourTypeTitleText.setText(getString(R.string.title_tour_package));
                } else {
                    viewHolder.tourTypeTitleText.setText(tour.getTourSaleType());
                }

                // isNearByTour never changes after onCreate, so every row takes the same branch
                // and a distance label set to GONE never needs resetting.
                if (isNearByTour) {
                    viewHolder.distanceText.setText(String.format("%s %s", distanceFormat.format(tour.getDistance()), getString(R.string.title_general_kilometer_short)));
                } else {
                    viewHolder.distanceText.setVisibility(View.GONE);
                }
            }

            return convView;
        }

        private class TourViewHolder {
            private TextView tourNameText, tourDescText, tourPriceText, tourTypeText, distanceText, priceDescText, tourTypeTitleText;
            private NetworkImageView tourImage;
            private LinearLayout backgroundView;
        }
    }

    private class DistanceComparator implements Comparator<TourInfoModel> {
        @Override
        public int compare(TourInfoModel lhs, TourInfoModel rhs) {
            // Nearest first, comparing distances with Double.compare.
            return Double.compare(lhs.getDistance(), rhs.getDistance());
        }
    }

    private class AscendingPriceComparator implements Comparator<TourInfoModel> {
        @Override
        public int compare(TourInfoModel lhs, TourInfoModel rhs) {
            return Double.compare(lhs.getPrices().get(0).getTotalPrice(), rhs.getPrices().get(0).getTotalPrice());
        }
    }

    private class DescendingPriceComparator implements Comparator<TourInfoModel> {
        @Override
        public int compare(TourInfoModel lhs, TourInfoModel rhs) {
            // The arguments are swapped compared with AscendingPriceComparator, which puts the
            // highest price first.
            return Double.compare(rhs.getPrices().get(0).getTotalPrice(), lhs.getPrices().get(0).getTotalPrice());
        }
    }
}
