package app.core.network.requests;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.activity.ido.IDOMainActivity;
import com.cyneto.activity.ido.IDOSearchResultActivity;
import com.cyneto.service.models.seaBusSearch.SBusSearchResponse;
import com.lorlerex.BuildConfig;

import app.core.managers.AppSession;

/**
 * The sea-bus search. With initialLoad (the search screen, departure and destination 0) the answer
 * holds the ports, passenger types and vehicle types, which stay in the session for the search
 * screens; otherwise it holds the fares of the asked trip, handed to the results screen. On
 * failure the error is kept in the session and the screen is told.
 */
public class FareSearchRequest {

    private final Context context;
    private final String tag;
    private final IDOMainActivity searchScreen;
    private final IDOSearchResultActivity resultScreen;
    private final boolean initialLoad;

    public FareSearchRequest(Context context, String tag, IDOMainActivity searchScreen, IDOSearchResultActivity resultScreen,
                             boolean initialLoad) {
        this.context = context.getApplicationContext();
        this.tag = tag;
        this.searchScreen = searchScreen;
        this.resultScreen = resultScreen;
        this.initialLoad = initialLoad;
    }

    public void execute(String params) {
        new BusPriceDetailRequest(context).send(BuildConfig.SBUS_SEARCH_URL, params, tag, SBusSearchResponse.Response.class,
                new Response.Listener<SBusSearchResponse.Response>() {
                    @Override
                    public void onResponse(SBusSearchResponse.Response response) {
                        if (response != null) {
                            AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                        }
                        if (response != null && response.getError() == null && response.getResult() != null) {
                            if (initialLoad) {
                                AppSession.getInstance().setSeaBusSearchResponse(response.getResult());
                            }
                            deliver(true, response.getResult());
                        } else {
                            AppSession.getInstance().setErrorMessage(response != null ? response.getError() : null);
                            deliver(false, null);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyErrorMapper.storeError(error, context);
                        deliver(false, null);
                    }
                });
    }

    private void deliver(boolean success, SBusSearchResponse result) {
        if (searchScreen != null) {
            searchScreen.loadData(success);
        }
        if (resultScreen != null) {
            resultScreen.onSearchResponse(success, result);
        }
    }
}
