/*
 * Collects one list result: a BKM section, a Masterpass section, a list of NestPay entries, an
 * account-payment flag and currency rates. Response wraps one such result with the state it
 * inherits from ErrorModel, and its result stays null until setResult is called.
 */
package com.cyneto.service.models.getVposByBin;

import com.cyneto.models.error.ErrorModel;

import java.util.List;
import java.util.Map;

public class VposListResponse {

    public VposListBkmModel bkm;
    /**
     * A primitive boolean, so when never set it reads false and cannot be told apart from an
     * explicit false.
     */
    public boolean accountPayment;
    public VposListMasterpassModel masterpass;
    public List<VposListNestPayModel> nestpayList;
    /**
     * Boxed Double values: a missing key yields null from get, and unboxing that null to double
     * throws NullPointerException.
     */
    public Map<String, Double> paymentCurrencyRates;


    public VposListBkmModel getBkm() {
        return bkm;
    }

    public VposListMasterpassModel getMasterpass() {
        return masterpass;
    }

    public List<VposListNestPayModel> getNestpayList() {
        return nestpayList;
    }

    public Map<String, Double> getPaymentCurrencyRates() {
        return paymentCurrencyRates;
    }

    public boolean isAccountPayment() {
        return accountPayment;
    }

    public void setAccountPayment(boolean accountPayment) {
        this.accountPayment = accountPayment;
    }

    public void setBkm(VposListBkmModel bkm) {
        this.bkm = bkm;
    }

    public void setMasterpass(VposListMasterpassModel masterpass) {
        this.masterpass = masterpass;
    }

    public void setNestpayList(List<VposListNestPayModel> nestpayList) {
        this.nestpayList = nestpayList;
    }

    public void setPaymentCurrencyRates(Map<String, Double> paymentCurrencyRates) {
        this.paymentCurrencyRates = paymentCurrencyRates;
    }


    public static class Response extends ErrorModel {

        public VposListResponse result;

        public VposListResponse getResult() {
            return result;
        }

        public void setResult(VposListResponse result) {
            this.result = result;
        }
    }

}
