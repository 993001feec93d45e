/*
 * Drives a home-screen widget that lists recent flight searches. For each widget ID, onUpdate
 * builds RemoteViews that bind the list to WidgetService, hide the search button when saved
 * searches are stored, and attach click PendingIntents that broadcast back to this provider.
 * onReceive turns those broadcasts into openAppFromWidget calls, which launch SplashActivity with
 * the tapped row's index, or -1 for the search button. onDeleted overwrites the stored widget
 * items under the same key that onUpdate reads.
 */
package com.cyneto.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import com.cyneto.R;
import com.cyneto.activity.splash.SplashActivity;
import com.cyneto.util.security.CustomSecurePreferences;

import app.core.models.SavedSearchModel;
import app.core.storage.keys.StorageKeys;

import java.util.List;

public class FlightSearchWidgetProvider extends AppWidgetProvider {
    public FlightSearchWidgetProvider() {
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        CustomSecurePreferences customSecurePreferences = new CustomSecurePreferences(context);
        for (int appWidgetId : appWidgetIds) {
            RemoteViews remoteView = new RemoteViews(context.getPackageName(),
                    R.layout.widget_layout);
            //---intent to trigger the service---
            Intent serviceIntent = new Intent(context,
                    WidgetService.class);
            //---add the app widget ID to the intent extras---
            serviceIntent.putExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Intent.filterEquals ignores extras, so copying the intent's own URI into its data
            // makes each widget ID's intent distinct; without this, every widget would share one
            // adapter connection.
            Uri data = Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME));
            serviceIntent.setData(data);
            remoteView.setRemoteAdapter(R.id.lv_recentSearchesFlight, serviceIntent);
            // This reads the list under the key "WIGDETITEMS", which onDeleted overwrites; a null
            // or empty result leaves the button visible.
            List<SavedSearchModel> stringList = customSecurePreferences.getStoredUserData(StorageKeys.WIDGET_ITEMS_TYPE, "WIGDETITEMS");
            // The search button is only shown while there are no recent searches
            boolean isButtonVisible = true;
            if (stringList != null && stringList.size() > 0) {
                isButtonVisible = false;
            }
            remoteView.setViewVisibility(R.id.btn_widgetSearchFlight, isButtonVisible ? View.VISIBLE : View.GONE);
            // Rows in a collection view cannot carry their own PendingIntents, so each row's
            // fill-in intent is merged into this template.
            setItemClickTemplate(context, remoteView);
            bindSearchButtonClick(context, remoteView);
            appWidgetManager.updateAppWidget(appWidgetId, remoteView);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        CustomSecurePreferences customSecurePreferences = new CustomSecurePreferences(context);
        customSecurePreferences.storeUserData("", "WIGDETITEMS");
        super.onDeleted(context, appWidgetIds);
    }

    public final void setItemClickTemplate(Context context, RemoteViews remoteViews) {
        Intent recentClickIntent = new Intent(context, FlightSearchWidgetProvider.class);
        recentClickIntent.setAction("com.cyneto.widget.ACTION_ITEM_CLICK");
        Uri data = Uri.parse(recentClickIntent.toUri(Intent.URI_INTENT_SCHEME));
        recentClickIntent.setData(data);
        // FLAG_MUTABLE is needed so a row's fill-in extras, such as widgetIndex, can be merged in
        // at click time. The button also uses request code 0, but its action differs, so the two
        // PendingIntents do not replace each other.
        PendingIntent pendingIntentTemplate = PendingIntent.getBroadcast(context, 0, recentClickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        remoteViews.setPendingIntentTemplate(R.id.lv_recentSearchesFlight, pendingIntentTemplate);
    }

    public final void bindSearchButtonClick(Context context, RemoteViews remoteViews) {
        Intent searchIntent = new Intent(context, FlightSearchWidgetProvider.class).setAction("com.cyneto.widget.ACTION_CLICK");
        // Immutable suffices here because the button click needs no fill-in data.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, searchIntent, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.btn_widgetSearchFlight, pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.cyneto.widget.ACTION_CLICK".equals(intent.getAction())) {
            openAppFromWidget(context, -1);
        } else if ("com.cyneto.widget.ACTION_ITEM_CLICK".equals(intent.getAction())) {
            // A row whose fill-in carries no index yields -1, the same value as a search-button
            // click.
            int index = intent.getIntExtra("widgetIndex", -1);
            openAppFromWidget(context, index);
        }
        // The superclass still dispatches the standard widget broadcasts to onUpdate and
        // onDeleted.
        super.onReceive(context, intent);
    }

    public final void openAppFromWidget(Context context, int index) {
        Intent searchIntent = new Intent(context, SplashActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a receiver's
        // non-activity context. FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
        // SplashActivity.
        searchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        searchIntent.putExtra("isOpenedFromWidget", true);
        searchIntent.putExtra("widgetIndex", index);
        context.startActivity(searchIntent);
    }

}
