/*
 * Drives the app's home screen: a horizontal strip of favourite menu entries, a two-column grid of
 * the remaining entries, up to two campaign banners, and a sub-menu list that takes the place of
 * the main scroll view when an entry has children. onCreate binds views first, then routes any
 * shortcut, notification or deep-link request, then loads campaigns and runs one-time startup
 * work; routing depends on fields set by bindViews. Menu data comes from ScreenManager's stored
 * list and is split by favourite order in populateMenus. Every adapter click goes through
 * launchMenuItem into openSubMenu, which shows children or hands the key to MenuItemBuilder.
 * Campaigns and about texts are read from the AppSession singleton and fetched by loaders when
 * absent.
 */
package com.cyneto.activity.menu;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.R;
import com.cyneto.activity.about.SocialMediaActivity;
import com.cyneto.activity.splash.SplashActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.enums.EnumMenuItems;
import com.cyneto.models.gcm.CustomNotificationModel;
import com.cyneto.models.menu.MenuItemModel;
import com.cyneto.models.user.CustomUserModel;
import com.cyneto.service.models.about.GetAboutResponse;
import com.cyneto.service.models.announcements.AnnouncementModel;
import com.cyneto.service.models.freshdesk.ProductType;
import com.cyneto.service.models.getMenuList.MenuListModel;
import com.cyneto.util.convertUtil.UtilConvertModel;
import com.cyneto.util.general.DeviceUtils;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import app.core.menu.actions.MenuItemBuilder;
import app.core.managers.AppSession;
import app.core.managers.NavigationHelper;
import app.core.managers.ScreenManager;
import app.core.helper.analytics.AnalyticsTracker;
import app.core.helper.update.UpdateDialogBuilder;
import app.core.listener.RecyclerItemClickListener;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.AboutLoader;
import app.core.network.requests.CampaignLoader;
import app.core.network.requests.GetCountriesRequester;
import app.core.network.requests.ProfileSyncTask;
import app.core.network.requests.SettingsSyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Registered as the click listener for the fixed header, footer and social buttons wired in
 * bindViews; onClick dispatches on the view id.
 */
