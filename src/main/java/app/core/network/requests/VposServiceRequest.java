/*
 * Posts caller-built parameters to the vpos list URL under the tag "GET_VPOS_SERVICE". When a
 * result arrives, it stores the list in AppSession and lets one screen continue: the orders list
 * if set, otherwise the order detail, otherwise the passenger form. failed picks its screen by the
 * same priority, so an error shows where the user is. Both failure kinds reach failed: a body with
 * no result, and a Volley error.
 */
package app.core.network.requests;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.cyneto.models.error.ErrorMessage;
import com.cyneto.service.models.getVposByBin.VposListResponse;
import com.lorlerex.BuildConfig;

import app.core.managers.AppSession;

/**
 * Loads the ways the booking can be paid (card banks and installments, Masterpass, BKM, wallet)
 * into the session, then lets the screen go on to payment; a failure is shown on the screen.
 */
public class VposServiceRequest {

    private final Context context;
    private final DetailAndPassengersInfoActivity formActivity;
    /** A held order paid from the orders list, or from its detail: the one screen that is not null. */
    private final com.cyneto.activity.orders.MyOrdersActivity ordersActivity;
    /**
     * Checked only after ordersActivity, so if both are given, the orders list wins.
     */
    private final com.cyneto.activity.orders.DialogOrderFlightDetail orderDetailActivity;

    public VposServiceRequest(Context context, DetailAndPassengersInfoActivity formActivity) {
        // The booking-form path: both order screens are null, so results go to formActivity.
        this(context, formActivity, null, null);
    }

    public VposServiceRequest(Context context, com.cyneto.activity.orders.MyOrdersActivity ordersActivity,
                              com.cyneto.activity.orders.DialogOrderFlightDetail orderDetailActivity) {
        // The form is left null, so success and failure go to whichever order screen is set, the
        // list first.
        this(context, null, ordersActivity, orderDetailActivity);
    }

    private VposServiceRequest(Context context, DetailAndPassengersInfoActivity formActivity, com.cyneto.activity.orders.MyOrdersActivity ordersActivity,
                               com.cyneto.activity.orders.DialogOrderFlightDetail orderDetailActivity) {
        this.context = context;
        this.formActivity = formActivity;
        this.ordersActivity = ordersActivity;
        this.orderDetailActivity = orderDetailActivity;
    }

    /**
     * params is sent unchanged, so the caller must already have it in form-encoded shape.
     */
    public void execute(String params) {
        new BusPriceDetailRequest(context).send(BuildConfig.VPOSLIST_URL, params, "GET_VPOS_SERVICE", VposListResponse.Response.class,
                new Response.Listener<VposListResponse.Response>() {
                    @Override
                    public void onResponse(VposListResponse.Response response) {
                        if (response != null) {
                            AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                        }
                        if (response != null && response.getResult() != null) {
                            AppSession.getInstance().setVposListResponse(response.getResult());
                            if (ordersActivity != null) {
                                ordersActivity.continueToPassengersInfo();
                            } else if (orderDetailActivity != null) {
                                orderDetailActivity.proceedWithReservation();
                            } else {
                                // Only the form path hides the progress here. The order screens
                                // continue without it being dismissed in this class.
                                formActivity.dismissProgress();
                                formActivity.reloadData();
                            }
                        } else {
                            // A null body gives a null ErrorMessage, which is stored and passed to
                            // showError as it is.
                            failed(response != null ? response.getError() : null);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Wraps the mapped text in an ErrorMessage so that both failure kinds take
                        // the same route through failed.
                        ErrorMessage message = new ErrorMessage();
                        message.setUserMessage(VolleyErrorMapper.getErrorMessage(error, context));
                        failed(message);
                    }
                });
    }

    private void failed(ErrorMessage error) {
        AppSession.getInstance().setErrorMessage(error);
        // Uses the same priority as the success branch. For example, with only orderDetailActivity
        // set, ordersActivity is null, so the detail screen is chosen.
        com.cyneto.base.BaseActivity screen = ordersActivity != null ? ordersActivity : orderDetailActivity != null ? orderDetailActivity : formActivity;
        screen.dismissProgress();
        screen.showError(error, false, false);
    }
}
