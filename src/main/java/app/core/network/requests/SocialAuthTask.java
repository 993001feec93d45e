/*
 * Fills in the app key and a control key on the social user, sends its JSON as "params" under the
 * tag "AUTHENTICATE", and routes the answer. Every outcome ends in handleVkUserResult. On success
 * it passes true with the result as it came. Otherwise it passes false with null, after an error
 * message has been put in the session. fail wraps plain text in an ErrorMessage for the cases that
 * have no server error model: a null body or a transport failure.
 */
package app.core.network.requests;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.activity.loginregister.LoginRegisterActivity;
import com.cyneto.models.error.ErrorMessage;
import com.cyneto.models.loginregister.SocialUserModel;
import com.cyneto.service.models.loginRegister.AuthenticateResponse;
import com.cyneto.util.security.TripleDESCyriptoUtils;
import com.cyneto.util.stringUtils.StringUtils;
import com.google.gson.Gson;
import com.lorlerex.BuildConfig;
import com.lorlerex.controller.Controller;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import app.core.managers.AppSession;

/**
 * Logs in with what a social network (Facebook, Google, VK) answered. A success with no user means
 * the server needs the e-mail address the network did not give.
 */
public class SocialAuthTask {

    private final Context context;
    private final LoginRegisterActivity loginRegisterActivity;

    public SocialAuthTask(Context context, LoginRegisterActivity loginRegisterActivity) {
        this.context = context;
        this.loginRegisterActivity = loginRegisterActivity;
    }

    public void authenticate(SocialUserModel socialUser) {
        // These fields are set on the caller's own model before serialization, so they go into the
        // JSON.
        socialUser.setAppkey(Controller.getInstance().getAppPackageId());
        try {
            // The control key is derived from a freshly created unique string. If the encoding or
            // the algorithm is unavailable, an empty key is sent and the login is still attempted.
            socialUser.setControlKey(TripleDESCyriptoUtils.getControlKey(TripleDESCyriptoUtils.getInstance().createUniqueString()));
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
            socialUser.setControlKey("");
        }
        String params = "params=" + StringUtils.encodeUrl(new Gson().toJson(socialUser));
        new BusPriceDetailRequest(context).send(BuildConfig.SOCIAL_LOGIN_URL, params, "AUTHENTICATE", AuthenticateResponse.class,
                new Response.Listener<AuthenticateResponse>() {
                    @Override
                    public void onResponse(AuthenticateResponse response) {
                        // With no body there is neither a secure check nor a server error, so
                        // generic unexpected-error text stands in.
                        if (response == null) {
                            fail(context.getString(com.cyneto.R.string.error_unexpected_error_has_occurred));
                            return;
                        }
                        // Saved before the error check, so the check is kept on refused logins
                        // too.
                        AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                        if (response.getError() != null) {
                            AppSession.getInstance().setErrorMessage(response.getError());
                            loginRegisterActivity.handleVkUserResult(false, null);
                        } else {
                            loginRegisterActivity.handleVkUserResult(true, response.getResult());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The text depends on the Volley failure type, such as a timeout or no
                        // connection.
                        fail(VolleyErrorMapper.getErrorMessage(error, context));
                    }
                });
    }

    /**
     * Used for failures without a server ErrorMessage. It builds one holding only the user text.
     */
    private void fail(String userMessage) {
        ErrorMessage message = new ErrorMessage();
        message.setUserMessage(userMessage);
        AppSession.getInstance().setErrorMessage(message);
        loginRegisterActivity.handleVkUserResult(false, null);
    }
}
