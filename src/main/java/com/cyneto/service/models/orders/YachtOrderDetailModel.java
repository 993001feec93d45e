/*
 * Holds the full detail of one yacht order: contact and address, the creating and cancelling
 * users, currency and pricing, provider, yacht, pax, dates, status codes, a voucher and a key
 * string. It is a flat mutable record whose public fields are also reachable through getters and
 * setters that pass values straight through. No method checks or converts a value, or relates one
 * field to another, so field access and the accessors give the same result.
 */
package com.cyneto.service.models.orders;

public class YachtOrderDetailModel {
    public String address;
    /**
     * cancelUserId and cancelUserName are set independently; after the no-arg constructor they
     * hold 0 and null, and nothing here keeps the id and the name in agreement.
     */
    public int cancelUserId;
    public String cancelUserName;
    public String contactName;
    public String contactSurname;
    public String creationDate;
    public int creationUserId;
    public String creationUserName;
    public String currency;
    /**
     * discountAmount and price are unrounded doubles, so a price of 100.0 with a discountAmount of
     * 10.0 is stored as two separate numbers; nothing here subtracts one from the other.
     */
    public double discountAmount;
    public String email;
    public String endDate;
    public String gsm;
    /**
     * This boolean flag defaults to false, and its getter uses the JavaBeans is prefix rather than
     * get, which matters to tools that find accessors by name.
     */
    public boolean masterpassPayment;
    public String note;
    public String orderKey;
    /**
     * pax is a plain int with no lower bound, so setPax stores 0 or a negative count unchanged.
     */
    public int pax;
    public double price;
    public String provider;
    public String providerEmail;
    public int providerId;
    public int reservationId;
    /**
     * sellDate, startDate, endDate and creationDate are unparsed strings, so nothing here checks
     * that startDate comes before endDate or that the dates share a format.
     */
    public String sellDate;
    public String startDate;
    /**
     * status and statusAskSell are two separate integer codes with no named values in this class;
     * both read 0 on a new instance.
     */
    public int status;
    public int statusAskSell;
    /**
     * voucher and orderKey are stored exactly as given, including null or empty text.
     */
    public String voucher;
    public int yachtId;
    public String yachtName;
    /**
     * yachtOrderId, reservationId, yachtId and providerId are unrelated ints here; an unset one
     * reads as 0, the same as a stored 0.
     */
    public int yachtOrderId;

    public YachtOrderDetailModel() {
    }

    public String getAddress() {
        return this.address;
    }

    public int getCancelUserId() {
        return this.cancelUserId;
    }

    public String getCancelUserName() {
        return this.cancelUserName;
    }

    public String getContactName() {
        return this.contactName;
    }

    public String getContactSurname() {
        return this.contactSurname;
    }

    public String getCreationDate() {
        return this.creationDate;
    }

    public int getCreationUserId() {
        return this.creationUserId;
    }

    public String getCreationUserName() {
        return this.creationUserName;
    }

    public String getCurrency() {
        return this.currency;
    }

    public double getDiscountAmount() {
        return this.discountAmount;
    }

    public String getEmail() {
        return this.email;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public String getGsm() {
        return this.gsm;
    }

    public String getNote() {
        return this.note;
    }

    public String getOrderKey() {
        return this.orderKey;
    }

    public int getPax() {
        return this.pax;
    }

    public double getPrice() {
        return this.price;
    }

    public String getProvider() {
        return this.provider;
    }

    public String getProviderEmail() {
        return this.providerEmail;
    }

    public int getProviderId() {
        return this.providerId;
    }

    public int getReservationId() {
        return this.reservationId;
    }

    public String getSellDate() {
        return this.sellDate;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public int getStatus() {
        return this.status;
    }

    public int getStatusAskSell() {
        return this.statusAskSell;
    }

    public String getVoucher() {
        return this.voucher;
    }

    public int getYachtId() {
        return this.yachtId;
    }

    public String getYachtName() {
        return this.yachtName;
    }

    public int getYachtOrderId() {
        return this.yachtOrderId;
    }

    public boolean isMasterpassPayment() {
        return this.masterpassPayment;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCancelUserId(int cancelUserId) {
        this.cancelUserId = cancelUserId;
    }

    public void setCancelUserName(String cancelUserName) {
        this.cancelUserName = cancelUserName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactSurname(String contactSurname) {
        this.contactSurname = contactSurname;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setCreationUserId(int creationUserId) {
        this.creationUserId = creationUserId;
    }

    public void setCreationUserName(String creationUserName) {
        this.creationUserName = creationUserName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setGsm(String gsm) {
        this.gsm = gsm;
    }

    public void setMasterpassPayment(boolean masterpassPayment) {
        this.masterpassPayment = masterpassPayment;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrderKey(String orderKey) {
        this.orderKey = orderKey;
    }

    public void setPax(int pax) {
        this.pax = pax;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setProviderEmail(String providerEmail) {
        this.providerEmail = providerEmail;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }

    public void setSellDate(String sellDate) {
        this.sellDate = sellDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusAskSell(int statusAskSell) {
        this.statusAskSell = statusAskSell;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }

    public void setYachtId(int yachtId) {
        this.yachtId = yachtId;
    }

    public void setYachtName(String yachtName) {
        this.yachtName = yachtName;
    }

    public void setYachtOrderId(int yachtOrderId) {
        this.yachtOrderId = yachtOrderId;
    }
}
