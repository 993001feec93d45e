/*
 * Shows one hotel's detail screen: a photo pager with indicator dots, a header with name and
 * stars, a review summary and three tabs for rooms, details and map, then asks for a price quote
 * for the chosen rooms. The detail data either already sits in AppSession (main search) or is
 * fetched by loadProductDetail, and both paths end in populateHotelDetails, which fills every view
 * from hotelResponse. validateAndContinue checks the public selection fields selectedRooms,
 * maxAdultCount, maxChildCount and selectedBoardIndex, and buildPriceParams turns them into the
 * price request. A good price reply is stored in AppSession and preferences before the passenger
 * info screen opens, and hotel info and boards are saved so onCreate can put them back into
 * HotelSearchSession after recreation.
 */
package com.cyneto.activity.hotel;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyneto.R;
import com.cyneto.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.hotel.HotelInfoModel;
import com.cyneto.models.hotel.HotelSelectedRoomsModel;
import com.cyneto.models.hotel.RecentSearchesHotelModel;
import com.cyneto.service.models.getHotelDetail.GetHotelDetailResponse;
import com.cyneto.service.models.getHotelDetail.HotelDetailsHotelImages;
import com.cyneto.service.models.getHotelPriceDetail.GetHotelPriceDetailResponse;
import com.cyneto.service.models.getHotelPriceDetail.HotelPriceDetailModel;
import com.cyneto.service.models.searchHotelsV3.AvailableRoomModel;
import com.cyneto.service.models.searchHotelsV3.HotelReviewModel;
import com.cyneto.service.models.searchHotelsV3.SearchResultBoardModel;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.tabs.TabLayout;

