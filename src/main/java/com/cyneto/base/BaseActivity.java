/*
 * Base for the app's screens: it builds the layout, toolbar and an end-side drawer menu from a few
 * overridable hooks, and gives subclasses shared dialogs, progress spinners, keyboard hiding and
 * typed shared-preference helpers. onCreate takes the layout, title and drawer flags from the
 * subclass, then sets the toolbar and the right menu. It restores the stored user and menu state
 * when the activity is recreated. While the screen is resumed, a local broadcast receiver turns
 * incoming notifications into dialogs that open campaigns or a support chat. Login state, menu
 * items and booking data live in shared singletons that these methods read and reset.
 */
package com.cyneto.base;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import com.cyneto.R;
import com.cyneto.activity.loginregister.LoginRegisterActivity;
import com.cyneto.models.enums.EnumMenuItems;
import com.cyneto.models.enums.MenuScreen;
import com.cyneto.models.error.ErrorMessage;
import com.cyneto.models.flight.FlightUserSelectionModel;
import com.cyneto.models.user.CustomUserModel;
import com.cyneto.service.models.freshdesk.ProductType;
import com.cyneto.util.convertUtil.UtilConvertModel;
import com.cyneto.util.general.DeviceUtils;
import com.cyneto.util.general.LocaleHelper;
import com.cyneto.util.security.CustomSecurePreferences;
import com.cyneto.util.stringUtils.StringUtils;
import com.google.gson.Gson;

