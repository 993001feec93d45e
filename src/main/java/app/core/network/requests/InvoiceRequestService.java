/*
 * Posts an invoice request for an order with the caller-built parameters. The answer counts as
 * success only with no error, a result, and a success flag set. The invoice addresses screen is
 * then given that yes or no.
 */
package app.core.network.requests;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.activity.invoiceaddresses.InvoiceAddressesActivity;
import com.cyneto.service.models.orders.SuccessResponseModel;
import com.lorlerex.BuildConfig;

import app.core.managers.AppSession;

/** Asks for an order's invoice to be made out to one of the user's invoice addresses. */
public class InvoiceRequestService {

    private final Context context;
    private final InvoiceAddressesActivity invoiceAddressesActivity;

    public InvoiceRequestService(Context context, InvoiceAddressesActivity invoiceAddressesActivity) {
        this.context = context;
        this.invoiceAddressesActivity = invoiceAddressesActivity;
    }

    /** params: "orderId=&invoiceInfoId=&multiProvider=[&userId=]". On failure the message is in AppSession.getErrorMessage(). */
    public void requestInvoice(String params) {
        new BusPriceDetailRequest(context).send(BuildConfig.INVOICE_REQUEST_URL, params, "REQUEST_INVOICE", SuccessResponseModel.Response.class,
                new Response.Listener<SuccessResponseModel.Response>() {
                    @Override
                    public void onResponse(SuccessResponseModel.Response response) {
                        if (response != null) {
                            AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                        }
                        // For example, an answer with a result whose isSuccess is false and no
                        // error is a failure, and the stored error is then null.
                        boolean success = response != null && response.getError() == null && response.getResult() != null
                                && response.getResult().isSuccess();
                        if (!success) {
                            AppSession.getInstance().setErrorMessage(response != null ? response.getError() : null);
                        }
                        // The screen must be non-null; both paths call it.
                        invoiceAddressesActivity.handleRequestResult(success);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyErrorMapper.storeError(error, context);
                        // The mapped network error replaces the session's error message before the
                        // screen is told.
                        invoiceAddressesActivity.handleRequestResult(false);
                    }
                });
    }
}
