/*
 * Fetches the campaign list from one of two configured URLs and hands the outcome to whichever of
 * the two screens was supplied. When a response arrives, its secure check, error and campaign list
 * are stored in the AppSession singleton. The unviewed-campaign badge is then recounted from an id
 * list kept in default shared preferences, before finished notifies the screens. Network failures
 * skip all of that and go through VolleyErrorMapper instead.
 */
package app.core.network.requests;

import android.content.Context;
import android.preference.PreferenceManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.activity.announcements.AnnouncementsActivity;
import com.cyneto.activity.menu.MenuActivity;
import com.cyneto.service.models.announcements.AnnouncementModel;
import com.cyneto.service.models.announcements.AnnouncementsResponse;
import com.google.gson.Gson;
import com.lorlerex.BuildConfig;

import java.util.List;

import app.core.managers.AppSession;
import app.core.managers.NavigationHelper;
import app.core.storage.keys.StorageKeys;

/** Loads the campaigns (the main menu's own, or all of them) into the session. */
public class CampaignLoader {

    private final Context context;
    private final AnnouncementsActivity announcementsActivity;
    /**
     * Either screen may be null; finished skips a null one, so one loader can serve the campaign
     * screen, the menu, or both.
     */
    private final MenuActivity menuActivity;

    public CampaignLoader(Context context, AnnouncementsActivity announcementsActivity, MenuActivity menuActivity) {
        this.context = context;
        this.announcementsActivity = announcementsActivity;
        this.menuActivity = menuActivity;
    }

    /**
     * fromMainMenu picks ANNOUNCEMENTS_MAIN_URL when true and ANNOUNCEMENTS_URL otherwise, with
     * empty params. Results arrive later in one of the two listeners below, never as a return
     * value.
     */
    public void load(boolean fromMainMenu) {
        new BusPriceDetailRequest(context).send(fromMainMenu ? BuildConfig.ANNOUNCEMENTS_MAIN_URL : BuildConfig.ANNOUNCEMENTS_URL,
                "", "GET_ANNOUNCEMENTS", AnnouncementsResponse.Response.class,
                new Response.Listener<AnnouncementsResponse.Response>() {
                    @Override
                    public void onResponse(AnnouncementsResponse.Response response) {
                        List<AnnouncementModel> campaigns = null;
                        if (response != null) {
                            // The secure check and error are stored for any non-null response,
                            // even one without a result, so an older error message is replaced,
                            // possibly by null.
                            AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                            AppSession.getInstance().setErrorMessage(response.getError());
                            if (response.getResult() != null) {
                                campaigns = response.getResult().getAnnouncemets();
                                AppSession.getInstance().setAnnouncements(campaigns);
                                // The badge is recounted only when a result is present; otherwise
                                // the previous count stays.
                                countUnviewed(campaigns);
                            }
                        }
                        // Success needs a response with no error and a result. A response carrying
                        // both an error and a result reports false, yet still passes the list,
                        // which has already been saved to the session above.
                        finished(response != null && response.getError() == null && response.getResult() != null, campaigns);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The screens get no list, and the session's campaigns and the badge are
                        // left as they were.
                        VolleyErrorMapper.storeError(error, context);
                        finished(false, null);
                    }
                });
    }

    /** The campaigns badge: the running campaigns the user hasn't opened yet ("SCIL", kept by the campaign screen). */
    private void countUnviewed(List<AnnouncementModel> campaigns) {
        if (campaigns == null) {
            return;
        }
        // The viewed ids are parsed as a JSON list of integers. A null result makes every eligible
        // campaign count as unviewed.
        List<Integer> viewed = new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(context).getString("SCIL", ""),
                StorageKeys.VIEWED_CAMPAIGN_IDS);
        int unviewed = 0;
        for (AnnouncementModel campaign : campaigns) {
            // A campaign counts when it is not expired, its id is positive and that id is not in
            // the viewed list. Example: ids 5 (viewed), 7 (not viewed) and 0 give a count of 1,
            // since 0 fails the positive-id test.
            if (!campaign.isExpired() && campaign.getAbCampaignId() > 0 && (viewed == null || !viewed.contains(campaign.getAbCampaignId()))) {
                unviewed++;
            }
        }
        // The count is written even when it is zero, which clears an earlier badge.
        NavigationHelper.getInstance().setUnreadCampaignCount(unviewed);
    }

    private void finished(boolean success, List<AnnouncementModel> campaigns) {
        if (announcementsActivity != null) {
            announcementsActivity.onAnnouncementsLoaded(success, campaigns);
        }
        if (menuActivity != null) {
            menuActivity.onCampaignsFetched();
        }
    }
}
