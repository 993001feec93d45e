/*
 * Requests the member's coupons and passes them straight to the coupons screen rather than into
 * the session. Only the secure check and, on failure, the error message are written to AppSession.
 * Network failures are stored through VolleyErrorMapper. Each listener ends in one showCoupons
 * call.
 */
package app.core.network.requests;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.activity.coupons.MyCouponsActivity;
import com.cyneto.service.models.coupons.UserCouponsResponse;
import com.lorlerex.BuildConfig;

import app.core.managers.AppSession;

/**
 * Loads the logged-in member's coupons (usable, used and expired) for the coupons screen; on a
 * failure the error is left in the session for the screen to show.
 */
public class CouponsRequest {

    private final Context context;
    private final MyCouponsActivity couponsActivity;

    /**
     * couponsActivity is called without a null check on every path, so it must not be null.
     */
    public CouponsRequest(Context context, MyCouponsActivity couponsActivity) {
        this.context = context;
        this.couponsActivity = couponsActivity;
    }

    public void execute() {
        new BusPriceDetailRequest(context).send(BuildConfig.COUPON_USER_URL, "", "USER_COUPONS", UserCouponsResponse.Response.class,
                new Response.Listener<UserCouponsResponse.Response>() {
                    @Override
                    public void onResponse(UserCouponsResponse.Response response) {
                        if (response != null) {
                            AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                        }
                        // Success requires no error and a result. If the server sends both, the
                        // error wins: it is stored and the coupons are dropped.
                        if (response != null && response.getError() == null && response.getResult() != null) {
                            couponsActivity.showCoupons(true, response.getResult().getCoupons());
                        } else {
                            AppSession.getInstance().setErrorMessage(response != null ? response.getError() : null);
                            couponsActivity.showCoupons(false, null);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyErrorMapper.storeError(error, context);
                        // A transport failure gives the screen the same false and null pair as a
                        // server error.
                        couponsActivity.showCoupons(false, null);
                    }
                });
    }
}
