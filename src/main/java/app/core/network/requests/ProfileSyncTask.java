/*
 * Asks the server whether the stored user's profile changed since its updateCheckDate and, if so,
 * saves the returned profile through SaveUserTask. Nothing is sent when no user is stored. A user
 * with a social key is checked through the social-id endpoint, with that key and the social user
 * id added. A missing response and a Volley error both leave the stored user untouched.
 */
package app.core.network.requests;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.models.user.CustomUserModel;
import com.cyneto.service.models.isProfileUpdated.GetProfileUpdated;
import com.cyneto.util.security.CustomSecurePreferences;
import com.cyneto.util.stringUtils.StringUtils;
import com.lorlerex.BuildConfig;

import app.core.managers.AppSession;
import app.core.storage.keys.StorageKeys;

/** Brings the stored user up to date when the profile changed on the server since the last check. */
public class ProfileSyncTask {

    private final Context context;

    public ProfileSyncTask(Context context) {
        this.context = context;
    }

    public void execute() {
        final CustomUserModel user = new CustomSecurePreferences(context).getStoredUserData(StorageKeys.USER_MODEL_TYPE, "USERMODEL");
        if (user == null) {
            return;
        }
        String params = "updateCheckDate=" + user.getUpdateCheckDate();
        String endpoint = BuildConfig.ISPROFILE_UPDATED_URL;
        // A null or empty snKey keeps the default endpoint and sends only the date parameter.
        if (!StringUtils.isNullOrEmpty(user.getSnKey())) {
            endpoint = BuildConfig.ISPROFILE_UPDATED_BYSOCIALID_URL;
            params += "&snKey=" + StringUtils.encodeUrl(user.getSnKey()) + "&snUserId=" + StringUtils.encodeUrl(user.getSnUserId());
        }
        new BusPriceDetailRequest(context).send(endpoint, params, "PROFILE_SYNC", GetProfileUpdated.Response.class,
                new Response.Listener<GetProfileUpdated.Response>() {
                    @Override
                    public void onResponse(GetProfileUpdated.Response response) {
                        if (response == null) {
                            return;
                        }
                        AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                        // All three must hold: a result exists, its updated flag is true, and it
                        // has a profile to save.
                        if (response.getResult() != null && response.getResult().getIsProfileUpdated()
                                && response.getResult().getUserProfile() != null) {
                            // The password read from the stored user is passed on and SaveUserTask
                            // writes it back, so the saved user keeps it.
                            new SaveUserTask(context).save(response.getResult().getUserProfile(), user.getPassword());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
    }
}
