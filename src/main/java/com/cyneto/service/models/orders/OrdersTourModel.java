/*
 * Carries one tour order: identifiers, traveller counts, hotel, price, installment terms, contact
 * details and the list of people, as public fields each paired with a plain getter and setter. No
 * method computes anything; values are stored and returned exactly as assigned. Unset fields stay
 * at 0, 0.0 or null.
 */
package com.cyneto.service.models.orders;

import java.util.List;

public class OrdersTourModel {

    /**
     * Plain int code with no constants or checks here, so any value is kept.
     */
    public int status;
    public int reservationId;
    public int tourId;
    public int tourOrderId;
    /**
     * The three counts are stored independently of people; nothing keeps them equal to the list
     * size, so adultCount 2 with a three-entry people list is accepted.
     */
    public int adultCount;
    public int childCount;
    public int infantCount;
    public int hotelId;
    /**
     * installmentCount and installmentRate are not linked to each other or to price; the class
     * never applies the rate, so any combination, such as a rate with a count of 0, is stored as
     * given.
     */
    public int installmentCount;
    public double installmentRate;
    /**
     * Dates and times are unparsed Strings, so their format is whatever the setter received.
     */
    public String tourDate;
    public String tourName;
    public String hotelName;
    public String currency;
    public String sellDate;
    /**
     * A binary double, so sums or comparisons made by callers can carry rounding error.
     */
    public double price;
    public String pickUpTime;
    public String gsm;
    public String email;
    public String creationDate;
    public String voucher;
    /**
     * Null until setPeople is called, so callers iterating over it must handle null.
     */
    public List<TourOrderPeopleModel> people;

    public int getAdultCount() {
        return adultCount;
    }

    public int getChildCount() {
        return childCount;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEmail() {
        return email;
    }

    public String getGsm() {
        return gsm;
    }

    public int getHotelId() {
        return hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public int getInfantCount() {
        return infantCount;
    }

    public int getInstallmentCount() {
        return installmentCount;
    }

    public double getInstallmentRate() {
        return installmentRate;
    }

    public List<TourOrderPeopleModel> getPeople() {
        return people;
    }

    public String getPickUpTime() {
        return pickUpTime;
    }

    public double getPrice() {
        return price;
    }

    public int getReservationId() {
        return reservationId;
    }

    public String getSellDate() {
        return sellDate;
    }

    public int getStatus() {
        return status;
    }

    public String getTourDate() {
        return tourDate;
    }

    public int getTourId() {
        return tourId;
    }

    public String getTourName() {
        return tourName;
    }

    public int getTourOrderId() {
        return tourOrderId;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGsm(String gsm) {
        this.gsm = gsm;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setInfantCount(int infantCount) {
        this.infantCount = infantCount;
    }

    public void setInstallmentCount(int installmentCount) {
        this.installmentCount = installmentCount;
    }

    public void setInstallmentRate(double installmentRate) {
        this.installmentRate = installmentRate;
    }

    /**
     * Stores the reference passed in, not a copy, and getPeople returns that same list, so changes
     * made through either reference appear in this model.
     */
    public void setPeople(List<TourOrderPeopleModel> people) {
        this.people = people;
    }

    public void setPickUpTime(String pickUpTime) {
        this.pickUpTime = pickUpTime;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }

    public void setSellDate(String sellDate) {
        this.sellDate = sellDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTourDate(String tourDate) {
        this.tourDate = tourDate;
    }

    public void setTourId(int tourId) {
        this.tourId = tourId;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public void setTourOrderId(int tourOrderId) {
        this.tourOrderId = tourOrderId;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }
}
