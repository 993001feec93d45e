/*
 * Appends the nearby flag and the currency to the hotel session's search parameters and sends the
 * search. On success it stores the result in AppSession and the hotel list in HotelSearchSession.
 * The response's secure-check value is saved first, and success needs only a non-null result.
 * finished then routes the flag to the screens: the result screen gets onBookingResult when nearby
 * is set and onSearchFinished otherwise. The map screen, when given, also gets onFilterResult.
 */
package app.core.network.requests;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.activity.hotel.HotelMultipleMarkersMapActivity;
import com.cyneto.activity.hotel.HotelSearchResultActivity;
import com.cyneto.service.models.searchHotelsV3.SearchHotelsResponse;
import com.lorlerex.BuildConfig;

import app.core.managers.AppSession;
import app.core.managers.HotelSearchSession;

/**
 * Searches the hotels of the committed search (place, dates, rooms) and keeps the result in the
 * session for the results list or the map that asked. From the list of hotels near the user
 * (nearby) it is the chosen hotel's rooms, which the list then books.
 */
public class SearchHotelsRequest {

    private final Context context;
    private final HotelSearchResultActivity resultActivity;
    private final HotelMultipleMarkersMapActivity mapActivity;
    /**
     * Changes both the request parameter and which result-screen callback finished uses.
     */
    private final boolean nearby;
    private final String currency;

    public SearchHotelsRequest(Context context, HotelSearchResultActivity resultActivity, HotelMultipleMarkersMapActivity mapActivity,
                               boolean nearby, String currency) {
        this.context = context;
        this.resultActivity = resultActivity;
        this.mapActivity = mapActivity;
        this.nearby = nearby;
        this.currency = currency;
    }

    public void startSearch() {
        execute();
    }

    public void execute() {
        String params = HotelSearchSession.getInstance().buildSearchParams() + "&nearby=" + nearby + "&currency=" + currency;
        new BusPriceDetailRequest(context).send(BuildConfig.HOTEL_SEARCH_URL, params, "SEARCH_RESULT", SearchHotelsResponse.class,
                new Response.Listener<SearchHotelsResponse>() {
                    @Override
                    public void onResponse(SearchHotelsResponse response) {
                        if (response != null) {
                            AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                        }
                        boolean found = response != null && response.getResult() != null;
                        if (found) {
                            AppSession.getInstance().setSearchResult(response.getResult());
                            HotelSearchSession.getInstance().setHotels(response.getResult().getHotels());
                            // In nearby mode only the first hotel's boards are kept. With a null
                            // or empty hotel list no boards are set, and any earlier ones are left
                            // in place.
                            if (nearby && response.getResult().getHotels() != null && !response.getResult().getHotels().isEmpty()) {
                                HotelSearchSession.getInstance().setBoards(response.getResult().getHotels().get(0).getBoards());
                            }
                            if (response.getResult().getSearch() != null) {
                                // getHotelInfo is used without a null check, so the session must
                                // already hold hotel info. The search guid is copied only when the
                                // result has a search part.
                                HotelSearchSession.getInstance().getHotelInfo().setGuid(response.getResult().getSearch().getGuid());
                            }
                        } else {
                            // On failure the session's earlier hotels and result are left as they
                            // were.
                            AppSession.getInstance().setErrorMessage(response != null ? response.getError() : null);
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
     * Either screen may be null, and both can be told. When nearby is set and there is no result
     * screen, only the map screen is called.
     */
    private void finished(boolean success) {
        if (resultActivity != null && nearby) {
            resultActivity.onBookingResult(success);
        } else if (resultActivity != null) {
            resultActivity.onSearchFinished(success);
        }
        if (mapActivity != null) {
            mapActivity.onFilterResult(success);
        }
    }
}
