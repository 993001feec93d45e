/*
 * Carries one transfer order: contact details, creating user, currency, provider, pricing and
 * installment figures, dates and status, plus two nested TransferOrderServiceModel legs, one main
 * and one return. It is a plain mutable holder: each field is public and also has a getter and
 * setter that read or write it with no checks, so callers can use either path. The legs are held
 * by reference, so changes made through a leg returned by getMainTransfer or getReturnTransfer
 * show up in this order too.
 */
package com.cyneto.service.models.orders;

public class TransferOrderModel {
    public String agencyNote;
    public String creationDate;
    public String creationUser;
    public int creationUserId;
    public String currency;
    public int currencyId;
    /**
     * Money amounts are doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004 rather than
     * 0.3; nothing here rounds, and nothing ties discountAmount to price.
     */
    public double discountAmount;
    public String email;
    public String gsm;
    public int installmentCount;
    public double installmentRate;
    /**
     * Both leg references are null after the no-arg constructor, so callers must check
     * getMainTransfer and getReturnTransfer for null before dereferencing them.
     */
    public TransferOrderServiceModel mainTransfer;
    public String name;
    public double price;
    public String provider;
    public int providerId;
    public int reservationId;
    public String returnDate;
    public TransferOrderServiceModel returnTransfer;
    /**
     * status is a bare int with no named values in this class; a new instance holds 0.
     */
    public int status;
    public String surname;
    /**
     * transferDate and returnDate are free text and are not kept in step with the transferDate
     * stored inside each leg.
     */
    public String transferDate;
    /**
     * Each leg carries its own transferOrderId, and setting this one does not update them.
     */
    public int transferOrderId;

    public TransferOrderModel() {
    }

    public String getAgencyNote() {
        return this.agencyNote;
    }

    public String getCreationDate() {
        return this.creationDate;
    }

    public String getCreationUser() {
        return this.creationUser;
    }

    public int getCreationUserId() {
        return this.creationUserId;
    }

    public String getCurrency() {
        return this.currency;
    }

    public int getCurrencyId() {
        return this.currencyId;
    }

    public double getDiscountAmount() {
        return this.discountAmount;
    }

    public String getEmail() {
        return this.email;
    }

    public String getGsm() {
        return this.gsm;
    }

    public int getInstallmentCount() {
        return this.installmentCount;
    }

    public double getInstallmentRate() {
        return this.installmentRate;
    }

    public TransferOrderServiceModel getMainTransfer() {
        return this.mainTransfer;
    }

    public String getName() {
        return this.name;
    }

    public double getPrice() {
        return this.price;
    }

    public String getProvider() {
        return this.provider;
    }

    public int getProviderId() {
        return this.providerId;
    }

    public int getReservationId() {
        return this.reservationId;
    }

    public String getReturnDate() {
        return this.returnDate;
    }

    public TransferOrderServiceModel getReturnTransfer() {
        return this.returnTransfer;
    }

    public int getStatus() {
        return this.status;
    }

    public String getSurname() {
        return this.surname;
    }

    public String getTransferDate() {
        return this.transferDate;
    }

    public int getTransferOrderId() {
        return this.transferOrderId;
    }

    public void setAgencyNote(String agencyNote) {
        this.agencyNote = agencyNote;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setCreationUser(String creationUser) {
        this.creationUser = creationUser;
    }

    public void setCreationUserId(int creationUserId) {
        this.creationUserId = creationUserId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyId(int currencyId) {
        this.currencyId = currencyId;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGsm(String gsm) {
        this.gsm = gsm;
    }

    public void setInstallmentCount(int installmentCount) {
        this.installmentCount = installmentCount;
    }

    public void setInstallmentRate(double installmentRate) {
        this.installmentRate = installmentRate;
    }

    /**
     * Stores the given reference as is, replacing any previous leg; passing null clears it.
     */
    public void setMainTransfer(TransferOrderServiceModel mainTransfer) {
        this.mainTransfer = mainTransfer;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public void setReturnTransfer(TransferOrderServiceModel returnTransfer) {
        this.returnTransfer = returnTransfer;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setTransferDate(String transferDate) {
        this.transferDate = transferDate;
    }

    public void setTransferOrderId(int transferOrderId) {
        this.transferOrderId = transferOrderId;
    }
}
