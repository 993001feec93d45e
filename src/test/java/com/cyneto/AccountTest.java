/*
 * Robolectric tests that drive the account screens end to end: logging in from the drawer,
 * choosing a site when login asks for one, registering, VK sign-in, password reset, logout and
 * profile editing. Each test seeds accounts through backend.store, opens the login screen through
 * the drawer helper, types into fields and clicks buttons. It then polls with Network.waitFor
 * until a dialog, a finishing screen or session data appears. Outcomes are checked in three
 * places: NavigationHelper's logged-in flag, the user model kept in CustomSecurePreferences, and
 * the backend's accountsByEmail map.
 */
package com.cyneto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cyneto.activity.loginregister.LoginRegisterActivity;
import com.cyneto.activity.menu.CynetoSiteActivity;
import com.cyneto.activity.menu.MenuActivity;
import com.cyneto.activity.myprofile.MyProfileActivity;
import com.cyneto.models.enums.EnumMenuItems;
import com.cyneto.models.user.CustomUserModel;
import com.cyneto.service.models.getSites.CynetoSitesModel;
import com.cyneto.util.security.CustomSecurePreferences;
import com.vk.sdk.api.VKResponse;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import app.core.managers.AppSession;
import app.core.managers.NavigationHelper;
import app.core.storage.keys.StorageKeys;
import standin.Backend;

