package com.cyneto.service.models.bussearchdetail;

/**
 * Pairs an int seat number with a gender String; the accessors only read or assign them, and no
 * value is checked.
 */
public class BusSeatGenderModel {
    public int seatNumber;
    public String gender;

    public String getGender() {
        return gender;
    }

    public int getSeatNumber() {
        return seatNumber;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setSeatNumber(int seatNumber) {
        this.seatNumber = seatNumber;
    }
}
