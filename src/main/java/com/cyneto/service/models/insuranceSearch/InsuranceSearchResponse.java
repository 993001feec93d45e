/*
 * Pairs one InsuranceSearchProductModel with a searchGuid string. The nested Response carries that
 * pair as result, on top of what ErrorModel holds.
 */
package com.cyneto.service.models.insuranceSearch;

import com.cyneto.models.error.ErrorModel;

public class InsuranceSearchResponse {

    public InsuranceSearchProductModel product;
    public String searchGuid;

    public InsuranceSearchProductModel getProduct() {
        return product;
    }

    public String getSearchGuid() {
        return searchGuid;
    }

    public void setProduct(InsuranceSearchProductModel product) {
        this.product = product;
    }

    public void setSearchGuid(String searchGuid) {
        this.searchGuid = searchGuid;
    }

    /**
     * A product is reached through Response.result and then product, and any link in that chain is
     * null until it is set.
     */
    public static class Response extends ErrorModel {
        public InsuranceSearchResponse result;

        public InsuranceSearchResponse getResult() {
            return result;
        }

        public void setResult(InsuranceSearchResponse result) {
            this.result = result;
        }
    }
}
