/*
 * Describes a destination by id and name, with the destinations reachable from it held in a nested
 * list of the same type, so destinations form a tree of any depth.
 */
package com.cyneto.service.models.seaBusSearch;

import java.util.List;

public class SBusDestinationModel {

	public int getDestinationId() {
		return destinationId;
	}

	public String getDestinationName() {
		return destinationName;
	}

	public List<SBusDestinationModel> getToDestinations() {
		return toDestinations;
	}

	public void setDestinationId(int destinationId) {
		this.destinationId = destinationId;
	}

	public void setDestinationName(String destinationName) {
		this.destinationName = destinationName;
	}

	public void setToDestinations(List<SBusDestinationModel> toDestinations) {
		this.toDestinations = toDestinations;
	}

	public int destinationId;

	public String destinationName;

	/**
	 * Each entry is another SBusDestinationModel and may carry its own list; this stays null until
	 * set.
	 */
	public List<SBusDestinationModel> toDestinations;

}
