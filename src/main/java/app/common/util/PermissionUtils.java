package app.common.util;

import android.content.Context;

/** Remembers, per permission, whether the app has asked the user for it yet. */
public final class PermissionUtils {

    private static final String PREFERENCES = "permissions";

    private PermissionUtils() {
    }

    public static boolean isFirstTimeAsking(Context context, String permission) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(permission, true);
    }

    public static void setFirstTimeAsking(Context context, String permission, boolean firstTime) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(permission, firstTime).apply();
    }
}
