package com.cyneto.activity.payment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.util.general.LiveWebView;
import com.crashlytics.android.Crashlytics;

import com.app.util.UrlParamEncoder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the 3-D Secure form passed in the "form" extra and submits it automatically. When the page
 * posts its result back, the activity returns the collected parameters to the caller and closes.
 */
public class ThreeDSecureDialogActivity extends BaseActivity {

    public LiveWebView webView;
    public LinearLayout loadingView;
    public String paramList = "";
    public boolean postSubmitted = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_threedsecure_dialog;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_3d_secure);
    }

    @Override
    public boolean shouldShowToolbar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getIntent().getExtras();
        // A missing "form" extra loads an empty page.
        String form = arguments.getString("form", "");
        loadingView = (LinearLayout) findViewById(R.id.ll_threeDLoadingView);
        webView = (LiveWebView) findViewById(R.id.livewebView_threeD);
        loadForm(form);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is emptied and its history cleared before destroy(), because it cannot be
        // used after it is destroyed.
        if (webView != null) {
            webView.removeAllViews();
            webView.clearHistory();
            webView.destroy();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public final void loadForm(String formContent) {
        // JavaScript must be enabled so the auto-submit of 'frmForward' runs and so the page can
        // call the "Android" bridge.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        ThreeDSecureWebViewClient webViewClient = new ThreeDSecureWebViewClient();
        webView.setWebViewClient(webViewClient);
        ThreeDSecureChromeClient chromeClient = new ThreeDSecureChromeClient();
        webView.setWebChromeClient(chromeClient);

        webView.loadData(formContent, "text/html; charset=utf-8", "UTF-8");

        JavascriptBridge bridge = new JavascriptBridge();
        // Page scripts see the bridge as the global "Android" object and deliver their result
        // through Android.postback(json).
        webView.addJavascriptInterface(bridge, "Android");
    }

    /**
     * Builds paramList in a fixed order: guid, then encoded parameters, then encoded headers. For
     * example, {"guid":"abc"} alone gives "guid=abc&". A null response or malformed JSON shows the
     * guid error instead. A successful parse always ends the activity.
     */
    public final void parsePostbackResponse(String response) {
        if (response == null) {
            showGuidError();
            Crashlytics.log("3D Secure postback response is null");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("guid")) {
                String guid = jsonObject.getString("guid");
                paramList = "guid" + "=" + guid + "&";
            }
            if (jsonObject.has("parameters")) {
                // getString also returns a nested JSON object as its text, which Gson then reads
                // into a flat string-to-string map.
                String parametersString = jsonObject.getString("parameters");
                Type type = new TypeToken<HashMap<String, String>>() {
                }.getType();
                Gson serializer = new Gson();
                Map<String, String> paramMap = (Map<String, String>) serializer.fromJson(parametersString, type);
                paramList = paramList + UrlParamEncoder.encodeParameters(paramMap);
            }

            if (jsonObject.has("headers")) {
                String headersString = jsonObject.getString("headers");
                Type type = new TypeToken<HashMap<String, String>>() {
                }.getType();
                Gson serializer = new Gson();
                Map<String, String> headerMap = (Map<String, String>) serializer.fromJson(headersString, type);
                paramList = paramList + UrlParamEncoder.encodeHeaders(headerMap);
            }

            returnResult();
        } catch (JSONException e) {
            showGuidError();
            Crashlytics.logException(e);
        }
    }

    /**
     * Callers must check for result code 3 and read the "paramList" extra.
     */
    public final void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("paramList", paramList);
        setResult(3, intent);
        finish();
    }

    public final void showGuidError() {
        String error = getString(R.string.error_payment_threed_guid);
        showMessage(error, true);
    }

    public class ThreeDSecureWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The first finished load is the forwarding form, which is submitted automatically
            if (!postSubmitted) {
                // The flag is set before submitting, so the next finished load (the submitted
                // form's response) reveals the WebView instead of submitting again.
                postSubmitted = true;
                String js = "document.getElementById('frmForward').submit();";
                runJavascript(view, js);
            } else {
                loadingView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Every navigation hides the page behind the loading view until onPageFinished runs.
            loadingView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }

    public class JavascriptBridge {

        @JavascriptInterface
        public void postback(final String data) {
            // JavascriptInterface methods run on a WebView background thread, so view changes and
            // parsing are posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingView.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    parsePostbackResponse(data);
                }
            });
        }

    }

    public class ThreeDSecureChromeClient extends WebChromeClient {

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            // Accepts any beforeunload prompt without showing a dialog, so navigating away from a
            // page always proceeds.
            result.confirm();
            return true;
        }
    }

    /**
     * Does nothing for a null view. The script runs through the view's message queue. From KitKat
     * on it is evaluated and its result ignored. Earlier versions load it as a javascript: URL.
     */
    public final void runJavascript(final WebView webView, final String js) {
        if (webView == null) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript(js, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                        }
                    });
                } else {
                    webView.loadUrl("javascript:" + js);
                }
            }
        });
    }
}
