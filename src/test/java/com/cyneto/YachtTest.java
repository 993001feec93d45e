/*
 * Drives the yacht search, detail and booking screens end to end under Robolectric, against a
 * backend that Network starts before each test. The package-visible static helpers chain the
 * screens the way a user does: main screen, yacht-or-place picker, range calendar, guest spinner,
 * then results and detail. Each screen is built from the intent its predecessor started, and
 * results go back through receiveResult, because Robolectric does not chain activities by itself.
 * Bookings are checked both in the store's orders and through later searches, which must leave the
 * booked nights out. Some tests write to the SearchCriteriaManager and AppSession singletons, so
 * those values outlive a single screen.
 */
package com.cyneto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyneto.activity.calendar.CalendarMultipleActivity;
import com.cyneto.activity.flight.FlightMainActivity;
import com.cyneto.activity.menu.MenuActivity;
import com.cyneto.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.cyneto.activity.payment.PaymentOptionsActivity;
import com.cyneto.activity.yacht.YachtDetailActivity;
import com.cyneto.activity.yacht.YachtListActivity;
import com.cyneto.activity.yacht.YachtMainActivity;
import com.cyneto.activity.yacht.YachtSearchResultActivity;
import com.cyneto.activity.yacht.YachtSuccessActivity;
import com.cyneto.service.models.yachtDetail.YachtCalendarDateModel;
import com.cyneto.service.models.yachtDetail.YachtPriceDetailModel;
import com.cyneto.service.models.yachtSearch.YachtInfoModel;
import com.squareup.timessquare.CalendarPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.core.managers.AppSession;
import app.core.managers.SearchCriteriaManager;
import standin.Backend;
import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class YachtTest {

    private static final Context context = RuntimeEnvironment.getApplication();
    private Backend backend;

    @Before
    public void backend() throws Exception {
        backend = Network.startBackend();
    }

    // ---- what a user does on the yacht screens

    /** Whether a dialog with the message shows (Play services' notice may show above it on this host). */
    private static boolean shows(String message) {
        // Every dialog shown so far is checked, not only the latest, because another dialog may
        // sit above the one being looked for.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dismissed dialogs are skipped, so a message already closed by dismissAll no longer
            // counts.
            TextView text = dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
            // contentEquals compares the CharSequence directly, without first turning it into a
            // String.
            if (text != null && message.contentEquals(text.getText())) {
                return true;
            }
        }
        return false;
    }

    private static void dismissAll() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Closes every dialog shown so far, so later calls to shows only see new alerts.
            dialog.dismiss();
        }
    }

    /** Opens the yachts from the main menu's grid. */
    static ActivityController<YachtMainActivity> openYachts(MenuActivity menu) throws Exception {
        // The controller is returned rather than the activity, so callers can pause and resume the
        // main screen to make it re-read the picked dates.
        return Robolectric.buildActivity(YachtMainActivity.class, Screens.openFromGrid(menu, "Yachts")).setup();
    }

    /** Opens the yacht-or-place picker from the field, types the query and waits for what it shows. */
    static YachtListActivity typeInPicker(Activity screen, int field, String query) throws Exception {
        screen.findViewById(field).performClick();
        // The picker starts for a result, and its intent is taken from the screen that opened it.
        YachtListActivity picker = Robolectric.buildActivity(YachtListActivity.class, PaymentTest.forResult(screen)).setup().get();
        ((TextView) picker.findViewById(R.id.et_searchYacht)).setText(query);
        // Returns without waiting, so the caller waits for whatever the query produces, such as
        // the too-short alert.
        return picker;
    }

    /** Picks the suggestion with the label, and hands the picker's (empty) result back. */
    static void pick(Activity screen, int field, String query, String label) throws Exception {
        screen.findViewById(field).performClick();
        Intent intent = PaymentTest.forResult(screen);
        YachtListActivity picker = Robolectric.buildActivity(YachtListActivity.class, intent).setup().get();
        ((TextView) picker.findViewById(R.id.et_searchYacht)).setText(query);
        RecyclerView list = picker.findViewById(R.id.recycler_view_yacht);
        // Suggestions come back from the backend, so the rows are not read until the list is
        // visible, has an adapter and holds at least one item.
        Network.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = Screens.row(list, i).findViewById(R.id.tv_where);
            // Rows without a tv_where view are passed over, and the label must match the text
            // exactly.
            if (name != null && label.contentEquals(name.getText())) {
                Screens.tapRow(list, i);
                // Tapping a suggestion closes the picker, so a picker still open means the tap did
                // nothing.
                assertTrue(picker.isFinishing());
                // The picker's result is handed back as RESULT_CANCELED with no data; after pick,
                // the tests check the field's text to confirm the choice arrived.
                shadowOf(screen).receiveResult(intent, Activity.RESULT_CANCELED, null);
                return;
            }
        }
        throw new AssertionError(label + " is not offered");
    }

    /** Taps the days (from today) on the range calendar the screen opened and confirms; one day for a day trip. */
    static void pickDays(Intent intent, int first, int last) throws Exception {
        CalendarMultipleActivity calendar = Robolectric.buildActivity(CalendarMultipleActivity.class, intent).setup().get();
        CalendarPickerView month = Flights.layout(calendar.findViewById(R.id.calendar_view));
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        // Two different days mark the two ends of the range; equal days give a single tap. For
        // example, (20, 23) taps day 20 and day 23, which the main screen shows as 3 nights.
        for (int day : first == last ? new int[]{first} : new int[]{first, last}) {
            month.scrollToDate(format.parse(Flights.inDays(day)));
            // The scroll lays out the target month only once the main looper has run, and the day
            // cell is searched for after that.
            shadowOf(Looper.getMainLooper()).idle();
            Flights.find(Flights.layout(month), format.parse(Flights.inDays(day))).performClick();
        }
        calendar.findViewById(R.id.ll_chooseDates).performClick();
        // A finishing calendar shows that the confirm button accepted the selection.
        assertTrue(calendar.isFinishing());
    }

    /** Searches the place's yachts for the days (from today) and guests, and returns the results once in. */
    static YachtSearchResultActivity search(MenuActivity menu, String query, String place, int first, int last, int guests) throws Exception {
        ActivityController<YachtMainActivity> main = openYachts(menu);
        pick(main.get(), R.id.tv_autocomplete_yacht, query, place);
        main.get().findViewById(R.id.ll_checkinDate).performClick();
        pickDays(shadowOf(main.get()).getNextStartedActivity(), first, last);
        // The main screen shows the picked dates only after it resumes, so it is paused and
        // resumed before the search.
        main.pause().resume();
        ((Spinner) main.get().findViewById(R.id.spinnerPassengers)).setSelection(guests - 1);
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(R.id.btnSearchYacht).performClick();
        YachtSearchResultActivity results = Robolectric.buildActivity(YachtSearchResultActivity.class, PaymentTest.forResult(main.get())).setup().get();
        // Also returns when an alert answers instead of a list, as for the search with too many
        // guests, where adapter stays null.
        Network.waitFor(() -> results.adapter != null || Screens.dialogMessage() != null);
        return results;
    }

    static List<String> names(YachtSearchResultActivity results) {
        List<String> names = new ArrayList<>();
        for (YachtInfoModel yacht : results.yachts) {
            names.add(yacht.getYachtName());
        }
        return names;
    }

    /** Taps the yacht's row and returns its detail once loaded. */
    static YachtDetailActivity open(YachtSearchResultActivity results, String name) throws Exception {
        // The row is found by the yacht's index in the results' own list, so the search order
        // decides which row is tapped.
        Screens.tapRow(results.findViewById(R.id.recycler_view_searchYacht), names(results).indexOf(name));
        YachtDetailActivity detail = Robolectric.buildActivity(YachtDetailActivity.class, PaymentTest.forResult(results)).setup().get();
        Network.waitFor(() -> detail.searchDetail != null);
        return detail;
    }

    /** Shows the detail's availability tab and returns the days it loaded that are taken. */
    static List<String> takenDays(YachtDetailActivity detail) throws Exception {
        ((ViewPager) detail.findViewById(R.id.view_pager_yacht)).setCurrentItem(2);
        Network.waitFor(() -> detail.calendarDates != null);
        List<String> taken = new ArrayList<>();
        for (YachtCalendarDateModel day : detail.calendarDates) {
            // Only days marked unavailable are collected; their dates are returned as the backend
            // sends them.
            if (!day.isAvailable()) {
                taken.add(day.getDate());
            }
        }
        return taken;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String nightsAndGuests(String nights, int guests) {
        // Builds the results' room line as "<nights> - <guests> <guest word>", the night part
        // being passed in already worded.
        return nights + " - " + guests + " " + context.getString(R.string.title_general_guest);
    }

    // ---- search by yacht or place, dates and guests; the search changed on the results

    @Test
    public void searchYachtsByPlaceDatesAndGuestsThenChangeTheSearch() throws Exception {
        ActivityController<YachtMainActivity> main = openYachts(Network.startApp());
        // Searching before any yacht or place is picked shows the choose-a-yacht-or-place alert.
        main.get().findViewById(R.id.btnSearchYacht).performClick();
        assertTrue(shows(context.getString(R.string.error_yacht_choose_yacht_or_place)));
        ShadowDialog.getLatestDialog().dismiss();

        pick(main.get(), R.id.tv_autocomplete_yacht, "antal", "Antalya, Turkey");
        assertEquals("Antalya, Turkey", text(main.get(), R.id.tv_autocomplete_yacht));
        main.get().findViewById(R.id.ll_checkinDate).performClick();
        pickDays(shadowOf(main.get()).getNextStartedActivity(), 20, 23);
        main.pause().resume();
        // Days 20 to 23 give 3 nights.
        assertEquals("3", text(main.get(), R.id.tv_nightCount));
        ((Spinner) main.get().findViewById(R.id.spinnerPassengers)).setSelection(7);
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(R.id.btnSearchYacht).performClick();
        YachtSearchResultActivity results = Robolectric.buildActivity(YachtSearchResultActivity.class, PaymentTest.forResult(main.get())).setup().get();
        Network.waitFor(() -> results.adapter != null);
        // Antalya's yachts that take eight guests, each priced for the three nights.
        assertEquals("[Lady Marina, Wind Dancer]", names(results).toString());
        assertEquals(context.getString(R.string.msg_yacht_found, "2"), text(results, R.id.tv_resultFound));
        // The night word comes from resources, so the expected line is built the same way the
        // screen builds it.
        assertEquals(nightsAndGuests("3 " + context.getString(R.string.title_general_night), 8), text(results, R.id.tv_roomInfo));

        // On the results: another place, a day trip and ten guests.
        results.findViewById(R.id.ll_yacht_search_info).performClick();
        pick(results, R.id.tv_yacht_search, "lympia", "Port Lympia, Nice");
        assertEquals("Port Lympia, Nice", text(results, R.id.tv_yacht_search));
        results.findViewById(R.id.tv_yacht_checkin).performClick();
        Intent calendar = PaymentTest.forResult(results);
        // Equal first and last days make a day trip: a single tap on day 25.
        pickDays(calendar, 25, 25);
        shadowOf(results).receiveResult(calendar, Activity.RESULT_CANCELED, null);
        // The results show the checkout date with dots where the calendar uses slashes.
        assertEquals(Flights.inDays(25).replace('/', '.'), text(results, R.id.tv_yacht_checkout));
        ((Spinner) results.findViewById(R.id.spinner_guestInfo)).setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        results.findViewById(R.id.btn_search).performClick();
        // Waits for a yacht from the new place, because the list still holds the Antalya results
        // until the new response arrives.
        Network.waitFor(() -> names(results).contains("Odyssey"));
        assertEquals("[Odyssey, Sirocco]", names(results).toString());
        assertEquals("Port Lympia, Nice", text(results, R.id.tv_searchArea));
        // A day trip shows the zero-night wording instead of a night count.
        assertEquals(nightsAndGuests(context.getString(R.string.title_general_yacht_zero_night), 10), text(results, R.id.tv_roomInfo));
        // The search panel closes once the new search has run.
        assertEquals(View.GONE, results.findViewById(R.id.ll_yacht_search_detail).getVisibility());
    }

    // ---- a yacht's detail, booked by card

    @Test
    public void viewAYachtAndBookIt() throws Exception {
        // Days 40 to 43 and two guests; the price is taken from the results list before the detail
        // opens, so the two can be compared.
        YachtSearchResultActivity results = search(Network.startApp(), "antal", "Antalya, Turkey", 40, 43, 2);
        double price = results.yachts.get(names(results).indexOf("Lady Marina")).getPrice();
        YachtDetailActivity detail = open(results, "Lady Marina");
        String currency = detail.searchDetail.getPriceDetail().getCurrency();
        // "##.##" drops trailing zeros and keeps at most two decimals, so 1200.0 shows as "1200"
        // and 1234.5 as "1234.5".
        assertEquals(new DecimalFormat("##.##").format(price) + " " + currency, text(detail, R.id.tv_totalPrice));
        assertEquals("3 " + context.getString(R.string.title_general_night), text(detail, R.id.tv_hotel_night));
        assertEquals(detail.searchDetail.getYacht().getImageList().size(), detail.imageAdapter.getCount());
        assertEquals(View.GONE, detail.findViewById(R.id.iv_noPhoto).getVisibility());
        assertEquals(3, ((ViewPager) detail.findViewById(R.id.view_pager_yacht)).getAdapter().getCount());
        // Runs posted work so the address view is filled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Kaleici Marina, Antalya, Turkey", text(detail, R.id.tv_yachtAddress));
        // Before the booking the yacht has no taken days.
        assertEquals("[]", takenDays(detail).toString());

        detail.findViewById(R.id.btnContinue).performClick();
        DetailAndPassengersInfoActivity form = Robolectric.buildActivity(DetailAndPassengersInfoActivity.class, Network.nextStarted(detail)).setup().get();
        assertEquals("Lady Marina", text(form, R.id.tv_yachtName));
        // One passenger form for each of the two guests searched for.
        assertEquals(2, ((RecyclerView) form.findViewById(R.id.recycler_view_passengers_info)).getAdapter().getItemCount());
        PaymentOptionsActivity pay = RentalHouseTest.fillGuestsAndContinue(form, "deniz.yacht@example.com");
        app.core.ui.payment.CreditCardFragment card = PaymentTest.enterCard(pay, "4111111111111111", "123");
        // Drains every activity start queued before payment, so the next started activity after
        // the pay button is the success screen.
        while (shadowOf(pay).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        card.payButton.performClick();
        Intent done = Network.nextStarted(pay);
        assertEquals(YachtSuccessActivity.class.getName(), done.getComponent().getClassName());
        YachtSuccessActivity success = Robolectric.buildActivity(YachtSuccessActivity.class, done).setup().get();
        // The booking just made is the last order in the store.
        Store.Order order = backend.store.orders.get(backend.store.orders.size() - 1);
        assertEquals("YACHT", order.product);
        assertEquals("PAID", order.status);
        // The charged amount matches the listed price to within 0.01.
        assertEquals(price, order.amount, 0.01);
        assertEquals(2, order.passengers.size());
        assertTrue(text(success, R.id.tv_orderNo).endsWith(" " + order.orderId));
        assertEquals("Lady Marina", text(success, R.id.tv_yachtName));
        assertEquals("3", text(success, R.id.tv_nightCount));
        success.findViewById(R.id.tv_buyFlight).performClick();
        assertEquals(FlightMainActivity.class.getName(), Network.nextStarted(success).getComponent().getClassName());

        // Its days are taken now: it isn't offered for them, and its calendar marks them.
        YachtSearchResultActivity again = search(Network.startApp(), "antal", "Antalya, Turkey", 42, 44, 2);
        assertEquals("[Wind Dancer, Azure Dream]", names(again).toString());
        YachtSearchResultActivity later = search(Network.startApp(), "lady", "Lady Marina", 60, 61, 2);
        // Booking days 40 to 43 takes the nights of 40, 41 and 42; day 43, the checkout day, stays
        // free.
        assertEquals("[" + Flights.inDays(40) + ", " + Flights.inDays(41) + ", " + Flights.inDays(42) + "]",
                takenDays(open(later, "Lady Marina")).toString());
    }

    // ---- the rules the search rests on

    @Test
    public void theFormAndThePickerRefuseWhatTheyCantSearch() throws Exception {
        // Three characters pass the picker's check, but the query is trimmed to two.
        ActivityController<YachtMainActivity> main = openYachts(Network.startApp());
        typeInPicker(main.get(), R.id.tv_autocomplete_yacht, "ab ");
        // The alert's text is not a string resource, so it is matched as a literal.
        Network.waitFor(() -> shows("Please type at least three letters of a yacht or a place."));
        dismissAll();

        // More than a month is refused before the missing place is.
        SearchCriteriaManager.getInstance().getYachtSelection().setCheckinDate(Flights.inDays(10));
        // Days 10 to 45 span 35 days. The dates are written to the shared search criteria, and the
        // resume below loads them into the main screen.
        SearchCriteriaManager.getInstance().getYachtSelection().setCheckoutDate(Flights.inDays(45));
        main.pause().resume();
        // No place has been picked, yet the alert that shows is the one for the span longer than a
        // month.
        main.get().findViewById(R.id.btnSearchYacht).performClick();
        assertTrue(shows(context.getString(R.string.error_date_space_should_not_be_bigger_than_one_month)));
        dismissAll();

        // One yacht by its name, for more guests than it takes: nothing is found.
        YachtSearchResultActivity results = search(Network.startApp(), "libec", "Libeccio", 12, 14, 7);
        // Libeccio is searched by name with seven guests, and the no-result alert answers.
        assertTrue(shows(context.getString(R.string.warning_general_no_result)));
        assertTrue(results.yachts.isEmpty());

        // Searched again from the results for two guests, it is listed.
        dismissAll();
        results.findViewById(R.id.ll_yacht_search_info).performClick();
        // Position 1 of the results' guest spinner is two guests.
        results.guestSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        results.findViewById(R.id.btn_search).performClick();
        Network.waitFor(() -> results.adapter != null);
        assertEquals(Arrays.asList("Libeccio"), names(results));
    }

    @Test
    public void aYachtBookedWhileItsDetailIsOpenCantBePriced() throws Exception {
        // Days 70 to 74 are four nights; the other order below covers days 72 to 74, the last two
        // of them.
        YachtSearchResultActivity results = search(Network.startApp(), "golden", "Golden Sun", 70, 74, 2);
        YachtDetailActivity detail = open(results, "Golden Sun");
        // Someone else books its last two of these nights meanwhile.
        Store.Order other = new Store.Order();
        other.orderId = backend.store.newOrderId();
        other.email = "someone.else@example.com";
        // The other order belongs to a guest account created for its email, not to anyone logged
        // in here.
        other.userId = backend.store.guestId(other.email);
        other.product = "YACHT";
        other.serviceType = 15;
        other.guid = "elsewhere";
        other.status = "PAID";
        YachtPriceDetailModel sold = new YachtPriceDetailModel();
        // Same yacht as the open detail, so its dates collide with this search.
        sold.setYachtId(detail.searchDetail.getYacht().getYachtId());
        sold.setStartDate(Flights.inDays(72));
        sold.setEndDate(Flights.inDays(74));
        other.detail = sold;
        backend.store.orders.add(other);

        // Continuing re-prices the nights against the store, which now holds the other booking.
        detail.findViewById(R.id.btnContinue).performClick();
        Network.waitFor(() -> Screens.dialogMessage() != null);
        assertEquals("Golden Sun is already booked on some of these days. Please choose other dates.", Screens.dialogMessage());
        // The refused price is not stored in the session, so nothing from it reaches a booking
        // form.
        assertTrue(AppSession.getInstance().getYachtPriceDetail() == null);
    }
}
