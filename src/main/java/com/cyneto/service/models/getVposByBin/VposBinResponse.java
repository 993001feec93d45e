/*
 * Gathers one lookup result made of card logos, card details, bank data and currency rates.
 * Response wraps a single such result together with the state it inherits from ErrorModel.
 */
package com.cyneto.service.models.getVposByBin;

import com.cyneto.models.error.ErrorModel;

import java.util.List;
import java.util.Map;

public class VposBinResponse {

    public List<String> cardLogos;
    public CcBinInfoModel ccBinInfo;
    /**
     * Values are boxed Double, so get on an absent currency key returns null, and unboxing that
     * null into a double throws NullPointerException.
     */
    public Map<String, Double> paymentCurrencyRates;
    public VPOSBankModel vpos;

    public List<String> getCardLogos() {
        return cardLogos;
    }

    public CcBinInfoModel getCcBinInfo() {
        return ccBinInfo;
    }

    public Map<String, Double> getPaymentCurrencyRates() {
        return paymentCurrencyRates;
    }

    public VPOSBankModel getVpos() {
        return vpos;
    }

    public void setCardLogos(List<String> cardLogos) {
        this.cardLogos = cardLogos;
    }

    public void setCcBinInfo(CcBinInfoModel ccBinInfo) {
        this.ccBinInfo = ccBinInfo;
    }

    public void setPaymentCurrencyRates(Map<String, Double> paymentCurrencyRates) {
        this.paymentCurrencyRates = paymentCurrencyRates;
    }

    public void setVpos(VPOSBankModel vpos) {
        this.vpos = vpos;
    }


    /**
     * result stays null until setResult is called, so readers must check it before use.
     */
    public static class Response extends ErrorModel {

        public VposBinResponse result;

        public VposBinResponse getResult() {
            return result;
        }

        public void setResult(VposBinResponse result) {
            this.result = result;
        }
    }




}
