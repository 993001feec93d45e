/*
 * Carries the full price detail for a chosen flight: departure and return directions, per-person
 * fares, price details, passenger form field rules, and flags saying what the booking step may ask
 * for or allow. The nested Response class holds one instance in result next to the ErrorModel
 * data, and callers reach it through getResult(). Fields are public, and every getter and setter
 * reads or assigns its field directly with no validation or copying.
 */
package com.cyneto.service.models.flightPriceDetail;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class FlightPriceDetailResponseModel {

    /**
     * These prompt and permission flags default to false, so an instance where they are never set
     * asks for nothing and allows neither booking nor reservation.
     */
    public boolean askInsurance;
    public boolean askInvoice;
    public boolean canBook;
    public boolean canReserve;
    public String currency;
    /**
     * Class codes for the departure side, kept apart from the classCode on each FlightLegModel;
     * nothing here keeps the two in step.
     */
    public List<String> depClassCode;
    /**
     * Both directions use DepartureReturnFlightModel; each stays null until a setter or direct
     * assignment fills it.
     */
    public DepartureReturnFlightModel departureFlight;
    public boolean domestic;
    /**
     * Each entry pairs a type string with its own list of FieldRestriction rules.
     */
    public List<PersonFieldRestriction> fieldRestrictions;
    /**
     * Plain String identifier; no format is checked.
     */
    public String guid;
    public boolean idNoRequiredNoAdult;
    public boolean multiprovider;
    public boolean needFoid;
    public boolean needPassport;
    public boolean nonRefundable;
    /**
     * Fares at this level are stored separately from the fares on each ApplicablePriceModel, and
     * neither is built from the other here.
     */
    public List<PersonFare> personFares;
    public List<PriceDetail> priceDetails;
    /**
     * Return-side class codes, stored independently of depClassCode and of the legs in
     * returnFlight.
     */
    public List<String> retClassCode;
    public DepartureReturnFlightModel returnFlight;
    /**
     * Change flags default to false when never set.
     */
    public boolean segmentChanged;
    public boolean segmentFare;
    public boolean timeChanged;
    /**
     * Primitive double stored as set; it is not derived from personFares or priceDetails here and
     * reads as 0.0 when unset.
     */
    public double totalPrice;

    public boolean isAskInsurance() {
        return askInsurance;
    }

    public boolean isAskInvoice() {
        return askInvoice;
    }

    public boolean isCanBook() {
        return canBook;
    }

    public boolean isCanReserve() {
        return canReserve;
    }

    public String getCurrency() {
        return currency;
    }

    public List<String> getDepClassCode() {
        return depClassCode;
    }

    public DepartureReturnFlightModel getDepartureFlight() {
        return departureFlight;
    }

    public boolean isDomestic() {
        return domestic;
    }

    public List<PersonFieldRestriction> getFieldRestrictions() {
        return fieldRestrictions;
    }

    public String getGuid() {
        return guid;
    }

    public boolean isIdNoRequiredNoAdult() {
        return idNoRequiredNoAdult;
    }

    public boolean isMultiprovider() {
        return multiprovider;
    }

    public boolean isNeedFoid() {
        return needFoid;
    }

    public boolean isNeedPassport() {
        return needPassport;
    }

    public boolean isNonRefundable() {
        return nonRefundable;
    }

    public List<PersonFare> getPersonFares() {
        return personFares;
    }

    public List<PriceDetail> getPriceDetails() {
        return priceDetails;
    }

    public List<String> getRetClassCode() {
        return retClassCode;
    }

    public DepartureReturnFlightModel getReturnFlight() {
        return returnFlight;
    }

    public boolean isSegmentChanged() {
        return segmentChanged;
    }

    public boolean isSegmentFare() {
        return segmentFare;
    }

    public boolean isTimeChanged() {
        return timeChanged;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setAskInsurance(boolean askInsurance) {
        this.askInsurance = askInsurance;
    }

    public void setAskInvoice(boolean askInvoice) {
        this.askInvoice = askInvoice;
    }

    public void setCanBook(boolean canBook) {
        this.canBook = canBook;
    }

    public void setCanReserve(boolean canReserve) {
        this.canReserve = canReserve;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDepClassCode(List<String> depClassCode) {
        this.depClassCode = depClassCode;
    }

    public void setDepartureFlight(DepartureReturnFlightModel departureFlight) {
        this.departureFlight = departureFlight;
    }

    public void setDomestic(boolean domestic) {
        this.domestic = domestic;
    }

    public void setFieldRestrictions(List<PersonFieldRestriction> fieldRestrictions) {
        this.fieldRestrictions = fieldRestrictions;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setIdNoRequiredNoAdult(boolean idNoRequiredNoAdult) {
        this.idNoRequiredNoAdult = idNoRequiredNoAdult;
    }

    public void setMultiprovider(boolean multiprovider) {
        this.multiprovider = multiprovider;
    }

    public void setNeedFoid(boolean needFoid) {
        this.needFoid = needFoid;
    }

    public void setNeedPassport(boolean needPassport) {
        this.needPassport = needPassport;
    }

    public void setNonRefundable(boolean nonRefundable) {
        this.nonRefundable = nonRefundable;
    }

    public void setPersonFares(List<PersonFare> personFares) {
        this.personFares = personFares;
    }

    public void setPriceDetails(List<PriceDetail> priceDetails) {
        this.priceDetails = priceDetails;
    }

    public void setRetClassCode(List<String> retClassCode) {
        this.retClassCode = retClassCode;
    }

    public void setReturnFlight(DepartureReturnFlightModel returnFlight) {
        this.returnFlight = returnFlight;
    }

    public void setSegmentChanged(boolean segmentChanged) {
        this.segmentChanged = segmentChanged;
    }

    public void setSegmentFare(boolean segmentFare) {
        this.segmentFare = segmentFare;
    }

    public void setTimeChanged(boolean timeChanged) {
        this.timeChanged = timeChanged;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Holds the model under result alongside the ErrorModel fields; result stays null if nothing
     * assigns it.
     */
    public static class Response extends ErrorModel {
        public FlightPriceDetailResponseModel result;

        public FlightPriceDetailResponseModel getResult() {
            return result;
        }

        public void setResult(FlightPriceDetailResponseModel result) {
            this.result = result;
        }
    }
}
