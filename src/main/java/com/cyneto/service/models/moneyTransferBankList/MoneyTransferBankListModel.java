/*
 * Describes one bank account entry: owner name, account number, bank and branch details and
 * ibanNum, all strings with plain accessors.
 */
package com.cyneto.service.models.moneyTransferBankList;

public class MoneyTransferBankListModel {

    public String accOwnerName;
    /**
     * Account and branch numbers are strings, so their characters, including any leading zeros,
     * stay exactly as set.
     */
    public String accountNum;
    public String bankName;
    public String branchCode;
    public String branchName;
    public String ibanNum;

    public String getAccOwnerName() {
        return accOwnerName;
    }

    public String getAccountNum() {
        return accountNum;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getIbanNum() {
        return ibanNum;
    }

    public void setAccOwnerName(String accOwnerName) {
        this.accOwnerName = accOwnerName;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setIbanNum(String ibanNum) {
        this.ibanNum = ibanNum;
    }
}
