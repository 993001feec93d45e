/*
 * Gathers an account's balance view: the agency currency, a flag for whether the payment form is
 * active, the list of transactions and one turnover summary.
 */
package com.cyneto.service.models.account;

import java.io.Serializable;
import java.util.List;

public class UserAccountBalanceModel implements Serializable {

    /**
     * Pins the serialization version of this class independently of TransactionModel's own value.
     */
    public final static long serialVersionUID = -7377454324364327371L;

    public String agencyCurrency;
    public boolean paymentFormActive;
    /**
     * Null until set; the setter keeps the caller's list reference, so later changes to that list
     * show through here.
     */
    public List<TransactionModel> transactions;
    public AccountTurnOverBalanceModel turnover;

    public String getAgencyCurrency() {
        return agencyCurrency;
    }

    public List<TransactionModel> getTransactions() {
        return transactions;
    }

    public AccountTurnOverBalanceModel getTurnover() {
        return turnover;
    }

    public boolean isPaymentFormActive() {
        return paymentFormActive;
    }

    public void setAgencyCurrency(String agencyCurrency) {
        this.agencyCurrency = agencyCurrency;
    }

    public void setPaymentFormActive(boolean paymentFormActive) {
        this.paymentFormActive = paymentFormActive;
    }

    public void setTransactions(List<TransactionModel> transactions) {
        this.transactions = transactions;
    }

    public void setTurnover(AccountTurnOverBalanceModel turnover) {
        this.turnover = turnover;
    }
}
