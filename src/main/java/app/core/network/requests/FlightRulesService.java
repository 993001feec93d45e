/*
 * Asks the server for fare rules with the caller's parameters. When a non-empty list comes back,
 * it is stored in the AppSession. The warnings screen is then told whether rules were loaded.
 */
package app.core.network.requests;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.activity.passengersinfo.DialogFlightProviderWarnings;
import com.cyneto.service.models.flightPriceDetail.FlightRulesResponseModel;
import com.lorlerex.BuildConfig;

import app.core.managers.AppSession;

/** Loads the fare rules of the priced flights into the session for the warnings screen. */
public class FlightRulesService {

    private final Context context;
    private final DialogFlightProviderWarnings warningsActivity;

    public FlightRulesService(Context context, DialogFlightProviderWarnings warningsActivity) {
        this.context = context;
        this.warningsActivity = warningsActivity;
    }

    public void requestFlightRules(String params) {
        new BusPriceDetailRequest(context).send(BuildConfig.FLIGHT_RULES_URL, params, "FLIGHT_RULES", FlightRulesResponseModel.Response.class,
                new Response.Listener<FlightRulesResponseModel.Response>() {
                    @Override
                    public void onResponse(FlightRulesResponseModel.Response response) {
                        if (response != null) {
                            AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                            // The session's error message is overwritten with the answer's error
                            // even when rules were returned, so it may become null.
                            AppSession.getInstance().setErrorMessage(response.getError());
                        }
                        // An empty rule list is treated the same as a missing one.
                        boolean loaded = response != null && response.getResult() != null && !response.getResult().isEmpty();
                        if (loaded) {
                            AppSession.getInstance().setFlightRules(response.getResult());
                        }
                        // Requires a non-null screen; both the answer path and the error path call
                        // it.
                        warningsActivity.onRulesLoaded(loaded);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network failure no error is stored and no secure check is saved;
                        // the screen only gets false.
                        warningsActivity.onRulesLoaded(false);
                    }
                });
    }
}
