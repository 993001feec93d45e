package app.core.network.requests;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.service.models.makeTicket.MakeTicketResponseModel;

import app.core.managers.AppSession;
import app.core.ui.payment.BasePaymentFragment;

/**
 * A sale from one of the payment tabs: the product's make-ticket (or booking request) endpoint, or
 * the 3-D Secure callback that completes it. The result, or null with the error kept in the
 * session, goes back to the tab.
 */
public class MakeTicketRequest {

    private final Context context;
    private final BasePaymentFragment fragment;

    public MakeTicketRequest(Context context, BasePaymentFragment fragment) {
        this.context = context.getApplicationContext();
        this.fragment = fragment;
    }

    /** afterPaymentPage: params are the bank page's callback ("guid=..&k=v&workingCurrency=.."). */
    public void execute(String endpoint, String params, final boolean afterPaymentPage) {
        new BusPriceDetailRequest(context).send(endpoint, params, "MAKE_TICKET", MakeTicketResponseModel.Response.class,
                new Response.Listener<MakeTicketResponseModel.Response>() {
                    @Override
                    public void onResponse(MakeTicketResponseModel.Response response) {
                        if (response != null) {
                            AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                        }
                        if (response != null && response.getError() == null && response.getResult() != null) {
                            fragment.onTicketResult(response.getResult(), afterPaymentPage);
                        } else {
                            AppSession.getInstance().setErrorMessage(response != null ? response.getError() : null);
                            fragment.onTicketResult(null, afterPaymentPage);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyErrorMapper.storeError(error, context);
                        fragment.onTicketResult(null, afterPaymentPage);
                    }
                });
    }
}
