package app.core.network.requests;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.List;

/**
 * Clears the searches and bookings kept in the app's preferences, but for the keys given and the
 * guest's favourite passengers ("FAVPL"), which the favourites list uploads once the user logs in.
 */
public class ClearPreferencesTask {

    private final Context context;
    private final List<String> keptKeys;

    public ClearPreferencesTask(Context context, String[] keptKeys) {
        this.context = context;
        this.keptKeys = keptKeys != null ? Arrays.asList(keptKeys) : null;
    }

    public void execute() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : preferences.getAll().keySet()) {
            if (!"FAVPL".equals(key) && (keptKeys == null || !keptKeys.contains(key))) {
                editor.remove(key);
            }
        }
        editor.apply();
    }
}
