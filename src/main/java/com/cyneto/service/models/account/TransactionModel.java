/*
 * Holds one account transaction as a flat record of public fields: account, agency, provider and
 * user by id and name, the amount and currency, invoice, order and receipt numbers, cancellation
 * details, and dates and times kept as strings. Every field has a plain getter and setter that
 * stores the value unchanged, with no validation or conversion. It implements Serializable so
 * instances can go through Java serialization, and UserAccountBalanceModel holds a list of them.
 */
package com.cyneto.service.models.account;

import java.io.Serializable;

public class TransactionModel implements Serializable {

    /**
     * Fixes the serialization version so a changed class still reads streams written before, as
     * long as the field layout stays compatible; changing this number makes older streams fail to
     * deserialize with an InvalidClassException.
     */
    public final static long serialVersionUID = -3575001182937759430L;
    /**
     * Int ids default to 0 when never set, so a record with no account reads the same as one with
     * account id 0.
     */
    public int accountId;
    public String accountName;
    public String agency;
    public int agencyId;
    /**
     * A double, so sums of amounts can pick up binary rounding, e.g. 0.1 plus 0.2 gives
     * 0.30000000000000004.
     */
    public double amount;
    public String balanceType;
    /**
     * Dates and times are kept as strings with no format enforced here; comparing or sorting them
     * needs parsing by the caller.
     */
    public String cancelDate;
    public String cancelUserName;
    /**
     * The name cancelUserid, with a lower-case id, carries into its getter and setter,
     * getCancelUserid and setCancelUserid.
     */
    public int cancelUserid;
    public String creationDate;
    public String creationTime;
    /**
     * Currency name and currencyId are stored side by side and nothing keeps them in agreement.
     */
    public String currency;
    public int currencyId;
    public String dcCode;
    public String description;
    public int invoiceId;
    public String invoiceName;
    public String maturity;
    public int orderId;
    public int paymentTransactionId;
    public String pnr;
    public String pnrDate;
    public String provider;
    public int providerId;
    /**
     * Receipt numbers are ints, so values past 2147483647 cannot be held.
     */
    public int receiptNo;
    public String transactionDate;
    public String transactionType;
    /**
     * Like the other name and id pairs, transactionType and transactionTypeId are set separately
     * and can disagree.
     */
    public int transactionTypeId;
    public int userId;
    /**
     * String fields default to null when unset, and the getters return that null as is.
     */
    public String userName;

    public int getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAgency() {
        return agency;
    }

    public int getAgencyId() {
        return agencyId;
    }

    public double getAmount() {
        return amount;
    }

    public String getBalanceType() {
        return balanceType;
    }

    public String getCancelDate() {
        return cancelDate;
    }

    public String getCancelUserName() {
        return cancelUserName;
    }

    public int getCancelUserid() {
        return cancelUserid;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public String getCurrency() {
        return currency;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public String getDcCode() {
        return dcCode;
    }

    public String getDescription() {
        return description;
    }

    public int getInvoiceId() {
        return invoiceId;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public String getMaturity() {
        return maturity;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getPaymentTransactionId() {
        return paymentTransactionId;
    }

    public String getPnr() {
        return pnr;
    }

    public String getPnrDate() {
        return pnrDate;
    }

    public String getProvider() {
        return provider;
    }

    public int getProviderId() {
        return providerId;
    }

    public int getReceiptNo() {
        return receiptNo;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public int getTransactionTypeId() {
        return transactionTypeId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public void setAgencyId(int agencyId) {
        this.agencyId = agencyId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBalanceType(String balanceType) {
        this.balanceType = balanceType;
    }

    public void setCancelDate(String cancelDate) {
        this.cancelDate = cancelDate;
    }

    public void setCancelUserName(String cancelUserName) {
        this.cancelUserName = cancelUserName;
    }

    public void setCancelUserid(int cancelUserid) {
        this.cancelUserid = cancelUserid;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyId(int currencyId) {
        this.currencyId = currencyId;
    }

    public void setDcCode(String dcCode) {
        this.dcCode = dcCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setInvoiceId(int invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public void setMaturity(String maturity) {
        this.maturity = maturity;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPaymentTransactionId(int paymentTransactionId) {
        this.paymentTransactionId = paymentTransactionId;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public void setPnrDate(String pnrDate) {
        this.pnrDate = pnrDate;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setReceiptNo(int receiptNo) {
        this.receiptNo = receiptNo;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setTransactionTypeId(int transactionTypeId) {
        this.transactionTypeId = transactionTypeId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
