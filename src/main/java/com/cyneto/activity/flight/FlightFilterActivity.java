/*
 * Lets the user narrow flight search results for either the outbound or the return leg, chosen
 * once from the launching intent's isReturnView extra. Shared state lives in the
 * FlightBookingManager singleton: for each leg, a filter model holding the user's current choices
 * and an options model holding the full set of available values, plus the time slider positions.
 * Airlines, stops and class are check-box lists supplied by FlightFilterPresenter and shown in one
 * shared ListView, airports use the inner AirportFilterAdapter, and price, trip duration and
 * takeoff/landing times use range seek bars whose listeners write straight into the filter model.
 * Apply copies the airport check marks into the filter, lets the presenter save, flags the result
 * screen and closes; Reset copies the options back over the filter and restarts the activity.
 */
package com.cyneto.activity.flight;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.cyneto.R;
import com.cyneto.activity.flightDeals.FlightDealsSearchResultActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.customview.rangeseekbar.RangeSeekBar;
import com.cyneto.models.flight.FilterItemsModel;
import com.cyneto.models.flight.FlightFilterModel;
import com.cyneto.models.sectionitem.SectionItem;
import com.cyneto.util.general.DeviceUtils;
import com.cyneto.util.general.ImageUtils;
import com.crashlytics.android.Crashlytics;

