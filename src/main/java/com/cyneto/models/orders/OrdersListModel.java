/*
 * Carries one order row: identifiers, dates, price text, status codes and several boolean flags.
 * All are public fields with plain getters and setters that do no validation or conversion. Some
 * date-like values are Date objects and others are strings, and no parsing or formatting happens
 * in this class.
 */
package com.cyneto.models.orders;

import java.util.Date;

public class OrdersListModel {
    public int orderId;
    /**
     * Date fields are java.util.Date, which is mutable. The getters and setters hand out and keep
     * the same instance, so changing a returned Date changes this model too.
     */
    public Date date;
    public String destinationDetail;
    public Date dateCheckout;
    /**
     * price is text, so no arithmetic or rounding happens in this model.
     */
    public String price;
    public int orderTypeId;
    /**
     * status and statusAskSell are plain ints. Nothing here defines their allowed values, and both
     * read 0 until set.
     */
    public int status;
    public Date creationDate;
    /**
     * Boolean fields named with an is prefix have accessors without a doubled prefix; for example,
     * isOneWay() reads isOneWay and setOneWay writes it.
     */
    public boolean isOneWay;
    /**
     * lastTicketDate is a String rather than a Date like date, dateCheckout and creationDate, so
     * it is stored exactly as given.
     */
    public String lastTicketDate;
    public boolean isActiveOrder;
    public String providerName;
    /**
     * This field's setter is setIsCancelable, unlike setActiveOrder and setOneWay, which drop the
     * prefix. A caller looking for setCancelable must use setIsCancelable instead.
     */
    public boolean isCancelable;
    /**
     * The field has no is prefix, yet its getter is isOnlineCheckin, following the boolean getter
     * convention.
     */
    public boolean onlineCheckin;
    public String checkinUrl;
    public boolean reservedFlight;
    public int statusAskSell;

    public String getCheckinUrl() {
        return checkinUrl;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public Date getDate() {
        return date;
    }

    public Date getDateCheckout() {
        return dateCheckout;
    }

    public String getDestinationDetail() {
        return destinationDetail;
    }

    public String getLastTicketDate() {
        return lastTicketDate;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getOrderTypeId() {
        return orderTypeId;
    }

    public String getPrice() {
        return price;
    }

    public String getProviderName() {
        return providerName;
    }

    public int getStatus() {
        return status;
    }

    public int getStatusAskSell() {
        return statusAskSell;
    }

    public boolean isActiveOrder() {
        return isActiveOrder;
    }

    public boolean isCancelable() {
        return isCancelable;
    }

    public boolean isOneWay() {
        return isOneWay;
    }

    public boolean isOnlineCheckin() {
        return onlineCheckin;
    }

    public boolean isReservedFlight() {
        return reservedFlight;
    }

    public void setActiveOrder(boolean activeOrder) {
        isActiveOrder = activeOrder;
    }

    public void setCheckinUrl(String checkinUrl) {
        this.checkinUrl = checkinUrl;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDateCheckout(Date dateCheckout) {
        this.dateCheckout = dateCheckout;
    }

    public void setDestinationDetail(String destinationDetail) {
        this.destinationDetail = destinationDetail;
    }

    public void setIsCancelable(boolean cancelable) {
        isCancelable = cancelable;
    }

    public void setLastTicketDate(String lastTicketDate) {
        this.lastTicketDate = lastTicketDate;
    }

    public void setOneWay(boolean oneWay) {
        isOneWay = oneWay;
    }

    public void setOnlineCheckin(boolean onlineCheckin) {
        this.onlineCheckin = onlineCheckin;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderTypeId(int orderTypeId) {
        this.orderTypeId = orderTypeId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setReservedFlight(boolean reservedFlight) {
        this.reservedFlight = reservedFlight;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusAskSell(int statusAskSell) {
        this.statusAskSell = statusAskSell;
    }
}
