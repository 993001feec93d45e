package app.core.network.requests;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.cyneto.R;
import com.cyneto.models.error.ErrorMessage;

import app.core.managers.AppSession;

/** The text the user sees for a request that failed before the server answered with a model. */
public final class VolleyErrorMapper {

    private VolleyErrorMapper() {
    }

    /** Keeps the user's text for the failed request as the session's error message. */
    public static void storeError(VolleyError error, Context context) {
        ErrorMessage message = new ErrorMessage();
        message.setUserMessage(getErrorMessage(error, context));
        AppSession.getInstance().setErrorMessage(message);
    }

    public static String getErrorMessage(VolleyError error, Context context) {
        int message;
        if (error instanceof TimeoutError) {
            message = R.string.error_timeout;
        } else if (error instanceof NetworkError) {
            message = R.string.error_no_connection;
        } else if (error instanceof AuthFailureError) {
            message = R.string.warning_login_again;
        } else if (error instanceof ServerError || error instanceof ParseError) {
            message = R.string.error_server;
        } else {
            message = R.string.error_unexpected_error_has_occurred;
        }
        return context.getString(message);
    }
}
