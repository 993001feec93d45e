/*
 * Describes a bus order: company, dates, terminal, locations, price with discount and installment
 * data, order id, status, pnr and the list of people on the order. Every field is public, and its
 * getter and setter read or write it directly, so nothing is computed here. For instance, price
 * and discountAmount stay separate, and no total is derived from them.
 */
package com.cyneto.service.models.orders;

import java.util.List;

public class BusOrderDetailModel {

    public String busCompany;
    /**
     * Dates are kept as strings and are not parsed or compared here.
     */
    public String creationDate;
    public String currency;
    public String departureDate;
    public String departureTerminal;
    /**
     * A primitive double that defaults to 0.0, so an order without a discount reads as 0.0.
     */
    public double discountAmount;
    public String fromLocation;
    /**
     * An int that defaults to 0 when unset; it is stored apart from installmentRate, and nothing
     * links the two.
     */
    public int installmentCount;
    public double installmentRate;
    public int orderId;
    /**
     * setPeople stores the caller's list by reference, so the list stays shared; it is null until
     * assigned.
     */
    public List<BusOrderDetailPeopleModel> people;
    public String pnr;
    public double price;
    /**
     * An int status whose values are not interpreted in this class; when unset it reads as 0.
     */
    public int status;
    public String toLocation;

    public String getBusCompany() {
        return busCompany;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDepartureTerminal() {
        return departureTerminal;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public String getFromLocation() {
        return fromLocation;
    }

    public int getInstallmentCount() {
        return installmentCount;
    }

    public double getInstallmentRate() {
        return installmentRate;
    }

    public int getOrderId() {
        return orderId;
    }

    public List<BusOrderDetailPeopleModel> getPeople() {
        return people;
    }

    public String getPnr() {
        return pnr;
    }

    public double getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public String getToLocation() {
        return toLocation;
    }

    public void setBusCompany(String busCompany) {
        this.busCompany = busCompany;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setDepartureTerminal(String departureTerminal) {
        this.departureTerminal = departureTerminal;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setFromLocation(String fromLocation) {
        this.fromLocation = fromLocation;
    }

    public void setInstallmentCount(int installmentCount) {
        this.installmentCount = installmentCount;
    }

    public void setInstallmentRate(double installmentRate) {
        this.installmentRate = installmentRate;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPeople(List<BusOrderDetailPeopleModel> people) {
        this.people = people;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToLocation(String toLocation) {
        this.toLocation = toLocation;
    }
}
