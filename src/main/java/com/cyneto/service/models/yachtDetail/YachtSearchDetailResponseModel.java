/*
 * Bundles a yacht detail result: a guid string, the priced offer and the yacht's fixed details,
 * with the nested Response carrying the bundle as result on top of ErrorModel. Callers walk
 * getResult(), then getPriceDetail() or getYacht(), and each of these can return null.
 */
package com.cyneto.service.models.yachtDetail;

import com.cyneto.models.error.ErrorModel;

public class YachtSearchDetailResponseModel {
    public String guid;
    public YachtPriceDetailModel priceDetail;
    /**
     * priceDetail and yacht each carry their own yachtId, and nothing here checks that they match.
     */
    public YachtDetailModel yacht;

    public String getGuid() {
        return guid;
    }

    public YachtPriceDetailModel getPriceDetail() {
        return priceDetail;
    }

    public YachtDetailModel getYacht() {
        return yacht;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setPriceDetail(YachtPriceDetailModel priceDetail) {
        this.priceDetail = priceDetail;
    }

    public void setYacht(YachtDetailModel yacht) {
        this.yacht = yacht;
    }

    public static class Response extends ErrorModel {
        public YachtSearchDetailResponseModel result;

        public YachtSearchDetailResponseModel getResult() {
            return result;
        }

        public void setResult(YachtSearchDetailResponseModel result) {
            this.result = result;
        }
    }
}
