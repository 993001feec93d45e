/*
 * Gets a travel-insurance quote for the current selection. It reads the product, country, dates
 * and guarantee amount from InsuranceSelectionManager, and one birthdate per passenger from
 * NavigationHelper, then sends them as a JSON params field. On a quoted answer it writes the
 * search guid, price and price currency back into that same selection object. The form activity is
 * then told through showInsuranceResult whether a quote came; on failure the error is left in
 * AppSession instead.
 */
package app.core.network.requests;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.cyneto.models.flight.PassengerModel;
import com.cyneto.models.insurance.InsuranceUserSelectionModel;
import com.cyneto.service.models.insuranceSearch.InsuranceSearchResponse;
import com.cyneto.util.stringUtils.StringUtils;
import com.google.gson.Gson;
import com.lorlerex.BuildConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.managers.AppSession;
import app.core.managers.InsuranceSelectionManager;
import app.core.managers.LocaleHelper2;
import app.core.managers.NavigationHelper;

/**
 * The insurance quote for the persons entered in the form: the chosen product, country, dates and
 * trip amount; the premium and the search's guid go into the insurance selection.
 */
public class BookingRequest {

    private final Context context;
    private final DetailAndPassengersInfoActivity formActivity;

    public BookingRequest(Context context, DetailAndPassengersInfoActivity formActivity) {
        this.context = context;
        this.formActivity = formActivity;
    }

    public void execute() {
        // Read once and captured by the listener, so the answer updates this object even if the
        // manager holds another selection by then. It must not be null, since its getters are
        // called directly.
        final InsuranceUserSelectionModel selection = InsuranceSelectionManager.getInstance().getSelection();
        Map<String, Object> request = new HashMap<>();
        request.put("productType", selection.getProductType());
        request.put("countryCode", selection.getTravelCountryCode());
        request.put("startDate", selection.getStartDate());
        request.put("endDate", selection.getEndDate());
        request.put("guaranteeAmount", selection.getGuaranteeAmount());
        // The working currency, in which the products and their premiums were listed.
        request.put("currency", LocaleHelper2.getCurrency(context));
        // One entry per passenger in the helper's order, birthdates as stored; no passengers gives
        // an empty array in the JSON.
        List<String> birthdates = new ArrayList<>();
        for (PassengerModel passenger : NavigationHelper.getInstance().getPassengers()) {
            birthdates.add(passenger.getBirthdate());
        }
        request.put("birthdates", birthdates);
        // send appends this after its requestModel field with an "&", so the body reads
        // requestModel=...&params=....
        String params = "params=" + StringUtils.encodeUrl(new Gson().toJson(request));
        new BusPriceDetailRequest(context).send(BuildConfig.INSURANCE_SEARCH_URL, params, "SEARCH_RESULT", InsuranceSearchResponse.Response.class,
                new Response.Listener<InsuranceSearchResponse.Response>() {
                    @Override
                    public void onResponse(InsuranceSearchResponse.Response response) {
                        if (response != null) {
                            AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                        }
                        // A quote needs a result holding a product; a result without one is
                        // treated as failure.
                        boolean quoted = response != null && response.getResult() != null && response.getResult().getProduct() != null;
                        if (quoted) {
                            selection.setSearchGuid(response.getResult().getSearchGuid());
                            selection.setTotalPaidAmount(response.getResult().getProduct().getPrice());
                            selection.setTotalPaidCurrency(response.getResult().getProduct().getCurrency());
                        } else {
                            // With no parsed body the stored error is null.
                            AppSession.getInstance().setErrorMessage(response != null ? response.getError() : null);
                        }
                        formActivity.showInsuranceResult(quoted);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyErrorMapper.storeError(error, context);
                        // Transport failures also reach the form as false, after VolleyErrorMapper
                        // has stored their error.
                        formActivity.showInsuranceResult(false);
                    }
                });
    }
}
