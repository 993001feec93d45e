/*
 * Describes a passenger category's limits: its type name plus a maximum count and an age range, as
 * plain fields with accessors.
 */
package com.cyneto.service.models.seaBusSearch;

public class SBusPassengersTypeModel {

	public int getMaxAge() {
		return maxAge;
	}

	public int getMaxCount() {
		return maxCount;
	}

	public int getMinAge() {
		return minAge;
	}

	public String getPassengerType() {
		return passengerType;
	}

	public void setMaxAge(int maxAge) {
		this.maxAge = maxAge;
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	public void setMinAge(int minAge) {
		this.minAge = minAge;
	}

	public void setPassengerType(String passengerType) {
		this.passengerType = passengerType;
	}

	/**
	 * Kept as a String, not SBusPassengerType, so any text can be stored here.
	 */
	public String passengerType;

	public int maxCount;

	/**
	 * Both age bounds and maxCount default to 0 when not set.
	 */
	public int minAge;

	public int maxAge;

}
