/*
 * Holds a list of NotificationItemModel entries, and a nested Response subclass of ErrorModel
 * points to the holder through its result.
 */
package com.cyneto.service.models.getNotifications;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

/** The notifications answer: the messages sent to this device or user. */
public class GetNotificationsResponse {
    public List<NotificationItemModel> notifications;

    public List<NotificationItemModel> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<NotificationItemModel> notifications) {
        this.notifications = notifications;
    }

    /**
     * The list sits two levels below the caller, first Response.result and then notifications, and
     * either may be null.
     */
    public static class Response extends ErrorModel {
        public GetNotificationsResponse result;

        public GetNotificationsResponse getResult() {
            return result;
        }

        public void setResult(GetNotificationsResponse result) {
            this.result = result;
        }
    }
}
