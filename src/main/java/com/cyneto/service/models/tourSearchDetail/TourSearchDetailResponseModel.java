/*
 * Carries the priced detail of one tour: its ids and price key, total price and currency, age
 * limits, per-person field rules, notes, pickup points, dates and a TourCancelPolicyModel. Every
 * field is public and each accessor only reads or assigns it, so nested lists and the policy
 * object are shared by reference. The nested Response wraps one instance as result in an
 * ErrorModel subclass.
 */
package com.cyneto.service.models.tourSearchDetail;

import com.cyneto.models.error.ErrorModel;
import com.cyneto.service.models.flightPriceDetail.PersonFieldRestriction;

import java.util.List;

public class TourSearchDetailResponseModel {

    /**
     * tourId is a String here, while TourInfoModel and RecomendedTourModel hold it as an int, so
     * moving an id between them needs an explicit conversion.
     */
    public String tourId;
    public String tourPriceKey;
    /**
     * pickupType is a bare int with no allowed values checked here. It reads 0 when not set, and
     * the pickupPoints list beside it may be null.
     */
    public int pickupType;
    public String currency;
    /**
     * totalPrice is a single double with currency kept apart, and nothing here sums it from other
     * values or rounds it.
     */
    public double totalPrice;
    /**
     * maxChildAge and maxInfantAge are independent ints. No check keeps the infant limit below the
     * child limit, and both read 0 when unset.
     */
    public int maxChildAge;
    public int maxInfantAge;
    /**
     * fieldRestrictions reuses the PersonFieldRestriction type from the flightPriceDetail package,
     * so changes to that type affect this model too.
     */
    public List<PersonFieldRestriction> fieldRestrictions;
    public List<String> notes;
    public List<TourPickupPointModel> pickupPoints;
    /**
     * startDate and endDate are plain strings with no format or ordering check.
     */
    public String startDate;
    public String endDate;
    public boolean international;
    /**
     * priceDetailId and tourPriceKey are separate strings, both null until set, and no link
     * between them is enforced here.
     */
    public String priceDetailId;
    public TourCancelPolicyModel cancelPolicy;
    public String tourName;
    public String tourMeetingPlace;
    public String tourDescription;

    public TourCancelPolicyModel getCancelPolicy() {
        return cancelPolicy;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEndDate() {
        return endDate;
    }

    public List<PersonFieldRestriction> getFieldRestrictions() {
        return fieldRestrictions;
    }

    public int getMaxChildAge() {
        return maxChildAge;
    }

    public int getMaxInfantAge() {
        return maxInfantAge;
    }

    public List<String> getNotes() {
        return notes;
    }

    public List<TourPickupPointModel> getPickupPoints() {
        return pickupPoints;
    }

    public int getPickupType() {
        return pickupType;
    }

    public String getPriceDetailId() {
        return priceDetailId;
    }

    public String getStartDate() {
        return startDate;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getTourDescription() {
        return tourDescription;
    }

    public String getTourId() {
        return tourId;
    }

    public String getTourMeetingPlace() {
        return tourMeetingPlace;
    }

    public String getTourName() {
        return tourName;
    }

    public String getTourPriceKey() {
        return tourPriceKey;
    }

    public boolean isInternational() {
        return international;
    }

    public void setCancelPolicy(TourCancelPolicyModel cancelPolicy) {
        this.cancelPolicy = cancelPolicy;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFieldRestrictions(List<PersonFieldRestriction> fieldRestrictions) {
        this.fieldRestrictions = fieldRestrictions;
    }

    public void setInternational(boolean international) {
        this.international = international;
    }

    public void setMaxChildAge(int maxChildAge) {
        this.maxChildAge = maxChildAge;
    }

    public void setMaxInfantAge(int maxInfantAge) {
        this.maxInfantAge = maxInfantAge;
    }

    public void setNotes(List<String> notes) {
        this.notes = notes;
    }

    public void setPickupPoints(List<TourPickupPointModel> pickupPoints) {
        this.pickupPoints = pickupPoints;
    }

    public void setPickupType(int pickupType) {
        this.pickupType = pickupType;
    }

    public void setPriceDetailId(String priceDetailId) {
        this.priceDetailId = priceDetailId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTourDescription(String tourDescription) {
        this.tourDescription = tourDescription;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

    public void setTourMeetingPlace(String tourMeetingPlace) {
        this.tourMeetingPlace = tourMeetingPlace;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public void setTourPriceKey(String tourPriceKey) {
        this.tourPriceKey = tourPriceKey;
    }

    public static class Response extends ErrorModel {
        public TourSearchDetailResponseModel result;

        public TourSearchDetailResponseModel getResult() {
            return result;
        }

        public void setResult(TourSearchDetailResponseModel result) {
            this.result = result;
        }
    }
}
