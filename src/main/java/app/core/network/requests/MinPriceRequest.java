/*
 * Fetches the per-day lowest flight prices for the given query string and hands the result to
 * whichever of the two screens was supplied. When a response arrives, its secure-check value is
 * saved in the session before finished delivers the result. Any failure is delivered as null,
 * whether no parsed response arrives or Volley reports an error. No error message is stored in
 * either case.
 */
package app.core.network.requests;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.activity.calendar.CalendarActivity;
import com.cyneto.activity.flight.MontlyPricesActivity;
import com.cyneto.service.models.flightMinPrice.FlightMinPriceResponse;
import com.lorlerex.BuildConfig;

import app.core.managers.AppSession;

/** The lowest flight price of each day of a route, for the monthly chart or the calendar that asked. */
public class MinPriceRequest {

    private final Context context;
    /**
     * Either screen may be null, and finished skips a null one. If both are given, both are told.
     */
    private final MontlyPricesActivity monthlyPricesActivity;
    private final CalendarActivity calendarActivity;

    public MinPriceRequest(Context context, MontlyPricesActivity monthlyPricesActivity, CalendarActivity calendarActivity) {
        this.context = context;
        this.monthlyPricesActivity = monthlyPricesActivity;
        this.calendarActivity = calendarActivity;
    }

    public void execute(String params) {
        new BusPriceDetailRequest(context).send(BuildConfig.FLIGHT_MINPRICE_URL, params, "GET_LIST_DATA", FlightMinPriceResponse.Response.class,
                new Response.Listener<FlightMinPriceResponse.Response>() {
                    @Override
                    public void onResponse(FlightMinPriceResponse.Response response) {
                        if (response != null) {
                            AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                        }
                        finished(response != null ? response.getResult() : null);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        finished(null);
                    }
                });
    }

    /**
     * Calls each non-null screen with the same prices object, or with null on failure. Neither
     * callback is told which of the two cases happened.
     */
    private void finished(FlightMinPriceResponse prices) {
        if (monthlyPricesActivity != null) {
            monthlyPricesActivity.onMinPricesLoaded(prices);
        }
        if (calendarActivity != null) {
            calendarActivity.onMinPriceResponse(prices);
        }
    }
}
