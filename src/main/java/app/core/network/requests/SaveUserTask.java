/*
 * Maps a server user model onto the stored app user and writes it back to secure preferences under
 * the key it was read from. The existing stored user is loaded first, so any field this mapping
 * does not set keeps its stored value. A new model is made only when no user is stored. Birth and
 * passport-expiry dates are converted by toAppDate.
 */
package app.core.network.requests;

import android.content.Context;

import com.cyneto.models.user.CustomUserModel;
import com.cyneto.service.models.isProfileUpdated.WsUserModel;
import com.cyneto.util.security.CustomSecurePreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.core.storage.keys.StorageKeys;

/** Stores the server's user as the app's user, keeping what only the app knows (social key). */
public class SaveUserTask {

    private final Context context;

    public SaveUserTask(Context context) {
        this.context = context;
    }

    public void save(WsUserModel wsUser, String password) {
        CustomSecurePreferences preferences = new CustomSecurePreferences(context);
        CustomUserModel user = preferences.getStoredUserData(StorageKeys.USER_MODEL_TYPE, "USERMODEL");
        if (user == null) {
            user = new CustomUserModel();
        }
        user.setAuthCode(wsUser.getHashValue());
        // The password comes from the caller, not from the server model, and replaces any stored
        // one.
        user.setPassword(password);
        user.setEmail(wsUser.getEmail());
        user.setName(wsUser.getName());
        user.setSurname(wsUser.getSurname());
        user.setBirthdate(toAppDate(wsUser.getBirthdate()));
        user.setGender(wsUser.getGender());
        user.setGsm(wsUser.getGsm());
        user.setPhone(wsUser.getPhone());
        user.setAddress(wsUser.getAddress());
        user.setTcno(wsUser.getTcno());
        user.setCity(wsUser.getCity());
        user.setCityId(wsUser.getCityId());
        user.setCountry(wsUser.getCountry());
        // The country id and the user-site fields are only set when their nested models exist;
        // otherwise the stored values stay.
        if (wsUser.getCountryModel() != null) {
            user.setCountryId(wsUser.getCountryModel().getCountryId());
        }
        user.setPassNo(wsUser.getPassNo());
        user.setPassExpireDate(toAppDate(wsUser.getPassExpireDate()));
        user.setPassCitizenshipCountry(wsUser.getPassCitizenshipCountry());
        user.setMilesList(wsUser.getMilesList());
        user.setSubscriptionEmail(wsUser.isSubscriptionEmail());
        user.setSubscriptionSMS(wsUser.isSubscriptionSMS());
        user.setUpdateCheckDate(wsUser.getUpdateCheckDate());
        if (wsUser.getUserSite() != null) {
            user.setUserSiteUrl(wsUser.getUserSite().getUrl());
            user.setUserSiteCountryCode(wsUser.getUserSite().getCountryCode());
        }
        preferences.storeUserData(user, "USERMODEL");
    }

    /** The server's "dd/MM/yyyy HH:mm" as the app's "dd/MM/yyyy"; other text as it came. */
    private static String toAppDate(String serverDate) {
        // For example, "25/12/1990 14:30" gives "25/12/1990". A bare "25/12/1990" fails to parse
        // and is returned as it came. A null input is returned as null through the caught
        // NullPointerException.
        try {
            return new SimpleDateFormat("dd/MM/yyyy", Locale.US)
                    .format(new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).parse(serverDate));
        } catch (ParseException | NullPointerException e) {
            return serverDate;
        }
    }
}
