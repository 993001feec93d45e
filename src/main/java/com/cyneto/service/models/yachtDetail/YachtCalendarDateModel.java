package com.cyneto.service.models.yachtDetail;

/** One day of a yacht's calendar: the date (dd/MM/yyyy) and whether it can still be booked. */
public class YachtCalendarDateModel {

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
