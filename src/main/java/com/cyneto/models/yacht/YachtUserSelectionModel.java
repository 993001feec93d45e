package com.cyneto.models.yacht;

/**
 * Holds a yacht booking selection: String id and guid, an int yachtId with its name, check-in and
 * check-out dates as Strings, and night and passenger counts. Every field is public, with
 * accessors that only read or assign it.
 */
public class YachtUserSelectionModel {
    public String id;
    public String name;
    public String checkinDate;
    public String checkoutDate;
    /**
     * Stored separately from the check-in and check-out dates; nothing here derives it from them
     * or checks that they agree.
     */
    public int bookingNightCount;
    public int numberOfPassenger;
    public String guid;
    /**
     * yachtId is an int while id is a String; they are separate fields, and unset yachtId is 0.
     */
    public int yachtId;
    public String yachtName;

    public int getBookingNightCount() {
        return bookingNightCount;
    }

    public String getCheckinDate() {
        return checkinDate;
    }

    public String getCheckoutDate() {
        return checkoutDate;
    }

    public String getGuid() {
        return guid;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNumberOfPassenger() {
        return numberOfPassenger;
    }

    public int getYachtId() {
        return yachtId;
    }

    public String getYachtName() {
        return yachtName;
    }

    public void setBookingNightCount(int bookingNightCount) {
        this.bookingNightCount = bookingNightCount;
    }

    public void setCheckinDate(String checkinDate) {
        this.checkinDate = checkinDate;
    }

    public void setCheckoutDate(String checkoutDate) {
        this.checkoutDate = checkoutDate;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberOfPassenger(int numberOfPassenger) {
        this.numberOfPassenger = numberOfPassenger;
    }

    public void setYachtId(int yachtId) {
        this.yachtId = yachtId;
    }

    public void setYachtName(String yachtName) {
        this.yachtName = yachtName;
    }
}
