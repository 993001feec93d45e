/*
 * Holds a passenger's name, surname and seat number, all strings; the seat number is text, so it
 * is kept exactly as set.
 */
package com.cyneto.service.models.orders;

public class BusOrderDetailPeopleModel {

    public String name;
    public String seatNumber;
    public String surname;

    public String getName() {
        return name;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public String getSurname() {
        return surname;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }
}
