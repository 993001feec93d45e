/*
 * Settings screen where the user picks a language, a currency and a distance unit, clears saved
 * search history, and switches four notification subscriptions that are stored on the server.
 * onCreate binds the views and then fills each label from the current setting, matching it against
 * arrays of display names and codes that share the same order. The notification section stays
 * hidden until the server's values arrive and are put into the switches, and that load only runs
 * for a logged-in user. Once the switches are bound, every toggle sends all four values back in
 * one request. Currency is picked in a separate activity, and its result comes back through
 * onActivityResult with request code 1.
 */
package com.cyneto.activity.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.service.models.about.GetAboutResponse;
import com.cyneto.service.models.orders.SuccessResponseModel;
import com.cyneto.service.models.userSubscriptions.UserNotificationSubscriptionModel;
import com.cyneto.service.models.userSubscriptions.UserNotificationSubscriptionsResponse;
import com.cyneto.util.general.LocaleHelper;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;

import app.core.managers.AppSession;
import app.core.managers.FlightBookingManager;
import app.core.managers.LocaleHelper2;
import app.core.managers.NavigationHelper;
import app.core.managers.ScreenManager;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;
import app.core.network.requests.DataRefreshTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Kept in the same order as R.array.languages_short, because the index picked in the dialog is
     * used to read both this array and languageCodes.
     */
    public String[] languageNames;
    /**
     * Stays at the int default 0 when no language is stored, so the dialog then marks the first
     * entry. It becomes -1 when the stored code is not in languageCodes, and the dialog then opens
     * with nothing marked.
     */
    public int selectedLanguageIndex;
    public List<String> languageCodes;
    /**
     * Each switch feeds one server subscription: flightDateChangesSwitch is
     * subscribe_flight_change, flightStatusSwitch is subscribe_flight_status, onlineCheckinSwitch
     * is subscribe_online_checkin and campaignSwitch is subscribe_campaign_notification.
     */
    public SwitchCompat flightDateChangesSwitch,onlineCheckinSwitch, flightStatusSwitch, campaignSwitch;
    public TextView languageText,currencyText,distanceUnitText;
    public ProgressBar notificationProgress;
    public LinearLayout notificationLayout;
    /**
     * Index 0 is the kilometer label and index 1 the mile label. showDistanceUnitDialog turns the
     * index back into KILOMETER or MILE.
     */
    public String[] distanceUnits;
    public int distanceUnitIndex;
    /**
     * Set to true only at the end of bindSubscriptions, so the setChecked calls made during
     * binding do not trigger a save.
     */
    public boolean subscriptionsLoaded = false;

    /**
     * Shows the language list with the current choice marked. Picking an entry applies it and
     * reopens this screen; Cancel changes nothing.
     */
    public final void showLanguageDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.msg_choose_language);
        builder.setSingleChoiceItems(languageNames, selectedLanguageIndex, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                selectedLanguageIndex = which;
                String code = languageCodes.get(which);
                languageText.setText(languageNames[which]);
                // Builds a context for the chosen code. The context is later handed to
                // ScreenManager so other screens use the new language.
                Context ctx = LocaleHelper.getCurrentContext(getApplicationContext(), code);
                refreshViews();
                NavigationHelper.getInstance().reset(SettingsActivity.this);

                // The widget and the navigation state are reset first. Then the cached about
                // answer, nearby airports, announcements and countries are cleared before the
                // refresh task is started.
                AppSession.getInstance().setAboutResponse((GetAboutResponse)null);
                // The help topics and the privacy rules come in the about answer dropped above.
                AppSession.getInstance().setNearbyAirports(null);
                AppSession.getInstance().setAnnouncements(null);
                AppSession.getInstance().setCountries(null);
                // Uses the application context because this activity finishes a few lines below
                // while the task may still be running.
                new DataRefreshTask(SettingsActivity.this.getApplicationContext(), null).execute();

                ScreenManager.getInstance().updateContext(ctx);

                // The dialog is closed before the restart so it is not left attached to the
                // activity that is finishing.
                dialog.dismiss();
                // restart the screen so the new language is applied
                startActivity(getIntent());
                finish();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.action_title_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        dialog.dismiss();
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Shows the stored user's site URL after its title. When the URL is empty the view keeps its
     * layout text.
     */
    public final void displaySiteUrl() {
        TextView tv_cynetoSite = findViewById(R.id.tv_cynetoSite);
        String userSiteUrl = getStoredUser().getUserSiteUrl();

        if (!userSiteUrl.equals("")) {
            tv_cynetoSite.setText(String.format("%s : %s",getString(R.string.title_general_cyneto_site),userSiteUrl.substring(11)));//strip the leading "http://www."
        }

    }

    /**
     * Sends the state of all four switches in one request, whichever switch changed. The progress
     * uses the tag that onDestroy cancels.
     */
    public final void saveNotificationSubscriptions(){
        showCancellableProgress("USER_NOTIFICATION_SUBSCRIPTION", false);

        JSONArray subscriptionJsonArray = new JSONArray();

        JSONObject params = new JSONObject();
        JSONObject subscription;
        // Stays empty if building the JSON throws, and the update call below is then made with the
        // empty string.
        String urlParams = "";
        try {
            subscription = new JSONObject();
            subscription.put("subscriptionName", "subscribe_flight_change");
            // A checked switch sends 1 and an unchecked switch sends 0. For example, only flight
            // status on gives the values 0, 1, 0, 0 in the order built here.
            subscription.put("subscriptionValue", flightDateChangesSwitch.isChecked() ? 1:0);
            subscriptionJsonArray.put(subscription);

            subscription = new JSONObject();
            subscription.put("subscriptionName", "subscribe_flight_status");
            subscription.put("subscriptionValue", flightStatusSwitch.isChecked() ? 1:0);
            subscriptionJsonArray.put(subscription);

            subscription = new JSONObject();
            subscription.put("subscriptionName", "subscribe_online_checkin");
            subscription.put("subscriptionValue", onlineCheckinSwitch.isChecked() ? 1:0);
            subscriptionJsonArray.put(subscription);

            subscription = new JSONObject();
            subscription.put("subscriptionName", "subscribe_campaign_notification");
            subscription.put("subscriptionValue", campaignSwitch.isChecked() ? 1:0);
            subscriptionJsonArray.put(subscription);

            params.put("subscriptions", subscriptionJsonArray);
            // The body has the form params=<URL-encoded
            // {"subscriptions":[{"subscriptionName":...,"subscriptionValue":...}, ...]}>.
            urlParams = "params=" + StringUtils.encodeUrl(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        BusPriceDetailRequest serviceLogic = new BusPriceDetailRequest(getApplicationContext());
        serviceLogic.updateUserNotificationSubscriptions(urlParams, new Response.Listener<SuccessResponseModel.Response>() {
            @Override
            public void onResponse(SuccessResponseModel.Response response) {
                // Only the progress is dismissed on success. The switches keep whatever the user
                // set.
                dismissProgress();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the switches are not changed back, so they can differ from the server
                // until the next load.
                dismissProgress();
            }
        });
    }

    /**
     * Fetches the server's subscription values and shows them in the switches through
     * bindSubscriptions. Any outcome hides the small progress bar.
     */
    public final void loadNotificationSubscriptions(){
        notificationProgress.setVisibility(View.VISIBLE);
        BusPriceDetailRequest serviceLogic = new BusPriceDetailRequest(getApplicationContext());
        serviceLogic.getUserNotificationSubscriptions(new Response.Listener<UserNotificationSubscriptionsResponse.Response>() {
            @Override
            public void onResponse(UserNotificationSubscriptionsResponse.Response response) {
                notificationProgress.setVisibility(View.GONE);
                if (response != null) {
                    // The secure-check value is saved whenever a response arrives, even one that
                    // carries an error instead of a result.
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                }
                if(response != null && response.getResult() != null && response.getResult().getUserNotification() != null) {

                    bindSubscriptions(response.getResult().getUserNotification());
                } else if(response != null){
                    // When the response has no subscription data, its error is shown and the
                    // notification section stays hidden. A null response only hides the progress
                    // bar.
                    showError(response.getError(), false, false);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                notificationProgress.setVisibility(View.GONE);
                // A network or HTTP failure is turned into a readable message by
                // VolleyErrorMapper.
                showAlert(VolleyErrorMapper.getErrorMessage(error, getApplicationContext()), false);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call in onClick. Cancelling the
        // currency activity leaves the label unchanged.
        if(requestCode == 1) {
            if(resultCode == RESULT_OK){
                currencyText.setText(data.getStringExtra("currencyInfo"));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through NavigationHelper instead of the default finish.
        NavigationHelper.navigateBack(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must run first, because every step below writes into the views that bindViews looks up.
        bindViews();

        displaySiteUrl();

        languageNames = buildLanguageNames();
        languageCodes = Arrays.asList(getResources().getStringArray(
                R.array.languages_short));
        String cl = LocaleHelper.getLanguage(getApplicationContext());
        if (!cl.equals("")) {
            // The stored code is lowercased before the lookup because languages_short is matched
            // exactly.
            selectedLanguageIndex = languageCodes.indexOf(cl.toLowerCase(locale));
            if (selectedLanguageIndex != -1) {
                languageText.setText(languageNames[selectedLanguageIndex]);
            }
        }

        List<String> currencyNames = buildCurrencyNames();
        List<String> currencyCodes = Arrays.asList(getResources().getStringArray(
                R.array.currencyCodes));
        String c = getCurrency();
        if (!c.equals("")) {
            int currIndex = currencyCodes.indexOf(c);
            if (currIndex != -1) {
                // A known code is shown as its name with the code in brackets, for example "name
                // (USD)" when getCurrency returns USD and USD is in currencyCodes. An unknown code
                // is shown on its own.
                currencyText.setText(String.format("%s (%s)", currencyNames.get(currIndex), c));
            } else {
                currencyText.setText(c);
            }
        }

        distanceUnits = buildDistanceUnitNames();
        // Any stored value other than KILOMETER, ignoring case, selects miles (index 1).
        distanceUnitIndex = LocaleHelper2.getDistanceUnit(getApplicationContext()).equalsIgnoreCase("KILOMETER") ? 0 : 1;
        distanceUnitText.setText(distanceUnits[distanceUnitIndex]);

        if(sessionManager.isLoggedIn())
            loadNotificationSubscriptions();
    }

    @Override
    public void onDestroy() {
        dismissProgress();
        // Cancels pending requests under the same tag given to the save progress, so no callback
        // touches this activity after it is destroyed.
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("USER_NOTIFICATION_SUBSCRIPTION");
        super.onDestroy();
    }

    /**
     * Asks for confirmation, then empties the saved search history and redraws the widget that
     * shows it.
     */
    public final void showClearHistoryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.action_title_clear_history);
        builder.setMessage(getResources().getString(R.string.warning_want_to_clean_recent_searches));
        builder.setPositiveButton(getResources().getString(R.string.action_title_yes),
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int arg1) {
                        preferencesEditor = preferences.edit();
                        // The four keys are set to empty strings rather than removed. apply()
                        // writes them in the background.
                        preferencesEditor.putString("HRS", "");
                        preferencesEditor.putString(
                                "LCM", "");
                        preferencesEditor.putString(
                                "LAL", "");
                        preferencesEditor.putString(
                                "TLSP", "");
                        preferencesEditor.apply();

                        FlightBookingManager.getInstance().clearHistory(getApplicationContext(), true);

                        // Runs after clearHistory so the widget is redrawn from the emptied
                        // history.
                        refreshViews();

                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(getResources().getString(R.string.action_title_no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int arg1) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    @Override
    public String getScreenTitle() {

        return getString(R.string.Settings);
    }

    /**
     * The order must stay aligned with R.array.languages_short.
     */
    public final String[] buildLanguageNames() {
        return new String[]{String.format("%s (tr)", getString(R.string.tr)), String.format("%s (en)", getString(R.string.en)), String.format("%s (ru)", getString(R.string.ru)),
                String.format("%s (de)", getString(R.string.de)), String.format("%s (uk)", getString(R.string.uk)), String.format("%s (ar)", getString(R.string.ar)),
                String.format("%s (fr)", getString(R.string.fr))};
    }

    /**
     * The order must stay aligned with R.array.currencyCodes, because onCreate uses an index found
     * in one list to read the other.
     */
    public final List<String> buildCurrencyNames() {
        List<String> currencies = new ArrayList<>();
        currencies.add(getString(R.string.TL));
        currencies.add(getString(R.string.USD));
        currencies.add(getString(R.string.EUR));
        currencies.add(getString(R.string.RUB));
        currencies.add(getString(R.string.UAH));
        currencies.add(getString(R.string.GBP));
        currencies.add(getString(R.string.EGP));
        currencies.add(getString(R.string.SAR));
        currencies.add(getString(R.string.AED));
        currencies.add(getString(R.string.AZN));
        return currencies;
    }

    /**
     * The order gives index 0 for kilometer and index 1 for mile, as used by distanceUnitIndex.
     */
    public final String[] buildDistanceUnitNames() {
        return new String[]{ getString(R.string.title_general_kilometer), getString(R.string.title_general_mile)};
    }

    public final void bindViews(){

        notificationProgress = findViewById(R.id.pb_notifications);
        languageText = findViewById(R.id.tv_language);
        currencyText = findViewById(R.id.tv_currency);
        distanceUnitText = findViewById(R.id.tv_distanceUnit);
        flightDateChangesSwitch = findViewById(R.id.switch_flightDateChanges);
        onlineCheckinSwitch = findViewById(R.id.switch_onlineCheckin);
        flightStatusSwitch = findViewById(R.id.switch_flightStatus);
        campaignSwitch = findViewById(R.id.switch_campaings_notifications);

        findViewById(R.id.ll_languageView).setOnClickListener(this);
        findViewById(R.id.ll_currencyView).setOnClickListener(this);
        findViewById(R.id.ll_distanceView).setOnClickListener(this);
        findViewById(R.id.tv_clear_history).setOnClickListener(this);
        notificationLayout = findViewById(R.id.ll_notificationView);
        // Hidden until bindSubscriptions shows it, so logged-out users and failed loads never see
        // the switches.
        notificationLayout.setVisibility(View.GONE);

        flightDateChangesSwitch.setOnCheckedChangeListener(this);
        onlineCheckinSwitch.setOnCheckedChangeListener(this);
        flightStatusSwitch.setOnCheckedChangeListener(this);
        campaignSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the four rows registered in bindViews reach this switch. The notification switches
        // use onCheckedChanged instead.
        switch (v.getId()) {
            case R.id.ll_languageView:{
                showLanguageDialog();
                break;
            }
            case R.id.ll_currencyView:{
                startActivityForResult(new Intent(getApplicationContext(), DialogCurrencySelect.class), 1);
                break;
            }
            case R.id.ll_distanceView:{
                showDistanceUnitDialog();
                break;
            }
            case R.id.tv_clear_history: {
                showClearHistoryDialog();
                break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    /**
     * Called for any of the four switches. Which one changed does not matter, because the save
     * always sends all four.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // only save once the server state has been loaded into the switches
        if(subscriptionsLoaded)
            saveNotificationSubscriptions();
    }

    public final void showDistanceUnitDialog(){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.title_general_distance_unit);
        dialogBuilder.setSingleChoiceItems(distanceUnits, distanceUnitIndex, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                distanceUnitIndex = which;
                // The unit is stored right away as KILOMETER for index 0 and MILE otherwise, with
                // no restart needed.
                LocaleHelper2.setDistanceUnit(getApplicationContext(), (distanceUnitIndex == 0) ? "KILOMETER" : "MILE");
                distanceUnitText.setText(distanceUnits[distanceUnitIndex]);
                dialog.dismiss();
            }
        });
        dialogBuilder.setNegativeButton(getResources().getString(R.string.action_title_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        dialog.dismiss();
                    }
                });

        dialogBuilder.create().show();
    }

    /**
     * The server sends 1 for subscribed, and any other value leaves that switch off.
     */
    public final void bindSubscriptions(UserNotificationSubscriptionModel model){
        notificationLayout.setVisibility(View.VISIBLE);
        flightDateChangesSwitch.setChecked(model.getSubscriptionFlightChange() == 1);
        flightStatusSwitch.setChecked(model.getSubscriptionFlightStatus() == 1);
        onlineCheckinSwitch.setChecked(model.getSubscriptionOnlineCheckin() == 1);
        campaignSwitch.setChecked(model.getSubscriptionCampaignNotification() == 1);
        // Set last: any setChecked call above that changes a switch fires onCheckedChanged, and a
        // save then would only send back what was just loaded.
        subscriptionsLoaded = true;
    }

    /** Redraws the home-screen widget, which shows the saved flight searches in the app's language. */
    public final void refreshViews() {
        // The widget reads the saved searches itself.
        FlightBookingManager.getInstance().updateWidget(getApplicationContext(), false);
    }
}
