package com.cyneto.util.general;

import android.content.Context;

import com.cyneto.R;
import com.lorlerex.controller.Controller;

import java.util.Locale;

public final class ImageUtils {

    private ImageUtils() {
    }

    /** The flag drawable of a country (site flags and country flags are the same art); 0 if none. */
    public static int getCountryFlag(Context context, String countryCode, boolean isSiteFlag) {
        if (countryCode == null) {
            return 0;
        }
        return context.getResources().getIdentifier("flag_" + countryCode.toLowerCase(Locale.US), "drawable",
                context.getPackageName());
    }

    public static String getAirlineIconUrl(String airlineCode) {
        return Controller.getInstance().getSiteUrl() + "images/airlines/" + airlineCode + ".png";
    }

    /** A transfer provider's logo, from the image name the transfer carries. */
    public static String getTransferProviderLogo(String imageName) {
        return Controller.getInstance().getSiteUrl() + "images/transfers/" + imageName;
    }

    /** The price tab's icon, lit while the tab is chosen; the currency itself is shown as text beside it. */
    public static int getCurrencyIcon(boolean active, String currency) {
        return active ? R.drawable.ic_price_active : R.drawable.ic_price_passive;
    }

    /** A bus company's logo, from the image key its fares carry. */
    public static String getBusCompanyLogo(String imageKey) {
        return Controller.getInstance().getSiteUrl() + "images/bus/" + imageKey + ".png";
    }
}
