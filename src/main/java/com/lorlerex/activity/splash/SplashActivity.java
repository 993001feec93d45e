/*
 * Runs the start-up as a fixed chain of server calls, each started only from the previous one's
 * success: app registration, site parameters, the sites list when is_need_site_selection is on,
 * the menu, then the airports, and finally the main menu screen. Every call goes through load,
 * which turns a null reply, a reply carrying an error, or a network failure into a blocking
 * dialog. Otherwise load saves the reply's secure check and hands the reply on through a Step.
 * Results go into the shared AppSession, ScreenManager and NavigationHelper singletons.
 */
package com.lorlerex.activity.splash;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.R;
import com.cyneto.activity.menu.MenuActivity;
import com.cyneto.models.error.ErrorModel;
import com.cyneto.models.gcm.CustomNotificationModel;
import com.cyneto.models.user.CustomUserModel;
import com.cyneto.service.models.appRegister.GetAppRegister;
import com.cyneto.service.models.appRegister.SecureCheck;
import com.cyneto.service.models.getAirportList.GetAirportListResponse;
import com.cyneto.service.models.getMenuList.MenuListResponse;
import com.cyneto.service.models.getSiteSpecificParams.SiteSpecificParamsResult;
import com.cyneto.service.models.getSites.GetSitesResponse;
import com.cyneto.util.general.LocaleHelper;
import com.cyneto.util.security.CustomSecurePreferences;
import com.lorlerex.BuildConfig;
import com.lorlerex.controller.Controller;

import app.core.managers.AppSession;
import app.core.managers.NavigationHelper;
import app.core.managers.ScreenManager;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.VolleyErrorMapper;
import app.core.storage.keys.StorageKeys;

