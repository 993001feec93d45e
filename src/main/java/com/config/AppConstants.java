package com.config;

public final class AppConstants {

    /** Key material of the secure preferences and of the request control keys. */
    public static final String PASSWORD = "cyneto-app-secret";

    /** Pattern of the unique strings that the control keys are made from. */
    public static final String DATE_FORMAT = "yyyyMMddHHmmssSSS";

    private AppConstants() {
    }
}
