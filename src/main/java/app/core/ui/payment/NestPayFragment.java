/*
 * Shows one NestPay bank's payment tab: one text input per field the bank requires, whose typed
 * values are kept in fields across view rebuilds. Pay reads the inputs, checks each value against
 * its pattern, checks the agreement and sends the sale with the bank's data and the field values.
 * The answer's 3-D page is the only page this tab finishes on.
 */
package app.core.ui.payment;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.cyneto.R;
import com.cyneto.models.payment.CustomNestPayModel;
import com.cyneto.service.models.getVposByBin.RequiredFieldListModel;
import com.cyneto.service.models.getVposByBin.VposListNestPayModel;
import com.cyneto.service.models.makeTicket.MakeTicketResponseModel;
import com.cyneto.util.stringUtils.StringUtils;
import com.cyneto.util.validationUtils.VerificationUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A NestPay bank's tab (giropay 5, entercash 6, sofort 7, safetypay 8, knet 11; arguments
 * "nestPayType" and "bankModel", the site's VposListNestPayModel for that bank, possibly null).
 * One input per field the bank requires, each checked against its pattern; pay sends the flight's
 * make-ticket request with the bank and the fields, and the bank's page in the answer is shown by
 * ThreeDSecureDialogActivity, whose callback completes the sale.
 */
public class NestPayFragment extends BasePaymentFragment implements View.OnClickListener {

    /**
     * The bank type from the arguments; getPaymentForm maps it to a tab title when the bank has no
     * name.
     */
    public int nestPayType;
    public VposListNestPayModel bankModel;
    /**
     * Kept in the same order as fieldInputs, which readFields relies on to pair them by index.
     */
    public List<CustomNestPayModel> fields = new ArrayList<>();
    public List<EditText> fieldInputs = new ArrayList<>();

