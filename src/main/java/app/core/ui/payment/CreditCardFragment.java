/*
 * Takes a card payment. Typed digits are regrouped in fours, and once eight are present they go to
 * VposBinRequest. Its answer is stored in the session card info, and onVposBinLoaded then updates
 * the logos, the 3-D Secure switch and the installments row. The expiry and installment dialogs
 * also fill that shared card info, which onActivityResult simply re-reads. pay validates the form,
 * builds the JSON with buildPaymentParams and sends it through sendTicket; the base class handles
 * the answer.
 */
package app.core.ui.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.crashlytics.android.Crashlytics;
import com.cyneto.R;
import com.cyneto.activity.payment.DialogCreditCardExpiration;
import com.cyneto.activity.payment.DialogInstallmentOptions;
import com.cyneto.models.payment.CreditCardInfoModel;
import com.cyneto.models.payment.SelectedInstallmentInfo;
import com.cyneto.service.models.getVposByBin.VposBinResponse;
import com.cyneto.util.stringUtils.StringUtils;
import com.cyneto.util.validationUtils.VerificationUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import app.core.managers.AppSession;
import app.core.managers.ScreenManager;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VposBinRequest;

/**
 * The card tab of the payment screen: card number (its first eight digits looked up for the bank,
 * brand, debit flag and installments), name, expiry, CVC, installments, 3-D Secure (always on for
 * a debit card) and the sales agreement. Pay sends the product's make-ticket request with the
 * card; the sale's tail (3-D Secure page and callback, success screen) is BasePaymentFragment's.
 */
public class CreditCardFragment extends BasePaymentFragment implements View.OnClickListener {

    /**
     * These codes must differ from REQUEST_PAYMENT_PAGE (3), because onActivityResult passes every
     * result on to the base class, which acts on code 3.
     */
    public static final int REQUEST_EXPIRATION = 1;
    public static final int REQUEST_INSTALLMENTS = 2;

    public EditText cardNumberInput;
    public EditText cardNameInput;
    public EditText cvcInput;
    public TextView expirationText;
    public LinearLayout installmentsLayout;
    public TextView installmentText;
    public SwitchCompat threeDSecureSwitch;
    public ImageView bankLogo;
    public ImageView brandLogo;
    public CheckBox agreementCheck;
    public Button payButton;

    /**
     * The fragment's copy of the lookup held in the card info; isDebit and showLogos read it, and
     * clearBin and each new view reset it.
     */
    public VposBinResponse vposBinResponse;
    /**
     * The eight digits last sent for lookup, compared on each edit so the same prefix is not
     * looked up twice; null means none is looked up.
     */
    public String bin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh payment starts from an empty card; a recreated screen keeps the card info the
        // host restored.
        if (savedInstanceState == null || AppSession.getInstance().getCardInfo() == null) {
            // Every other method reads getCardInfo without a null check, so this guarantees it
            // exists before any view is built.
            AppSession.getInstance().setCardInfo(new CreditCardInfoModel());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_credit_card, container, false);
        // A new view starts without a looked-up card; a restored number is looked up again.
        bin = null;
        vposBinResponse = null;

        cardNumberInput = view.findViewById(R.id.et_cardNumber);
        // Without long-click, the text selection menu does not open on the card number.
        cardNumberInput.setLongClickable(false);
        cardNameInput = view.findViewById(R.id.et_cardName);
        cvcInput = view.findViewById(R.id.et_cvc);
        expirationText = view.findViewById(R.id.tv_expiration);
        installmentsLayout = view.findViewById(R.id.ll_installments);
        installmentText = view.findViewById(R.id.tv_installment);
        threeDSecureSwitch = view.findViewById(R.id.sw_3dSecure);
        bankLogo = view.findViewById(R.id.iv_bankLogo);
        brandLogo = view.findViewById(R.id.iv_cardBrand);
        agreementCheck = view.findViewById(R.id.cb_agreement);
        payButton = view.findViewById(R.id.btn_pay);

