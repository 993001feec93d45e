/*
 * Builds a filter screen for rental house searches. Its left-hand list offers name search, price,
 * one entry per house category and an "other" entry, and tapping an entry swaps the right-hand
 * panel to match. Every control writes straight into the filter object held by the HouseManager
 * singleton, so Apply only has to close the screen. Reset copies the prefilter's bounds and house
 * list back into that filter and restarts the activity, so every view is rebuilt from it. onCreate
 * must run initViews before the build and setup steps, because those steps read the views and the
 * houseManager it assigns.
 */
package com.cyneto.activity.rentalhouse;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.customview.rangeseekbar.RangeSeekBar;
import com.cyneto.models.house.HouseFilterModel;
import com.cyneto.models.house.HousePropertyModel;
import com.cyneto.service.models.rentalhouse.HouseCategoriesModel;
import com.cyneto.util.general.DeviceUtils;
import com.cyneto.util.general.ImageUtils;
import com.google.android.material.textfield.TextInputEditText;

import app.core.helper.HouseFilterHelper;
import app.core.managers.HouseManager;

import java.util.ArrayList;
import java.util.List;

public class RentalHouseFilterActivity extends BaseActivity implements View.OnClickListener{

	public LinearLayout priceView, categoryView, otherView, searchHouseView;
	public TextView categoryTitle, minPriceView, maxPriceView;
	public ListView optionsList,categoriesList, searchHouseList;
	public SwitchCompat availableSwitch, saleableSwitch;
	public HouseManager houseManager;
	
