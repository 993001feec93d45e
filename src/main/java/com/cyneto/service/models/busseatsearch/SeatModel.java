/*
 * Describes one seat from a bus seat search: number, display string, two status strings, price and
 * currency, all as public fields with plain accessors.
 */
package com.cyneto.service.models.busseatsearch;

public class SeatModel {

	/**
	 * seatNumber and seatStr are separate fields, and nothing here keeps them in step.
	 */
	public int seatNumber;
	/**
	 * Both status fields are free-form strings with no allowed set of values enforced here.
	 */
	public String nextSeatStatus;
	public String seatStr;
	public String status;
	public double seatPrice;
	public String currency;

	public String getCurrency() {
		return currency;
	}

	public String getNextSeatStatus() {
		return nextSeatStatus;
	}

	public int getSeatNumber() {
		return seatNumber;
	}

	public double getSeatPrice() {
		return seatPrice;
	}

	public String getSeatStr() {
		return seatStr;
	}

	public String getStatus() {
		return status;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setNextSeatStatus(String nextSeatStatus) {
		this.nextSeatStatus = nextSeatStatus;
	}

	public void setSeatNumber(int seatNumber) {
		this.seatNumber = seatNumber;
	}

	public void setSeatPrice(double seatPrice) {
		this.seatPrice = seatPrice;
	}

	public void setSeatStr(String seatStr) {
		this.seatStr = seatStr;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
