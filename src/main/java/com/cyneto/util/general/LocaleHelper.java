/*
 * setLocale writes the language and passes it to NavigationHelper, and getLanguage reads it back.
 * onAttach and getCurrentContext wrap a context in a Configuration carrying that language. All
 * methods share one private preferences file through prefs.
 */
package com.cyneto.util.general;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

import app.core.managers.NavigationHelper;

/** The app's language: stored once chosen, else the device's, and the contexts built for it. */
public final class LocaleHelper {

    private static final String PREFERENCES = "locale";
    private static final String KEY_LANGUAGE = "language";

    private LocaleHelper() {
    }

    /** The base context of every screen: its resources in the stored language. */
    public static Context onAttach(Context context) {
        String language = getLanguage(context);
        // Compares language codes only, so a stored "en" against a current "en" locale with any
        // country returns the context unchanged and builds nothing new.
        if (language.equals(context.getResources().getConfiguration().locale.getLanguage())) {
            return context;
        }
        return getCurrentContext(context, language);
    }

    public static void setLocale(Context context, String language) {
        prefs(context).edit().putString(KEY_LANGUAGE, language).apply();
        NavigationHelper.getInstance().setLocale(new Locale(language));
    }

    public static String getLanguage(Context context) {
        // Until setLocale first runs, the device default is returned, so a device set to German
        // reads "de" here.
        return prefs(context).getString(KEY_LANGUAGE, Locale.getDefault().getLanguage());
    }

    public static Context getCurrentContext(Context context, String language) {
        // Copies the configuration, so the caller's resources stay as they are and only the locale
        // differs in the new context.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return context.createConfigurationContext(configuration);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
