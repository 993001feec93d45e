/*
 * Asks the server for the member's wallet balance for the caller's date range and currency, and
 * keeps the result in AppSession on success. It reports success or failure to the payment fragment
 * through onBalanceLoaded. On failure the error text, either the server's or one mapped from the
 * transport error, is left in the session.
 */
package app.core.network.requests;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.service.models.account.UserAccountBalanceResponseModel;
import com.lorlerex.BuildConfig;

import app.core.managers.AppSession;
import app.core.ui.payment.AccountPaymentFragment;

/**
 * The member's account (wallet) balance: stored in the session, then the account tab is told.
 */
public class AccountBalanceRequest {

    private final Context context;
    private final AccountPaymentFragment fragment;

    public AccountBalanceRequest(Context context, AccountPaymentFragment fragment) {
        // Holds the application context, not the caller's, so a pending request doesn't keep a
        // screen's context alive.
        this.context = context.getApplicationContext();
        this.fragment = fragment;
    }

    /** params: "fromDate=dd/MM/yyyy&toDate=dd/MM/yyyy&currency=..". */
    public void execute(String params) {
        new BusPriceDetailRequest(context).send(BuildConfig.ACCOUNT_URL, params, "USER_ACCOUNT", UserAccountBalanceResponseModel.class,
                new Response.Listener<UserAccountBalanceResponseModel>() {
                    @Override
                    public void onResponse(UserAccountBalanceResponseModel response) {
                        if (response != null) {
                            // Saved for any parsed body, even one that carries an error.
                            AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                        }
                        // Success needs both no error and a result; e.g. a result with an error
                        // set still counts as failure.
                        if (response != null && response.getError() == null && response.getResult() != null) {
                            AppSession.getInstance().setAccountBalance(response.getResult());
                            fragment.onBalanceLoaded(true);
                        } else {
                            // With no parsed body the stored error is null.
                            AppSession.getInstance().setErrorMessage(response != null ? response.getError() : null);
                            fragment.onBalanceLoaded(false);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyErrorMapper.storeError(error, context);
                        fragment.onBalanceLoaded(false);
                    }
                });
    }
}
