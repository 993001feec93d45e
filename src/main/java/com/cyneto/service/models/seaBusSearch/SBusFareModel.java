/*
 * Describes one sailing returned by a search: voyage and segment codes, boat type, departure and
 * destination codes and names, dates and time of day kept as Strings, and the list of fare
 * options. Alongside that list it carries ten fields with the same names and types as
 * FareOptionModel's, kept and copied apart from the list, and nothing here moves values between
 * them. clonedBusFareItem builds a new instance from the current field values so a caller can
 * change the copy's top-level fields without touching this one.
 */
package com.cyneto.service.models.seaBusSearch;

import java.util.List;

public class SBusFareModel {

	public String getArrivalDate() {
		return arrivalDate;
	}

	public String getCabinClassCode() {
		return cabinClassCode;
	}

	public String getClassCode() {
		return classCode;
	}

	public String getClassName() {
		return className;
	}

	public String getCurrency() {
		return currency;
	}

	public String getDeparture() {
		return departure;
	}

	public String getDepartureCode() {
		return departureCode;
	}

	public String getDepartureDate() {
		return departureDate;
	}

	public String getDestination() {
		return destination;
	}

	public String getDestinationCode() {
		return destinationCode;
	}

	public String getFareKey() {
		return fareKey;
	}

	public List<FareOptionModel> getFareOptionList() {
		return fareOptionList;
	}

	public String getFerryBoatType() {
		return ferryBoatType;
	}

	public String getFerryBoatTypeDesc() {
		return ferryBoatTypeDesc;
	}

	public String getOptionKey() {
		return optionKey;
	}

	public String getPriceCode() {
		return priceCode;
	}

	public int getRemainingSeatCount() {
		return remainingSeatCount;
	}

	public String getSeatClassCode() {
		return seatClassCode;
	}

	public String getSegmentCode() {
		return segmentCode;
	}

	public String getTimeOfDay() {
		return timeOfDay;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public String getVehiclePriceCode() {
		return vehiclePriceCode;
	}

	public String getVoyageNumber() {
		return voyageNumber;
	}

	public void setArrivalDate(String arrivalDate) {
		this.arrivalDate = arrivalDate;
	}

	public void setCabinClassCode(String cabinClassCode) {
		this.cabinClassCode = cabinClassCode;
	}

	public void setClassCode(String classCode) {
		this.classCode = classCode;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setDeparture(String departure) {
		this.departure = departure;
	}

	public void setDepartureCode(String departureCode) {
		this.departureCode = departureCode;
	}

	public void setDepartureDate(String departureDate) {
		this.departureDate = departureDate;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public void setDestinationCode(String destinationCode) {
		this.destinationCode = destinationCode;
	}

	public void setFareKey(String fareKey) {
		this.fareKey = fareKey;
	}

	public void setFareOptionList(List<FareOptionModel> fareOptionList) {
		this.fareOptionList = fareOptionList;
	}

	public void setFerryBoatType(String ferryBoatType) {
		this.ferryBoatType = ferryBoatType;
	}

	public void setFerryBoatTypeDesc(String ferryBoatTypeDesc) {
		this.ferryBoatTypeDesc = ferryBoatTypeDesc;
	}

	public void setOptionKey(String optionKey) {
		this.optionKey = optionKey;
	}

	public void setPriceCode(String priceCode) {
		this.priceCode = priceCode;
	}

	public void setRemainingSeatCount(int remainingSeatCount) {
		this.remainingSeatCount = remainingSeatCount;
	}

	public void setSeatClassCode(String seatClassCode) {
		this.seatClassCode = seatClassCode;
	}

	public void setSegmentCode(String segmentCode) {
		this.segmentCode = segmentCode;
	}

	public void setTimeOfDay(String timeOfDay) {
		this.timeOfDay = timeOfDay;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setVehiclePriceCode(String vehiclePriceCode) {
		this.vehiclePriceCode = vehiclePriceCode;
	}

	public void setVoyageNumber(String voyageNumber) {
		this.voyageNumber = voyageNumber;
	}

	public String fareKey;

	public String segmentCode;

	public String voyageNumber;

	public String ferryBoatType;

	public String ferryBoatTypeDesc;

	public String departureCode;

	public String departure;

	public String destinationCode;

	public String destination;

	/**
	 * Dates are stored as text; no parsing or format check happens in this class.
	 */
	public String departureDate;

	public String arrivalDate;

	public String timeOfDay;

	/**
	 * Options from FareOptionModel; the clone shares this same list instance rather than copying
	 * it.
	 */
	public List<FareOptionModel> fareOptionList;

	public String optionKey;

	public String className;

	public String classCode;

	public String priceCode;

	public String vehiclePriceCode;

	public String seatClassCode;

	public String cabinClassCode;

	public String currency;

	public double totalPrice;

	public int remainingSeatCount;

	/**
	 * Makes a shallow copy by setting each of the 23 fields on a new instance through its setter.
	 * Strings and numbers end up independent per field, but fareOptionList is the same list
	 * object, so adding, removing or editing a FareOptionModel through either object shows in
	 * both. A new field added to the class must also be added here, or the copy will hold null or
	 * 0 for it.
	 */
	public SBusFareModel clonedBusFareItem() {
		SBusFareModel bus = new SBusFareModel();
		bus.setFareKey(fareKey);
		bus.setSegmentCode(segmentCode);
		bus.setVoyageNumber(voyageNumber);
		bus.setFerryBoatType(ferryBoatType);
		// Reads through the getter instead of the field, which returns the same stored value.
		bus.setFerryBoatTypeDesc(getFerryBoatTypeDesc());
		bus.setDepartureCode(departureCode);
		bus.setDeparture(departure);
		bus.setDestinationCode(destinationCode);
		bus.setDestination(destination);
		bus.setDepartureDate(departureDate);
		bus.setArrivalDate(arrivalDate);
		bus.setTimeOfDay(timeOfDay);
		bus.setFareOptionList(fareOptionList);
		bus.setOptionKey(optionKey);
		bus.setClassName(className);
		bus.setClassCode(classCode);
		bus.setPriceCode(priceCode);
		bus.setVehiclePriceCode(vehiclePriceCode);
		bus.setSeatClassCode(seatClassCode);
		bus.setCabinClassCode(cabinClassCode);
		bus.setRemainingSeatCount(remainingSeatCount);
		bus.setTotalPrice(totalPrice);
		bus.setCurrency(currency);
		return bus;
	}

}
