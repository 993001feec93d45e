/*
 * Holds the choices made while booking a daily tour as a mutable bean: location keys, tour and
 * price identifiers, pickup details, dates, price and currency, display names, and the chosen
 * passengers. Every field is public and also has a plain getter and setter, so code may read or
 * write either way and both reach the same value. No method validates or converts anything. Dates
 * are kept as strings exactly as given, and nothing checks that a start date comes before an end
 * date or that the price matches the currency.
 */
package com.cyneto.models.tour;

import com.cyneto.models.flight.PassengerSelectModel;

import java.util.ArrayList;
import java.util.List;

public class DailyTourUserSelectionModel {
    public String countryKey;
    public String cityKey;

    public String tourKey;
    public String tourSaleType;

    public String guid;
    public String priceDetailId;
    public String tourDate;

    /**
     * Primitive int, so an unset pickup point reads as 0 rather than null; this field alone cannot
     * tell "not chosen" apart from a real id of 0.
     */
    public int pickUpPointId;
    public String meetingPoint;

    public String recommendedStartDate;
    public String recommendedEndDate;

    /**
     * Defaults to 0.0 until set. Because it is a double, adding prices may carry binary rounding,
     * e.g. 0.1 + 0.2 gives 0.30000000000000004.
     */
    public double totalPrice;
    public String tourCurrency;
    public String tourPriceDescription;

    public String startDate;
    public String endDate;

    public String selectedTourName;
    public String selectedCountryName;
    public String selectedCityName;

    /**
     * Starts as an empty list, so a fresh instance can take passengers without a null check; the
     * setter may later replace it, including with null.
     */
    public List<PassengerSelectModel> selectedPassengersList = new ArrayList<>();

    public String getCityKey() {
        return cityKey;
    }

    public String getCountryKey() {
        return countryKey;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getGuid() {
        return guid;
    }

    public String getMeetingPoint() {
        return meetingPoint;
    }

    public int getPickUpPointId() {
        return pickUpPointId;
    }

    public String getPriceDetailId() {
        return priceDetailId;
    }

    public String getRecommendedEndDate() {
        return recommendedEndDate;
    }

    public String getRecommendedStartDate() {
        return recommendedStartDate;
    }

    public String getSelectedCityName() {
        return selectedCityName;
    }

    public String getSelectedCountryName() {
        return selectedCountryName;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing passengers through the
     * result changes this model.
     */
    public List<PassengerSelectModel> getSelectedPassengersList() {
        return selectedPassengersList;
    }

    public String getSelectedTourName() {
        return selectedTourName;
    }

    public String getStartDate() {
        return startDate;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getTourCurrency() {
        return tourCurrency;
    }

    public String getTourDate() {
        return tourDate;
    }

    public String getTourKey() {
        return tourKey;
    }

    public String getTourPriceDescription() {
        return tourPriceDescription;
    }

    public String getTourSaleType() {
        return tourSaleType;
    }

    public void setCityKey(String cityKey) {
        this.cityKey = cityKey;
    }

    public void setCountryKey(String countryKey) {
        this.countryKey = countryKey;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setMeetingPoint(String meetingPoint) {
        this.meetingPoint = meetingPoint;
    }

    public void setPickUpPointId(int pickUpPointId) {
        this.pickUpPointId = pickUpPointId;
    }

    public void setPriceDetailId(String priceDetailId) {
        this.priceDetailId = priceDetailId;
    }

    public void setRecommendedEndDate(String recommendedEndDate) {
        this.recommendedEndDate = recommendedEndDate;
    }

    public void setRecommendedStartDate(String recommendedStartDate) {
        this.recommendedStartDate = recommendedStartDate;
    }

    public void setSelectedCityName(String selectedCityName) {
        this.selectedCityName = selectedCityName;
    }

    public void setSelectedCountryName(String selectedCountryName) {
        this.selectedCountryName = selectedCountryName;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show up here, and passing null drops the empty default.
     */
    public void setSelectedPassengersList(List<PassengerSelectModel> selectedPassengersList) {
        this.selectedPassengersList = selectedPassengersList;
    }

    public void setSelectedTourName(String selectedTourName) {
        this.selectedTourName = selectedTourName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTourCurrency(String tourCurrency) {
        this.tourCurrency = tourCurrency;
    }

    public void setTourDate(String tourDate) {
        this.tourDate = tourDate;
    }

    public void setTourKey(String tourKey) {
        this.tourKey = tourKey;
    }

    public void setTourPriceDescription(String tourPriceDescription) {
        this.tourPriceDescription = tourPriceDescription;
    }

    public void setTourSaleType(String tourSaleType) {
        this.tourSaleType = tourSaleType;
    }
}
