/*
 * Opens an alert dialog holding a web view and fills it with HTML. The HTML is either text given
 * by the caller, the membership agreement fetched over the network, or a cancellation policy built
 * from the price detail AppSession holds for the booking. Every path inflates and shows the same
 * layout through showDialog and hands the HTML to showText. Only the network path leaves the
 * progress bar visible until a callback hides it.
 */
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
import com.cyneto.service.models.getHotelPriceDetail.CancellationPolicyModel;
import com.cyneto.service.models.getHotelPriceDetail.HotelPriceDetailModel;
import com.cyneto.service.models.rentalhouseDetail.HouseCancelPolicyModel;
import com.cyneto.service.models.tourSearchDetail.TourCancelPolicyModel;
import com.cyneto.service.models.yachtDetail.YachtCancelPolicyModel;
import com.lorlerex.BuildConfig;

import app.core.managers.AppSession;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.VolleyErrorMapper;

/**
 * Shows an agreement or information text in a dialog: type -1 is the message given, type 0 the
 * membership agreement, loaded from the server; show(int) is the cancellation policy of the booking
 * in progress.
 */
public class MoneyTransferInfoDialog {

    private final Activity activity;

    public MoneyTransferInfoDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(int type, String paymentForm, int amount, String message, String productName) {
        // The dialog is shown before its content exists; the request callbacks below capture these
        // final views and fill them in later.
        View view = showDialog();
        final WebView webView = view.findViewById(R.id.wv_info);
        final ProgressBar progressBar = view.findViewById(R.id.pb_info);
        if (type == -1) {
            progressBar.setVisibility(View.GONE);
            // The caller's message is loaded as HTML, not as plain text.
            showText(webView, message);
        } else if (type == 0) {
            // Both listeners start by hiding the progress bar, so it shows only while the request
            // is out.
            new BusPriceDetailRequest(activity).send(BuildConfig.AGREEMENT_URL, "", "GET_AGREEMENT", GetAboutResponse.Response.class,
                    new Response.Listener<GetAboutResponse.Response>() {
                        @Override
                        public void onResponse(GetAboutResponse.Response response) {
                            progressBar.setVisibility(View.GONE);
                            if (response != null) {
                                // The secure check is stored for any non-null response, even one
                                // whose result is missing.
                                AppSession.getInstance().saveSecureCheck(activity.getApplicationContext(), response.getSecureCheck());
                            }
                            if (response != null && response.getResult() != null) {
                                showText(webView, response.getResult().getRules());
                            } else {
                                // A null response, or one with no result, falls back to the
                                // generic unexpected-error text.
                                showText(webView, activity.getString(R.string.error_unexpected_error_has_occurred));
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressBar.setVisibility(View.GONE);
                            // A failed request shows VolleyErrorMapper's message for the error in
                            // place of the agreement.
                            showText(webView, VolleyErrorMapper.getErrorMessage(error, activity));
                        }
                    });
        }
    }

    /** 1 the daily tour's, 2 the hotel's, 3 the rental house's, 4 the yacht's cancellation policy. */
    public void show(int infoType) {
        // The heading is always added. An unknown type, or one whose session detail or policy is
        // null, leaves the dialog with the heading alone.
        StringBuilder html = new StringBuilder("<h3>").append(activity.getString(R.string.title_cancellation_policy)).append("</h3>");
        AppSession session = AppSession.getInstance();
        if (infoType == 2 && session.getHotelPriceDetail() != null) {
            HotelPriceDetailModel hotel = session.getHotelPriceDetail();
            appendFreeUntil(html, hotel.getFreeCancellationDate());
            if (hotel.getCancellationPolicy() != null) {
                for (CancellationPolicyModel policy : hotel.getCancellationPolicy()) {
                    // One paragraph per fee band, as "from - to: fee currency", in the list's
                    // order.
                    html.append("<p>").append(policy.getFromDate()).append(" - ").append(policy.getToDate()).append(": ")
                            .append(policy.getFeeAmount()).append(' ').append(policy.getCurrency()).append("</p>");
                }
            }
        } else if (infoType == 1 && session.getTourSearchDetail() != null && session.getTourSearchDetail().getCancelPolicy() != null) {
            TourCancelPolicyModel tour = session.getTourSearchDetail().getCancelPolicy();
            // Tour, house and yacht policies share one shape (free-until date, fee start date, fee
            // percent), so all three go through appendPolicy.
            appendPolicy(html, tour.getFreeCancelDate(), tour.getCancelDate(), tour.getCancelFeePercent());
        } else if (infoType == 3 && session.getHousePriceDetail() != null && session.getHousePriceDetail().getCancelPolicy() != null) {
            HouseCancelPolicyModel house = session.getHousePriceDetail().getCancelPolicy();
            appendPolicy(html, house.getFreeCancelDate(), house.getCancelDate(), house.getCancelFeePercent());
        } else if (infoType == 4 && session.getYachtPriceDetail() != null && session.getYachtPriceDetail().getPriceDetail() != null
                && session.getYachtPriceDetail().getPriceDetail().getCancelPolicy() != null) {
            YachtCancelPolicyModel yacht = session.getYachtPriceDetail().getPriceDetail().getCancelPolicy();
            appendPolicy(html, yacht.getFreeCancelDate(), yacht.getCancelDate(), yacht.getCancelFeePercent());
        }
        // The dialog is built only after the HTML is complete, so its progress bar is hidden at
        // once.
        View view = showDialog();
        view.findViewById(R.id.pb_info).setVisibility(View.GONE);
        showText((WebView) view.findViewById(R.id.wv_info), html.toString());
    }

    private void appendFreeUntil(StringBuilder html, String freeUntil) {
        // A null or empty date adds nothing, so a policy without a free period shows no such line.
        if (freeUntil != null && !freeUntil.isEmpty()) {
            html.append("<p>").append(activity.getString(R.string.msg_free_cancellation_until, freeUntil)).append("</p>");
        }
    }

    private void appendPolicy(StringBuilder html, String freeUntil, String feeFrom, double feePercent) {
        appendFreeUntil(html, freeUntil);
        // With no start date there is no fee line, whatever the percent; otherwise the date and
        // the percent (as a double) fill the format string.
        if (feeFrom != null && !feeFrom.isEmpty()) {
            html.append("<p>").append(activity.getString(R.string.msg_cancellation_fee_from, feeFrom, feePercent)).append("</p>");
        }
    }

    private View showDialog() {
        // Inflated without a parent, since the dialog supplies the container.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_info_webview, null);
        // The OK button has no listener, so pressing it only dismisses the dialog.
        new AlertDialog.Builder(activity).setView(view).setPositiveButton(R.string.action_title_ok, null).show();
        return view;
    }

    private static void showText(WebView webView, String html) {
        // Loads the string as a whole HTML document, UTF-8, with a null base URL.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
