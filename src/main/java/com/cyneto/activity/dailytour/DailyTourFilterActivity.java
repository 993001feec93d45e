/*
 * Shows a filter screen for daily tours with four tabs (price range, tour types, sale types, start
 * locations) and writes the user's choices back into the shared DailyTourSelectionManager. On
 * creation it reads the manager's default and selected TourFilterModel, builds one
 * FilterItemsModel list per section with checked state taken from the selected filter, and opens
 * the price tab. Checkbox clicks in the three list adapters change those item objects in place,
 * while the range seek bar writes prices into the selected filter at once. Apply copies the
 * checked names into the selected filter and closes. Reset restores the defaults and restarts the
 * screen.
 */
package com.cyneto.activity.dailytour;

import android.app.Activity;
import android.content.Context;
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
import com.cyneto.models.tour.TourFilterModel;
import com.cyneto.util.general.DeviceUtils;
import com.cyneto.util.general.ImageUtils;
import com.android.volley.toolbox.NetworkImageView;

import app.core.managers.DailyTourSelectionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DailyTourFilterActivity extends BaseActivity implements View.OnClickListener {

    public TextView priceText;
    public TextView tourTypeText;
    public TextView locationText;
    public TextView saleTypeText;
    public TextView filterTitleText;
    public TextView currencyText;
    public TextView minPriceText;
    public TextView maxPriceText;
    public TextView selectAllText;
    public LinearLayout priceView;
    public ListView typeList;
    public ListView saleTypeList;
    public ListView locationList;
    public TourTypeAdapter tourTypeAdapter;
    public SaleTypeAdapter saleTypeAdapter;
    public LocationAdapter locationAdapter;

    /**
     * Tab shown now: 1 price, 2 tour types, 3 sale types, 4 locations. Each show*Tab method sets
     * it, and selectAll uses it to pick which list to change.
     */
    public int selectedTab;
    /**
     * Mirror the seek bar's current values. They are filled in setupPriceRange and updated by its
     * change listener.
     */
    public int selectedMinPrice = 0, selectedMaxPrice = 0;

    /**
     * Singleton holding both the default filter (every available option) and the selected filter
     * (the user's choice). This screen reads and changes both through it.
     */
    public DailyTourSelectionManager selectionManager = DailyTourSelectionManager.getInstance();

    /**
     * The default lists hold every option offered. The selected lists hold the names chosen before
     * the screen opened and are used only to set each item's initial checked state.
     */
    public List<String> defaultLocations = new ArrayList<>();
    public List<String> selectedLocations = new ArrayList<>();
    public List<String> defaultTypes = new ArrayList<>();
    public List<String> selectedTypes = new ArrayList<>();
    public List<String> defaultSaleTypes = new ArrayList<>();
    public List<String> selectedSaleTypes = new ArrayList<>();

    /**
     * Backing data for the three adapters. Their checked flags, changed by checkbox clicks or
     * selectAll, are what applyFilters reads.
     */
    public ArrayList<FilterItemsModel> typeItems = new ArrayList<>();
    public ArrayList<FilterItemsModel> saleTypeItems = new ArrayList<>();
    public ArrayList<FilterItemsModel> locationItems = new ArrayList<>();

    /**
     * Starts true, so the first tap on the select-all text flips it to false and unchecks every
     * item of the current tab. The one flag is shared by all three list tabs.
     */
    public boolean allSelected = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_tour_filter;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.action_title_filter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the system recreates the activity from saved state, it closes instead of rebuilding
        // the screen.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        if (DeviceUtils.isTablet(getApplicationContext())) {
            setDialogSize(getResources().getConfiguration().orientation, 4);
        }

        // Views are looked up before the setup calls below, because those methods fill and
        // configure these fields.
        priceText = findViewById(R.id.tv_price_dailytour);
        tourTypeText = findViewById(R.id.tv_tourType);
        locationText = findViewById(R.id.tv_tourLocation);
        saleTypeText = findViewById(R.id.tv_tourSaleType);
        priceText.setOnClickListener(DailyTourFilterActivity.this);
        tourTypeText.setOnClickListener(DailyTourFilterActivity.this);
        locationText.setOnClickListener(DailyTourFilterActivity.this);
        saleTypeText.setOnClickListener(DailyTourFilterActivity.this);

        priceView = findViewById(R.id.ll_dailytour_priceView);

        selectAllText = findViewById(R.id.tv_selectAllNone);
        selectAllText.setOnClickListener(DailyTourFilterActivity.this);

        typeList = findViewById(R.id.lv_filter_typeList);
        locationList = findViewById(R.id.lv_filter_locations);
        saleTypeList = findViewById(R.id.lv_filter_saleTypeList);

        currencyText = findViewById(R.id.tv_currency);
        minPriceText = findViewById(R.id.tv_minPrice);
        maxPriceText = findViewById(R.id.tv_maxPrice);

        filterTitleText = findViewById(R.id.tv_filterTitle);

        findViewById(R.id.btn_dailytour_apply).setOnClickListener(this);
        findViewById(R.id.btn_dailytour_reset).setOnClickListener(this);

        // The setup methods append to the item lists, so each may run only once per activity
        // instance. A second run would duplicate every row.
        setupPriceRange();
        showPriceTab();
        setupTypeList();
        setupSaleTypeList();
        setupLocationList();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Sizes the dialog again for the new orientation, using the same argument onCreate passes
        // on tablets.
        setDialogSize(newConfig.orientation, 4);
        super.onConfigurationChanged(newConfig);
    }

    public final void applyFilters() {
        // Static flag read by the search screen to learn that the filter was applied. Prices are
        // not copied here, because the seek bar listener already wrote them into the selected
        // filter.
        DailyTourSearchActivity.filterRequested = true;

        TourFilterModel filter = selectionManager.getSelectedFilter();

        // Clears the current list objects in place before swapping in new ones, so any other
        // holder of those same list references also sees them emptied.
        filter.getTourTypes().clear();
        filter.getTourSaleType().clear();
        filter.getLocations().clear();

        // Each new list holds the checked names in display order: sorted for types and locations,
        // default order for sale types.
        filter.setTourTypes(getCheckedNames(typeItems));
        filter.setTourSaleType(getCheckedNames(saleTypeItems));
        filter.setLocations(getCheckedNames(locationItems));
    }

    public final void resetFilters() {
        TourFilterModel selectedFilter = selectionManager.getSelectedFilter();
        TourFilterModel defaultFilter = selectionManager.getDefaultFilter();

        // A section whose selected list is null stays null and is not reset. The selected filter
        // gets copies, since applyFilters clears its lists in place.
        if (selectedFilter.getTourTypes() != null) {
            selectedFilter.setTourTypes(new ArrayList<>(defaultFilter.getTourTypes()));
        }

        if (selectedFilter.getTourSaleType() != null) {
            selectedFilter.setTourSaleType(new ArrayList<>(defaultFilter.getTourSaleType()));
        }

        if (selectedFilter.getLocations() != null) {
            selectedFilter.setLocations(new ArrayList<>(defaultFilter.getLocations()));
        }

        // Prices are reset unconditionally, unlike the three lists above.
        selectedFilter.setMinPrice(defaultFilter.getMinPrice());
        selectedFilter.setMaxPrice(defaultFilter.getMaxPrice());

        // Restarting with the same intent makes onCreate rebuild every list and the seek bar from
        // the reset filter. filterRequested is not set here.
        finish();
        startActivity(getIntent());
    }

    public final void setupLocationList() {
        // Only names present in the default filter become rows. A selected name missing from the
        // defaults is not shown, and applyFilters drops it.
        defaultLocations.addAll(selectionManager.getDefaultFilter().getLocations());
        selectedLocations.addAll(selectionManager.getSelectedFilter().getLocations());

        for (String mLoc : defaultLocations) {
            // contains uses String.equals, so the match is case-sensitive.
            locationItems.add(new FilterItemsModel(mLoc, selectedLocations.contains(mLoc)));
        }
        sortItems(locationItems);

        locationAdapter = new LocationAdapter(DailyTourFilterActivity.this);
        locationList.setAdapter(locationAdapter);
    }

    public final void setupPriceRange() {
        int defaultMinPrice = selectionManager.getDefaultFilter().getMinPrice();
        int defaultMaxPrice = selectionManager.getDefaultFilter().getMaxPrice();
        TourFilterModel selectedFilter = selectionManager.getSelectedFilter();

        // A stored price of 0 counts as unset and is replaced by the default. A real selected
        // minimum of 0 therefore becomes the default minimum.
        if (selectedFilter.getMinPrice() == 0) {
            selectedFilter.setMinPrice(defaultMinPrice);
        }

        if (selectedFilter.getMaxPrice() == 0) {
            selectedFilter.setMaxPrice(defaultMaxPrice);
        }

        selectedMinPrice = selectedFilter.getMinPrice();
        selectedMaxPrice = selectedFilter.getMaxPrice();

        // Integer division: defaults 100 to 1100 give 1000 / 10 = 100. A range narrower than 10
        // gives 0.
        int steps = (defaultMaxPrice - defaultMinPrice) / 10;

        RangeSeekBar<Integer> rangeSeekBar = new RangeSeekBar<>(
                defaultMinPrice, defaultMaxPrice, 5, steps, getBaseContext());

        // Writes straight into the singleton's selected filter on every move, so a price change
        // persists even if the screen is left without Apply.
        rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {

                minPriceText.setText(String.valueOf(minValue));
                maxPriceText.setText(String.valueOf(maxValue));
                selectedMinPrice = minValue;
                selectedMaxPrice = maxValue;
                selectionManager.getSelectedFilter().setMinPrice(minValue);
                selectionManager.getSelectedFilter().setMaxPrice(maxValue);
            }
        });

        rangeSeekBar.setSelectedMinValue(selectedMinPrice);

        // After the defaulting above, selectedMaxPrice is 0 only when the default maximum is also
        // 0.
        if (selectedMaxPrice != 0) {
            rangeSeekBar.setSelectedMaxValue(selectedMaxPrice);
            maxPriceText.setText(String.valueOf(selectedMaxPrice));
        } else {
            maxPriceText.setText(String.valueOf(defaultMaxPrice));
        }

        minPriceText.setText(String.valueOf(selectedMinPrice != 0 ? selectedMinPrice : defaultMinPrice));

        // The seek bar is built in code and added to this container from the layout.
        ViewGroup layout = findViewById(R.id.rangerPrice);
        layout.addView(rangeSeekBar);
    }

    public final void setupSaleTypeList() {
        // Default Sale Type
        defaultSaleTypes.addAll(selectionManager.getDefaultFilter().getTourSaleType());
        // Built like the other lists, but not sorted, so sale types keep the default filter's
        // order.
        selectedSaleTypes.addAll(selectionManager.getSelectedFilter().getTourSaleType());

        for (String mTourSaleType : defaultSaleTypes) {
            saleTypeItems.add(new FilterItemsModel(mTourSaleType, selectedSaleTypes.contains(mTourSaleType)));
        }

        saleTypeAdapter = new SaleTypeAdapter(DailyTourFilterActivity.this);
        saleTypeList.setAdapter(saleTypeAdapter);
    }

    public final void setupTypeList() {
        // Default Tour Type
        defaultTypes.addAll(selectionManager.getDefaultFilter().getTourTypes());
        // Same pattern as locations: one row per default type, checked when the selected filter
        // contains its name.
        selectedTypes.addAll(selectionManager.getSelectedFilter().getTourTypes());

        for (String mTourType : defaultTypes) {
            typeItems.add(new FilterItemsModel(mTourType, selectedTypes.contains(mTourType)));
        }

        sortItems(typeItems);

        tourTypeAdapter = new TourTypeAdapter(DailyTourFilterActivity.this);
        typeList.setAdapter(tourTypeAdapter);
    }

    /**
     * Sorts in place by name with String.compareTo, which is case-sensitive ("Zoo" before "art").
     * Null names go last: [b, null, a] becomes [a, b, null], and two nulls compare equal.
     */
    public final void sortItems(List<FilterItemsModel> temp) {
        Collections.sort(temp, new Comparator<FilterItemsModel>() {
            @Override
            public int compare(FilterItemsModel lhs, FilterItemsModel rhs) {
                if (lhs.getName() != null && rhs.getName() != null) {
                    return lhs.getName().compareTo(rhs.getName());
                }
                return (lhs.getName() == null ? 1 : 0) - (rhs.getName() == null ? 1 : 0);
            }
        });
    }

    /**
     * Returns a new list of the checked items' names in list order. It is empty when nothing is
     * checked.
     */
    public final List<String> getCheckedNames(List<FilterItemsModel> items) {
        List<String> selectedItems = new ArrayList<>();
        for (FilterItemsModel mItem : items) {
            if (mItem.isChecked()) {
                selectedItems.add(mItem.getName());
            }
        }
        return selectedItems;
    }

    public final void showPriceTab() {
        // Each show*Tab method sets the tab number, title, currency label and icon, marks only its
        // own header as selected, and makes only its own content visible. The select-all text is
        // hidden only on the price tab.
        this.selectedTab = 1;
        filterTitleText.setText(getResources().getString(R.string.title_general_price));

        // The currency label appears only on the price tab. The other tabs blank it.
        currencyText.setText(getCurrency());

        updateCurrencyIcon(true);

        priceText.setSelected(true);
        tourTypeText.setSelected(false);
        locationText.setSelected(false);
        saleTypeText.setSelected(false);

        priceView.setVisibility(View.VISIBLE);
        selectAllText.setVisibility(View.GONE);

        typeList.setVisibility(View.GONE);
        locationList.setVisibility(View.GONE);
        saleTypeList.setVisibility(View.GONE);
    }

    public final void showTypeTab() {
        this.selectedTab = 2;
        filterTitleText.setText(getResources().getString(R.string.title_tour_type));

        currencyText.setText("");

        updateCurrencyIcon(false);

        priceText.setSelected(false);
        tourTypeText.setSelected(true);
        locationText.setSelected(false);
        saleTypeText.setSelected(false);

        priceView.setVisibility(View.GONE);
        selectAllText.setVisibility(View.VISIBLE);

        typeList.setVisibility(View.VISIBLE);
        locationList.setVisibility(View.GONE);
        saleTypeList.setVisibility(View.GONE);
    }

    public final void showSaleTypeTab() {
        this.selectedTab = 3;
        filterTitleText.setText(getResources().getString(R.string.title_tour_type_daily_package));

        currencyText.setText("");

        updateCurrencyIcon(false);

        saleTypeText.setSelected(true);
        priceText.setSelected(false);
        tourTypeText.setSelected(false);
        locationText.setSelected(false);
        priceView.setVisibility(View.GONE);
        selectAllText.setVisibility(View.VISIBLE);

        typeList.setVisibility(View.GONE);
        locationList.setVisibility(View.GONE);
        saleTypeList.setVisibility(View.VISIBLE);
    }

    public final void showLocationTab() {
        this.selectedTab = 4;
        filterTitleText.setText(getResources().getString(R.string.title_tour_start_point));

        currencyText.setText("");

        updateCurrencyIcon(false);

        priceText.setSelected(false);
        tourTypeText.setSelected(false);
        locationText.setSelected(true);
        saleTypeText.setSelected(false);
        priceView.setVisibility(View.GONE);
        selectAllText.setVisibility(View.VISIBLE);

        typeList.setVisibility(View.GONE);
        locationList.setVisibility(View.VISIBLE);
        saleTypeList.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_price_dailytour:
                showPriceTab();
                break;
            case R.id.tv_tourType:
                showTypeTab();
                break;
            case R.id.tv_tourLocation:
                showLocationTab();
                break;
            case R.id.tv_tourSaleType:
                showSaleTypeTab();
                break;
            case R.id.tv_selectAllNone:
                // The flag is shared across tabs. After "none" on the type tab, a tap on the
                // location tab flips it back to true and checks every location.
                allSelected = !allSelected;
                if (allSelected) {
                    selectAllText.setText(getString(R.string.title_select_none));
                    selectAll(true);
                } else {
                    selectAllText.setText(getString(R.string.title_select_all));
                    selectAll(false);
                }
                break;
            case R.id.btn_dailytour_apply:
                // Prices are already stored by the seek bar listener, so apply only has to copy
                // the list choices before closing.
                applyFilters();
                finish();
                break;
            case R.id.btn_dailytour_reset:
                // resetFilters finishes and relaunches this screen itself, so no finish follows
                // here.
                resetFilters();
                break;
        }
    }

    /**
     * Changes only the label color: grey when unchecked, dark blue when checked.
     */
    public final void tintCheckBox(AppCompatCheckBox mCheck, boolean mChecked) {
        //Unchecked Color
        int colorId = R.color.grey;
        if (mChecked) {
            colorId = R.color.dark_blue_color;
        }
        mCheck.setTextColor(ContextCompat.getColor(getApplicationContext(), colorId));
    }

    /**
     * Sets the top drawable of the price header. ImageUtils picks the resource from the flag and
     * the current currency.
     */
    public final void updateCurrencyIcon(boolean isMoney) {
        priceText.setCompoundDrawablesWithIntrinsicBounds(0, ImageUtils.getCurrencyIcon(isMoney, getCurrency()), 0, 0);
    }

    public final void selectAll(boolean allSelected) {
        // 2: tour types, 3: sale types, 4: locations
        switch (selectedTab) {
            case 2:
                for (int i = 0; i < typeItems.size(); i++) {
                    ((FilterItemsModel) tourTypeAdapter.getItem(i)).setChecked(allSelected);
                }
                // Redraws the visible rows so the checkboxes and tints match the new flags.
                tourTypeAdapter.notifyDataSetChanged();
                break;
            case 3:
                for (int i = 0; i < saleTypeItems.size(); i++) {
                    ((FilterItemsModel) saleTypeAdapter.getItem(i)).setChecked(allSelected);
                }
                saleTypeAdapter.notifyDataSetChanged();
                break;
            case 4:
                for (int i = 0; i < locationItems.size(); i++) {
                    ((FilterItemsModel) locationAdapter.getItem(i)).setChecked(allSelected);
                }
                locationAdapter.notifyDataSetChanged();
                break;
            // Tab 1 (price) has no list. The select-all text is hidden there anyway.
            default:
                break;
        }
    }

    /**
     * Inner adapter that reads the activity's typeItems directly, so changes to that list show
     * after notifyDataSetChanged.
     */
    public class TourTypeAdapter extends BaseAdapter {

        public LayoutInflater inflater = null;

        public TourTypeAdapter(Activity act) {
            inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return typeItems.size();
        }

        @Override
        public Object getItem(int i) {
            return typeItems.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, and no stable ids are declared.
            return i;
        }

        /**
         * Uses the view-holder pattern. The click listener is attached once, when a row is
         * inflated, and finds its item through the checkbox tag, which is reset on every bind, so
         * a recycled row always updates the item it shows.
         */
        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;

            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.listitem_filter, parent, false);

                viewHolder.checkBox = convertView.findViewById(R.id.checkBoxList);
                viewHolder.logo = convertView.findViewById(R.id.iv_operatorLogo);

                convertView.setTag(viewHolder);

                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        AppCompatCheckBox cb = (AppCompatCheckBox) v;
                        FilterItemsModel model = (FilterItemsModel) cb.getTag();
                        model.setChecked(cb.isChecked());

                        tintCheckBox(viewHolder.checkBox, cb.isChecked());
                    }
                });

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            FilterItemsModel model = typeItems.get(i);
            // The shared row layout has a logo image that is not used for these filters.
            viewHolder.logo.setVisibility(View.GONE);
            // The tag is set before setChecked. setChecked does not fire the OnClickListener, so
            // binding a row never changes the model.
            viewHolder.checkBox.setTag(model);
            viewHolder.checkBox.setChecked(model.isChecked());
            String tempText = model.getName();
            viewHolder.checkBox.setText(tempText);

            tintCheckBox(viewHolder.checkBox, model.isChecked());

            return convertView;
        }

        public class ViewHolder {
            public AppCompatCheckBox checkBox;
            public NetworkImageView logo;
        }
    }

    /**
     * Same row handling as the tour type adapter, over saleTypeItems, with display names
     * translated for two known values.
     */
    public class SaleTypeAdapter extends BaseAdapter {

        public LayoutInflater inflater = null;

        public SaleTypeAdapter(Activity act) {
            inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return saleTypeItems.size();
        }

        @Override
        public Object getItem(int i) {
            return saleTypeItems.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;

            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.listitem_filter, parent, false);

                viewHolder.checkBox = convertView.findViewById(R.id.checkBoxList);
                viewHolder.logo = convertView.findViewById(R.id.iv_operatorLogo);

                convertView.setTag(viewHolder);

                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        AppCompatCheckBox cb = (AppCompatCheckBox) v;
                        FilterItemsModel model = (FilterItemsModel) cb.getTag();
                        model.setChecked(cb.isChecked());

                        tintCheckBox(viewHolder.checkBox, cb.isChecked());
                    }
                });

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            FilterItemsModel model = saleTypeItems.get(i);
            viewHolder.logo.setVisibility(View.GONE);
            viewHolder.checkBox.setTag(model);
            viewHolder.checkBox.setChecked(model.isChecked());
            String tempText = model.getName();

            // Only the label changes: "daily" and "package" in any case show localized titles,
            // while the model keeps the raw name that applyFilters writes back. Other names are
            // shown as they are.
            if (model.getName().equalsIgnoreCase("DAILY")) {
                tempText = getString(R.string.title_tour_daily);
            } else if (model.getName().equalsIgnoreCase("PACKAGE")) {
                tempText = getString(R.string.title_tour_package);
            }

            viewHolder.checkBox.setText(tempText);

            tintCheckBox(viewHolder.checkBox, model.isChecked());

            return convertView;
        }

        public class ViewHolder {
            public AppCompatCheckBox checkBox;
            public NetworkImageView logo;
        }
    }

    /**
     * Same row handling as the tour type adapter, over the sorted locationItems, with names shown
     * unchanged.
     */
    public class LocationAdapter extends BaseAdapter {

        public LayoutInflater inflater = null;

        public LocationAdapter(Activity act) {
            inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return locationItems.size();
        }

        @Override
        public Object getItem(int i) {
            return locationItems.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;

            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.listitem_filter, parent, false);

                viewHolder.checkBox = convertView.findViewById(R.id.checkBoxList);
                viewHolder.logo = convertView.findViewById(R.id.iv_operatorLogo);

                convertView.setTag(viewHolder);

                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        AppCompatCheckBox cb = (AppCompatCheckBox) v;
                        FilterItemsModel model = (FilterItemsModel) cb.getTag();
                        model.setChecked(cb.isChecked());

                        tintCheckBox(viewHolder.checkBox, cb.isChecked());
                    }
                });

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The item at this position of the sorted list. Its checked flag drives both the
            // checkbox state and the tint.
            FilterItemsModel model = locationItems.get(i);
            viewHolder.logo.setVisibility(View.GONE);
            viewHolder.checkBox.setTag(model);
            viewHolder.checkBox.setChecked(model.isChecked());
            String tempText = model.getName();
            viewHolder.checkBox.setText(tempText);

            tintCheckBox(viewHolder.checkBox, model.isChecked());

            return convertView;
        }

        public class ViewHolder {
            public AppCompatCheckBox checkBox;
            public NetworkImageView logo;
        }
    }
}
