/*
 * Holds one bookable fare option as a mutable bean: its class and price codes, currency, total
 * price, seats left and a list of per-passenger-type price lines. Each value sits in a public
 * field with a matching getter and setter, so callers may use either. No method computes or checks
 * anything, and the setters store values as given, including the list reference.
 */
package com.cyneto.service.models.seaBusSearch;

import java.util.List;

public class FareOptionModel {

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

	public String getOptionKey() {
		return optionKey;
	}

	public List<FareOptionPassengerModel> getPassengerFares() {
		return passengerFares;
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

	public double getTotalPrice() {
		return totalPrice;
	}

	public String getVehiclePriceCode() {
		return vehiclePriceCode;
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

	public void setOptionKey(String optionKey) {
		this.optionKey = optionKey;
	}

	public void setPassengerFares(List<FareOptionPassengerModel> passengerFares) {
		this.passengerFares = passengerFares;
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

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setVehiclePriceCode(String vehiclePriceCode) {
		this.vehiclePriceCode = vehiclePriceCode;
	}

	/**
	 * Reference and number fields start as null and 0 until set, so an unset option reports 0.0
	 * total and 0 seats.
	 */
	public String optionKey;

	public String cabinClassCode;

	public String classCode;

	public String className;

	/**
	 * Kept as a double separately from the passenger lines; nothing here sums those lines into
	 * this value.
	 */
	public double totalPrice;

	public String seatClassCode;

	public String vehiclePriceCode;

	public String priceCode;

	public String currency;

	public int remainingSeatCount;

	/**
	 * The caller's list is stored by reference, so later changes to that list show through this
	 * option.
	 */
	public List<FareOptionPassengerModel> passengerFares;

}
