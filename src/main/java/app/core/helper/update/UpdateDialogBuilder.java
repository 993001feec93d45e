/*
 * check runs only after setAutoCheck(true). It sends this app's package, version name and language
 * to the update-check URL. A response with status 1 and a version that isNewer finds later than
 * this build opens showDialog. setTexts and setLanguage must be called before check, since their
 * values are read when the request and the dialog are built.
 */
package app.core.helper.update;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.R;
import com.cyneto.service.models.googlePlayUpdateCheck.GooglePlayUpdateCheckResponse;
import com.cyneto.util.stringUtils.StringUtils;
import com.lorlerex.BuildConfig;

import app.core.network.requests.BusPriceDetailRequest;

/** Asks which version is published and, when it is newer than this one, offers the store page. */
public class UpdateDialogBuilder {

    private final Activity activity;
    /**
     * The fallback title, used when the response carries none, followed by the labels of the two
     * buttons.
     */
    private String title;
    private String updateButton;
    private String skipButton;
    private String language;
    /**
     * False until setAutoCheck(true) is called; while it is false, check sends nothing.
     */
    private boolean autoCheck;

    public UpdateDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public void setTexts(String title, String updateButton, String skipButton) {
        this.title = title;
        this.updateButton = updateButton;
        this.skipButton = skipButton;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setAutoCheck(boolean autoCheck) {
        this.autoCheck = autoCheck;
    }

    public void check() {
        if (!autoCheck) {
            return;
        }
        String params = "packageName=" + activity.getPackageName() + "&version=" + com.cyneto.BuildConfig.VERSION_NAME
                + "&language=" + language;
        new BusPriceDetailRequest(activity).send(BuildConfig.UPDATE_CHECK_URL, params, "UPDATE_CHECK",
                GooglePlayUpdateCheckResponse.class, new Response.Listener<GooglePlayUpdateCheckResponse>() {
                    @Override
                    public void onResponse(GooglePlayUpdateCheckResponse response) {
                        // Any other status, a missing response, or a version that is not newer
                        // ends here with no dialog.
                        if (response != null && response.getStatus() == 1 && isNewer(response.getVersion())) {
                            showDialog(response);
                        }
                    }
                }, new Response.ErrorListener() {
                    // A failed request is ignored, so the user sees nothing.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
    }

    /** Compares dotted version numbers part by part: 3.10 is newer than 3.9.4. */
    private static boolean isNewer(String published) {
        if (StringUtils.isNullOrEmpty(published)) {
            return false;
        }
        String[] latest = published.split("\\.");
        String[] current = com.cyneto.BuildConfig.VERSION_NAME.split("\\.");
        // A part missing on one side counts as 0, so 3.1 and 3.1.0 are equal. The first part that
        // differs decides: 4.0 against 3.12 stops at 4 > 3.
        for (int i = 0; i < Math.max(latest.length, current.length); i++) {
            int a = i < latest.length ? leadingNumber(latest[i]) : 0;
            int b = i < current.length ? leadingNumber(current[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        // Equal versions are not newer, so the running build never prompts for itself.
        return false;
    }

    /**
     * Reads the digits before the first non-digit: "4-beta" gives 4, while "rc1" and "" give 0.
     */
    private static int leadingNumber(String part) {
        int n = 0;
        for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)); i++) {
            n = n * 10 + (part.charAt(i) - '0');
        }
        return n;
    }

    private void showDialog(GooglePlayUpdateCheckResponse response) {
        // A closing screen gets no dialog, since the builder needs a live activity window.
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(response.getDialog() != null && response.getDialog().getTitle() != null ? response.getDialog().getTitle() : title);
        // The message is HTML taken from the response and is left out when absent.
        if (response.getDialog() != null && response.getDialog().getWbody() != null) {
            builder.setMessage(Html.fromHtml(response.getDialog().getWbody()));
        }
        builder.setPositiveButton(updateButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // The store app's link is tried first; if no app handles it, the web store
                    // link opens instead.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.link_market_android))));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.link_play_google))));
                }
            }
        });
        builder.setNegativeButton(skipButton, null);
        builder.show();
    }
}