	/**
	 * Left-hand entries in a fixed order: name search at index 0, price at index 1, then the
	 * categories in HouseManager order, then "other" last. showSelectedItem relies on the price
	 * entry staying at index 1.
	 */
	public List<HousePropertyModel> propertyList = new ArrayList<HousePropertyModel>();
	// -2: house name search, -1: price range, -3: other options, otherwise a category id
	public int selectedId = -2;
	/**
	 * Mirror of the range currently chosen on the seek bar, kept in step with the filter's min and
	 * max price by setupPriceRange and its listener.
	 */
	public int minPrice = 0,maxPrice = 0;
	public PropertyAdapter propertyAdapter;
	public HouseFilterHelper filterHelper;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_rentalhouse_filter;
	}


	@Override
	public boolean isDrawerEnabled() {
		return false;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Resizes the dialog for the new orientation with the same factor used in onCreate, and
		// like onCreate only on tablets.
		if(DeviceUtils.isTablet(getApplicationContext())){
			setDialogSize(newConfig.orientation, 4);
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the activity is recreated from saved state it closes instead of rebuilding, so the
		// screen is only ever built fresh from the shared filter.
		if(savedInstanceState != null){
			finish();
			return;
		}
		if(DeviceUtils.isTablet(getApplicationContext())){
			setDialogSize(getResources().getConfiguration().orientation, 4);
		}
		filterHelper = new HouseFilterHelper(RentalHouseFilterActivity.this);
		initViews();
		buildPropertyList();
		setupSearchList();
		setupPriceRange();
		setupSwitches();

		// The adapter holds this same list rather than a copy, so icon changes that
		// showSelectedItem makes to its items appear once the adapter is notified.
		propertyAdapter = new PropertyAdapter(propertyList);
		optionsList.setAdapter(propertyAdapter);

		TextInputEditText searchBox = findViewById(R.id.et_search_box);
		searchBox.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Every edit to the box passes the whole lowercased text to the helper, not just
				// the changed characters.
				filterHelper.filterHouses(s.toString().toLowerCase(locale));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	public final void initViews(){
		houseManager = HouseManager.getInstance();
		TextView currency = findViewById(R.id.tv_priceCurrency);
		currency.setText(getCurrency());
		categoryTitle = findViewById(R.id.tv_categoryTitle);
		minPriceView = findViewById(R.id.tv_minPrice);
		maxPriceView = findViewById(R.id.tv_maxPrice);
		priceView = findViewById(R.id.ll_rentalhouse_priceView);
		categoryView = findViewById(R.id.ll_categoryView);
		searchHouseView = findViewById(R.id.ll_searchHouse);
		optionsList = findViewById(R.id.lv_filter_options);
		searchHouseList = findViewById(R.id.lv_searchHouse);
		categoriesList = findViewById(R.id.lv_filter_categories);
		otherView = findViewById(R.id.ll_otherView);
		availableSwitch = findViewById(R.id.switch_availableHouse);
		saleableSwitch = findViewById(R.id.switch_saleableHouse);

		findViewById(R.id.btn_rentalhouse_apply).setOnClickListener(this);
		findViewById(R.id.btn_rentalhouse_reset).setOnClickListener(this);
	}

	/**
	 * Restores the filter to the prefilter's bounds, house list and switch states, and clears any
	 * chosen properties.
	 */
	public final void resetFilter(){
		HouseFilterModel preFilter = houseManager.getPreFilter();
		HouseFilterModel filter = houseManager.getFilter();
		filter.setMinPrice(preFilter.getMinPrice());
		filter.setMaxPrice(preFilter.getMaxPrice());
		filter.setHousePropertyList(new ArrayList<>());
		// The house list is copied into a new list, so later edits through the filter leave the
		// prefilter's list as it was.
		filter.setHouseList(new ArrayList<>(preFilter.getHouseList()));
		filter.setAvailableHouse(preFilter.isAvailableHouse());
		filter.setSaleableHouse(preFilter.isSaleableHouse());
		// Finishing and relaunching with the same intent rebuilds every view, seek bar and switch
		// from the filter that was just reset.
		finish();
		startActivity(getIntent());
	}

	public final void buildPropertyList(){
		HousePropertyModel searchHouse = new HousePropertyModel();
		searchHouse.setName(getString(R.string.title_rentalhouse_name));
		searchHouse.setId(-2);
		searchHouse.setImage(R.drawable.filter_house_selected);
		propertyList.add(searchHouse);

		HousePropertyModel priceItem = new HousePropertyModel();
		priceItem.setName(getString(R.string.title_general_price));
		priceItem.setId(-1);
		priceItem.setImage(ImageUtils.getCurrencyIcon(false,getCurrency()));
		propertyList.add(priceItem);

		List<HouseCategoriesModel> list = houseManager.getCategories();
		int propertyImage;
		// With a null or empty category list, only the name, price and "other" entries are shown.
		if(list != null && list.size()>0){
			for(HouseCategoriesModel model : list){
				HousePropertyModel property = new HousePropertyModel();
				property.setId(model.getCategoryDefinition().getId());
				property.setName(model.getCategoryDefinition().getName());
				// Ids without a mapped icon get 0, which the adapter passes on so the row shows no
				// drawable.
				propertyImage = getPropertyIcon(model.getCategoryDefinition().getId());
				property.setImage(propertyImage);
				propertyList.add(property);
			}
		}

		HousePropertyModel otherProperty = new HousePropertyModel();
		otherProperty.setName(getString(R.string.title_general_other));
		otherProperty.setId(-3);
		otherProperty.setImage(R.drawable.filter_house_other_selected);
		propertyList.add(otherProperty);
	}

	public final void setupSwitches(){
		// Each switch is set from the filter before its listener is attached, so this initial
		// setChecked does not write back into the filter.
		availableSwitch.setChecked(houseManager.getFilter().isAvailableHouse());
		availableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				houseManager.getFilter().setAvailableHouse(isChecked);				
			}
		});
		saleableSwitch.setChecked(houseManager.getFilter().isSaleableHouse());
		saleableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				houseManager.getFilter().setSaleableHouse(isChecked);				
			}
		});
	}

	public final void setupPriceRange(){
		final HouseFilterModel preFilter = houseManager.getPreFilter();
		final HouseFilterModel filter = houseManager.getFilter();

		// The casts truncate the prefilter bounds, for example 99.9 becomes 99, and the seek bar
		// works in these whole numbers.
		int minValue = (int)preFilter.getMinPrice();
		int maxValue = (int)preFilter.getMaxPrice();	

		// A price of 0.0 counts as unset and falls back to the prefilter bound, so a chosen
		// minimum of exactly 0 is indistinguishable from none.
		if (filter.getMinPrice() == 0.0)
			filter.setMinPrice(minValue);

		if (filter.getMaxPrice() == 0.0)
			filter.setMaxPrice(maxValue);

		minPrice = (int)filter.getMinPrice();
		maxPrice = (int)filter.getMaxPrice();

		// One tenth of the full span in integer arithmetic. For example, min 100 and max 1200 give
		// (1100)/10 = 110, while a span under 10 gives 0.
		int stepValue = (maxValue - minValue)/10;
		RangeSeekBar<Integer> rangeBar = new RangeSeekBar<Integer>(minValue, maxValue, 10, stepValue, getBaseContext());
		rangeBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
			@Override
			public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
				minPriceView.setText(String.valueOf(minValue));
				maxPriceView.setText(String.valueOf(maxValue));
				minPrice = minValue;
				maxPrice = maxValue;
				filter.setMinPrice(minValue);
				filter.setMaxPrice(maxValue);
			}
		});

		rangeBar.setSelectedMinValue(minPrice);
		// maxPrice is 0 here only when the prefilter maximum was also 0. In that case the bar
		// keeps its default maximum and the label shows maxValue.
		if (maxPrice != 0){
			rangeBar.setSelectedMaxValue(maxPrice);
			maxPriceView.setText(String.valueOf(maxPrice));
		}
		else{
			maxPriceView.setText(String.valueOf(maxValue));
		}
		minPriceView.setText(String.valueOf((minPrice != 0) ? minPrice : minValue));
		ViewGroup rangerView = findViewById(R.id.ll_rangerPrice);
		rangerView.addView(rangeBar);
	}

	public final void setupSearchList(){
		filterHelper.initHouseSearch();
		searchHouseList.setAdapter(filterHelper.houseSearchAdapter);
	}

	/**
	 * Records the tapped entry's id and shows only the panel for that kind of entry. Rows are then
	 * redrawn so the highlight follows the new selectedId.
	 */
	public final void showSelectedItem(int position){
		HousePropertyModel current = propertyList.get(position);
		selectedId = current.getId();

		HousePropertyModel price = propertyList.get(1);
		// The price icon is requested with true only while the price entry is the one selected,
		// and with false after any other tap.
		price.setImage(ImageUtils.getCurrencyIcon(selectedId == -1, getCurrency()));

		if(selectedId == -2){
			searchHouseView.setVisibility(View.VISIBLE);
			priceView.setVisibility(View.GONE);
			categoryView.setVisibility(View.GONE);
			otherView.setVisibility(View.GONE);
		}
		else if(selectedId == -1){
			searchHouseView.setVisibility(View.GONE);
			priceView.setVisibility(View.VISIBLE);
			categoryView.setVisibility(View.GONE);
			otherView.setVisibility(View.GONE);
		}
		else if(selectedId == -3){
			searchHouseView.setVisibility(View.GONE);
			priceView.setVisibility(View.GONE);
			categoryView.setVisibility(View.GONE);
			otherView.setVisibility(View.VISIBLE);
		}
		else{
			searchHouseView.setVisibility(View.GONE);
			priceView.setVisibility(View.GONE);
			categoryView.setVisibility(View.VISIBLE);
			otherView.setVisibility(View.GONE);

			categoryTitle.setText(current.getName());
			// Any id other than -1, -2 or -3 is taken as a category id and loads that category's
			// properties.
			updateCategoryList();
		}
		propertyAdapter.notifyDataSetChanged();
	}

	public final void updateCategoryList(){
		List<HouseCategoriesModel> list = houseManager.getCategories();
		// Finds the category whose id matches the selection. If none matches, setProperties is not
		// called and the helper keeps what it had.
		for(HouseCategoriesModel model : list){
			if(model.getCategoryDefinition().getId() == selectedId){
				filterHelper.setProperties(model.getProperties());
				break;
			}
		}
		categoriesList.setAdapter(filterHelper.categoryPropertyAdapter);
	}

	/**
	 * Maps known category ids to icons. Any other id returns 0, which leaves the row without a top
	 * drawable.
	 */
	public final int getPropertyIcon(int id){
		switch(id){
		case 8:
			return R.drawable.filter_concept_selected;
		case 6:
			return R.drawable.filter_pool_selected;
		case 4:
			return R.drawable.filter_properties_selected;
		case 2:
			return R.drawable.filter_house_selected;
		default: return 0;
		}
	}

	@Override
	public String getScreenTitle() {
		return getResources().getString(R.string.action_title_filter);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_rentalhouse_apply:
			// Apply keeps the chosen names, price, switches and properties, which the edits have
			// already written into the filter.
			finish();
			break;
		case R.id.btn_rentalhouse_reset:
			resetFilter();
			break;
		}
	}

	public class PropertyAdapter extends BaseAdapter{
		public List<HousePropertyModel> items;
		public LayoutInflater inflater;

		public PropertyAdapter(List<HousePropertyModel> items) {
			this.items = items;
			inflater = (LayoutInflater) RentalHouseFilterActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int arg0) {
			return items.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows are recycled, so the click listener and the selected state are reassigned on
			// every bind for the current position.
			if(convertView == null){
				convertView = inflater.inflate(R.layout.listitem_rentalhouse_filter, parent, false);
			}

			LinearLayout viewContainer = (LinearLayout) convertView;
			viewContainer.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View arg0) {
					showSelectedItem(position);
				}
			});

			HousePropertyModel current = items.get(position);
			if(current != null){
				TextView item = convertView.findViewById(R.id.tv_filterItem);
				item.setText(current.getName());
				item.setCompoundDrawablesWithIntrinsicBounds(0, current.getImage(), 0, 0);  
				// Highlights only the row whose id equals selectedId. With the default of -2, the
				// name search row starts highlighted.
				item.setSelected((current.getId() == selectedId) ? true : false);  
			}
			return convertView;
		}
	}
}
