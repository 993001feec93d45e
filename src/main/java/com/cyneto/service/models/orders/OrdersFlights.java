/*
 * Holds one flight order as a mutable data object: trip endpoints and dates, booking and provider
 * identifiers, invoice and installment details, money amounts, flags, and nested lists of legs,
 * passengers, order tasks and field restrictions. Every field is public and also has a getter and
 * setter (is-prefixed getters for the booleans), and each accessor reads or writes its field
 * directly with no checks or conversion. No method computes one field from another or keeps
 * related fields in step. There is no required call order: an instance can be filled field by
 * field in any sequence and read back at any time.
 */
package com.cyneto.service.models.orders;

import com.cyneto.service.models.flightPriceDetail.PersonFieldRestriction;

import java.util.List;

public class OrdersFlights {

    /**
     * Date and time values in this class are plain strings kept exactly as assigned and never
     * parsed, so comparing two with compareTo orders them character by character, which matches
     * time order only when both use the same fixed-width format.
     */
    public String creationDate;

    public String departureCity;

    public String arrivalCity;

    public String arrivalDate;

    public String departureDate;

    public String lastTicketDate;

    public String referenceId;

    public String pnr;

    public String providerName;

    public String couponCode;

    /**
     * currency and currencyId are separate fields that no method keeps consistent; setting one
     * leaves the other unchanged.
     */
    public String currency;

    /**
     * A single order-level name pair, held apart from the passengers list; nothing in this class
     * fills it from that list.
     */
    public String firstSurname;

    public String firstName;

    public String arrivalAirport;

    public String departureAirport;

    public String checkinUrl;

    public String invoiceRequestDate;

    public String invoiceSentDate;

    public String priceChangeDate;

    public String invoiceEmail;

    public String billingPdfUrl;

    public String gsm;

    public String passbookLinkDeparture;

    public String passbookLinkReturn;

    /**
     * Boolean fields start false on a new instance and stay false until set, so a false value
     * cannot be told apart from one that was never assigned.
     */
    public boolean multiprovider;

    public boolean needPassport;

    public boolean canRefund;

    /**
     * The field name already begins with is, so its getter is isCancelable() and its setter keeps
     * the prefix as setIsCancelable(); both work on this one field.
     */
    public boolean isCancelable;

    public boolean onlineCheckin;

    public boolean foid;

    /**
     * The int identifiers, counts and statuses start at 0 on a new instance; status and
     * invoiceStatus are stored as bare numbers with no range check, so any int is kept.
     */
    public int userId;

    public int providerId;

    public int orderId;

    public int currencyId;

    public int status;

    public int installmentCount;

    public int invoiceStatus;

    /**
     * amount, discountAmount and installmentRate are independent doubles and this class derives no
     * total from them; arithmetic on them follows binary floating point, so adding 0.1 and 0.2
     * yields 0.30000000000000004 rather than 0.3.
     */
    public double amount;

    public double discountAmount;
    public double installmentRate;

    /**
     * The four lists start null, and their setters store the given reference without copying, so
     * later changes to the caller's list show through the getter, and reading a list that was
     * never set returns null, not an empty list.
     */
    public List<PersonFieldRestriction> fieldRestrictions;
    public List<OrdersLegs> legs;

    public List<OrdersPassengers> passengers;

    public List<OrderTaskModel> orderTasks;

    /**
     * Each getter returns its public field as is and each setter assigns it, so writing a field
     * directly and calling its setter change the same value.
     */
    public double getAmount() {
        return amount;
    }

