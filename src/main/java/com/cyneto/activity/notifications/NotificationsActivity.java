/*
 * Lists the user's notifications under Today, Yesterday and Before Yesterday headers and lets the
 * user mark them read or delete them. loadNotifications first checks that notifications are
 * enabled; if they are not, a dialog sends the user to the app settings, and coming back with
 * request code 2 loads again. Loaded models arrive in onNotificationsLoaded, which sorts them and
 * builds the mixed header-and-notification items list shown by NotificationAdapter. Read and
 * delete actions go through updateNotificationStatus, which on success either clears the list
 * (logId -1) or fetches it again. The unread badge count lives in sessionManager and is lowered
 * locally whenever an unread item is read or deleted.
 */
package com.cyneto.activity.notifications;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.sectionitem.Item;
import com.cyneto.models.sectionitem.SectionItemGeneral;
import com.cyneto.service.models.getNotifications.NotificationItemModel;
import com.cyneto.service.models.getNotifications.UpdateNotificationsResponse;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.core.managers.AppSession;
import app.core.managers.NavigationHelper;
import app.core.managers.ScreenManager;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.NotificationsRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NotificationsActivity extends BaseActivity {

    /**
     * Controls whether each row shows its delete button. It is flipped by the first tap on the
     * delete menu item, and isDeleteMode reports this field.
     */
    public boolean selectAll = false;
    /**
     * Once true, a menu tap sends a delete-all instead of entering delete mode.
     */
    public boolean deleteMode = false;
    /**
     * Raw models from the server; onNotificationsLoaded replaces this reference as a whole.
     */
    public List<NotificationItemModel> notifications = new ArrayList<NotificationItemModel>();
    /**
     * Flat list of section headers and notifications. The adapter holds this same list, so
     * clearing it and calling refreshList empties the screen.
     */
    public ArrayList<Item> items = new ArrayList<Item>();
    public ListView listView;
    public NotificationAdapter adapter;
    public MenuItem deleteMenuItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notifications;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 comes from the settings screen opened by showPermissionDialog. The reload
        // checks the permission again, so if it is still off the dialog comes back.
        if (requestCode == 2) {
            loadNotifications();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = findViewById(R.id.lv_notifications);
        loadNotifications();
        ScreenManager.getInstance().setMenuItems(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_delete, menu);
        deleteMenuItem = menu.findItem(R.id.btn_delete);
        // The item starts labelled Edit and is relabelled Delete all on the first tap.
        deleteMenuItem.setTitle(getString(R.string.title_general_edit));
        return true;
    }

    @Override
	public void onDestroy() {
		super.onDestroy();
		dismissProgress();
		// Fetches and status updates both use the GET_NOTIFICATIONS progress tag, so both are
		// cancelled here.
		RequestQueueManager.getInstance(getApplicationContext()).cancelAll("GET_NOTIFICATIONS");
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The first tap on the delete item enters delete mode, relabels it and flips selectAll, so
        // refreshList shows a delete button on each row. After that, a tap on any menu item sends
        // a delete-all (logId -1) if the list is not empty.
        if (!deleteMode) {
            if (item.getItemId() == R.id.btn_delete) {
                deleteMode = true;
                // cambiar texto
                deleteMenuItem.setTitle(getString(R.string.title_general_delete_all));
                selectAll = !selectAll;
                refreshList();
            }
        } else {
            if (items.size() > 0) {
                updateNotificationStatus(-1, "false", "true");
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.Notifications);
    }

    /**
     * Rebuilds items from notifications. It sorts them newest first, then adds a section header
     * the first time an item falls on today, on yesterday or on an earlier day. Items with a null
     * or empty creation date are skipped. For example, two notifications from today and one from
     * three days ago give [Today header, n1, n2, Before Yesterday header, n3]. A new adapter is
     * set each time.
     */
    public final void buildSections() {
        items.clear();
        Calendar now = Calendar.getInstance();
        Calendar yesterdayDate = Calendar.getInstance();
        yesterdayDate.add(Calendar.DATE, -1);
        boolean todayAdded = false;
        boolean yesterdayAdded = false;
        boolean beforeYesterdayAdded = false;

        sortByDate();
        Calendar itemDate;
        for (NotificationItemModel item : notifications) {
            // lets build title dates to separate notifications, using TODAY, YESTERDAY and BEFORE YESTERDAY dates
            if (!StringUtils.isNullOrEmpty(item.getCreationDate())) {
                itemDate = Calendar.getInstance();
                itemDate.setTime(sessionManager.parseDate(item.getCreationDate()));
                // Compares year, month and day only, so the time of day does not affect the
                // section.
                if (itemDate.get(Calendar.YEAR) == now.get(Calendar.YEAR) && itemDate.get(Calendar.MONTH) == now.get(Calendar.MONTH) && itemDate.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)) {
                    if (!todayAdded) {
                        items.add(new SectionItemGeneral(getString(R.string.title_general_today), "", "", "blue_menu_color"));
                        todayAdded = true;
                    }
                    items.add(item);

                } else if (itemDate.get(Calendar.YEAR) == yesterdayDate.get(Calendar.YEAR) && itemDate.get(Calendar.MONTH) == yesterdayDate.get(Calendar.MONTH) && itemDate.get(Calendar.DAY_OF_MONTH) == yesterdayDate.get(Calendar.DAY_OF_MONTH)) {
                    if (!yesterdayAdded) {
                        items.add(new SectionItemGeneral(getString(R.string.title_general_yesterday), "", "", "blue_menu_color"));
                        yesterdayAdded = true;
                    }
                    items.add(item);

                } else {
                    if (!beforeYesterdayAdded) {
                        items.add(new SectionItemGeneral(getString(R.string.title_general_before_yesterday), "", "", "blue_menu_color"));
                        beforeYesterdayAdded = true;
                    }
                    // Only older items get their date copied into creationDateTitle, which the row
                    // shows above the message.
                    item.setCreationDateTitle(item.getCreationDate());
                    items.add(item);
                }
            }
        }
        adapter = new NotificationAdapter(items);
        listView.setAdapter(adapter);

    }

    public final void loadNotifications() {
        // The permission check runs before any progress indicator or request.
        if (NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled()) {
            showCancellableProgress("GET_NOTIFICATIONS", true);
            fetchNotifications();
        } else {
            showPermissionDialog();
        }
    }

    public final void refreshList() {
        // This does nothing until buildSections has created an adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts the request without its own progress indicator. loadNotifications shows one first;
     * the refetch after a status update does not.
     */
    public final void fetchNotifications() {
        // fetch getNotifications and display it on screen
        new NotificationsRequest(getApplicationContext(), NotificationsActivity.this).execute();
    }

    /**
     * Renders two kinds of row from one list: Item.isSection() picks either the header layout or
     * the notification layout. Every call inflates a new row; convertView is not reused.
     */
    public class NotificationAdapter extends BaseAdapter {

        public LayoutInflater inflater;
        public List<Item> items;

        public NotificationAdapter(List<Item> itemList) {
            items = itemList;
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Item item = items.get(position);
            if (item != null) {
                if (item.isSection()) {
                    SectionItemGeneral notificationSectionItem = (SectionItemGeneral) item;
                    convertView = inflater.inflate(R.layout.listitem_sbus_detail_section, parent, false);
                    // departure or return section
                    TextView titleDepRetTextView = convertView.findViewById(R.id.tv_titleDepRet);
                    titleDepRetTextView.setText(notificationSectionItem.getTitle());
                    RelativeLayout backgroundView = convertView.findViewById(R.id.ll_bg_view);
                    // Looks up the color name at runtime as a color resource, e.g. blue_menu_color
                    // set by buildSections.
                    int resourceColor = getResources().getIdentifier(notificationSectionItem.getColor(), "color", getPackageName());
                    backgroundView.setBackgroundResource(resourceColor);

                } else { // notification item
                    final NotificationItemModel notificationItem = (NotificationItemModel) item;
                    convertView = inflater.inflate(R.layout.listitem_notification, parent, false);
                    // date text
                    TextView dateTextView = convertView.findViewById(R.id.tv_date);
                    if (StringUtils.isNullOrEmpty(notificationItem.getCreationDateTitle())) {
                        dateTextView.setVisibility(View.GONE);
                    } else {
                        dateTextView.setText(notificationItem.getCreationDateTitle());
                        dateTextView.setVisibility(View.VISIBLE);
                    }
                    // messageText
                    TextView messageTextView = convertView.findViewById(R.id.tv_message);
                    messageTextView.setText(notificationItem.getMessageText());
                    // Unread messages are shown in bold and read ones in normal weight.
                    int unreadStyle = notificationItem.isRead() ? Typeface.NORMAL : Typeface.BOLD;
                    messageTextView.setTypeface(null, unreadStyle);
                    // deleteBtn
                    AppCompatButton deleteBtn = convertView.findViewById(R.id.btn_delete);
                    // The row position is stored as the button's view id so the click listener can
                    // read it back with getId.
                    deleteBtn.setId(position);
                    // The delete button is visible only while selectAll is true.
                    deleteBtn.setVisibility(selectAll ? View.VISIBLE : View.GONE);
                    deleteBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int pos = v.getId();
                            final NotificationItemModel item = (NotificationItemModel) getItemList(NotificationAdapter.this).get(pos);
                            if (item != null) {
                                int logId = item.getLogId();
                                String read = item.isRead() ? "true" : "false";
                                // Sends the item's current read state with delete set to true. The
                                // badge goes down only if the item was unread.
                                handleMarkRead(logId, read);
                            } else {
                                NotificationsActivity.getAdapter(NotificationsActivity.this).notifyDataSetChanged();
                            }
                        }
                    });

                    ((LinearLayout) convertView).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap on an unread item lowers the badge and marks the item read on
                            // the server, with delete set to false. Read items skip this step and
                            // go straight to the campaign check.
                            final NotificationItemModel item = (NotificationItemModel) getItemList(NotificationAdapter.this).get(position);
                            // The badge decrement happens only while the badge count is above
                            // zero.
                            if (!item.isRead()) {
                                // mark read both locally and on server
                                if (NotificationsActivity.getUnreadStore(NotificationsActivity.this).getUnreadNotificationCount() > 0) {
                                    // All three accessors return the same sessionManager, so
                                    // this lowers the badge by exactly one.
                                    NotificationsActivity.getSyncStore(NotificationsActivity.this).setUnreadNotificationCount(NotificationsActivity.getCountStore(NotificationsActivity.this).getUnreadNotificationCount() - 1);
                                }
                                NotificationsActivity.this.updateNotificationStatus(item.getLogId(), "true", "false");
                            }
                            int campaignId = item.getCampaignId();
                            // A campaignId of 0 means there is no campaign to open.
                            if (campaignId != 0) {
                                NavigationHelper.openCampaign(NotificationsActivity.this, campaignId);
                            }
                        }
                    });
                }
            }
            return convertView;
        }

    
    	/**
    	 * Returns the adapter's own list as a raw List, so the callers cast each element.
    	 */
    	public List getItemList(NotificationAdapter adapter) {
    		return adapter.items;
    	}
    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button. OK opens this app's system
     * settings page with request code 2; Close cancels the dialog and finishes the activity.
     */
    public final void showPermissionDialog() {
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getString(R.string.title_general_warning));
        alert.setMessage(R.string.warning_permission_notification_ios);
        alert.setCancelable(false);
        alert.setPositiveButton(getString(R.string.action_title_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, 2);
            }
        });
        alert.setNegativeButton(getString(R.string.action_title_close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finish();
            }
        });
        alert.create().show();
    }

    /**
     * Sorts notifications in place, newest first, by comparing rhs against lhs after parsing both
     * dates. Entries with a null creation date go to the end and count as equal to each other. For
     * example, items dated day 1 and day 3 end up with day 3 first.
     */
    public final void sortByDate() {
        Collections.sort(notifications, new Comparator<NotificationItemModel>() {
            @Override
            public int compare(NotificationItemModel lhs, NotificationItemModel rhs) {
                if ((lhs.getCreationDate() == null) && (rhs.getCreationDate() == null)) {
                    return 0;
                } else if (lhs.getCreationDate() == null) {
                    return 1;
                } else if (rhs.getCreationDate() == null) {
                    return -1;
                } else {
                    return NotificationsActivity.getPendingStore(NotificationsActivity.this).parseDate(rhs.getCreationDate()).compareTo(NotificationsActivity.getNotificationStore(NotificationsActivity.this).parseDate(lhs.getCreationDate()));
                }
            }
        });
    }

    /**
     * Always asks the server to delete logId and sends its read state. When that state is "false",
     * the local unread count drops by one but never below zero.
     */
    public final void handleMarkRead(int logId, String read) {
        updateNotificationStatus(logId, read, "true");

        if (read.equalsIgnoreCase("false")) {
            if (sessionManager.getUnreadNotificationCount() > 0) {
            	sessionManager.setUnreadNotificationCount(sessionManager.getUnreadNotificationCount() - 1);
            }
        }
    }


    /**
     * Notification loaded listener
     */
    public void onNotificationsLoaded(boolean hasNotifications, List<NotificationItemModel> models) {
        dismissProgress();
        if (hasNotifications) {
            // Keeps the given list as it is; sortByDate later reorders it in place.
            notifications = models;
            if ((notifications != null) && (notifications.size() > 0)) {
                buildSections();
            } else {
                // When the result is empty, the existing adapter is refreshed and a not-found
                // alert is shown.
                refreshList();
                showAlert(getString(R.string.warning_notification_not_found));
            }
        } else {
            // On failure, the error text comes from AppSession rather than from the request.
            showError(AppSession.getInstance().getErrorMessage(), true, false);
        }
    }

    /**
     * Mark notifications as readed and delete mode
     */
    public void updateNotificationStatus(final int logId, final String read, final String delete) {
        // Uses the GET_NOTIFICATIONS tag, so onDestroy cancels this update as well.
        showCancellableProgress("GET_NOTIFICATIONS", false);
        // For example, a delete-all builds logId=-1&read=false&delete=true.
        String queryParams = "logId=" + logId + "&read=" + read + "&delete=" + delete;
        BusPriceDetailRequest busPriceDetailRequest = new BusPriceDetailRequest(getApplicationContext());
        busPriceDetailRequest.updateNotifications(queryParams, new Response.Listener<UpdateNotificationsResponse>() {

            @Override
            public void onResponse(UpdateNotificationsResponse response) {
                dismissProgress();
                ScreenManager.getInstance().setMenuItems(null);
                if ((response != null) && response.isResult()) {
                    // logId -1 is the delete-all from onOptionsItemSelected: the badge is set to
                    // zero and the items are cleared locally without fetching again. Any other id
                    // fetches the list again. A false result changes nothing beyond hiding the
                    // progress indicator.
                    if (logId == -1) {
                        NotificationsActivity.getNotificationStoreForUpdate(NotificationsActivity.this).setUnreadNotificationCount(0);
                        NotificationsActivity.getItems(NotificationsActivity.this).clear();
                        refreshAdapter(NotificationsActivity.this);
                    } else {
                        requestNotifications(NotificationsActivity.this);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            	// A transport failure only hides the progress indicator. No message is shown, and
            	// the list and any badge change already made stay as they are.
            	NotificationsActivity.hideLoadingAfterDelete(NotificationsActivity.this);
            }
        });
    }

    /**
     * Returns selectAll, not deleteMode.
     */
    public static boolean isDeleteMode(NotificationsActivity baseActivity) {
        return baseActivity.selectAll;
    }
    
    public static NotificationAdapter getAdapter(NotificationsActivity baseActivity) {
    	return baseActivity.adapter;
    }
    
    public static void markNotificationRead(NotificationsActivity baseActivity,
    		int logId, String read) {
    	baseActivity.handleMarkRead(logId, read);
    }
    
    /**
     * These store accessors all return the same sessionManager instance.
     */
    public static NavigationHelper getUnreadStore(NotificationsActivity baseActivity) {
    	return baseActivity.sessionManager;
    }
    
    public static NavigationHelper getSyncStore(NotificationsActivity baseActivity) {
    	return baseActivity.sessionManager;
    }
    
    public static NavigationHelper getCountStore(NotificationsActivity baseActivity) {
    	return baseActivity.sessionManager;
    }
    
    public static NavigationHelper getPendingStore(NotificationsActivity baseActivity) {
    	return baseActivity.sessionManager;
    }
    
    public static NavigationHelper getNotificationStore(NotificationsActivity baseActivity) {
    	return baseActivity.sessionManager;
    }
    
    public static void hideLoading(NotificationsActivity baseActivity) {
    	baseActivity.dismissProgress();
    }
    
    public static NavigationHelper getNotificationStoreForUpdate(NotificationsActivity baseActivity) {
    	return baseActivity.sessionManager;
    }
    
    /**
     * Returns the same list the adapter holds, so clearing it empties the adapter's data.
     */
    public static ArrayList getItems(NotificationsActivity baseActivity) {
    	return baseActivity.items;
    }
    
    public static void refreshAdapter(NotificationsActivity baseActivity) {
    	baseActivity.refreshList();
    }
    
    public static void requestNotifications(NotificationsActivity baseActivity) {
    	baseActivity.fetchNotifications();
    }
    
	/**
	 * Does the same as hideLoading.
	 */
	public static void hideLoadingAfterDelete(NotificationsActivity baseActivity) {
		baseActivity.dismissProgress();
	}
}
