/*
 * Asks whether BKM Express is enabled for the site in the caller's currency and reports one
 * boolean to the BKM payment fragment. A failed or unreadable answer also reports false, so false
 * alone doesn't tell "disabled" from "failed". The failure paths also write an error into the
 * session, which is null when no body could be parsed.
 */
package app.core.network.requests;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.service.models.bkmexpress.CheckBkmStatusRespone;
import com.lorlerex.BuildConfig;

import app.core.managers.AppSession;
import app.core.ui.payment.BkmPaymentFragment;

/**
 * Whether BKM Express can be used on the site now; the BKM tab is told (false also when the
 * request failed, with the error kept in the session).
 */
public class BkmStatusRequest {

    private final Context context;
    private final BkmPaymentFragment fragment;

    public BkmStatusRequest(Context context, BkmPaymentFragment fragment) {
        // Application context, so the pending request holds no screen's context.
        this.context = context.getApplicationContext();
        this.fragment = fragment;
    }

    /** params: "currency=..". */
    public void execute(String params) {
        new BusPriceDetailRequest(context).send(BuildConfig.BKMEXPRESS_STATUS_URL, params, "BKM_STATUS", CheckBkmStatusRespone.Response.class,
                new Response.Listener<CheckBkmStatusRespone.Response>() {
                    @Override
                    public void onResponse(CheckBkmStatusRespone.Response response) {
                        if (response != null) {
                            AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                        }
                        // Needs no error and a result; the result's isSiteBkmExpress value is then
                        // passed on unchanged.
                        if (response != null && response.getError() == null && response.getResult() != null) {
                            fragment.onBkmStatusLoaded(response.getResult().isSiteBkmExpress());
                        } else {
                            AppSession.getInstance().setErrorMessage(response != null ? response.getError() : null);
                            fragment.onBkmStatusLoaded(false);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Maps the transport error into the session before the fragment hears
                        // false.
                        VolleyErrorMapper.storeError(error, context);
                        fragment.onBkmStatusLoaded(false);
                    }
                });
    }
}
