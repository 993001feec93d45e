/*
 * Holds the main about-page content: header, HTML body, image and key, plus labels for the
 * feedback, rate and share buttons and a follow text, with a sort position; every field is public
 * with a matching getter and setter and no validation.
 */
package com.cyneto.service.models.about;

public class AboutModel {

    public String feedbackButton;
    public String followText;
    public String header;
    /**
     * Kept as an unparsed string; whatever renders it gets the markup exactly as set.
     */
    public String html;
    public String image;
    public String key;
    public String rateButton;
    public String shareButton;
    /**
     * An int, so an unset value reads as 0, the same as an explicit first position.
     */
    public int sortOrder;

    public String getFeedbackButton() {
        return feedbackButton;
    }

    public String getFollowText() {
        return followText;
    }

    public String getHeader() {
        return header;
    }

    public String getHtml() {
        return html;
    }

    public String getImage() {
        return image;
    }

    public String getKey() {
        return key;
    }

    public String getRateButton() {
        return rateButton;
    }

    public String getShareButton() {
        return shareButton;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setFeedbackButton(String feedbackButton) {
        this.feedbackButton = feedbackButton;
    }

    public void setFollowText(String followText) {
        this.followText = followText;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setRateButton(String rateButton) {
        this.rateButton = rateButton;
    }

    public void setShareButton(String shareButton) {
        this.shareButton = shareButton;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
