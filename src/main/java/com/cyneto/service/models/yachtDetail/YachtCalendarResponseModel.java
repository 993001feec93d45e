/*
 * Holds YachtCalendarDateModel entries in list order, and the nested Response carries this holder
 * as result on top of ErrorModel; an unset dates field reads as null rather than as an empty list.
 */
package com.cyneto.service.models.yachtDetail;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class YachtCalendarResponseModel {

    public List<YachtCalendarDateModel> dates;

    public List<YachtCalendarDateModel> getDates() {
        return dates;
    }

    public void setDates(List<YachtCalendarDateModel> dates) {
        this.dates = dates;
    }

    public static class Response extends ErrorModel {

        public YachtCalendarResponseModel result;

        public YachtCalendarResponseModel getResult() {
            return result;
        }

        public void setResult(YachtCalendarResponseModel result) {
            this.result = result;
        }
    }
}
