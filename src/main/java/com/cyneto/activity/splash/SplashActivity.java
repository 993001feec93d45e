/*
 * Shows the splash layout, registers a fixed package identifier with the shared Controller and
 * stores it in secure preferences before the inherited splash logic runs.
 */
package com.cyneto.activity.splash;

import android.os.Bundle;

import com.cyneto.R;
import com.lorlerex.controller.Controller;
import com.cyneto.util.security.CustomSecurePreferences;

public class SplashActivity extends com.lorlerex.activity.splash.SplashActivity {

    public static final String COM_CYNETO = "comaerobilet";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);
        Controller.getInstance().setAppPackageId(COM_CYNETO);
        CustomSecurePreferences
                .getInstance(getApplicationContext(), COM_CYNETO).storeString(COM_CYNETO, "packageId");
        // Called last so the identifier is already in place when the inherited logic starts.
        super.onCreate(savedInstanceState);
    }
}
