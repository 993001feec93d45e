/*
 * Loads one hotel's details, using the search parameters already held in HotelSearchSession plus
 * the currency. A returned result is written into both sessions, namely the full detail, the
 * boards and the hotel's guid. Whichever of the hotel screen or the reservation-success screen was
 * given is then told the outcome.
 */
package app.core.network.requests;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.activity.hotel.HotelMainActivity;
import com.cyneto.activity.flight.FlightReservationSuccessActivity;
import com.cyneto.models.error.ErrorMessage;
import com.cyneto.service.models.getHotelDetail.GetHotelDetailResponse;
import com.lorlerex.BuildConfig;

import app.core.managers.AppSession;
import app.core.managers.HotelSearchSession;

/**
 * The details of the one hotel chosen in the session (from the map, a recommendation or a country
 * list) with its rooms and boards for the dates and rooms asked, for the hotel's detail screen.
 */
public class HotelDetailRequest {

    private final Context context;
    private final HotelMainActivity mainActivity;
    private final FlightReservationSuccessActivity reservationSuccessActivity;

    public HotelDetailRequest(Context context, HotelMainActivity mainActivity, FlightReservationSuccessActivity reservationSuccessActivity) {
        this.context = context;
        this.mainActivity = mainActivity;
        this.reservationSuccessActivity = reservationSuccessActivity;
    }

    public void execute(String currency) {
        // The caller's search state must already be in HotelSearchSession; for example, currency
        // "EUR" appends "&currency=EUR" to those parameters.
        String params = HotelSearchSession.getInstance().buildSearchParams() + "&currency=" + currency;
        new BusPriceDetailRequest(context).send(BuildConfig.HOTEL_DETAIL_SEARCH_URL, params, "PRODUCT_DETAIL", GetHotelDetailResponse.Response.class,
                new Response.Listener<GetHotelDetailResponse.Response>() {
                    @Override
                    public void onResponse(GetHotelDetailResponse.Response response) {
                        if (response != null) {
                            AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                        }
                        // Success depends only on a result being present, even if an error field
                        // also came back.
                        boolean found = response != null && response.getResult() != null;
                        if (found) {
                            AppSession.getInstance().setHotelDetailResponse(response.getResult());
                            HotelSearchSession.getInstance().setBoards(response.getResult().getBoards());
                            // Writes onto the existing hotel info in HotelSearchSession, so that
                            // object must already be non-null.
                            HotelSearchSession.getInstance().getHotelInfo().setGuid(response.getResult().getGuid());
                        } else {
                            // Falls back to an empty ErrorMessage, so this path never leaves a
                            // null error in the session.
                            AppSession.getInstance().setErrorMessage(response != null && response.getError() != null ? response.getError()
                                    : new ErrorMessage());
                        }
                        finished(found);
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
     * Both screens are told when both are set; the reservation-success screen uses the outcome to
     * open the hotel search.
     */
    private void finished(boolean success) {
        if (mainActivity != null) {
            mainActivity.onHotelDetailResult(success);
        }
        if (reservationSuccessActivity != null) {
            reservationSuccessActivity.openHotelSearch(success);
        }
    }
}
