/*
 * Holds the price of one passenger type within a fare option: per-passenger price and fee, how
 * many passengers of that type, currency and a vehicle type code. All values are plain fields with
 * matching accessors.
 */
package com.cyneto.service.models.seaBusSearch;

public class FareOptionPassengerModel {

	public String getCurrency() {
		return currency;
	}

	public int getPassengerCount() {
		return passengerCount;
	}

	public SBusPassengerType getPassengerType() {
		return passengerType;
	}

	public double getPerPaxFee() {
		return perPaxFee;
	}

	public double getPerPaxPrice() {
		return perPaxPrice;
	}

	public String getVehicleTypeCode() {
		return vehicleTypeCode;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setPassengerCount(int passengerCount) {
		this.passengerCount = passengerCount;
	}

	public void setPassengerType(SBusPassengerType passengerType) {
		this.passengerType = passengerType;
	}

	public void setPerPaxFee(double perPaxFee) {
		this.perPaxFee = perPaxFee;
	}

	public void setPerPaxPrice(double perPaxPrice) {
		this.perPaxPrice = perPaxPrice;
	}

	public void setVehicleTypeCode(String vehicleTypeCode) {
		this.vehicleTypeCode = vehicleTypeCode;
	}

	public String vehicleTypeCode;

	/**
	 * Tagged with the enum rather than a String, so only the eight SBusPassengerType values can be
	 * stored.
	 */
	public SBusPassengerType passengerType;

	public double perPaxPrice;

	public double perPaxFee;

	public String currency;

	/**
	 * Starts at 0 when unset; no method here multiplies it with the per-passenger amounts.
	 */
	public int passengerCount;

}