        expirationText.setOnClickListener(this);
        installmentsLayout.setOnClickListener(this);
        view.findViewById(R.id.tv_agreement).setOnClickListener(this);
        payButton.setOnClickListener(this);
        // Shows the amount after a coupon when one is applied, in the host's decimal format.
        payButton.setText(getString(R.string.action_pay_amount, host.decimalFormat.format(getTotalAmount()), getCurrencyCode()));

        cardNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including the regrouping done inside onCardNumberChanged, passes
                // through here.
                onCardNumberChanged(s);
            }
        });
        cardNameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // On losing focus, the name is rewritten with the same encodeEnglish call that
                    // buildPaymentParams uses, so the field shows the form that will be sent.
                    cardNameInput.setText(StringUtils.encodeEnglish(cardNameInput.getText().toString(), true));
                }
            }
        });

        // Shows an expiry already held in the session card info, such as one kept across
        // recreation.
        showExpiration();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a BIN lookup still running, whose answer would otherwise come to a fragment with
        // no view.
        RequestQueueManager.getInstance(requireContext()).cancelAll("GET_VPOS_SERVICE");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_expiration) {
            Intent intent = new Intent(requireContext(), DialogCreditCardExpiration.class);
            intent.putExtra("freePayment", false);
            intent.putExtra("masterPass", false);
            startActivityForResult(intent, REQUEST_EXPIRATION);
        } else if (id == R.id.ll_installments) {
            Intent intent = new Intent(requireContext(), DialogInstallmentOptions.class);
            intent.putExtra("totalAmount", getTotalAmount());
            intent.putExtra("masterPass", false);
            startActivityForResult(intent, REQUEST_INSTALLMENTS);
        } else if (id == R.id.tv_agreement) {
            openAgreement(getString(R.string.title_credit_card_or_bank_card));
        } else if (id == R.id.btn_pay) {
            pay();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: the text is rebuilt from the session card info whatever the
        // dialog did.
        if (requestCode == REQUEST_EXPIRATION) {
            showExpiration();
        } else if (requestCode == REQUEST_INSTALLMENTS) {
            showInstallment();
        }
    }

    /** Digits only, in groups of four; the first eight digits are looked up once, again when they change. */
    public final void onCardNumberChanged(Editable s) {
        // Example: "4111111122" gives the grouped text "4111 1111 22". The lookahead (?=\d) puts
        // no space after a group that ends the number, so "41111111" becomes "4111 1111" and not
        // "4111 1111 ".
        String digits = s.toString().replaceAll("\\D", "");
        String grouped = digits.replaceAll("(\\d{4})(?=\\d)", "$1 ");
        if (!s.toString().equals(grouped)) {
            // Calls this watcher again with the grouped text.
            s.replace(0, s.length(), grouped);
            // The nested call made by replace has already checked the BIN on the grouped text, so
            // this outer call stops here.
            return;
        }
        // For example "4111 1111 2" gives the BIN "41111111". Typing past the eighth digit keeps
        // the same BIN and sends nothing, while changing any of the first eight sends a new
        // lookup.
        if (digits.length() >= 8) {
            String newBin = digits.substring(0, 8);
            if (!newBin.equals(bin)) {
                bin = newBin;
                new VposBinRequest(requireContext(), this).lookup(bin, getCurrencyCode(), getPaymentType(),
                        host.getBookingGuid());
            }
        } else if (bin != null) {
            RequestQueueManager.getInstance(requireContext()).cancelAll("GET_VPOS_SERVICE");
            bin = null;
            clearBin();
        }
    }

    /** VposBinRequest's answer: the card info now holds the lookup; on failure the form stays as it was. */
    public void onVposBinLoaded(boolean success) {
        // A failed lookup leaves the form as it was, and an answer for a missing view is dropped.
        if (!success || !isAdded() || getView() == null) {
            return;
        }
        CreditCardInfoModel cardInfo = AppSession.getInstance().getCardInfo();
        vposBinResponse = cardInfo.getVposByBinModel();
        // An installment chosen for the previous lookup no longer applies, so it is cleared and
        // the label falls back to single payment.
        cardInfo.setSelectedInstallmentInfo(null);
        showLogos();

        boolean debit = isDebit();
        // A debit card locks the switch on. For other cards the switch is unlocked, but its
        // checked state is left as it was.
        threeDSecureSwitch.setEnabled(!debit);
        if (debit) {
            threeDSecureSwitch.setChecked(true);
        }

        // The row is shown only when the lookup carries a non-empty installments list.
        boolean hasInstallments = vposBinResponse != null && vposBinResponse.getVpos() != null
                && vposBinResponse.getVpos().getInstallments() != null && vposBinResponse.getVpos().getInstallments().size() > 0;
        installmentsLayout.setVisibility(hasInstallments ? View.VISIBLE : View.GONE);
        showInstallment();
    }

    public final void clearBin() {
        vposBinResponse = null;
        CreditCardInfoModel cardInfo = AppSession.getInstance().getCardInfo();
        // The session copy is cleared too, so the card info no longer holds the previous card's
        // lookup or installment.
        cardInfo.setVposByBinModel(null);
        cardInfo.setSelectedInstallmentInfo(null);
        bankLogo.setImageDrawable(null);
        brandLogo.setImageDrawable(null);
        installmentsLayout.setVisibility(View.GONE);
        // The switch is unlocked but stays checked if a debit card had forced it on.
        threeDSecureSwitch.setEnabled(true);
    }

    public final void showLogos() {
        if (vposBinResponse == null || vposBinResponse.getCcBinInfo() == null) {
            return;
        }
        String bankCode = vposBinResponse.getCcBinInfo().getBankCode();
        String brand = vposBinResponse.getCcBinInfo().getBrandType();
        // Drawables by name: the bank code, and "payment_method_<brand>"; a name with no drawable
        // shows none.
        int bankDrawable = StringUtils.isNullOrEmpty(bankCode) ? 0
                : getResources().getIdentifier(bankCode, "drawable", requireContext().getPackageName());
        // The brand is lowercased with Locale.US, so "VISA" looks up "payment_method_visa"
        // whatever the device's language.
        int brandDrawable = StringUtils.isNullOrEmpty(brand) ? 0
                : getResources().getIdentifier("payment_method_" + brand.toLowerCase(Locale.US), "drawable", requireContext().getPackageName());
        // The image is cleared when no drawable matches, so the previous card's logo does not
        // stay.
        if (bankDrawable != 0) {
            bankLogo.setImageResource(bankDrawable);
        } else {
            bankLogo.setImageDrawable(null);
        }
        if (brandDrawable != 0) {
            brandLogo.setImageResource(brandDrawable);
        } else {
            brandLogo.setImageDrawable(null);
        }
    }

    public final void showExpiration() {
        CreditCardInfoModel cardInfo = AppSession.getInstance().getCardInfo();
        // The year must be longer than two characters; month "07" and year "2027" show as "07 /
        // 27". Until both are chosen, the text is left as it is.
        if (cardInfo != null && !StringUtils.isNullOrEmpty(cardInfo.getSelectedMonth()) && cardInfo.getSelectedYear() != null
                && cardInfo.getSelectedYear().length() > 2) {
            expirationText.setText(String.format("%s / %s", cardInfo.getSelectedMonth(), cardInfo.getSelectedYear().substring(2)));
        }
    }

    /** Single payment unless installments were chosen: then "count × price". */
    public final void showInstallment() {
        SelectedInstallmentInfo installment = AppSession.getInstance().getCardInfo().getSelectedInstallmentInfo();
        // A choice without a count shows single payment.
        if (installment != null && !StringUtils.isNullOrEmpty(installment.getNumberofInstallments())) {
            installmentText.setText(getString(R.string.format_installment, installment.getNumberofInstallments(), installment.getInstallmentsPrice()));
        } else {
            installmentText.setText(R.string.title_installment_single_payment);
        }
    }

    public final boolean isDebit() {
        // Without a lookup this is false, so an unknown card is not forced through 3-D Secure.
        return vposBinResponse != null && vposBinResponse.getCcBinInfo() != null && vposBinResponse.getCcBinInfo().isDebit();
    }

    public final String getCardDigits() {
        // The number without the group spaces, as validated and sent.
        return cardNumberInput.getText().toString().replaceAll("\\D", "");
    }

    /** Checks the form (every field, name of two words, card number, agreement) and sends the sale. */
    public final void pay() {
        CreditCardInfoModel cardInfo = AppSession.getInstance().getCardInfo();
        String name = cardNameInput.getText().toString().trim();
        // CVC needs at least three characters after trimming; month and year come from the session
        // card info, not from a view.
        if (name.isEmpty() || getCardDigits().isEmpty() || StringUtils.isNullOrEmpty(cardInfo.getSelectedMonth())
                || StringUtils.isNullOrEmpty(cardInfo.getSelectedYear()) || cvcInput.getText().toString().trim().length() < 3) {
            host.showAlert(getString(R.string.error_mandatory_message), false);
        } else if (name.split(" ").length < 2) {
            host.showAlert(getString(R.string.error_invalid_credit_card_name), false);
        } else if (!VerificationUtils.isValidCreditCard(getCardDigits())) {
            host.showAlert(getString(R.string.error_invalid_credit_card), false);
        } else if (checkAgreement(agreementCheck)) {
            // A product without a make-ticket endpoint gets the error alert from sendTicket.
            sendTicket(getTicketUrl(), buildPaymentParams());
        }
    }

    /**
     * "params=" + the URL-encoded JSON: the host's booking part plus creditCartInfo {name, cardNo,
     * expireMonth, expireYear (two digits), cvc}, installmentId (when installments were chosen) and
     * use3DSecure.
     */
    public final String buildPaymentParams() {
        try {
            CreditCardInfoModel cardInfo = AppSession.getInstance().getCardInfo();
            JSONObject card = new JSONObject();
            // encodeEnglish is applied again here, because pay can be pressed while the name field
            // still has focus.
            card.put("name", StringUtils.encodeEnglish(cardNameInput.getText().toString().trim(), true));
            card.put("cardNo", getCardDigits());
            card.put("expireMonth", cardInfo.getSelectedMonth());
            // Only the last two digits of the year are sent: "2027" becomes "27".
            card.put("expireYear", cardInfo.getSelectedYear().substring(2));
            card.put("cvc", cvcInput.getText().toString().trim());

            JSONObject params = host.buildTicketJson();
            params.put("creditCartInfo", card);
            if (cardInfo.getSelectedInstallmentInfo() != null) {
                // installmentId is sent only when one was chosen; each new lookup clears the
                // choice, so it belongs to the current card.
                params.put("installmentId", cardInfo.getSelectedInstallmentInfo().getInstallmentId());
            }
            // debit cards always go through 3-D Secure
            if (isDebit()) {
                threeDSecureSwitch.setChecked(true);
            }
            // The switch state read here is the one sent, after the debit override above.
            params.put("use3DSecure", threeDSecureSwitch.isChecked());
            return "params=" + StringUtils.encodeUrl(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // Reached only after a JSON failure, which has been logged.
        return "";
    }

    /** The product's name as the BIN lookup's paymentType ("FLIGHT", "HOTEL", ...). */
    public final String getPaymentType() {
        // The enum name of the current screen, or empty when none is set.
        return ScreenManager.getInstance().getCurrentScreen() != null ? ScreenManager.getInstance().getCurrentScreen().name() : "";
    }
}
