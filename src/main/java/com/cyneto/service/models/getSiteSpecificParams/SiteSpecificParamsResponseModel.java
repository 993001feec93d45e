/*
 * Pairs the ErrorModel fields with a SiteSpecificParamsResult payload, the same shape as
 * SiteSpecificParamsResult.Response, and adds no logic of its own.
 */
package com.cyneto.service.models.getSiteSpecificParams;

import com.cyneto.models.error.ErrorModel;

public class SiteSpecificParamsResponseModel extends ErrorModel {

    public SiteSpecificParamsResult result;

    public SiteSpecificParamsResult getResult() {
        return result;
    }

    public void setResult(SiteSpecificParamsResult result) {
        this.result = result;
    }

}
