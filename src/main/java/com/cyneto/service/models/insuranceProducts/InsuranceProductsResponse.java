/*
 * Holds field restrictions for people, typed by PersonFieldRestriction from the flight price
 * detail package, together with a list of insurance products. Response wraps one such holder with
 * the state it inherits from ErrorModel, and its result is null until setResult is called.
 */
package com.cyneto.service.models.insuranceProducts;

import com.cyneto.models.error.ErrorModel;
import com.cyneto.service.models.flightPriceDetail.PersonFieldRestriction;

import java.util.List;

public class InsuranceProductsResponse {

    /**
     * Both setters keep the given list references, so the caller's lists are shared, not copied.
     */
    public List<PersonFieldRestriction> fieldRestrictions;
    public List<InsuranceProductModel> products;

    public List<PersonFieldRestriction> getFieldRestrictions() {
        return fieldRestrictions;
    }

    public List<InsuranceProductModel> getProducts() {
        return products;
    }

    public void setFieldRestrictions(List<PersonFieldRestriction> fieldRestrictions) {
        this.fieldRestrictions = fieldRestrictions;
    }

    public void setProducts(List<InsuranceProductModel> products) {
        this.products = products;
    }


    public static class Response extends ErrorModel {

        public InsuranceProductsResponse result;

        public InsuranceProductsResponse getResult() {
            return result;
        }

        public void setResult(InsuranceProductsResponse result) {
            this.result = result;
        }
    }


}
