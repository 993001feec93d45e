/*
 * Builds a JSON body from the fare selection in AppSettings, the user token and the optional
 * contact, and sends it as one URL-encoded params value. The returned seat data is stored in
 * AppSession. The response's secure-check value is saved first, and success needs only a non-null
 * result. On failure the error text is put in the session, either from the response or through
 * VolleyErrorMapper. The booking form is then called with the success flag.
 */
package app.core.network.requests;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.cyneto.models.general.ContactInfoModel;
import com.cyneto.models.ido.IDOUserSelectionModel;
import com.cyneto.service.models.sBusSeats.SBusSeatResponseModel;
import com.cyneto.util.stringUtils.StringUtils;
import com.google.gson.Gson;
import com.lorlerex.BuildConfig;

import java.util.HashMap;
import java.util.Map;

import app.core.managers.AppSession;
import app.core.managers.AppSettings;

/** Loads the sea-bus seat maps (and random seats) of the chosen fares into the session. */
public class SBusSeatsRequest {

    private final Context context;
    private final String userToken;
    private final ContactInfoModel contactInfo;
    private final DetailAndPassengersInfoActivity formActivity;

    public SBusSeatsRequest(Context context, String userToken, ContactInfoModel contactInfo, DetailAndPassengersInfoActivity formActivity) {
        this.context = context;
        this.userToken = userToken;
        this.contactInfo = contactInfo;
        this.formActivity = formActivity;
    }

    public void execute() {
        // The selection is used without a null check, so a fare must already be chosen in
        // AppSettings before execute.
        IDOUserSelectionModel selection = AppSettings.getInstance().getUserSelection();
        Map<String, Object> request = new HashMap<>();
        request.put("guid", selection.getGuid());
        request.put("priceDetailKey", selection.getPriceDetailKey());
        request.put("departureFareKey", selection.getDepartureFareKey());
        request.put("returnFareKey", selection.getReturnFareKey());
        request.put("userToken", userToken);
        // Without contact info, neither the email key nor the phone key is added.
        if (contactInfo != null) {
            request.put("email", contactInfo.getEmail());
            // The phone code and the number are joined with no separator, so "90" and "5001234567"
            // give "905001234567".
            request.put("phone", contactInfo.getPhoneCode() + contactInfo.getMobilePhone());
        }
        // Gson serializes the whole map and the result is URL-encoded, so the server receives
        // params=<encoded JSON> rather than separate fields.
        String params = "params=" + StringUtils.encodeUrl(new Gson().toJson(request));
        new BusPriceDetailRequest(context).send(BuildConfig.SBUS_SEATS_URL, params, "SBUS_SEATS", SBusSeatResponseModel.Response.class,
                new Response.Listener<SBusSeatResponseModel.Response>() {
                    @Override
                    public void onResponse(SBusSeatResponseModel.Response response) {
                        if (response != null) {
                            AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                        }
                        boolean loaded = response != null && response.getResult() != null;
                        if (loaded) {
                            AppSession.getInstance().setSeatResponse(response.getResult());
                        } else {
                            AppSession.getInstance().setErrorMessage(response != null ? response.getError() : null);
                        }
                        // The same callback reports both outcomes. The seat data itself is not
                        // passed here; it is only placed in AppSession.
                        formActivity.onSelectionToggled(loaded);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyErrorMapper.storeError(error, context);
                        formActivity.onSelectionToggled(false);
                    }
                });
    }
}
