/*
 * Opens the check-in page passed as "checkinUrl" in a WebView with JavaScript, DOM storage, zoom
 * controls and a wide viewport enabled. A progress dialog is shown before loading starts and
 * closes when CheckinWebViewClient sees the page finish, or when the activity is destroyed.
 */
package com.cyneto.activity.checkin;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;

public class FlightOnlineCheckinActivity extends BaseActivity {

    public ProgressDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flight_online_checkin;
    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.title_online_checkin);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored instance closes instead of reloading the page.
        if (savedInstanceState != null) {
            this.finish();
            return;
        }

        Bundle b = getIntent().getExtras();
        String url = b.getString("checkinUrl");

        // Indeterminate dialog shown before loadUrl so it covers the whole first load.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.msg_please_wait_processing), true);

        WebView webView = findViewById(R.id.webViewOnlineCheckin);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new CheckinWebViewClient());
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl(url);

    }

    public class CheckinWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // onPageFinished can fire more than once, for example across redirects; the dismiss
            // helper tolerates repeated calls.
            dismissProgressDialog();
        }
    }

    /**
     * Checks for null and for whether the dialog is showing, so it can be called from both
     * onPageFinished and onDestroy in either order.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
