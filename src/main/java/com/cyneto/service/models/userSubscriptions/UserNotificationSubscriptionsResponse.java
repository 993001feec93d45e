/*
 * Wraps a single UserNotificationSubscriptionModel, and the nested Response extends ErrorModel to
 * carry that wrapper as result, giving the read path getResult().getUserNotification(); both steps
 * return null when nothing was set, so callers need to check each one.
 */
package com.cyneto.service.models.userSubscriptions;

import com.cyneto.models.error.ErrorModel;

public class UserNotificationSubscriptionsResponse {

    public UserNotificationSubscriptionModel userNotification;

    public UserNotificationSubscriptionModel getUserNotification() {
        return userNotification;
    }

    public void setUserNotification(UserNotificationSubscriptionModel userNotification) {
        this.userNotification = userNotification;
    }

    public static class Response extends ErrorModel {
        public UserNotificationSubscriptionsResponse result;

        public UserNotificationSubscriptionsResponse getResult() {
            return result;
        }

        public void setResult(UserNotificationSubscriptionsResponse result) {
            this.result = result;
        }
    }
}
