/*
 * Records an account's turnover in one currency: the account id and name, credit and debit totals,
 * and the currency as both a name and an id.
 */
package com.cyneto.service.models.account;

public class AccountTurnOverBalanceModel {

    public int accountId;
    public String accountName;
    /**
     * No net balance is stored; a caller wanting one computes it, e.g. credit 150.0 and debit 40.0
     * give 110.0.
     */
    public double credit;
    /**
     * Nothing ties this name to currencyId; each setter changes only its own field.
     */
    public String currency;
    public int currencyId;
    public double debit;

    public int getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public double getCredit() {
        return credit;
    }

    public String getCurrency() {
        return currency;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public double getDebit() {
        return debit;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyId(int currencyId) {
        this.currencyId = currencyId;
    }

    public void setDebit(double debit) {
        this.debit = debit;
    }
}
