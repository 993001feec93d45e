/*
 * Gathers the detail for one transfer search: two identifier strings, a list of
 * PersonFieldRestriction rules and a TransferSearchDetailItineraryModel describing the offer. The
 * nested Response wraps it with ErrorModel fields, and all other members are getters and setters
 * over public fields.
 */
package com.cyneto.service.models.getTransferSearchDetail;

import com.cyneto.models.error.ErrorModel;
import com.cyneto.service.models.flightPriceDetail.PersonFieldRestriction;

import java.util.List;

public class TransferSearchDetail {

    public static class Response extends ErrorModel {
        public TransferSearchDetail result;

        public TransferSearchDetail getResult() {
            return result;
        }

        public void setResult(TransferSearchDetail result) {
            this.result = result;
        }
    }

    /**
     * The element type comes from the flightPriceDetail package, so any change to
     * PersonFieldRestriction also changes this payload.
     */
    public List<PersonFieldRestriction> fieldRestrictions;
    /**
     * Both ids are plain strings with no format check here.
     */
    public String guid;
    public String searchDetailId;
    public TransferSearchDetailItineraryModel transfer;

    public List<PersonFieldRestriction> getFieldRestrictions() {
        return fieldRestrictions;
    }

    public String getGuid() {
        return guid;
    }

    public String getSearchDetailId() {
        return searchDetailId;
    }

    public TransferSearchDetailItineraryModel getTransfer() {
        return transfer;
    }

    public void setFieldRestrictions(List<PersonFieldRestriction> fieldRestrictions) {
        this.fieldRestrictions = fieldRestrictions;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setSearchDetailId(String searchDetailId) {
        this.searchDetailId = searchDetailId;
    }

    public void setTransfer(TransferSearchDetailItineraryModel transfer) {
        this.transfer = transfer;
    }
}
