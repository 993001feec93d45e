package com.lorlerex.controller;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.vk.sdk.VKSdk;

/**
 * The application: starts the social log-in SDKs, and holds the core's app-wide configuration
 * (the id the app registers under, the server's address).
 */
public class Controller extends Application {

    private static Controller instance;

    private String appPackageId;
    private String siteUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FacebookSdk.sdkInitialize(this);
        VKSdk.initialize(this);
    }

    public static Controller getInstance() {
        return instance;
    }

    public String getAppPackageId() {
        return appPackageId;
    }

    public void setAppPackageId(String appPackageId) {
        this.appPackageId = appPackageId;
    }

    /** The server's address (the string resource defualt_site_url), for the images it serves. */
    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }
}
