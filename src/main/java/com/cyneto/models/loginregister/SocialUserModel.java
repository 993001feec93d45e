/*
 * Plain data holder for profile values (name, surname, email, gender, birthdate) together with
 * several key strings, an id, an access token string, its expiry and an int subscription value.
 * Each field is public and has a getter and setter that only read or assign it, so nothing here
 * checks that the values agree with one another.
 */
package com.cyneto.models.loginregister;

public class SocialUserModel {
    public String name;
    public String surname;
    public String email;
    public String gender;
    /**
     * birthdate and expiresIn are strings, so no date or number parsing happens here; callers that
     * need typed values must convert them.
     */
    public String birthdate;

    /**
     * Every key and id string stays null until set; none is checked or filled in by this class.
     */
    public String controlKey;
    public String appkey;
    public String expiresIn;
    public String accessTokenString;
    public String snKey;
    public String snUserId;
    /**
     * The only int field; it is 0 until set, and its setter accepts any int without a bound check.
     */
    public int subscription;

    public String getAccessTokenString() {
        return accessTokenString;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getControlKey() {
        return controlKey;
    }

    public String getEmail() {
        return email;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public String getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public String getSnKey() {
        return snKey;
    }

    public String getSnUserId() {
        return snUserId;
    }

    public int getSubscription() {
        return subscription;
    }

    public String getSurname() {
        return surname;
    }

    public void setAccessTokenString(String accessTokenString) {
        this.accessTokenString = accessTokenString;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setControlKey(String controlKey) {
        this.controlKey = controlKey;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSnKey(String snKey) {
        this.snKey = snKey;
    }

    public void setSnUserId(String snUserId) {
        this.snUserId = snUserId;
    }

    public void setSubscription(int subscription) {
        this.subscription = subscription;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }
}
