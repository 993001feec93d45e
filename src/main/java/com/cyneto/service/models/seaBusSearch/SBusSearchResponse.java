/*
 * Carries the result of a sea bus search: an identifier string, the destination tree, outbound and
 * return sailings, vehicle types and passenger types. The nested Response class wraps one
 * SBusSearchResponse in an ErrorModel subclass, so a single object holds the search data and
 * whatever ErrorModel carries. Every list is stored by reference and stays null until set.
 */
package com.cyneto.service.models.seaBusSearch;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class SBusSearchResponse {

	public List<SBusFareModel> getDepartures() {
		return departures;
	}

	public List<SBusDestinationModel> getDestinations() {
		return destinations;
	}

	public String getGuid() {
		return guid;
	}

	public List<SBusPassengersTypeModel> getPassengerTypes() {
		return passengerTypes;
	}

	public List<SBusFareModel> getReturns() {
		return returns;
	}

	public List<SBusVehicleTypeModel> getVehicleTypes() {
		return vehicleTypes;
	}

	public void setDepartures(List<SBusFareModel> departures) {
		this.departures = departures;
	}

	public void setDestinations(List<SBusDestinationModel> destinations) {
		this.destinations = destinations;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setPassengerTypes(List<SBusPassengersTypeModel> passengerTypes) {
		this.passengerTypes = passengerTypes;
	}

	public void setReturns(List<SBusFareModel> returns) {
		this.returns = returns;
	}

	public void setVehicleTypes(List<SBusVehicleTypeModel> vehicleTypes) {
		this.vehicleTypes = vehicleTypes;
	}

	public String guid;

	public List<SBusDestinationModel> destinations;

	/**
	 * Departures and returns share the SBusFareModel type, so the same code can read either list.
	 */
	public List<SBusFareModel> departures;

	public List<SBusFareModel> returns;

	public List<SBusVehicleTypeModel> vehicleTypes;

	public List<SBusPassengersTypeModel> passengerTypes;

	/**
	 * Inherits from ErrorModel; result stays null unless setResult is called.
	 */
	public static class Response extends ErrorModel {

		public SBusSearchResponse result;

		public SBusSearchResponse getResult() {
			return result;
		}

		public void setResult(SBusSearchResponse result) {
			this.result = result;
		}
	}

}
