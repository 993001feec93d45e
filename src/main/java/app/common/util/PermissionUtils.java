/*
 * Reports where a runtime permission stands through PermissionCallback. It combines the platform's
 * grant check and rationale flag with a per-permission boolean kept in the "permissions" shared
 * preferences file.
 */
package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Remembers, per permission, whether the app has asked the user for it yet. */
public final class PermissionUtils {

    private static final String PREFERENCES = "permissions";

    private PermissionUtils() {
    }

    /**
     * A permission with nothing stored reads true, so it counts as first-time until
     * setFirstTimeAsking stores false.
     */
    public static boolean isFirstTimeAsking(Context context, String permission) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(permission, true);
    }

    public static void setFirstTimeAsking(Context context, String permission, boolean firstTime) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(permission, firstTime).apply();
    }

    /** Whether every asked permission was granted. */
    public static boolean isGranted(int[] grantResults) {
        // Null or empty results count as not granted.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Tells the callback where the permission stands: granted, refused before, never asked, or turned off. */
    public static void checkPermission(Activity activity, String permission, PermissionCallback callback) {
        // Order matters: a granted permission wins, then the rationale case, and only then the
        // stored first-time flag.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onPermissionGranted();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            callback.onPermissionPreviouslyDenied();
        } else if (isFirstTimeAsking(activity, permission)) {
            // The flag is cleared before the callback. A later check that is neither granted nor
            // in the rationale case then reports onPermissionDisabled.
            setFirstTimeAsking(activity, permission, false);
            callback.onPermissionNeeded();
        } else {
            callback.onPermissionDisabled();
        }
    }

    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionPreviouslyDenied();

        void onPermissionDisabled();

        /**
         * Does nothing by default; an implementer overrides it to send the real request.
         */
        default void onPermissionAsk() {
        }

        /** The permission was never asked for: by default, ask. */
        default void onPermissionNeeded() {
            onPermissionAsk();
        }
    }
}
