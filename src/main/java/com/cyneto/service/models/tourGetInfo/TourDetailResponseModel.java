/*
 * Carries the descriptive details of one tour: its name, description, share URL, an info text and
 * a list of TourImageModel images, each stored and returned unchanged. The nested Response wraps
 * one such object as result in an ErrorModel subclass.
 */
package com.cyneto.service.models.tourGetInfo;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class TourDetailResponseModel {

    public String tourName;
    public String tourDescription;
    public String shareUrl;
    public String infoText;
    public List<TourImageModel> imageList;

    /**
     * The image list is handed back as the same reference that was set, with no copy, so it may be
     * null or shared with the caller that supplied it.
     */
    public List<TourImageModel> getImageList() {
        return imageList;
    }

    public String getInfoText() {
        return infoText;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTourDescription() {
        return tourDescription;
    }

    public String getTourName() {
        return tourName;
    }

    public void setImageList(List<TourImageModel> imageList) {
        this.imageList = imageList;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTourDescription(String tourDescription) {
        this.tourDescription = tourDescription;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public static class Response extends ErrorModel {
        public TourDetailResponseModel result;

        public TourDetailResponseModel getResult() {
            return result;
        }

        public void setResult(TourDetailResponseModel result) {
            this.result = result;
        }
    }
}
