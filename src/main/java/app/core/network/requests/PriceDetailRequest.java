/*
 * Sends one of two coupon requests built from the same query string: a coupon check when
 * activateCoupon is set, otherwise a lookup of the coupons usable on the booking. Each branch
 * saves the response's secure-check value and decides success from a non-null result alone. When
 * there is no result, the branch stores the response's error text. It then calls back the booking
 * form with the flag and the payload, or null. A Volley error is stored through failed and
 * reported as false with null.
 */
package app.core.network.requests;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.cyneto.service.models.coupons.AvailableCouponsResponse;
import com.cyneto.service.models.coupons.CheckCouponResponse;
import com.cyneto.util.stringUtils.StringUtils;
import com.lorlerex.BuildConfig;

import app.core.managers.AppSession;

/**
 * The booking's discount coupons: without a coupon to apply, the user's coupons usable on this
 * booking; with one (activateCoupon), whether it applies and the discount it gives.
 * Service types: 1 flight, 2 hotel, 3 transfer, 5 daily tour, 7 bus, 9 sea bus, 12 house.
 */
public class PriceDetailRequest {

    private final Context context;
    private final DetailAndPassengersInfoActivity formActivity;
    /**
     * Built once in the constructor, so every execute call on this object sends the same values.
     */
    private final String params;
    private final boolean activateCoupon;

    public PriceDetailRequest(Context context, DetailAndPassengersInfoActivity formActivity, String guid, String couponCode,
                              String currency, boolean activateCoupon, int serviceType, String priceDetailKey) {
        this.context = context;
        this.formActivity = formActivity;
        this.activateCoupon = activateCoupon;
        // guid, couponCode and priceDetailKey are URL-encoded, while currency and the numeric
        // serviceType are added as they are. For example, currency EUR with serviceType 1 gives
        // "...&currency=EUR&serviceType=1&...".
        this.params = "guid=" + StringUtils.encodeUrl(guid) + "&couponCode=" + StringUtils.encodeUrl(couponCode)
                + "&currency=" + currency + "&serviceType=" + serviceType + "&priceDetailKey=" + StringUtils.encodeUrl(priceDetailKey);
    }

    public void execute() {
        if (activateCoupon) {
            new BusPriceDetailRequest(context).send(BuildConfig.COUPON_CHECK_URL, params, "CHECK_USER_AVAILABLE_COUPONS",
                    CheckCouponResponse.class, new Response.Listener<CheckCouponResponse>() {
                        @Override
                        public void onResponse(CheckCouponResponse response) {
                            if (response != null) {
                                AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                            }
                            // The error field is only read when there is no result, so a response
                            // that carries both still counts as applied.
                            boolean applies = response != null && response.getResult() != null;
                            if (!applies) {
                                AppSession.getInstance().setErrorMessage(response != null ? response.getError() : null);
                            }
                            formActivity.onCouponChecked(applies, applies ? response.getResult() : null);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            failed(error);
                            formActivity.onCouponChecked(false, null);
                        }
                    });
        } else {
            new BusPriceDetailRequest(context).send(BuildConfig.COUPON_USER_AVAILABLE_URL, params, "CHECK_USER_AVAILABLE_COUPONS",
                    AvailableCouponsResponse.Response.class, new Response.Listener<AvailableCouponsResponse.Response>() {
                        @Override
                        public void onResponse(AvailableCouponsResponse.Response response) {
                            if (response != null) {
                                AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                            }
                            boolean loaded = response != null && response.getResult() != null;
                            if (!loaded) {
                                AppSession.getInstance().setErrorMessage(response != null ? response.getError() : null);
                            }
                            // getCoupons is only read when a result exists, and on failure the
                            // form gets false and null.
                            formActivity.showCoupons(loaded, loaded ? response.getResult().getCoupons() : null);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            failed(error);
                            formActivity.showCoupons(false, null);
                        }
                    });
        }
    }

    /**
     * Shared by both branches: the Volley error becomes the session's error message through
     * VolleyErrorMapper before the form is called back.
     */
    private void failed(VolleyError error) {
        VolleyErrorMapper.storeError(error, context);
    }
}
