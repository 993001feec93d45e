/*
 * Fetches the About content and stores its secure check, result and error text in AppSession. It
 * then calls the menu's onAboutFetched however the request ends, so the menu always goes on and
 * reads the outcome from the session.
 */
package app.core.network.requests;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.activity.menu.MenuActivity;
import com.cyneto.service.models.about.GetAboutResponse;
import com.lorlerex.BuildConfig;

import app.core.managers.AppSession;

/** Loads the About texts into the session, then tells the menu. */
public class AboutLoader {

    private final Context context;
    private final MenuActivity menuActivity;

    public AboutLoader(Context context, MenuActivity menuActivity) {
        this.context = context;
        this.menuActivity = menuActivity;
    }

    public void load() {
        new BusPriceDetailRequest(context).send(BuildConfig.ABOUT_URL, "", "GET_ABOUT", GetAboutResponse.Response.class,
                new Response.Listener<GetAboutResponse.Response>() {
                    @Override
                    public void onResponse(GetAboutResponse.Response response) {
                        // A body that doesn't parse arrives as null and leaves the session's
                        // earlier About values as they were.
                        if (response != null) {
                            AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                            AppSession.getInstance().setAboutResponse(response.getResult());
                            AppSession.getInstance().setErrorMessage(response.getError());
                        }
                        menuActivity.onAboutFetched();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A transport failure stores nothing in the session, but the menu is still
                        // called.
                        menuActivity.onAboutFetched();
                    }
                });
    }
}
