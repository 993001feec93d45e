/*
 * Holds a payment result's amount, auth code and currency, whether 3D Secure applies and a page
 * string for it; the outer class and its nested Response both extend ErrorModel.
 */
package com.cyneto.service.models.account;

import com.cyneto.models.error.ErrorModel;

public class FreePaymentResponseModel extends ErrorModel {

    public double amount;
    public String authCode;
    /**
     * A plain string set by the caller; this class neither builds it nor checks it against
     * use3DSecure.
     */
    public String page3d;
    public boolean use3DSecure;
    public String vposCurrency;

    public double getAmount() {
        return amount;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getPage3d() {
        return page3d;
    }

    public String getVposCurrency() {
        return vposCurrency;
    }

    public boolean isUse3DSecure() {
        return use3DSecure;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setPage3d(String page3d) {
        this.page3d = page3d;
    }

    public void setUse3DSecure(boolean use3DSecure) {
        this.use3DSecure = use3DSecure;
    }

    public void setVposCurrency(String vposCurrency) {
        this.vposCurrency = vposCurrency;
    }

    /**
     * Because the wrapped result is itself an ErrorModel, ErrorModel's members exist both here and
     * inside result, and the two are set independently.
     */
    public static class Response extends ErrorModel {
        public FreePaymentResponseModel result;

        public FreePaymentResponseModel getResult() {
            return result;
        }

        public void setResult(FreePaymentResponseModel result) {
            this.result = result;
        }
    }
}
