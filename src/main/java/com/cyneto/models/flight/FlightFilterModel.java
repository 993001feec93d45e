/*
 * Stores flight and bus filter limits: price and trip-duration bounds as ints, takeoff and landing
 * bounds as "HH:mm" strings, and the chosen airlines, airports, classes, stops, companies and bus
 * types as lists. The slider accessors convert those strings to and from minutes since midnight
 * through the two static helpers. The helpers shift max values by one minute, so a full-day end of
 * 1440 is stored as "23:59".
 */
package com.cyneto.models.flight;

import com.crashlytics.android.Crashlytics;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class FlightFilterModel {

    public int maxPrice;
    public int minPrice;
    public int maxTripDuraction;
    public int minTripDuraction;

    public String maxTakeoffTime;
    public String minTakeoffTime;

    public String maxLandingTime;
    public String minLandingTime;

    public List<String> airlines = new ArrayList<>();
    public List<String> airlineCodeList = new ArrayList<>();
    public List<String> airportsDeparture = new ArrayList<>();
    public List<String> airportsArrival = new ArrayList<>();
    public List<String> airportsStop = new ArrayList<>();
    public List<String> flightClass = new ArrayList<>();
    public List<String> stops = new ArrayList<>();

    public List<String> companies = new ArrayList<>();
    public List<String> busTypes = new ArrayList<>();


    /**
     * Max accessors pass isMax true and min accessors pass false, the same as the setters, so
     * values from 0 to 1439 for min and from 1 to 1440 for max read back unchanged.
     */
    public int getMaxTakeoffTimeSliderInt(){
        return getSliderTimeInt(maxTakeoffTime, true);
    }

    public int getMinTakeoffTimeSliderInt(){
        return getSliderTimeInt(minTakeoffTime, false);
    }

    public int getMaxLandingTimeSliderInt(){
        return getSliderTimeInt(maxLandingTime, true);
    }

    public int getMinLandingTimeSliderInt(){
        return getSliderTimeInt(minLandingTime, false);
    }


    public void setMaxTakeoffTimeSliderInt(int min){
        maxTakeoffTime = getSliderTime(min, true);
    }

    public void setMinTakeoffTimeSliderInt(int min){
        minTakeoffTime = getSliderTime(min, false);
    }

    public void setMaxLandingTimeSliderInt(int max){
        maxLandingTime = getSliderTime(max, true);
    }

    public void setMinLandingTimeSliderInt(int min){
        minLandingTime = getSliderTime(min, false);
    }

    // string to int
    public static int getSliderTimeInt(String time, boolean isMax){

        SimpleDateFormat df=new SimpleDateFormat("HH:mm", Locale.US);
        Calendar calendar=Calendar.getInstance();

        try {
            // If parsing fails, the exception is logged and calendar keeps the current time, so
            // the result becomes the present hour and minute rather than an error.
            calendar.setTime(df.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        int result = hour*60 + minute;

        // 24:00 ve 00:00 problemi için önlem olarak
        // Max values add one: "23:59" gives 1439, then 1440, undoing the minus one applied when
        // they were stored.
        if(isMax){
            result++;
        }
        return result;
    }


    // int to string
    public static String getSliderTime(int time, boolean isMax){

        DateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);

        int hours = time/60;
        // Same as time % 60; for example, 90 gives hours 1 and minutes 30.
        int minutes = time-(time/60)*60;

        // 24:00 ve 00:00 problemi için önlem olarak, max değer için 1 dakika eksiltiyoruz
        if(isMax){
            minutes = minutes - 1;
        }

        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so minutes of -1 roll back into the previous hour: a max
        // of 1440 becomes 24 h minus 1 min and formats as "23:59". A max of 0 also gives "23:59",
        // from the previous day.
        calendar.set(0, 0, 0, hours, minutes);
        return dateFormat.format(calendar.getTime());
    }

}