public class MenuActivity extends BaseActivity implements View.OnClickListener {
    public CustomUserModel user;
    public ProgressBar campaignProgress;
    public ProgressBar aboutProgress;
    public NestedScrollView mainMenuScroll;
    public FrameLayout infoLayout, settingsLayout;
    public TextView menuBackView, followTitle;
    public LinearLayout footerInfo;
    public Button shareButton, rateButton, feedbackButton;
    public TextView noCampaignText;
    public ScreenManager appPrefs;
    /**
     * True while the sub-menu list replaces the main scroll view; openSubMenu sets it,
     * showMainMenu clears it, and onKeyDown reads it to decide between closing the sub-menu and
     * asking to quit.
     */
    public boolean subMenuShown = false;
    public GetAboutResponse aboutResponse;
    public List<AnnouncementModel> campaigns;
    public ImageLoader imageLoader;
    public RecyclerView subMenuRecycler;
    public MenuItemBuilder menuHelper;
    /**
     * Refilled by populateMenus on every rebuild with entries whose favorite order is non-zero,
     * sorted; the favourite click listener indexes this list by position.
     */
    public List<MenuListModel> favoriteMenus = new ArrayList<>();
    /**
     * Entries with favorite order 0, in ascending order; findSubMenu searches only this list.
     */
    public List<MenuListModel> regularMenus = new ArrayList<>();
    public BottomMenuAdapter bottomAdapter;
    public HorizontalMenuAdapter horizontalAdapter;
    /**
     * Kept so populateMenus can remove the previous listener before adding a new one; without
     * that, each rebuild would stack another listener and one tap would launch the item several
     * times.
     */
    private RecyclerView.OnItemTouchListener favoriteTouchListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_menu;
    }

    @Override
    public String getScreenTitle() {
        return "";
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Phones are locked to portrait; tablets keep whatever orientation the system picks.
        if (!DeviceUtils.isTablet(getApplicationContext()))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // bindViews must run first: routeIncomingIntent uses appPrefs, subMenuRecycler and the
        // other views it assigns.
        bindViews();
        routeIncomingIntent();
        loadMainContent();
        setupRightMenu();

    }

    /**
     * Back closes an open sub-menu, otherwise it opens the quit dialog; no other key is handled
     * here, and false is returned in every case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (subMenuShown) {
                showMainMenu();
            } else
                confirmQuit();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests queued on the shared queue under the "GET_ABOUT" tag so they are not
        // left pending after the activity is gone.
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("GET_ABOUT");
    }

    @Override
    public void onResume() {
        // Rebuild the menu when it was flagged for refresh, otherwise just redraw the lists
        if (appPrefs.isRefreshNeeded()) {
            // The flag is cleared before rebuilding so a single refresh request triggers a single
            // rebuild. routeIncomingIntent re-reads the same launch intent, so shortcut or
            // deep-link extras still in it route again.
            appPrefs.setRefreshNeeded(false);
            routeIncomingIntent();
        } else {
            if (horizontalAdapter != null) {
                horizontalAdapter.notifyDataSetChanged();
            }
            if (bottomAdapter != null) {
                bottomAdapter.notifyDataSetChanged();
            }
        }
        super.onResume();
    }

    /**
     * Resets to the main menu, rebuilds the menu lists from the stored list, then opens at most
     * one target screen. Priority: a shortcut name wins; otherwise a pending notification;
     * otherwise a "flight" deep link or the widget flag. Example: extras with
     * shortCutMenuScreenName "bus" open bus search and leave any pending notification untouched.
     */
    public final void routeIncomingIntent() {
        showMainMenu();
        populateMenus(appPrefs.getMenuList(getApplicationContext()));
        String shortCutMenuScreenName = "";
        String deepLinkMenu = "";
        boolean openedFromWidget = false;
        Bundle bundle = getIntent().getExtras();
        // Without extras all three values keep their defaults, so only a pending notification can
        // still cause navigation.
        if (bundle != null) {
            shortCutMenuScreenName = bundle.getString("shortCutMenuScreenName", "");
            deepLinkMenu = bundle.getString("deepLinkMenu", "");
            openedFromWidget = bundle.getBoolean("openedFromWidget", false);
        }

        if (!shortCutMenuScreenName.equals("")) {
            // A name matching no case opens nothing, and because the notification branch sits in
            // the else, a pending notification is not handled on this pass either.
            switch (shortCutMenuScreenName) {
                case "mytickets":
                    // The tickets shortcut goes to the member screen when logged in and to the
                    // guest screen otherwise.
                    if (sessionManager.isLoggedIn())
                        NavigationHelper.openMemberTickets(this);
                    else
                        NavigationHelper.openGuestTickets(this);
                    break;
                case "transfer":
                    NavigationHelper.openTransferSearch(this);
                    break;
                case "bus":
                    NavigationHelper.openBusSearch(this);
                    break;
                case "hotel":
                    NavigationHelper.openHotelSearch(this);
                    break;
                case "flight":
                    NavigationHelper.openFlightSearch(this);
                    break;
            }
        } else {
            CustomNotificationModel notificationModel = sessionManager.getNotificationModel();
            if (notificationModel != null && notificationModel.isGetaNotification()) {
                // The flag is cleared on the returned model before navigating so the same
                // notification is not routed again on the next call.
                notificationModel.setGetaNotification(false);
                String sender = notificationModel.getSender();
                // Sender is compared ignoring case; the chat opens with the notification's ticket
                // id, empty strings and the General product type.
                if (!StringUtils.isNullOrEmpty(sender) && sender.equalsIgnoreCase("freshdeskchat")) {
                    NavigationHelper.openFreshDeskChat(this, UtilConvertModel.getFreshDeskChatModel(getApplicationContext(), notificationModel.getTicketId(), "", "", ProductType.General));
                } else {
                    String abCampaignId = notificationModel.getAbCampaignId();
                    if (!StringUtils.isNullOrEmpty(abCampaignId)) {
                        // The campaign id is parsed with Integer.parseInt, so it must hold a
                        // decimal integer.
                        NavigationHelper.openCampaign(this, Integer.parseInt(abCampaignId));
                        // Clears the id on the session's notification model so a later routing
                        // pass falls through to the notifications screen instead of reopening the
                        // campaign.
                        sessionManager.getNotificationModel().setAbCampaignId("");
                    } else {
                        NavigationHelper.openNotifications(this);
                    }
                }
            } else if (deepLinkMenu.equals("flight") || openedFromWidget)
                NavigationHelper.openFlightSearch(this);

        }
    }

    /**
     * Shows a dialog that cannot be dismissed by tapping outside; "yes" ends the app, "no" only
     * closes the dialog.
     */
    public final void confirmQuit() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MenuActivity.this);
        alertDialog.setTitle(getString(R.string.app_name_cyneto));
        alertDialog.setMessage(R.string.warning_quit_message);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(getString(R.string.action_title_yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // onQuit has to run before killProcess, since the process ends at once and nothing
                // after that call executes.
                NavigationHelper.getInstance().onQuit(getApplicationContext());
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        alertDialog.setNegativeButton(getString(R.string.action_title_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * When Play Services is unavailable, a user-resolvable error gets the library's error dialog
     * (9000 is passed as its request code); any other result is only written to the Crashlytics
     * log.
     */
    public final void checkPlayServices() {
        GoogleApiAvailability playServices = GoogleApiAvailability.getInstance();
        int resultCode = playServices.isGooglePlayServicesAvailable(MenuActivity.this);

        if (resultCode != ConnectionResult.SUCCESS) {
            if (playServices.isUserResolvableError(resultCode)) {
                playServices.getErrorDialog(MenuActivity.this, resultCode, 9000).show();
            } else {
                Crashlytics.log("This device does not support Play Services.");
            }
        }
    }

    /**
     * Shows cached campaigns at once or starts a fetch when the cache is null or empty. The block
     * below it runs only while the startup flag in appPrefs is unset.
     */
    public final void loadMainContent() {
        campaigns = AppSession.getInstance().getAnnouncements();
        if (campaigns == null || campaigns.size() == 0)
            fetchCampaigns();
        else {
            showFirstCampaign();
            showSecondCampaign();
        }

        // One-time startup work
        if (!appPrefs.isStartupDone()) {
            // The flag is set before the work starts, so an exception partway through does not
            // make the block run again on the next call.
            appPrefs.setStartupDone(true);
            // Profile, country and settings syncs are started only for a logged-in session.
            if (NavigationHelper.getInstance().isLoggedIn()) {
                new ProfileSyncTask(getApplicationContext()).execute();
                new GetCountriesRequester(getApplicationContext(), null).execute();
                new SettingsSyncTask(getApplicationContext()).execute();
            }
            checkPlayServices();

            AnalyticsTracker.init(MenuActivity.this);
            UpdateDialogBuilder updateDialogHelper = new UpdateDialogBuilder(MenuActivity.this);
            updateDialogHelper.setTexts(
                    getString(R.string.title_general_new_version),
                    getString(R.string.action_title_update),
                    getString(R.string.action_title_skip));
            // The update dialog uses the language of the activity's current locale.
            updateDialogHelper.setLanguage(locale.getLanguage());
            updateDialogHelper.setAutoCheck(true);
            updateDialogHelper.check();
            // Shortcuts are rebuilt only in this one-time block.
            createDynamicShortcuts();
        }
    }

    /**
     * On API 25 and above, replaces the app's dynamic shortcuts with tickets, optional bus, hotel
     * and flight, in that order: three entries, or four when bus is enabled. Each shortcut id
     * matches the screen name put into its intent.
     */
    public final void createDynamicShortcuts() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager =
                    getSystemService(ShortcutManager.class);

            List<ShortcutInfo> dynamicShortcuts = new ArrayList<>();

            dynamicShortcuts.add(createShortcut(buildSplashIntent("mytickets"), "mytickets", getString(R.string.My_Tickets), R.drawable.ic_shortcut_mytickets));
            if (sessionManager.isBusEnabled(getApplicationContext())) {
                dynamicShortcuts.add(createShortcut(buildSplashIntent("bus"), "bus", getString(R.string.Search_Bus), R.drawable.ic_shortcut_bus));
            }
            dynamicShortcuts.add(createShortcut(buildSplashIntent("hotel"), "hotel", getString(R.string.Search_Hotels), R.drawable.ic_shortcut_hotels));
            dynamicShortcuts.add(createShortcut(buildSplashIntent("flight"), "flight", getString(R.string.Search_Flights), R.drawable.ic_shortcut_flights));
            // setDynamicShortcuts replaces the whole published set, so a disabled bus shortcut
            // disappears on the next run.
            shortcutManager.setDynamicShortcuts(dynamicShortcuts);
        }
    }

    /**
     * Returns null below API 25; the only caller here is already inside the same version check.
     */
    public final ShortcutInfo createShortcut(Intent intent, String id, String shortLabel, int iconRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1)
            return new ShortcutInfo
                    .Builder(this, id)
                    .setIntent(intent)
                    .setShortLabel(shortLabel)
                    .setIcon(Icon.createWithResource(this, iconRes))
                    .build();
        else
            return null;
    }

    /**
     * The action is set because the platform rejects shortcut intents without one; the screen name
     * travels as the "screenName" extra to SplashActivity.
     */
    public final Intent buildSplashIntent(String shortCutMenuScreenName) {
        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("screenName", shortCutMenuScreenName);
        return intent;
    }

    /**
     * Runs once from onCreate, so the divider decoration on the sub-menu list is added only once.
     * Also assigns appPrefs, the image loader and the stored user that the rest of the class
     * reads.
     */
    public final void bindViews() {
        user = getStoredUser();
        appPrefs = ScreenManager.getInstance();
        imageLoader = RequestQueueManager.getInstance(getApplicationContext()).getImageLoader();
        campaignProgress = findViewById(R.id.pb_campaings);
        aboutProgress = findViewById(R.id.pb_about);
        subMenuRecycler = findViewById(R.id.recycler_view_subMenu);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        subMenuRecycler.setLayoutManager(layoutManager);
        subMenuRecycler.addItemDecoration(
                new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        mainMenuScroll = findViewById(R.id.nsv_mainMenu);
        // The main scroll starts hidden; showMainMenu, called from routeIncomingIntent, makes it
        // visible.
        mainMenuScroll.setVisibility(View.GONE);

        infoLayout = findViewById(R.id.fl_info);
        infoLayout.setOnClickListener(this);
        settingsLayout = findViewById(R.id.fl_settings);
        settingsLayout.setOnClickListener(this);

        noCampaignText = findViewById(R.id.tv_noActiveCampaing);
        menuBackView = findViewById(R.id.tv_menuBack);
        menuBackView.setOnClickListener(this);
        footerInfo = findViewById(R.id.view_footer_info);
        followTitle = findViewById(R.id.tv_followTitle);
        shareButton = findViewById(R.id.btn_shareApp);
        rateButton = findViewById(R.id.btn_rateGooglePlay);
        feedbackButton = findViewById(R.id.btn_feedback);

        shareButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);
        findViewById(R.id.btn_facebook).setOnClickListener(this);
        findViewById(R.id.btn_twitter).setOnClickListener(this);
        findViewById(R.id.btn_linkedin).setOnClickListener(this);
        findViewById(R.id.btn_instagram).setOnClickListener(this);

    }

    /**
     * Requires campaigns to hold at least one element; both callers check for null and empty
     * first. A tap opens the campaign by its id.
     */
    public final void showFirstCampaign() {
        final AnnouncementModel campaign = campaigns.get(0);
        NetworkImageView niv =
                findViewById(R.id.niv_firstCampaing);
        TextView textView = findViewById(R.id.tv_firstCampaing);
        niv.setImageUrl(campaign.getImagePath(), imageLoader);
        textView.setText(campaign.getCampaignTitle());
        LinearLayout ll = findViewById(R.id.ll_firstCampaing);
        ll.setVisibility(View.VISIBLE);
        ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NavigationHelper.openCampaign(MenuActivity.this, campaign.getAbCampaignId());
            }
        });
    }

    /**
     * Hides the second banner when fewer than two campaigns exist, e.g. a list of size 1 shows
     * only the first banner.
     */
    public final void showSecondCampaign() {
        LinearLayout ll = findViewById(R.id.ll_secondCampaing);
        if (campaigns.size() < 2) {
            ll.setVisibility(View.GONE);
            return;
        }

        final AnnouncementModel campaign = campaigns.get(1);
        NetworkImageView niv =
                findViewById(R.id.niv_secondCampaing);
        TextView textView = findViewById(R.id.tv_secondCampaing);
        niv.setImageUrl(campaign.getImagePath(), imageLoader);
        textView.setText(campaign.getCampaignTitle());

        ll.setVisibility(View.VISIBLE);
        ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NavigationHelper.openCampaign(MenuActivity.this, campaign.getAbCampaignId());
            }
        });
    }

    /**
     * The info tile opens the sub-menu of the about entry with sortCategories true, which makes
     * showSubMenu load the about texts and footer.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_info:
                // findSubMenu looks only in regularMenus, so the about entry is found only while
                // it is not a favourite.
                openSubMenu(findSubMenu(EnumMenuItems.About_Cyneto.toString()), null, true);
                break;
            case R.id.tv_menuBack:
                showMainMenu();
                break;
            case R.id.btn_shareApp:
                shareApp();
                break;
            case R.id.btn_rateGooglePlay:
                rateApp();
                break;
            case R.id.btn_feedback:
                sendFeedback();
                break;
            case R.id.fl_settings:
                NavigationHelper.openSettings(MenuActivity.this);
                break;
            case R.id.btn_facebook:
                openSocialMedia(getString(R.string.cynetoLink_facebook), "Facebook");
                break;
            case R.id.btn_twitter:
                openSocialMedia(getString(R.string.cynetoLink_twitter), "Twitter");
                break;
            case R.id.btn_linkedin:
                openSocialMedia(getString(R.string.cynetoLink_linkedin), "LinkedIn");
                break;
            case R.id.btn_instagram:
                openSocialMedia(getString(R.string.cynetoLink_instagram), "Instagram");
                break;
        }
    }

    /**
     * The target screen receives the link as "urlString" and the label as "title".
     */
    public final void openSocialMedia(String url, String urlTitle) {
        Intent intent = new Intent(MenuActivity.this, SocialMediaActivity.class);
        intent.putExtra("urlString", url);
        intent.putExtra("title", urlTitle);
        startActivity(intent);
    }

    /**
     * Opens a mail chooser for a mailto address; when no activity can take it, a warning dialog is
     * shown instead.
     */
    public final void sendFeedback() {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:mobil-info@mail.example"));
        try {
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.action_title_send_feedback)));
        } catch (ActivityNotFoundException ex) {
            alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getString(R.string.title_general_warning));
            alertDialogBuilder.setMessage(getString(R.string.warning_no_email_clients));
            alertDialogBuilder.show();
        }
    }

    public final void shareApp() {
        Intent calledPlayStore = new Intent(android.content.Intent.ACTION_SEND);
        calledPlayStore.setType("text/plain");
        calledPlayStore.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.title_general_mail_subject));
        // Message and app link are joined with a newline into a single plain-text body.
        calledPlayStore.putExtra(Intent.EXTRA_TEXT, String.format("%s\n%s", getString(R.string.title_info_share_cyneto_app_message), getString(R.string.cyneto_mobile_app_link)));
        startActivity(Intent.createChooser(calledPlayStore, getResources().getString(R.string.action_title_info_share_cyneto_app)));
    }

    /**
     * Tries the first store link and falls back to the second when no activity handles the first.
     */
    public final void rateApp() {
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.cynetoLink_play_google)));
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.cynetoLink_market_android)));
            startActivity(intent);
        }
    }

    /**
     * Inverse of openSubMenu: hides the sub-menu list, footer and back label and restores the main
     * scroll and both header tiles.
     */
    public final void showMainMenu() {
        subMenuShown = false;
        subMenuRecycler.setVisibility(View.GONE);
        footerInfo.setVisibility(View.GONE);
        menuBackView.setVisibility(View.GONE);
        infoLayout.setVisibility(View.VISIBLE);
        settingsLayout.setVisibility(View.VISIBLE);
        mainMenuScroll.setVisibility(View.VISIBLE);
    }

    /**
     * Re-reads the about response from AppSession rather than taking it as a parameter, then
     * refreshes the footer.
     */
    public void onAboutFetched() {
        aboutResponse = AppSession.getInstance().getAboutResponse();
        updateAboutInfo();
    }

    /**
     * Hides the spinner and shows the list and footer; button texts come from the server's about
     * data when present, otherwise from string resources.
     */
    public final void updateAboutInfo() {
        aboutProgress.setVisibility(View.GONE);
        subMenuRecycler.setVisibility(View.VISIBLE);
        footerInfo.setVisibility(View.VISIBLE);
        if (aboutResponse == null || aboutResponse.getAbout() == null) {
            shareButton.setText(getString(R.string.action_title_info_share_cyneto_app));
            rateButton.setText(getString(R.string.action_title_info_rate_cyneto_app));
            feedbackButton.setText(getString(R.string.action_title_info_send_feed_back));
            followTitle.setText(getString(R.string.action_title_info_follow_us));
        } else {
            shareButton.setText(aboutResponse.getAbout().getShareButton());
            rateButton.setText(aboutResponse.getAbout().getRateButton());
            feedbackButton.setText(aboutResponse.getAbout().getFeedbackButton());
            followTitle.setText(aboutResponse.getAbout().getFollowText());
        }
    }

    /**
     * While the loader runs only the spinner shows; the list and footer stay hidden until
     * updateAboutInfo makes them visible.
     */
    public final void fetchAbout() {
        aboutProgress.setVisibility(View.VISIBLE);
        AboutLoader loader = new AboutLoader(getApplicationContext(), this);
        loader.load();

    }

    /**
     * Reads the announcements back from AppSession; an empty or null result shows the "no
     * campaign" text instead of banners.
     */
    public void onCampaignsFetched() {
        campaignProgress.setVisibility(View.GONE);
        campaigns = AppSession.getInstance().getAnnouncements();
        if (campaigns == null || campaigns.size() == 0) {
            noCampaignText.setVisibility(View.VISIBLE);
        } else {
            showFirstCampaign();
            showSecondCampaign();
        }
    }

    public final void fetchCampaigns() {
        campaignProgress.setVisibility(View.VISIBLE);
        CampaignLoader loader = new CampaignLoader(getApplicationContext(), null, this);
        loader.load(true);
    }

    /**
     * Sorts the given list in place by favorite order, then order, and splits it: order 0 goes to
     * regularMenus, anything else to favoriteMenus. Example: A(0,3), B(2,1), C(1,2), D(0,1) sort
     * to D, A, C, B, giving regular [D, A] and favourites [C, B].
     */
    public final void populateMenus(List<MenuListModel> menuListModels) {
        favoriteMenus.clear();
        regularMenus.clear();
        Collections.sort(menuListModels, new FavoriteOrderComparator());
        for (MenuListModel menuListModel : menuListModels) {
            if (menuListModel.getFavoriteOrder() == 0)
                regularMenus.add(menuListModel);
            else
                favoriteMenus.add(menuListModel);
        }

        // The combined list keeps favourites ahead of regular entries; its built items are stored
        // and saved through appPrefs.
        List<MenuListModel> allMenuList = new ArrayList<>();
        allMenuList.addAll(favoriteMenus);
        allMenuList.addAll(regularMenus);
        // A fresh builder replaces the previous one; openSubMenu's fallback uses whichever builder
        // was created last, here or in showSubMenu.
        menuHelper = new MenuItemBuilder(MenuActivity.this);
        appPrefs.setMenuItems(menuHelper.buildMenuItems(allMenuList, false, false, false));
        appPrefs.saveMenuItems(getApplicationContext());

        RecyclerView horizontalRecycler = findViewById(R.id.horizontal_recycler_view);
        // Removed before the size check so the old listener goes away even when no favourites
        // remain and the strip is hidden.
        horizontalRecycler.removeOnItemTouchListener(favoriteTouchListener);
        if (favoriteMenus.size() > 0) {
            final List<MenuItemModel> items = menuHelper.buildMenuItems(favoriteMenus, true, true, false);
            horizontalAdapter = new HorizontalMenuAdapter(items);
            LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(MenuActivity.this, LinearLayoutManager.HORIZONTAL, false);
            horizontalRecycler.setLayoutManager(horizontalLayoutManagaer);
            horizontalRecycler.setAdapter(horizontalAdapter);
            horizontalRecycler.setVisibility(View.VISIBLE);
            horizontalRecycler.addOnItemTouchListener(favoriteTouchListener =
                    new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // favoriteMenus and items are indexed with the same position, so
                            // buildMenuItems must return one item per favourite in the same order.
                            launchMenuItem(MenuActivity.this,
                                    getFavoriteMenus(MenuActivity.this).get(position).getSubMenuList(),
                                    items.get(position).getKey(), false);

                        }
                    })
            );
        } else {
            horizontalRecycler.setVisibility(View.GONE);
        }

        RecyclerView bottomThumbnailRecycler = findViewById(R.id.recycler_view_bottom);
        RecyclerView.LayoutManager mainLayoutManager = new LinearLayoutManager(MenuActivity.this, LinearLayoutManager.VERTICAL, false);
        bottomThumbnailRecycler.setLayoutManager(mainLayoutManager);
        bottomThumbnailRecycler.setVerticalScrollBarEnabled(false);
        // populateMenus runs again on every refresh; the count check keeps dividers from stacking
        // on this list.
        if (bottomThumbnailRecycler.getItemDecorationCount() == 0)
            bottomThumbnailRecycler.addItemDecoration(
                    new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));

        // Group the remaining items in pairs, one pair per row
        List<MenuItemModel> menuList = menuHelper.buildMenuItems(regularMenus, true, false, false);
        // Each map is one row: even indexes go under "FIRST", odd under "SECOND". Example with 5
        // items: rows {0,1}, {2,3}, and {4} with only "FIRST", giving 3 rows. Every row starts at
        // an even index, so "FIRST" is always present.
        ArrayList<HashMap<String, MenuItemModel>> itemMapList = new ArrayList<>();
        HashMap<String, MenuItemModel> itemHashMap = new HashMap<>();
        MenuItemModel model;
        int listSize = menuList.size();
        int counter = 0;
        for (int i = 0; i < listSize; i++) {
            counter++;
            model = menuList.get(i);
            if (i % 2 == 0)
                itemHashMap.put("FIRST", model);
            else
                itemHashMap.put("SECOND", model);
            // A row is flushed after every second item or at the last item, so an odd count ends
            // with a one-item row.
            if (counter == 2 || i + 1 == listSize) {
                itemMapList.add(itemHashMap);
                itemHashMap = new HashMap<>();
                counter = 0;
            }
        }

        bottomAdapter = new BottomMenuAdapter(itemMapList);
        bottomThumbnailRecycler.setAdapter(bottomAdapter);
    }

    /**
     * Returns the sub-menu list of the first regular entry whose key string equals the argument,
     * or null when none matches.
     */
    public final List<MenuListModel> findSubMenu(String key) {
        for (MenuListModel menu : regularMenus) {
            if (menu.getKey().equals(key))
                return menu.getSubMenuList();
        }

        return null;
    }

    /**
     * A non-empty list switches to the sub-menu view; a null or empty list passes the key to the
     * builder's handleMenuItem. Settings is made INVISIBLE rather than GONE, so it keeps its
     * layout space while info is removed.
     */
    public final void openSubMenu(List<MenuListModel> subMenuList, EnumMenuItems key, boolean sortCategories) {
        if (subMenuList != null && subMenuList.size() > 0) {
            subMenuShown = true;
            menuBackView.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.GONE);
            settingsLayout.setVisibility(View.INVISIBLE);
            mainMenuScroll.setVisibility(View.GONE);
            showSubMenu(subMenuList, sortCategories);
        } else
            menuHelper.handleMenuItem(key, MenuActivity.this);
    }

    /**
     * Sorts the given list in place by order. When sortCategories is true, the list stays hidden
     * until the about data is available, either cached or after fetchAbout; otherwise it is shown
     * at once.
     */
    public final void showSubMenu(List<MenuListModel> subMenuList, boolean sortCategories) {
        Collections.sort(subMenuList, new OrderComparator());
        menuHelper = new MenuItemBuilder(MenuActivity.this);
        List<MenuItemModel> subMenuModels = menuHelper.buildMenuItems(subMenuList, true, false, true);
        MenuItemAdapter adapter = new MenuItemAdapter(subMenuModels);
        subMenuRecycler.setAdapter(adapter);
        if (sortCategories) {
            aboutResponse = AppSession.getInstance().getAboutResponse();
            if (aboutResponse == null)
                fetchAbout();
            else
                updateAboutInfo();
        } else
            subMenuRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * Binds the sub-menu rows: icon and description, a coupon badge on the coupons entry, and the
     * stored user's email on the login entry.
     */
    public class MenuItemAdapter extends RecyclerView.Adapter<MenuItemAdapter.MenuItemViewHolder> {
        public List<MenuItemModel> items;

        public class MenuItemViewHolder extends RecyclerView.ViewHolder {
            public TextView description;
            public TextView unreadBadge;
            public TextView emailText;
            public ImageView icon;
            public LinearLayout container;

            public MenuItemViewHolder(View view) {
                super(view);
                icon = view.findViewById(R.id.menu_icon);
                description = view.findViewById(R.id.text_menu_description);
                unreadBadge = view.findViewById(R.id.tv_unreadMessage);
                emailText = view.findViewById(R.id.tv_userEmail);
                container = view.findViewById(R.id.ll_main_menu);
            }
        }

        public MenuItemAdapter(List<MenuItemModel> items) {
            this.items = items;
        }

        @Override
        public MenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_mainmenu, parent, false);
            return new MenuItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MenuItemAdapter.MenuItemViewHolder holder, int position) {
            final MenuItemModel model = items.get(position);
            holder.description.setText(model.getDescription());
            holder.icon.setImageResource(model.getImgSrc());

            // The badge shows only when the coupon count is non-zero; both accessors return the
            // same sessionManager, so test and text read the same counter.
            if (model.getKey().equals(EnumMenuItems.MyCoupons) && getCouponCounter(MenuActivity.this).getCouponCount() != 0) {
                holder.unreadBadge.setVisibility(View.VISIBLE);
                holder.unreadBadge.setText(String.valueOf(getSecondCouponCounter(MenuActivity.this).getCouponCount()));
            } else
                holder.unreadBadge.setVisibility(View.GONE);

            if (model.getKey().equals(EnumMenuItems.Login_Register)) {
                holder.emailText.setText(getUser(MenuActivity.this).getEmail());
                holder.emailText.setVisibility(View.VISIBLE);
            } else {
                holder.emailText.setVisibility(View.GONE);
            }

            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time so the row's current position is used,
                    // and a null list always sends the key to handleMenuItem rather than opening a
                    // deeper level.
                    launchMenuItem(MenuActivity.this, null, items.get(holder.getAdapterPosition()).getKey(), false);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


    }

    /**
     * Binds one grid row per map, with the "FIRST" item in the left column and the optional
     * "SECOND" item in the right.
     */
    public class BottomMenuAdapter extends RecyclerView.Adapter<BottomMenuAdapter.BottomRowViewHolder> {

        public class BottomRowViewHolder extends RecyclerView.ViewHolder {
            public TextView firstDescription;
            public TextView secondDescription;
            public TextView firstUnreadBadge;
            public TextView secondUnreadBadge;
            public ImageView firstIcon;
            public ImageView secondIcon;
            public RelativeLayout firstColumn;
            public RelativeLayout secondColumn;

            public BottomRowViewHolder(View view) {
                super(view);
                firstColumn = view.findViewById(R.id.rl_firstColumn);
                secondColumn = view.findViewById(R.id.rl_secondColumn);
                firstIcon = view.findViewById(R.id.iv_first_menu_icon);
                secondIcon = view.findViewById(R.id.iv_second_menu_icon);
                firstDescription = view.findViewById(R.id.tv_first_menu_description);
                secondDescription = view.findViewById(R.id.tv_second_menu_description);
                firstUnreadBadge = view.findViewById(R.id.tv_firstUnreadMessage);
                secondUnreadBadge = view.findViewById(R.id.tv_secondUnreadMessage);
            }
        }

        public ArrayList<HashMap<String, MenuItemModel>> menuMaps;

        public BottomMenuAdapter(ArrayList<HashMap<String, MenuItemModel>> menuMaps) {
            this.menuMaps = menuMaps;
        }

        @Override
        public BottomRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_main_menu_bottom, parent, false);
            return new BottomRowViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final BottomMenuAdapter.BottomRowViewHolder holder, int position) {
            HashMap<String, MenuItemModel> menuMap = menuMaps.get(position);
            if (menuMap != null) {
                final MenuItemModel firstItem = menuMap.get("FIRST");
                final MenuItemModel secondItem = menuMap.get("SECOND");

                holder.firstIcon.setImageResource(firstItem.getImgSrc());
                holder.firstDescription.setText(firstItem.getDescription());

                if (secondItem != null) {
                    holder.secondIcon.setImageResource(secondItem.getImgSrc());
                    holder.secondDescription.setText(secondItem.getDescription());
                } else {
                    // A recycled holder may still show an earlier row's second item, so icon and
                    // text are cleared when this row has none.
                    holder.secondIcon.setImageResource(0);
                    holder.secondDescription.setText("");
                }

                // Only the notifications and campaigns entries get a badge, shown when their
                // unread count is non-zero.
                if (firstItem.getKey().equals(EnumMenuItems.Notifications)) {
                    if (getFirstNotificationCounter(MenuActivity.this).getUnreadNotificationCount() != 0) {
                        holder.firstUnreadBadge.setVisibility(View.VISIBLE);
                        holder.firstUnreadBadge.setText(String.valueOf(getSecondNotificationCounter(MenuActivity.this).getUnreadNotificationCount()));
                    } else
                        holder.firstUnreadBadge.setVisibility(View.GONE);

                } else if (firstItem.getKey().equals(EnumMenuItems.Campaigns)) {
                    if (getFirstCampaignCounter(MenuActivity.this).getUnreadCampaignCount() != 0) {
                        holder.firstUnreadBadge.setVisibility(View.VISIBLE);
                        holder.firstUnreadBadge.setText(String.valueOf(getSecondCampaignHelper(MenuActivity.this).getUnreadCampaignCount()));
                    } else
                        holder.firstUnreadBadge.setVisibility(View.GONE);
                }

                if (secondItem != null && secondItem.getKey().equals(EnumMenuItems.Notifications)) {
                    if (getSecondNotificationHelper(MenuActivity.this).getUnreadNotificationCount() != 0) {
                        holder.secondUnreadBadge.setVisibility(View.VISIBLE);
                        holder.secondUnreadBadge.setText(String.valueOf(getNotificationCounter(MenuActivity.this).getUnreadNotificationCount()));
                    } else
                        holder.secondUnreadBadge.setVisibility(View.GONE);
                } else if (secondItem != null && secondItem.getKey().equals(EnumMenuItems.Campaigns)) {
                    if (getCampaignCounter(MenuActivity.this).getUnreadCampaignCount() != 0) {
                        holder.secondUnreadBadge.setVisibility(View.VISIBLE);
                        holder.secondUnreadBadge.setText(String.valueOf(getSecondCampaignCounter(MenuActivity.this).getUnreadCampaignCount()));
                    } else
                        holder.secondUnreadBadge.setVisibility(View.GONE);
                }

                // The map is looked up again at click time by adapter position, and the key's
                // sub-menu decides whether a sub-menu opens or the item launches.
                holder.firstColumn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MenuItemModel model = menuMaps.get(holder.getAdapterPosition()).get("FIRST");
                        EnumMenuItems key = model.getKey();
                        launchMenuItem(MenuActivity.this, getSubMenu(MenuActivity.this, key.toString()), key, false);
                    }
                });

                // The right-column listener is attached only when a second item exists; inside it
                // the "SECOND" entry is checked again because the holder may be bound to another
                // row by the time of the click.
                if (secondItem != null) {
                    holder.secondColumn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MenuItemModel model = menuMaps.get(holder.getAdapterPosition()).get("SECOND");
                            if (model != null) {
                                EnumMenuItems key = model.getKey();
                                launchMenuItem(MenuActivity.this, getSubMenu(MenuActivity.this, key.toString()), key, false);
                            }
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            return menuMaps.size();
        }


    }

    /**
     * Binds only icon and description for the favourites strip; taps are handled by
     * favoriteTouchListener on the recycler, not by this adapter.
     */
    public class HorizontalMenuAdapter extends RecyclerView.Adapter<HorizontalMenuAdapter.HorizontalItemViewHolder> {
        public List<MenuItemModel> items;

        public HorizontalMenuAdapter(List<MenuItemModel> items) {
            this.items = items;
        }

        public class HorizontalItemViewHolder extends RecyclerView.ViewHolder {
            public TextView description;
            public ImageView icon;

            public HorizontalItemViewHolder(View view) {
                super(view);
                icon = view.findViewById(R.id.menu_icon);
                description = view.findViewById(R.id.text_menu_description);
            }
        }

        @Override
        public HorizontalItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_horizontal_menu, parent, false);
            return new HorizontalItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(HorizontalItemViewHolder holder, int position) {
            MenuItemModel item = items.get(position);
            if (item != null) {
                holder.description.setText(item.getDescription());
                holder.icon.setImageResource(item.getImgSrc());
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Ascending by order; equal orders return 0, and since Collections.sort is stable, ties keep
     * their input order.
     */
    public class OrderComparator implements Comparator<MenuListModel> {

        @Override
        public int compare(MenuListModel lhs, MenuListModel rhs) {
            return lhs.getOrder() > rhs.getOrder() ? 1 : lhs.getOrder() == rhs.getOrder() ? 0 : -1;
        }
    }

    /**
     * Ascending by favorite order, with ties broken by order. Example: (1,5) vs (1,2) tie on
     * favorite order and compare 5 > 2, returning 1, so the second sorts first.
     */
    public class FavoriteOrderComparator implements Comparator<MenuListModel> {

        @Override
        public int compare(MenuListModel lhs, MenuListModel rhs) {
            int result = lhs.getFavoriteOrder() > rhs.getFavoriteOrder() ? 1 : lhs.getFavoriteOrder() == rhs.getFavoriteOrder() ? 0 : -1;
            if (result == 0)
                result = lhs.getOrder() > rhs.getOrder() ? 1 : lhs.getOrder() == rhs.getOrder() ? 0 : -1;

            return result;
        }
    }

    /**
     * This accessor and the other NavigationHelper getters below each return the activity's
     * sessionManager, which the inner adapters use for badge counts.
     */
    public static NavigationHelper getNotificationCounter(MenuActivity context) {
        return context.sessionManager;
    }

    public static NavigationHelper getFirstNotificationCounter(MenuActivity context) {
        return context.sessionManager;
    }

    public static NavigationHelper getSecondNotificationCounter(MenuActivity context) {
        return context.sessionManager;
    }

    public static NavigationHelper getFirstCampaignCounter(MenuActivity context) {
        return context.sessionManager;
    }

    public static NavigationHelper getCampaignCounter(MenuActivity context) {
        return context.sessionManager;
    }

    public static NavigationHelper getSecondCampaignHelper(MenuActivity context) {
        return context.sessionManager;
    }

    public static NavigationHelper getSecondCampaignCounter(MenuActivity context) {
        return context.sessionManager;
    }

    public static NavigationHelper getCouponCounter(MenuActivity context) {
        return context.sessionManager;
    }

    public static NavigationHelper getSecondCouponCounter(MenuActivity context) {
        return context.sessionManager;
    }

    /**
     * Returns the user read by bindViews; the sub-menu adapter shows its email.
     */
    public static CustomUserModel getUser(MenuActivity context) {
        return context.user;
    }

    /**
     * Returns the live list, which populateMenus clears and refills on each rebuild.
     */
    public static List<MenuListModel> getFavoriteMenus(MenuActivity context) {
        return context.favoriteMenus;
    }

    public static List<MenuListModel> getSubMenu(MenuActivity context, String key) {
        return context.findSubMenu(key);
    }

    /**
     * Every adapter click goes through here into openSubMenu, so a non-empty list opens a sub-menu
     * and anything else launches the key.
     */
    public static void launchMenuItem(MenuActivity context, List<MenuListModel> menuListModels, EnumMenuItems key, boolean sortCategories) {
        context.openSubMenu(menuListModels, key, sortCategories);
    }

    public static NavigationHelper getSecondNotificationHelper(MenuActivity context) {
        return context.sessionManager;
    }

}
