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

import shared.app.helpers.AppSession;
import shared.app.network.api.BusPriceDetailRequest;
import shared.app.network.api.RequestQueueManager;
import shared.app.network.api.VolleyErrorMapper;

/**
 * Adds an invoice address when position is -1, otherwise edits the entry at that index in
 * AppSession's invoice addresses. Closes with RESULT_OK only when the server reports success.
 */
public class InvoiceAddressDetailActivity extends BaseActivity {
    private InvoiceAddressModel invoiceAddress;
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
    public String getToolbarTitle() {
        return getString(R.string.action_add_invoice_address);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_address_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // -1 means a new address. Any other value must still be a valid index into the session's
        // invoice address list.
        position = bundle.getInt("position", -1);
        // 0 means no userId parameter is sent with the save.
        userId = bundle.getInt("userId", 0);
        bindViews();
        if (position != -1) {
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
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideProgress();
        RequestQueueManager.getInstance(getApplicationContext()).cancelPendingRequests(ADD_INVOICE_ADDRESS_REQUEST_TAG);
    }

    /**
     * Checks in order and reports only the first failure: required fields, email format, phone
     * length, tax id length, then the checksum for the tax id's length. The title is required only
     * when adding, since its row is hidden when editing.
     */
    private boolean isFormValid() {
        if ((position == -1 && StringUtils.isNullOrEmpty(getFieldText(addressTitleField)))
                || StringUtils.isNullOrEmpty(getFieldText(phoneField))
                || StringUtils.isNullOrEmpty(getFieldText(companyNameField))
                || StringUtils.isNullOrEmpty(getFieldText(taxOfficeField))
                || StringUtils.isNullOrEmpty(getFieldText(taxIdField))
                || StringUtils.isNullOrEmpty(getFieldText(addressField))
                || StringUtils.isNullOrEmpty(getFieldText(cityField))
                || StringUtils.isNullOrEmpty(getFieldText(districtField))
                || StringUtils.isNullOrEmpty(getFieldText(emailField))) {
            showMessage(getString(R.string.error_mandatory_message), false);
            return false;
        } else if (!VerificationUtils.isValidEmailAddress(getFieldText(emailField))) {
            showMessage(getResources().getString(R.string.error_invalid_email_format), false);
            return false;
        } else if (getFieldText(phoneField).length() < 10) {
            showMessage(getResources().getString(R.string.error_invalid_phone_format), false);
            return false;
        } else if (getFieldText(taxIdField).length() < 10) {
            showMessage(getResources().getString(R.string.error_invoice_taxno_min_character), false);
            return false;
        } else if (getFieldText(taxIdField).length() == 10 && !VerificationUtils.validInvoiceNo(getFieldText(taxIdField))) {
            showMessage(getResources().getString(R.string.error_mandatory_field_wrong_invoiceno), false);
            return false;
        } else if (getFieldText(taxIdField).length() == 11 && !VerificationUtils.isValidTcNo(getFieldText(taxIdField))) {
            showMessage(getResources().getString(R.string.error_mandatory_field_wrong_tcno), false);
            return false;
        }
        return true;
    }

    private void populateFields() {
        // In edit mode the stored name becomes the title and the title input is hidden.
        // saveAddress resends the stored name, so it cannot be changed here.
        toolbar.setTitle(invoiceAddress.getInvoiceInfoName());
        LinearLayout titleLayout = (LinearLayout) findViewById(R.id.ll_addressTitle);
        titleLayout.setVisibility(View.GONE);
        companyNameField.setText(invoiceAddress.getCompanyName());
        taxOfficeField.setText(invoiceAddress.getTaxOffice());
        taxIdField.setText(invoiceAddress.getTaxNo());
        addressField.setText(invoiceAddress.getAddress());
        cityField.setText(invoiceAddress.getCityName());
        districtField.setText(invoiceAddress.getDistrictName());
        emailField.setText(invoiceAddress.getEmail());
        phoneField.setText(DateUtils.formatPhone(invoiceAddress.getPhone()));
    }

    private void saveAddress() {
        showProgress(ADD_INVOICE_ADDRESS_REQUEST_TAG, false);
        String params;
        // invoiceType is always 2. A new address sends the typed title, and an edit sends the
        // stored id and name.
        if (position == -1) {
            params = "invoiceType=2&invoiceName=" + StringUtils.encodeUrl(getFieldText(addressTitleField));
        } else {
            params = "invoiceType=2&invoiceId=" + invoiceAddress.getInvoiceInfoId();
            params += "&invoiceName=" + StringUtils.encodeUrl(invoiceAddress.getInvoiceInfoName());
        }
        // Each value is URL-encoded because params is a single &-joined form string. Unencoded &
        // or = in user text would split fields.
        params += "&companyName=" + StringUtils.encodeUrl(getFieldText(companyNameField));
        params += "&taxoffice=" + StringUtils.encodeUrl(getFieldText(taxOfficeField));
        params += "&taxno=" + StringUtils.encodeUrl(getFieldText(taxIdField));
        params += "&address=" + StringUtils.encodeUrl(getFieldText(addressField));
        params += "&city=" + StringUtils.encodeUrl(getFieldText(cityField));
        params += "&district=" + StringUtils.encodeUrl(getFieldText(districtField));
        params += "&email=" + StringUtils.encodeUrl(getFieldText(emailField));
        params += "&phone=" + StringUtils.encodeUrl(getFieldText(phoneField));
        if (userId != 0) params += "&userId=" + userId;

        BusPriceDetailRequest request = new BusPriceDetailRequest(getApplicationContext());
        request.addOrUpdateInvoiceAddress(
                params,
                position == -1,
                new Response.Listener<InvoiceAddressSuccessResponse>() {
                    @Override
                    public void onResponse(InvoiceAddressSuccessResponse response) {
                        hideProgress();
                        if (response != null)
                            AppSession.getInstance().handleSecureCheck(getApplicationContext(), response.getSecureCheck());

                        // An error object wins over the result flag. A null response only hides
                        // progress.
                        if (response != null && response.getError() != null) showError(response.getError(), false, false);
                        else if (response != null) handleSaveResult(response.isResult());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideProgress();
                        if (error != null) showMessage(VolleyErrorMapper.getErrorMessage(error, getApplicationContext()), false);
                    }
                }
        );
    }

    private void bindViews() {
        addressTitleField = (AppCompatEditText) findViewById(R.id.et_addressTitle);
        companyNameField = (AppCompatEditText) findViewById(R.id.et_companyName);
        taxOfficeField = (AppCompatEditText) findViewById(R.id.et_taxOffice);
        taxIdField = (AppCompatEditText) findViewById(R.id.et_taxId);
        addressField = (AppCompatEditText) findViewById(R.id.et_address);
        cityField = (AppCompatEditText) findViewById(R.id.et_city);
        districtField = (AppCompatEditText) findViewById(R.id.et_district);
        emailField = (AppCompatEditText) findViewById(R.id.et_email);
        phoneField = (AppCompatEditText) findViewById(R.id.et_phone);
        TextView tvAddressTitle = (TextView) findViewById(R.id.tv_addressTitle);
        TextView tvCompanyName = (TextView) findViewById(R.id.tv_companyName);
        TextView tvTaxOffice = (TextView) findViewById(R.id.tv_taxOffice);
        TextView tvTaxId = (TextView) findViewById(R.id.tv_taxId);
        TextView tvAddress = (TextView) findViewById(R.id.tv_address);
        TextView tvCity = (TextView) findViewById(R.id.tv_city);
        TextView tvDistrict = (TextView) findViewById(R.id.tv_district);
        TextView tvEmail = (TextView) findViewById(R.id.tv_email);
        TextView tvPhone = (TextView) findViewById(R.id.tv_phone);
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

    private void handleSaveResult(boolean result) {
        // A false result keeps the form open with its input, so the user can retry. The message
        // names add or update from position.
        if (result) {
            setResult(Activity.RESULT_OK);
            finish();
        } else
            showMessage(getString(position == -1 ? R.string.error_invoice_add_failure : R.string.error_invoice_update_failure), false);
    }

    //region FIELDS
    private static final String ADD_INVOICE_ADDRESS_REQUEST_TAG = "ADDUPDATE_INVOICE_ADDRESS";
    //endregion

}
