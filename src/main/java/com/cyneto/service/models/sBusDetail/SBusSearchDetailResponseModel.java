/*
 * Holds the result of a detail lookup for a selected trip: the outbound price detail, an optional
 * return price detail, per-person field restrictions, three flags, a price detail key and a guid.
 * Values are stored exactly as given through public fields or plain accessors. The nested Response
 * wraps one such result together with the state it inherits from ErrorModel, so one object carries
 * both.
 */
package com.cyneto.service.models.sBusDetail;

import com.cyneto.models.error.ErrorModel;
import com.cyneto.service.models.flightPriceDetail.PersonFieldRestriction;

import java.io.Serializable;
import java.util.List;

public class SBusSearchDetailResponseModel implements Serializable {
    public static final long serialVersionUID = 7257552664179077890L;
    public List<PersonFieldRestriction> fieldRestrictions;
    public String guid;
    /**
     * The three booleans default to false, so a flag that was never set reads the same as an
     * explicit no.
     */
    public boolean hasChild;
    public boolean hasDriver;
    public boolean payOnProvider;
    /**
     * Outbound leg of the trip, stored by reference, so later edits to the same
     * SBusPriceDetailModel object show up here.
     */
    public SBusPriceDetailModel priceDetail;
    public String priceDetailKey;
    /**
     * Stays null unless setReturnPriceDetail is called, so null is how a one-way result looks to
     * readers of this model.
     */
    public SBusPriceDetailModel returnPriceDetail;

    public List<PersonFieldRestriction> getFieldRestrictions() {
        return fieldRestrictions;
    }

    public String getGuid() {
        return guid;
    }

    public SBusPriceDetailModel getPriceDetail() {
        return priceDetail;
    }

    public String getPriceDetailKey() {
        return priceDetailKey;
    }

    public SBusPriceDetailModel getReturnPriceDetail() {
        return returnPriceDetail;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public boolean isHasDriver() {
        return hasDriver;
    }

    public boolean isPayOnProvider() {
        return payOnProvider;
    }

    public void setFieldRestrictions(List<PersonFieldRestriction> fieldRestrictions) {
        this.fieldRestrictions = fieldRestrictions;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public void setHasDriver(boolean hasDriver) {
        this.hasDriver = hasDriver;
    }

    public void setPayOnProvider(boolean payOnProvider) {
        this.payOnProvider = payOnProvider;
    }

    public void setPriceDetail(SBusPriceDetailModel priceDetail) {
        this.priceDetail = priceDetail;
    }

    public void setPriceDetailKey(String priceDetailKey) {
        this.priceDetailKey = priceDetailKey;
    }

    public void setReturnPriceDetail(SBusPriceDetailModel returnPriceDetail) {
        this.returnPriceDetail = returnPriceDetail;
    }

    /**
     * The result field is null until setResult is called, so it must be checked before use.
     */
    public static class Response extends ErrorModel {
        public SBusSearchDetailResponseModel result;

        public SBusSearchDetailResponseModel getResult() {
            return result;
        }

        public void setResult(SBusSearchDetailResponseModel result) {
            this.result = result;
        }
    }
}
