/*
 * Describes a house reservation order: creation, start and end dates as strings, currency, price
 * and discount, house name, pax, reservation id and two int statuses. Each field is public, with a
 * getter and setter that read or write it directly, so no dates, totals or lengths of stay are
 * computed here.
 */
package com.cyneto.service.models.orders;

public class HouseOrderDetailModel {

    public String creationDate;
    public String currency;
    public double discountAmount;
    /**
     * Nothing checks that endDate follows startDate; both are free text.
     */
    public String endDate;
    public String houseName;
    /**
     * An int that defaults to 0 when unset.
     */
    public int pax;
    public double price;
    public int reservationId;
    public String startDate;
    public int status;
    /**
     * A second int status kept apart from status; this class does not relate the two, and each
     * reads 0 when unset.
     */
    public int statusAskSell;

    public String getCreationDate() {
        return creationDate;
    }

    public String getCurrency() {
        return currency;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getHouseName() {
        return houseName;
    }

    public int getPax() {
        return pax;
    }

    public double getPrice() {
        return price;
    }

    public int getReservationId() {
        return reservationId;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public int getStatusAskSell() {
        return statusAskSell;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setPax(int pax) {
        this.pax = pax;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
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
}
