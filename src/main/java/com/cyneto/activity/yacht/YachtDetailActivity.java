/*
 * Shows the details of one yacht the user picked in a search, then moves on to pricing. onCreate
 * binds the views, takes the selection from SearchCriteriaManager and an autocomplete id from the
 * intent, fills the header, and sends a detail request. That request's success handler stores the
 * result, fills the photo pager and its page dots, builds the details, map and calendar tabs, and
 * shows the total price. The Continue button sends a price request with the guid taken from the
 * detail response. On success it saves the price in AppSession and opens
 * DetailAndPassengersInfoActivity.
 */
package com.cyneto.activity.yacht;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyneto.R;
import com.cyneto.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.yacht.YachtUserSelectionModel;
import com.cyneto.service.models.yachtDetail.YachtCalendarDateModel;
import com.cyneto.service.models.yachtDetail.YachtDetailModel;
import com.cyneto.service.models.yachtDetail.YachtImageModel;
import com.cyneto.service.models.yachtDetail.YachtSearchDetailResponseModel;
import com.cyneto.service.models.yachtPriceDetail.YachtPriceDetailResponse;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.tabs.TabLayout;

import core.common.adapter.HousePhotoAdapter;
import app.core.managers.AppSession;
import app.core.managers.SearchCriteriaManager;
import app.core.map.HouseMapFragment;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;
import app.core.ui.yacht.YachtCalendarFragment;
import app.core.ui.yacht.YachtDetailsFragment;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YachtDetailActivity extends BaseActivity {



    /**
     * Row that holds one dot per photo page, up to 25, added by setupDots.
     */
    public LinearLayout dotsLayout;
    public ViewPager yachtPager,photoPager;

    /**
     * dotViews and dotCount are written by setupDots and read by the photo pager listener; they
     * stay null and 0 until photos load, and dotCount can be smaller than the number of photos.
     */
    public ImageView[] dotViews;
    public int dotCount;

    public HousePhotoAdapter imageAdapter;
    /**
     * Filled from the "yachtInfoModelAutoComplete" extra in onCreate and sent as autocompleteId in
     * the detail query; it stays "" when the intent has no extras.
     */
    public String autoCompleteId = "";
    /**
     * Set in bindViews; fetchDetail overwrites its guid with the detail response's guid, which
     * changes the guid the price request sends.
     */
    public YachtUserSelectionModel userSelection;
    public TextView toolbarTitleView, adultCountView,hotelNightView,yachtNameView;
    /**
     * Null until the detail request succeeds; loadImages, showTotalPrice and createMapFragment all
     * dereference it.
     */
    public YachtSearchDetailResponseModel searchDetail;
    public List<YachtCalendarDateModel> calendarDates;

    @Override
    public int getLayoutId() {

        return R.layout.activity_yacht_detail;
    }

    @Override
    public String getScreenTitle() {
        return null;
    }

    /**
     * Writes the price only when it is positive, so a zero or negative total leaves the view's
     * layout text. The pattern has no grouping and at most two decimals: 1234.5 with currency EUR
     * shows "1234.5 EUR", and 99.999 rounds to "100".
     */
    public final void showTotalPrice() {
        double totalPrice = searchDetail.getPriceDetail().getTotalPrice();
        if (totalPrice > 0) {
            final DecimalFormat df = new DecimalFormat("##.##");
            TextView price = findViewById(R.id.tv_totalPrice);
            price.setText(String.format("%s %s", df.format(totalPrice), searchDetail.getPriceDetail().getCurrency()));
        }
    }
    public final void setupDots() {
        dotCount = imageAdapter.getCount();
        // Caps the dots at 25, so a gallery of 40 photos gets 25 dots and pages 26 to 40 have
        // none.
        if (dotCount > 25)
            dotCount = 25;
        dotViews = new ImageView[dotCount];
        for (int i = 0; i < dotCount; i++) {
            dotViews[i] = new ImageView(this);
            dotViews[i].setImageResource(R.drawable.nonselecteditem_dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so each dot gets 4 px on its left and right, not
            // density-scaled units.
            params.setMargins(4, 0, 4, 0);
            dotsLayout.addView(dotViews[i], params);
        }
        // The pager starts on page 0, so the first dot starts selected; index 0 exists because
        // loadImages calls this only when there is at least one image.
        dotViews[0].setImageResource(R.drawable.selecteditem_dot);
    }
    /**
     * Collects each image URL in list order into an array for HousePhotoAdapter. With a null or
     * empty list no adapter is set, no dots are built and the no-photo placeholder stays visible.
     */
    public final void loadImages() {
        if (searchDetail.getYacht().getImageList() != null) {
            List<String> items = new ArrayList<>();
            for (YachtImageModel imageModel : searchDetail.getYacht().getImageList()) {
                items.add(imageModel.getUrl());
            }
            String[] values = new String[items.size()];
            items.toArray(values);
            if (values.length > 0) {
                imageAdapter = new HousePhotoAdapter(getApplicationContext(), values,true);
                photoPager.setAdapter(imageAdapter);
                setupDots();

                ImageView iv_noPhoto = findViewById(R.id.iv_noPhoto);
                iv_noPhoto.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Unlike buildQueryString this query has no leading "&", e.g. "guid=g1&workingCurrency=EUR".
     * The "PRICE_DETAIL" tag is the one onDestroy cancels.
     */
    public final void fetchPriceDetail() {
        showCancellableProgress("PRICE_DETAIL", false);

        String query = "guid=" + userSelection.getGuid();
        query += "&workingCurrency=" + getCurrency();

        BusPriceDetailRequest request = new BusPriceDetailRequest(getApplicationContext());
        request.getYachtPriceDetail(query, new Response.Listener<YachtPriceDetailResponse.Response>() {
            @Override
            public void onResponse(YachtPriceDetailResponse.Response response) {
                dismissProgress();
                if (response != null) {
                    // The secure check is saved whenever any response arrives, including one that
                    // carries an error, before the result is examined.
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                }
                // The intent below carries no extras; the price detail is handed over by storing
                // it in AppSession just before the activity starts.
                if (response != null && response.getResult() != null && response.getResult().getPriceDetail() != null) {
                    AppSession.getInstance().setYachtPriceDetail(response.getResult());

                    Intent intent = new Intent(YachtDetailActivity.this, DetailAndPassengersInfoActivity.class);
                    startActivity(intent);
                } else if (response != null && response.getError() != null) {
                    showError(response.getError(), false,false);
                } else {
                    showAlert(getResources().getString(R.string.warning_general_no_result), false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgress();
                // A null VolleyError only closes the progress dialog and shows no message.
                if (error != null) {
                    showAlert(VolleyErrorMapper.getErrorMessage(error, getApplicationContext()), false);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first: it loads userSelection and the header views that updateHeader and
        // fetchDetail read.
        bindViews();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Read before fetchDetail, because buildQueryString puts this id into the request.
            autoCompleteId = bundle.getString("yachtInfoModelAutoComplete");
        }
        updateHeader();
        fetchDetail();
    }

    /**
     * Both request tags used by showCancellableProgress in this screen are cancelled here.
     */
    @Override
    public void onDestroy() {
        RequestQueueManager.getInstance(getApplicationContext()).clear();
        dismissProgress();
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("PRODUCT_DETAIL");
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("PRICE_DETAIL");
        super.onDestroy();
    }

    /**
     * Called by TabPagerAdapter for page 1. The adapter is created only after searchDetail has
     * been assigned, so searchDetail is set here. The coordinates and name go to HouseMapFragment
     * as the "lat", "lon" and "title" arguments.
     */
    public final Fragment createMapFragment() {
        YachtDetailModel searchModel = searchDetail.getYacht();

        Bundle args = new Bundle();
        args.putDouble("lat", searchModel.getLatitude());
        args.putDouble("lon", searchModel.getLongitude());
        args.putString("title", searchModel.getYachtName());

        Fragment fragment = new HouseMapFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The result starts with "&", e.g. "&workingCurrency=EUR&guid=g1&params=<url-encoded JSON>".
     * autoCompleteId must be read from the intent before this runs.
     */
    public final String buildQueryString() {
        String query = "";
        query += "&workingCurrency=" + getCurrency();
        query += "&guid=" + userSelection.getGuid();

        JSONObject jsonParams = new JSONObject();
        try {
            // Id, name and start date are sent on every call; endDate depends on the check below,
            // and pax follows.
            jsonParams.put("autocompleteId", autoCompleteId);
            jsonParams.put("yachtName", userSelection.getName());
            jsonParams.put("startDate", userSelection.getCheckinDate());
            // endDate is left out when checkout equals checkin (a same-day booking).
            // endDate is also left out when there is no checkout date.
            if (userSelection.getCheckoutDate() != null && !userSelection.getCheckoutDate().equals(userSelection.getCheckinDate())) {
            jsonParams.put("endDate", userSelection.getCheckoutDate());}
            jsonParams.put("pax", userSelection.getNumberOfPassenger());
            query += "&params=" + StringUtils.encodeUrl(jsonParams.toString());
        } catch (JSONException e) {
            // On JSONException the returned string still holds the currency and guid but has no
            // "&params=" part.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return query;
    }

    public final void bindViews() {
        // Loaded here so that updateHeader, buildQueryString and the price request can read it.
        userSelection = SearchCriteriaManager.getInstance().getYachtSelection();

        toolbarTitleView = findViewById(R.id.tv_title_toolbar);
        adultCountView = findViewById(R.id.tv_adult);
        hotelNightView= findViewById(R.id.tv_hotel_night);
        yachtNameView = findViewById(R.id.tv_yachtName);
       dotsLayout = findViewById(R.id.viewPagerCountDots);

        photoPager = findViewById(R.id.viewPagerPhotos);

        photoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }
            @Override
            public void onPageSelected(int position) {

                // Only 25 dots exist, so pages 25 and above leave every dot unchanged; with fewer
                // photos the position always stays below dotCount.
                if (position<25) { //Max only 25 dots
                    for (int i = 0; i < dotCount; i++) {

                        dotViews[i].setImageResource(R.drawable.nonselecteditem_dot);

                    }
                    if (dotViews !=null)
                        dotViews[position].setImageResource(R.drawable.selecteditem_dot);
                }

            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });



        // Continue can be pressed before the detail response arrives; the price request then sends
        // whatever guid the selection held beforehand.
        View btnContinue = findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchPriceDetail();
            }
        });
    }

    /**
     * Adds three tabs in the order Details, Map, Calendar, and their positions match the cases in
     * TabPagerAdapter.getItem. The page-change listener moves the tab strip when the user swipes,
     * and the tab listener moves the pager when a tab is tapped, so each follows the other.
     */
    public final void setupTabs() {
        TabLayout tabYacht = findViewById(R.id.tab_layout_yacht);
        TabLayout.Tab tabInfoMain = tabYacht.newTab();
        tabInfoMain.setText(getResources().getString(R.string.title_general_details));
        tabYacht.addTab(tabInfoMain);

        TabLayout.Tab tabInfoMap = tabYacht.newTab();
        tabInfoMap.setText(getResources().getString(R.string.title_general_map));
        tabYacht.addTab(tabInfoMap);

        TabLayout.Tab tabInfoCalendar = tabYacht.newTab();
        tabInfoCalendar.setText(getResources().getString(R.string.title_calendar));
        tabYacht.addTab(tabInfoCalendar);

        yachtPager = findViewById(R.id.view_pager_yacht);
        // pageCount comes from the tab count, 3 here, so getItem is asked only for positions 0 to
        // 2.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabYacht.getTabCount());

        yachtPager.setAdapter(adapter);
        yachtPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabYacht));
        tabYacht.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                yachtPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public final void fetchDetail() {
        // The "PRODUCT_DETAIL" tag is the one onDestroy cancels.
        showCancellableProgress("PRODUCT_DETAIL", true);

        BusPriceDetailRequest request = new BusPriceDetailRequest(getApplicationContext());
        request.getYachtSearchDetail(buildQueryString(), new Response.Listener<YachtSearchDetailResponseModel.Response>() {
            @Override
            public void onResponse(YachtSearchDetailResponseModel.Response response) {
                dismissProgress();

                if (response != null) {
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                }
                if (response != null && response.getResult() != null) {
                    AppSession.getInstance().setYachtSearchDetail(response.getResult());
                    searchDetail = response.getResult();
                    // From here on the price request sends this response's guid instead of the one
                    // the selection held before.
                    userSelection.setGuid(response.getResult().getGuid()); // guid of detail response
                    // searchDetail is assigned before these three calls because each of them reads
                    // it.
                    loadImages();

                    setupTabs();
                    showTotalPrice();
                } else if (response != null && response.getError() != null) {
                    showError(response.getError(), true, false);
                } else {
                    showAlert(getResources().getString(R.string.warning_general_no_result), true);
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
     * With English locale, check-in and check-out on 5 and 8 March give the title "05 March - 08
     * March". If the two dates parse equal, the zero-night label is shown; otherwise
     * getBookingNightCount and the night label are shown, e.g. "3" followed by the night text. If
     * either date is null the title is empty, the night text is untouched, and the view is still
     * made visible.
     */
    public final void updateHeader() {
        String dateRange = "";
        if (userSelection.getCheckinDate() != null && userSelection.getCheckoutDate() != null) {
            Date fromDate = sessionManager.parseDate(userSelection.getCheckinDate());
            Date targetDate = sessionManager.parseDate(userSelection.getCheckoutDate());
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM", locale);
            dateRange = String.format("%s - %s", sdf.format(fromDate), sdf.format(targetDate));
            if(fromDate.compareTo(targetDate)==0)
                hotelNightView.setText(getString(R.string.title_general_yacht_zero_night ));

            else
                hotelNightView.setText(String.format("%s %s", String.valueOf(userSelection.getBookingNightCount()), getString(R.string.title_general_night)));
        }
        toolbarTitleView.setText(dateRange);
        adultCountView.setText(String.valueOf(userSelection.getNumberOfPassenger()));
        // Child and infant counts are hidden; only the total passenger count is shown, in the
        // adult view.
        findViewById(R.id.tv_child).setVisibility(View.GONE);
        findViewById(R.id.tv_infant).setVisibility(View.GONE);
        yachtNameView.setText(userSelection.getYachtName());
        hotelNightView.setVisibility(View.VISIBLE);
    }

    /**
     * A non-static inner class, so getItem can call the activity's createMapFragment, which reads
     * searchDetail.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public int pageCount;

        public TabPagerAdapter(FragmentManager fm, int pageCount) {
            // 1 is FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
            // fragment on the visible page reaches the resumed state.
            super(fm, 1);
            this.pageCount = pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new YachtDetailsFragment();

                case 1:
                    return createMapFragment();
                case 2:
                    return new YachtCalendarFragment(); //Calendar

                default:
                    // Not reached while pageCount is 3, because positions stay within 0 to 2.
                    return null;
            }
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }
}