    public CheckBox agreementCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            nestPayType = arguments.getInt("nestPayType");
            bankModel = (VposListNestPayModel) arguments.getSerializable("bankModel");
        }
        // Without a bank or a field list the tab has no inputs.
        if (bankModel != null && bankModel.getBank() != null && bankModel.getBank().getRequiredFieldList() != null) {
            for (RequiredFieldListModel requiredField : bankModel.getBank().getRequiredFieldList()) {
                // Null fields and fields without a key get no input, since the key names the value
                // in the sale.
                if (requiredField == null || StringUtils.isNullOrEmpty(requiredField.getKey())) {
                    continue;
                }
                CustomNestPayModel field = new CustomNestPayModel();
                field.setKey(requiredField.getKey());
                field.setHint(requiredField.getHint());
                field.setValidatorRegex(requiredField.getValidatorRegex());
                fields.add(field);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_nestpay, container, false);
        TextView bankNameText = view.findViewById(R.id.tv_bankName);
        LinearLayout fieldsLayout = view.findViewById(R.id.ll_nestPayFields);
        agreementCheck = view.findViewById(R.id.cb_agreement);
        Button payButton = view.findViewById(R.id.btn_pay);

        bankNameText.setText(getPaymentForm());

        // The inputs are made anew with each view, so old ones must not stay in the list and break
        // the index pairing.
        fieldInputs.clear();
        for (CustomNestPayModel field : fields) {
            EditText input = new EditText(requireContext());
            input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            input.setInputType(InputType.TYPE_CLASS_TEXT);
            // The key stands in as the hint when the field has none.
            input.setHint(StringUtils.isNullOrEmpty(field.getHint()) ? field.getKey() : field.getHint());
            // Brings back the value readFields kept when the previous view was dropped.
            input.setText(field.getValue());
            fieldsLayout.addView(input);
            fieldInputs.add(input);
        }

        view.findViewById(R.id.tv_agreement).setOnClickListener(this);
        payButton.setOnClickListener(this);
        payButton.setText(getString(R.string.action_pay_amount, host.decimalFormat.format(getTotalAmount()), getCurrencyCode()));
        return view;
    }

    @Override
    public void onDestroyView() {
        // The typed values outlive the view, which the pager may drop and build again.
        readFields();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_agreement) {
            openAgreement(getPaymentForm());
        } else if (id == R.id.btn_pay) {
            pay();
        }
    }

    /** The bank's name, else the tab's title for its type. */
    public final String getPaymentForm() {
        if (bankModel != null && bankModel.getBank() != null && !StringUtils.isNullOrEmpty(bankModel.getBank().getBankName())) {
            return bankModel.getBank().getBankName();
        }
        switch (nestPayType) {
            case 5:
                return getString(R.string.title_payment_giropay);
            case 6:
                return getString(R.string.title_payment_entercash);
            case 7:
                return getString(R.string.title_payment_sofort);
            case 8:
                return getString(R.string.title_payment_safetyPay);
            case 11:
                return getString(R.string.title_payment_knet);
            default:
                // An unknown type without a bank name gives an empty title.
                return "";
        }
    }

    public final void readFields() {
        // Pairs by index and stops at the shorter list.
        for (int i = 0; i < fieldInputs.size() && i < fields.size(); i++) {
            // Values are trimmed, so input made only of spaces counts as empty in pay.
            fields.get(i).setValue(fieldInputs.get(i).getText().toString().trim());
        }
    }

    /** Every field filled and matching its pattern, and the agreement; then the sale. */
    public final void pay() {
        // buildPaymentParams reads the bank's id and code, so there is no sale without a bank.
        if (bankModel == null) {
            host.showAlert(getString(R.string.error_unexpected_error_has_occurred), false);
            return;
        }
        readFields();
        for (CustomNestPayModel field : fields) {
            String value = field.getValue();
            // A value must be non-empty and, if the field has a pattern, match it; for example an
            // empty value fails even without a pattern.
            boolean valid = !StringUtils.isNullOrEmpty(value)
                    && (StringUtils.isNullOrEmpty(field.getValidatorRegex()) || VerificationUtils.testRegex(field.getValidatorRegex(), value));
            if (!valid) {
                // Only the first failing field is reported, by its hint or else its key.
                host.showAlert(getString(R.string.error_nestpay_field, StringUtils.isNullOrEmpty(field.getHint()) ? field.getKey() : field.getHint()), false);
                return;
            }
        }
        if (!checkAgreement(agreementCheck)) {
            return;
        }
        String params = buildPaymentParams();
        if (params.isEmpty()) {
            host.showAlert(getString(R.string.error_unexpected_error_has_occurred), false);
        } else {
            sendTicket(getTicketUrl(), params);
        }
    }

    /**
     * "params=" + the URL-encoded JSON: the host's booking part plus nestPayInfo {nestPayType,
     * bankId, bankCode, fields {key: value}} and installmentId when the bank has an installment.
     */
    public final String buildPaymentParams() {
        try {
            JSONObject values = new JSONObject();
            for (CustomNestPayModel field : fields) {
                // Keys are never empty here, since onCreate skips those; a repeated key keeps the
                // last value.
                values.put(field.getKey(), field.getValue());
            }
            JSONObject nestPay = new JSONObject();
            nestPay.put("nestPayType", nestPayType);
            nestPay.put("bankId", bankModel.getBankId());
            // The model's bank code is used first, then the bank's own code, then an empty string.
            String bankCode = bankModel.getBankCode();
            if (StringUtils.isNullOrEmpty(bankCode) && bankModel.getBank() != null) {
                bankCode = bankModel.getBank().getBankCode();
            }
            nestPay.put("bankCode", bankCode == null ? "" : bankCode);
            nestPay.put("fields", values);

            JSONObject params = host.buildTicketJson();
            params.put("nestPayInfo", nestPay);
            // The bank's installment id goes along only when the bank has one.
            if (bankModel.getInstallment() != null) {
                params.put("installmentId", bankModel.getInstallment().getId());
            }
            return "params=" + StringUtils.encodeUrl(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return "";
    }

    /** The bank's page is always where this payment is finished. */
    @Override
    public String getPaymentPage(MakeTicketResponseModel result) {
        // An empty page becomes null.
        return StringUtils.isNullOrEmpty(result.getPage3d()) ? null : result.getPage3d();
    }
}
