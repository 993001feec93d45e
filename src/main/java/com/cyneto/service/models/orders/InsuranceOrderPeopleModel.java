/*
 * One insured person of an insurance order, held as name, surname and birthdate strings with plain
 * accessors; the birthdate is kept as text and never parsed here.
 */
package com.cyneto.service.models.orders;

public class InsuranceOrderPeopleModel {

    public String birthdate;
    public String name;
    public String surname;

    public String getBirthdate() {
        return birthdate;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }
}
