/*
 * Drives the favourite-passengers screens end to end under Robolectric, against a local backend
 * started before each test. Each test builds the list activity and follows the intents it starts
 * to the add or edit form. It fills and saves the form, then hands the form's result back to the
 * list with receiveResult so the list reloads. Rows are read through the list's adapter and
 * checked against the backend's account store. The second test checks that passengers added
 * without a log-in stay on the device and reach the account after the user logs in.
 */
package com.cyneto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cyneto.activity.favoritepassengers.FavoritePassengerAddActivity;
import com.cyneto.activity.favoritepassengers.FavoritePassengerListActivity;
import com.cyneto.activity.menu.MenuActivity;
import com.cyneto.models.enums.EnumMenuItems;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class FavoritePassengersTest {

    /**
     * Resolves the app's string resources, so expected error messages are compared in whatever
     * locale the test runs.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private Backend backend;

    @Before
    public void backend() throws Exception {
        // A fresh backend for every test; tests seed its store with accounts and read saved
        // passengers back from it.
        backend = Network.startBackend();
    }

    private static String row(ListView list, int position) {
        // Builds the row's view from the adapter with no view to recycle and reads its name field,
        // so the list's adapter must already be set.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_favorite_name)).getText().toString();
    }

    /** Fills the add screen the list opens, saves it, and hands its result back to the list. */
    private static void addPassenger(FavoritePassengerListActivity list, String name, String surname) throws Exception {
        list.findViewById(R.id.btn_add_people).performClick();
        // The add button starts the form; the same intent is used to build the form and later as
        // the key for receiveResult.
        Intent add = shadowOf(list).getNextStartedActivity();
        FavoritePassengerAddActivity form = Robolectric.buildActivity(FavoritePassengerAddActivity.class, add).setup().get();
        ((TextView) form.findViewById(R.id.et_name)).setText(name);
        ((TextView) form.findViewById(R.id.et_surname)).setText(surname);
        form.findViewById(R.id.btn_add_people).performClick();
        // The form finishes only once the backend has answered the save, so the test waits for
        // that before reading its result.
        Network.waitFor(form::isFinishing);
        // Robolectric doesn't route a finished activity's result by itself, so the form's result
        // intent is delivered to the list by hand.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, shadowOf(form).getResultIntent());
    }

    @Test
    public void manageFavouritePassengersFromTheDrawer() throws Exception {
        // The account exists on the backend before the app starts, so logging in can succeed.
        backend.store.create("deniz@example.com", "secret1", "DENIZ", "SU");
        MenuActivity menu = Network.startApp();
        Network.logIn("deniz@example.com", "secret1");
        Screens.clickDrawerItem(menu.rightMenu, EnumMenuItems.Favorite_Passengers);
        // The drawer item only starts an intent; the list activity is built from that intent.
        final FavoritePassengerListActivity list = Robolectric.buildActivity(FavoritePassengerListActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        final ListView rows = list.findViewById(R.id.lv_passengerList);
        // The adapter is only set once the list's first load has finished.
        Network.waitFor(() -> rows.getAdapter() != null);

        list.findViewById(R.id.btn_add_people).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        FavoritePassengerAddActivity form = Robolectric.buildActivity(FavoritePassengerAddActivity.class, add).setup().get();
        ((TextView) form.findViewById(R.id.et_name)).setText("Ayşe");
        ((TextView) form.findViewById(R.id.et_surname)).setText("Demir");
        // The gender field opens a choice dialog; the item at position 1 is picked, and the end of
        // the test checks the server stores it as 2.
        form.findViewById(R.id.et_gender).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ((TextView) form.findViewById(R.id.et_email)).setText("ayse@");
        // "ayse@" has nothing after the @, so saving shows the format error in a dialog and the
        // form stays open.
        form.findViewById(R.id.btn_add_people).performClick();
        assertEquals(context.getString(R.string.error_invalid_email_format), Screens.dialogMessage());
        ((TextView) form.findViewById(R.id.et_email)).setText("ayse@example.com");
        form.findViewById(R.id.btn_add_people).performClick();
        Network.waitFor(form::isFinishing);
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        // The list's reload comes in before the next add, so a late answer can't overwrite the next one.
        Network.waitFor(() -> rows.getAdapter().getCount() == 1);
        addPassenger(list, "Ömer", "Kaya");
        Network.waitFor(() -> rows.getAdapter().getCount() == 2);
        // Names are shown upper-cased with Turkish letters folded: "Ayşe Demir" becomes "AYSE
        // DEMIR", first of the two rows.
        assertEquals("AYSE DEMIR", row(rows, 0));

        ((TextView) list.findViewById(R.id.et_search_box)).setText("kay");
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("OMER KAYA", row(rows, 0));
        ((TextView) list.findViewById(R.id.et_search_box)).setText("");

        // Tapping a row opens the same form in edit mode, filled with the passenger's saved
        // values.
        rows.getAdapter().getView(0, null, rows).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        FavoritePassengerAddActivity editForm = Robolectric.buildActivity(FavoritePassengerAddActivity.class, edit).setup().get();
        assertEquals("ayse@example.com", ((TextView) editForm.findViewById(R.id.et_email)).getText().toString());
        ((TextView) editForm.findViewById(R.id.et_surname)).setText("Yıldız");
        editForm.findViewById(R.id.btn_add_people).performClick();
        Network.waitFor(editForm::isFinishing);
        shadowOf(list).receiveResult(edit, Activity.RESULT_OK, shadowOf(editForm).getResultIntent());
        // The reload shows the new surname folded the same way: "Yıldız" becomes "YILDIZ".
        Network.waitFor(() -> "AYSE YILDIZ".equals(row(rows, 0)));

        // The delete action switches the rows into delete mode; row 1 is Ömer, and its child view
        // with id 1 is clicked.
        shadowOf(list).clickMenuItem(R.id.btn_delete);
        rows.getAdapter().getView(1, null, rows).findViewById(1).performClick();
        Network.waitFor(() -> rows.getAdapter().getCount() == 1);
        assertEquals("AYSE YILDIZ", row(rows, 0));
        // Only Ayşe is left on the server, with the email given when she was added.
        assertEquals(1, backend.store.accountsByEmail.get("deniz@example.com").passengers.size());
        assertEquals("ayse@example.com", backend.store.accountsByEmail.get("deniz@example.com").passengers.get(0).getEmail());
        // Editing only the surname keeps her a woman (the server's gender 2).
        assertEquals(2, backend.store.accountsByEmail.get("deniz@example.com").passengers.get(0).getGender());
    }

    @Test
    public void aGuestsPassengersAreKeptOnThePhoneAndUploadedAfterLogIn() throws Exception {
        // The account exists but stays logged out until after the guest passengers are added.
        backend.store.create("ufuk@example.com", "secret1", "UFUK", "TAN");
        Network.startApp();
        // Opened without a log-in; forSelection false makes rows open the edit form rather than
        // return a pick.
        FavoritePassengerListActivity guestList = Robolectric.buildActivity(FavoritePassengerListActivity.class,
                new Intent().putExtra("forSelection", false)).setup().get();
        addPassenger(guestList, "Selin", "Ak");
        addPassenger(guestList, "Mete", "Ak");
        ListView guestRows = guestList.findViewById(R.id.lv_passengerList);
        assertEquals(2, guestRows.getAdapter().getCount());
        // Guest passengers are not sent to the server.
        assertTrue(backend.store.accountsByEmail.get("ufuk@example.com").passengers.isEmpty());

        Network.logIn("ufuk@example.com", "secret1");
        // With forSelection true, tapping a row returns that passenger to the caller instead of
        // opening the form.
        FavoritePassengerListActivity list = Robolectric.buildActivity(FavoritePassengerListActivity.class,
                new Intent().putExtra("forSelection", true)).setup().get();
        final ListView rows = list.findViewById(R.id.lv_passengerList);
        // Opening the list after logging in uploads both guest passengers; the test waits until
        // the reload shows them.
        Network.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        assertEquals(2, backend.store.accountsByEmail.get("ufuk@example.com").passengers.size());

        rows.getAdapter().getView(1, null, rows).performClick();
        // The picked passenger comes back as JSON under the "FAVSP" extra, with the name
        // upper-cased.
        assertTrue(shadowOf(list).getResultIntent().getStringExtra("FAVSP").contains("\"name\":\"METE\""));
    }
}
