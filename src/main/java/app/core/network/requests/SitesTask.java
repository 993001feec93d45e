/*
 * Posts an empty body to the sites URL under the tag "GET_SITES". On success it stores the site
 * list and the current site in AppSession; otherwise it stores the error. Every outcome goes
 * through finished, which passes only a success flag to the login screen, so that screen reads the
 * sites or the error from the session.
 */
package app.core.network.requests;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.activity.loginregister.LoginRegisterActivity;
import com.cyneto.service.models.getSites.GetSitesResponse;
import com.lorlerex.BuildConfig;

import app.core.managers.AppSession;

/** Loads the sites the user can belong to, and the one the server suggests. */
public class SitesTask {

    private final Context context;
    /**
     * May be null. In that case the results are still stored, but no screen is told.
     */
    private final LoginRegisterActivity loginRegisterActivity;

    public SitesTask(Context context, LoginRegisterActivity loginRegisterActivity) {
        this.context = context;
        this.loginRegisterActivity = loginRegisterActivity;
    }

    public void execute() {
        new BusPriceDetailRequest(context).send(BuildConfig.SITES_URL, "", "GET_SITES", GetSitesResponse.Response.class,
                new Response.Listener<GetSitesResponse.Response>() {
                    @Override
                    public void onResponse(GetSitesResponse.Response response) {
                        if (response != null) {
                            AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                        }
                        // Only a result is required here. The error field is not checked when a
                        // result is present.
                        if (response != null && response.getResult() != null) {
                            AppSession.getInstance().setSites(response.getResult().getAllSites());
                            // The site the server reports as current becomes the session's default
                            // site.
                            AppSession.getInstance().setDefaultSite(response.getResult().getCurrentSite());
                            finished(true);
                        } else {
                            AppSession.getInstance().setErrorMessage(response != null ? response.getError() : null);
                            finished(false);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyErrorMapper.storeError(error, context);
                        finished(false);
                    }
                });
    }

    /**
     * The single place where the activity is notified, so each of the three outcomes reports
     * exactly once.
     */
    private void finished(boolean success) {
        if (loginRegisterActivity != null) {
            loginRegisterActivity.onSiteChooserClosed(success);
        }
    }
}
