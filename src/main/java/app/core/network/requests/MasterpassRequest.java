/*
 * Runs the Masterpass calls for a phone number: status, user check, the user-check result holding
 * the stored cards, card deletion, and the BIN lookup. Every answer passes through read, which
 * saves the secure check and returns either the result or null with the error stored. Every
 * network failure passes through errorListener, which maps the error into the session before a
 * fallback notifies the fragment. The user-check result needs the values returned by checkUser, so
 * checkUser has to come first.
 */
package app.core.network.requests;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.models.error.ErrorModel;
import com.cyneto.models.payment.CreditCardInfoModel;
import com.cyneto.service.models.getVposByBin.VposBinResponse;
import com.cyneto.service.models.masterpass.MasterPassCardDeleteResponse;
import com.cyneto.service.models.masterpass.MasterPassStatusResponse;
import com.cyneto.service.models.masterpass.MasterPassUserCheckResultResponse;
import com.cyneto.service.models.masterpass.MasterPassUserResponse;
import com.cyneto.util.stringUtils.StringUtils;
import com.lorlerex.BuildConfig;

import app.core.managers.AppSession;
import app.core.ui.payment.MasterpassFragment;

/**
 * The app's side of Masterpass, for the phone the payment is made with: the account's status, the
 * user check and its result (the stored cards), deleting a stored card, and the chosen card's BIN
 * lookup (bank, brand, installments) onto the session's Masterpass card info. Each answer, or null
 * with the error kept in the session, goes back to the Masterpass tab.
 */
public class MasterpassRequest {

    private final Context context;
    /**
     * Every callback goes to this fragment without a null check, so it must be set.
     */
    private final MasterpassFragment fragment;

    public MasterpassRequest(Context context, MasterpassFragment fragment) {
        // Only the application context is kept, not the one passed in.
        this.context = context.getApplicationContext();
        this.fragment = fragment;
    }

    /** "phone=.." → siteMasterpass, userExist, phone, extras. */
    public void checkStatus(String phone) {
        // encode turns a null phone into an empty value, sending "phone=".
        new BusPriceDetailRequest(context).send(BuildConfig.MASTERPASS_STATUS_URL, "phone=" + encode(phone), "MASTERPASS",
                MasterPassStatusResponse.Response.class,
                new Response.Listener<MasterPassStatusResponse.Response>() {
                    @Override
                    public void onResponse(MasterPassStatusResponse.Response response) {
                        // On failure the fragment gets null rather than a partial result.
                        fragment.onStatusLoaded(read(response, response != null ? response.getResult() : null));
                    }
                }, errorListener(new Runnable() {
                    @Override
                    public void run() {
                        fragment.onStatusLoaded(null);
                    }
                }));
    }

    /** "phone=.." → checkUrlResponse, callbackFunction. */
    public void checkUser(String phone) {
        new BusPriceDetailRequest(context).send(BuildConfig.MASTERPASS_USERCHECK_URL, "phone=" + encode(phone), "MASTERPASS",
                MasterPassUserResponse.Response.class,
                new Response.Listener<MasterPassUserResponse.Response>() {
                    @Override
                    public void onResponse(MasterPassUserResponse.Response response) {
                        fragment.onUserChecked(read(response, response != null ? response.getResult() : null));
                    }
                }, errorListener(new Runnable() {
                    @Override
                    public void run() {
                        fragment.onUserChecked(null);
                    }
                }));
    }

    /** "phone=..&checkUrlResponse=..&callbackFunction=.." → the stored cards and the account's state. */
    public void getUserCheckResult(String phone, MasterPassUserResponse userCheck) {
        // userCheck must be the non-null result of an earlier checkUser; its two fields are sent
        // back as they came.
        String params = "phone=" + encode(phone) + "&checkUrlResponse=" + encode(userCheck.getCheckUrlResponse())
                + "&callbackFunction=" + encode(userCheck.getCallbackFunction());
        new BusPriceDetailRequest(context).send(BuildConfig.MASTERPASS_USERCHECK_RESULT_URL, params, "MASTERPASS",
                MasterPassUserCheckResultResponse.Response.class,
                new Response.Listener<MasterPassUserCheckResultResponse.Response>() {
                    @Override
                    public void onResponse(MasterPassUserCheckResultResponse.Response response) {
                        fragment.onCardsLoaded(read(response, response != null ? response.getResult() : null));
                    }
                }, errorListener(new Runnable() {
                    @Override
                    public void run() {
                        fragment.onCardsLoaded(null);
                    }
                }));
    }

