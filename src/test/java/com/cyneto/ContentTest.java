/*
 * Robolectric tests that drive the app from its menu against the backend that Network.startBackend
 * returns, covering the campaign, notification, push message, contact, about and settings screens.
 * Robolectric does not launch the next screen on its own. Each step therefore takes the intent the
 * current screen started, through Network.nextStarted, PaymentTest.forResult or openFromAbout, and
 * builds that activity by hand with buildActivity(...).setup(). Answers for results are also
 * handed back by hand. The private helpers at the end read texts and list rows from views, pick
 * dialog items and feed push messages to the messaging service. The tests also check the unread
 * counts, language, currency and session data that the NavigationHelper, LocaleHelper2 and
 * AppSession singletons hold.
 */
package com.cyneto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.activity.about.HowToUseActivity;
import com.cyneto.activity.about.InfoActivity;
import com.cyneto.activity.announcements.AnnouncementsActivity;
import com.cyneto.activity.announcements.AnnouncementsDetailActivity;
import com.cyneto.activity.communication.CommunicationActivity;
import com.cyneto.activity.flight.FlightMainActivity;
import com.cyneto.activity.menu.MenuActivity;
import com.cyneto.activity.notifications.NotificationsActivity;
import com.cyneto.activity.settings.DialogCurrencySelect;
import com.cyneto.activity.settings.SettingsActivity;
import com.cyneto.activity.splash.SplashActivity;
import com.cyneto.fcm.MyFirebaseMessagingService;
import com.cyneto.util.general.LocaleHelper;
import com.google.firebase.messaging.RemoteMessage;
import com.livechatinc.inappchat.ChatWindowView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.managers.AppSession;
import app.core.managers.LocaleHelper2;
import app.core.managers.NavigationHelper;
import standin.Backend;
import standin.Store;

