/*
 * Holds one user's profile as a plain mutable record: contact, address, passport and subscription
 * details, a site and a list of mile cards. GetProfileUpdated and AuthenticateResponse both carry
 * it. Data goes in and out only through the public fields or their getters and setters. These
 * share the same storage and do no parsing, validation or cross-checking, so related fields can
 * disagree unless the caller keeps them in step.
 */
package com.cyneto.service.models.isProfileUpdated;

import com.cyneto.service.models.getCountries.CountryModel;
import com.cyneto.service.models.getSites.CynetoSitesModel;
import com.cyneto.service.models.loginRegister.UserMileCardModel;

import java.util.List;

public class WsUserModel {

    public String                address;
    /**
     * Kept as a String with no parsing, so its format is whatever the caller stored.
     */
    public String                birthdate;
    public String                city;
    /**
     * cityId and city are separate values that nothing keeps consistent, and cityId reads 0 until
     * set.
     */
    public int                   cityId;
    /**
     * country and countryModel, like gsmCountry and gsmCountryModel below, hold the same kind of
     * data in two forms with no sync between them. Changing one leaves the other stale.
     */
    public String                country;
    public CountryModel          countryModel;
    public String                email;
    public String                gender;
    public String                gsm;
    public String                gsmCountry;
    public CountryModel          gsmCountryModel;
    public String                hashValue;
    /**
     * Null until set. The setter stores the caller's list reference, so later changes to that list
     * show up here.
     */
    public List<UserMileCardModel> milesList;
    public String                name;
    public String                passCitizenshipCountry;
    /**
     * Passport dates are Strings too, so comparing issue and expiry needs parsing by the caller.
     */
    public String                passExpireDate;
    public String                passIssueCountry;
    public String                passIssueDate;
    public String                passNo;
    public String                passSerialNo;
    public String                phone;
    /**
     * Both flags read false until set, and their getters use the is prefix.
     */
    public boolean               subscriptionEmail;
    public boolean               subscriptionSMS;
    public String                surname;
    public String                tcno;
    /**
     * A long that reads 0 until set, and no code here reads or compares it.
     */
    public long                  updateCheckDate;
    /**
     * Reads 0 until set, so an unfilled record shows userId 0.
     */
    public int                   userId;
    /**
     * Null until set. Like countryModel, it is a nested model object rather than a code string.
     */
    public CynetoSitesModel   userSite;


    public String getAddress() {
        return address;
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

    public CountryModel getCountryModel() {
        return countryModel;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getGsm() {
        return gsm;
    }

    public String getGsmCountry() {
        return gsmCountry;
    }

    public CountryModel getGsmCountryModel() {
        return gsmCountryModel;
    }

    public String getHashValue() {
        return hashValue;
    }

    public List<UserMileCardModel> getMilesList() {
        return milesList;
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

    public String getPassIssueCountry() {
        return passIssueCountry;
    }

    public String getPassIssueDate() {
        return passIssueDate;
    }

    public String getPassNo() {
        return passNo;
    }

    public String getPassSerialNo() {
        return passSerialNo;
    }

    public String getPhone() {
        return phone;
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

    public int getUserId() {
        return userId;
    }

    public CynetoSitesModel getUserSite() {
        return userSite;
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

    public void setCountryModel(CountryModel countryModel) {
        this.countryModel = countryModel;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGsm(String gsm) {
        this.gsm = gsm;
    }

    public void setGsmCountry(String gsmCountry) {
        this.gsmCountry = gsmCountry;
    }

    public void setGsmCountryModel(CountryModel gsmCountryModel) {
        this.gsmCountryModel = gsmCountryModel;
    }

    public void setHashValue(String hashValue) {
        this.hashValue = hashValue;
    }

    /**
     * Assigns the list without copying it. Passing null clears it, and getMilesList then returns
     * null.
     */
    public void setMilesList(List<UserMileCardModel> milesList) {
        this.milesList = milesList;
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

    public void setPassIssueCountry(String passIssueCountry) {
        this.passIssueCountry = passIssueCountry;
    }

    public void setPassIssueDate(String passIssueDate) {
        this.passIssueDate = passIssueDate;
    }

    public void setPassNo(String passNo) {
        this.passNo = passNo;
    }

    public void setPassSerialNo(String passSerialNo) {
        this.passSerialNo = passSerialNo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    /**
     * Accepts any long, negatives included, with no check.
     */
    public void setUpdateCheckDate(long updateCheckDate) {
        this.updateCheckDate = updateCheckDate;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserSite(CynetoSitesModel userSite) {
        this.userSite = userSite;
    }
}
