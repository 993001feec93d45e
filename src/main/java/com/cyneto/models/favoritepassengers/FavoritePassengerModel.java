/*
 * A mutable record of one passenger: an int passengerId, personal, contact and passport details as
 * Strings, and a list of UserMileCardModel entries. Each field is public, and its getter or setter
 * only reads or assigns it. Nothing is validated, copied or defaulted: unset Strings and milesList
 * stay null, and passengerId stays 0.
 */
package com.cyneto.models.favoritepassengers;

import com.cyneto.service.models.loginRegister.UserMileCardModel;

import java.util.List;

public class FavoritePassengerModel {
    /**
     * Defaults to 0 when never set, which cannot be told apart from an explicit 0.
     */
    public int passengerId;
    public String type;
    public String name;
    public String surname;
    public String gender;
    /**
     * birthdate and passportEndDate are plain Strings; nothing here parses them or enforces a
     * format.
     */
    public String birthdate;
    public String idNo;
    public String email;
    public String mobilePhone;
    public String passportNo;
    public String passportEndDate;
    public String passportCitizenshipCountry;
    /**
     * May be null rather than empty, so callers that iterate it must check first.
     */
    public List<UserMileCardModel> milesList;

    public String getBirthdate() {
        return birthdate;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getIdNo() {
        return idNo;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it affect this object.
     */
    public List<UserMileCardModel> getMilesList() {
        return milesList;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getName() {
        return name;
    }

    public int getPassengerId() {
        return passengerId;
    }

    public String getPassportCitizenshipCountry() {
        return passportCitizenshipCountry;
    }

    public String getPassportEndDate() {
        return passportEndDate;
    }

    public String getPassportNo() {
        return passportNo;
    }

    public String getSurname() {
        return surname;
    }

    public String getType() {
        return type;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    /**
     * Keeps the reference passed in, so later changes by the caller show up here.
     */
    public void setMilesList(List<UserMileCardModel> milesList) {
        this.milesList = milesList;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassengerId(int passengerId) {
        this.passengerId = passengerId;
    }

    public void setPassportCitizenshipCountry(String passportCitizenshipCountry) {
        this.passportCitizenshipCountry = passportCitizenshipCountry;
    }

    public void setPassportEndDate(String passportEndDate) {
        this.passportEndDate = passportEndDate;
    }

    public void setPassportNo(String passportNo) {
        this.passportNo = passportNo;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setType(String type) {
        this.type = type;
    }
}
