package com.cyneto.service.models.rentalhouseDetail;

/** One day of a house's calendar: the date (dd/MM/yyyy) and whether it can be booked. */
public class HouseCalendarDateModel {

    public String date;
    public boolean available;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
}
