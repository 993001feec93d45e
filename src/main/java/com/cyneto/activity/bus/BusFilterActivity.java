/*
 * Builds a filter screen for bus search results with four tabs: companies, bus types, price range
 * and departure time. Only one tab's panel is visible at a time. The price and time sliders write
 * each change straight into the shared BookingSession's per-search filter. The company and
 * bus-type checkboxes only change in-memory item models, which are copied into the session when
 * Apply is pressed. Reset copies the per-agent filter (the full available ranges and lists) over
 * the per-search filter and restarts the activity so every control is rebuilt from those values.
 */
package com.cyneto.activity.bus;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.customview.rangeseekbar.RangeSeekBar;
import com.cyneto.models.flight.FilterItemsModel;
import com.cyneto.models.flight.FlightFilterModel;
import com.cyneto.util.general.DeviceUtils;
import com.cyneto.util.general.ImageUtils;
import com.android.volley.toolbox.NetworkImageView;
import com.crashlytics.android.Crashlytics;

import app.core.managers.BookingSession;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Two FlightFilterModel objects from the session drive the screen. The per-agent filter supplies
 * the full option lists and price bounds, and holds the time slider positions. The per-search
 * filter holds the user's current choices, which this screen reads and writes.
 */
public class BusFilterActivity extends BaseActivity implements View.OnClickListener {

    // Values of Price Filter
    private int minPrice = 0;
    private int maxPrice = 0;

    private TextView minTakeoffTimeText;
    private TextView maxTakeoffTimeText;

    private TextView companyTab;
    private TextView priceTab;
    private TextView timesTab;
    private TextView busTypeTab;

    private ListView companiesList;
    private ListView busTypesList;

    private LinearLayout timeLayout;
    private LinearLayout priceLayout;

    private TextView currencyText;
    private TextView minPriceText;
    private TextView maxPriceText;

    private ArrayList<FilterItemsModel> companyItems = new ArrayList<>();
    private ArrayList<FilterItemsModel> busTypeItems = new ArrayList<>();

    private CompanyAdapter companyAdapter;
    private BusTypeAdapter busTypeAdapter;

    private List<String> allCompanies = new ArrayList<>();
    private List<String> selectedCompanies = new ArrayList<>();

    private List<String> allBusTypes = new ArrayList<>();
    private List<String> selectedBusTypes = new ArrayList<>();

    private TextView filterTitleText;

    private String currency;

    /**
     * Chooses which list selectAll acts on; it is true while the company tab is shown and false
     * while the bus-type tab is shown.
     */
    private boolean companyMode = true;

    /**
     * Starts true, so the first tap on the select-all/none label flips it to false and unchecks
     * every row. It is shared by both list tabs and is not reset when switching tabs.
     */
    private boolean selectAllToggle = true;

    private TextView selectAllNoneText;

    private BookingSession bookingSession = BookingSession.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes itself instead of rebuilding; the filter state lives in the
        // session, so the user reopens the screen to see it again.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        // Expects the launching intent to carry extras with the currency code; the code is used
        // for the price tab icon and the price label.
        currency = getIntent().getExtras().getString("busPriceCurrency");

        boolean isTablet = DeviceUtils.isTablet(getApplicationContext());
        // Only tablets get the dialog-style size at creation.
        if (isTablet) {
            setDialogSize(getResources().getConfiguration().orientation, 4);
        }

        minTakeoffTimeText = findViewById(R.id.tv_bus_minTakeoffTime);
        maxTakeoffTimeText = findViewById(R.id.tv_bus_maxTakeoffTime);

        companyTab = findViewById(R.id.tv_company);
        companyTab.setSelected(true);
        priceTab = findViewById(R.id.tv_price_bus);
        timesTab = findViewById(R.id.tv_times_bus);
        busTypeTab = findViewById(R.id.tv_busType);

        companyTab.setOnClickListener(this);
        priceTab.setOnClickListener(this);
        timesTab.setOnClickListener(this);
        busTypeTab.setOnClickListener(this);

        companiesList = findViewById(R.id.lv_filter_companies);
        busTypesList = findViewById(R.id.lv_filter_busTypes);

