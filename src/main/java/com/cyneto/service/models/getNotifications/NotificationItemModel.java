/*
 * Describes one notification entry with its ids, message text, two date strings and a read flag,
 * and implements Item so it can sit in the same lists as other Item types. Its isSection answer is
 * fixed at false, marking every instance as an ordinary entry rather than a section. The remaining
 * members are plain getters and setters over public fields with no validation.
 */
package com.cyneto.service.models.getNotifications;

import com.cyneto.models.sectionitem.Item;

public class NotificationItemModel implements Item {

    public String applicationKey;
    public int campaignId;
    /**
     * Dates are kept as raw strings with no parsing or format check here, so callers comparing
     * dates need to parse them first.
     */
    public String creationDate;
    public String creationDateTitle;
    public int logId;
    public String messageText;
    /**
     * Starts false on a new instance; only setRead or direct assignment changes it.
     */
    public boolean read;
    public int userReqistrationId;

    public String getApplicationKey() {
        return applicationKey;
    }

    public int getCampaignId() {
        return campaignId;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getCreationDateTitle() {
        return creationDateTitle;
    }

    public int getLogId() {
        return logId;
    }

    public String getMessageText() {
        return messageText;
    }

    public int getUserReqistrationId() {
        return userReqistrationId;
    }

    public boolean isRead() {
        return read;
    }

    public void setApplicationKey(String applicationKey) {
        this.applicationKey = applicationKey;
    }

    public void setCampaignId(int campaignId) {
        this.campaignId = campaignId;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setCreationDateTitle(String creationDateTitle) {
        this.creationDateTitle = creationDateTitle;
    }

    public void setLogId(int logId) {
        this.logId = logId;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setUserReqistrationId(int userReqistrationId) {
        this.userReqistrationId = userReqistrationId;
    }

    @Override
    public boolean isSection() {
        return false;
    }
}
