/*
 * Pairs one bank entry and one installment with a bank code and a numeric id, and is Serializable.
 */
package com.cyneto.service.models.getVposByBin;

import java.io.Serializable;

/**
 * Default Java serialization writes each non-transient field, so bank and installment are written
 * along with this object and must themselves be serializable.
 */
public class VposListNestPayModel implements Serializable {

    public BankListModel bank;
    public String bankCode;
    public int bankId;
    public Installment installment;

    public BankListModel getBank() {
        return bank;
    }

    public String getBankCode() {
        return bankCode;
    }

    public int getBankId() {
        return bankId;
    }

    public Installment getInstallment() {
        return installment;
    }

    public void setBank(BankListModel bank) {
        this.bank = bank;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setInstallment(Installment installment) {
        this.installment = installment;
    }

}
