/*
 * Collects the current choices of a card payment form. It holds a VposBinResponse result, the
 * selected expiry year and month as both an index and text, and the chosen installment option.
 * Fields are public with matching accessors and no cross-checks, so an id and its text value can
 * disagree unless callers set both.
 */
package com.cyneto.models.payment;

import com.cyneto.service.models.getVposByBin.VposBinResponse;

public class CreditCardInfoModel {
    public VposBinResponse vposByBinModel;
    /**
     * Defaults differ: selectedYearId starts at 0 and selectedMonthId at -1, while selectedYear
     * and selectedMonth start as null.
     */
    public int selectedYearId=0;
    public int selectedMonthId=-1;
    public String selectedYear;
    public String selectedMonth;
    /**
     * Holds the reference passed to the setter, so later changes to that SelectedInstallmentInfo
     * object show through this model.
     */
    public SelectedInstallmentInfo selectedInstallmentInfo;

    public SelectedInstallmentInfo getSelectedInstallmentInfo() {
        return selectedInstallmentInfo;
    }

    public String getSelectedMonth() {
        return selectedMonth;
    }

    public int getSelectedMonthId() {
        return selectedMonthId;
    }

    public String getSelectedYear() {
        return selectedYear;
    }

    public int getSelectedYearId() {
        return selectedYearId;
    }

    public VposBinResponse getVposByBinModel() {
        return vposByBinModel;
    }

    public void setSelectedInstallmentInfo(SelectedInstallmentInfo selectedInstallmentInfo) {
        this.selectedInstallmentInfo = selectedInstallmentInfo;
    }

    public void setSelectedMonth(String selectedMonth) {
        this.selectedMonth = selectedMonth;
    }

    public void setSelectedMonthId(int selectedMonthId) {
        this.selectedMonthId = selectedMonthId;
    }

    public void setSelectedYear(String selectedYear) {
        this.selectedYear = selectedYear;
    }

    public void setSelectedYearId(int selectedYearId) {
        this.selectedYearId = selectedYearId;
    }

    public void setVposByBinModel(VposBinResponse vposByBinModel) {
        this.vposByBinModel = vposByBinModel;
    }
}
