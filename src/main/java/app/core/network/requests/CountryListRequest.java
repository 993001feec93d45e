/*
 * Fetches the hotel countries and stores the whole result object in the AppSession singleton, then
 * tells the hotel search screen whether loading worked. Both listeners end in the same screen
 * callback, with true only when a result arrived. A failed parse stores the response's error; a
 * network failure stores its error through VolleyErrorMapper.
 */
package app.core.network.requests;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.activity.hotel.HotelMainActivity;
import com.cyneto.service.models.directHotels.DirectHotelsResponse;
import com.lorlerex.BuildConfig;

import app.core.managers.AppSession;

/** The countries whose hotels can be browsed on the map, for the hotel search screen. */
public class CountryListRequest {

    private final Context context;
    private final HotelMainActivity mainActivity;

    /**
     * mainActivity is used without a null check in both listeners, so it must not be null.
     */
    public CountryListRequest(Context context, HotelMainActivity mainActivity) {
        this.context = context;
        this.mainActivity = mainActivity;
    }

    public void execute() {
        // The response is parsed straight into DirectHotelsResponse rather than a nested Response
        // class.
        new BusPriceDetailRequest(context).send(BuildConfig.DIRECT_HOTEL_COUNTRIES_URL, "", "GET_LIST_DATA", DirectHotelsResponse.class,
                new Response.Listener<DirectHotelsResponse>() {
                    @Override
                    public void onResponse(DirectHotelsResponse response) {
                        if (response != null) {
                            AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                        }
                        // Loading needs only a non-null result; the error field is stored only
                        // when the result is missing.
                        boolean loaded = response != null && response.getResult() != null;
                        if (loaded) {
                            AppSession.getInstance().setHotelCountries(response.getResult());
                        } else {
                            AppSession.getInstance().setErrorMessage(response != null ? response.getError() : null);
                        }
                        mainActivity.onCountriesResult(loaded);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyErrorMapper.storeError(error, context);
                        mainActivity.onCountriesResult(false);
                    }
                });
    }
}