    /** "phone=..&cardName=.." → deleteUrlResponse, userExist. */
    public void deleteCard(String phone, final String cardName) {
        String params = "phone=" + encode(phone) + "&cardName=" + encode(cardName);
        new BusPriceDetailRequest(context).send(BuildConfig.MASTERPASS_CARD_DELETE_URL, params, "MASTERPASS",
                MasterPassCardDeleteResponse.Response.class,
                new Response.Listener<MasterPassCardDeleteResponse.Response>() {
                    @Override
                    public void onResponse(MasterPassCardDeleteResponse.Response response) {
                        // The card name is handed back so the fragment knows which card the
                        // outcome applies to; success is simply a non-null read.
                        fragment.onCardDeleted(cardName, read(response, response != null ? response.getResult() : null) != null);
                    }
                }, errorListener(new Runnable() {
                    @Override
                    public void run() {
                        fragment.onCardDeleted(cardName, false);
                    }
                }));
    }

    /**
     * "bin=..&currency=..&paymentType=..&guid=.." (the card tab's lookup) for a stored card; the
     * answer goes onto AppSession.getMasterPassCardInfo(), which the installment dialog reads with
     * "masterPass" = true.
     */
    public void lookupBin(String bin, String currency, String paymentType, String guid) {
        // All four values are URL-encoded, and any null becomes an empty value.
        String params = "bin=" + encode(bin) + "&currency=" + encode(currency) + "&paymentType=" + encode(paymentType) + "&guid=" + encode(guid);
        new BusPriceDetailRequest(context).send(BuildConfig.VPOSBIN_URL, params, "MASTERPASS", VposBinResponse.Response.class,
                new Response.Listener<VposBinResponse.Response>() {
                    @Override
                    public void onResponse(VposBinResponse.Response response) {
                        VposBinResponse result = read(response, response != null ? response.getResult() : null);
                        if (result != null) {
                            // Creates the card info if the session has none and registers it
                            // before filling it, so later session reads see the same object.
                            CreditCardInfoModel cardInfo = AppSession.getInstance().getMasterPassCardInfo();
                            if (cardInfo == null) {
                                cardInfo = new CreditCardInfoModel();
                                AppSession.getInstance().setMasterPassCardInfo(cardInfo);
                            }
                            // Replaces any BIN data left there by an earlier lookup.
                            cardInfo.setVposByBinModel(result);
                        }
                        // The fragment gets only a flag and reads the details from the session.
                        fragment.onVposBinLoaded(result != null);
                    }
                }, errorListener(new Runnable() {
                    @Override
                    public void run() {
                        fragment.onVposBinLoaded(false);
                    }
                }));
    }

    /** Saves the secure check; the result when the answer has one and no error, else null with the error kept. */
    private <T> T read(ErrorModel response, T result) {
        if (response != null) {
            AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
        }
        // An answer carrying both a result and an error yields null, with that error stored.
        if (response != null && response.getError() == null && result != null) {
            return result;
        }
        // Reached both when the answer is null and when its result is missing, so the stored error
        // can be null.
        AppSession.getInstance().setErrorMessage(response != null ? response.getError() : null);
        return null;
    }

    /**
     * Both steps run in this order: the mapped error is in the session before the fragment's
     * fallback runs.
     */
    private Response.ErrorListener errorListener(final Runnable failed) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorMapper.storeError(error, context);
                failed.run();
            }
        };
    }

    private static String encode(String value) {
        // A null value becomes an empty string rather than being passed to the encoder.
        return value == null ? "" : StringUtils.encodeUrl(value);
    }
}
