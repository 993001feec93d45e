/*
 * Shows one campaign in full: title, remaining time, an optional coupon code, an HTML body in a
 * WebView and an image. onCreate rebuilds the AnnouncementModel from the JSON string extra "item"
 * and fills the views only when that yields an object, then records the campaign as viewed. A tap
 * on the coupon action copies the code and opens the search screen that matches the campaign's
 * service type. The options menu shares the title and share URL through other apps.
 */
package com.cyneto.activity.announcements;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.enums.EnumMenuItems;
import com.cyneto.service.models.announcements.AnnouncementModel;
import com.cyneto.util.stringUtils.StringTitleUtils;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.core.storage.keys.StorageKeys;
import app.core.managers.NavigationHelper;
import app.core.managers.ScreenManager;
import app.core.menu.actions.MenuItemBuilder;
import app.core.network.requests.RequestQueueManager;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class AnnouncementsDetailActivity extends BaseActivity {

    /**
     * Stays null when the extras are missing or the JSON yields nothing; the view setup and the
     * share handler both check for null.
     */
    public AnnouncementModel announcement = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_announcements_detail;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.Campaigns);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated instance, such as after a configuration change, closes itself instead of
        // rebuilding the screen. Only a first creation reads the extras and fills the views.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        final ImageLoader imageLoader = RequestQueueManager.getInstance(this.getApplicationContext()).getImageLoader();

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            String json = bundle.getString("item");

            Gson jsonSerializer = new Gson();
            Type type = new TypeToken<AnnouncementModel>() {
            }.getType();
            // Gson returns null for a null or empty JSON string, which leaves the screen unfilled.
            announcement = (AnnouncementModel) jsonSerializer.fromJson(json, type);
        }

        if (announcement != null) {

            TextView detailTitle = findViewById(R.id.tv_detailTitle);
            TextView remaningTime = findViewById(R.id.tv_remaningTime);

            detailTitle.setText(announcement.getCampaignTitle());
            remaningTime.setText(announcement.getRemaningTime());

            TextView couponCode = findViewById(R.id.tv_couponCode);
            TextView tv_copyAndSearch = findViewById(R.id.tv_copyAndSearch);

            // The coupon and its action appear only with a non-empty code, a nonzero service type
            // and an unexpired campaign; otherwise both views are removed from the layout.
            boolean shouldShowCoupon = !StringUtils.isNullOrEmpty(announcement.getCouponCode())
                    && announcement.getServiceType() != 0
                    && !announcement.isExpired();

            if (shouldShowCoupon) {
                tv_copyAndSearch.setVisibility(View.VISIBLE);
                tv_copyAndSearch.setText(getString(R.string.action_copy_code_and_search,
                        StringTitleUtils.getServiceTypeTitle(this.getApplicationContext(), announcement.getServiceType())));
                couponCode.setVisibility(View.VISIBLE);
                couponCode.setText(announcement.getCouponCode());
            } else {
                tv_copyAndSearch.setVisibility(View.GONE);
                couponCode.setVisibility(View.GONE);
            }

            // The listener is set in every case, but a GONE view cannot be tapped, so copying
            // happens only when the coupon is shown.
            tv_copyAndSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyCouponAndSearch(announcement.getServiceType(), announcement.getCouponCode());
                }
            });

            WebView detailBody = findViewById(R.id.webViewDetail);
            WebSettings webSettings = detailBody.getSettings();
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
            webSettings.setSupportMultipleWindows(false);
            webSettings.setDefaultTextEncodingName("utf-8");
            detailBody.setVerticalScrollBarEnabled(true);
            detailBody.setHorizontalScrollBarEnabled(true);
            detailBody.setBackgroundColor(Color.WHITE);


            detailBody.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                        view.getContext().startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    } else {
                        return false;
                    }
                }
            });

            try {
                // The body is sent as base64, so loadData does not need characters such as '#' or
                // '%' in the HTML escaped. The UTF-8 bytes match the charset named in the MIME
                // type.
                detailBody.loadData(Base64.encodeToString(announcement.getCampaignBody().getBytes("UTF-8"), Base64.DEFAULT), "text/html; charset=utf-8", "base64");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            NetworkImageView campaign = findViewById(R.id.iv_campaignUrl);
            // Expired campaigns show a desaturated image (saturation 0.2); active ones keep the
            // image's own colors.
            if (announcement.isExpired()) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0.2F);

                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                campaign.setColorFilter(filter);
            }

            campaign.setImageUrl(announcement.getImagePath(), imageLoader);
            // Runs only when a campaign was loaded, since saveViewedCampaign reads its id and
            // expiry.
            saveViewedCampaign();
        }
    }

    public final void copyCouponAndSearch(int type, String couponCode) {
        int service = type;
        ClipboardManager clipboard = (ClipboardManager)
                getSystemService(Context.CLIPBOARD_SERVICE);

        // The code goes on the clipboard before navigating, so it is there when the search screen
        // opens. Service types without a case below, such as 4 or 6, only copy.
        ClipData clip = ClipData.newPlainText("Coupon Code", couponCode);
        clipboard.setPrimaryClip(clip);

        // open the search screen of the campaign's service type
        switch (service) {

            case 1:
                NavigationHelper.openFlightSearch(this);
                break;
            case 2:
                NavigationHelper.openHotelSearch(this);
                break;
            case 3:
                NavigationHelper.openTransferSearch(this);
                break;
            case 5:
                new MenuItemBuilder(getApplicationContext()).handleMenuItem(EnumMenuItems.Search_DailyTour, this);
                break;
            case 7:
                NavigationHelper.openBusSearch(this);
                break;
            case 9:
                NavigationHelper.openSeaBusSearch(this);
                break;
            case 12:
                new MenuItemBuilder(getApplicationContext()).handleMenuItem(EnumMenuItems.Search_House, this);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Any selected menu item other than up/home opens the share chooser before default
        // handling, when a campaign is loaded.
        if (item.getItemId() != android.R.id.home && announcement != null) {
            shareAnnouncement();
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("unchecked")
    public final void saveViewedCampaign() {
        // Ids of campaigns already viewed are read from stored preferences; a missing entry starts
        // an empty list.
        ArrayList<Integer> ids = (ArrayList<Integer>) getObjectPreference(StorageKeys.VIEWED_CAMPAIGN_IDS,
                "SCIL");

        if (ids == null) {
            ids = new ArrayList<>();
        }

        // if campaign is not viewed before then add to list
        if (!ids.contains(announcement.getAbCampaignId()) && !announcement.isExpired()
                && announcement.getAbCampaignId() > 0) {
            // An id is stored, and the unread count lowered, only once per campaign. Ended
            // campaigns and ids of 0 or less are never stored.
            ids.add(announcement.getAbCampaignId());
            putObjectPreference(ids, "SCIL");
            // decrease notification count if there is any
            if (this.sessionManager.getUnreadCampaignCount() > 0) {
                // Lowered by one, and only while positive, so the count never goes below zero.
                this.sessionManager.setUnreadCampaignCount(this.sessionManager.getUnreadCampaignCount() - 1);
            }
        }

        // Runs on every call, whether or not the id was new.
        ScreenManager.getInstance().setMenuItems((ArrayList) null);
    }

    // share announcement on other apps
    public final void shareAnnouncement() {
        // The shared text is the title and share URL on two lines under a localized subject,
        // offered through the system chooser.
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.title_general_mail_subject));
        intent.putExtra(android.content.Intent.EXTRA_TEXT, String.format("%s\n%s",
                announcement.getCampaignTitle(), announcement.getShareUrl()));
        startActivity(Intent.createChooser(intent, getString(R.string.title_complete_using)));
    }
}