/**
 * Robolectric simulates activities, dialogs, toasts and the main looper on the JVM, so the screens
 * run without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Application context used for resource strings and for reading secure preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private Backend backend;

    @Before
    public void backend() throws Exception {
        // Runs before every test, so each test gets the handle returned by its own startBackend
        // call.
        backend = Network.startBackend();
    }

    /**
     * Builds a new CustomSecurePreferences on each call and reads the user model stored under the
     * USERMODEL key, so each assertion sees the saved state at that moment.
     */
    private CustomUserModel storedUser() {
        return new CustomSecurePreferences(context).getStoredUserData(StorageKeys.USER_MODEL_TYPE, "USERMODEL");
    }

    /**
     * Taps Login_Register in the menu's right drawer, takes the intent that tap started and builds
     * the login screen from it through setup(), so the screen sees the same extras.
     */
    private LoginRegisterActivity openLoginFromTheDrawer(MenuActivity menu) throws Exception {
        Screens.clickDrawerItem(menu.rightMenu, EnumMenuItems.Login_Register);
        Intent login = shadowOf(menu).getNextStartedActivity();
        // The drawer must ask the login screen to return to its caller; a false or missing extra
        // fails here.
        assertTrue(login.getBooleanExtra("returnCalledScreen", false));
        return Robolectric.buildActivity(LoginRegisterActivity.class, login).setup().get();
    }

    /**
     * Casts the view found by id to TextView, so an id that is absent or not a text view fails the
     * test at once.
     */
    private static void type(android.app.Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    /**
     * Drains the main looper first so a dialog posted to it is showing, clicks the given
     * DialogInterface.BUTTON_* on the newest dialog, which must be an AlertDialog, then drains
     * again so the click's handlers run before the test continues.
     */
    private static void clickDialogButton(int which) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(which).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void logInFromTheDrawerWithEmailAndPassword() throws Exception {
        // One account is seeded; a wrong password is tried first and then the right one.
        backend.store.create("jane@example.com", "secret1", "JANE", "DOE");
        final LoginRegisterActivity login = openLoginFromTheDrawer(Network.startApp());

        type(login, R.id.met_email, "jane@example.com");
        type(login, R.id.met_password, "wrong");
        login.findViewById(R.id.btn_loginRegister).performClick();
        // The login answer comes back asynchronously, so the test polls until the error dialog
        // shows.
        Network.waitFor(() -> Screens.dialogMessage() != null);
        assertEquals("The e-mail address or the password is wrong.", Screens.dialogMessage());
        // A refused attempt leaves the session logged out.
        assertFalse(NavigationHelper.getInstance().isLoggedIn());

        type(login, R.id.met_password, "secret1");
        login.findViewById(R.id.btn_loginRegister).performClick();
        // A successful login finishes the login screen, which is the signal that it completed.
        Network.waitFor(login::isFinishing);

        assertTrue(NavigationHelper.getInstance().isLoggedIn());
        assertEquals("jane@example.com", storedUser().getEmail());
        // The stored auth code must be non-empty after login.
        assertFalse(storedUser().getAuthCode().isEmpty());
        // The login screen hands result code 2 back to the drawer screen that started it.
        assertEquals(2, shadowOf(login).getResultCode());
    }

    @Test
    public void aSiteChosenWhenTheLogInAsksForOneIsOffered() throws Exception {
        // The site attached to the account, id 21 with the cyneto.com URL, makes the login stop at
        // a dialog instead of finishing.
        CynetoSitesModel askingSite = new CynetoSitesModel();
        askingSite.setSiteId(21);
        askingSite.setUrl("http://www.cyneto.com");
        backend.store.create("deniz@example.com", "secret1", "DENIZ", "SU").user.setUserSite(askingSite);
        final LoginRegisterActivity login = openLoginFromTheDrawer(Network.startApp());
        type(login, R.id.met_email, "deniz@example.com");
        type(login, R.id.met_password, "secret1");
        login.findViewById(R.id.btn_loginRegister).performClick();
        Network.waitFor(() -> Screens.dialogMessage() != null);
        // Answers the login's dialog with its negative button, after which the site list is
        // expected to be open.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);

        // The same intent is used both to build the site list and, below, to deliver the result
        // back.
        Intent sites = PaymentTest.forResult(login);
        // Taps the third row (index 2) of the site list.
        Screens.tapRow(Robolectric.buildActivity(CynetoSiteActivity.class, sites).setup().get()
                .findViewById(R.id.recyclerView_cynetoSites), 2);
        // The result comes back as RESULT_CANCELED with null data, yet the dialog still names the
        // tapped site, so the choice cannot come from the result intent.
        shadowOf(login).receiveResult(sites, android.app.Activity.RESULT_CANCELED, null);
        // The dialog text is also the assertion's failure message, so a mismatch shows the actual
        // wording; index 2 is the row tapped above.
        assertTrue(Screens.dialogMessage(), Screens.dialogMessage().contains(AppSession.getInstance().getSites().get(2).getName()));
    }

    @Test
    public void registerAnAccountAfterReadingTheRules() throws Exception {
        final LoginRegisterActivity login = openLoginFromTheDrawer(Network.startApp());
        // ll_view_change switches the form from login to registration.
        login.findViewById(R.id.ll_view_change).performClick();
        type(login, R.id.met_registerName, "Ali");
        type(login, R.id.met_registerSurname, "Yılmaz");
        type(login, R.id.met_registerEmail, "Ali@Example.com");
        type(login, R.id.met_registerPassword, "pass1");
        // The confirmation differs (pass1 against pass2), so the first submit is refused with the
        // passwords-do-not-match toast.
        type(login, R.id.met_registerPassword2, "pass2");
        login.findViewById(R.id.btn_loginRegister).performClick();
        assertEquals(context.getString(R.string.error_passwords_do_not_match), ShadowToast.getTextOfLatestToast());

        // The rules dialog's WebView loads its text with loadDataWithBaseURL; the test polls until
        // that load is recorded, then checks for the agreement heading.
        login.findViewById(R.id.btnRules).performClick();
        Network.waitFor(() -> shadowOf((android.webkit.WebView) ShadowDialog.getLatestDialog().findViewById(R.id.wv_info))
                .getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((android.webkit.WebView) ShadowDialog.getLatestDialog().findViewById(R.id.wv_info))
                .getLastLoadDataWithBaseURL().data.contains("Membership agreement"));
        ShadowDialog.getLatestDialog().dismiss();

        // Matching confirmation lets the second submit go through.
        type(login, R.id.met_registerPassword2, "pass1");
        // The site field starts the site list; the third row is tapped on a list built from that
        // intent.
        login.findViewById(R.id.met_cynetoSite).performClick();
        Screens.tapRow(Robolectric.buildActivity(CynetoSiteActivity.class, shadowOf(login).getNextStartedActivity()).setup().get()
                .findViewById(R.id.recyclerView_cynetoSites), 2);
        login.findViewById(R.id.btn_loginRegister).performClick();
        // Registration success shows as a dialog with msg_registration_is_ok.
        Network.waitFor(() -> context.getString(R.string.msg_registration_is_ok).equals(Screens.dialogMessage()));
        // The menu's campaigns are the site's registered with.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // The first campaign ends with " on cyneto.de", tying the menu's campaigns to the site
        // picked at index 2.
        Network.waitFor(() -> ((TextView) menu.findViewById(R.id.tv_firstCampaing)).getText().toString().endsWith(" on cyneto.de"));
        // Confirming the success dialog comes before the login screen is found finishing below.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        assertTrue(login.isFinishing());
        assertEquals("ali@example.com", storedUser().getEmail());
        assertEquals("YILMAZ", backend.store.accountsByEmail.get("ali@example.com").user.getSurname());
        // The auth code saved on the device equals the account's hash value on the backend.
        assertEquals(backend.store.accountsByEmail.get("ali@example.com").user.getHashValue(), storedUser().getAuthCode());
    }

    @Test
    public void logInWithWhatVkAnswersAskingForTheMissingEmail() throws Exception {
        final LoginRegisterActivity login = openLoginFromTheDrawer(Network.startApp());
        // The VK answer has id, names, sex and a bdate of 1.2.1990, but no email.
        VKResponse answer = new VKResponse();
        answer.json = new JSONObject("{\"response\":[{\"id\":4242,\"first_name\":\"Ivan\",\"last_name\":\"Petrov\",\"sex\":2,\"bdate\":\"1.2.1990\"}]}");

        // Calls the private parseVkProfile through reflection, handing it the answer directly
        // instead of going through a VK login.
        Method parse = LoginRegisterActivity.class.getDeclaredMethod("parseVkProfile", VKResponse.class);
        parse.setAccessible(true);
        parse.invoke(login, answer);
        // With no email in the profile, the app asks for one in a dialog.
        Network.waitFor(() -> context.getString(R.string.msg_vk_enter_email_address).equals(Screens.dialogMessage()));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.met_dialog_email)).setText("ivan@example.com");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Network.waitFor(login::isFinishing);

        assertTrue(NavigationHelper.getInstance().isLoggedIn());
        // The stored user records the social network key vkontakte.
        assertEquals("vkontakte", storedUser().getSnKey());
        assertEquals("ivan@example.com", storedUser().getEmail());
        // The VK bdate 1.2.1990 is stored on the backend account as 02/01/1990.
        assertEquals("02/01/1990", backend.store.accountsByEmail.get("ivan@example.com").user.getBirthdate());
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        // The account's password is "old", so the reset can be seen to change it.
        backend.store.create("can@example.com", "old", "CAN", "KAYA");
        final LoginRegisterActivity login = openLoginFromTheDrawer(Network.startApp());
        login.findViewById(R.id.tv_forget_password).performClick();

        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.met_dialog_email)).setText("can@example");
        // "can@example" has no dot after the @, so it is refused with the invalid-format toast and
        // the same dialog is used for a second try.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(context.getString(R.string.error_invalid_email_format), ShadowToast.getTextOfLatestToast());

        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.met_dialog_email)).setText("Can@Example.com");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Network.waitFor(() -> context.getString(R.string.msg_remind_password_success).equals(Screens.dialogMessage()));
        // The reset replaced the stored password.
        assertFalse("old".equals(backend.store.accountsByEmail.get("can@example.com").password));
    }

    @Test
    public void logOutFromTheDrawer() throws Exception {
        backend.store.create("ece@example.com", "secret1", "ECE", "AK");
        LoginRegisterActivity login = openLoginFromTheDrawer(Network.startApp());
        type(login, R.id.met_email, "ece@example.com");
        type(login, R.id.met_password, "secret1");
        login.findViewById(R.id.btn_loginRegister).performClick();
        Network.waitFor(login::isFinishing);
        // After login, the profile screen's drawer Login_Register item logs out instead of opening
        // login.
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();

        Screens.clickDrawerItem(profile.rightMenu, EnumMenuItems.Login_Register);

        assertFalse(NavigationHelper.getInstance().isLoggedIn());
        // Logout empties the stored auth code but keeps the email in the stored user model.
        assertEquals("", storedUser().getAuthCode());
        assertEquals("ece@example.com", storedUser().getEmail());
    }

    @Test
    public void editMyProfileAndSeeItAgain() throws Exception {
        backend.store.create("mert@example.com", "secret1", "MERT", "ER");
        LoginRegisterActivity login = openLoginFromTheDrawer(Network.startApp());
        type(login, R.id.met_email, "mert@example.com");
        type(login, R.id.met_password, "secret1");
        login.findViewById(R.id.btn_loginRegister).performClick();
        Network.waitFor(login::isFinishing);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // The My_Profile item starts the profile screen, which is built from the intent the menu
        // started.
        Screens.clickDrawerItem(menu.rightMenu, EnumMenuItems.My_Profile);
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        assertEquals("mert@example.com", ((TextView) profile.findViewById(R.id.et_email)).getText().toString());

        // Row texts put two spaces before the bracketed code; Germany sets both the phone code and
        // the country, Turkey the passport nationality.
        pickCountry(profile, R.id.ll_phoneCountryCode, "Germany  (DE)");
        pickCountry(profile, R.id.et_country, "Germany  (DE)");
        pickCountry(profile, R.id.et_passportNationality, "Turkey  (TR)");
        // Clicks the city field again on every poll, because a single click may not yet open the
        // city dialog.
        Network.waitFor(() -> {
            profile.findViewById(R.id.et_city).performClick();
            return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        android.widget.ListView cities = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks the city at position 1, with a row view that the adapter builds for that
        // position; it reads back as MUNICH below.
        cities.performItemClick(cities.getAdapter().getView(1, null, cities), 1, 1);

        // btn_addNew adds a mile-card row whose airline field opens the airline search, and the
        // picked Lufthansa row returns as RESULT_OK data.
        profile.findViewById(R.id.btn_addNew).performClick();
        Screens.row(profile.findViewById(R.id.recycler_view_miles), 0).findViewById(R.id.et_airlineName).performClick();
        Intent airlines = shadowOf(profile).getNextStartedActivity();
        shadowOf(profile).receiveResult(airlines, android.app.Activity.RESULT_OK,
                Screens.pick(Robolectric.buildActivity(com.cyneto.activity.airlines.AirlineSearchActivity.class, airlines).setup().get(),
                        R.id.lv_search_airline, R.id.tv_airlineName, "Lufthansa  (LH)"));
        ((TextView) Screens.row(profile.findViewById(R.id.recycler_view_miles), 0).findViewById(R.id.et_mileNo)).setText("992211");
        // The birthdate is typed as text in dd/MM/yyyy form and read back unchanged below.
        type(profile, R.id.et_birthdate, "14/03/1988");

        type(profile, R.id.et_phone, "12345");
        profile.findViewById(R.id.btn_update).performClick();
        // A five-digit number is refused with the invalid-phone dialog, so nothing is sent.
        assertEquals(context.getString(R.string.error_invalid_phone_format), Screens.dialogMessage());

        type(profile, R.id.et_phone, "1511234567");
        profile.findViewById(R.id.btn_update).performClick();
        // The ten-digit number passes, and the update is confirmed by a dialog.
        Network.waitFor(() -> context.getString(R.string.msg_your_information_is_updated).equals(Screens.dialogMessage()));

        // A new profile screen reads the saved values back: the city uppercased, +49 from Germany,
        // and the phone and birthdate as typed.
        MyProfileActivity again = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        assertEquals("Munich".toUpperCase(), ((TextView) again.findViewById(R.id.et_city)).getText().toString());
        assertEquals("+49", ((TextView) again.findViewById(R.id.et_mobilephoneCode)).getText().toString());
        assertEquals("1511234567", ((TextView) again.findViewById(R.id.et_phone)).getText().toString());
        assertEquals("14/03/1988", ((TextView) again.findViewById(R.id.et_birthdate)).getText().toString());
        // The backend's first mile card holds the typed number and the LH code, while the screen
        // shows the airline's name.
        assertEquals("992211", backend.store.accountsByEmail.get("mert@example.com").user.getMilesList().get(0).getMileCardNo());
        assertEquals("LH", backend.store.accountsByEmail.get("mert@example.com").user.getMilesList().get(0).getAirlineCode());
        assertEquals("Lufthansa", ((TextView) Screens.row(again.findViewById(R.id.recycler_view_miles), 0).findViewById(R.id.et_airlineName)).getText().toString());

        // A new start of the app keeps it all.
        Network.startBackend();
        // The backend is restarted first, then the app.
        Network.startApp();
        // Waits for the country list because the fields checked next show country names.
        Network.waitFor(() -> AppSession.getInstance().getCountries() != null);
        MyProfileActivity restarted = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        assertEquals("Germany", ((TextView) restarted.findViewById(R.id.et_country)).getText().toString());
        assertEquals("MUNICH", ((TextView) restarted.findViewById(R.id.et_city)).getText().toString());
        assertEquals("Turkey", ((TextView) restarted.findViewById(R.id.et_passportNationality)).getText().toString());
        // The restarted mile row shows the card's program name, Miles & More.
        assertEquals("Miles & More", ((TextView) Screens.row(restarted.findViewById(R.id.recycler_view_miles), 0).findViewById(R.id.et_mileName)).getText().toString());
    }

    /** Picks the country in the countries screen the profile's field opens. */
    private static void pickCountry(MyProfileActivity profile, int field, String row) throws Exception {
        // Clicks the field, builds CountriesActivity from the intent it started, picks the row
        // whose tv_countryInfo text equals row, and delivers that pick as RESULT_OK to the
        // profile.
        profile.findViewById(field).performClick();
        Intent countries = shadowOf(profile).getNextStartedActivity();
        shadowOf(profile).receiveResult(countries, android.app.Activity.RESULT_OK,
                Screens.pick(Robolectric.buildActivity(com.cyneto.activity.countries.CountriesActivity.class, countries).setup().get(),
                        R.id.lv_countriesList, R.id.tv_countryInfo, row));
    }
}
