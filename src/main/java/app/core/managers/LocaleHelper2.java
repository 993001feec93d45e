package app.core.managers;

import android.content.Context;

import com.cyneto.R;
import com.cyneto.service.models.getSiteSpecificParams.SiteSpecificParamsResult;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

/** The device's regional values. */
public final class LocaleHelper2 {

    private static final String PREFERENCES = "region";

    private LocaleHelper2() {
    }

    /** The currency prices are asked in: the user's choice, else the site's default. */
    public static String getCurrency(Context context) {
        SiteSpecificParamsResult params = AppSession.getInstance().getSiteSpecificParams();
        String siteCurrency = params != null && params.getDefaultCurrency() != null ? params.getDefaultCurrency() : "TL";
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString("currency", siteCurrency);
    }

    /** The push-message token of this device; empty where Firebase isn't set up. */
    public static String getDeviceToken(Context context) {
        if (FirebaseApp.getApps(context).isEmpty()) {
            return "";
        }
        String token = FirebaseInstanceId.getInstance().getToken();
        return token != null ? token : "";
    }

    /** The unit distances are shown in, "KILOMETER" unless the user chose another. */
    public static String getDistanceUnit(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString("distanceUnit", "KILOMETER");
    }

    /** The short name of the distance unit, as distances are labelled. */
    public static String getDistanceUnitLabel(Context context) {
        return context.getString("KILOMETER".equals(getDistanceUnit(context)) ? R.string.title_general_kilometer_short : R.string.title_general_mile);
    }

    // ---- settings

    /** The currency the user chose, asked for prices from now on. */
    public static void saveCurrency(Context context, String currency) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString("currency", currency).apply();
    }

    /** "KILOMETER" or "MILE", as the user chose. */
    public static void setDistanceUnit(Context context, String distanceUnit) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString("distanceUnit", distanceUnit).apply();
    }
}
