/*
 * Holds the data carried by one notification: four string identifiers and one flag. Every field is
 * public and also has a plain getter and setter, with no checks, so any string may be null or
 * empty.
 */
package com.cyneto.models.gcm;

public class CustomNotificationModel {
    public String abCampaignId;
    public String notifyId;
    public String sender;
    public String ticketId;
    /**
     * The accessors for this flag are isGetaNotification and setGetaNotification, so bean-style
     * tools see a property named getaNotification rather than one matching the field name.
     */
    public boolean isGetaNotification;

    public String getAbCampaignId()
    {
        return abCampaignId;
    }

    public String getNotifyId()
    {
        return notifyId;
    }

    public String getSender()
    {
        return sender;
    }

    public String getTicketId()
    {
        return ticketId;
    }

    public boolean isGetaNotification()
    {
        return isGetaNotification;
    }

    public void setAbCampaignId(String abCampaignId)
    {
        this.abCampaignId = abCampaignId;
    }

    public void setGetaNotification(boolean getaNotification)
    {
        isGetaNotification = getaNotification;
    }

    public void setNotifyId(String notifyId)
    {
        this.notifyId = notifyId;
    }

    public void setSender(String sender)
    {
        this.sender = sender;
    }

    public void setTicketId(String ticketId)
    {
        this.ticketId = ticketId;
    }
}
