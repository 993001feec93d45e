/*
 * Holds one priced option: its booking classes, per-person fares, available services, brand name,
 * currency and totals. Each value is a public field with a getter and setter that read or assign
 * it directly, with no checks and no copying. Any list handed to a setter is therefore stored by
 * reference and stays shared with the caller.
 */
package com.cyneto.service.models.flightPriceDetail;

import java.util.List;

public class ApplicablePriceModel {

    public List<FlightServiceModel> availableServices;
    public List<BookingClassModel> bookingClasses;
    public String brandName;
    public String currency;
    /**
     * Primitive double, so an unset rate reads as 0.0 rather than null; nothing in this class
     * applies the rate to any price.
     */
    public double currencyRate;
    /**
     * Defaults to false, so an instance where this is never set is not marked as the default
     * option.
     */
    public boolean defaultApplicablePrice;
    public List<PersonFare> fares;
    public String priceKey;
    /**
     * Boxed Integer, unlike the primitive prices, so it stays null when never assigned, and
     * unboxing it into an int then throws NullPointerException.
     */
    public Integer segmentNumber;
    /**
     * Stored as given with no rounding; it is not derived from fares or services here, and an
     * unset total reads as 0.0.
     */
    public double totalPrice;
    /**
     * Also taken as given rather than computed from totalPrice; 0.0 when unset.
     */
    public double totalPriceDiff;

    public List<FlightServiceModel> getAvailableServices() {
        return availableServices;
    }

    public List<BookingClassModel> getBookingClasses() {
        return bookingClasses;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCurrency() {
        return currency;
    }

    public double getCurrencyRate() {
        return currencyRate;
    }

    public List<PersonFare> getFares() {
        return fares;
    }

    public String getPriceKey() {
        return priceKey;
    }

    public Integer getSegmentNumber() {
        return segmentNumber;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getTotalPriceDiff() {
        return totalPriceDiff;
    }

    public boolean isDefaultApplicablePrice() {
        return defaultApplicablePrice;
    }

    public void setAvailableServices(List<FlightServiceModel> availableServices) {
        this.availableServices = availableServices;
    }

    public void setBookingClasses(List<BookingClassModel> bookingClasses) {
        this.bookingClasses = bookingClasses;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyRate(double currencyRate) {
        this.currencyRate = currencyRate;
    }

    public void setDefaultApplicablePrice(boolean defaultApplicablePrice) {
        this.defaultApplicablePrice = defaultApplicablePrice;
    }

    public void setFares(List<PersonFare> fares) {
        this.fares = fares;
    }

    public void setPriceKey(String priceKey) {
        this.priceKey = priceKey;
    }

    public void setSegmentNumber(Integer segmentNumber) {
        this.segmentNumber = segmentNumber;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalPriceDiff(double totalPriceDiff) {
        this.totalPriceDiff = totalPriceDiff;
    }
}
