/*
 * Holds one passenger's contact, identity, travel document and mileage-card details as public
 * fields. Each field has a getter and setter that just read or assign it. No method validates,
 * formats or copies anything, so every date stays a String in whatever form it was stored, and the
 * miles list is the same object the caller set.
 */
package com.cyneto.service.models.favouritePassengers;

import com.cyneto.service.models.loginRegister.UserMileCardModel;

import java.util.List;

public class Passenger {
    public String name;
    public String surname;
    public String email;
    public String gsm;
    /**
     * Numeric code with no constants defined here; it defaults to 0 when unset.
     */
    public int gender;
    public String idno;
    public String passNo;
    /**
     * Stored as text and not parsed or compared in this class.
     */
    public String passEndDate;
    public String birthdate;
    public String citizenshipCountry;
    /**
     * An int identifier that is 0 when it was never set.
     */
    public int passengerId;
    /**
     * Numeric code whose values this class does not define; it defaults to 0.
     */
    public int type;
    /**
     * A list of UserMileCardModel that is null until setMilesList is called. The setter keeps the
     * caller's list rather than a copy.
     */
    public List<UserMileCardModel> milesList;

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getEmail() {
        return email;
    }

    public String getGsm() {
        return gsm;
    }

    public int getGender() {
        return gender;
    }

    public String getIdno() {
        return idno;
    }

    public String getPassNo() {
        return passNo;
    }

    public String getPassEndDate() {
        return passEndDate;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getCitizenshipCountry() {
        return citizenshipCountry;
    }

    public int getPassengerId() {
        return passengerId;
    }

    public int getType() {
        return type;
    }

    public List<UserMileCardModel> getMilesList() {
        return milesList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGsm(String gsm) {
        this.gsm = gsm;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public void setPassNo(String passNo) {
        this.passNo = passNo;
    }

    public void setPassEndDate(String passEndDate) {
        this.passEndDate = passEndDate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setCitizenshipCountry(String citizenshipCountry) {
        this.citizenshipCountry = citizenshipCountry;
    }

    public void setPassengerId(int passengerId) {
        this.passengerId = passengerId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMilesList(List<UserMileCardModel> milesList) {
        this.milesList = milesList;
    }
}
