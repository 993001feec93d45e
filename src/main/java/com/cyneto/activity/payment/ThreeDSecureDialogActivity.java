/*
 * Shows a bank's 3-D Secure page in a WebView and returns the outcome to the caller as an encoded
 * string in the "paramList" extra with result code 3. onCreate reads the form HTML and the
 * callback address from the intent extras and passes the form to loadForm. On the first finished
 * load, the WebViewClient submits the form's "frmForward" element, then shows the bank's pages.
 * The result arrives in one of two ways: the page calls Android.postback with JSON, which
 * parsePostbackResponse decodes, or the browser heads for the callback URL, whose query
 * completeFromCallback reads. Both paths end in returnResult, which closes the activity.
 */
package com.cyneto.activity.payment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.util.general.LiveWebView;
import com.crashlytics.android.Crashlytics;

import app.core.network.requests.UrlParamEncoder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThreeDSecureDialogActivity extends BaseActivity {

    public LiveWebView webView;
    public LinearLayout loadingView;
    /**
     * Result string handed back by returnResult; built as "key=value&" pairs by
     * parsePostbackResponse or completeFromCallback.
     */
    public String paramList = "";
    /**
     * Set on the first onPageFinished so the forwarding-form submit runs once; later finished
     * loads only reveal the WebView.
     */
    public boolean postSubmitted = false;
    // Where the bank's page returns to (the booking's 3-D Secure callback); "" when not given.
    public String callbackUrl = "";
    /**
     * Makes completeFromCallback run once even when both onPageStarted and
     * shouldOverrideUrlLoading see the callback URL, and stops onPageFinished from touching the
     * views afterwards.
     */
    public boolean callbackReached = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_threedsecure_dialog;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.title_3d_secure);
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getIntent().getExtras();
        String form = arguments.getString("form", "");
        // A missing "callbackUrl" gives "", which turns off callback detection in isCallbackUrl
        // and leaves the JavaScript postback as the only way back.
        callbackUrl = arguments.getString("callbackUrl", "");
        loadingView = findViewById(R.id.ll_threeDLoadingView);
        webView = findViewById(R.id.livewebView_threeD);
        // The views must be looked up before loadForm, which configures webView.
        loadForm(form);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown runs after the activity's own; clearing child views and history before destroy
        // releases the page content.
        if (webView != null) {
            webView.removeAllViews();
            webView.clearHistory();
            webView.destroy();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public final void loadForm(String formContent) {
        // JavaScript is needed both for the auto-submit in onPageFinished and for the page to
        // reach the "Android" bridge; wide viewport and overview mode scale a desktop-width bank
        // page to fit.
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

        // With a null base URL the form loads as data, and the form's own action address decides
        // where the submit goes.
        webView.loadDataWithBaseURL(null, formContent, "text/html", "UTF-8", null);

        JavascriptBridge bridge = new JavascriptBridge();
        // Exposes JavascriptBridge to the page as window.Android, so a page script can call
        // Android.postback(json).
        webView.addJavascriptInterface(bridge, "Android");
    }

    /**
     * Reads the JSON fields in the order guid, "parameters", "headers"; each of the last two is a
     * JSON string holding a flat string map. For example, {"guid":"g1"} alone gives "guid=g1&".
     * Null input or malformed JSON shows the GUID error alert and does not return a result.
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
                // Assignment, not append: the guid replaces anything paramList held and leaves a
                // trailing "&" for the encoded pairs that follow.
                paramList = "guid" + "=" + guid + "&";
            }
            if (jsonObject.has("parameters")) {
                String parametersString = jsonObject.getString("parameters");
                // The anonymous TypeToken subclass keeps the generic HashMap<String, String> type
                // so that Gson can deserialize into it.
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

            // Reached only when every field has parsed; a JSONException jumps past it, so the
            // activity stays open showing the error.
            returnResult();
        } catch (JSONException e) {
            showGuidError();
            Crashlytics.logException(e);
        }
    }

    /**
     * Sends paramList back under the "paramList" extra with result code 3 and closes the activity.
     */
    public final void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("paramList", paramList);
        setResult(3, intent);
        finish();
    }

    /**
     * The page has reached the callback URL: its query parameters (guid first) become paramList,
     * e.g. ".../callback?guid=abc&md=x" gives "guid=abc&md=x&", and the activity ends with result 3.
     */
    public final void completeFromCallback(String url) {
        if (callbackReached) {
            return;
        }
        callbackReached = true;
        Uri uri = Uri.parse(url);
        // LinkedHashMap keeps insertion order, so guid is encoded first and other names follow in
        // URL order. A repeated name keeps only its first value, since getQueryParameter returns
        // the first.
        Map<String, String> parameters = new LinkedHashMap<>();
        String guid = uri.getQueryParameter("guid");
        if (guid != null) {
            parameters.put("guid", guid);
        }
        for (String name : uri.getQueryParameterNames()) {
            if (!parameters.containsKey(name)) {
                parameters.put(name, uri.getQueryParameter(name));
            }
        }
        paramList = UrlParamEncoder.encodeParameters(parameters);
        returnResult();
    }

    /**
     * Compared without the query: a form sent by GET replaces the action's query with its fields,
     * so "<site>/<callback>?guid=..." matches whatever query the callback address had.
     */
    public final boolean isCallbackUrl(String url) {
        return !callbackUrl.isEmpty() && url != null && withoutQuery(url).equals(withoutQuery(callbackUrl));
    }

    private static String withoutQuery(String url) {
        // Only '?' is cut; a '#' fragment without a query stays in the compared string.
        int query = url.indexOf('?');
        return query >= 0 ? url.substring(0, query) : url;
    }

    public final void showGuidError() {
        String error = getString(R.string.error_payment_threed_guid);
        showAlert(error, true);
    }

    public class ThreeDSecureWebViewClient extends WebViewClient {

        // The bank's page sends the browser back to the callback URL: the payment is finished
        // there instead of loading it.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isCallbackUrl(url)) {
                completeFromCallback(url);
                return true;
            }
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based overload (API 24+) delegates to the string one, so both API paths
            // share the callback check.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (callbackReached) {
                return;
            }
            // The first finished load is the forwarding form, which is submitted automatically
            if (!postSubmitted) {
                postSubmitted = true;
                // The form HTML must contain an element with id "frmForward". Otherwise nothing
                // further loads, and the loading view set in onPageStarted stays up.
                String js = "document.getElementById('frmForward').submit();";
                runJavascript(view, js);
            } else {
                // Every finished load after the submit reveals the page.
                loadingView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A form posted to the callback is not offered to shouldOverrideUrlLoading; it is
            // caught here.
            if (isCallbackUrl(url)) {
                // stopLoading keeps the callback page from rendering in the WebView before the
                // activity finishes.
                view.stopLoading();
                completeFromCallback(url);
                return;
            }
            // Each new page start hides the WebView behind the loading view until onPageFinished.
            loadingView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }

    public class JavascriptBridge {

        @JavascriptInterface
        public void postback(final String data) {
            // JavascriptInterface methods are called on a WebView background thread, so the view
            // changes and parsing are posted to the UI thread.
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
            // Confirms every beforeunload prompt without showing it, so a page's leave-warning
            // cannot stall the form submit or the bank's redirects.
            result.confirm();
            return true;
        }
    }

    /**
     * A null WebView is a no-op. Posting queues the script behind pending work on the view's
     * thread. KitKat and later use evaluateJavascript and ignore its result; older versions fall
     * back to a "javascript:" URL.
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
