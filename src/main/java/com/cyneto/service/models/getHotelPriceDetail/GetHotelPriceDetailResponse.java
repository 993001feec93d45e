/*
 * Carries the result of a hotel price lookup: the price detail, an office number and a list of
 * per-person field restrictions. The nested Response class wraps one such object together with
 * what it inherits from ErrorModel, so the envelope and its result are read as two levels. Nothing
 * here fills in or checks the fields.
 */
package com.cyneto.service.models.getHotelPriceDetail;

import com.cyneto.models.error.ErrorModel;
import com.cyneto.service.models.flightPriceDetail.PersonFieldRestriction;

import java.util.List;

public class GetHotelPriceDetailResponse {
    /**
     * Static nested class, so it needs no outer instance; result stays null until setResult is
     * called.
     */
    public static class Response extends ErrorModel {
        public GetHotelPriceDetailResponse result;

        public GetHotelPriceDetailResponse getResult() {
            return result;
        }

        public void setResult(GetHotelPriceDetailResponse result) {
            this.result = result;
        }
    }

    public List<PersonFieldRestriction> fieldRestrictions;
    /**
     * A primitive int, so an unset officeId reads as 0; fieldRestrictions and priceDetail stay
     * null until set.
     */
    public int officeId;
    public HotelPriceDetailModel priceDetail;

    public List<PersonFieldRestriction> getFieldRestrictions() {
        return fieldRestrictions;
    }

    public int getOfficeId() {
        return officeId;
    }

    public HotelPriceDetailModel getPriceDetail() {
        return priceDetail;
    }

    public void setFieldRestrictions(List<PersonFieldRestriction> fieldRestrictions) {
        this.fieldRestrictions = fieldRestrictions;
    }

    public void setOfficeId(int officeId) {
        this.officeId = officeId;
    }

    public void setPriceDetail(HotelPriceDetailModel priceDetail) {
        this.priceDetail = priceDetail;
    }
}