/**
 * The start: restores the user's session, registers the app with the server, loads the site's
 * parameters, the sites, the menu and the airports, then opens the main menu with what the
 * launcher asked for. The subclass sets the layout before this runs.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * The continuation for one link of the chain; load calls it only with a non-null reply that
     * has no error, so onLoaded needs neither check.
     */
    private interface Step<T> {
        void onLoaded(T result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so Controller's site URL, which ImageUtils builds links from, has a value
        // before anything else runs.
        Controller.getInstance().setSiteUrl(getString(R.string.defualt_site_url));
        // Writes back whatever getLanguage returns, which on a first start is the device default,
        // so the preference and NavigationHelper's locale both hold a value from here on.
        LocaleHelper.setLocale(getApplicationContext(), LocaleHelper.getLanguage(getApplicationContext()));
        CustomSecurePreferences preferences = new CustomSecurePreferences(getApplicationContext());
        if (preferences.getStoredUserData(StorageKeys.USER_MODEL_TYPE, "USERMODEL") == null) {
            // The first start: a guest user, whom the screens read from the first screen on.
            preferences.storeUserData(new CustomUserModel(), "USERMODEL");
        }
        NavigationHelper.getInstance().reloadDefaultParams(this);
        registerApp();
    }

    private void registerApp() {
        load(BuildConfig.APPREGISTER_URL, GetAppRegister.Response.class, new Step<GetAppRegister.Response>() {
            @Override
            public void onLoaded(GetAppRegister.Response response) {
                // A reply without a result still moves on to loadSiteParams; only storing the hash
                // and check mode is skipped.
                if (response.getResult() != null) {
                    SecureCheck secureCheck = new SecureCheck();
                    secureCheck.setApplicationHash(response.getResult().getApplicationHash());
                    secureCheck.setCheckMode(response.getResult().getCheckMode());
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(), secureCheck);
                }
                loadSiteParams();
            }
        });
    }

    private void loadSiteParams() {
        load(BuildConfig.SITE_SPECIFICPARAMS_URL, SiteSpecificParamsResult.Response.class, new Step<SiteSpecificParamsResult.Response>() {
            @Override
            public void onLoaded(SiteSpecificParamsResult.Response response) {
                // Stored even when the result is null; the other steps skip storing a null result.
                AppSession.getInstance().setSiteSpecificParams(response.getResult());
                // A boolean resource picks the path: when true the sites list is fetched before
                // the menu, when false the chain goes straight to loadMenu.
                if (getResources().getBoolean(R.bool.is_need_site_selection)) {
                    loadSites();
                } else {
                    loadMenu();
                }
            }
        });
    }

    private void loadSites() {
        load(BuildConfig.SITES_URL, GetSitesResponse.Response.class, new Step<GetSitesResponse.Response>() {
            @Override
            public void onLoaded(GetSitesResponse.Response response) {
                if (response.getResult() != null) {
                    AppSession.getInstance().setSites(response.getResult().getAllSites());
                    AppSession.getInstance().setDefaultSite(response.getResult().getCurrentSite());
                    // A site already chosen is kept; the server's current site fills
                    // NavigationHelper only when none is set, while AppSession's default site is
                    // replaced on every reply with a result.
                    if (NavigationHelper.getInstance().getCurrentSite() == null) {
                        NavigationHelper.getInstance().setCurrentSite(response.getResult().getCurrentSite());
                    }
                }
                loadMenu();
            }
        });
    }

    private void loadMenu() {
        load(BuildConfig.MENULIST_URL, MenuListResponse.Response.class, new Step<MenuListResponse.Response>() {
            @Override
            public void onLoaded(MenuListResponse.Response response) {
                // A missing result leaves the menu list as it was, but the chain still goes on to
                // the airports.
                if (response.getResult() != null) {
                    ScreenManager.getInstance().setMenuList(getApplicationContext(), response.getResult().getMenuList());
                }
                loadAirports();
            }
        });
    }

    private void loadAirports() {
        load(BuildConfig.AIRPORT_LIST_URL, GetAirportListResponse.Response.class, new Step<GetAirportListResponse.Response>() {
            @Override
            public void onLoaded(GetAirportListResponse.Response response) {
                if (response.getResult() != null) {
                    // With a null result the earlier nearby airports stay, and the menu still
                    // opens.
                    AppSession.getInstance().setNearbyAirports(response.getResult().getAirports());
                }
                openMenu();
            }
        });
    }

    /** Hands the launcher's extras on under the names the menu reads. */
    private void openMenu() {
        Intent source = getIntent();
        Intent intent = new Intent(this, MenuActivity.class);
        Bundle extras = source.getExtras();
        if (extras != null) {
            // A missing screenName becomes an empty string, so this extra is always sent whenever
            // the launch had any extras.
            intent.putExtra("shortCutMenuScreenName", extras.getString("screenName", ""));
            // Only a true isOpenedFromWidget forwards the flag; the widget index defaults to 0
            // when absent and goes to NavigationHelper, not into the intent.
            if (extras.getBoolean("isOpenedFromWidget", false)) {
                intent.putExtra("openedFromWidget", true);
                NavigationHelper.getInstance().setWidgetItemIndex(extras.getInt("widgetIndex", 0));
            }
            // Either key marks a notification launch; the other fields are copied as they are and
            // may be null.
            if (extras.getString("sender") != null || extras.getString("abCampaignId") != null) {
                CustomNotificationModel notification = new CustomNotificationModel();
                notification.setSender(extras.getString("sender"));
                notification.setTicketId(extras.getString("ticketId"));
                notification.setAbCampaignId(extras.getString("abCampaignId"));
                notification.setNotifyId(extras.getString("notifyId"));
                notification.setGetaNotification(true);
                NavigationHelper.getInstance().setNotificationModel(notification);
            }
        }
        Uri deepLink = source.getData();
        if (deepLink != null) {
            // Only the host is passed on, so a link whose host is hotels hands the menu "hotels"
            // and drops any path or query.
            intent.putExtra("deepLinkMenu", deepLink.getHost());
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from the menu doesn't come
        // back here.
        finish();
    }

    /**
     * Sends one request and routes its outcome: the Step runs only on a usable reply, and every
     * failure path ends in showError, which leaves the chain stopped until the user retries or
     * closes.
     */
    private <T extends ErrorModel> void load(String endpoint, Class<T> type, final Step<T> next) {
        new BusPriceDetailRequest(getApplicationContext()).send(endpoint, "", "SPLASH", type, new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                if (response == null) {
                    showError(getString(R.string.error_unexpected_error_has_occurred));
                } else if (response.getError() != null) {
                    // The server's userMessage is shown when present, otherwise the generic
                    // unexpected-error text, so a null message never reaches the dialog.
                    showError(response.getError().getUserMessage() != null
                            ? response.getError().getUserMessage() : getString(R.string.error_unexpected_error_has_occurred));
                } else {
                    // Runs before the step on every successful reply, so each link refreshes the
                    // stored secure check; registerApp's step then saves its own check on top of
                    // this one.
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                    next.onLoaded(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures get a readable message from VolleyErrorMapper and end
                // in the same dialog as server errors.
                showError(VolleyErrorMapper.getErrorMessage(error, getApplicationContext()));
            }
        });
    }

    /** The start can't go on without the server: try again, or close. */
    private void showError(String message) {
        // A reply that arrives once the activity is finishing, for example after Close, is dropped
        // instead of opening a dialog on it.
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name_cyneto)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.action_title_try_again, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry restarts from registration, not from the step that failed, so
                        // every earlier call is made again.
                        registerApp();
                    }
                })
                .setNegativeButton(R.string.action_title_close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }
}