/** Campaigns, notifications, push messages, contact, about and settings, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    /**
     * The Robolectric application, used to read string resources and to reach the clipboard and
     * notification services the screens use.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set anew before every test; tests create accounts through its store and read back orders and
     * subscriptions from it.
     */
    private Backend backend;

    /**
     * Runs before each test, so backend is assigned before any test body calls backend.store.
     */
    @Before
    public void backend() throws Exception {
        backend = Network.startBackend();
    }

    // ---- campaigns

    @Test
    public void campaignsShowTheRunningOnesWithTheirTimeLeftAndOneOpensItsSearchWithTheCodeCopied() throws Exception {
        MenuActivity menu = Network.startApp();
        // openFromGrid returns the intent the grid item started, and setup() takes the campaigns
        // screen through create, start and resume.
        AnnouncementsActivity campaigns = Robolectric.buildActivity(AnnouncementsActivity.class, Screens.openFromGrid(menu, "Campaigns")).setup().get();
        RecyclerView list = campaigns.findViewById(R.id.recycler_view_campaigns);
        // The adapter is attached only once the campaigns have loaded, so the test polls for it
        // before reading rows.
        Network.waitFor(() -> list.getAdapter() != null);

        // Section headers and campaign rows share one list; titles reads a header's title or a
        // campaign's title. Positions 0 and 3 are headers, 1 and 2 are running campaigns, and 4 is
        // the ended one.
        assertEquals(Arrays.asList("Running campaigns", "Summer flights on cyneto.net", "Hotel nights for less on cyneto.net",
                "Ended campaigns", "Bus trips at half price on cyneto.net"), titles(list));
        String left = text(Screens.row(list, 1), R.id.tv_validDate);
        // Only the day count is fixed; hours and minutes depend on when the test runs, so the
        // pattern takes any digits for them.
        assertTrue(left, left.matches("Time left : 5 days \\d+ hours \\d+ minutes"));
        assertEquals("This campaign has ended.", text(Screens.row(list, 4), R.id.tv_validDate));

        // An ended campaign's code can't be used: it is not offered.
        Screens.tapRow(list, 4);
        // The row tap started the detail screen; nextStarted hands back that intent so the detail
        // can be built from it.
        AnnouncementsDetailActivity ended = Robolectric.buildActivity(AnnouncementsDetailActivity.class, Network.nextStarted(campaigns)).setup().get();
        assertEquals(View.GONE, ended.findViewById(R.id.tv_copyAndSearch).getVisibility());
        assertEquals("This campaign has ended.", text(ended.getWindow().getDecorView(), R.id.tv_remaningTime));

        Screens.tapRow(list, 1);
        AnnouncementsDetailActivity detail = Robolectric.buildActivity(AnnouncementsDetailActivity.class, Network.nextStarted(campaigns)).setup().get();
        assertEquals("SUMMER", text(detail.getWindow().getDecorView(), R.id.tv_couponCode));
        // After both details have been opened, one campaign is still counted unread.
        assertEquals(1, NavigationHelper.getInstance().getUnreadCampaignCount());
        assertEquals("Copy the code and search Flights", text(detail.getWindow().getDecorView(), R.id.tv_copyAndSearch));
        detail.findViewById(R.id.tv_copyAndSearch).performClick();
        // Tapping "copy and search" puts the coupon code on the system clipboard as the first item
        // of the primary clip, and then starts the flight search.
        assertEquals("SUMMER", ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        assertEquals(FlightMainActivity.class.getName(), Network.nextStarted(detail).getComponent().getClassName());

        shadowOf(detail).clickMenuItem(R.id.action_share);
        // Sharing starts a chooser, and the chooser carries the real send intent in EXTRA_INTENT,
        // so the text is read from the unwrapped intent.
        Intent share = Network.nextStarted(detail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Summer flights on cyneto.net\nhttp://www.cyneto.net/campaigns/101", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    // ---- notifications

    @Test
    public void notificationsAreGroupedByDayReadOnATapAndDeleted() throws Exception {
        // Creates a member with e-mail, password and two name parts; the notifications screen
        // needs a logged-in user.
        backend.store.create("notes@example.com", "secret1", "NUR", "AK");
        MenuActivity menu = Network.startApp();
        Network.logIn("notes@example.com", "secret1");
        NotificationsActivity screen = Robolectric.buildActivity(NotificationsActivity.class, Screens.openFromGrid(menu, "Notifications")).setup().get();
        ListView list = screen.findViewById(R.id.lv_notifications);
        Network.waitFor(() -> list.getAdapter() != null);

        // The notifications are grouped under the headers Today, Yesterday and Earlier, one
        // notification under each; notifications reads the header text or the message text.
        assertEquals(Arrays.asList("Today", "New campaign: Summer flights on cyneto.net", "Yesterday", "New campaign: Hotel nights for less on cyneto.net",
                "Earlier", "New campaign: Bus trips at half price on cyneto.net"), notifications(list));
        // Row 5 falls under Earlier and shows its full date, 20 days back at 09:00, while the row
        // under Today hides its date (next assertion).
        assertEquals(Flights.inDays(-20) + " 09:00", text(row(list, 5), R.id.tv_date));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_date).getVisibility());
        // All three notifications start unread.
        assertEquals(3, NavigationHelper.getInstance().getUnreadNotificationCount());

        // A tap reads it and opens its campaign.
        assertTrue(bold(row(list, 1)));
        row(list, 1).performClick();
        // The tap opens the campaign the notification is about, passing its id 101 as an int
        // extra.
        assertEquals(101, Network.nextStarted(screen).getIntExtra("abCampaignId", 0));
        // Marking as read finishes after the tap, so the test polls; row builds a fresh view from
        // the adapter each time, so it sees the new state.
        Network.waitFor(() -> !bold(row(list, 1)));
        assertTrue(bold(row(list, 3)));
        assertEquals(2, NavigationHelper.getInstance().getUnreadNotificationCount());

        // Edit shows each one's delete button; one goes, then all.
        shadowOf(screen).clickMenuItem(R.id.btn_delete);
        // After Edit, each row's second child is its delete button; row 3 is the notification
        // under Yesterday.
        View delete = ((ViewGroup) row(list, 3)).getChildAt(1);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // Deleting the only notification of Yesterday also drops its header, so the count goes
        // from 6 rows to 4.
        Network.waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals(Arrays.asList("Today", "New campaign: Summer flights on cyneto.net", "Earlier", "New campaign: Bus trips at half price on cyneto.net"),
                notifications(list));
        // The deleted notification was still unread, so the unread count falls from 2 to 1.
        assertEquals(1, NavigationHelper.getInstance().getUnreadNotificationCount());
        // With the list still in edit mode, the same menu item now removes every notification.
        shadowOf(screen).clickMenuItem(R.id.btn_delete);
        Network.waitFor(() -> list.getAdapter().getCount() == 0);

        // A new screen opened with nothing left shows the not-found warning and an empty list.
        NotificationsActivity again = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        Network.waitFor(() -> Screens.dialogMessage() != null);
        assertEquals(context.getString(R.string.warning_notification_not_found), Screens.dialogMessage());
        assertEquals(0, ((ListView) again.findViewById(R.id.lv_notifications)).getCount());
    }

    @Test
    public void withNotificationsTurnedOffTheScreenSendsToTheAppsSettingsOrCloses() throws Exception {
        Network.startApp();
        // Notifications are switched off before the screen is created, so its first check already
        // sees them disabled.
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        NotificationsActivity screen = Robolectric.buildActivity(NotificationsActivity.class).setup().get();

        assertEquals(context.getString(R.string.warning_permission_notification_ios), Screens.dialogMessage());
        // Agreeing to the dialog sends the user to this app's page in the system settings, started
        // for a result.
        BookingFormTest.answer(DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + context.getPackageName(), settings.getDataString());

        // Coming back with the setting still off asks again; this time the negative answer closes
        // the screen.
        shadowOf(screen).receiveResult(settings, Activity.RESULT_CANCELED, null);
        BookingFormTest.answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(screen.isFinishing());
        // No adapter was ever set, because the list is not loaded while notifications are off.
        assertNull(((ListView) screen.findViewById(R.id.lv_notifications)).getAdapter());
    }

    // ---- push messages

    @Test
    public void aPushMessageOnAScreenOffersItsCampaignTheCampaignsOrTheChat() throws Exception {
        MenuActivity menu = Network.startApp();

        // A message without a data payload is only the system's notification.
        Dialog shown = ShadowDialog.getLatestDialog();
        push(new Bundle());
        assertSame(shown, ShadowDialog.getLatestDialog());

        // A campaign message with both a campaign id and a notify id; fcm turns the pairs into
        // data keys.
        push(fcm("sender", "campaign", "message", "Summer prices are here", "abCampaignId", "101", "notifyId", "9"));
        Network.waitFor(() -> Screens.dialogMessage() != null);
        assertEquals("Summer prices are here", Screens.dialogMessage());
        BookingFormTest.answer(DialogInterface.BUTTON_POSITIVE);
        // The positive answer opens the campaign list from the menu, and that list then opens the
        // detail of campaign 101 on its own.
        ActivityController<AnnouncementsActivity> campaigns = Robolectric.buildActivity(AnnouncementsActivity.class, Network.nextStarted(menu)).setup();
        Intent opened = Network.nextStarted(campaigns.get());
        assertEquals(AnnouncementsDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail receives the campaign as a JSON string in the "item" extra, so the test looks
        // for the id inside it.
        assertTrue(opened.getStringExtra("item"), opened.getStringExtra("item").contains("\"abCampaignId\":101"));
        // The campaign list is paused and stopped before the next message arrives.
        campaigns.pause().stop();

        // A campaign message without abCampaignId opens only the list, with no id extra.
        push(fcm("sender", "campaign", "message", "New deals"));
        Network.waitFor(() -> "New deals".equals(Screens.dialogMessage()));
        BookingFormTest.answer(DialogInterface.BUTTON_POSITIVE);
        Intent list = Network.nextStarted(menu);
        assertEquals(AnnouncementsActivity.class.getName(), list.getComponent().getClassName());
        assertFalse(list.hasExtra("abCampaignId"));

        push(fcm("sender", "freshdeskchat", "message", "You have an answer", "ticketId", "4711"));
        Network.waitFor(() -> "You have an answer".equals(Screens.dialogMessage()));
        // Declining the chat message starts nothing.
        BookingFormTest.answer(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(menu).peekNextStartedActivity());
        push(fcm("sender", "freshdeskchat", "message", "Another answer", "ticketId", "4711"));
        Network.waitFor(() -> "Another answer".equals(Screens.dialogMessage()));
        BookingFormTest.answer(DialogInterface.BUTTON_POSITIVE);
        Intent chat = Network.nextStarted(menu);
        // The chat screen is checked by class name string, since the test does not import that
        // class.
        assertEquals("com.cyneto.activity.freshdesk.FreshDeskChatActivity", chat.getComponent().getClassName());
        // The ticket id from the message travels into the chat screen inside its chatModel extra.
        assertTrue(chat.getStringExtra("chatModel"), chat.getStringExtra("chatModel").contains("4711"));
    }

    @Test
    public void aPushMessageThatStartsTheAppIsRoutedByTheMenu() throws Exception {
        // The message extras ride on the launch intent; the splash screen hands them on to the
        // menu, which does the routing.
        Intent launch = new Intent(context, SplashActivity.class).putExtra("sender", "campaign").putExtra("abCampaignId", "102");
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class,
                Network.nextStarted(Robolectric.buildActivity(SplashActivity.class, launch).setup().get())).setup().get();
        Intent campaign = Network.nextStarted(menu);
        assertEquals(AnnouncementsActivity.class.getName(), campaign.getComponent().getClassName());
        // The campaign id arrives as the string "102" and is passed on as the int 102.
        assertEquals(102, campaign.getIntExtra("abCampaignId", 0));

        // A message from sender "system" opens the notifications screen instead.
        launch = new Intent(context, SplashActivity.class).putExtra("sender", "system");
        menu = Robolectric.buildActivity(MenuActivity.class,
                Network.nextStarted(Robolectric.buildActivity(SplashActivity.class, launch).setup().get())).setup().get();
        assertEquals(NotificationsActivity.class.getName(), Network.nextStarted(menu).getComponent().getClassName());
    }

    // ---- contact

    @Test
    public void contactUsWritesToTheSitesSupportOrChatsAsTheUser() throws Exception {
        backend.store.create("chat@example.com", "secret1", "CAN", "ER");
        MenuActivity menu = Network.startApp();
        Network.logIn("chat@example.com", "secret1");
        // Contact Us is reached through the about submenu.
        CommunicationActivity contact = Robolectric.buildActivity(CommunicationActivity.class, openFromAbout(menu, "Contact Us")).setup().get();

        TextView mail = contact.findViewById(R.id.btn_sendEmail);
        assertEquals("support@cyneto.net", mail.getText().toString());
        mail.performClick();
        // Tapping the address starts an ACTION_SENDTO intent with a mailto: URI for it.
        Intent write = Network.nextStarted(contact);
        assertEquals(Intent.ACTION_SENDTO, write.getAction());
        assertEquals("mailto:support@cyneto.net", write.getDataString());

        ChatWindowView chat = contact.findViewById(R.id.embedded_chat_window);
        assertTrue(chat.isInitialized());
        assertEquals(View.VISIBLE, chat.getVisibility());
        String page = shadowOf((WebView) chat.getChildAt(0)).getLastLoadedUrl();
        // The chat page URL carries the group and the user's name and e-mail, URL-encoded: the
        // space becomes %20 and "@" becomes %40.
        assertTrue(page, page.contains("group=7") && page.contains("name=CAN%20ER") && page.contains("email=chat%40example.com"));

        // Without an e-mail app the user is told so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        mail.performClick();
        assertEquals(context.getString(R.string.warning_no_email_clients), Screens.dialogMessage());

        // Back leaves the contact screen.
        contact.onBackPressed();
        assertTrue(contact.isFinishing());
    }

    // ---- about

    @Test
    public void theAboutMenuShowsAboutHowToUseQuestionsAndThePrivacyRules() throws Exception {
        MenuActivity menu = Network.startApp();

        InfoActivity about = Robolectric.buildActivity(InfoActivity.class, openFromAbout(menu, "About")).setup().get();
        // The about text comes from the server and is loaded with a base URL.
        assertTrue(shadowOf((WebView) about.findViewById(R.id.webViewInfo)).getLastLoadDataWithBaseURL().data.contains("on cyneto.net"));
        // The toolbar title joins the app name, two spaces, "v" and the build's version name.
        assertEquals("Cyneto  v" + BuildConfig.VERSION_NAME, about.getSupportActionBar().getTitle().toString());

        // How to Use and Questions open the same activity and differ only by their intents.
        HowToUseActivity howTo = Robolectric.buildActivity(HowToUseActivity.class, openFromAbout(menu, "How to Use")).setup().get();
        assertEquals("How to Use Cyneto", howTo.getSupportActionBar().getTitle().toString());
        assertEquals(Arrays.asList("Searching", "Booking", "Your tickets"), groups(howTo));
        HowToUseActivity questions = Robolectric.buildActivity(HowToUseActivity.class, openFromAbout(menu, "Questions")).setup().get();
        assertEquals(Arrays.asList("How do I use a campaign code?", "How do I reach support?"), groups(questions));
        ExpandableListView answers = questions.findViewById(R.id.listView_howToUse);
        // Builds the first answer under the second question straight from the adapter; the answer
        // is shown in a WebView.
        View answer = answers.getExpandableListAdapter().getChildView(1, 0, true, null, answers);
        assertTrue(shadowOf((WebView) answer.findViewById(R.id.webViewChild)).getLastLoadDataWithBaseURL().data.contains("support@cyneto.net"));

        // Privacy Policy opens a dialog rather than a screen, so the intent openFromAbout returns
        // is not used.
        openFromAbout(menu, "Privacy Policy");
        WebView privacy = ShadowDialog.getLatestDialog().findViewById(R.id.wv_info);
        assertTrue(shadowOf(privacy).getLastLoadDataWithBaseURL().data.contains("<h3>Privacy policy</h3>"));
    }

    @Test
    public void withoutTheAboutAnswerTheAppsOwnPageShowsAndTheHelpSaysThereIsNothing() throws Exception {
        Network.startApp();
        // With no stored about answer, both screens have to fall back.
        AppSession.getInstance().setAboutResponse(null);

        InfoActivity about = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // The fallback page is the app's own, loaded with loadData, which is why getLastLoadData
        // is read here instead of the base-URL variant.
        assertTrue(shadowOf((WebView) about.findViewById(R.id.webViewInfo)).getLastLoadData().data.contains("Why Cyneto?"));

        HowToUseActivity help = Robolectric.buildActivity(HowToUseActivity.class).setup().get();
        assertEquals(context.getString(R.string.warning_general_no_result), Screens.dialogMessage());
        // Without content, the help screen shows its FAQ title and a no-result warning, and closes
        // on the answer.
        assertEquals("Frequently Asked Questions", help.getSupportActionBar().getTitle().toString());
        BookingFormTest.answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(help.isFinishing());
    }

    // ---- settings

    @Test
    public void settingsChangeTheCurrencyDistanceSubscriptionsHistoryAndLanguage() throws Exception {
        Store.Account account = backend.store.create("settings@example.com", "secret1", "ECE", "SU");
        // The member's site is the store's second site, and the settings screen shows it as
        // cyneto.co.uk.
        account.user.setUserSite(backend.store.sites.get(1));
        MenuActivity menu = Network.startApp();
        Network.logIn("settings@example.com", "secret1");
        menu.findViewById(R.id.fl_settings).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, Network.nextStarted(menu)).setup().get();
        View screen = settings.getWindow().getDecorView();

        assertEquals("Cyneto site : cyneto.co.uk", text(screen, R.id.tv_cynetoSite));
        assertEquals("English (en)", text(screen, R.id.tv_language));
        assertEquals("US dollar (USD)", text(screen, R.id.tv_currency));
        assertEquals("Kilometres", text(screen, R.id.tv_distanceUnit));

        // The currency: the site's default first, the others by code.
        settings.findViewById(R.id.ll_currencyView).performClick();
        // The currency picker is started for a result; forResult hands back its intent so the
        // picker can be built from it.
        Intent asked = PaymentTest.forResult(settings);
        DialogCurrencySelect currencies = Robolectric.buildActivity(DialogCurrencySelect.class, asked).setup().get();
        RecyclerView list = currencies.findViewById(R.id.recycler_view_currency);
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            codes.add(text(Screens.row(list, i), R.id.tv_currencyCode));
        }
        // The site's default currency comes first and the rest follow in code order, so row 4 is
        // EUR.
        assertEquals(Arrays.asList("USD", "AED", "AZN", "EGP", "EUR", "GBP", "INR", "KWD", "QAR", "RUB", "SAR", "TRY", "UAH"), codes);
        Screens.tapRow(list, 4);
        // The picker's result intent is handed back to settings by hand, as Robolectric does not
        // return it.
        shadowOf(settings).receiveResult(asked, Activity.RESULT_OK, shadowOf(currencies).getResultIntent());
        assertEquals("Euro (EUR)", text(screen, R.id.tv_currency));
        assertEquals("EUR", LocaleHelper2.getCurrency(context));

        settings.findViewById(R.id.ll_distanceView).performClick();
        // Item 1 of the distance dialog is Miles, which is stored as MILE.
        pick(1);
        assertEquals("Miles", text(screen, R.id.tv_distanceUnit));
        assertEquals("MILE", LocaleHelper2.getDistanceUnit(context));

        // The member's subscriptions, from the server and back to it.
        Network.waitFor(() -> settings.findViewById(R.id.ll_notificationView).getVisibility() == View.VISIBLE);
        assertTrue(((SwitchCompat) settings.findViewById(R.id.switch_flightStatus)).isChecked());
        SwitchCompat campaigns = settings.findViewById(R.id.switch_campaings_notifications);
        assertFalse(campaigns.isChecked());
        campaigns.setChecked(true);
        // Switching campaigns on sends both flags to the server; the test waits until the store
        // holds them.
        Network.waitFor(() -> backend.store.subscriptions.containsKey(account.user.getUserId()));
        assertEquals(1, backend.store.subscriptions.get(account.user.getUserId()).getSubscriptionCampaignNotification());
        assertEquals(1, backend.store.subscriptions.get(account.user.getUserId()).getSubscriptionFlightStatus());

        // Seeds the stored search history under "LAL" so clearing it has an effect.
        settings.preferences.edit().putString("LAL", "[{\"code\":\"IST\"}]").apply();
        settings.findViewById(R.id.tv_clear_history).performClick();
        BookingFormTest.answer(DialogInterface.BUTTON_POSITIVE);
        // After the confirmation, the history is stored as an empty string rather than removed.
        assertEquals("", settings.preferences.getString("LAL", null));
        // Clearing is also sent to the server; the test waits until NavigationHelper holds the
        // answer.
        Network.waitFor(() -> NavigationHelper.getInstance().getClearHistory(3) != null);

        // A new language restarts the screen and reloads what the app keeps from the server.
        AppSession.getInstance().setAboutResponse(null);
        settings.findViewById(R.id.ll_languageView).performClick();
        // Item 3 of the language dialog is German, stored as "de".
        pick(3);
        assertEquals("de", LocaleHelper.getLanguage(context));
        // The screen restarts itself: it starts a new settings screen and finishes the current
        // one.
        assertEquals(SettingsActivity.class.getName(), Network.nextStarted(settings).getComponent().getClassName());
        assertTrue(settings.isFinishing());
        Network.waitFor(() -> AppSession.getInstance().getAboutResponse() != null);
    }

    @Test
    public void aGuestHasNoSubscriptionsAndAnEndedSessionIsAskedToLogInAgain() throws Exception {
        Network.startApp();
        SettingsActivity guest = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // A guest gets no subscription switches and an empty site label.
        assertEquals(View.GONE, guest.findViewById(R.id.ll_notificationView).getVisibility());
        assertEquals("", text(guest.getWindow().getDecorView(), R.id.tv_cynetoSite));

        backend.store.create("ended@example.com", "secret1", "ALI", "UZ");
        Network.logIn("ended@example.com", "secret1");
        // Removing the member's auth code from the store makes the server reject the session, so
        // the next settings screen asks the user to log in again.
        backend.store.accountsByAuthCode.remove(backend.store.accountsByEmail.get("ended@example.com").user.getHashValue());
        SettingsActivity member = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Network.waitFor(() -> Screens.dialogMessage() != null);
        assertEquals(context.getString(R.string.warning_login_again), Screens.dialogMessage());
        assertEquals(View.GONE, member.findViewById(R.id.ll_notificationView).getVisibility());
    }

    // ---- what a user does, and what a screen shows

    /** Taps the item with the label in the about submenu the info button opens; returns what it starts, if it starts a screen. */
    private static Intent openFromAbout(MenuActivity menu, String label) throws Exception {
        menu.findViewById(R.id.fl_info).performClick();
        RecyclerView items = menu.findViewById(R.id.recycler_view_subMenu);
        Network.waitFor(() -> items.getVisibility() == View.VISIBLE);
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            View row = Screens.row(items, i);
            if (label.equals(text(row, R.id.text_menu_description))) {
                row.findViewById(R.id.ll_main_menu).performClick();
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return shadowOf(menu).getNextStartedActivity();
            }
        }
        throw new AssertionError(label + " is not in the about menu");
    }

    /** Hands the app a message as FCM delivers it: its data beside FCM's own keys. */
    static void push(Bundle data) {
        Bundle message = new Bundle(data);
        message.putString("from", "913587612394");
        message.putString("google.message_id", "0:1702800000000000%" + data.hashCode());
        message.putLong("google.sent_time", System.currentTimeMillis());
        message.putInt("google.ttl", 2419200);
        message.putString("collapse_key", RuntimeEnvironment.getApplication().getPackageName());
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(message));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Reads the arguments as key and value pairs, for example ("sender", "campaign") gives
     * sender=campaign; an odd count throws on the last key.
     */
    static Bundle fcm(String... keysAndValues) {
        Bundle data = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return data;
    }

    /** Picks the item of the single-choice dialog shown. */
    private static void pick(int index) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(index, null, items), index, index);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The view must exist under parent and be a TextView, or the cast or call fails.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * A campaign row has no section title view, so findViewById returns null and the campaign
     * title is read instead.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = Screens.row(list, i);
            TextView section = row.findViewById(R.id.tv_sectionTitle);
            titles.add(section != null ? section.getText().toString() : text(row, R.id.tv_campaignTitle));
        }
        return titles;
    }

    /**
     * Builds a new view for the position from the adapter's current data, not the one on screen.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Whether the notification row's text is bold (unread). */
    private static boolean bold(View row) {
        TextView message = row.findViewById(R.id.tv_message);
        return message.getPaint().isFakeBoldText() || (message.getTypeface() != null && (message.getTypeface().getStyle() & Typeface.BOLD) != 0);
    }

    /**
     * Header rows are the ones that have tv_titleDepRet; every other row gives its message text.
     */
    private static List<String> notifications(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(list, i);
            TextView section = row.findViewById(R.id.tv_titleDepRet);
            rows.add(section != null ? section.getText().toString() : text(row, R.id.tv_message));
        }
        return rows;
    }

    /**
     * Each group item of the adapter is expected to be a String.
     */
    private static List<String> groups(HowToUseActivity screen) {
        ExpandableListAdapter adapter = ((ExpandableListView) screen.findViewById(R.id.listView_howToUse)).getExpandableListAdapter();
        List<String> groups = new ArrayList<>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            groups.add((String) adapter.getGroup(i));
        }
        return groups;
    }
}
