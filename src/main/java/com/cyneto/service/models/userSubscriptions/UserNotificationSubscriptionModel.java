/*
 * Carries one user's notification subscription settings as seven int fields, each reachable
 * directly as a public field and through a plain getter and setter pair that neither checks nor
 * converts the value.
 */
package com.cyneto.service.models.userSubscriptions;

public class UserNotificationSubscriptionModel {
    /**
     * Each subscription setting is an int rather than a boolean, so any int is accepted and stored
     * unchanged, and a field that was never set reads as 0, the same as an explicit 0.
     */
    public int subscriptionCampaignNotification;
    public int subscriptionEmail;
    public int subscriptionFlightChange;
    public int subscriptionFlightStatus;
    public int subscriptionOnlineCheckin;
    public int subscriptionSMS;
    /**
     * userId ties these settings to a user but is only an int with default 0, so an object built
     * without setUserId cannot be told apart from one for user 0.
     */
    public int userId;

    public int getSubscriptionCampaignNotification() {
        return subscriptionCampaignNotification;
    }

    public int getSubscriptionEmail() {
        return subscriptionEmail;
    }

    public int getSubscriptionFlightChange() {
        return subscriptionFlightChange;
    }

    public int getSubscriptionFlightStatus() {
        return subscriptionFlightStatus;
    }

    public int getSubscriptionOnlineCheckin() {
        return subscriptionOnlineCheckin;
    }

    public int getSubscriptionSMS() {
        return subscriptionSMS;
    }

    public int getUserId() {
        return userId;
    }

    public void setSubscriptionCampaignNotification(int subscriptionCampaignNotification) {
        this.subscriptionCampaignNotification = subscriptionCampaignNotification;
    }

    public void setSubscriptionEmail(int subscriptionEmail) {
        this.subscriptionEmail = subscriptionEmail;
    }

    public void setSubscriptionFlightChange(int subscriptionFlightChange) {
        this.subscriptionFlightChange = subscriptionFlightChange;
    }

    public void setSubscriptionFlightStatus(int subscriptionFlightStatus) {
        this.subscriptionFlightStatus = subscriptionFlightStatus;
    }

    public void setSubscriptionOnlineCheckin(int subscriptionOnlineCheckin) {
        this.subscriptionOnlineCheckin = subscriptionOnlineCheckin;
    }

    public void setSubscriptionSMS(int subscriptionSMS) {
        this.subscriptionSMS = subscriptionSMS;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
