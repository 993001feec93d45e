package app.core.helper.analytics;

import android.app.Activity;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.lorlerex.BuildConfig;

/** Starts the install and event tracking (Adjust) that the app's events are reported to. */
public final class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    public static void init(Activity activity) {
        AdjustConfig config = new AdjustConfig(activity.getApplicationContext(), BuildConfig.ADJUST_APP_TOKEN,
                BuildConfig.DEBUG ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION);
        Adjust.onCreate(config);
    }
}