        timeLayout = findViewById(R.id.ll_timeView);
        priceLayout = findViewById(R.id.ll_bus_priceView);

        selectAllNoneText = findViewById(R.id.tv_selectAllNone);
        selectAllNoneText.setOnClickListener(this);

        currencyText = findViewById(R.id.tv_currency);
        minPriceText = findViewById(R.id.tv_minPrice);
        maxPriceText = findViewById(R.id.tv_maxPrice);

        findViewById(R.id.btn_bus_apply).setOnClickListener(this);
        findViewById(R.id.btn_bus_reset).setOnClickListener(this);

        filterTitleText = findViewById(R.id.tv_filterTitle);
        filterTitleText.setText(getResources().getString(R.string.title_general_company));

        // The lists and sliders read the session here, so their contents reflect whatever the
        // session holds at this point.
        initCompanyList();
        initBusTypeList();
        initPriceRange();
        initTakeoffTimeRange();
        updatePriceCurrencyIcon(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bus_filter;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.action_title_filter);
    }

    private void initTakeoffTimeRange() {
        // These values are minutes since midnight, taken from the per-agent filter, which stores
        // the slider positions.
        int maxTakeoffTime = bookingSession.getFilterPerAgent().getMaxTakeoffTimeSliderInt();
        int minTakeoffTime = bookingSession.getFilterPerAgent().getMinTakeoffTimeSliderInt();

        RangeSeekBar minMaxTakeoffTimeSeekBar = new RangeSeekBar<>(0, 1440, 10, 120, getBaseContext());
        // Each move updates the labels and per-search time strings through updateTakeoffTimes, and
        // stores the raw minute values back on the per-agent filter.
        minMaxTakeoffTimeSeekBar.setOnRangeSeekBarChangeListener((RangeSeekBar.OnRangeSeekBarChangeListener<Integer>) (bar, minValue, maxValue) -> {
            updateTakeoffTimes(minValue, maxValue);
            bookingSession.getFilterPerAgent().setMinTakeoffTimeSliderInt(minValue);
            bookingSession.getFilterPerAgent().setMaxTakeoffTimeSliderInt(maxValue);
        });

        minMaxTakeoffTimeSeekBar.setSelectedMinValue(minTakeoffTime);
        // A stored maximum of 0 is treated as unset. In that case the bar keeps its own default
        // upper value and the time labels are not filled in here.
        if (maxTakeoffTime != 0) {
            minMaxTakeoffTimeSeekBar.setSelectedMaxValue(maxTakeoffTime);
            updateTakeoffTimes(minTakeoffTime, maxTakeoffTime);
        }

        ViewGroup rangerLayout = findViewById(R.id.rangerTakeoffTime);
        rangerLayout.addView(minMaxTakeoffTimeSeekBar);
    }

    private void initPriceRange() {
        /**
         * Init range slider
         */
        int constPriceMin = bookingSession.getFilterPerAgent().getMinPrice();
        int constPriceMax = bookingSession.getFilterPerAgent().getMaxPrice();
        // One tenth of the available span; for example, bounds 100 to 600 give 50.
        int steps = (constPriceMax - constPriceMin) / 10;

        // A per-search price of 0 is treated as unset and seeded from the per-agent bound, so
        // minPrice and maxPrice start at the full range on first open.
        if(bookingSession.getFilterPerSearch().getMinPrice() == 0) {
            bookingSession.getFilterPerSearch().setMinPrice(constPriceMin);
        }

        if(bookingSession.getFilterPerSearch().getMaxPrice() == 0) {
            bookingSession.getFilterPerSearch().setMaxPrice(constPriceMax);
        }

        minPrice = bookingSession.getFilterPerSearch().getMinPrice();
        maxPrice = bookingSession.getFilterPerSearch().getMaxPrice();

        RangeSeekBar<Integer> minMaxSeekbar;
        minMaxSeekbar = new RangeSeekBar<>(constPriceMin, constPriceMax, 5, steps, getBaseContext());
        // Keeps the labels, the fields and the per-search filter in step on every move, so
        // applyFilters need not save prices.
        minMaxSeekbar.setOnRangeSeekBarChangeListener((bar, minValue, maxValue) -> {
            minPriceText.setText(String.valueOf(minValue));
            maxPriceText.setText(String.valueOf(maxValue));
            minPrice = minValue;
            maxPrice = maxValue;
            bookingSession.getFilterPerSearch().setMinPrice(minValue);
            bookingSession.getFilterPerSearch().setMaxPrice(maxValue);
        });

        minMaxSeekbar.setSelectedMinValue(minPrice);
        // Non-zero after the seeding above unless the per-agent maximum is itself 0, in which case
        // the label falls back to that bound.
        if (maxPrice != 0) {
            minMaxSeekbar.setSelectedMaxValue(maxPrice);
            maxPriceText.setText(String.valueOf(maxPrice));
        } else {
            maxPriceText.setText(String.valueOf(constPriceMax));
        }
        minPriceText.setText(String.valueOf(minPrice != 0 ? minPrice : constPriceMin));

        ViewGroup rangerLayout = findViewById(R.id.rangerPrice);
        rangerLayout.addView(minMaxSeekbar);
    }

    private void resetFilters() {
        FlightFilterModel filterPerSearch = bookingSession.getFilterPerSearch();
        FlightFilterModel filterPerAgent = bookingSession.getFilterPerAgent();

        /*
        Companies
         */
        if (filterPerSearch.getCompanies() != null) {
            filterPerSearch.getCompanies().clear();
            filterPerSearch.getCompanies().addAll(filterPerAgent.getCompanies());
        }

        /*
        BusTypes
         */
        if (filterPerSearch.getBusTypes() != null) {
            filterPerSearch.getBusTypes().clear();
            filterPerSearch.getBusTypes().addAll(filterPerAgent.getBusTypes());
        }

        /*
        Prices
         */
        filterPerSearch.setMinPrice(filterPerAgent.getMinPrice());
        filterPerSearch.setMaxPrice(filterPerAgent.getMaxPrice());

        /*
        Times
         */
        filterPerSearch.setMinTakeoffTime("00:00");
        filterPerSearch.setMaxTakeoffTime("23:59");
        filterPerSearch.setMinLandingTime("00:00");
        filterPerSearch.setMaxLandingTime("23:59");

        // Slider positions are kept in minutes on the per-agent filter: 0 is midnight and 1440 is
        // the end of the day.
        filterPerAgent.setMinLandingTimeSliderInt(0);
        filterPerAgent.setMaxLandingTimeSliderInt(1440);

        filterPerAgent.setMaxTakeoffTimeSliderInt(1440);
        filterPerAgent.setMinTakeoffTimeSliderInt(0);

        // Restarting with the same intent rebuilds every control from the reset session values.
        // Because the new instance gets no saved state, it is not closed by the check in onCreate.
        finish();
        startActivity(getIntent());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Recomputes the dialog size for the new orientation before passing the change to the
        // superclass.
        setDialogSize(newConfig.orientation, 4);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_price_bus:
                showPriceFilter();
                break;
            case R.id.tv_times_bus:
                showTimeFilter();
                break;
            case R.id.tv_company:
                showCompanyFilter();
                break;
            case R.id.tv_busType:
                showBusTypeFilter();
                break;
            case R.id.btn_bus_apply:
                // Price and time choices are already in the session from the slider listeners.
                // Here only the checkbox lists are copied in, and then the screen closes.
                applyFilters();
                finish();
                break;
            case R.id.btn_bus_reset:
                // resetFilters closes and restarts the activity itself.
                resetFilters();
                break;
            case R.id.tv_selectAllNone:
                selectAllToggle = !selectAllToggle;
                // The label always offers the opposite of the action just taken. After selecting
                // all it reads "select none", and after clearing it reads "select all".
                if (selectAllToggle) {
                    selectAllNoneText.setText(getString(R.string.title_select_none));
                    selectAll(true);
                } else {
                    selectAllNoneText.setText(getString(R.string.title_select_all));
                    selectAll(false);
                }
                break;
        }
    }

    private void applyFilters() {
        // A static flag set on the results screen, so that screen knows the filters changed.
        BusSearchResultActivity.refreshOnResult = true;
        saveCompanies();
        saveBusTypes();
    }

    private void updatePriceCurrencyIcon(boolean active) {
        // Only the top drawable slot is set; the icon comes from ImageUtils, keyed by whether the
        // price tab is active and by the currency.
        priceTab.setCompoundDrawablesWithIntrinsicBounds(0, ImageUtils.getCurrencyIcon(active, currency), 0, 0);
    }

    private void showPriceFilter() {
        filterTitleText.setText(getResources().getString(R.string.title_general_price));
        updatePriceCurrencyIcon(true);
        priceTab.setSelected(true);
        currencyText.setText(currency);
        companyTab.setSelected(false);
        timesTab.setSelected(false);
        busTypeTab.setSelected(false);

        companiesList.setVisibility(View.GONE);
        busTypesList.setVisibility(View.GONE);
        selectAllNoneText.setVisibility(View.GONE);
        timeLayout.setVisibility(View.GONE);
        priceLayout.setVisibility(View.VISIBLE);
    }

    private void showTimeFilter() {
        filterTitleText.setText(getResources().getString(R.string.title_general_departure_time));
        updatePriceCurrencyIcon(false);
        currencyText.setText("");
        priceTab.setSelected(false);
        companyTab.setSelected(false);
        busTypeTab.setSelected(false);
        timesTab.setSelected(true);

        companiesList.setVisibility(View.GONE);
        busTypesList.setVisibility(View.GONE);
        selectAllNoneText.setVisibility(View.GONE);
        priceLayout.setVisibility(View.GONE);
        timeLayout.setVisibility(View.VISIBLE);
    }

    private void showCompanyFilter() {
        companyMode = true;
        filterTitleText.setText(getResources().getString(R.string.title_general_company));
        updatePriceCurrencyIcon(false);
        currencyText.setText("");
        priceTab.setSelected(false);
        companyTab.setSelected(true);
        timesTab.setSelected(false);
        busTypeTab.setSelected(false);

        timeLayout.setVisibility(View.GONE);
        priceLayout.setVisibility(View.GONE);
        busTypesList.setVisibility(View.GONE);
        companiesList.setVisibility(View.VISIBLE);
        selectAllNoneText.setVisibility(View.VISIBLE);
    }

    private void showBusTypeFilter() {
        companyMode = false;
        filterTitleText.setText(getResources().getString(R.string.title_bus_type));
        updatePriceCurrencyIcon(false);
        currencyText.setText("");
        priceTab.setSelected(false);
        companyTab.setSelected(false);
        timesTab.setSelected(false);
        busTypeTab.setSelected(true);

        companiesList.setVisibility(View.GONE);
        timeLayout.setVisibility(View.GONE);
        priceLayout.setVisibility(View.GONE);
        selectAllNoneText.setVisibility(View.VISIBLE);
        busTypesList.setVisibility(View.VISIBLE);
    }

    /**
     * Turns slider minutes into "HH:mm" labels and stores those strings as the per-search takeoff
     * bounds.
     */
    private void updateTakeoffTimes(int minValue, int maxValue) {
        Calendar takeoffTimeFrom = Calendar.getInstance();
        Calendar takeoffTimeTo = Calendar.getInstance();
        // The format uses the activity's locale field.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", locale);

        try {
            // Both calendars start from the parsed base times, so only the time of day matters
            // when formatting.
            takeoffTimeFrom.setTime(simpleDateFormat.parse("00:00"));
            takeoffTimeTo.setTime(simpleDateFormat.parse("23:59"));

            // The minimum is offset from "00:00"; for example, minValue 90 gives "01:30".
            takeoffTimeFrom.add(Calendar.MINUTE, minValue);
            // The maximum is offset from "23:59"; maxValue 1440 adds a full day and still formats
            // as "23:59".
            takeoffTimeTo.add(Calendar.MINUTE, maxValue);

            minTakeoffTimeText.setText(simpleDateFormat.format(takeoffTimeFrom.getTime()));
            maxTakeoffTimeText.setText(simpleDateFormat.format(takeoffTimeTo.getTime()));

            // The stored strings are read back from the labels, so the session always matches what
            // is displayed.
            bookingSession.getFilterPerSearch().setMinTakeoffTime(minTakeoffTimeText.getText().toString());
            bookingSession.getFilterPerSearch().setMaxTakeoffTime(maxTakeoffTimeText.getText().toString());
        } catch (ParseException pe) {
            pe.printStackTrace();
            Crashlytics.logException(pe);
        }
    }

    private void saveCompanies() {
        // Collects checked names in display order; the result is empty if nothing is checked.
        List<String> newChecked = new ArrayList<>();
        for (FilterItemsModel filterItemsModel : companyItems) {
            if (filterItemsModel.isChecked()) {
                newChecked.add(filterItemsModel.getName());
            }
        }
        // The list currently held by the session is emptied before the new list replaces it.
        bookingSession.getFilterPerSearch().getCompanies().clear();
        bookingSession.getFilterPerSearch().setCompanies(newChecked);
    }

    private void saveBusTypes() {
        List<String> newChecked = new ArrayList<>();
        for (FilterItemsModel filterItemsModel : busTypeItems) {
            if (filterItemsModel.isChecked()) {
                newChecked.add(filterItemsModel.getName());
            }
        }
        bookingSession.getFilterPerSearch().getBusTypes().clear();
        bookingSession.getFilterPerSearch().setBusTypes(newChecked);
    }

    private void setCheckBoxColor(AppCompatCheckBox checkBox, boolean isChecked) {
        // Checked rows get dark blue text and unchecked rows get grey.
        checkBox.setTextColor(ContextCompat.getColor(getApplicationContext(), isChecked ? R.color.dark_blue_color : R.color.grey));
    }

    private void initCompanyList() {
        // Every offered company becomes a row, pre-checked if the per-search filter already
        // contains its name. Duplicate names give duplicate rows.
        allCompanies.addAll(bookingSession.getFilterPerAgent().getCompanies());
        selectedCompanies.addAll(bookingSession.getFilterPerSearch().getCompanies());
        FilterItemsModel item;
        for (String s : allCompanies) {
            item = new FilterItemsModel(s, selectedCompanies.contains(s));
            companyItems.add(item);
        }
        // Companies are shown alphabetically, while bus types keep the per-agent order.
        sortByName(companyItems);
        // The adapter shares companyItems, so checkbox clicks and selectAll change the same models
        // that saveCompanies reads.
        companyAdapter = new CompanyAdapter(this, companyItems);
        companiesList.setAdapter(companyAdapter);
    }

    private void initBusTypeList() {
        // Same pattern as initCompanyList: every per-agent bus type becomes a row, checked if it
        // is in the per-search list.
        allBusTypes.addAll(bookingSession.getFilterPerAgent().getBusTypes());
        selectedBusTypes.addAll(bookingSession.getFilterPerSearch().getBusTypes());
        FilterItemsModel item;
        for (String s : allBusTypes) {
            item = new FilterItemsModel(s, selectedBusTypes.contains(s));
            busTypeItems.add(item);
        }
        busTypeAdapter = new BusTypeAdapter(this, busTypeItems);
        busTypesList.setAdapter(busTypeAdapter);
    }

    private void sortByName(List<FilterItemsModel> filterItemsModelList) {
        Collections.sort(filterItemsModelList, new Comparator<FilterItemsModel>() {
            @Override
            public int compare(FilterItemsModel s1, FilterItemsModel s2) {
                if (s1.getName() == null || s2.getName() == null) {
                    return (s1.getName() == null ? 1 : 0) - (s2.getName() == null ? 1 : 0);
                }
                return s1.getName().compareTo(s2.getName());
            }
        });
    }

    private void selectAll(boolean select) {
        // Acts only on the list of the tab last shown; the price and time tabs leave companyMode
        // as it was.
        if (companyMode) {
            for (int i = 0, v = companyItems.size(); i < v; i++) {
                FilterItemsModel filterItemsModel = (FilterItemsModel) companyAdapter.getItem(i);
                filterItemsModel.setChecked(select);
            }
            // The models are changed directly, so the visible checkboxes only catch up when the
            // adapter is told to redraw.
            companyAdapter.notifyDataSetChanged();
        } else {
            for (int i = 0, v = busTypeItems.size(); i < v; i++) {
                FilterItemsModel filterItemsModel = (FilterItemsModel) busTypeAdapter.getItem(i);
                filterItemsModel.setChecked(select);
            }
            busTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows company names as checkbox rows. Each row is bound to the shared FilterItemsModel at
     * its position.
     */
    private class CompanyAdapter extends BaseAdapter {

        private List<FilterItemsModel> items;
        private LayoutInflater inflater;

        public CompanyAdapter(Activity context, List<FilterItemsModel> items) {
            this.items = items;
            inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public View getView(int position, View listRow, ViewGroup parent) {
            CompanyViewHolder holder;
            FilterItemsModel filterItemsModel = items.get(position);
            // A new row is inflated only when the list has no recycled row to reuse. Its holder
            // and click listener are created once and then kept with the row.
            if (listRow == null) {
                holder = new CompanyViewHolder();
                listRow = inflater.inflate(R.layout.listitem_filter, parent, false);
                holder.checkBox = listRow.findViewById(R.id.checkBoxList);
                holder.logo = listRow.findViewById(R.id.iv_operatorLogo);
                listRow.setTag(holder);
                // The listener reads the model from the checkbox tag, not from the captured
                // position, so a recycled row updates whichever item it currently shows.
                holder.checkBox.setOnClickListener(v -> {
                    AppCompatCheckBox cb = (AppCompatCheckBox) v;
                    FilterItemsModel boundItem = (FilterItemsModel) cb.getTag();
                    boundItem.setChecked(cb.isChecked());
                    setCheckBoxColor(holder.checkBox, cb.isChecked());
                });
            } else {
                holder = (CompanyViewHolder) listRow.getTag();
            }
            // The layout's logo image is never used on this screen.
            holder.logo.setVisibility(View.GONE);

            // The tag is rebound on every call, before the checked state is set, so the listener
            // always finds the right model.
            holder.checkBox.setTag(filterItemsModel);
            holder.checkBox.setChecked(filterItemsModel.isChecked());
            holder.checkBox.setText(filterItemsModel.getName());
            setCheckBoxColor(holder.checkBox, filterItemsModel.isChecked());

            return listRow;
        }

        private class CompanyViewHolder {
            private AppCompatCheckBox checkBox;
            private NetworkImageView logo;
        }
    }

    /**
     * Same binding scheme as CompanyAdapter, applied to the bus-type items.
     */
    private class BusTypeAdapter extends BaseAdapter {

        private List<FilterItemsModel> items;
        private LayoutInflater inflater;

        public BusTypeAdapter(Activity context, List<FilterItemsModel> items) {
            this.items = items;
            inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public View getView(int position, View listRow, ViewGroup parent) {
            BusTypeViewHolder holder;
            FilterItemsModel filterItemsModel = items.get(position);
            // As in CompanyAdapter, inflation and listener setup happen only for new rows.
            if (listRow == null) {
                holder = new BusTypeViewHolder();
                listRow = inflater.inflate(R.layout.listitem_filter, parent, false);
                holder.checkBox = listRow.findViewById(R.id.checkBoxList);
                holder.logo = listRow.findViewById(R.id.iv_operatorLogo);
                listRow.setTag(holder);
                // Writes the new checked state into the model tagged on the checkbox and recolours
                // the row text.
                holder.checkBox.setOnClickListener(v -> {
                    AppCompatCheckBox cb = (AppCompatCheckBox) v;
                    FilterItemsModel boundItem = (FilterItemsModel) cb.getTag();
                    boundItem.setChecked(cb.isChecked());
                    setCheckBoxColor(holder.checkBox, cb.isChecked());
                });
            } else {
                holder = (BusTypeViewHolder) listRow.getTag();
            }
            holder.logo.setVisibility(View.GONE);

            // Rebinding the tag here keeps recycled rows pointing at the item for this position.
            holder.checkBox.setTag(filterItemsModel);
            holder.checkBox.setChecked(filterItemsModel.isChecked());
            holder.checkBox.setText(filterItemsModel.getName());
            setCheckBoxColor(holder.checkBox, filterItemsModel.isChecked());

            return listRow;
        }

        private class BusTypeViewHolder {
            private AppCompatCheckBox checkBox;
            private NetworkImageView logo;
        }
    }
}
