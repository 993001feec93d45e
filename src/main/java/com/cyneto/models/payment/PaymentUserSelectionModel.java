/*
 * Records three independent yes/no choices for insurance, an invoice and a campaign. Each defaults
 * to false until its setter is called.
 */
package com.cyneto.models.payment;

public class PaymentUserSelectionModel {
    /**
     * The fields are public, so direct writes bypass the setters.
     */
    public boolean wantInsurance;
    public boolean wantInvoice;
    public boolean wantCampaign;

    public boolean isWantCampaign() {
        return wantCampaign;
    }

    public boolean isWantInsurance() {
        return wantInsurance;
    }

    public boolean isWantInvoice() {
        return wantInvoice;
    }

    public void setWantCampaign(boolean wantCampaign) {
        this.wantCampaign = wantCampaign;
    }

    public void setWantInsurance(boolean wantInsurance) {
        this.wantInsurance = wantInsurance;
    }

    public void setWantInvoice(boolean wantInvoice) {
        this.wantInvoice = wantInvoice;
    }
}
