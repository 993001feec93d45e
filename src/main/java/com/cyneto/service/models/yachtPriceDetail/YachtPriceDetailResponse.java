/*
 * Carries a yacht price detail together with a list of PersonFieldRestriction entries, a type
 * reused from the flight price detail package. Both fields are plain, kept by reference and null
 * until set.
 */
package com.cyneto.service.models.yachtPriceDetail;

import com.cyneto.models.error.ErrorModel;
import com.cyneto.service.models.flightPriceDetail.PersonFieldRestriction;
import com.cyneto.service.models.yachtDetail.YachtPriceDetailModel;

import java.util.List;

public class YachtPriceDetailResponse {

    public List<PersonFieldRestriction> fieldRestrictions;
    public YachtPriceDetailModel priceDetail;

    public List<PersonFieldRestriction> getFieldRestrictions() {
        return fieldRestrictions;
    }

    public YachtPriceDetailModel getPriceDetail() {
        return priceDetail;
    }

    public void setFieldRestrictions(List<PersonFieldRestriction> fieldRestrictions) {
        this.fieldRestrictions = fieldRestrictions;
    }

    public void setPriceDetail(YachtPriceDetailModel priceDetail) {
        this.priceDetail = priceDetail;
    }

    /**
     * Extends ErrorModel, so a reply parsed as this type keeps the error fields next to result.
     */
    public static class Response extends ErrorModel {

        public YachtPriceDetailResponse result;

        public YachtPriceDetailResponse getResult() {
            return result;
        }

        public void setResult(YachtPriceDetailResponse result) {
            this.result = result;
        }
    }
}
