package app.core.chat.visitor;

import android.app.Activity;

import com.cyneto.models.user.CustomUserModel;
import com.cyneto.service.models.getSites.CynetoSitesModel;
import com.cyneto.util.security.CustomSecurePreferences;

import app.core.managers.NavigationHelper;
import app.core.storage.keys.StorageKeys;

/**
 * Who the live chat's visitor is: the logged-in user's name and e-mail (empty for a guest), and
 * the chat group of the user's site, so that the site's support team answers.
 */
public class ChatUserDetails {

    private final CustomUserModel user;

    public ChatUserDetails(Activity activity) {
        CustomUserModel stored = new CustomSecurePreferences(activity.getApplicationContext())
                .getStoredUserData(StorageKeys.USER_MODEL_TYPE, "USERMODEL");
        user = NavigationHelper.getInstance().isLoggedIn() ? stored : null;
    }

    /** "Name Surname", or "" for a guest. */
    public String getVisitorName() {
        if (user == null) {
            return "";
        }
        return ((user.getName() != null ? user.getName() : "") + " " + (user.getSurname() != null ? user.getSurname() : "")).trim();
    }

    public String getVisitorEmail() {
        return user != null && user.getEmail() != null ? user.getEmail() : "";
    }

    /** The site's id as the chat group; "0", the default group, before a site is known. */
    public String getGroupId() {
        CynetoSitesModel site = NavigationHelper.getInstance().getCurrentSite();
        return site != null && site.getSiteId() > 0 ? String.valueOf(site.getSiteId()) : "0";
    }
}