import app.core.managers.FlightBookingManager;
import app.core.managers.LocaleHelper2;
import app.core.managers.NavigationHelper;
import app.core.managers.ScreenManager;
import app.core.menu.actions.MenuItemBuilder;
import app.core.network.requests.RequestQueueManager;
import app.core.storage.keys.StorageKeys;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Shared navigation singleton, assigned in onCreate; every method that reads it assumes
     * onCreate has already run.
     */
    public NavigationHelper sessionManager;
    public SharedPreferences preferences;
    /**
     * Replaced by a fresh editor on each put call, so it only ever holds the editor of the latest
     * write.
     */
    public SharedPreferences.Editor preferencesEditor;
    /**
     * Pattern "##.##" prints at most two decimals and drops trailing zeros, e.g. 12.0 gives "12"
     * and 3.456 gives "3.46".
     */
    public DecimalFormat decimalFormat;
    /**
     * Rebuilt for every dialog these methods show, so it holds only the settings of the most
     * recent dialog.
     */
    public AlertDialog.Builder alertDialogBuilder;
    public ProgressDialog progressDialog;
    public Toolbar toolbar;
    /**
     * Tracked through onActionModeStarted and onActionModeFinished, so it is non-null only while a
     * contextual action mode is open.
     */
    public ActionMode actionMode;
    public Locale locale;

    /**
     * Stays null unless this is a drawer screen that has a toolbar and enables the right menu;
     * later uses check for null.
     */
    public Drawer rightMenu;

    public abstract int getLayoutId();

    public abstract String getScreenTitle();

    /**
     * Hook that subclasses override to turn off the right menu; it affects options menu inflation,
     * drawer building and item refresh in onResume.
     */
    public boolean isRightMenuEnabled() {
        return true;
    }

    /**
     * Hook that subclasses override to turn off drawer behaviour: the portrait lock, the back
     * arrow, the right menu and reloadActivity all depend on it.
     */
    public boolean isDrawerEnabled() {
        return true;
    }

    /**
     * Returns false, so the touch still reaches the view after the keyboard is hidden; attach it
     * to containers so tapping outside a field closes the keyboard.
     */
    public final View.OnTouchListener hideKeyboardListener = new View.OnTouchListener() {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            hideKeyboard(v);
            return false;
        }
    };

    /**
     * Uses the touched view's window token. HIDE_NOT_ALWAYS leaves the keyboard open if the user
     * opened it explicitly.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context before the activity uses it, so resources load in the language
        // LocaleHelper chooses.
        Context context = LocaleHelper.onAttach(newBase);
        super.attachBaseContext(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById, because the toolbar is looked up in the subclass layout.
        setContentView(getLayoutId());

        // Phones lock drawer screens to portrait; tablets, and phone screens without the drawer,
        // keep their default orientation.
        if (!DeviceUtils.isTablet(getApplicationContext())) {
            if (this.isDrawerEnabled())
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        decimalFormat = new DecimalFormat("##.##");
        progressDialog = new ProgressDialog(this);
        sessionManager = NavigationHelper.getInstance();

        // A non-null bundle means the activity is being recreated, so the user and menu state are
        // reloaded from secure storage before the menus are built.
        if (savedInstanceState != null) {
            this.loadSavedUserState();
        }

        toolbar = findViewById(R.id.tool_bar);

        // Every screen with a toolbar gets it as its action bar, so the menus a screen inflates
        // show; the back arrow and the right menu are for drawer screens only.
        if (toolbar != null) {
            toolbar.setTitle(this.getScreenTitle());
            setSupportActionBar(toolbar);
        }

        // Drawer screens also need a toolbar: without one they get no back arrow and no right
        // menu, even when isRightMenuEnabled is true.
        if (this.isDrawerEnabled()) {

            if (toolbar != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The toolbar arrow behaves like the system back button.
                        onBackPressed();
                    }
                });

                if (this.isRightMenuEnabled()) {
                    setupRightMenu();
                }

            }
        }

        // If the navigation singleton has no locale yet, the stored language is applied to the app
        // context and the locale is read again.
        locale = sessionManager.getLocale();
        if (locale == null) {
            LocaleHelper.setLocale(getApplicationContext(), LocaleHelper.getLanguage(getApplicationContext()));
            locale=sessionManager.getLocale();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the icon that opens the right drawer; onOptionsItemSelected handles its clicks.
        if (this.isRightMenuEnabled()) {
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.menu_right_menu, menu);

            return true;
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Opens the drawer and still passes the item to super, so subclasses and the framework
            // also see the click.
            case R.id.action_rightmenu:
                if (rightMenu != null)
                    this.rightMenu.openDrawer();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Only works for drawer screens with a toolbar; other screens return without doing anything.
     * After the screen state is reset it either goes home or restarts this activity with its
     * original intent.
     */
    public final void reloadActivity() {
        if (this.isDrawerEnabled()) {
            if (toolbar == null)
                return;

            ScreenManager.getInstance().resetScreenState(getApplicationContext());
            if (sessionManager.isHomeNavigationRequired()) {
                NavigationHelper.goHome(this);
            } else {
                // finish comes before startActivity so the old instance is dropped and the same
                // intent starts a fresh one.
                finish();
                startActivity(getIntent());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Register notification broadcast receiver
        LocalBroadcastManager.getInstance(this.getApplicationContext()).registerReceiver(this.notificationReceiver, new IntentFilter("new_notification"));

        // Rebuilds the drawer items each time the screen returns, so changes made elsewhere (such
        // as logging in or out) show in the menu.
        if (this.isRightMenuEnabled()) {
            if (this.rightMenu != null) {
                this.rightMenu.setItems(ScreenManager.getInstance().getCurrentScreen(getApplicationContext()));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this.getApplicationContext()).unregisterReceiver(this.notificationReceiver);
        // Closes any open contextual action mode so it does not stay open after the screen leaves
        // the foreground.
        this.finishActionMode();
    }

    /**
     * Routes each broadcast by its sender extra. Chat messages are passed on as a new broadcast if
     * the chat screen is in front, and are otherwise shown as a dialog with their ticket id. Every
     * other sender is treated as a campaign with its campaign id. A broadcast with no extras is
     * ignored.
     */
    public BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();

            if (extras != null) {
                String senderString = extras.getString("sender");
                String mesage = extras.getString("message");
                String ticketId = extras.getString("ticketId");
                String campaignId = extras.getString("abCampaignId");

                // The sender test ignores case; a missing sender falls through to the campaign
                // branch.
                if (senderString != null && senderString.equalsIgnoreCase("freshdeskchat")) {
                    boolean isForeground = extras.getBoolean("isFreshDeskChatForeground");
                    if (isForeground) {
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("freshdeskchat_notification"));
                    } else {
                        handleNotification(BaseActivity.this, false, mesage, ticketId, "");
                    }
                } else {
                    handleNotification(BaseActivity.this, true, mesage, "", campaignId);
                }
            }
        }
    };

    /**
     * Static entry point that shows the dialog on the given activity; the receiver passes itself
     * as that activity.
     */
    public static void handleNotification(BaseActivity context, boolean isCampaign, String message, String ticketId, String campaignId) {
        context.showNotificationDialog(isCampaign, message, ticketId, campaignId);
    }


    /**
     * The dialog cannot be cancelled, so the user must pick one of the two buttons. For campaigns,
     * an empty id opens the campaign list and a non-empty id is parsed as an int and opened
     * directly. For chat, a model string built from the ticket id is handed to the chat screen.
     */
    public final void showNotificationDialog(final boolean isCampaign, String message, final String ticketId, final String campaignId) {
        alertDialogBuilder = new AlertDialog.Builder(BaseActivity.this);
        alertDialogBuilder.setTitle(BaseActivity.this.getResources().getString(R.string.app_name_cyneto));
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(BaseActivity.this.getResources().getString(R.string.action_title_show), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isCampaign) {
                    if (!StringUtils.isNullOrEmpty(campaignId)) {
                        NavigationHelper.openCampaign(BaseActivity.this, Integer.parseInt(campaignId));
                    } else {
                        NavigationHelper.openCampaigns(BaseActivity.this);
                    }

                } else {
                    String fdModel = UtilConvertModel.getFreshDeskChatModel(BaseActivity.this.getApplicationContext(), ticketId, "", "", ProductType.General);
                    NavigationHelper.openFreshDeskChat(BaseActivity.this, fdModel);
                }
            }
        });
        alertDialogBuilder.setNegativeButton(BaseActivity.this.getResources().getString(R.string.action_title_close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Skips the dialog when the activity is finishing, so it is never shown on a window that
        // is going away.
        if (!BaseActivity.this.isFinishing()) {
            alertDialogBuilder.show();
        }


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Sets a one-time flag in preferences, not in the bundle; onRestoreInstanceState reads it
        // and clears it.
        this.putBooleanPreference(true, "isReloadDefaultParams");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Clearing the flag before reloading means the default parameters reload once per save and
        // restore cycle.
        if (this.getBooleanPreference("isReloadDefaultParams")) {
            this.putBooleanPreference(false, "isReloadDefaultParams");
            NavigationHelper.getInstance().reloadDefaultParams(this);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Returned from the login/register screen opened from the right menu
        if (requestCode == 99 && resultCode == 2) {
            reloadActivity();
        }

    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        this.actionMode = mode;
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        this.actionMode = null;
    }

    /**
     * Matches the two codes case-insensitively; null is never an expired-session code.
     */
    public boolean isSessionExpiredCode(String code) {
        return code != null && (code.equalsIgnoreCase("REST019")
                || code.equalsIgnoreCase("REST005"));
    }

    /**
     * The first argument picks a mode. Mode 1 sets the window height to the screen height times
     * the second argument divided by 5, so on a 1920 px screen a value of 3 gives 1152 px. Mode 2
     * fills the height. Any other mode leaves the window unchanged.
     */
    public void setDialogSize(int height, int width) {

        switch (height) {
            case 1:
                int sHeight = getResources().getDisplayMetrics().heightPixels;
                getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, (sHeight * width) / 5);
                break;
            case 2:
                getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                break;

        }
    }

    public final void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    /**
     * Back cancels the spinner but a tap outside does not. Cancelling drops every queued request
     * with the given tag and can also finish the activity.
     */
    public void showCancellableProgress(final String requestTag, final boolean finishActivityAfterCancellation) {
        prepareProgressDialog();
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                RequestQueueManager.getInstance(getApplicationContext()).cancelAll(requestTag);
                if (finishActivityAfterCancellation) {
                    BaseActivity.this.finish();
                }
            }

        });
        progressDialog.show();
    }

    /**
     * Shared setup for both spinner variants. It creates the dialog if it is missing, or dismisses
     * it if it is showing, and then resets the message. Callers set cancelability and listeners
     * after this call.
     */
    public final void prepareProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        } else if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getResources().getString(R.string.msg_please_wait_processing));

    }

    /**
     * Non-cancellable, so it stays until dismissProgress is called.
     */
    public void showProgressDialog() {
        this.prepareProgressDialog();
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }


    public void showAlert(String msg) {
        showAlert(msg, false);
    }

    /**
     * Shows nothing if the activity is finishing. When finishActivity is true, OK also closes the
     * screen.
     */
    public void showAlert(String msg, final boolean finishActivity) {
        if (!isFinishing()) {
            alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage(msg);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton(getResources().getString(R.string.action_title_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (finishActivity) finish();
                }
            });
            alertDialogBuilder.show();
        }
    }

    /**
     * Centered short toast built on the application context; unlike the alerts, it does not need a
     * live window.
     */
    public void showError(String msg) {
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    /**
     * An expired session brings up a re-login dialog, and finishActivity is ignored on that path.
     * Any other error shows an alert whose text is, in order, the user message, then the raw
     * message, then a generic text. A null error shows the generic text.
     */
    public void showError(ErrorMessage error, final boolean finishActivity, final boolean goHome) {
        if (error != null) {
            if (isSessionExpiredCode(error.getCode())) {
                // Session expired. Show relogin popup
                alertDialogBuilder = new AlertDialog.Builder(BaseActivity.this);
                alertDialogBuilder.setMessage(getResources().getString(R.string.warning_login_again));
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton(getResources().getString(R.string.action_title_login), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Logs out before opening login, then closes this screen so it cannot be
                        // reached again with the expired session.
                        sessionManager.logout(BaseActivity.this);
                        NavigationHelper.openLogin(BaseActivity.this);
                        finish();
                    }
                });

                alertDialogBuilder.setNegativeButton(getResources().getString(R.string.action_title_not_login), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining re-login only leaves this screen when the caller asked for
                        // goHome; otherwise the dialog just closes.
                        if (goHome) {
                            NavigationHelper.goHome(BaseActivity.this);
                        }
                    }
                });
                if (!isFinishing()) {
                    alertDialogBuilder.show();
                }
            } else {
                String msg;
                if (error.getUserMessage() != null) {
                    msg = error.getUserMessage();
                } else if (error.getMessage() != null) {
                    msg = error.getMessage();
                } else {
                    msg = getString(R.string.error_unexpected_error_has_occurred);
                }
                this.showAlert(msg, finishActivity);
            }
        } else {
            showAlert(getString(R.string.error_unexpected_error_has_occurred), finishActivity);
        }
    }

    /**
     * Builds an end-side drawer with no item selected. Its items are filled in later by onResume
     * from the current screen. The width resource is converted from pixels to dp, e.g. 840 px at
     * density 3.0 gives 280 dp.
     */
    public void setupRightMenu() {

        DrawerBuilder rightMenuBuilder = new DrawerBuilder();
        rightMenuBuilder.withActivity(BaseActivity.this);

        rightMenuBuilder.withTranslucentStatusBar(false);
        rightMenuBuilder.withSelectedItem(-1L);
        int desiredWidth = (int) (getResources().getDimension(R.dimen.right_menu_widht) / getResources().getDisplayMetrics().density);
        rightMenuBuilder.withDrawerWidthDp(desiredWidth);
        rightMenuBuilder
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem item) {
                        // Each drawer item carries its EnumMenuItems value as its tag; the cast
                        // relies on ScreenManager building items that way.
                        EnumMenuItems menuItemId = (EnumMenuItems) item.getTag();

                        // The login/register item works as a toggle. A logged-in user is logged
                        // out and their data and menu items are cleared. Otherwise the login
                        // screen opens with request code 99, which onActivityResult answers by
                        // reloading.
                        if (menuItemId.equals(EnumMenuItems.Login_Register)) {
                            ScreenManager.getInstance().setLoginFromMenu(true);

                            if (sessionManager.isLoggedIn()) {
                                sessionManager.logout(BaseActivity.this);
                                sessionManager.clearUserData(getApplicationContext());

                                ScreenManager.getInstance().setMenuItems((ArrayList<Integer>) null);

                            } else {
                                Intent rightMenuLoginRegisterActivityIntent = new Intent(BaseActivity.this, LoginRegisterActivity.class);
                                rightMenuLoginRegisterActivityIntent.putExtra("returnCalledScreen", true);
                                BaseActivity.this.startActivityForResult(rightMenuLoginRegisterActivityIntent, 99);
                            }

                        } else {

                            // These account items clear the stored menu items before
                            // MenuItemBuilder handles them; every other item goes straight to the
                            // builder.
                            switch (menuItemId) {
                                case My_Profile:
                                case Favorite_Passengers:
                                case Checkin_Links:
                                case Invoice_Addresses:
                                case MyCoupons:
                                case My_Wallet:
                                case My_Tickets:
                                    ScreenManager.getInstance().setMenuItems((ArrayList<Integer>) null);
                                    break;
                            }

                            MenuItemBuilder menuItemBuilder = new MenuItemBuilder(getApplicationContext());
                            menuItemBuilder.handleMenuItem(menuItemId, BaseActivity.this);
                        }

                        // Returning false does not consume the click, so the drawer library still
                        // applies its default handling.
                        return false;
                    }
                });

        // Empty listener; the drawer's slide, open and close events need no action here.
        rightMenuBuilder.withOnDrawerListener(new Drawer.OnDrawerListener() {
            @Override
            public void onDrawerSlide(View view, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }
        });

        rightMenuBuilder.withDrawerGravity(Gravity.END);

        rightMenu = rightMenuBuilder.build();
    }

    /**
     * Stores the object as a Gson JSON string under the key. apply updates the in-memory
     * preferences at once and writes to disk in the background.
     */
    public void putObjectPreference(Object object, String key) {
        Gson serializer = new Gson();
        String json = serializer.toJson(object);
        preferencesEditor = preferences.edit();
        preferencesEditor.putString(key, json);
        preferencesEditor.apply();
    }

    public void putStringPreference(String value, String key) {
        preferencesEditor = preferences.edit();
        preferencesEditor.putString(key, value);
        preferencesEditor.apply();
    }

    public void putBooleanPreference(boolean value, String key) {
        preferencesEditor = preferences.edit();
        preferencesEditor.putBoolean(key, value);
        preferencesEditor.apply();
    }

    public void putIntPreference(int value, String key) {
        preferencesEditor = preferences.edit();
        preferencesEditor.putInt(key, value);
        preferencesEditor.apply();
    }

    /**
     * The caller supplies the full generic type, because Gson needs it to rebuild parameterized
     * types such as lists.
     */
    public <T> T getObjectPreference(Type typeOfT, String key) {
        Gson serializer = new Gson();
        String json = preferences.getString(key, "");
        return serializer.fromJson(json, typeOfT);
    }

    /**
     * A missing key reads as false, as 0 in getIntPreference and as an empty string in
     * getStringPreference.
     */
    public boolean getBooleanPreference(String key) {
        return preferences.getBoolean(key, false);
    }

    public String getStringPreference(String key) {
        return preferences.getString(key, "");
    }

    public int getIntPreference(String key) {
        return preferences.getInt(key, 0);
    }

    /**
     * Reads the user from secure preferences under the fixed "USERMODEL" key and casts the result.
     */
    public CustomUserModel getStoredUser() {
        return (CustomUserModel) new CustomSecurePreferences(this.getApplicationContext()).getStoredUserData(StorageKeys.USER_MODEL_TYPE, "USERMODEL");
    }

    /** The currency the screens ask prices in. */
    public String getCurrency() {
        return LocaleHelper2.getCurrency(getApplicationContext());
    }

    public String getDeviceToken() {
        return LocaleHelper2.getDeviceToken(getApplicationContext());
    }

    /**
     * Replaces the flight selection with a new empty model and saves it, then blanks the "TD" and
     * "DTUS" string preferences.
     */
    public void resetBookingState() {
        FlightBookingManager bookingManager = FlightBookingManager.getInstance();
        bookingManager.setUserSelection(new FlightUserSelectionModel());
        bookingManager.saveUserSelection(getApplicationContext());
        this.putStringPreference("", "TD");

        this.putStringPreference("", "DTUS");
    }

    /**
     * Whitespace is removed from both ends, e.g. "  ab " gives "ab"; an empty string is returned
     * as it is.
     */
    public String trimText(String string) {
        if (string.isEmpty()) {
            return string;
        } else {

            return string.trim();
        }
    }

    public String getTrimmedText(EditText editText) {
        String strText = editText.getText().toString();
        return trimText(strText);
    }

    // Restores the user session and menu state after the activity was recreated
    public final void loadSavedUserState() {
        CustomUserModel user = this.getStoredUser();
        // The session counts as logged in only when a stored user exists and its auth code is
        // non-empty.
        boolean userAuthenticated = (user != null && !StringUtils.isNullOrEmpty(user.getAuthCode()));
        sessionManager.setLoggedIn(userAuthenticated);

        CustomSecurePreferences preferences = new CustomSecurePreferences(this.getApplicationContext());
        MenuScreen userLastScreen = (MenuScreen) preferences.getStoredUserData(StorageKeys.CURRENT_MENU_TYPE, "CURRENT_MENU");
        // The stored menu is passed on as read, even when no value was found.
        ScreenManager.getInstance().setCurrentMenu(userLastScreen);

        List<Integer> menuItems = (List<Integer>) preferences.getStoredUserData(StorageKeys.MENU_ITEMS_TYPE, "MLI");

        // The menu items are replaced only when a stored list exists; otherwise the items
        // ScreenManager already holds stay.
        if (menuItems != null) {
            ScreenManager.getInstance().setMenuItems(menuItems);
        }
    }

}
