/*
 * Posts the current language and currency once, under the tag "SETTINGS_SYNC", and reports nothing
 * back to the caller. From the reply it keeps only the secure check.
 */
package app.core.network.requests;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.models.error.ErrorModel;
import com.cyneto.util.general.LocaleHelper;
import com.lorlerex.BuildConfig;

import app.core.managers.AppSession;
import app.core.managers.LocaleHelper2;

/** Tells the server the user's language and currency, which its messages to the user follow. */
public class SettingsSyncTask {

    private final Context context;

    public SettingsSyncTask(Context context) {
        this.context = context;
    }

    public void execute() {
        // Both values are read when execute runs, so each call sends the settings current at that
        // moment.
        String params = "language=" + LocaleHelper.getLanguage(context) + "&currency=" + LocaleHelper2.getCurrency(context);
        new BusPriceDetailRequest(context).send(BuildConfig.UPDATE_USERLOCATION_URL, params, "SETTINGS_SYNC", ErrorModel.class,
                new Response.Listener<ErrorModel>() {
                    @Override
                    public void onResponse(ErrorModel response) {
                        if (response != null) {
                            AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                        }
                    }
                }, new Response.ErrorListener() {
                    // A failed sync stores nothing and shows nothing.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
    }
}
