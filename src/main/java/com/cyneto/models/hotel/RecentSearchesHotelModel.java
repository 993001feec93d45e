/*
 * One recent hotel search entry (a hotel name and its autocomplete id) shown in a list of Item
 * rows.
 */
package com.cyneto.models.hotel;

import com.cyneto.models.sectionitem.Item;

public class RecentSearchesHotelModel implements Item{



	public String hotelName;
	public String autocompleteId;

	/**
	 * This always returns false, so code that checks isSection treats every instance as an entry,
	 * never as a section header.
	 */
	@Override
	public boolean isSection() {
		return false;
	}



	/* GETTER and SETTERS */



	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public String getAutocompleteId() {
		return autocompleteId;
	}

	public void setAutocompleteId(String autocompleteId) {
		this.autocompleteId = autocompleteId;
	}
}
