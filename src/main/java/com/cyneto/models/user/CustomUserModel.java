/*
 * Holds a user's account, profile, passport, contact and preference data as one mutable bean with
 * public fields and matching accessors. Every String field starts as an empty string, so reading
 * one before it is set yields "" rather than null. The numeric fields start at 0, the flags at
 * false, and milesList at null. No accessor validates, trims or formats a value; each getter
 * returns its field and each setter overwrites it.
 */
package com.cyneto.models.user;

import com.cyneto.service.models.loginRegister.UserMileCardModel;

import java.util.List;

public class CustomUserModel {
    /**
     * The empty-string defaults let callers test with isEmpty() or equals("") without a null
     * check. A setter can still store null, after which those calls throw NullPointerException.
     */
    public String authCode = "";
    public String userSiteUrl = "";
    public String userSiteCountryCode = "";
    public String email = "";
    public String password = "";
    public String name = "";
    public String surname = "";
    public String birthdate = "";
    public String gender = "";
    public String gsm = "";
    public String phone = "";
    public String address = "";
    public String tcno = "";
    public String city = "";
    public String country = "";
    /**
     * Ids are primitive ints, so an unset country or city id is 0. The country and city name
     * strings are not kept in step with these ids.
     */
    public int countryId;
    public int cityId;
    public String facebookUserId = "";
    public String snKey = "";
    public String snUserId = "";
    public String passNo = "";
    public String passExpireDate = "";
    public String passCitizenshipCountry = "";
    /**
     * Profile country and phone codes are stored separately from country and countryId, and
     * nothing here ties them together.
     */
    public String myProfilePhoneCode = "";
    public String myProfileCountryCode = "";
    /**
     * Stored as a long and 0 until set; nothing in this class reads or compares it beyond the
     * getter.
     */
    public long updateCheckDate;

    /**
     * Unlike the other fields, this list has no initial value, so it is null until setMilesList is
     * called and callers must check before iterating.
     */
    public List<UserMileCardModel> milesList;
    /**
     * All three flags start false, so a new instance has autoFill and both subscriptions off until
     * they are set.
     */
    public boolean autoFill;
    public boolean subscriptionSMS;
    public boolean subscriptionEmail;

    public String getAddress() {
        return address;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getCity() {
        return city;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCountry() {
        return country;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getEmail() {
        return email;
    }

    public String getFacebookUserId() {
        return facebookUserId;
    }

    public String getGender() {
        return gender;
    }

    public String getGsm() {
        return gsm;
    }

    /**
     * Returns the stored list itself, which may be null; edits made through it change this model's
     * list.
     */
    public List<UserMileCardModel> getMilesList() {
        return milesList;
    }

    public String getMyProfileCountryCode() {
        return myProfileCountryCode;
    }

    public String getMyProfilePhoneCode() {
        return myProfilePhoneCode;
    }

    public String getName() {
        return name;
    }

    public String getPassCitizenshipCountry() {
        return passCitizenshipCountry;
    }

    public String getPassExpireDate() {
        return passExpireDate;
    }

    public String getPassNo() {
        return passNo;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getSnKey() {
        return snKey;
    }

    public String getSnUserId() {
        return snUserId;
    }

    public String getSurname() {
        return surname;
    }

    public String getTcno() {
        return tcno;
    }

    public long getUpdateCheckDate() {
        return updateCheckDate;
    }

    public String getUserSiteCountryCode() {
        return userSiteCountryCode;
    }

    public String getUserSiteUrl() {
        return userSiteUrl;
    }

    /**
     * Boolean accessors use the is prefix, following the JavaBeans naming convention, while their
     * setters keep the set prefix.
     */
    public boolean isAutoFill() {
        return autoFill;
    }

    public boolean isSubscriptionEmail() {
        return subscriptionEmail;
    }

    public boolean isSubscriptionSMS() {
        return subscriptionSMS;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setAutoFill(boolean autoFill) {
        this.autoFill = autoFill;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacebookUserId(String facebookUserId) {
        this.facebookUserId = facebookUserId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGsm(String gsm) {
        this.gsm = gsm;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setMilesList(List<UserMileCardModel> milesList) {
        this.milesList = milesList;
    }

    public void setMyProfileCountryCode(String myProfileCountryCode) {
        this.myProfileCountryCode = myProfileCountryCode;
    }

    public void setMyProfilePhoneCode(String myProfilePhoneCode) {
        this.myProfilePhoneCode = myProfilePhoneCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassCitizenshipCountry(String passCitizenshipCountry) {
        this.passCitizenshipCountry = passCitizenshipCountry;
    }

    public void setPassExpireDate(String passExpireDate) {
        this.passExpireDate = passExpireDate;
    }

    public void setPassNo(String passNo) {
        this.passNo = passNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSnKey(String snKey) {
        this.snKey = snKey;
    }

    public void setSnUserId(String snUserId) {
        this.snUserId = snUserId;
    }

    public void setSubscriptionEmail(boolean subscriptionEmail) {
        this.subscriptionEmail = subscriptionEmail;
    }

    public void setSubscriptionSMS(boolean subscriptionSMS) {
        this.subscriptionSMS = subscriptionSMS;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setTcno(String tcno) {
        this.tcno = tcno;
    }

    public void setUpdateCheckDate(long updateCheckDate) {
        this.updateCheckDate = updateCheckDate;
    }

    public void setUserSiteCountryCode(String userSiteCountryCode) {
        this.userSiteCountryCode = userSiteCountryCode;
    }

    public void setUserSiteUrl(String userSiteUrl) {
        this.userSiteUrl = userSiteUrl;
    }
}
