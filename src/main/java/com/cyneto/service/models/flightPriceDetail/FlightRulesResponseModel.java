/*
 * Has no fields of its own; its nested Response keeps a list of FlightRuleModel entries in result
 * next to the ErrorModel data, read through getResult().
 */
package com.cyneto.service.models.flightPriceDetail;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class FlightRulesResponseModel {
    public static class Response extends ErrorModel {
        public List<FlightRuleModel> result;

        public List<FlightRuleModel> getResult() {
            return result;
        }

        public void setResult(List<FlightRuleModel> result) {
            this.result = result;
        }
    }
}
