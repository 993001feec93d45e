/*
 * Carries the seat layout from a bus seat search together with route, operation ID, one price with
 * its currency and two counters of available single seats. All fields are public and the accessors
 * only read or write them, so nothing is computed.
 */
package com.cyneto.service.models.busseatsearch;

import java.util.List;

public class BusSearchResultModel {

	/**
	 * The list is null until set, and the getter returns the stored reference rather than a copy.
	 */
	public List<SeatModel> seats;
	public String operationID;
	public String departure;
	public String destination;
	/**
	 * Both counters default to 0, so an unset bean reports zero available seats.
	 */
	public int availableSingleSeatWoman;
	public int availableSingleSeatMan;
	public String currency;
	public double price;

	public int getAvailableSingleSeatMan() {
		return availableSingleSeatMan;
	}

	public int getAvailableSingleSeatWoman() {
		return availableSingleSeatWoman;
	}

	public String getCurrency() {
		return currency;
	}

	public String getDeparture() {
		return departure;
	}

	public String getDestination() {
		return destination;
	}

	public String getOperationID() {
		return operationID;
	}

	public double getPrice() {
		return price;
	}

	public List<SeatModel> getSeats() {
		return seats;
	}

	public void setAvailableSingleSeatMan(int availableSingleSeatMan) {
		this.availableSingleSeatMan = availableSingleSeatMan;
	}

	public void setAvailableSingleSeatWoman(int availableSingleSeatWoman) {
		this.availableSingleSeatWoman = availableSingleSeatWoman;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setDeparture(String departure) {
		this.departure = departure;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public void setOperationID(String operationID) {
		this.operationID = operationID;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setSeats(List<SeatModel> seats) {
		this.seats = seats;
	}
}
