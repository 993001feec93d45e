/*
 * Holds the state of one hotel booking or search: chosen hotel and room names, dates, guest and
 * room counts, identifiers, stars, review score and an invoice flag. Every field is public with a
 * plain getter and setter. No method derives one field from another, so callers must set each
 * value themselves. Every field except totalAdultCount starts at the Java default.
 */
package com.cyneto.models.hotel;

public class HotelInfoModel {

    /**
     * autocompleteId and selectedHotelAutoCompleteId are separate fields. Setting one never
     * updates the other.
     */
    public String autocompleteId;
    /**
     * This string is stored as given. askForInvoice is a separate flag, and nothing here ties the
     * two together.
     */
    public String billingPersonOrCompany;
    public String bookingBoardName;
    /**
     * channelId and officeId are ints that default to 0 when never set, so an unset id cannot be
     * told apart from an id of 0.
     */
    public int channelId;
    /**
     * bookingHotelName and selectedHotelName are independent. Either can be null while the other
     * is set.
     */
    public String bookingHotelName;
    public String bookingRoomName;
    /**
     * The check-in and check-out dates are kept as raw strings, with no parsing and no check that
     * check-out comes after check-in.
     */
    public String checkinDate;
    public String checkoutDate;
    /**
     * The guid is only stored here, never generated.
     */
    public String guid;
    public String hotelDistrictCityName;
    public int officeId;
    public String providerCode;
    /**
     * roomCount defaults to 0. It is not computed from any room list and is not checked against
     * the guest counts.
     */
    public int roomCount;
    public String selectedHotelAutoCompleteId;
    public String selectedHotelName;
    /**
     * A new instance assumes 2 adults and 0 children. For example, a search that never calls
     * setTotalAdultCount sends 2 adults.
     */
    public int totalAdultCount = 2;
    public int totalChildCount;
    /**
     * The night count is never derived from checkinDate and checkoutDate. For a 10th-to-13th stay,
     * the caller must set 3 itself, or the value stays 0.
     */
    public int bookingNightCount;
    /**
     * The stars getter and setter accept any int, with no range check.
     */
    public int stars;
    /**
     * reviewScore defaults to 0.0, which cannot be told apart from a real score of zero.
     */
    public double reviewScore;
    /**
     * Defaults to false.
     */
    public boolean askForInvoice;

    public boolean isAskForInvoice() {
        return askForInvoice;
    }

    public void setAskForInvoice(boolean askForInvoice) {
        this.askForInvoice = askForInvoice;
    }

    public String getAutocompleteId()
    {
        return autocompleteId;
    }

    public String getBillingPersonOrCompany()
    {
        return billingPersonOrCompany;
    }

    public String getBookingBoardName()
    {
        return bookingBoardName;
    }

    public String getBookingHotelName()
    {
        return bookingHotelName;
    }

    public String getBookingRoomName()
    {
        return bookingRoomName;
    }

    public int getChannelId()
    {
        return channelId;
    }

    public String getCheckinDate()
    {
        return checkinDate;
    }

    public String getCheckoutDate()
    {
        return checkoutDate;
    }

    public String getGuid()
    {
        return guid;
    }

    public String getHotelDistrictCityName()
    {
        return hotelDistrictCityName;
    }

    public int getOfficeId()
    {
        return officeId;
    }

    public String getProviderCode()
    {
        return providerCode;
    }

    public int getRoomCount()
    {
        return roomCount;
    }

    public String getSelectedHotelAutoCompleteId()
    {
        return selectedHotelAutoCompleteId;
    }

    public String getSelectedHotelName()
    {
        return selectedHotelName;
    }

    public int getTotalAdultCount()
    {
        return totalAdultCount;
    }

    public int getTotalChildCount()
    {
        return totalChildCount;
    }

    public void setAutocompleteId(String autocompleteId)
    {
        this.autocompleteId = autocompleteId;
    }

    public void setBillingPersonOrCompany(String billingPersonOrCompany)
    {
        this.billingPersonOrCompany = billingPersonOrCompany;
    }

    public void setBookingBoardName(String bookingBoardName)
    {
        this.bookingBoardName = bookingBoardName;
    }

    public void setBookingHotelName(String bookingHotelName)
    {
        this.bookingHotelName = bookingHotelName;
    }

    public void setBookingRoomName(String bookingRoomName)
    {
        this.bookingRoomName = bookingRoomName;
    }

    public void setChannelId(int channelId)
    {
        this.channelId = channelId;
    }

    public void setCheckinDate(String checkinDate)
    {
        this.checkinDate = checkinDate;
    }

    public void setCheckoutDate(String checkoutDate)
    {
        this.checkoutDate = checkoutDate;
    }

    public void setGuid(String guid)
    {
        this.guid = guid;
    }

    public void setHotelDistrictCityName(String hotelDistrictCityName)
    {
        this.hotelDistrictCityName = hotelDistrictCityName;
    }

    public void setOfficeId(int officeId)
    {
        this.officeId = officeId;
    }

    public void setProviderCode(String providerCode)
    {
        this.providerCode = providerCode;
    }

    public void setRoomCount(int roomCount)
    {
        this.roomCount = roomCount;
    }

    public void setSelectedHotelAutoCompleteId(String selectedHotelAutoCompleteId)
    {
        this.selectedHotelAutoCompleteId = selectedHotelAutoCompleteId;
    }

    public void setSelectedHotelName(String selectedHotelName)
    {
        this.selectedHotelName = selectedHotelName;
    }

    /**
     * This replaces the default of 2 and accepts any int, including 0 or a negative number.
     */
    public void setTotalAdultCount(int totalAdultCount)
    {
        this.totalAdultCount = totalAdultCount;
    }

    public void setTotalChildCount(int totalChildCount)
    {
        this.totalChildCount = totalChildCount;
    }

    public double getReviewScore() {
        return reviewScore;
    }

    public void setReviewScore(double reviewScore) {
        this.reviewScore = reviewScore;
    }

    public int getBookingNightCount() {
        return bookingNightCount;
    }

    public void setBookingNightCount(int bookingNightCount) {
        this.bookingNightCount = bookingNightCount;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }
}