    public String getArrivalAirport() {
        return arrivalAirport;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getBillingPdfUrl() {
        return billingPdfUrl;
    }

    public String getCheckinUrl() {
        return checkinUrl;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getCurrency() {
        return currency;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public String getDepartureAirport() {
        return departureAirport;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public List<PersonFieldRestriction> getFieldRestrictions() {
        return fieldRestrictions;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFirstSurname() {
        return firstSurname;
    }

    public String getGsm() {
        return gsm;
    }

    public int getInstallmentCount() {
        return installmentCount;
    }

    public double getInstallmentRate() {
        return installmentRate;
    }

    public String getInvoiceEmail() {
        return invoiceEmail;
    }

    public String getInvoiceRequestDate() {
        return invoiceRequestDate;
    }

    public String getInvoiceSentDate() {
        return invoiceSentDate;
    }

    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public String getLastTicketDate() {
        return lastTicketDate;
    }

    public List<OrdersLegs> getLegs() {
        return legs;
    }

    public int getOrderId() {
        return orderId;
    }

    public List<OrderTaskModel> getOrderTasks() {
        return orderTasks;
    }

    public String getPassbookLinkDeparture() {
        return passbookLinkDeparture;
    }

    public String getPassbookLinkReturn() {
        return passbookLinkReturn;
    }

    public List<OrdersPassengers> getPassengers() {
        return passengers;
    }

    public String getPnr() {
        return pnr;
    }

    public String getPriceChangeDate() {
        return priceChangeDate;
    }

    public int getProviderId() {
        return providerId;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public int getStatus() {
        return status;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isCanRefund() {
        return canRefund;
    }

    public boolean isCancelable() {
        return isCancelable;
    }

    public boolean isFoid() {
        return foid;
    }

    public boolean isMultiprovider() {
        return multiprovider;
    }

    public boolean isNeedPassport() {
        return needPassport;
    }

    public boolean isOnlineCheckin() {
        return onlineCheckin;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setArrivalAirport(String arrivalAirport) {
        this.arrivalAirport = arrivalAirport;
    }

    public void setArrivalCity(String arrivalCity) {
        this.arrivalCity = arrivalCity;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setBillingPdfUrl(String billingPdfUrl) {
        this.billingPdfUrl = billingPdfUrl;
    }

    public void setCanRefund(boolean canRefund) {
        this.canRefund = canRefund;
    }

    public void setCheckinUrl(String checkinUrl) {
        this.checkinUrl = checkinUrl;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyId(int currencyId) {
        this.currencyId = currencyId;
    }

    public void setDepartureAirport(String departureAirport) {
        this.departureAirport = departureAirport;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setFieldRestrictions(List<PersonFieldRestriction> fieldRestrictions) {
        this.fieldRestrictions = fieldRestrictions;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFirstSurname(String firstSurname) {
        this.firstSurname = firstSurname;
    }

    public void setFoid(boolean foid) {
        this.foid = foid;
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

    public void setInvoiceEmail(String invoiceEmail) {
        this.invoiceEmail = invoiceEmail;
    }

    public void setInvoiceRequestDate(String invoiceRequestDate) {
        this.invoiceRequestDate = invoiceRequestDate;
    }

    public void setInvoiceSentDate(String invoiceSentDate) {
        this.invoiceSentDate = invoiceSentDate;
    }

    public void setInvoiceStatus(int invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    /**
     * Assigns without this because the parameter is named cancelable and so does not shadow the
     * field isCancelable.
     */
    public void setIsCancelable(boolean cancelable) {
        isCancelable = cancelable;
    }

    public void setLastTicketDate(String lastTicketDate) {
        this.lastTicketDate = lastTicketDate;
    }

    public void setLegs(List<OrdersLegs> legs) {
        this.legs = legs;
    }

    public void setMultiprovider(boolean multiprovider) {
        this.multiprovider = multiprovider;
    }

    public void setNeedPassport(boolean needPassport) {
        this.needPassport = needPassport;
    }

    public void setOnlineCheckin(boolean onlineCheckin) {
        this.onlineCheckin = onlineCheckin;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderTasks(List<OrderTaskModel> orderTasks) {
        this.orderTasks = orderTasks;
    }

    public void setPassbookLinkDeparture(String passbookLinkDeparture) {
        this.passbookLinkDeparture = passbookLinkDeparture;
    }

    public void setPassbookLinkReturn(String passbookLinkReturn) {
        this.passbookLinkReturn = passbookLinkReturn;
    }

    public void setPassengers(List<OrdersPassengers> passengers) {
        this.passengers = passengers;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public void setPriceChangeDate(String priceChangeDate) {
        this.priceChangeDate = priceChangeDate;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
