/*
 * Requests the transfer bank accounts for the query string given to execute, and reports the
 * outcome to the transfer fragment as a success flag. The response's secure-check value is saved
 * to the session before the result is judged. Success needs a response with no error and a
 * non-null result, and the accounts then go into the session. Otherwise the response's error, or
 * null, becomes the session's error message. A Volley error is stored through VolleyErrorMapper
 * instead.
 */
package app.core.network.requests;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.service.models.moneyTransferBankList.MoneyTransferBankListResponse;
import com.lorlerex.BuildConfig;

import app.core.managers.AppSession;
import app.core.ui.payment.TransferMoneyFragment;

/**
 * The bank accounts a reservation can be paid into by transfer: stored in the session (the flight
 * success screen lists them), then the transfer tab is told.
 */
public class MoneyTransferBankListRequest {

    private final Context context;
    private final TransferMoneyFragment fragment;

    public MoneyTransferBankListRequest(Context context, TransferMoneyFragment fragment) {
        // Only the application context is kept, so the fragment is the request's one reference to
        // the screen.
        this.context = context.getApplicationContext();
        this.fragment = fragment;
    }

    /** params: "currency=..". */
    public void execute(String params) {
        new BusPriceDetailRequest(context).send(BuildConfig.MONEYTRANSFER_BANKACCOUNTLIST_URL, params, "GET_BANK_LIST",
                MoneyTransferBankListResponse.class,
                new Response.Listener<MoneyTransferBankListResponse>() {
                    @Override
                    public void onResponse(MoneyTransferBankListResponse response) {
                        if (response != null) {
                            AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                        }
                        if (response != null && response.getError() == null && response.getResult() != null) {
                            AppSession.getInstance().setBankList(response.getResult());
                            fragment.onBankListLoaded(true);
                        } else {
                            AppSession.getInstance().setErrorMessage(response != null ? response.getError() : null);
                            fragment.onBankListLoaded(false);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyErrorMapper.storeError(error, context);
                        fragment.onBankListLoaded(false);
                    }
                });
    }
}
