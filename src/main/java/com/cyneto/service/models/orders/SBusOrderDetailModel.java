/*
 * Describes one order with its route endpoints, dates, booking reference values, amounts, contact
 * data and provider, plus two child lists: the people on the order and its segments. Each field is
 * public and mirrored by a getter and setter that read or assign it directly, with no validation
 * or derived values. The child lists, and the sbusOrderId each child carries, are filled
 * independently, so nothing here makes them match this record's sbusOrderId.
 */
package com.cyneto.service.models.orders;

import java.util.List;

public class SBusOrderDetailModel {
    public int sbusOrderId;
    /**
     * Plain int code with no constants or checks in this class.
     */
    public int status;
    public int reservationId;
    public String depDestinationName;
    public String arrDestinationName;
    /**
     * Dates are unparsed Strings; returnDate is not compared with depDate, so their order is never
     * checked.
     */
    public String depDate;
    public String returnDate;
    /**
     * pnr, pnrCode and pnrDate are three independent Strings; setting one leaves the others
     * unchanged.
     */
    public String pnr;
    public String pnrCode;
    public String pnrDate;
    /**
     * amount and discountAmount are separate doubles that this class never subtracts or combines,
     * and as binary doubles they can show rounding error in caller arithmetic.
     */
    public double amount;
    public double discountAmount;
    public String currency;

    public String gsm;
    public String email;
    public String creationDate;
    /**
     * Not tied to people; pax 2 with only one stored person is accepted, so callers needing the
     * real count should read the list size.
     */
    public int pax;
    /**
     * installmentCount and installmentRate are stored unchecked and never applied to amount here.
     */
    public int installmentCount;
    public double installmentRate;
    /**
     * providerId and providerName are set separately and can disagree.
     */
    public int providerId;
    public String providerName;

    /**
     * Both lists are null until set; callers iterating them must handle null.
     */
    public List<SBusOrderPeopleModel> people;
    /**
     * Kept in the order the caller supplied; segments carry a sortOrder value, but neither this
     * class nor the segment class sorts by it.
     */
    public List<SBusOrderSegmentModel> segments;

    public double getAmount() {
        return amount;
    }

    public String getArrDestinationName() {
        return arrDestinationName;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDepDate() {
        return depDate;
    }

    public String getDepDestinationName() {
        return depDestinationName;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public String getEmail() {
        return email;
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

    public int getPax() {
        return pax;
    }

    public List<SBusOrderPeopleModel> getPeople() {
        return people;
    }

    public String getPnr() {
        return pnr;
    }

    public String getPnrCode() {
        return pnrCode;
    }

    public String getPnrDate() {
        return pnrDate;
    }

    public int getProviderId() {
        return providerId;
    }

    public String getProviderName() {
        return providerName;
    }

    public int getReservationId() {
        return reservationId;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public int getSbusOrderId() {
        return sbusOrderId;
    }

    public List<SBusOrderSegmentModel> getSegments() {
        return segments;
    }

    public int getStatus() {
        return status;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setArrDestinationName(String arrDestinationName) {
        this.arrDestinationName = arrDestinationName;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDepDate(String depDate) {
        this.depDate = depDate;
    }

    public void setDepDestinationName(String depDestinationName) {
        this.depDestinationName = depDestinationName;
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

    public void setPax(int pax) {
        this.pax = pax;
    }

    /**
     * Stores the given list reference without copying, so later changes to that list show through
     * getPeople.
     */
    public void setPeople(List<SBusOrderPeopleModel> people) {
        this.people = people;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public void setPnrCode(String pnrCode) {
        this.pnrCode = pnrCode;
    }

    public void setPnrDate(String pnrDate) {
        this.pnrDate = pnrDate;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public void setSbusOrderId(int sbusOrderId) {
        this.sbusOrderId = sbusOrderId;
    }

    /**
     * Also stores the reference as given, so the list order here is the caller's order.
     */
    public void setSegments(List<SBusOrderSegmentModel> segments) {
        this.segments = segments;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
