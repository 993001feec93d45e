/*
 * Sends the caller's parameters to the cities URL and stores the returned city list in the
 * AppSession singleton. Whatever happens, finished reports one success flag to every non-null
 * screen passed in. This lets the same request serve the profile, daily tour and passenger-details
 * screens. Network failures are stored through VolleyErrorMapper; server-side failures store the
 * response's error message.
 */
package app.core.network.requests;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.activity.dailytour.DailyTourMainActivity;
import com.cyneto.activity.myprofile.MyProfileActivity;
import com.cyneto.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.cyneto.service.models.getCitiesByCountry.GetCitiesResponse;
import com.lorlerex.BuildConfig;

import app.core.managers.AppSession;

/** Loads a country's cities into the session for the screen that asked. */
public class CitiesRequest {

    private final Context context;
    private final String params;
    private final MyProfileActivity myProfileActivity;
    private final DailyTourMainActivity dailyTourMainActivity;
    private final DetailAndPassengersInfoActivity detailAndPassengersInfoActivity;

    /**
     * Any of the three screens may be null; each non-null one is notified once per completed
     * request.
     */
    public CitiesRequest(Context context, String params, DailyTourMainActivity dailyTourMainActivity, MyProfileActivity myProfileActivity,
                         DetailAndPassengersInfoActivity detailAndPassengersInfoActivity) {
        this.context = context;
        this.params = params;
        this.myProfileActivity = myProfileActivity;
        this.dailyTourMainActivity = dailyTourMainActivity;
        this.detailAndPassengersInfoActivity = detailAndPassengersInfoActivity;
    }

    public void execute() {
        // params is handed to send exactly as the caller built it; this class neither checks nor
        // changes it.
        new BusPriceDetailRequest(context).send(BuildConfig.CITIES_URL, params, "GET_CITIES", GetCitiesResponse.Response.class,
                new Response.Listener<GetCitiesResponse.Response>() {
                    @Override
                    public void onResponse(GetCitiesResponse.Response response) {
                        if (response != null) {
                            AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                        }
                        // Unlike the campaign and coupon requests, success here depends only on a
                        // non-null result. An error field sent alongside a result is neither
                        // stored nor reported.
                        if (response != null && response.getResult() != null) {
                            AppSession.getInstance().setCities(response.getResult().getCities());
                            finished(true);
                        } else {
                            // With a null response the session's error message is set to null, so
                            // the screens cannot pick up an older error.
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
     * Screens are notified in a fixed order: profile, then daily tour, then passenger details.
     */
    private void finished(boolean success) {
        if (myProfileActivity != null) {
            myProfileActivity.refreshData(success);
        }
        if (dailyTourMainActivity != null) {
            dailyTourMainActivity.onCitiesLoaded(success);
        }
        if (detailAndPassengersInfoActivity != null) {
            detailAndPassengersInfoActivity.onCitiesResult(success);
        }
    }
}
