/*
 * Fetches the notification list with no query parameters, counts the unread entries for the
 * navigation badge, and passes the list to the notifications screen. The response's secure-check
 * value is saved first, and success needs no error and a non-null result. On failure the error
 * text is stored in the session, either from the response or through VolleyErrorMapper for a
 * Volley error. The screen then gets false and null.
 */
package app.core.network.requests;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.activity.notifications.NotificationsActivity;
import com.cyneto.service.models.getNotifications.GetNotificationsResponse;
import com.cyneto.service.models.getNotifications.NotificationItemModel;
import com.lorlerex.BuildConfig;

import java.util.List;

import app.core.managers.AppSession;
import app.core.managers.NavigationHelper;

/**
 * Loads the notifications sent to this device (and user) for the notifications screen; the unread
 * ones are the notifications badge.
 */
public class NotificationsRequest {

    private final Context context;
    private final NotificationsActivity notificationsActivity;

    public NotificationsRequest(Context context, NotificationsActivity notificationsActivity) {
        this.context = context;
        this.notificationsActivity = notificationsActivity;
    }

    public void execute() {
        new BusPriceDetailRequest(context).send(BuildConfig.NOTIFICATIONS_URL, "", "GET_NOTIFICATIONS", GetNotificationsResponse.Response.class,
                new Response.Listener<GetNotificationsResponse.Response>() {
                    @Override
                    public void onResponse(GetNotificationsResponse.Response response) {
                        if (response != null) {
                            AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                        }
                        if (response != null && response.getError() == null && response.getResult() != null) {
                            List<NotificationItemModel> notifications = response.getResult().getNotifications();
                            // Counts the entries whose isRead is false, so three notifications
                            // with one read give 2. A null list counts as 0 and is still passed on
                            // as a successful load.
                            int unread = 0;
                            if (notifications != null) {
                                for (NotificationItemModel notification : notifications) {
                                    // Each entry is dereferenced, so the list must hold no nulls.
                                    if (!notification.isRead()) {
                                        unread++;
                                    }
                                }
                            }
                            // The badge count is set before the screen is called, so the screen
                            // already sees the new count while it handles the list.
                            NavigationHelper.getInstance().setUnreadNotificationCount(unread);
                            notificationsActivity.onNotificationsLoaded(true, notifications);
                        } else {
                            AppSession.getInstance().setErrorMessage(response != null ? response.getError() : null);
                            notificationsActivity.onNotificationsLoaded(false, null);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyErrorMapper.storeError(error, context);
                        notificationsActivity.onNotificationsLoaded(false, null);
                    }
                });
    }
}
