/*
 * Form for adding a new invoice address, or for editing one taken from AppSession's stored list,
 * and then sending it to the server. The position extra chooses the mode: -1 means add, so the
 * address title is required and sent as the name. Any other value loads that list entry into the
 * fields, hides the title row, and reuses the entry's id and name. Saving runs isFormValid, and
 * when it passes, saveAddress builds a URL-encoded parameter string and calls
 * addOrUpdateInvoiceAddress. A true result closes the activity with RESULT_OK; any other outcome
 * shows an alert and keeps the form open.
 */
package com.cyneto.activity.invoiceaddresses;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.service.models.invoiceaddress.InvoiceAddressModel;
import com.cyneto.service.models.invoiceaddress.InvoiceAddressSuccessResponse;
import com.cyneto.util.stringUtils.StringUtils;
import com.cyneto.util.validationUtils.VerificationUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.core.managers.AppSession;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;

public class InvoiceAddressDetailActivity extends BaseActivity {
    private InvoiceAddressModel invoiceAddress;
    /**
     * position is an index into AppSession's invoice address list, or -1 in add mode. A userId of
     * 0 means no userId parameter is sent.
     */
    private int userId, position;
    private AppCompatEditText addressTitleField;
    private AppCompatEditText companyNameField;
    private AppCompatEditText taxOfficeField;
    private AppCompatEditText taxIdField;
    private AppCompatEditText addressField;
    private AppCompatEditText cityField;
    private AppCompatEditText districtField;
    private AppCompatEditText emailField;
    private AppCompatEditText phoneField;

