/*
 * Wraps a list of AnnouncementModel items, and the nested Response extends ErrorModel to carry one
 * AnnouncementsResponse as its result. Data is read as Response.result, then announcemets, then
 * each item.
 */
package com.cyneto.service.models.announcements;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class AnnouncementsResponse {

    /**
     * The list is null until set, and there is no empty-list default, so test it before iterating.
     */
    public List<AnnouncementModel> announcemets;

    public List<AnnouncementModel> getAnnouncemets() {
        return announcemets;
    }

    public void setAnnouncemets(List<AnnouncementModel> announcemets) {
        this.announcemets = announcemets;
    }

    public static class Response extends ErrorModel{

        public AnnouncementsResponse result;

        public AnnouncementsResponse getResult() {
            return result;
        }

        public void setResult(AnnouncementsResponse result) {
            this.result = result;
        }
    }
}
