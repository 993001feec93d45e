/*
 * Holds the detail of one bus search result as a plain mutable bean: prices and currencies, route
 * endpoints, fare keys, dates, company data, payment and identity flags, passenger field
 * restrictions and the selected seats. Every field is public and also has a getter and setter that
 * only read or write it, so both routes reach the same storage and nothing is validated or
 * derived. The nested Response class extends ErrorModel and holds one instance as its result, so a
 * single object carries the payload alongside the ErrorModel state.
 */
package com.cyneto.service.models.bussearchdetail;

import com.cyneto.models.error.ErrorModel;
import com.cyneto.service.models.flightPriceDetail.PersonFieldRestriction;

import java.util.List;

public class BusSearchDetailResponseModel {
	public String guid;
	/**
	 * price, totalPrice and priceRet are independent doubles; nothing here computes totalPrice
	 * from the others, so whoever fills the bean must keep them consistent, and each reads 0.0
	 * when never set.
	 */
	public double price;
	/**
	 * Currency strings are stored apart from their amounts and nothing links or checks them.
	 */
	public String priceCurrency;
	public double totalPrice;
	public String totalPriceCurrency;
	public String departure;
	public String destination;
	public String fareKey;
	/**
	 * passengerCount defaults to 0 and is never checked against the sizes of depSelecteds or
	 * retSelecteds.
	 */
	public int passengerCount;
	/**
	 * Dates stay as raw strings with no parsing or format check, and each field ending in Ret
	 * mirrors the unsuffixed field with the same stem.
	 */
	public String departureDateRet;
	public String arrivalDateRet;
	public String departureDate;
	public String arrivalDate;
	public String operationID;
	public String voyageTrackingNumber;
	public String voyageTrackingNumberRet;
	public String companyName;
	public String companyNameRet;
	public int lineNumber;
	public double priceRet;
	public String fareKeyRet;
	public String companyImageKey;
	public String companyImageKeyRet;
	/**
	 * Primitive booleans default to false, so an absent flag cannot be told apart from an explicit
	 * false.
	 */
	public boolean ensureIdentity;
	public boolean mandatory3dSecureDep;
	public boolean mandatoryCreditCardDep;
	public boolean mandatoryTcID;
	/**
	 * These lists are null until set.
	 */
	public List<PersonFieldRestriction> fieldRestrictions;
	public List<BusSeatGenderModel> depSelecteds;
	public List<BusSeatGenderModel> retSelecteds;
	/**
	 * Unlike the primitive flags, roundTrip is a boxed Boolean and can be null; unboxing it, as in
	 * if (getRoundTrip()), then throws NullPointerException.
	 */
	public Boolean roundTrip;
	public String departureTerminalNamesHours;
	public String getArrivalDate() {
		return arrivalDate;
	}
	public String getArrivalDateRet() {
		return arrivalDateRet;
	}
	public String getCompanyImageKey() {
		return companyImageKey;
	}
	public String getCompanyImageKeyRet() {
		return companyImageKeyRet;
	}
	public String getCompanyName() {
		return companyName;
	}
	public String getCompanyNameRet() {
		return companyNameRet;
	}
	/**
	 * Returns the stored list itself, not a copy, so changes the caller makes show up in this
	 * bean.
	 */
	public List<BusSeatGenderModel> getDepSelecteds() {
		return depSelecteds;
	}
	public String getDeparture() {
		return departure;
	}
	public String getDepartureDate() {
		return departureDate;
	}
	public String getDepartureDateRet() {
		return departureDateRet;
	}
	public String getDepartureTerminalNamesHours() {
		return departureTerminalNamesHours;
	}
	public String getDestination() {
		return destination;
	}
	public String getFareKey() {
		return fareKey;
	}
	public String getFareKeyRet() {
		return fareKeyRet;
	}
	public List<PersonFieldRestriction> getFieldRestrictions() {
		return fieldRestrictions;
	}
	public String getGuid() {
		return guid;
	}
	public int getLineNumber() {
		return lineNumber;
	}
	public String getOperationID() {
		return operationID;
	}
	public int getPassengerCount() {
		return passengerCount;
	}
	public double getPrice() {
		return price;
	}
	public String getPriceCurrency() {
		return priceCurrency;
	}
	public double getPriceRet() {
		return priceRet;
	}
	public List<BusSeatGenderModel> getRetSelecteds() {
		return retSelecteds;
	}
	/**
	 * May return null when roundTrip was never set.
	 */
	public Boolean getRoundTrip() {
		return roundTrip;
	}
	public double getTotalPrice() {
		return totalPrice;
	}
	public String getTotalPriceCurrency() {
		return totalPriceCurrency;
	}
	public String getVoyageTrackingNumber() {
		return voyageTrackingNumber;
	}
	public String getVoyageTrackingNumberRet() {
		return voyageTrackingNumberRet;
	}
	public boolean isEnsureIdentity() {
		return ensureIdentity;
	}
	public boolean isMandatory3dSecureDep() {
		return mandatory3dSecureDep;
	}
	public boolean isMandatoryCreditCardDep() {
		return mandatoryCreditCardDep;
	}
	public boolean isMandatoryTcID() {
		return mandatoryTcID;
	}
	public void setArrivalDate(String arrivalDate) {
		this.arrivalDate = arrivalDate;
	}
	public void setArrivalDateRet(String arrivalDateRet) {
		this.arrivalDateRet = arrivalDateRet;
	}
	public void setCompanyImageKey(String companyImageKey) {
		this.companyImageKey = companyImageKey;
	}
	public void setCompanyImageKeyRet(String companyImageKeyRet) {
		this.companyImageKeyRet = companyImageKeyRet;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setCompanyNameRet(String companyNameRet) {
		this.companyNameRet = companyNameRet;
	}
	/**
	 * Keeps the given reference with no copy and no null check, so later changes to the caller's
	 * list show up here.
	 */
	public void setDepSelecteds(List<BusSeatGenderModel> depSelecteds) {
		this.depSelecteds = depSelecteds;
	}
	public void setDeparture(String departure) {
		this.departure = departure;
	}
	public void setDepartureDate(String departureDate) {
		this.departureDate = departureDate;
	}
	public void setDepartureDateRet(String departureDateRet) {
		this.departureDateRet = departureDateRet;
	}
	public void setDepartureTerminalNamesHours(String departureTerminalNamesHours) {
		this.departureTerminalNamesHours = departureTerminalNamesHours;
	}
	public void setDestination(String destination) {
		this.destination = destination;
	}
	public void setEnsureIdentity(boolean ensureIdentity) {
		this.ensureIdentity = ensureIdentity;
	}
	public void setFareKey(String fareKey) {
		this.fareKey = fareKey;
	}
	public void setFareKeyRet(String fareKeyRet) {
		this.fareKeyRet = fareKeyRet;
	}
	public void setFieldRestrictions(List<PersonFieldRestriction> fieldRestrictions) {
		this.fieldRestrictions = fieldRestrictions;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	public void setLineNumber(int lineNumber) {
		this.lineNumber = lineNumber;
	}
	public void setMandatory3dSecureDep(boolean mandatory3dSecureDep) {
		this.mandatory3dSecureDep = mandatory3dSecureDep;
	}
	public void setMandatoryCreditCardDep(boolean mandatoryCreditCardDep) {
		this.mandatoryCreditCardDep = mandatoryCreditCardDep;
	}
	public void setMandatoryTcID(boolean mandatoryTcID) {
		this.mandatoryTcID = mandatoryTcID;
	}
	public void setOperationID(String operationID) {
		this.operationID = operationID;
	}
	public void setPassengerCount(int passengerCount) {
		this.passengerCount = passengerCount;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public void setPriceCurrency(String priceCurrency) {
		this.priceCurrency = priceCurrency;
	}
	public void setPriceRet(double priceRet) {
		this.priceRet = priceRet;
	}
	public void setRetSelecteds(List<BusSeatGenderModel> retSelecteds) {
		this.retSelecteds = retSelecteds;
	}
	public void setRoundTrip(Boolean roundTrip) {
		this.roundTrip = roundTrip;
	}
	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}
	public void setTotalPriceCurrency(String totalPriceCurrency) {
		this.totalPriceCurrency = totalPriceCurrency;
	}
	public void setVoyageTrackingNumber(String voyageTrackingNumber) {
		this.voyageTrackingNumber = voyageTrackingNumber;
	}
	public void setVoyageTrackingNumberRet(String voyageTrackingNumberRet) {
		this.voyageTrackingNumberRet = voyageTrackingNumberRet;
	}




	/**
	 * result stays null until setResult is called or the public field is assigned.
	 */
	public static class Response extends ErrorModel {
		public BusSearchDetailResponseModel result;

		public BusSearchDetailResponseModel getResult() {
			return result;
		}

		public void setResult(BusSearchDetailResponseModel result) {
			this.result = result;
		}

	}

}
