/*
 * Collects a card holder name, card number, expiry, CVC and an amount split into whole and
 * fraction fields, then submits a free payment with them, optionally through 3D Secure. While the
 * card number is typed, it is regrouped into blocks of four. Once eight characters are present, a
 * BIN lookup runs that updates the bank and brand logos and turns the 3D Secure switch on for
 * debit cards. The expiry comes back from a separate dialog through the card info held in
 * AppSession, which onCreate resets and buildCardInfoJson later reads. A successful submission
 * either ends with a success alert or opens a 3D Secure page, whose result is sent on through
 * submitPaymentParams.
 */
package com.cyneto.activity.mywallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;

import com.cyneto.R;
import com.cyneto.activity.payment.DialogCreditCardExpiration;
import com.cyneto.activity.payment.ThreeDSecureDialogActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.payment.CreditCardInfoModel;
import com.cyneto.service.models.account.FreePaymentResponseModel;
import com.cyneto.service.models.getVposByBin.VposBinResponse;
import com.cyneto.util.general.DeviceUtils;
import com.cyneto.util.stringUtils.StringUtils;
import com.cyneto.util.validationUtils.VerificationUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;

import app.core.network.requests.VposBinRequest;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;
import app.core.managers.AppSession;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogWalletFreePayment extends BaseActivity implements View.OnClickListener {

    /**
     * Returned with result code 1 after a payment completes without a 3D Secure step.
     */
    public Intent resultIntent = new Intent();

    public Button loadAmountButton;
    public SwitchCompat onOffSwitch;

    public String currency;

    /**
     * Latest BIN lookup result; set in onVposBinLoaded and reset to null whenever fewer than eight
     * characters remain in the card field.
     */
    public VposBinResponse vposBinResponse;
    /**
     * First eight characters of the formatted card text, spaces included, that were last sent for
     * lookup; used to detect when the prefix changes.
     */
    public String bin;
    /**
     * Card digits with spaces removed, refreshed on every text change and used as the card number
     * in the request JSON.
     */
    public String cardNumber;

    public AppCompatEditText nameSurnameInput;
    public AppCompatEditText cardNumberInput;
    public AppCompatEditText cvcInput;
    public AppCompatEditText monthYearInput;
    public AppCompatEditText amountInput;
    public AppCompatEditText amountFractionInput;

    public ImageView bankLogo;
    public ImageView paymentLogo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated instance closes itself at once instead of restoring the half-filled form.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // On phones the dialog window spans the full width and is only as tall as its content.
        if (!DeviceUtils.isTablet(getApplicationContext())) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }

        // Starts from empty card info so the expiry and BIN results of an earlier payment are not
        // reused.
        AppSession.getInstance().setCardInfo(new CreditCardInfoModel());

        Bundle extras = getIntent().getExtras();
        currency = extras.getString("agencyCurrency");

        bindViews();

        // A missing or zero "amount" extra leaves the whole-amount field empty for the user to
        // fill.
        if (extras.getInt("amount", 0) != 0) {
            amountInput.setText(String.valueOf(extras.getInt("amount", 0)));
        }
        setupListeners();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // Drops any BIN lookup still queued under the "GET_VPOS_SERVICE" tag.
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("GET_VPOS_SERVICE");
    }

    public final void bindViews() {
        TextView currencyText = findViewById(R.id.tv_currency);
        if (currency != null) {
            currencyText.setText(currency);
        } else {
            // An empty string is kept instead of null so the currency can be concatenated and put
            // into the request safely.
            currency = "";
        }

        onOffSwitch = findViewById(R.id.switch_onOff);

        findViewById(R.id.btn_close).setOnClickListener(this);
        loadAmountButton = findViewById(R.id.btn_loadAmount);
        loadAmountButton.setOnClickListener(this);

        nameSurnameInput = findViewById(R.id.et_nameSurname);
        cardNumberInput = findViewById(R.id.et_cardnumber);
        // Turns off the long-press actions on the card number field.
        cardNumberInput.setLongClickable(false);
        cvcInput = findViewById(R.id.et_card_cvc);
        monthYearInput = findViewById(R.id.et_card_monthYear);
        amountInput = findViewById(R.id.et_amount);
        amountFractionInput = findViewById(R.id.et_amountFra);

        // The expiry field opens a picker dialog on click rather than taking typed input.
        monthYearInput.setOnClickListener(this);

        bankLogo = findViewById(R.id.iv_bankLogo);
        paymentLogo = findViewById(R.id.iv_paymentLogo);
    }

    public final void showExpirationDialog() {
        Intent intent = new Intent(this, DialogCreditCardExpiration.class);
        // The "freePayment" extra is passed to the expiry dialog; request code 1 routes its result
        // back to onActivityResult.
        intent.putExtra("freePayment", true);
        startActivityForResult(intent, 1);
    }

    /**
     * Checks run in order: mandatory fields, then a name with at least two words, then card number
     * validity, and the first failure shows its own alert. The button is disabled while the
     * request runs and enabled again in both callbacks.
     */
    public final void submitPayment() {
        if (validateInputs()) {
            if (isNameIncomplete(nameSurnameInput.getText().toString())) {
                showAlert(getString(R.string.error_invalid_credit_card_name), false);
            } else {
                if (isCardNumberValid()) {
                    loadAmountButton.setEnabled(false);
                    showProgressDialog();

                    BusPriceDetailRequest paymentRequest = new BusPriceDetailRequest(getApplicationContext());
                    paymentRequest.submit(buildPaymentParams(),
                            new Response.Listener<FreePaymentResponseModel.Response>() {
                                @Override
                                public void onResponse(FreePaymentResponseModel.Response response) {
                                    dismissProgress();
                                    loadAmountButton.setEnabled(true);

                                    if (response != null) {
                                        // The secure check is saved from every non-null response,
                                        // including one that carries an error.
                                        AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                                    }

                                    if (response != null && response.getError() != null) {
                                        showError(response.getError(), true, false);
                                    } else if (response != null && response.getResult() != null) {
                                        handleFreePaymentResponse(response.getResult());
                                    } else {
                                        showAlert(getResources().getString(R.string.error_unexpected_error_has_occurred), true);
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    dismissProgress();
                                    loadAmountButton.setEnabled(true);

                                    // A null error leaves the progress dismissed and the button
                                    // enabled, but shows no alert.
                                    if (error != null) {
                                        String errorMessage = VolleyErrorMapper.getErrorMessage(error, getApplicationContext());
                                        showAlert(errorMessage, true);
                                    }
                                }
                            });
                } else {
                    showAlert(getString(R.string.error_invalid_credit_card), false);
                }
            }
        } else {
            showAlert(getString(R.string.error_mandatory_message), false);
        }
    }

    public final boolean validateInputs() {
        // The amount passes if either the whole or the fraction field has text, so "0" with an
        // empty fraction is accepted here.
        if (getTrimmedText(amountInput).equals("") && getTrimmedText(amountFractionInput).equals("")) {
            return false;
        }
        if (getTrimmedText(nameSurnameInput).equals("")) {
            return false;
        }
        if (getTrimmedText(cardNumberInput).equals("")) {
            return false;
        }
        if (getTrimmedText(monthYearInput).equals("")) {
            return false;
        }

        // The CVC must be at least three characters after trimming.
        if (getTrimmedText(cvcInput).equals("") || getTrimmedText(cvcInput).length() < 3) {
            return false;
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            CreditCardInfoModel card = AppSession.getInstance().getCardInfo();

            // The month and year are read from session card info written by the expiry dialog;
            // nothing changes if either is missing, for example when the dialog was closed.
            if (!StringUtils.isNullOrEmpty(card.getSelectedMonth()) && !StringUtils.isNullOrEmpty(card.getSelectedYear())) {
                // substring(2) drops the first two characters of the year, so a four-digit year
                // shows as its last two digits after the month.
                monthYearInput.setText(String.format("%s / %s", card.getSelectedMonth(), card.getSelectedYear().substring(2)));
            }
        } else if (requestCode == 2) {
            // handle 3d secure response
            if (resultCode == 3) {
                // Result code 3 from the 3D Secure screen carries the post-back parameters under
                // "paramList"; other result codes are ignored.
                String _3dPostUrl = data.getStringExtra("paramList");
                submitPaymentParams(_3dPostUrl);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_loadAmount:
                submitPayment();
                break;
            case R.id.et_card_monthYear:
                showExpirationDialog();
                // Focus is cleared so no text field keeps the keyboard open behind the expiry
                // dialog.
                clearAllFocus();
                break;
            default:
                break;
        }
    }

    public final void clearAllFocus() {
        amountFractionInput.clearFocus();
        nameSurnameInput.clearFocus();
        cardNumberInput.clearFocus();
        cvcInput.clearFocus();
        amountInput.clearFocus();
    }

    public final boolean isCardNumberValid() {
        // Spaces added by the formatting watcher are stripped before validation.
        return VerificationUtils.isValidCreditCard(cardNumberInput.getText().toString().replace(" ", "").trim());
    }

    public final boolean isNameIncomplete(String name) {
        // Splits on single spaces, so "John Smith" gives two parts and passes, while "John" gives
        // one and fails.
        return name.split(" ").length < 2;
    }

    public final JSONObject buildCardInfoJson() {
        JSONObject creditCardInfoModel = new JSONObject();

        // The expiry month and year come from the session card info, not from the text shown in
        // the expiry field.
        CreditCardInfoModel cardModel = AppSession.getInstance().getCardInfo();

        try {
            creditCardInfoModel.put("name", StringUtils.encodeEnglish(getTrimmedText(nameSurnameInput), true));
            creditCardInfoModel.put("cardNo", cardNumber.trim());
            creditCardInfoModel.put("expireMonth", cardModel.getSelectedMonth());
            creditCardInfoModel.put("expireYear", cardModel.getSelectedYear().substring(2));
            creditCardInfoModel.put("cvc", cvcInput.getText().toString());
        } catch (IllegalArgumentException | IllegalStateException | JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        return creditCardInfoModel;
    }

    public final String buildPaymentParams() {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("creditCartInfo", buildCardInfoJson());
            // Whole and fraction are joined with a dot: "50" and "25" give 50.25, "50" and "5"
            // give 50.5, an empty fraction gives 50.0, and an empty whole part with "25" gives
            // 0.25.
            paramJson.put("amount", Double.parseDouble(amountInput.getText().toString() + "." + amountFractionInput.getText().toString()));
            paramJson.put("currency", currency);
            paramJson.put("useRealPostbackUrl", true);

            // debit cards always go through 3D Secure
            if (vposBinResponse != null && vposBinResponse.getCcBinInfo() != null && vposBinResponse.getCcBinInfo().isDebit()) {
                paramJson.put("use3DSecure", true);
                // The switch is also turned on, so the screen shows the forced 3D Secure choice.
                onOffSwitch.setChecked(true);
            } else {
                paramJson.put("use3DSecure", onOffSwitch.isChecked());
            }

            // The JSON is URL-encoded and sent as a single "params" form field.
            return "params=" + StringUtils.encodeUrl(paramJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        // An empty body is returned only if building the JSON throws.
        return "";
    }

    public final void submitPaymentParams(String urlParams) {
        // Appended with no separator of its own, so any separator must already end urlParams.
        urlParams += "workingCurrency=" + currency;

        showProgressDialog();

        BusPriceDetailRequest binRequest = new BusPriceDetailRequest(getApplicationContext());
        // Handles the response the same way as submitPayment's callbacks, but without touching the
        // load button.
        binRequest.submitWithCurrency(urlParams,
                new Response.Listener<FreePaymentResponseModel.Response>() {
                    @Override
                    public void onResponse(FreePaymentResponseModel.Response response) {
                        dismissProgress();
                        if (response != null) {
                            AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                        }

                        if (response != null && response.getError() != null) {
                            showError(response.getError(), true, false);
                        } else if (response != null && response.getResult() != null) {
                            handleFreePaymentResponse(response.getResult());
                        } else {
                            showAlert(getResources().getString(R.string.error_unexpected_error_has_occurred), true);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissProgress();

                        if (error != null) {
                            String errorMessage = VolleyErrorMapper.getErrorMessage(error, getApplicationContext());

                            showAlert(errorMessage, true);
                        }
                    }
                });
    }

    public final void lookupVposBin() {
        VposBinRequest binRequest = new VposBinRequest(getApplicationContext(), this);
        // The formatted text, spaces included, is sent with "freePayment" as the lookup context.
        binRequest.lookup(cardNumberInput.getText().toString(), currency, "freePayment", "");
    }

    public final void setupListeners() {
        nameSurnameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    // When the name field loses focus, its text is replaced by the
                    // StringUtils.encodeEnglish form, the same form sent in the request.
                    nameSurnameInput.setText(StringUtils.encodeEnglish(nameSurnameInput.getText().toString(), true));
                }
            }
        });

        cardNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cardNumber = s.toString().replace(" ", "");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();

                // keep digits only and group them in blocks of four
                input = input.replaceAll("\\D", "");
                String regex = "(\\d{4})(?=\\d)";
                // The lookahead adds a space only after a group of four that is followed by
                // another digit, so "12345678" becomes "1234 5678" with no trailing space.
                input = input.replaceAll(regex, "$1 ");

                // Replacing the Editable fires this watcher again; the equality check ends that
                // second pass once the text is already formatted.
                if (!s.toString().equals(input)) {
                    s.replace(0, s.length(), input);
                }

                // look up the card's BIN once the first eight characters change
                if (cardNumberInput.getText().toString().length() == 8) {
                    bin = cardNumberInput.getText().toString();
                    lookupVposBin();
                } else if (cardNumberInput.getText().toString().length() > 8 && bin != null && !bin.equals(cardNumberInput.getText().toString().substring(0, 8))) {
                    bin = cardNumberInput.getText().toString().substring(0, 8);
                    lookupVposBin();
                } else if (cardNumberInput.getText().length() < 8) {
                    RequestQueueManager.getInstance(getApplicationContext()).cancelAll("GET_VPOS_SERVICE");
                    vposBinResponse = null;
                    bankLogo.setImageResource(0);
                    paymentLogo.setImageResource(0);
                }
            }
        });
    }

    public void onVposBinLoaded(boolean success) {
        if (success) {
            // The BIN result is read from the session's card info rather than passed in; a failed
            // lookup leaves the earlier state untouched.
            vposBinResponse = AppSession.getInstance().getCardInfo().getVposByBinModel();
            updateBinLogos();
            checkSwitchIfDebit();
        }
    }

    public final void updateBinLogos() {
        if (vposBinResponse.getCcBinInfo() != null) {
            String bankCode = vposBinResponse.getCcBinInfo().getBankCode();
            String brand = vposBinResponse.getCcBinInfo().getBrandType();

            if (!StringUtils.isNullOrEmpty(bankCode)) {
                // Resolves the bank code as a drawable name; an unknown name gives 0 and leaves
                // the current logo unchanged.
                int bankDrawableId = getResources().getIdentifier(bankCode, "drawable", getPackageName());
                if (bankDrawableId != 0) {
                    bankLogo.setImageResource(bankDrawableId);
                }
            }

            if (!StringUtils.isNullOrEmpty(brand)) {
                // The brand maps to a drawable name, for example "VISA" to "payment_method_visa".
                int brandDrawableId = getResources().getIdentifier("payment_method_" + brand.toLowerCase(Locale.US), "drawable", getPackageName());
                if (brandDrawableId != 0) {
                    paymentLogo.setImageResource(brandDrawableId);
                }
            }
        }
    }

    public final void checkSwitchIfDebit() {
        if (vposBinResponse != null && vposBinResponse.getCcBinInfo() != null && vposBinResponse.getCcBinInfo().isDebit()) {
            // Only ever turns the switch on; a later non-debit card does not turn it back off.
            onOffSwitch.setChecked(true);
        }
    }

    public final void handleFreePaymentResponse(FreePaymentResponseModel response) {
        // The 3D Secure page opens only when the response both asks for it and includes a
        // non-empty page; request code 2 routes the outcome back to onActivityResult.
        if (response.isUse3DSecure() && response.getPage3d() != null && !response.getPage3d().equals("")) {
            Intent secureIntent = new Intent(getApplicationContext(), ThreeDSecureDialogActivity.class);
            secureIntent.putExtra("form", response.getPage3d());
            startActivityForResult(secureIntent, 2);
        } else {
            setResult(1, resultIntent);
            showAlert(getString(R.string.msg_wallet_payment_successfully), true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_wallet_free_payment;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public String getScreenTitle() {
        return "";
    }
}
