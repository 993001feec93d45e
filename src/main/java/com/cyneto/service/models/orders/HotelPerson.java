/*
 * Holds a person's name and surname as two public strings with plain accessors; both are null
 * until set.
 */
package com.cyneto.service.models.orders;

public class HotelPerson {

    public String name;
    public String surname;

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }
}