import app.core.managers.FlightBookingManager;
import app.core.presenter.FlightFilterPresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressWarnings({"BooleanMethodIsAlwaysInverted", "StatementWithEmptyBody"})
public class FlightFilterActivity extends BaseActivity
  implements View.OnClickListener {
  // Label pairs showing the current lower and upper bounds of each slider; time labels hold HH:mm
  // text, price labels raw integers and duration labels text from formatDuration.
  public TextView minTakeoffTimeView;
  public TextView maxTakeoffTimeView;
  public TextView minLandingTimeView;
  public TextView maxLandingTimeView;
  public TextView minPriceView;
  public TextView maxPriceView;
  public TextView minTripDurationView;
  public TextView maxTripDurationView;
  // Scratch bounds shared by the price and trip-duration sliders: setupTripDurationSlider runs
  // after setupPriceRange and overwrites them, and afterwards whichever of the two sliders moved
  // last holds its values here.
  public int selectedMinValue = 0, selectedMaxValue = 0;
  public ListView checkBoxListView;
  public TextView airlinesTab;
  public TextView timesTab;
  public TextView stopsTab;
  public TextView airportsTab;
  public TextView priceTab;
  public TextView classTab;
  public ListView airportListView;
  public TextView currencyView;
  public ScrollView timeScrollView;
  public LinearLayout priceLayout;
  // Index passed to the presenter for the check-box pages: 0 airlines, 1 stops, 2 airports, 3
  // class; the times and price pages leave it unchanged.
  public int selectedTab = 0;
  // True when editing the return leg; every read and write below picks the return or outbound
  // models from FlightBookingManager by this flag.
  public boolean isReturnView;
  public TextView titleView;

  // Loads the airlines, stops and class lists, supplies the adapter set on the shared check-box
  // list and saves the filter on Apply.
  public FlightFilterPresenter presenter;
  // Flat airport list built by setupAirportLists: a SectionItem header per airport type followed
  // by its FilterItemsModel rows. The adapter and saveAirportSelection read this same list, so
  // check marks made in the list are what gets saved.
  public List<Object> filterItems;
  public AirportFilterAdapter airportAdapter;
  // Singleton holding, per leg, the editable filter and the available options; because it outlives
  // this activity, every change written here is still there after the screen closes.
  public FlightBookingManager filterManager = FlightBookingManager.getInstance();
  public TextView selectAllNoneView;
  // One flag for the select-all/none toggle, shared by the airlines, stops and class pages; it
  // starts true, so the first tap deselects.
  public boolean isAllSelected = true;

  @Override
  public boolean isDrawerEnabled() {
    return false;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    // Re-applies the dialog sizing for the new orientation before the base class handles the
    // change.
    setDialogSize(newConfig.orientation, 4);
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public void onClick(View v) {

    // One handler serves every tab, the select-all link and both buttons, dispatched by view id.
    switch (v.getId()) {
      case R.id.tv_airlines:

        showAirlinesPage();
        break;
      case R.id.tv_times:

        showTimesPage();
        break;
      case R.id.tv_stops:

        showStopsPage();
        break;
      case R.id.tv_airports:

        showAirportsPage();
        break;
      case R.id.tv_price_flight:

        showPricePage();
        break;
      case R.id.tv_class:

        showClassPage();
        break;
      case R.id.tv_selectAllNone:
        // The label names the next action: while everything is selected it offers Select none,
        // otherwise Select all.
        isAllSelected = !isAllSelected;
        if (isAllSelected)
          selectAllNoneView.setText(getString(R.string.title_select_none));
        else
          selectAllNoneView.setText(getString(R.string.title_select_all));
        // The presenter applies the new state to the list of the current check-box tab only,
        // chosen by selectedTab.
        presenter.setAllChecked(isAllSelected, selectedTab);
        break;
      case R.id.btn_flight_apply:
        applyFilter();
        break;
      case R.id.btn_flight_reset:
        resetFilters();
        break;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // When the system recreates the activity from saved state, it closes at once instead of
    // rebuilding its views, so the filter screen does not come back after a restore.
    if (savedInstanceState != null) {
      finish();
      return;
    }

    if (DeviceUtils.isTablet(getApplicationContext())) {
      setDialogSize(getResources().getConfiguration().orientation, 4);
    }

    // getExtras() must be non-null here, so the launching intent has to carry at least one extra;
    // a missing isReturnView key defaults to the outbound leg.
    this.isReturnView = getIntent().getExtras().getBoolean("isReturnView", false);
    presenter = new FlightFilterPresenter(this, isReturnView);

    // initAirlinesPage only sets the title and price icon, so which page is visible at start comes
    // from the layout; only the tab highlight is set here.
    airlinesTab = findViewById(R.id.tv_airlines);
    airlinesTab.setSelected(true);
    timesTab = findViewById(R.id.tv_times);
    stopsTab = findViewById(R.id.tv_stops);
    airportsTab = findViewById(R.id.tv_airports);
    priceTab = findViewById(R.id.tv_price_flight);
    classTab = findViewById(R.id.tv_class);

    airlinesTab.setOnClickListener(this);
    timesTab.setOnClickListener(this);
    stopsTab.setOnClickListener(this);
    airportsTab.setOnClickListener(this);
    priceTab.setOnClickListener(this);
    classTab.setOnClickListener(this);

    checkBoxListView = findViewById(R.id.lv_filter_checkBoxList);
    airportListView = findViewById(R.id.lv_filter_airports);
    timeScrollView = findViewById(R.id.sv_timeView);
    priceLayout = findViewById(R.id.ll_flight_priceView);

    minTakeoffTimeView = findViewById(R.id.tv_minTakeoffTime);
    maxTakeoffTimeView = findViewById(R.id.tv_maxTakeoffTime);

    minLandingTimeView = findViewById(R.id.tv_minLandingTime);
    maxLandingTimeView = findViewById(R.id.tv_maxLandingTime);

    currencyView = findViewById(R.id.tv_currency);
    minPriceView = findViewById(R.id.tv_minPrice);
    maxPriceView = findViewById(R.id.tv_maxPrice);

    minTripDurationView = findViewById(R.id.tv_minTripDuraction);
    maxTripDurationView = findViewById(R.id.tv_maxTripDuraction);

    findViewById(R.id.btn_flight_apply).setOnClickListener(this);
    findViewById(R.id.btn_flight_reset).setOnClickListener(this);

    titleView = findViewById(R.id.tv_filterTitle);

    selectAllNoneView = findViewById(R.id.tv_selectAllNone);
    selectAllNoneView.setOnClickListener(this);

    // Every view field must be bound before this point, since the page setup and slider builders
    // below write into them.
    initAirlinesPage();

    // Order matters: setupTripDurationSlider runs after setupPriceRange and leaves its own bounds
    // in selectedMinValue and selectedMaxValue.
    setupPriceRange();
    setupTimeSliders();
    setupTripDurationSlider();

    setupAirportLists();
    presenter.loadAirlines();
    presenter.loadStops();
    presenter.loadFlightClasses();

    // Tab 0 is passed to the presenter before its adapter is attached to the shared check-box
    // list.
    presenter.setSelectedTab(this.selectedTab);
    checkBoxListView.setAdapter(presenter.adapter);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_flight_filter;
  }

  @Override public String getScreenTitle() {
    return getResources().getString(R.string.action_title_filter);
  }

  // Rebuilds the three airport selection lists from the check marks in filterItems and replaces
  // the leg's lists in the filter model. Headers are skipped, rows whose type is outside 1 to 3
  // are ignored, and with nothing checked the filter receives empty lists rather than null.
  public final void saveAirportSelection() {
    List<String> departureList = new ArrayList<>();
    List<String> arrivalList = new ArrayList<>();
    List<String> stopList = new ArrayList<>();
    for (Object object : this.filterItems) {
      if (!(object instanceof FilterItemsModel)) continue;
      FilterItemsModel filterItem = (FilterItemsModel) object;
      if (filterItem.isChecked())
        switch (filterItem.getAirportType()) {
          case 1:
            departureList.add(filterItem.getName());
            break;
          case 2:
            arrivalList.add(filterItem.getName());
            break;
          case 3:
            stopList.add(filterItem.getName());
            break;
        }
    }
    if (this.isReturnView) {
      this.filterManager.getReturnFilter().setAirportsDeparture(departureList);
      this.filterManager.getReturnFilter().setAirportsArrival(arrivalList);
      this.filterManager.getReturnFilter().setAirportsStop(stopList);
    } else {
      this.filterManager.getOutboundFilter().setAirportsDeparture(departureList);
      this.filterManager.getOutboundFilter().setAirportsArrival(arrivalList);
      this.filterManager.getOutboundFilter().setAirportsStop(stopList);
    }
  }

  // Closes the screen with the current choices kept. The FDS preference decides which result
  // screen gets its static filterApplied flag; airport check marks are written into the filter
  // first, then the presenter saves, then finish() returns to the previous screen.
  public final void applyFilter() {
    if (getBooleanPreference("FDS")) {
      FlightDealsSearchResultActivity.filterApplied = true;
    } else {
      FlightSearchResultActivity.filterApplied = true;
    }

    saveAirportSelection();
    this.presenter.saveFilter();
    finish();
  }

  // Restores the leg's filter to its full option set and restarts the screen so every page is
  // rebuilt from the reset models. List values are copied into new ArrayLists, so later edits to
  // the filter's lists leave the options lists untouched; time strings go back to the whole day,
  // 00:00 to 23:59.
  public final void resetFilters() {
    if (this.isReturnView) {
      FlightFilterModel model = this.filterManager.getReturnFilter();
      FlightFilterModel currentFilter = this.filterManager.getReturnFilterOptions();
      model.setAirlines(new ArrayList(currentFilter.getAirlines()));
      model.setAirportsDeparture(new ArrayList(currentFilter.getAirportsDeparture()));
      model.setAirportsArrival(new ArrayList(currentFilter.getAirportsArrival()));
      model.setAirportsStop(new ArrayList(currentFilter.getAirportsStop()));
      model.setFlightClass(new ArrayList(currentFilter.getFlightClass()));
      model.setStops(new ArrayList(currentFilter.getStops()));
      model.setMinPrice(currentFilter.getMinPrice());
      model.setMaxPrice(currentFilter.getMaxPrice());
      model.setMinTripDuraction(currentFilter.getMinTripDuraction());
      model.setMaxTripDuraction(currentFilter.getMaxTripDuraction());
      model.setMinTakeoffTime("00:00");
      model.setMaxTakeoffTime("23:59");
      model.setMinLandingTime("00:00");
      model.setMaxLandingTime("23:59");
      // Slider positions are kept on the options model, not the filter, so they are reset there; 0
      // and 1440 are the full range of the time bars built in setupTimeSliders.
      currentFilter.setMinLandingTimeSliderInt(0);
      currentFilter.setMaxLandingTimeSliderInt(1440);
      currentFilter.setMinTakeoffTimeSliderInt(0);
      currentFilter.setMaxTakeoffTimeSliderInt(1440);
    } else {
      FlightFilterModel model = this.filterManager.getOutboundFilter();
      FlightFilterModel currentFilter = this.filterManager.getOutboundFilterOptions();
      model.setAirlines(new ArrayList(currentFilter.getAirlines()));
      model.setAirportsDeparture(new ArrayList(currentFilter.getAirportsDeparture()));
      model.setAirportsArrival(new ArrayList(currentFilter.getAirportsArrival()));
      model.setAirportsStop(new ArrayList(currentFilter.getAirportsStop()));
      model.setFlightClass(new ArrayList(currentFilter.getFlightClass()));
      model.setStops(new ArrayList(currentFilter.getStops()));
      model.setMinPrice(currentFilter.getMinPrice());
      model.setMaxPrice(currentFilter.getMaxPrice());
      model.setMinTripDuraction(currentFilter.getMinTripDuraction());
      model.setMaxTripDuraction(currentFilter.getMaxTripDuraction());
      model.setMinTakeoffTime("00:00");
      model.setMaxTakeoffTime("23:59");
      model.setMinLandingTime("00:00");
      model.setMaxLandingTime("23:59");
      currentFilter.setMinLandingTimeSliderInt(0);
      currentFilter.setMaxLandingTimeSliderInt(1440);
      currentFilter.setMaxTakeoffTimeSliderInt(1440);
      currentFilter.setMinTakeoffTimeSliderInt(0);
    }
    // finish() followed by startActivity(getIntent()) relaunches with the same extras, so the same
    // leg is shown again with fresh views and sliders.
    finish();
    startActivity(getIntent());
  }

  // Sets up the airlines page shown first: its title, and a price tab drawn with its inactive
  // currency icon and empty currency text.
  public final void initAirlinesPage() {
    titleView.setText(getResources().getString(R.string.title_flight_airlines));
    setPriceIcon(false);
    setCurrencyText(false);
  }

  // Each show*Page method highlights its own tab, clears the others and shows only its own page's
  // view; the pages backed by the shared check-box list also pass their index to the presenter so
  // the list switches content.
  public final void showAirlinesPage() {
    selectedTab = 0;
    titleView.setText(getResources().getString(R.string.title_flight_airlines));
    airlinesTab.setSelected(true);
    timesTab.setSelected(false);
    stopsTab.setSelected(false);
    airportsTab.setSelected(false);

    setPriceIcon(false);
    setCurrencyText(false);
    priceTab.setSelected(false);
    classTab.setSelected(false);
    selectAllNoneView.setVisibility(View.VISIBLE);
    checkBoxListView.setVisibility(View.VISIBLE);
    airportListView.setVisibility(View.GONE);
    priceLayout.setVisibility(View.GONE);
    timeScrollView.setVisibility(View.GONE);

    presenter.setSelectedTab(selectedTab);
  }

  public final void showStopsPage() {
    selectedTab = 1;
    titleView.setText(getResources().getString(R.string.title_flight_stops));
    airlinesTab.setSelected(false);
    timesTab.setSelected(false);
    stopsTab.setSelected(true);
    airportsTab.setSelected(false);

    setPriceIcon(false);
    setCurrencyText(false);
    priceTab.setSelected(false);
    classTab.setSelected(false);
    selectAllNoneView.setVisibility(View.VISIBLE);
    checkBoxListView.setVisibility(View.VISIBLE);
    airportListView.setVisibility(View.GONE);
    priceLayout.setVisibility(View.GONE);
    timeScrollView.setVisibility(View.GONE);

    presenter.setSelectedTab(selectedTab);
  }

  // Does not change selectedTab or notify the presenter; the time sliders are independent of the
  // check-box list, and the select-all link is hidden here.
  public final void showTimesPage() {
    titleView.setText(getResources().getString(R.string.title_general_times));
    airlinesTab.setSelected(false);
    timesTab.setSelected(true);
    stopsTab.setSelected(false);
    airportsTab.setSelected(false);

    setPriceIcon(false);
    setCurrencyText(false);
    priceTab.setSelected(false);
    classTab.setSelected(false);
    selectAllNoneView.setVisibility(View.GONE);
    checkBoxListView.setVisibility(View.GONE);
    airportListView.setVisibility(View.GONE);
    priceLayout.setVisibility(View.GONE);
    timeScrollView.setVisibility(View.VISIBLE);
  }

  public final void showAirportsPage() {
    selectedTab = 2;
    titleView.setText(getResources().getString(R.string.title_flight_airports));
    airlinesTab.setSelected(false);
    timesTab.setSelected(false);
    stopsTab.setSelected(false);
    airportsTab.setSelected(true);

    setPriceIcon(false);
    setCurrencyText(false);
    priceTab.setSelected(false);
    classTab.setSelected(false);
    selectAllNoneView.setVisibility(View.GONE);
    checkBoxListView.setVisibility(View.GONE);
    airportListView.setVisibility(View.VISIBLE);
    priceLayout.setVisibility(View.GONE);
    timeScrollView.setVisibility(View.GONE);
  }

  // The only page that shows the price tab's active currency icon and the currency text; every
  // other page turns both off.
  public final void showPricePage() {

    titleView.setText(getResources().getString(R.string.title_general_price));
    airlinesTab.setSelected(false);
    timesTab.setSelected(false);
    stopsTab.setSelected(false);
    airportsTab.setSelected(false);
    setPriceIcon(true);
    setCurrencyText(true);
    priceTab.setSelected(true);
    classTab.setSelected(false);
    selectAllNoneView.setVisibility(View.GONE);
    checkBoxListView.setVisibility(View.GONE);
    airportListView.setVisibility(View.GONE);
    priceLayout.setVisibility(View.VISIBLE);
    timeScrollView.setVisibility(View.GONE);
  }

  public final void showClassPage() {
    selectedTab = 3;
    titleView.setText(getResources().getString(R.string.title_flight_class));
    airlinesTab.setSelected(false);
    timesTab.setSelected(false);
    stopsTab.setSelected(false);
    airportsTab.setSelected(false);
    setPriceIcon(false);
    setCurrencyText(false);
    priceTab.setSelected(false);
    classTab.setSelected(true);
    selectAllNoneView.setVisibility(View.VISIBLE);
    checkBoxListView.setVisibility(View.VISIBLE);
    airportListView.setVisibility(View.GONE);
    priceLayout.setVisibility(View.GONE);
    timeScrollView.setVisibility(View.GONE);

    presenter.setSelectedTab(selectedTab);
  }

  // Turns minutes into hour and minute text using the short unit strings. Trace: 135 gives 2 hours
  // and 15 minutes, so both parts appear; 120 gives the hours part only; 45 gives the minutes part
  // with a leading space, because the space is prepended to an empty string; 0 gives an empty
  // string.
  public final String formatDuration(int minute) {
    // minute / 60 is already integer division, so the floor makes no difference for non-negative
    // input.
    int hours = (int) Math.floor(minute / 60);
    int minutes = minute % 60;

    String durationTxt = "";

    if (hours != 0) {
      durationTxt = hours + " " + getString(R.string.title_general_hour_short);
    }

    if (minutes != 0) {
      durationTxt = durationTxt + " " + minutes + " " + getString(R.string.title_general_minute_short);
    }

    return durationTxt;
  }

  // The currency icon is placed above the price tab's text; which drawable is used depends on
  // isEnable and the currency from getCurrency().
  public final void setPriceIcon(boolean isEnable) {
    priceTab.setCompoundDrawablesWithIntrinsicBounds(0, ImageUtils.getCurrencyIcon(isEnable, getCurrency()), 0, 0);
  }

  public final void setCurrencyText(boolean isEnable) {
    if (!isEnable)
      currencyView.setText("");
    else {
      currencyView.setText(getCurrency());
    }
  }

  // Converts slider minutes to HH:mm labels and stores those labels in the leg's filter; type 1
  // means takeoff and any other value landing. The start counts from 00:00 and the end from 23:59,
  // and HH:mm wraps past midnight: start 120 shows 02:00, end 1440 shows 23:59 and end 600 shows
  // 09:59.
  public final void setTimeRange(int startMinute, int endMinute, int type) {

    Calendar startCalendar = Calendar.getInstance();
    Calendar endCalendar = Calendar.getInstance();

    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", locale);
    try {
      startCalendar.setTime(dateFormat.parse("00:00"));
      endCalendar.setTime(dateFormat.parse("23:59"));

      startCalendar.add(Calendar.MINUTE, startMinute);
      endCalendar.add(Calendar.MINUTE, endMinute);

      if (type == 1) {
        minTakeoffTimeView.setText(dateFormat.format(startCalendar.getTime()));
        maxTakeoffTimeView.setText(dateFormat.format(endCalendar.getTime()));

        if (isReturnView) {
          // The stored strings are read back from the labels, so the filter holds exactly the text
          // the user sees.
          filterManager.getReturnFilter().setMinTakeoffTime(minTakeoffTimeView.getText().toString());
          filterManager.getReturnFilter().setMaxTakeoffTime(maxTakeoffTimeView.getText().toString());
        } else {
          filterManager.getOutboundFilter().setMinTakeoffTime(minTakeoffTimeView.getText().toString());
          filterManager.getOutboundFilter().setMaxTakeoffTime(maxTakeoffTimeView.getText().toString());
        }
      } else {
        minLandingTimeView.setText(dateFormat.format(startCalendar.getTime()));
        maxLandingTimeView.setText(dateFormat.format(endCalendar.getTime()));
        if (isReturnView) {
          filterManager.getReturnFilter().setMinLandingTime(minLandingTimeView.getText().toString());
          filterManager.getReturnFilter().setMaxLandingTime(maxLandingTimeView.getText().toString());
        } else {
          filterManager.getOutboundFilter().setMinLandingTime(minLandingTimeView.getText().toString());
          filterManager.getOutboundFilter().setMaxLandingTime(maxLandingTimeView.getText().toString());
        }
      }
    } catch (ParseException e) {
      // Both patterns are parsed before any label is written, so on a parse failure neither labels
      // nor filter change and the error is only logged.
      e.printStackTrace();
      Crashlytics.logException(e);
    }
  }

  // Builds the price range bar between the leg's available minimum and maximum price. A filter
  // price of 0 is taken as unset and seeded with the option bound, so after this call the filter
  // holds a full range unless the option bounds are themselves 0.
  public final void setupPriceRange() {
    int min, max;
    if (this.isReturnView) {
      min = this.filterManager.getReturnFilterOptions().getMinPrice();
      max = this.filterManager.getReturnFilterOptions().getMaxPrice();
      FlightFilterModel model = this.filterManager.getReturnFilter();
      if (model.getMinPrice() == 0) model.setMinPrice(min);
      if (model.getMaxPrice() == 0) model.setMaxPrice(max);
      this.selectedMinValue = model.getMinPrice();
      this.selectedMaxValue = model.getMaxPrice();
    } else {
      min = this.filterManager.getOutboundFilterOptions().getMinPrice();
      max = this.filterManager.getOutboundFilterOptions().getMaxPrice();
      FlightFilterModel model = this.filterManager.getOutboundFilter();
      if (model.getMinPrice() == 0) model.setMinPrice(min);
      if (model.getMaxPrice() == 0) model.setMaxPrice(max);
      this.selectedMinValue = model.getMinPrice();
      this.selectedMaxValue = model.getMaxPrice();
    }

    // The fourth argument is a tenth of the span by integer division: options 100 to 1100 give
    // 100, and a span under 10 gives 0.
    @SuppressWarnings("unchecked") RangeSeekBar<Integer> seekBar = new RangeSeekBar<>(min, max, 10, (max - min) / 10, getBaseContext());
    // Every drag rewrites both labels, the shared scratch fields and the leg's filter, so the
    // filter is updated live and Apply does not need to read the bar.
    seekBar.setOnRangeSeekBarChangeListener((RangeSeekBar.OnRangeSeekBarChangeListener<Integer>) (bar, minValue, maxValue) -> {
      minPriceView.setText(String.valueOf(minValue));
      maxPriceView.setText(String.valueOf(maxValue));
      this.selectedMinValue = minValue;
      this.selectedMaxValue = maxValue;
      if (this.isReturnView) {
        this.filterManager.getReturnFilter().setMinPrice(minValue);
        this.filterManager.getReturnFilter().setMaxPrice(maxValue);
      } else {
        this.filterManager.getOutboundFilter().setMinPrice(minValue);
        this.filterManager.getOutboundFilter().setMaxPrice(maxValue);
      }
    });
    seekBar.setSelectedMinValue(this.selectedMinValue);
    // A max of 0 means no stored value; the label then falls back to the option maximum and the
    // bar keeps its own default max.
    if (this.selectedMaxValue != 0) {
      seekBar.setSelectedMaxValue(this.selectedMaxValue);
      this.maxPriceView.setText(String.valueOf(this.selectedMaxValue));
    } else {
      this.maxPriceView.setText(String.valueOf(max));
    }
    this.minPriceView.setText(String.valueOf((selectedMinValue != 0 ? selectedMinValue : min)));
    ((ViewGroup) findViewById(R.id.rangerPrice)).addView(seekBar);
  }

  // Builds the takeoff and landing bars over 0 to 1440 minutes. Their positions come from the
  // options model rather than the filter, and each drag writes the new positions back there, so
  // they survive between openings of this screen; the filter only receives the HH:mm strings
  // through setTimeRange.
  public final void setupTimeSliders() {
    int minTakeoff, maxTakeoff, minLanding, maxLanding;
    if (this.isReturnView) {
      FlightFilterModel model = this.filterManager.getReturnFilterOptions();
      minTakeoff = model.getMinTakeoffTimeSliderInt();
      maxTakeoff = model.getMaxTakeoffTimeSliderInt();
      minLanding = model.getMinLandingTimeSliderInt();
      maxLanding = model.getMaxLandingTimeSliderInt();
    } else {
      FlightFilterModel model = this.filterManager.getOutboundFilterOptions();
      minTakeoff = model.getMinTakeoffTimeSliderInt();
      maxTakeoff = model.getMaxTakeoffTimeSliderInt();
      minLanding = model.getMinLandingTimeSliderInt();
      maxLanding = model.getMaxLandingTimeSliderInt();
    }
    RangeSeekBar<Integer> takeoffBar = new RangeSeekBar<>(0, 1440, 10, 120, getBaseContext());
    takeoffBar.setOnRangeSeekBarChangeListener((RangeSeekBar.OnRangeSeekBarChangeListener<Integer>) (bar, start, finish) -> {
      setTimeRange(start, finish, 1);
      if (this.isReturnView) {
        this.filterManager.getReturnFilterOptions().setMinTakeoffTimeSliderInt(start);
        this.filterManager.getReturnFilterOptions().setMaxTakeoffTimeSliderInt(finish);
      } else {
        this.filterManager.getOutboundFilterOptions().setMinTakeoffTimeSliderInt(start);
        this.filterManager.getOutboundFilterOptions().setMaxTakeoffTimeSliderInt(finish);
      }
    });

    takeoffBar.setSelectedMinValue(minTakeoff);
    // A stored max of 0 is taken as never set: the bar keeps its defaults and the labels keep the
    // layout's text until the first drag.
    if (maxTakeoff != 0) {
      takeoffBar.setSelectedMaxValue(maxTakeoff);
      setTimeRange(minTakeoff, maxTakeoff, 1);
    }
    ((ViewGroup) findViewById(R.id.rangerTakeoffTime)).addView(takeoffBar);

    // Same pattern as the takeoff bar, with type 2 sending labels and filter writes to the landing
    // fields.
    RangeSeekBar<Integer> landingBar = new RangeSeekBar<>(0, 1440, 10, 120, getBaseContext());
    landingBar.setOnRangeSeekBarChangeListener((RangeSeekBar.OnRangeSeekBarChangeListener<Integer>) (bar, start, finish) -> {
      setTimeRange(start, finish, 2);
      if (this.isReturnView) {
        this.filterManager.getReturnFilterOptions().setMinLandingTimeSliderInt(start);
        this.filterManager.getReturnFilterOptions().setMaxLandingTimeSliderInt(finish);
      } else {
        this.filterManager.getOutboundFilterOptions().setMinLandingTimeSliderInt(start);
        this.filterManager.getOutboundFilterOptions().setMaxLandingTimeSliderInt(finish);
      }
    });
    landingBar.setSelectedMinValue(minLanding);
    if (maxLanding != 0) {
      landingBar.setSelectedMaxValue(maxLanding);
      setTimeRange(minLanding, maxLanding, 2);
    }
    ((ViewGroup) findViewById(R.id.rangerLandingTime)).addView(landingBar);
  }

  // Mirror of setupPriceRange for trip duration in minutes: 0 in the filter means unset and is
  // seeded from the options, labels go through formatDuration, and drags write into the leg's
  // filter. It also overwrites the selectedMinValue and selectedMaxValue left by the price setup.
  public final void setupTripDurationSlider() {
    int min, max;
    if (this.isReturnView) {
      FlightFilterModel model = this.filterManager.getReturnFilter();
      min = this.filterManager.getReturnFilterOptions().getMinTripDuraction();
      max = this.filterManager.getReturnFilterOptions().getMaxTripDuraction();
      if (model.getMinTripDuraction() == 0) model.setMinTripDuraction(min);
      if (model.getMaxTripDuraction() == 0) model.setMaxTripDuraction(max);
      this.selectedMinValue = model.getMinTripDuraction();
      this.selectedMaxValue = model.getMaxTripDuraction();
    } else {
      FlightFilterModel model = this.filterManager.getOutboundFilter();
      min = this.filterManager.getOutboundFilterOptions().getMinTripDuraction();
      max = this.filterManager.getOutboundFilterOptions().getMaxTripDuraction();
      if (model.getMinTripDuraction() == 0) model.setMinTripDuraction(min);
      if (model.getMaxTripDuraction() == 0) model.setMaxTripDuraction(max);
      this.selectedMinValue = model.getMinTripDuraction();
      this.selectedMaxValue = model.getMaxTripDuraction();
    }

    // As for price, the fourth argument is a tenth of the span: 60 to 660 minutes gives 60.
    @SuppressWarnings("unchecked") RangeSeekBar<Integer> seekBar = new RangeSeekBar<>(min, max, 10, (max - min) / 10, getBaseContext());
    seekBar.setOnRangeSeekBarChangeListener((RangeSeekBar.OnRangeSeekBarChangeListener<Integer>) (bar, minValue, maxValue) -> {
      minTripDurationView.setText(formatDuration(minValue));
      maxTripDurationView.setText(formatDuration(maxValue));
      this.selectedMinValue = minValue;
      this.selectedMaxValue = maxValue;
      if (this.isReturnView) {
        this.filterManager.getReturnFilter().setMinTripDuraction(minValue);
        this.filterManager.getReturnFilter().setMaxTripDuraction(maxValue);
      } else {
        this.filterManager.getOutboundFilter().setMinTripDuraction(minValue);
        this.filterManager.getOutboundFilter().setMaxTripDuraction(maxValue);
      }
    });
    seekBar.setSelectedMinValue(this.selectedMinValue);
    if (this.selectedMaxValue != 0) {
      seekBar.setSelectedMaxValue(this.selectedMaxValue);
      this.maxTripDurationView.setText(formatDuration(this.selectedMaxValue));
    } else {
      this.maxTripDurationView.setText(formatDuration(max));
    }
    this.minTripDurationView.setText((selectedMinValue != 0 ? formatDuration(selectedMinValue) : formatDuration(min)));
    ((ViewGroup) findViewById(R.id.rangerTripDuraction)).addView(seekBar);
  }

  // Builds filterItems for the airports page from the leg's options, marking a row checked when
  // its name is in the filter's current selection. Order is fixed: departure header and rows (type
  // 1), arrival header and rows (type 2), then stop header and rows (type 3) only when stop
  // airports exist; departure and arrival headers appear even with no airports.
  public final void setupAirportLists() {
    List<String> airportDepartureList = new ArrayList<>();
    List<String> airportArrivalList = new ArrayList<>();
    List<String> airportStopList = new ArrayList<>();
    List<String> selectedDepartureAirports = new ArrayList<>();
    List<String> selectedArrivalAirports = new ArrayList<>();
    List<String> selectedStopAirports = new ArrayList<>();
    // A new list on each call; the adapter created below keeps a reference to this same instance.
    this.filterItems = new ArrayList<>();

    if (this.isReturnView) {
      airportDepartureList.addAll(this.filterManager.getReturnFilterOptions().getAirportsDeparture());
      airportArrivalList.addAll(this.filterManager.getReturnFilterOptions().getAirportsArrival());
      airportStopList.addAll(this.filterManager.getReturnFilterOptions().getAirportsStop());
      selectedDepartureAirports.addAll(this.filterManager.getReturnFilter().getAirportsDeparture());
      selectedArrivalAirports.addAll(this.filterManager.getReturnFilter().getAirportsArrival());
      selectedStopAirports.addAll(this.filterManager.getReturnFilter().getAirportsStop());
    } else {
      airportDepartureList.addAll(this.filterManager.getOutboundFilterOptions().getAirportsDeparture());
      airportArrivalList.addAll(this.filterManager.getOutboundFilterOptions().getAirportsArrival());
      airportStopList.addAll(this.filterManager.getOutboundFilterOptions().getAirportsStop());
      selectedDepartureAirports.addAll(this.filterManager.getOutboundFilter().getAirportsDeparture());
      selectedArrivalAirports.addAll(this.filterManager.getOutboundFilter().getAirportsArrival());
      selectedStopAirports.addAll(this.filterManager.getOutboundFilter().getAirportsStop());
    }

    int departure = 1;
    this.filterItems.add(new SectionItem(getString(R.string.title_flight_airport_departure), departure));
    for (String airport : airportDepartureList) {
      this.filterItems.add(new FilterItemsModel(airport, selectedDepartureAirports.contains(airport), departure));
    }

    int arrival = 2;
    this.filterItems.add(new SectionItem(getString(R.string.title_flight_airport_arrival), arrival));
    for (String airport : airportArrivalList) {
      this.filterItems.add(new FilterItemsModel(airport, selectedArrivalAirports.contains(airport), arrival));
    }

    if (airportStopList.size() > 0) {
      int stop = 3;
      this.filterItems.add(new SectionItem(getString(R.string.title_flight_airport_stop), stop));
      for (String airport : airportStopList) {
        this.filterItems.add(new FilterItemsModel(airport, selectedStopAirports.contains(airport), stop));
      }
    }

    this.airportAdapter = new AirportFilterAdapter(this.filterItems);
    this.airportListView.setAdapter(this.airportAdapter);
    // Single choice mode is set on the ListView itself; each row's check state is tracked in its
    // FilterItemsModel.
    this.airportListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
  }

  // Sets every row of airportType, and that type's flag on its header, to the opposite of
  // isChecked; callers pass the header's current flag, which makes each tap a toggle. Example: a
  // departure header whose flag is false shows Select all; tapping it calls this with false and 1,
  // checking all departure rows and setting the flag true, so the header then reads Select none.
  public final void setAirportChecked(boolean isChecked, int airportType) {
    for (int i = 0; i < this.airportAdapter.getCount(); i++) {
      if (this.airportAdapter.getItem(i) instanceof FilterItemsModel) {
        FilterItemsModel item = (FilterItemsModel) this.airportAdapter.getItem(i);
        if (airportType == item.getAirportType()) item.setChecked(!isChecked);
      } else if (this.airportAdapter.getItem(i) instanceof SectionItem) {
        SectionItem item = (SectionItem) this.airportAdapter.getItem(i);
        if (airportType == item.getAirportType()) {
          switch (item.getAirportType()) {
            case 1:
              item.setCheckedDeparture(!isChecked);
              break;
            case 2:
              item.setCheckedArrival(!isChecked);
              break;
            case 3:
              item.setCheckedStop(!isChecked);
              break;
          }
        }
      }
    }

    // Redraws the list so rows and header labels reflect the new state.
    this.airportAdapter.notifyDataSetChanged();
  }

  // Adapter for the airports ListView over filterItems, with two row layouts: a header with a
  // title and select-all/none link for each SectionItem, and a check box for each other entry.
  @SuppressWarnings("ConstantConditions")
  public class AirportFilterAdapter extends BaseAdapter {
    public List<Object> items;
    public LayoutInflater inflater;

    public AirportFilterAdapter(List<Object> items) {
      this.items = items;
      this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
      return this.items.size();
    }

    public Object getItem(int position) {
      return this.items.get(position);
    }

    public long getItemId(int position) {
      return position;
    }

    public int getViewTypeCount() {
      return 2;
    }

    /**
     * Anything that is not a SectionItem is treated as a FilterItemsModel row and cast as one in
     * getView.
     */
    public int getItemViewType(int position) {
      if (getItem(position) instanceof SectionItem) return 0;
      return 1;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
      View view = convertView;
      ViewHolder holder;

      int type = getItemViewType(position);
      // Rows are inflated only when no recycled view is given; the ViewHolder in the view's tag
      // keeps its child views, and the view type count of 2 keeps header and row views from being
      // recycled into each other.
      if (view == null) {
        holder = new ViewHolder();
        switch (type) {
          case 0:
            view = this.inflater.inflate(R.layout.listitem_filter_airport_title, parent, false);
            holder.titleView = view.findViewById(R.id.tv_titleFilterAirport);
            holder.selectAllView = view.findViewById(R.id.tv_selectAllNoneAirport);
            break;
          case 1:
            view = this.inflater.inflate(R.layout.listitem_filter_airport, parent, false);
            holder.checkBox = view.findViewById(R.id.checkBoxAirport);
            // Added once per inflated row, so it reads the model from the check box's tag, which
            // the bind step below resets on every reuse; the check state goes straight into
            // FilterItemsModel and the header label is not updated.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // Is the view now checked?
                boolean checked = ((AppCompatCheckBox) v).isChecked();
                ((FilterItemsModel) ((AppCompatCheckBox) v).getTag()).setChecked(checked);
                setCheckBoxTextColor(holder.checkBox, checked);
              }
            });
            break;
        }
        view.setTag(holder);
      } else {
        holder = (ViewHolder) view.getTag();
      }

      switch (type) {
        case 0:
          SectionItem itemTitle = (SectionItem) getItem(position);
          holder.titleView.setText(itemTitle.getTitle());
          // The link's view id is overwritten with the row position so the click listener can find
          // its SectionItem through getItem(v.getId()).
          holder.selectAllView.setId(position);

          switch (itemTitle.getAirportType()) {
            case 1:
              holder.selectAllView.setText(itemTitle.isCheckedDeparture() ? getString(R.string.title_select_none) : getString(R.string.title_select_all));
              break;
            case 2:
              holder.selectAllView.setText(itemTitle.isCheckedArrival() ? getString(R.string.title_select_none) : getString(R.string.title_select_all));
              break;
            case 3:
              holder.selectAllView.setText(itemTitle.isCheckedStop() ? getString(R.string.title_select_none) : getString(R.string.title_select_all));
              break;
          }

          // Set on every bind, replacing the previous listener on a recycled header.
          holder.selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              SectionItem currentItem = (SectionItem) getItem(v.getId());
              switch (currentItem.getAirportType()) {
                case 1:
                  setAirportChecked(currentItem.isCheckedDeparture(), 1);
                  break;
                case 2:
                  setAirportChecked(currentItem.isCheckedArrival(), 2);
                  break;
                case 3:
                  setAirportChecked(currentItem.isCheckedStop(), 3);
                  break;
              }
            }
          });
          break;
        case 1:
          FilterItemsModel itemBody = (FilterItemsModel) getItem(position);
          // Tagging the model on each bind keeps the click listener pointing at the item now shown
          // in this reused row.
          holder.checkBox.setTag(itemBody);
          holder.checkBox.setText(itemBody.getName());
          holder.checkBox.setChecked(itemBody.isChecked());
          setCheckBoxTextColor(holder.checkBox, itemBody.isChecked());
          break;
      }

      return view;
    }

    /**
     * Checked names are drawn in dark blue, unchecked ones in grey.
     */
    public final void setCheckBoxTextColor(AppCompatCheckBox checkBox, boolean checked) {
      checkBox.setTextColor(ContextCompat.getColor(getApplicationContext(), (checked ? R.color.dark_blue_color : R.color.grey)));
    }

    /**
     * Child views of one row; only checkBox is set for item rows, and only titleView and
     * selectAllView for header rows.
     */
    public class ViewHolder {
      public AppCompatCheckBox checkBox;
      public TextView titleView;
      public TextView selectAllView;
    }
  }
}
