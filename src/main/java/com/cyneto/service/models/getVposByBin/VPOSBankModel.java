/*
 * Groups one bank's code, numeric id and name with nested bank entries and installment options;
 * every getter returns its field and every setter replaces it.
 */
package com.cyneto.service.models.getVposByBin;

import java.util.List;

public class VPOSBankModel {

    public String bankCode;
    /**
     * A primitive int, so an unset id reads as 0 rather than null.
     */
    public int bankId;
    /**
     * Both list setters keep the passed list reference; nothing here copies it or checks it for
     * null.
     */
    public List<BankListModel> bankList;
    public String bankName;
    public List<Installment> installments;


    public String getBankCode() {
        return bankCode;
    }

    public int getBankId() {
        return bankId;
    }

    public List<BankListModel> getBankList() {
        return bankList;
    }

    public String getBankName() {
        return bankName;
    }

    public List<Installment> getInstallments() {
        return installments;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setBankList(List<BankListModel> bankList) {
        this.bankList = bankList;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setInstallments(List<Installment> installments) {
        this.installments = installments;
    }

}