import core.common.adapter.HousePhotoAdapter;
import app.core.storage.keys.StorageKeys;
import app.core.managers.AppSession;
import app.core.managers.HotelSearchSession;
import app.core.managers.NavigationHelper;
import core.common.helper.RatingBarStyler;
import app.core.map.HouseMapFragment;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotelDetailMainActivity extends BaseActivity {

    public ProgressBar progressBar;
    /**
     * One indicator view per photo, at most 25; count holds how many were made, and onPageSelected
     * relies on both.
     */
    public ImageView[] dots;
    public ViewPager pager;
    public LinearLayout dotsContainer;
    public int count;
    public boolean isCrossSearch;
    public HotelInfoModel hotelInfo;
    public GetHotelDetailResponse hotelResponse;
    public HousePhotoAdapter pagerAdapter;
    public List<SearchResultBoardModel> boardList;
    public LinearLayout llBottomView;
    public LinearLayout llReview;
    public TextView tvReviewScore, tvRecommendedCount, tvScoreDescription;
    public Button btnContinue;

    public int maxAdultCount = 0; //Rezervasyon yapmak istediğimiz udaları içeren odaların, rezervasyon kriterini karşılaması için gerekli max yetişkin sayısı
    public int maxChildCount = 0; //Rezervasyon yapmak istediğimiz udaları içeren odaların, rezervasyon kriterini karşılaması için gerekli max çocuk sayısı
    public int selectedBoardIndex = 0; //Rezervasyon yapmak istediğimiz udaları içeren yemek planının bulunduğu index
    public List<HotelSelectedRoomsModel> selectedRooms = new ArrayList<>(); // Rezervasyon yapmak istediğimiz odaları içeren liste
    /**
     * Shared singleton that also hands out hotelInfo; it is reset in onCreate and again in
     * onDestroy.
     */
    public HotelSearchSession session = HotelSearchSession.getInstance();

    @Override
    public String getScreenTitle() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the hotel info and board list saved under "HSI" and "HRB" go back into
        // the session, before hotelInfo is read from it below.
        if (savedInstanceState != null) {
            HotelInfoModel restoredObj = (HotelInfoModel) getObjectPreference(StorageKeys.HOTEL_INFO, "HSI");
            if (restoredObj != null)
                session.setHotelInfo(restoredObj);
            List<SearchResultBoardModel> boardListRestored = (List<SearchResultBoardModel>) getObjectPreference(StorageKeys.HOTEL_BOARDS, "HRB");
            if (boardListRestored != null)
                session.setBoards(boardListRestored);
        }

        Bundle b = getIntent().getExtras();
        // True means the detail response is already in AppSession, so populateHotelDetails runs at
        // once and no detail request is sent.
        boolean isMainSearch = b.getBoolean("isMainSearch", false);

        isCrossSearch = b.getBoolean("isCrossSearch", false);
        hotelInfo = session.getHotelInfo();

        llBottomView = findViewById(R.id.ll_bottomView);
        llReview = findViewById(R.id.ll_reviewView);
        tvReviewScore = findViewById(R.id.tv_reviewScore);
        tvRecommendedCount = findViewById(R.id.tv_recommendedCount);
        tvScoreDescription = findViewById(R.id.tv_scoreDescription);

        llReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReviewDialog();
            }
        });

        dotsContainer = findViewById(R.id.viewPagerCountDots);
        pager = findViewById(R.id.viewPagerPhotos);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int page) {

                // Pages from index 25 up have no dot, so the indicator stays as it was; e.g.
                // moving to page 30 leaves dot 24 marked.
                if (page >= 25)
                    return;

                // Every dot is cleared first so that only the current page's dot ends up selected.
                for (int i = 0; i < count; i++) {
                    dots[i].setImageResource(R.drawable.nonselecteditem_dot);
                }

                if (dots != null)
                    dots[page].setImageResource(R.drawable.selecteditem_dot);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        btnContinue = findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndContinue();
            }
        });

        ImageView ivShareInfo = findViewById(R.id.iv_shareInfo);
        ivShareInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareHotel();
            }
        });

        // The reset comes after hotelInfo has already been taken from the session above.
        session.reset();
        if (isMainSearch) {
            populateHotelDetails();
        } else {
            loadProductDetail();
        }
    }

    /**
     * boardList is read back from the session so buildPriceParams indexes the same list the
     * session holds, and it is saved under "HRB" for restoring in onCreate. With null boards
     * nothing changes and boardList stays unset.
     */
    public final void updateBoards() {
        if (hotelResponse.getBoards() != null) {
            session.setBoards(hotelResponse.getBoards());
            boardList = session.getBoards();
            putObjectPreference(session.getBoards(), "HRB");
        }
    }

    /**
     * Copies the invoice flag onto hotelInfo, shows the response's hotel name or, when that is
     * null, the booking name already on hotelInfo, then sets the star count and styles the bar.
     */
    public final void bindHotelHeader() {
        hotelInfo.setAskForInvoice(hotelResponse.isAskForInvoice());
        ((TextView) findViewById(R.id.tv_hotelName)).setText(hotelResponse.getHotel().getName() != null ? hotelResponse.getHotel().getName() : hotelInfo.getBookingHotelName());
        AppCompatRatingBar ratingBarHotelStars = findViewById(R.id.ratingbarHotelStars);
        RatingBarStyler hotelStars = new RatingBarStyler(getApplicationContext());
        ratingBarHotelStars.setRating(hotelResponse.getHotel().getStars());
        hotelStars.bindRating(ratingBarHotelStars);
    }

    public final void setupPhotos() {
        if (hotelResponse.getHotelImages() != null) {
            List<String> imgList = new ArrayList<>();

            for (HotelDetailsHotelImages img : hotelResponse.getHotelImages()) {
                if (!img.getUrl().contains("http")) {
                    imgList.add("https://" + img.getUrl());
                } else {
                    imgList.add(img.getUrl());
                }
            }

            String[] imgArr = new String[imgList.size()];
            imgList.toArray(imgArr);

            // With no images the adapter, dots and hiding of the no-photo view are all skipped, so
            // the placeholder stays on screen.
            if (imgArr.length > 0) {
                pagerAdapter = new HousePhotoAdapter(getApplicationContext(), imgArr, true);
                pager.setAdapter(pagerAdapter);
                createDots();
                ImageView imgError = findViewById(R.id.iv_noPhoto);
                imgError.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The review panel is shown only when the hotel carries a review model; the count line reads
     * the number then the recommend label, e.g. 120 gives "120 " followed by that label.
     */
    public final void bindReviews() {
        HotelReviewModel model = hotelResponse.getHotel().getHotelReviews();
        if (model != null) {
            llReview.setVisibility(View.VISIBLE);
            tvScoreDescription.setText(model.getScoreDescription());
            tvReviewScore.setText(String.valueOf(model.getScore()));
            tvRecommendedCount.setText(String.format("%s %s", String.valueOf(model.getReviewsCount()), getResources().getString(R.string.title_recommend)));
        } else {
            llReview.setVisibility(View.GONE);
        }
    }

    /**
     * Joins the selected room names one per line and trims the trailing newline, so rooms "A" and
     * "B" give "A\nB"; an empty selection stores an empty string.
     */
    public final void updateRoomNames() {
        StringBuilder rooms = new StringBuilder();
        for (HotelSelectedRoomsModel r : selectedRooms) {
            rooms.append(r.getRoomName());
            rooms.append("\n");
        }
        hotelInfo.setBookingRoomName(rooms.toString().trim());
    }

    /**
     * The dot count is capped at 25 however many photos the adapter has, e.g. 40 photos give 25
     * dots; each dot gets 4 px left and right margins.
     */
    public final void createDots() {
        count = pagerAdapter.getCount();
        if (count > 25)
            count = 25; // at most 25 indicator dots

        dots = new ImageView[count];

        for (int i = 0; i < count; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageResource(R.drawable.nonselecteditem_dot);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            params.setMargins(4, 0, 4, 0);

            dotsContainer.addView(dots[i], params);
        }

        // The pager starts on page 0, so the first dot is marked here because onPageSelected has
        // not yet run.
        dots[0].setImageResource(R.drawable.selecteditem_dot);
    }

    /**
     * hotelResponse must be set first because every later step reads it, and setupTabs calls the
     * tab listener at once, which reads its boards.
     */
    public final void populateHotelDetails() {
        hotelResponse = AppSession.getInstance().getHotelDetailResponse();
        updateBoards();
        setupTabs();
        bindHotelHeader();
        setupPhotos();
        saveRecentSearch(buildRecentSearch());
        bindReviews();
    }

    /**
     * Builds a vertical layout with a spinner above a WebView that loads the hotel's review frame
     * URL, and shows it in a dialog with a close button; the spinner is hidden when the page
     * finishes loading.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void showReviewDialog() {
        LinearLayout ll = new LinearLayout(getApplicationContext());
        ll.setOrientation(LinearLayout.VERTICAL);

        // Stored in the field so the WebViewClient below can hide it; each call replaces it with
        // the new dialog's spinner.
        progressBar = new ProgressBar(this);
        ll.addView(progressBar);
        progressBar.setVisibility(View.VISIBLE);

        WebView wv = new WebView(this);
        wv.getSettings().setJavaScriptEnabled(true);

        wv.getSettings().setSupportMultipleWindows(true);
        wv.getSettings().setSupportZoom(true);
        wv.setVerticalScrollBarEnabled(false);
        wv.setHorizontalScrollBarEnabled(false);

        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setUseWideViewPort(true);
        wv.setInitialScale(1);

        wv.loadUrl(hotelResponse.getHotel().getHotelReviewsFrameUrl());
        ll.addView(wv);

        // The WebView was added to a LinearLayout above, which gave it LinearLayout params, a kind
        // of MarginLayoutParams, so this cast needs the addView to come first.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) wv.getLayoutParams();
        mlp.setMargins(20, 10, 20, 10);
        wv.setLayoutParams(mlp);

        wv.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.title_review));
        builder.setView(ll);
        builder.setNegativeButton(getString(R.string.action_title_close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * The selected room numbers must add up to the requested room count, e.g. 2 rooms requested
     * passes with 1+1 and fails with 2+1; then the guest totals must not exceed maxAdultCount and
     * maxChildCount.
     */
    public void validateAndContinue() {
        int selectedRoomCount = 0;
        for (int i = 0; i < selectedRooms.size(); i++) {
            selectedRoomCount += selectedRooms.get(i).getNum();
        }

        if (hotelInfo.getRoomCount() != selectedRoomCount) {
            showAlert(getResources().getString(R.string.warning_hotel_check_your_room_count), false);
        } else if (hotelInfo.getTotalAdultCount() > maxAdultCount || hotelInfo.getTotalChildCount() > maxChildCount) {
            showAlert(getResources().getString(R.string.error_hotel_select_rooms_for_all_guests), false);
        } else {
            // Clears any earlier price detail before writing room names and sending the new price
            // request.
            AppSession.getInstance().setHotelPriceDetail((HotelPriceDetailModel) null);
            updateRoomNames();
            loadPriceDetail();
        }
    }

    /**
     * Shares plain text whose subject is built from the hotel's district and city name and whose
     * body is the response's share URL, through a chooser.
     */
    public final void shareHotel() {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.title_hotel_share_message, session.getHotelInfo().getHotelDistrictCityName()));
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, hotelResponse.getShareUrl());
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.title_complete_using)));
    }

    /**
     * In cross-search mode back never returns to the previous screen: it closes the open right
     * drawer, otherwise goes home.
     */
    @Override
    public void onBackPressed() {
        if (isCrossSearch) {
            if (rightMenu != null && rightMenu.isDrawerOpen()) {
                rightMenu.closeDrawer();
            } else {
                NavigationHelper.goHome(this);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel_detail;
    }

    /**
     * Cancels the requests tagged PRODUCT_DETAIL and PRICE_DETAIL, the same tags the load methods
     * pass to showCancellableProgress, and resets the shared session on the way out.
     */
    @Override
    public void onDestroy() {
        RequestQueueManager.getInstance(getApplicationContext()).clear();
        dismissProgress();
        session.reset();
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("PRODUCT_DETAIL");
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("PRICE_DETAIL");
        super.onDestroy();
    }

    /**
     * Passes the hotel's latitude, longitude, name and address to the map fragment as arguments
     * under lat, lon, title and snippet.
     */
    public final Fragment createMapFragment() {
        Bundle b = new Bundle();

        b.putDouble("lat", hotelResponse.getHotel().getLat());
        b.putDouble("lon", hotelResponse.getHotel().getLon());
        b.putString("title", hotelResponse.getHotel().getName());
        b.putString("snippet", hotelResponse.getHotel().getAddress());

        Fragment mapPosition = new HouseMapFragment();
        mapPosition.setArguments(b);
        return mapPosition;
    }

    /**
     * Sends "params=" plus the URL-encoded JSON; roomNum holds one entry per room of the selected
     * board, in board order, with the selected number for that room key or 0. E.g. board keys K1,
     * K2, K3 and a selection of two K2 rooms give [0,2,0].
     */
    public final String buildPriceParams() {
        JSONArray jaRoomNum = new JSONArray();
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("guid", hotelInfo.getGuid());
            jObj.put("channelId", hotelInfo.getChannelId());
            jObj.put("providerHotelCode", hotelInfo.getProviderCode());
            jObj.put("nightCount", hotelInfo.getBookingNightCount());
            jObj.put("currency", getCurrency());

            jObj.put("selectedBoardIndex", selectedBoardIndex);

            // boardList and selectedBoardIndex must already be set; updateBoards fills boardList
            // from the detail response.
            List<AvailableRoomModel> roomList = boardList.get(selectedBoardIndex).getRooms();
            for (AvailableRoomModel room : roomList) {//Tüm oda DIP nizamında liste oluşturup keylerine göre oda sayısını yükledim
                int roomCount = 0;  // Odaya karşılık gelen oda sayısı
                for (HotelSelectedRoomsModel r : selectedRooms) {
                    // Only the first selection with a matching key counts.
                    if (room.getRoomKey().equals(r.getRoomKey())) {
                        roomCount = r.getNum();
                        break;
                    }
                }
                jaRoomNum.put(roomCount);
            }

            jObj.put("roomNum", jaRoomNum);

        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        return "params=" + StringUtils.encodeUrl(jObj.toString());
    }

    /**
     * Records the autocomplete id and the hotel name from the response; saveRecentSearch skips
     * models whose name is null.
     */
    public final RecentSearchesHotelModel buildRecentSearch() {
        RecentSearchesHotelModel recentSearchHotel = new RecentSearchesHotelModel();
        recentSearchHotel.setAutocompleteId(hotelInfo.getSelectedHotelAutoCompleteId());
        recentSearchHotel.setHotelName(hotelResponse.getHotel().getName());

        return recentSearchHotel;
    }


    /**
     * Adds three tabs in the order the TabPagerAdapter positions expect: rooms at 0, details at 1,
     * map at 2.
     */
    public final void setupTabs() {
        TabLayout tabLayout = findViewById(R.id.tab_layout_hotel_detail);

        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setText(getResources().getString(R.string.title_hotel_rooms));
        tabLayout.addTab(tab1);

        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText(getResources().getString(R.string.title_general_details));
        tabLayout.addTab(tab2);

        TabLayout.Tab tab3 = tabLayout.newTab();
        tab3.setText(getResources().getString(R.string.title_general_map));
        tabLayout.addTab(tab3);

        final ViewPager viewPagerHotel = findViewById(R.id.view_pager_hotel);

        final HotelDetailMainActivity.TabPagerAdapter tabPagerAdapter = new HotelDetailMainActivity.TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPagerHotel.setAdapter(tabPagerAdapter);
        // Swiping the pager moves the tab indicator, and the tab listener below moves the pager on
        // taps, keeping both in step.
        viewPagerHotel.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tabPosition = tab.getPosition();
                // The continue bar shows only on the rooms tab, and even there it stays hidden
                // when one room is requested or the response has no boards.
                if (tabPosition == 0) {
                    if (hotelInfo.getRoomCount() == 1 || hotelResponse.getBoards() == null || hotelResponse.getBoards().size() == 0) {
                        llBottomView.setVisibility(View.GONE);
                    } else {
                        llBottomView.setVisibility(View.VISIBLE);
                    }
                } else {
                    llBottomView.setVisibility(View.GONE);
                }
                viewPagerHotel.setCurrentItem(tabPosition);
            }
        };
        tabLayout.addOnTabSelectedListener(tabListener);
        // The first tab is selected before the listener exists, so its bottom bar rule is applied here.
        tabListener.onTabSelected(tabLayout.getTabAt(0));
    }

    /**
     * Makes a new fragment for each position it is asked for; map arguments come from
     * hotelResponse at that time.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public int tabCount;

        public TabPagerAdapter(FragmentManager fm, int tabCount) {
            // With this behavior only the fragment on screen reaches the resumed state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.tabCount = tabCount;
        }

        @Override
        public int getCount() {
            return tabCount;
        }

        @Override
        public Fragment getItem(int tabPosition) {
            switch (tabPosition) {
                case 0:
                    return new core.common.ui.hotel.HotelRoomsFragment();
                case 1:
                    return new core.common.ui.hotel.HotelDetailsFragment();
                case 2:
                    return createMapFragment();
                default:
                    return null;
            }
        }
    }


    /**
     * Shows a cancellable progress tagged PRICE_DETAIL while the quote request runs; the secure
     * check is saved for any non-null reply, error or not.
     */
    public final void loadPriceDetail() {
        showCancellableProgress("PRICE_DETAIL", false);
        String params = buildPriceParams();

        BusPriceDetailRequest priceRequest = new BusPriceDetailRequest(getApplicationContext());
        priceRequest.getHotelPriceDetail(params, new com.android.volley.Response.Listener<GetHotelPriceDetailResponse.Response>() {
            @Override
            public void onResponse(GetHotelPriceDetailResponse.Response response) {
                dismissProgress();

                if (response != null)
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());

                // Success needs both the price detail and the field restrictions; the office id
                // goes onto hotelInfo and hotelInfo, price detail and restrictions are saved under
                // "HSI", "HPD" and "FREST" before the passenger screen opens.
                if (response != null && response.getResult() != null && response.getResult().getPriceDetail() != null && response.getResult().getFieldRestrictions() != null) {
                    hotelInfo.setOfficeId(response.getResult().getOfficeId());
                    putObjectPreference(hotelInfo, "HSI");

                    AppSession.getInstance().setFieldRestrictions(response.getResult().getFieldRestrictions());
                    AppSession.getInstance().setHotelPriceDetail(response.getResult().getPriceDetail());

                    putObjectPreference(response.getResult().getPriceDetail(), "HPD");
                    putObjectPreference(response.getResult().getFieldRestrictions(), "FREST");

                    Intent intent = new Intent(getApplicationContext(), DetailAndPassengersInfoActivity.class);
                    startActivity(intent);

                } else if (response != null && response.getError() != null) {
                    // A reply with an error object shows it, and any other incomplete reply shows
                    // the general no-result warning.
                    showError(response.getError(), false, false);
                } else {
                    showAlert(getResources().getString(R.string.warning_general_no_result), false);
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgress();

                // Network failures are turned into a message by VolleyErrorMapper.
                if (error != null) {
                    String errorMessage = VolleyErrorMapper.getErrorMessage(error, getApplicationContext());
                    showAlert(errorMessage, false);
                }
            }
        });
    }

    /**
     * Builds the query by joining currency, channel id, provider hotel code and guid as name=value
     * pairs with "&", without encoding the values.
     */
    public final void loadProductDetail() {
        showCancellableProgress("PRODUCT_DETAIL", true);

        String params = "currency=" + getCurrency();
        params = params + "&channelId=" + hotelInfo.getChannelId();
        params = params + "&providerHotelCode=" + hotelInfo.getProviderCode();
        params = params + "&guid=" + hotelInfo.getGuid();

        BusPriceDetailRequest searchHotelRequest = new BusPriceDetailRequest(getApplicationContext());
        searchHotelRequest.getHotelDetail(params, new Response.Listener<GetHotelDetailResponse.Response>() {

            @Override
            public void onResponse(GetHotelDetailResponse.Response response) {
                dismissProgress();
                if (response != null)
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());

                // A result with a hotel goes into AppSession, and populateHotelDetails reads it
                // back from there, just as on the main-search path.
                if (response != null && response.getResult() != null && response.getResult().getHotel() != null) {
                    AppSession.getInstance().setHotelDetailResponse(response.getResult());
                    populateHotelDetails();
                } else if (response != null && response.getError() != null) {
                    showError(response.getError(), true, false);
                } else {
                    // Without a hotel or error in the reply, this warns that no room was found for
                    // the dates.
                    showAlert(getResources().getString(R.string.warning_room_not_found_for_this_dates), true);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgress();
                if (error != null) {
                    String errorMessage = VolleyErrorMapper.getErrorMessage(error, getApplicationContext());
                    showAlert(errorMessage, true);
                }
            }
        });
    }

    /**
     * Adds the hotel to the recent searches saved under "HRS" unless an entry with the same
     * autocomplete id, ignoring case, is there. A null id on either side also counts as already
     * added, though an empty list always lets the model through. Only named hotels are added, and
     * the list keeps at most 10, so the 11th entry pushes out the oldest at index 0.
     */
    public final void saveRecentSearch(RecentSearchesHotelModel model) {
        List<RecentSearchesHotelModel> hotelList = (List<RecentSearchesHotelModel>) getObjectPreference(StorageKeys.HOTEL_RECENT_SEARCHES, "HRS");
        boolean isAlreadyAdded = false;

        if (hotelList == null) {
            hotelList = new ArrayList<>();
        }

        for (RecentSearchesHotelModel m : hotelList) {
            if (m.getAutocompleteId() == null || model.getAutocompleteId() == null
                    || m.getAutocompleteId().equalsIgnoreCase(model.getAutocompleteId())) {
                isAlreadyAdded = true;
                break;
            }
        }

        if (isAlreadyAdded) {
            return;
        }

        if (model.getHotelName() != null) {
            hotelList.add(model);
            if (hotelList.size() > 10) {
                hotelList.remove(0);
            }
            putObjectPreference(hotelList, "HRS");
        }
    }
}
