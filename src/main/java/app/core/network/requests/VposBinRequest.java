package app.core.network.requests;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.models.payment.CreditCardInfoModel;
import com.cyneto.service.models.getVposByBin.VposBinResponse;
import com.cyneto.util.stringUtils.StringUtils;
import com.lorlerex.BuildConfig;

import app.core.managers.AppSession;
import app.core.ui.payment.CreditCardFragment;

/**
 * Looks up a card's first digits (its BIN): the bank, brand, debit flag and the installments the
 * bank offers. The answer goes onto the session's card info, then the card form is told.
 */
public class VposBinRequest {

    private final Context context;
    private final CreditCardFragment cardFragment;
    private com.cyneto.activity.mywallet.DialogWalletFreePayment walletPayment;

    public VposBinRequest(Context context, CreditCardFragment cardFragment) {
        this.context = context.getApplicationContext();
        this.cardFragment = cardFragment;
    }

    /** The same lookup for the wallet's top-up form. */
    public VposBinRequest(Context context, com.cyneto.activity.mywallet.DialogWalletFreePayment walletPayment) {
        this(context, (CreditCardFragment) null);
        this.walletPayment = walletPayment;
    }

    /**
     * cardNumber may hold grouping spaces; its first eight digits are sent as "bin". paymentType
     * names what is paid for, guid the booking whose installments are asked ("" for none).
     */
    public void lookup(String cardNumber, String currency, String paymentType, String guid) {
        String digits = cardNumber == null ? "" : cardNumber.replaceAll("\\D", "");
        String bin = digits.length() > 8 ? digits.substring(0, 8) : digits;
        String params = "bin=" + bin + "&currency=" + encode(currency) + "&paymentType=" + encode(paymentType) + "&guid=" + encode(guid);
        new BusPriceDetailRequest(context).send(BuildConfig.VPOSBIN_URL, params, "GET_VPOS_SERVICE", VposBinResponse.Response.class,
                new Response.Listener<VposBinResponse.Response>() {
                    @Override
                    public void onResponse(VposBinResponse.Response response) {
                        if (response != null) {
                            AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                        }
                        if (response != null && response.getResult() != null) {
                            CreditCardInfoModel cardInfo = AppSession.getInstance().getCardInfo();
                            if (cardInfo == null) {
                                cardInfo = new CreditCardInfoModel();
                                AppSession.getInstance().setCardInfo(cardInfo);
                            }
                            cardInfo.setVposByBinModel(response.getResult());
                            finished(true);
                        } else {
                            AppSession.getInstance().setErrorMessage(response != null ? response.getError() : null);
                            finished(false);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyErrorMapper.storeError(error, context);
                        finished(false);
                    }
                });
    }

    private void finished(boolean success) {
        if (cardFragment != null) {
            cardFragment.onVposBinLoaded(success);
        }
        if (walletPayment != null) {
            walletPayment.onVposBinLoaded(success);
        }
    }

    private static String encode(String value) {
        return value == null ? "" : StringUtils.encodeUrl(value);
    }
}
