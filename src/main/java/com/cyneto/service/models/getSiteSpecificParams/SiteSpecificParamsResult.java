/*
 * Carries per-site settings: contact details, default currency and locale, a default list of
 * UserMileCardModel entries, a prefix string, a boolean switch and a URL. The nested Response
 * wraps it with the ErrorModel fields, and SiteSpecificParamsResponseModel does the same in a
 * separate class, so either wrapper yields the same result type. Every member besides those
 * wrappers is a getter or setter over a public field.
 */
package com.cyneto.service.models.getSiteSpecificParams;

import com.cyneto.models.error.ErrorModel;
import com.cyneto.service.models.loginRegister.UserMileCardModel;

import java.util.List;

public class SiteSpecificParamsResult {

    public static class Response extends ErrorModel {

        public SiteSpecificParamsResult result;

        public SiteSpecificParamsResult getResult() {
            return result;
        }

        public void setResult(SiteSpecificParamsResult result) {
            this.result = result;
        }

    }


    /**
     * All string settings default to null, so callers must handle a missing value before using it.
     */
    public String callCenterPhone;
    public String defaultCurrency;
    public String defaultLocale;
    /**
     * Null until set; the setter keeps the list reference it is given rather than a copy.
     */
    public List<UserMileCardModel> defaultMiles;
    public String gsmPrefix;
    public String supportEmail;
    /**
     * Its getter follows the is-prefix form, isUsefreshDesk, and the value defaults to false.
     */
    public boolean usefreshDesk;
    public String villaUrl;

    public String getCallCenterPhone() {
        return callCenterPhone;
    }

    public String getDefaultCurrency() {
        return defaultCurrency;
    }

    public String getDefaultLocale() {
        return defaultLocale;
    }

    public List<UserMileCardModel> getDefaultMiles() {
        return defaultMiles;
    }

    public String getGsmPrefix() {
        return gsmPrefix;
    }

    public String getSupportEmail() {
        return supportEmail;
    }

    public String getVillaUrl() {
        return villaUrl;
    }

    public boolean isUsefreshDesk() {
        return usefreshDesk;
    }

    public void setCallCenterPhone(String callCenterPhone) {
        this.callCenterPhone = callCenterPhone;
    }

    public void setDefaultCurrency(String defaultCurrency) {
        this.defaultCurrency = defaultCurrency;
    }

    public void setDefaultLocale(String defaultLocale) {
        this.defaultLocale = defaultLocale;
    }

    public void setDefaultMiles(List<UserMileCardModel> defaultMiles) {
        this.defaultMiles = defaultMiles;
    }

    public void setGsmPrefix(String gsmPrefix) {
        this.gsmPrefix = gsmPrefix;
    }

    public void setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
    }

    public void setUsefreshDesk(boolean usefreshDesk) {
        this.usefreshDesk = usefreshDesk;
    }

    public void setVillaUrl(String villaUrl) {
        this.villaUrl = villaUrl;
    }

}
