/*
 * Reloads four sets of server data into the shared session: the menu list, the about content, the
 * announcements and the nearby airports. All four requests go out from one execute call through
 * one BusPriceDetailRequest, each with its own listener. The listeners write to the AppSession and
 * ScreenManager singletons and, when a menu screen was given, call back into it. Failures of any
 * request are dropped silently by the shared IGNORED listener.
 */
package app.core.network.requests;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.activity.menu.MenuActivity;
import com.cyneto.service.models.about.GetAboutResponse;
import com.cyneto.service.models.announcements.AnnouncementsResponse;
import com.cyneto.service.models.getAirportList.GetAirportListResponse;
import com.cyneto.service.models.getMenuList.MenuListResponse;
import com.lorlerex.BuildConfig;

import app.core.managers.AppSession;
import app.core.managers.ScreenManager;

/**
 * Reloads what the app keeps from the server in the user's language, after the language changed:
 * the menu, the about texts (with the help topics and the privacy rules), the menu's campaigns and
 * the airports. The menu, when given, is told as each part arrives.
 */
public class DataRefreshTask {

    private final Context context;
    /**
     * May be null; the session is still updated, but no screen hears about the about texts or the
     * campaigns.
     */
    private final MenuActivity menuActivity;

    public DataRefreshTask(Context context, MenuActivity menuActivity) {
        this.context = context.getApplicationContext();
        this.menuActivity = menuActivity;
    }

    public void execute() {
        // One sender issues all four requests without waiting between them, so their answers can
        // arrive in any order and each listener must stand on its own.
        final BusPriceDetailRequest service = new BusPriceDetailRequest(context);
        service.send(BuildConfig.MENULIST_URL, "", "DATA_REFRESH", MenuListResponse.Response.class,
                new Response.Listener<MenuListResponse.Response>() {
                    @Override
                    public void onResponse(MenuListResponse.Response response) {
                        // A null answer or one without a result leaves whatever the session
                        // already held for that part untouched.
                        if (response != null && response.getResult() != null) {
                            // Of the four answers, only the menu list's secure check is saved to
                            // the session.
                            AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                            ScreenManager.getInstance().setMenuList(context, response.getResult().getMenuList());
                            // The menu list does not call back to the menu screen; it only raises
                            // this flag in ScreenManager.
                            ScreenManager.getInstance().setRefreshNeeded(true);
                        }
                    }
                }, IGNORED);
        service.send(BuildConfig.ABOUT_URL, "", "DATA_REFRESH", GetAboutResponse.Response.class,
                new Response.Listener<GetAboutResponse.Response>() {
                    @Override
                    public void onResponse(GetAboutResponse.Response response) {
                        if (response != null && response.getResult() != null) {
                            AppSession.getInstance().setAboutResponse(response.getResult());
                            if (menuActivity != null) {
                                // The callback runs only after the new about result is in the
                                // session, so the screen can read it from there.
                                menuActivity.onAboutFetched();
                            }
                        }
                    }
                }, IGNORED);
        service.send(BuildConfig.ANNOUNCEMENTS_MAIN_URL, "", "DATA_REFRESH", AnnouncementsResponse.Response.class,
                new Response.Listener<AnnouncementsResponse.Response>() {
                    @Override
                    public void onResponse(AnnouncementsResponse.Response response) {
                        if (response != null && response.getResult() != null) {
                            AppSession.getInstance().setAnnouncements(response.getResult().getAnnouncemets());
                            if (menuActivity != null) {
                                menuActivity.onCampaignsFetched();
                            }
                        }
                    }
                }, IGNORED);
        service.send(BuildConfig.AIRPORT_LIST_URL, "", "DATA_REFRESH", GetAirportListResponse.Response.class,
                new Response.Listener<GetAirportListResponse.Response>() {
                    @Override
                    public void onResponse(GetAirportListResponse.Response response) {
                        if (response != null && response.getResult() != null) {
                            // The airports reach the session only; no screen is called back for
                            // them.
                            AppSession.getInstance().setNearbyAirports(response.getResult().getAirports());
                        }
                    }
                }, IGNORED);
    }

    /** A part that fails to load stays empty; the screens that need it load it again. */
    private static final Response.ErrorListener IGNORED = new Response.ErrorListener() {
        // Because the body is empty, a failed part produces no stored error message and no
        // callback.
        @Override
        public void onErrorResponse(VolleyError error) {
        }
    };
}
