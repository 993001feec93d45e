/*
 * Loads the full airline list into AppSession and reports to whichever of three screens was passed
 * in. Any of the three may be null, and each non-null one is told, so passing more than one
 * notifies all of them. A parsed body with a result counts as success. Anything else, including a
 * transport error mapped by VolleyErrorMapper, stores an error in the session and reports failure.
 */
package app.core.network.requests;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.activity.airlines.AirlineSearchActivity;
import com.cyneto.activity.flightTracker.FlightTrackerActivity;
import com.cyneto.activity.passengersinfo.AddMilesNoActivity;
import com.cyneto.service.models.getAllAirlines.GetAirlinesResponse;
import com.lorlerex.BuildConfig;

import app.core.managers.AppSession;

/** Loads all airlines into the session for the screen that asked. */
public class AirlineLoader {

    private final Context context;
    private final FlightTrackerActivity flightTrackerActivity;
    private final AirlineSearchActivity airlineSearchActivity;
    private final AddMilesNoActivity addMilesNoActivity;

    public AirlineLoader(Context context, FlightTrackerActivity flightTrackerActivity, AirlineSearchActivity airlineSearchActivity,
                         AddMilesNoActivity addMilesNoActivity) {
        this.context = context;
        this.flightTrackerActivity = flightTrackerActivity;
        this.airlineSearchActivity = airlineSearchActivity;
        this.addMilesNoActivity = addMilesNoActivity;
    }

    public void load() {
        new BusPriceDetailRequest(context).send(BuildConfig.ALLAIRLINES_URL, "", "GET_AIRLINES", GetAirlinesResponse.Response.class,
                new Response.Listener<GetAirlinesResponse.Response>() {
                    @Override
                    public void onResponse(GetAirlinesResponse.Response response) {
                        if (response != null) {
                            AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                        }
                        // Unlike the balance and BKM requests, this does not check for an error
                        // set beside a result, so such an answer still counts as success.
                        if (response != null && response.getResult() != null) {
                            // Stores the result's airline list as it came, which may itself be
                            // null.
                            AppSession.getInstance().setAirlines(response.getResult().getAirlines());
                            finished(true);
                        } else {
                            // With no parsed body the stored error is null.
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
     * Called from both listeners; the same flag goes to every screen given.
     */
    private void finished(boolean success) {
        if (flightTrackerActivity != null) {
            flightTrackerActivity.onAirlinesLoaded(success);
        }
        if (airlineSearchActivity != null) {
            airlineSearchActivity.onAirlinesLoaded(success);
        }
        if (addMilesNoActivity != null) {
            addMilesNoActivity.onAirlinesLoaded(success);
        }
    }
}
