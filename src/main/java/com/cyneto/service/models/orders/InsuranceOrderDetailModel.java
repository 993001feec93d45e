/*
 * Holds one insurance order's details as public fields with matching getters and setters, so
 * either a JSON mapper or the caller can fill it. No method checks or converts anything: dates
 * stay as the strings they arrive as, amounts stay as doubles, and the people list is kept by
 * reference as given.
 */
package com.cyneto.service.models.orders;

import java.util.List;

public class InsuranceOrderDetailModel {

    public String creationDate;
    /**
     * Kept apart from price and guaranteeLimit; neither amount carries its own currency.
     */
    public String currency;
    public String destinationCountry;
    /**
     * The start and end dates are plain strings, so any format or ordering check falls to the code
     * that reads them.
     */
    public String endDate;
    public double guaranteeLimit;
    public String insuranceName;
    public int orderId;
    /**
     * One entry per insured person; the field has no initializer, so it is null until set and
     * callers should check it before iterating.
     */
    public List<InsuranceOrderPeopleModel> people;
    public double price;
    public String productType;
    public int reservationId;
    public String startDate;
    /**
     * A numeric code; this class defines no constants or meaning for its values.
     */
    public int status;

    public String getCreationDate() {
        return creationDate;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDestinationCountry() {
        return destinationCountry;
    }

    public String getEndDate() {
        return endDate;
    }

    public double getGuaranteeLimit() {
        return guaranteeLimit;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public int getOrderId() {
        return orderId;
    }

    public List<InsuranceOrderPeopleModel> getPeople() {
        return people;
    }

    public double getPrice() {
        return price;
    }

    public String getProductType() {
        return productType;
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

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDestinationCountry(String destinationCountry) {
        this.destinationCountry = destinationCountry;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setGuaranteeLimit(double guaranteeLimit) {
        this.guaranteeLimit = guaranteeLimit;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getPeople.
     */
    public void setPeople(List<InsuranceOrderPeopleModel> people) {
        this.people = people;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductType(String productType) {
        this.productType = productType;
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
}
