/*
 * Sends the given query string for transfer suggestions and hands the transfer list to the success
 * screen. When a response arrives, its secure-check value goes to the session first. A missing
 * response, a missing result and a Volley error all give the screen null. No error message is
 * stored, so the three cases look the same to the screen.
 */
package app.core.network.requests;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.activity.flight.FlightReservationSuccessActivity;
import com.cyneto.service.models.transferRecommended.SuggestedTransferResponse;
import com.lorlerex.BuildConfig;

import app.core.managers.AppSession;

/**
 * Transfers to suggest from the flight's arrival airport after a booking ("currency=...&params="
 * with the arrival time and airport code); the list, or null on failure, goes back to the success
 * screen.
 */
public class RecommendedTransfersRequest {

    private final Context context;
    private final FlightReservationSuccessActivity activity;

    public RecommendedTransfersRequest(Context context, FlightReservationSuccessActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Both listeners call the activity unguarded, so it must be non-null.
     */
    public void send(String params) {
        new BusPriceDetailRequest(context).send(BuildConfig.TRANSFER_RECOMMENDED_URL, params, "SEARCH_RESULT", SuggestedTransferResponse.Response.class,
                new Response.Listener<SuggestedTransferResponse.Response>() {
                    @Override
                    public void onResponse(SuggestedTransferResponse.Response response) {
                        if (response != null) {
                            AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                        }
                        // A result with a null transfer list also arrives as null, the same as a
                        // failure.
                        activity.showRecommendedTransfers(response != null && response.getResult() != null ? response.getResult().getTransfers() : null);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        activity.showRecommendedTransfers(null);
                    }
                });
    }
}
