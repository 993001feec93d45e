package app.core.dialogs.info;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.R;
import com.cyneto.service.models.about.GetAboutResponse;
import com.lorlerex.BuildConfig;

import app.core.managers.AppSession;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.VolleyErrorMapper;

/** Shows an agreement or information text in a dialog; type 0 is the membership agreement, loaded from the server. */
public class MoneyTransferInfoDialog {

    private final Activity activity;

    public MoneyTransferInfoDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(int type, String paymentForm, int amount, String message, String productName) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_info_webview, null);
        final WebView webView = view.findViewById(R.id.wv_info);
        final ProgressBar progressBar = view.findViewById(R.id.pb_info);
        new AlertDialog.Builder(activity).setView(view).setPositiveButton(R.string.action_title_ok, null).show();
        if (type == 0) {
            new BusPriceDetailRequest(activity).send(BuildConfig.AGREEMENT_URL, "", "GET_AGREEMENT", GetAboutResponse.Response.class,
                    new Response.Listener<GetAboutResponse.Response>() {
                        @Override
                        public void onResponse(GetAboutResponse.Response response) {
                            progressBar.setVisibility(View.GONE);
                            if (response != null) {
                                AppSession.getInstance().saveSecureCheck(activity.getApplicationContext(), response.getSecureCheck());
                            }
                            if (response != null && response.getResult() != null) {
                                showText(webView, response.getResult().getRules());
                            } else {
                                showText(webView, activity.getString(R.string.error_unexpected_error_has_occurred));
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressBar.setVisibility(View.GONE);
                            showText(webView, VolleyErrorMapper.getErrorMessage(error, activity));
                        }
                    });
        }
    }

    private static void showText(WebView webView, String html) {
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
