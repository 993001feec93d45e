/*
 * Shows a rental house's details: a header built from the user's stored selection, a photo pager
 * with up to 25 indicator dots, and a three-tab pager for details, map and calendar. onCreate
 * builds the views and header first. It then either fetches the detail from the server, when a
 * price key and provider id are passed, or reuses the detail held in AppSession. Both paths end in
 * setupTabs and setupPhotos, which need houseDetail set. The continue button fetches the price
 * detail, stores it in AppSession and opens DetailAndPassengersInfoActivity; when the selection
 * has no positive total price, the button instead warns and jumps to the calendar tab. Requests
 * are tagged so onDestroy can cancel them.
 */
package com.cyneto.activity.rentalhouse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.cyneto.models.house.HouseUserSelectionModel;
import com.cyneto.service.models.rentalhouseDetail.HouseCalendarDateModel;
import com.cyneto.service.models.rentalhouseDetail.HouseDetailResponseModel;
import com.cyneto.service.models.rentalhouseDetail.HouseImageModel;
import com.cyneto.service.models.rentalhouseDetail.HousePriceDetailResponse;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;

import core.common.adapter.HousePhotoAdapter;
import com.app.fragment.house.HouseCalendarFragment;
import com.app.fragment.house.HouseDetailsFragment;
import app.core.map.HouseMapFragment;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;
import app.core.managers.AppSession;
import app.core.managers.HouseManager;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RentalHouseDetailActivity extends BaseActivity {

    /**
     * Cap on indicator dots; photos at this index or beyond get no dot.
     */
    private static final int DOTCOUNT = 25;

    public ViewPager detailPager, photoPager;
    public int houseId;
    public HouseDetailResponseModel houseDetail;
    public LinearLayout dotsContainer;
    public List<HouseCalendarDateModel> calendarDates;
    public HousePhotoAdapter photoAdapter;
    public HouseUserSelectionModel selectionModel;
    /**
     * One dot per photo up to DOTCOUNT, created in setupDots; null until photos load.
     */
    public ImageView[] dotViews;
    /**
     * Dot count, which is the photo count capped at DOTCOUNT; for example, 30 photos give 25.
     */
    public int photoCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rentalhouse_detail;
    }

    @Override
    public String getScreenTitle() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
        setupHeader();
        Bundle extras = getIntent().getExtras();
        // Without extras nothing is loaded, and the tabs and photos stay empty.
        if (extras != null) {
            houseId = extras.getInt("houseId");
            String housePriceKey = extras.getString("housePriceKey");
            int providerId = extras.getInt("providerId");
            // A fresh fetch needs both a non-empty price key and a non-zero provider id. Otherwise
            // the detail an earlier fetch stored in AppSession is shown.
            if (!StringUtils.isNullOrEmpty(housePriceKey) && providerId != 0) {
                fetchHouseDetail(houseId, housePriceKey, providerId);
            } else {
                houseDetail = AppSession.getInstance().getHouseDetail();
                setupTabs();
                setupPhotos();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clears the shared queue and cancels requests under each of the three tags before the
        // base class teardown; dismissProgress removes any spinner left by a fetch still running.
        RequestQueueManager.getInstance(getApplicationContext()).clear();
        dismissProgress();
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("PRODUCT_DETAIL");
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("PRICE_DETAIL");
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("GET_LIST_DATA");
        super.onDestroy();
    }

    public final void setupViews() {
        // selectionModel must be read first, because the continue-button choice below and
        // setupHeader both read it.
        selectionModel = HouseManager.getInstance().getUserSelection();
        dotsContainer = findViewById(R.id.viewPagerCountDots);
        photoPager = findViewById(R.id.viewPagerPhotos);
        photoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Resets the first photoCount dots and highlights dot position. Indices at or beyond DOTCOUNT
            // leave the dots unchanged.
            @Override
            public void onPageSelected(int position) {
                // Only the first DOTCOUNT photos have an indicator dot
                if (position < DOTCOUNT) {
                    // For example, position 3 with 10 photos resets dots 0 to 9 and then
                    // highlights dot 3.
                    for (int j = 0; j < photoCount; j = j + 1) {
                        dotViews[j].setImageResource(R.drawable.nonselecteditem_dot);
                    }
                    if (dotViews != null) {
                        dotViews[position].setImageResource(R.drawable.selecteditem_dot);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        ImageView shareHotelInfoImage = findViewById(R.id.iv_shareInfo);
        shareHotelInfoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareHouse();
            }
        });
        Button bottomButton = findViewById(R.id.btnContinue);
        // The price is checked once, at setup, to decide what the button does; the listener is not
        // re-bound if the selection changes later.
        if (selectionModel.getTotalPrice() > 0) {
            // "##.##" shows at most two decimals without grouping and drops trailing zeros; for
            // example, 1250.5 shows "1250.5" and 99.999 rounds to "100".
            DecimalFormat df = new DecimalFormat("##.##");
            TextView priceTextView = findViewById(R.id.tv_totalPrice);
            priceTextView.setText(String.format("%s %s", df.format(selectionModel.getTotalPrice()), selectionModel.getCurrency()));
            bottomButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fetchPriceDetail();
                }
            });
        } else {
            bottomButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showError(getString(R.string.warning_house_not_available));
                    // Index 2 is the calendar tab, added third in setupTabs; detailPager stays
                    // null until setupTabs runs.
                    if (detailPager != null) detailPager.setCurrentItem(2);
                }
            });
        }
    }

    public final void setupHeader() {
        String title = "";
        // The title stays empty unless both dates exist; each date is parsed by sessionManager and
        // shown as the day and full month name in the activity's locale, for example "05 July - 12
        // July".
        if (selectionModel.getCheckinDate() != null && selectionModel.getCheckoutDate() != null) {
            Date checkin = sessionManager.parseDate(selectionModel.getCheckinDate());
            Date checkout = sessionManager.parseDate(selectionModel.getCheckoutDate());
            SimpleDateFormat controlFormat = new SimpleDateFormat("dd MMMM", locale);
            title = String.format("%s - %s", controlFormat.format(checkin), controlFormat.format(checkout));
        }

        TextView toolbarTitle = findViewById(R.id.tv_title_toolbar);
        TextView adultTextView = findViewById(R.id.tv_adult);
        TextView nightTextView = findViewById(R.id.tv_hotel_night);
        TextView houseNameTextView = findViewById(R.id.tv_houseName);
        toolbarTitle.setText(title);
        adultTextView.setText(String.valueOf(selectionModel.getNumberOfPassenger()));
        // The house header shows only the passenger count; the child and infant fields are hidden.
        View child = findViewById(R.id.tv_child);
        child.setVisibility(View.GONE);
        View infant = findViewById(R.id.tv_infant);
        infant.setVisibility(View.GONE);

        houseNameTextView.setText(selectionModel.getSelectedHouseName());
        // For example, 3 nights shows "3" followed by a space and the night title string.
        nightTextView.setText(String.format("%s %s", String.valueOf(selectionModel.getBookingNightCount()), getString(R.string.title_general_night)));
        nightTextView.setVisibility(View.VISIBLE);
    }

    public final void setupTabs() {
        TabLayout tabLayout = findViewById(R.id.tab_layout_rentalhouse);
        TabLayout.Tab detailTab = tabLayout.newTab();
        detailTab.setText(getResources().getString(R.string.title_general_details));
        tabLayout.addTab(detailTab);

        TabLayout.Tab mapTab = tabLayout.newTab();
        mapTab.setText(getResources().getString(R.string.title_general_map));
        tabLayout.addTab(mapTab);

        TabLayout.Tab calendarTab = tabLayout.newTab();
        calendarTab.setText(getResources().getString(R.string.title_calendar));
        tabLayout.addTab(calendarTab);

        detailPager = findViewById(R.id.view_pager_rentalhouse);
        // The page count comes from the tab count, so adapter positions 0 to 2 line up with the
        // three tabs added above.
        HouseDetailPagerAdapter pagerAdapter = new HouseDetailPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        detailPager.setAdapter(pagerAdapter);
        // Two listeners keep tabs and pager in step both ways: swiping selects the tab, and
        // tapping a tab moves the pager.
        detailPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                detailPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    public final void fetchHouseDetail(int houseId, String priceKey, int providerId) {
        showCancellableProgress("PRODUCT_DETAIL", true);
        // Builds a query such as "guid=g&houseId=12&housePriceKey=k&providerId=3"; the guid comes
        // from the stored selection.
        String query = String.format("guid=%s", selectionModel.getGuid());
        query += String.format("&houseId=%d", houseId);
        query += String.format("&housePriceKey=%s", priceKey);
        query += String.format("&providerId=%d", providerId);
        BusPriceDetailRequest request = new BusPriceDetailRequest(getApplicationContext());

        request.requestHouseDetail(query, new Response.Listener<HouseDetailResponseModel.Response>() {
            @Override
            public void onResponse(HouseDetailResponseModel.Response response) {
                dismissProgress();
                if (response != null) {
                    // The secure check is saved whenever a response arrives, error responses
                    // included, before the result is inspected.
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                }
                if (response != null && response.getResult() != null) {
                    // Also stored in AppSession so that the non-fetch path in onCreate can reuse
                    // it later.
                    AppSession.getInstance().setHouseDetail(response.getResult());
                    houseDetail = response.getResult();
                    setupTabs();
                    setupPhotos();
                } else if (response != null && response.getError() != null) {
                    showError(response.getError(), true, false);
                } else {
                    String message = getResources().getString(R.string.warning_general_no_result);
                    showAlert(message, true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgress();
                // A null VolleyError only dismisses the progress, with no message.
                if (error != null) {
                    String message = VolleyErrorMapper.getErrorMessage(error, getApplicationContext());
                    showAlert(message, true);
                }
            }
        });
    }

    public final void setupPhotos() {
        // With no image list, or an empty one via the length check below, no adapter or dots are
        // made and the no-photo placeholder stays visible.
        if (houseDetail.getImageList() == null) return;
        List<String> photoList = new ArrayList<>();
        for (HouseImageModel imageModel : houseDetail.getImageList()) {
            photoList.add(imageModel.getUrl());
        }
        String[] photoArray = new String[photoList.size()];
        photoList.toArray(photoArray);
        if (photoArray.length > 0) {
            photoAdapter = new HousePhotoAdapter(getApplicationContext(), photoArray, true);
            photoPager.setAdapter(photoAdapter);
            setupDots();
            ImageView placeholderImageView = findViewById(R.id.iv_noPhoto);
            placeholderImageView.setVisibility(View.GONE);
        }
    }

    public final void setupDots() {
        // Must run after photoAdapter is set, since the dot count comes from it.
        photoCount = photoAdapter.getCount();
        if (photoCount > DOTCOUNT) photoCount = DOTCOUNT;
        dotViews = new ImageView[photoCount];

        for (int i = 0; i < photoCount; i = i + 1) {
            dotViews[i] = new ImageView(RentalHouseDetailActivity.this);
            dotViews[i].setImageResource(R.drawable.nonselecteditem_dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so each dot gets 4 px on each side whatever the screen
            // density.
            params.setMargins(4, 0, 4, 0);
            dotsContainer.addView(dotViews[i], params);
        }
        // The first dot starts highlighted; setupPhotos only calls setupDots when there is at
        // least one photo, so index 0 exists.
        dotViews[0].setImageResource(R.drawable.selecteditem_dot);
    }

    public final void fetchPriceDetail() {
        showCancellableProgress("PRICE_DETAIL", false);
        // Builds a query such as "guid=g&currency=EUR" from the stored selection.
        String query = String.format("guid=%s", selectionModel.getGuid());
        query += String.format("&currency=%s", selectionModel.getCurrency());
        BusPriceDetailRequest request = new BusPriceDetailRequest(getApplicationContext());

        request.getHousePriceDetail(query, new Response.Listener<HousePriceDetailResponse.Response>() {
            @Override
            public void onResponse(HousePriceDetailResponse.Response response) {
                dismissProgress();
                if (response != null) {
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                }
                if (response != null && response.getResult() != null) {
                    // The price detail and field restrictions go into AppSession, and the
                    // restrictions also into a preference under "FREST", before the passenger info
                    // screen opens.
                    AppSession.getInstance().setHousePriceDetail(response.getResult().getPriceDetail());
                    AppSession.getInstance().setFieldRestrictions(response.getResult().getFieldRestrictions());
                    putObjectPreference(response.getResult().getFieldRestrictions(), "FREST");

                    Intent intent = new Intent(RentalHouseDetailActivity.this, DetailAndPassengersInfoActivity.class);
                    startActivity(intent);
                } else if (response != null && response.getError() != null) {
                    showError(response.getError(), false, false);
                } else {
                    String message = getResources().getString(R.string.warning_general_no_result);
                    showAlert(message, false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgress();
                if (error != null) {
                    String message = VolleyErrorMapper.getErrorMessage(error, getApplicationContext());
                    showAlert(message, false);
                }
            }
        });
    }

    public final void shareHouse() {
        Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // Shares the house's share URL as plain text through a chooser; houseDetail must already
        // be loaded.
        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, houseDetail.getShareUrl());
        startActivity(Intent.createChooser(sendIntent, getString(R.string.title_complete_using)));
    }

    public final Fragment createMapFragment() {
        Bundle bundle = new Bundle();
        // The map fragment receives the coordinates and name as arguments under "lat", "lon" and
        // "title".
        bundle.putDouble("lat", houseDetail.getLatitude());
        bundle.putDouble("lon", houseDetail.getLongitude());
        bundle.putString("title", houseDetail.getHouseName());
        HouseMapFragment houseMapFragment = new HouseMapFragment();
        houseMapFragment.setArguments(bundle);
        return houseMapFragment;
    }

    /**
     * Maps pager positions 0, 1 and 2 to the details, map and calendar fragments, each created
     * when FragmentPagerAdapter first asks for it.
     */
    public class HouseDetailPagerAdapter extends FragmentPagerAdapter {

        public int pageCount;

        public HouseDetailPagerAdapter(FragmentManager fm, int pageCount) {
            // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible tab's
            // fragment is resumed.
            super(fm, 1);
            this.pageCount = pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new HouseDetailsFragment();
                case 1:
                    return createMapFragment();
                case 2:
                    return new HouseCalendarFragment();
            }
            // Positions outside 0 to 2 return null; getCount keeps requests within the tab count.
            return null;
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }
}
