package app.core.network.requests;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.activity.menu.MenuActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.service.models.announcements.AnnouncementsResponse;
import com.lorlerex.BuildConfig;

import app.core.managers.AppSession;

/** Loads the campaigns (the main menu's own, or all of them) into the session. */
public class CampaignLoader {

    private final Context context;
    private final MenuActivity menuActivity;

    public CampaignLoader(Context context, BaseActivity announcementsActivity, MenuActivity menuActivity) {
        this.context = context;
        this.menuActivity = menuActivity;
    }

    public void load(boolean fromMainMenu) {
        new BusPriceDetailRequest(context).send(fromMainMenu ? BuildConfig.ANNOUNCEMENTS_MAIN_URL : BuildConfig.ANNOUNCEMENTS_URL,
                "", "GET_ANNOUNCEMENTS", AnnouncementsResponse.Response.class,
                new Response.Listener<AnnouncementsResponse.Response>() {
                    @Override
                    public void onResponse(AnnouncementsResponse.Response response) {
                        if (response != null) {
                            AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                            AppSession.getInstance().setErrorMessage(response.getError());
                            if (response.getResult() != null) {
                                AppSession.getInstance().setAnnouncements(response.getResult().getAnnouncemets());
                            }
                        }
                        finished();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        finished();
                    }
                });
    }

    private void finished() {
        if (menuActivity != null) {
            menuActivity.onCampaignsFetched();
        }
    }
}
