/*
 * Turns incoming Firebase Cloud Messaging data payloads into an in-app local broadcast with the
 * action "new_notification". The broadcast carries the sender, ticket, message and campaign
 * fields, plus whether the support chat is in front. Receivers registered with
 * LocalBroadcastManager for that action act on it.
 */
package com.cyneto.fcm;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import app.core.managers.NavigationHelper;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public MyFirebaseMessagingService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Messages with an empty data map, such as notification-only ones, produce no broadcast.
        if (remoteMessage.getData().size() > 0) {
            handleDataMessage(remoteMessage.getData());
        }

    }

    private void handleDataMessage(Map<String, String> data) {
        // An absent key yields null, which is passed on unchanged as a null extra.
        String sender = data.get("sender");
        String ticketId = data.get("ticketId");
        String messages = data.get("message");
        String abCampaignId = data.get("abCampaignId");
        String notifyId = data.get("notifyId");

        Intent notificationIntent = new Intent("new_notification");
        notificationIntent.putExtra("message", messages);
        notificationIntent.putExtra("sender", sender);
        notificationIntent.putExtra("ticketId", ticketId);
        notificationIntent.putExtra("abCampaignId", abCampaignId);
        // With the support chat in front, a reply refreshes its conversation (BaseActivity).
        notificationIntent.putExtra("isFreshDeskChatForeground", NavigationHelper.getInstance().isChatInFront());
        // Delivered only within this app's process, not system-wide.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(notificationIntent);
    }
}
