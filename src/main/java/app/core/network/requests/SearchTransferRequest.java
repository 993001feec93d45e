/*
 * Turns the user's transfer selection into a form body and posts it through BusPriceDetailRequest
 * under the tag "SEARCH_RESULT". The response listener handles a body that arrived, and the error
 * listener handles a request that failed before one did. Each path ends in one call to the
 * activity's openResults. The flag only says whether vehicles were found, so the screen reads the
 * vehicles or the error from AppSession. buildParams runs inside execute, so the selection is read
 * at that moment and not when the object is created.
 */
package app.core.network.requests;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.activity.transfer.TransferMainActivity;
import com.cyneto.models.flight.PassengerSelectModel;
import com.cyneto.models.transfer.TransferUserSelectionModel;
import com.cyneto.service.models.searchTransfer.TransferSearchResultResponse;
import com.cyneto.util.stringUtils.StringUtils;
import com.google.gson.Gson;
import com.lorlerex.BuildConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.managers.AppSession;

/**
 * Searches the vehicles for the chosen points, dates and passengers ("params=" with their JSON, and
 * "currency="). Vehicles found are kept in the session and the results screen opens; otherwise the
 * error is kept in the session for the search screen to show.
 */
public class SearchTransferRequest {

    private final Context context;
    private final TransferMainActivity activity;
    /**
     * Read only by buildParams. Both destinations must be set before execute is called.
     */
    private final TransferUserSelectionModel selection;

    public SearchTransferRequest(Context context, TransferMainActivity activity, TransferUserSelectionModel selection) {
        this.context = context;
        this.activity = activity;
        this.selection = selection;
    }

    public void execute() {
        // buildParams runs synchronously here, before the request is queued. A missing destination
        // therefore throws in the caller, not in a callback.
        new BusPriceDetailRequest(context).send(BuildConfig.TRANSFER_SEARCH_URL, buildParams(), "SEARCH_RESULT",
                TransferSearchResultResponse.Response.class, new Response.Listener<TransferSearchResultResponse.Response>() {
                    @Override
                    public void onResponse(TransferSearchResultResponse.Response response) {
                        if (response != null) {
                            // Saved for every body that arrives, error bodies included, so the
                            // check is kept even when the search fails.
                            AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                        }
                        // All three conditions must hold. For example, a body with a result but
                        // also an error counts as not found, and its error is what gets stored.
                        boolean found = response != null && response.getError() == null && response.getResult() != null;
                        if (found) {
                            AppSession.getInstance().setTransferSearchResultResponse(response.getResult());
                        } else {
                            // A null response passes a null message on, as it stands.
                            AppSession.getInstance().setErrorMessage(response != null ? response.getError() : null);
                        }
                        activity.openResults(found);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Replaces the session's error with localized text chosen by the failure's
                        // Volley type.
                        VolleyErrorMapper.storeError(error, context);
                        activity.openResults(false);
                    }
                });
    }

    private String buildParams() {
        Map<String, Object> search = new HashMap<>();
        // The id and type of each end come from its destination, so a null destination throws a
        // NullPointerException here.
        search.put("fromPointId", selection.getFromDestination().getTransferCode());
        search.put("fromPointType", selection.getFromDestination().getTransferType());
        search.put("toPointId", selection.getToDestination().getTransferCode());
        search.put("toPointType", selection.getToDestination().getTransferType());
        search.put("departureDate", selection.getFromDate());
        // For a one-way search the "returnDate" key is left out entirely, not sent empty.
        if (!StringUtils.isNullOrEmpty(selection.getToDate())) {
            search.put("returnDate", selection.getToDate());
        }
        // The list is adults, children, infants, in that order.
        List<PassengerSelectModel> passengers = selection.getSelectedPassengersList();
        // The keys are indexed in the same order as the list. Entries the list lacks become 0. For
        // example, a list of [2 adults, 1 child] gives adultCount 2, childCount 1 and infantCount
        // 0.
        String[] counts = {"adultCount", "childCount", "infantCount"};
        for (int i = 0; i < counts.length; i++) {
            search.put(counts[i], i < passengers.size() ? passengers.get(i).getSelectedCount() : 0);
        }
        // The JSON is URL-encoded so that '&' or '=' inside its values cannot split the form
        // fields.
        return "params=" + StringUtils.encodeUrl(new Gson().toJson(search)) + "&currency=" + activity.getCurrency();
    }
}
