/*
 * Lets the user choose between a standard travel insurance product and a cancellation insurance
 * product, then shows the chosen product's warning text before continuing. On creation it fetches
 * the product list for the current currency and keeps it in products. Tapping either option finds
 * the matching product type in that list, stores it in AppSession as the selected insurance
 * product and switches the screen into a warning state. In that state only the chosen option stays
 * visible, together with the warning, a description link and a continue button. Tapping the option
 * again or pressing back restores both choices, and the cancellation flag travels as an intent
 * extra to the detail and description screens.
 */
package com.cyneto.activity.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.service.models.insuranceProducts.InsuranceProductModel;
import com.cyneto.service.models.insuranceProducts.InsuranceProductsResponse;
import com.cyneto.service.models.insuranceProducts.ProductType;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.core.managers.AppSession;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;

import java.util.List;

public class InsuranceMainActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout standardInsuranceLayout;
    private LinearLayout cancellationInsuranceLayout;
    private LinearLayout descriptionsLayout;
    /**
     * Set by selectInsurance to the option the user chose last, and passed unchanged as the
     * cancellationInsurance extra by both onClick branches that start another screen.
     */
    private boolean cancellationInsurance;
    private Button continueButton;
    private WebView warningsWebView;
    /**
     * Stays null until a response arrives with a non-null product list. While it is null,
     * selectProduct finds nothing and a tap on an option shows the not-found alert.
     */
    private List<InsuranceProductModel> products;
    /**
     * True from showWarnings until resetView. It decides whether an option tap or back selects and
     * finishes, or returns to the two-option view.
     */
    private boolean    warningShown    = false;

    @Override
    public String getScreenTitle() {
        return getString(R.string.title_insurance_travel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        warningsWebView = findViewById(R.id.webView_warnings);
        continueButton = findViewById(R.id.btn_continue);
        continueButton.setOnClickListener(this);
        descriptionsLayout = findViewById(R.id.ll_insuranceDescriptions);
        descriptionsLayout.setOnClickListener(this);
        standardInsuranceLayout = findViewById(R.id.ll_standartTravelInsurance);
        standardInsuranceLayout.setOnClickListener(this);
        cancellationInsuranceLayout = findViewById(R.id.ll_cancellationTravelInsurance);
        cancellationInsuranceLayout.setOnClickListener(this);
        // The request starts after the listeners are attached, so option taps can happen before
        // products is filled.
        loadInsuranceProducts();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // Cancels requests under PRODUCT_REQUEST_TAG, the same tag that loadInsuranceProducts
        // passes to the cancellable progress.
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll(PRODUCT_REQUEST_TAG);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_continue:
                Intent detailIntent = new Intent(InsuranceMainActivity.this, InsuranceDetailActivity.class);
                detailIntent.putExtra("cancellationInsurance", cancellationInsurance);
                startActivity(detailIntent);
                break;
            case R.id.ll_insuranceDescriptions:
                Intent dialogIntent = new Intent(InsuranceMainActivity.this, DialogInsuranceDescriptionScreen.class);
                dialogIntent.putExtra("cancellationInsurance", cancellationInsurance);
                startActivity(dialogIntent);
                break;
            case R.id.ll_standartTravelInsurance:
                // In the warning state the tapped layout is the only option still visible, so a
                // tap goes back to the choice instead of selecting again.
                if (warningShown) resetView();
                else selectInsurance(false);
                break;
            case R.id.ll_cancellationTravelInsurance:
                if (warningShown) resetView();
                else selectInsurance(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (warningShown) resetView();
        else finish();
    }

    /**
     * Reverses the visibility changes made by showWarnings. It leaves the AppSession selection and
     * cancellationInsurance untouched, and the next selectInsurance call overwrites them.
     */
    private void resetView() {
        warningShown = false;
        warningsWebView.setVisibility(View.INVISIBLE);
        continueButton.setVisibility(View.INVISIBLE);
        descriptionsLayout.setVisibility(View.GONE);
        standardInsuranceLayout.setVisibility(View.VISIBLE);
        cancellationInsuranceLayout.setVisibility(View.VISIBLE);
    }

    private void loadInsuranceProducts() {
        showCancellableProgress(PRODUCT_REQUEST_TAG, true);
        // Only the currency is sent; for example, if getCurrency() returns EUR, params becomes
        // currency=EUR.
        final String params="currency="+getCurrency();
        BusPriceDetailRequest request = new BusPriceDetailRequest(getApplicationContext());
        request.getInsuranceProducts(
                params,
                new Response.Listener<InsuranceProductsResponse.Response>() {
                    @Override
                    public void onResponse(InsuranceProductsResponse.Response response) {
                        dismissProgress();
                        // The secure check is saved from any non-null response, including one that
                        // carries an error.
                        if(response!=null)
                            AppSession.getInstance().saveSecureCheck(getApplicationContext(),response.getSecureCheck());
                        // Products are accepted only when the result and its product list are both
                        // present. The field restrictions are kept in the session and also stored
                        // as an object preference.
                        if (response != null && response.getResult() != null && response.getResult().getProducts() != null) {
                            AppSession.getInstance().setFieldRestrictions(response.getResult().getFieldRestrictions());
                            putObjectPreference(response.getResult().getFieldRestrictions(), "FREST");
                            products=response.getResult().getProducts();
                        } else if(response!=null && response.getError()!=null){
                            showError(response.getError(), true, false);
                        } else{
                            // This generic alert is shown for a null response and for a response
                            // with neither products nor an error.
                            showAlert(getResources().getString(R.string.warning_room_not_found_for_this_dates),true);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissProgress();
                        // A null error shows no alert, but the progress has already been
                        // dismissed.
                        if (error != null) {
                            showAlert(VolleyErrorMapper.getErrorMessage(error, getApplicationContext()), true);
                        }
                    }
                }
        );
    }

    /**
     * Relies on selectProduct having just stored an entry whose inner product is non-null, which
     * selectProduct checks before it stores anything.
     */
    private void showWarnings() {
        warningShown=true;
        InsuranceProductModel product=AppSession.getInstance().getSelectedInsuranceProduct();
        warningsWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        warningsWebView.getSettings().setSupportMultipleWindows(false);
        warningsWebView.getSettings().setSupportZoom(false);
        warningsWebView.loadDataWithBaseURL(null, product.getProduct().getWarning(), "text/html", "utf-8", null);
        warningsWebView.setVisibility(View.VISIBLE);
        // Returning true for every URL keeps taps on links inside the warning HTML from navigating
        // the view.
        warningsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        continueButton.setVisibility(View.VISIBLE);
        descriptionsLayout.setVisibility(View.VISIBLE);
        // Hides the option that was not chosen, so the visible layout matches
        // cancellationInsurance.
        if(cancellationInsurance) standardInsuranceLayout.setVisibility(View.GONE);
        else cancellationInsuranceLayout.setVisibility(View.GONE);
    }

    /**
     * Scans products in order and stores the first entry whose product type equals the one
     * requested, skipping entries without an inner product. For example, with [TRAVEL, CANCEL] and
     * CANCEL requested, the second entry is stored and the method returns true. It returns false
     * when the list is not loaded or nothing matches.
     */
    private boolean selectProduct(ProductType type){
        if(products==null) return false;
        for(InsuranceProductModel product:products){
            if(product.getProduct()!=null && product.getProduct().getProductType().equals(type)){
                AppSession.getInstance().setSelectedInsuranceProduct(product);
                return true;
            }
        }
        return false;
    }

    private void selectInsurance(boolean cancellation){
        cancellationInsurance=cancellation;
        // true maps to ProductType.CANCEL and false maps to ProductType.TRAVEL.
        ProductType productType=cancellation?ProductType.CANCEL:ProductType.TRAVEL;
        boolean found=selectProduct(productType);
        if(found) showWarnings();
        else showAlert(getString(R.string.warning_not_found_insurance_product),false);
    }

    private static final String PRODUCT_REQUEST_TAG="GET_INSURANCE_PRODUCTS";
}