    @Override
    public String getScreenTitle() {
        return getString(R.string.action_add_invoice_address);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_address_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is used without a null check, so the launching intent must carry extras.
        Bundle bundle = getIntent().getExtras();
        position = bundle.getInt("position", -1);
        userId = bundle.getInt("userId", 0);
        bindViews();
        if (position != -1) {
            // In edit mode position must be a valid index into the session list, and the entry is
            // cast to InvoiceAddressModel.
            invoiceAddress = (InvoiceAddressModel) AppSession.getInstance().getInvoiceAddresses().get(position);
            populateFields();
        }
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (isFormValid()) {
                    saveAddress();
                }
            }
        });
        // Keeps the soft keyboard hidden when the form opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll(ADD_INVOICE_ADDRESS_REQUEST_TAG);
    }

    /**
     * Checks run in order, and the first failure shows its own alert and returns false. The
     * address title is required only in add mode, because its row is hidden when editing. The
     * phone needs at least 10 characters after trimming. For the tax id, fewer than 10 characters
     * is rejected, exactly 10 must pass validInvoiceNo, exactly 11 must pass isValidTcNo, and 12
     * or more passes with no further check.
     */
    private boolean isFormValid() {
        if ((position == -1 && StringUtils.isNullOrEmpty(getTrimmedText(addressTitleField)))
                || StringUtils.isNullOrEmpty(getTrimmedText(phoneField))
                || StringUtils.isNullOrEmpty(getTrimmedText(companyNameField))
                || StringUtils.isNullOrEmpty(getTrimmedText(taxOfficeField))
                || StringUtils.isNullOrEmpty(getTrimmedText(taxIdField))
                || StringUtils.isNullOrEmpty(getTrimmedText(addressField))
                || StringUtils.isNullOrEmpty(getTrimmedText(cityField))
                || StringUtils.isNullOrEmpty(getTrimmedText(districtField))
                || StringUtils.isNullOrEmpty(getTrimmedText(emailField))) {
            showAlert(getString(R.string.error_mandatory_message), false);
            return false;
        } else if (!VerificationUtils.isValidEmailAddress(getTrimmedText(emailField))) {
            showAlert(getResources().getString(R.string.error_invalid_email_format), false);
            return false;
        } else if (getTrimmedText(phoneField).length() < 10) {
            showAlert(getResources().getString(R.string.error_invalid_phone_format), false);
            return false;
        } else if (getTrimmedText(taxIdField).length() < 10) {
            showAlert(getResources().getString(R.string.error_invoice_taxno_min_character), false);
            return false;
        } else if (getTrimmedText(taxIdField).length() == 10 && !VerificationUtils.validInvoiceNo(getTrimmedText(taxIdField))) {
            showAlert(getResources().getString(R.string.error_mandatory_field_wrong_invoiceno), false);
            return false;
        } else if (getTrimmedText(taxIdField).length() == 11 && !VerificationUtils.isValidTcNo(getTrimmedText(taxIdField))) {
            showAlert(getResources().getString(R.string.error_mandatory_field_wrong_tcno), false);
            return false;
        }
        return true;
    }

    private void populateFields() {
        // In edit mode the toolbar shows the entry's name instead of the add title.
        toolbar.setTitle(invoiceAddress.getInvoiceInfoName());
        LinearLayout titleLayout = findViewById(R.id.ll_addressTitle);
        titleLayout.setVisibility(View.GONE);
        companyNameField.setText(invoiceAddress.getCompanyName());
        taxOfficeField.setText(invoiceAddress.getTaxOffice());
        taxIdField.setText(invoiceAddress.getTaxNo());
        addressField.setText(invoiceAddress.getAddress());
        cityField.setText(invoiceAddress.getCityName());
        districtField.setText(invoiceAddress.getDistrictName());
        emailField.setText(invoiceAddress.getEmail());
        // The phone is shown as sessionManager formats it. saveAddress sends the trimmed field
        // text, so an unedited phone is sent in that formatted form.
        phoneField.setText(sessionManager.formatPhoneNumber(invoiceAddress.getPhone()));
    }

    private void saveAddress() {
        showCancellableProgress(ADD_INVOICE_ADDRESS_REQUEST_TAG, false);
        String params;
        // Add mode takes the name from the title field. Edit mode sends the stored id and name
        // instead, because the title row is hidden. For example, add mode starts with
        // invoiceType=2&invoiceName= followed by the encoded title.
        if (position == -1) {
            params = "invoiceType=2&invoiceName=" + StringUtils.encodeUrl(getTrimmedText(addressTitleField));
        } else {
            params = "invoiceType=2&invoiceId=" + invoiceAddress.getInvoiceInfoId();
            params += "&invoiceName=" + StringUtils.encodeUrl(invoiceAddress.getInvoiceInfoName());
        }
        params += "&companyName=" + StringUtils.encodeUrl(getTrimmedText(companyNameField));
        params += "&taxoffice=" + StringUtils.encodeUrl(getTrimmedText(taxOfficeField));
        params += "&taxno=" + StringUtils.encodeUrl(getTrimmedText(taxIdField));
        params += "&address=" + StringUtils.encodeUrl(getTrimmedText(addressField));
        params += "&city=" + StringUtils.encodeUrl(getTrimmedText(cityField));
        params += "&district=" + StringUtils.encodeUrl(getTrimmedText(districtField));
        params += "&email=" + StringUtils.encodeUrl(getTrimmedText(emailField));
        params += "&phone=" + StringUtils.encodeUrl(getTrimmedText(phoneField));
        // A user id of 0 leaves the parameter out entirely.
        if (userId != 0) params += "&userId=" + userId;

        BusPriceDetailRequest request = new BusPriceDetailRequest(getApplicationContext());
        request.addOrUpdateInvoiceAddress(
                params,
                position == -1,
                new Response.Listener<InvoiceAddressSuccessResponse>() {
                    @Override
                    public void onResponse(InvoiceAddressSuccessResponse response) {
                        dismissProgress();
                        if (response != null)
                            AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());

                        // An error object takes precedence over the result flag, and a null
                        // response only dismisses the progress.
                        if (response != null && response.getError() != null) showError(response.getError(), false, false);
                        else if (response != null) handleSaveResult(response.isResult());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissProgress();
                        if (error != null) showAlert(VolleyErrorMapper.getErrorMessage(error, getApplicationContext()), false);
                    }
                }
        );
    }

    /**
     * Must run before populateFields and isFormValid, which read these fields. Every label gets a
     * trailing asterisk, including the address title, which is enforced only in add mode.
     */
    private void bindViews() {
        addressTitleField = findViewById(R.id.et_addressTitle);
        companyNameField = findViewById(R.id.et_companyName);
        taxOfficeField = findViewById(R.id.et_taxOffice);
        taxIdField = findViewById(R.id.et_taxId);
        addressField = findViewById(R.id.et_address);
        cityField = findViewById(R.id.et_city);
        districtField = findViewById(R.id.et_district);
        emailField = findViewById(R.id.et_email);
        phoneField = findViewById(R.id.et_phone);
        TextView tvAddressTitle = findViewById(R.id.tv_addressTitle);
        TextView tvCompanyName = findViewById(R.id.tv_companyName);
        TextView tvTaxOffice = findViewById(R.id.tv_taxOffice);
        TextView tvTaxId = findViewById(R.id.tv_taxId);
        TextView tvAddress = findViewById(R.id.tv_address);
        TextView tvCity = findViewById(R.id.tv_city);
        TextView tvDistrict = findViewById(R.id.tv_district);
        TextView tvEmail = findViewById(R.id.tv_email);
        TextView tvPhone = findViewById(R.id.tv_phone);
        tvAddressTitle.setText(String.format("%s *", getString(R.string.title_address_title)));
        tvCompanyName.setText(String.format("%s *", getString(R.string.title_company_name)));
        tvTaxOffice.setText(String.format("%s *", getString(R.string.title_hotel_tax_office)));
        tvTaxId.setText(String.format("%s *", getString(R.string.title_hotel_tax_id)));
        tvAddress.setText(String.format("%s *", getString(R.string.title_general_address)));
        tvCity.setText(String.format("%s *", getString(R.string.title_general_province)));
        tvDistrict.setText(String.format("%s *", getString(R.string.title_general_district)));
        tvEmail.setText(String.format("%s *", getString(R.string.title_general_email)));
        tvPhone.setText(String.format("%s *", getString(R.string.title_general_phone)));
    }

    /**
     * RESULT_OK tells the launching screen that the save succeeded. On failure the message is
     * chosen by mode: the add failure text when position is -1, otherwise the update failure text.
     */
    private void handleSaveResult(boolean result) {
        if (result) {
            setResult(Activity.RESULT_OK);
            finish();
        } else
            showAlert(getString(position == -1 ? R.string.error_invoice_add_failure : R.string.error_invoice_update_failure), false);
    }

    //region FIELDS
    private static final String ADD_INVOICE_ADDRESS_REQUEST_TAG = "ADDUPDATE_INVOICE_ADDRESS";
    //endregion

}
