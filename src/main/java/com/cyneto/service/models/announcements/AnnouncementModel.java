/*
 * Holds one announcement as public fields mirrored by plain getters and setters, with no checks or
 * conversions: text, image path, numeric ids, an expiry flag, coupon and sharing strings and time
 * strings. It implements Item, and its isSection returns false no matter what the fields hold.
 * Instances sit in the list carried by AnnouncementsResponse.
 */
package com.cyneto.service.models.announcements;

import com.cyneto.models.sectionitem.Item;

public class AnnouncementModel implements Item{

    public String campaignTitle;
    public String campaignBody;
    public String imagePath;
    /**
     * Unset int fields such as status, platformId and siteId read as 0, so an unset value cannot
     * be told apart from a real 0.
     */
    public int status;
    public int platformId;
    public int siteId;
    /**
     * The expired flag is independent of validTo and remaningTime, and nothing here derives one
     * from the others, so a caller that changes validTo must also set this flag itself.
     */
    public boolean  expired;
    public int abCampaignId ;
    /**
     * The time values are raw strings that are never parsed here, so their format is whatever the
     * producer supplied.
     */
    public String remaningTime ;
    public int serviceType ;
    public String couponCode;
    public String validTo ;
    public String shareUrl;

    public int getAbCampaignId() {
        return abCampaignId;
    }

    public String getCampaignBody() {
        return campaignBody;
    }

    public String getCampaignTitle() {
        return campaignTitle;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getPlatformId() {
        return platformId;
    }

    public String getRemaningTime() {
        return remaningTime;
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getSiteId() {
        return siteId;
    }

    public int getStatus() {
        return status;
    }

    public String getValidTo() {
        return validTo;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setAbCampaignId(int abCampaignId) {
        this.abCampaignId = abCampaignId;
    }

    public void setCampaignBody(String campaignBody) {
        this.campaignBody = campaignBody;
    }

    public void setCampaignTitle(String campaignTitle) {
        this.campaignTitle = campaignTitle;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public void setRemaningTime(String remaningTime) {
        this.remaningTime = remaningTime;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setValidTo(String validTo) {
        this.validTo = validTo;
    }

    /**
     * The result is a constant and reads no field, so no setter can change what this returns.
     */
    @Override
    public boolean isSection() {
        return false;
    }
}
