/*
 * Holds one mile card entry as a mutable record of five strings and two int ids, and WsUserModel
 * keeps a list of these in milesList. Getters and setters only read and assign their own field,
 * with no checks.
 */
package com.cyneto.service.models.loginRegister;

public class UserMileCardModel {
    public String airlineCode;
    public String airlineName;
    public String description;
    public String mileCampaignName;
    /**
     * Stored as a String, so leading zeros or letters are kept exactly as given.
     */
    public String mileCardNo;
    /**
     * Both ids are ints that read 0 until set. Nothing here links them to each other or to the
     * card number.
     */
    public int    userCrmPersonId;
    public int    userRegisterId;

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public String getDescription() {
        return description;
    }

    public String getMileCampaignName() {
        return mileCampaignName;
    }

    public String getMileCardNo() {
        return mileCardNo;
    }

    public int getUserCrmPersonId() {
        return userCrmPersonId;
    }

    public int getUserRegisterId() {
        return userRegisterId;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMileCampaignName(String mileCampaignName) {
        this.mileCampaignName = mileCampaignName;
    }

    public void setMileCardNo(String mileCardNo) {
        this.mileCardNo = mileCardNo;
    }

    public void setUserCrmPersonId(int userCrmPersonId) {
        this.userCrmPersonId = userCrmPersonId;
    }

    public void setUserRegisterId(int userRegisterId) {
        this.userRegisterId = userRegisterId;
    }
}
