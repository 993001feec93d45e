/*
 * Shows a tabbed filter screen for hotel search results. setupTabs builds the tabs and tags each
 * one with a page id, and setupViewPager gives the pager one HotelFilterFragment per tab carrying
 * that id. Tab selection and page swipes are linked both ways. The shared HotelSearchSession holds
 * an applied filter and a pending filter: Apply asks HotelFilterController to apply and closes the
 * screen, and Reset copies applied values back into the pending filter and relaunches the screen.
 * setupTabs must run before setupViewPager, because the adapter takes its page count and page ids
 * from the tabs.
 */
package com.cyneto.activity.hotel;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.hotel.HotelFilterModel;
import com.cyneto.util.general.DeviceUtils;
import com.google.android.material.tabs.TabLayout;

import app.core.controller.HotelFilterController;
import app.core.managers.HotelSearchSession;
import com.cyneto.util.general.LocaleHelper;
import app.core.ui.hotel.HotelFilterFragment;

public class HotelFilterActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Shared session singleton; resetFilters reads its applied filter and writes its pending
	 * filter.
	 */
	public HotelSearchSession searchManager = HotelSearchSession.getInstance();
	public HotelFilterController filterController;

	public String localeCode;
	/**
	 * Must be read before setupTabs runs: when true, the distance tab replaces the price tab and
	 * the board and other tabs are left out.
	 */
	public boolean isNearbySearch;

	public ViewPager viewPager;

	public TabLayout tabLayout;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_hotel_apply:
			filterController.applyFilters();
			finish();
			break;
		case R.id.btn_hotel_reset:
			resetFilters();
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Resizes the window for the new orientation on every device, while onCreate does this
		// only on tablets.
		setDialogSize(newConfig.orientation,4);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated instance closes at once instead of rebuilding its tabs and pages.
		if (savedInstanceState != null) {
			finish();
		} else {
			if (DeviceUtils.isTablet(getApplicationContext())) {
				setDialogSize(getResources().getConfiguration().orientation,4);
			}
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				// Stays false when the extra or the whole extras bundle is missing.
				isNearbySearch = bundle.getBoolean("isNearByHotelSearch", false);
			}
			filterController = new HotelFilterController(this);
			localeCode = LocaleHelper.getLanguage(getApplicationContext());

			findViewById(R.id.btn_hotel_apply).setOnClickListener(this);
			findViewById(R.id.btn_hotel_reset).setOnClickListener(this);

			// Tabs first, since the pager adapter sizes itself from the tab count and reads each
			// page id from a tab tag.
			setupTabs();

			setupViewPager();
			// The controller's setup runs only after the tabs and pager exist.
			filterController.initViews();
			filterController.initListeners();
			filterController.initValues();
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
	}

	@Override
	public String getScreenTitle() {
		return getResources().getString(R.string.action_title_filter);
	}

	/**
	 * Available-hotel and free-cancellation are forced to false rather than copied from the
	 * applied filter. Finishing and restarting with the same intent rebuilds every tab and page
	 * from the reset pending filter, with the same nearby flag.
	 */
	public final void resetFilters() {
		HotelFilterModel appliedFilters = searchManager.getAppliedFilter();
		HotelFilterModel filterModel = searchManager.getPendingFilter();
		filterModel.setHotelList(appliedFilters.getHotelList());
		filterModel.setStars(appliedFilters.getStars());
		filterModel.setBoards(appliedFilters.getBoards());
		filterModel.setMinPrice(appliedFilters.getMinPrice());
		filterModel.setMaxPrice(appliedFilters.getMaxPrice());
		filterModel.setMinDistance(appliedFilters.getMinDistance());
		filterModel.setMaxDistance(appliedFilters.getMaxDistance());
		filterModel.setMinScore(appliedFilters.getMinScore());
		filterModel.setMaxScore(appliedFilters.getMaxScore());
		filterModel.setAvailableHotel(false);
		filterModel.setFreeCancelation(false);
		finish();
		startActivity(getIntent());
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_hotel_filter;
	}

	@Override
	public boolean isDrawerEnabled() {
		return false;
	}

	/**
	 * Each position maps to the tab at the same index, so the count passed in must equal the tab
	 * count.
	 */
	public class FilterPagerAdapter extends FragmentStatePagerAdapter {
		public int pageCount;

		public FilterPagerAdapter(FragmentManager fm, int count) {
			// behavior 1: only the current fragment is resumed
			super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
			pageCount = count;
		}

		@Override
		public Fragment getItem(int position) {
			// Pages are built fresh for each position the pager requests, and the fragment reads
			// its page id from these arguments.
			Bundle screenArgs = new Bundle();
			// the tab tag holds the screen id of the filter page
			screenArgs.putInt("screenId", (Integer) (tabLayout.getTabAt(position).getTag()));
			Fragment fragment = new HotelFilterFragment();
			fragment.setArguments(screenArgs);
			return fragment;
		}

		@Override
		public int getCount() {
			return pageCount;
		}
	}

	/**
	 * Normal search gives five tabs with ids 1, 2, 4, 5, 6, and nearby search gives three tabs
	 * with ids 1, 3, 4. Tab order is page order.
	 */
	public final void setupTabs() {
		tabLayout = findViewById(R.id.tab_layout_hotel_filter);
		TabLayout.Tab tab1 = tabLayout.newTab();
		tab1.setTag(Integer.valueOf(1));
		tab1.setCustomView(createTabView(getString(R.string.title_general_name), R.drawable.filter_hotel_name_selected));
		tabLayout.addTab(tab1);
		if (!isNearbySearch) {
			TabLayout.Tab tab2 = tabLayout.newTab();
			tab2.setTag(Integer.valueOf(2));
			tab2.setCustomView(createTabView(getString(R.string.title_general_price), R.drawable.filter_price_selected));
			tabLayout.addTab(tab2);
		} else {
			TabLayout.Tab tab2 = tabLayout.newTab();
			tab2.setTag(Integer.valueOf(3));
			tab2.setCustomView(createTabView(getString(R.string.title_general_distance), R.drawable.filter_other_selected));
			tabLayout.addTab(tab2);
		}
		TabLayout.Tab tab3 = tabLayout.newTab();
		tab3.setTag(Integer.valueOf(4));
		tab3.setCustomView(createTabView(getString(R.string.title_general_star), R.drawable.filter_hotel_star_selected));
		tabLayout.addTab(tab3);
		if (!isNearbySearch) {
			TabLayout.Tab tab4 = tabLayout.newTab();
			tab4.setTag(Integer.valueOf(5));
			tab4.setCustomView(createTabView(getString(R.string.title_hotel_board), R.drawable.filter_hostel_selected));
			tabLayout.addTab(tab4);

			TabLayout.Tab tab5 = tabLayout.newTab();
			tab5.setTag(Integer.valueOf(6));
			tab5.setCustomView(createTabView(getString(R.string.title_general_other), R.drawable.filter_other_selected));
			tabLayout.addTab(tab5);
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	public final void setupViewPager() {
		viewPager = findViewById(R.id.view_pager_hotel_filter);
		// Touching the pager runs the base class's hideKeyboardListener.
		viewPager.setOnTouchListener(hideKeyboardListener);
		FilterPagerAdapter adapter = new FilterPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
		viewPager.setAdapter(adapter);
		// Swiping the pager moves the tab selection, and the listener below moves the pager when a
		// tab is tapped.
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				viewPager.setCurrentItem(tab.getPosition());
			}
		});
	}

	public final TextView createTabView(String title, int drawable) {
		// Inflated with no parent, so the root's layout attributes are ignored and the TabLayout
		// supplies its own.
		TextView tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab_layout_filter, null);
		tabView.setText(title);
		// The icon goes in the top slot, above the title.
		tabView.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);
		return tabView;
    }
}
