/*
 * Sends the given query string for hotel suggestions and passes the hotel list to the success
 * screen. The response's secure-check value is saved whenever a response arrives. The screen gets
 * null when there is no response, no result or a Volley error. No error message is stored in any
 * of these cases, so the screen cannot tell them apart.
 */
package app.core.network.requests;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.activity.flight.FlightReservationSuccessActivity;
import com.cyneto.service.models.hotelRecommended.RecommendedHotelResponse;
import com.lorlerex.BuildConfig;

import app.core.managers.AppSession;

/**
 * Hotels to suggest at the flight's destination after a booking ("currency=...&params=" with the
 * arrival city, check-in, check-out and airport code); the list, or null on failure, goes back to
 * the success screen.
 */
public class RecommendedHotelsRequest {

    private final Context context;
    private final FlightReservationSuccessActivity activity;

    public RecommendedHotelsRequest(Context context, FlightReservationSuccessActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Both listeners call the activity without a null check, so it must be set.
     */
    public void send(String params) {
        new BusPriceDetailRequest(context).send(BuildConfig.HOTEL_RECOMMENDED_URL, params, "SEARCH_RESULT", RecommendedHotelResponse.Response.class,
                new Response.Listener<RecommendedHotelResponse.Response>() {
                    @Override
                    public void onResponse(RecommendedHotelResponse.Response response) {
                        if (response != null) {
                            AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                        }
                        // A result whose getHotels is itself null also reaches the screen as null.
                        activity.showRecommendedHotels(response != null && response.getResult() != null ? response.getResult().getHotels() : null);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        activity.showRecommendedHotels(null);
                    }
                });
    }
}
