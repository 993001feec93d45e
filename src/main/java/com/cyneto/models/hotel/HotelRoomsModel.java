/*
 * Holds guest counts for one room: an adult count, a child count and up to three child ages, each
 * with a plain getter and setter. No field is validated.
 */
package com.cyneto.models.hotel;

public class HotelRoomsModel {

    public int adultCount;
    /**
     * There are exactly three age slots. A childCount above 3 has no place for the extra ages, and
     * unused slots stay 0, which is the same value as a child aged 0.
     */
    public int childAge1;
    public int childAge2;
    public int childAge3;
    /**
     * childCount is set independently of the age slots and is never checked against them.
     */
    public int childCount;

    public int getAdultCount()
    {
        return adultCount;
    }

    public int getChildAge1()
    {
        return childAge1;
    }

    public int getChildAge2()
    {
        return childAge2;
    }

    public int getChildAge3()
    {
        return childAge3;
    }

    public int getChildCount()
    {
        return childCount;
    }

    public void setAdultCount(int adultCount)
    {
        this.adultCount = adultCount;
    }

    public void setChildAge1(int childAge1)
    {
        this.childAge1 = childAge1;
    }

    public void setChildAge2(int childAge2)
    {
        this.childAge2 = childAge2;
    }

    public void setChildAge3(int childAge3)
    {
        this.childAge3 = childAge3;
    }

    public void setChildCount(int childCount)
    {
        this.childCount = childCount;
    }
}
