/*
 * Fetches the country list and the default country and puts both into the AppSession. A countries
 * screen, if one was given, is told whether the load worked. On a missing result the answer's
 * error is stored, and on a network failure the error is mapped into the session by
 * VolleyErrorMapper.
 */
package app.core.network.requests;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.activity.countries.CountriesActivity;
import com.cyneto.service.models.getCountries.GetCountriesResponse;
import com.lorlerex.BuildConfig;

import app.core.managers.AppSession;

/** Loads the countries (with their phone codes) and the site's own country into the session, for the screen that asked, if any. */
public class GetCountriesRequester {

    private final Context context;
    /**
     * May be null, for a preload with no screen waiting; the session is then the only place the
     * outcome shows.
     */
    private final CountriesActivity countriesActivity;

    public GetCountriesRequester(Context context, CountriesActivity countriesActivity) {
        this.context = context;
        this.countriesActivity = countriesActivity;
    }

    public void execute() {
        new BusPriceDetailRequest(context).send(BuildConfig.COUNTRIES_URL, "", "GET_COUNTRIES", GetCountriesResponse.Response.class,
                new Response.Listener<GetCountriesResponse.Response>() {
                    @Override
                    public void onResponse(GetCountriesResponse.Response response) {
                        if (response != null) {
                            AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                        }
                        // Success depends only on a result being present; an error field alongside
                        // a result is ignored.
                        if (response != null && response.getResult() != null) {
                            AppSession.getInstance().setCountries(response.getResult().getCountries());
                            AppSession.getInstance().setDefaultCountry(response.getResult().getDefaultCountry());
                            if (countriesActivity != null) {
                                countriesActivity.reloadCountries(true);
                            }
                        } else {
                            // A null answer stores a null error message.
                            AppSession.getInstance().setErrorMessage(response != null ? response.getError() : null);
                            if (countriesActivity != null) {
                                countriesActivity.reloadCountries(false);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Unlike an answer without a result, a network failure goes through
                        // VolleyErrorMapper before the screen is told.
                        VolleyErrorMapper.storeError(error, context);
                        if (countriesActivity != null) {
                            countriesActivity.reloadCountries(false);
                        }
                    }
                });
    }
}
