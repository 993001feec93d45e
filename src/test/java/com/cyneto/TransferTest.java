/*
 * Robolectric tests of the transfer search and booking flow. The flow runs from the menu's
 * transfer item through the place and date pickers, the passenger dialog, the results list, the
 * booking form and card payment, to the success screen and My Orders. Most static helpers perform
 * one user step and return the next screen, built from the intent the current screen started, so
 * tests chain them in the order a user would act. After a picker closes, the search screen is
 * cycled through pause and resume before its texts are read. The orders the backend records are
 * read from backend.store to check what was booked and paid.
 */
package com.cyneto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.activity.calendar.CalendarActivity;
import com.cyneto.activity.countries.CountriesActivity;
import com.cyneto.activity.menu.MenuActivity;
import com.cyneto.activity.orders.DialogOrderTransferDetail;
import com.cyneto.activity.orders.MyOrdersActivity;
import com.cyneto.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.cyneto.activity.payment.PaymentOptionsActivity;
import com.cyneto.activity.transfer.DialogTransferPassengersSelect;
import com.cyneto.activity.transfer.TransferListActivity;
import com.cyneto.activity.transfer.TransferMainActivity;
import com.cyneto.activity.transfer.TransferReservationSuccessActivity;
import com.cyneto.activity.transfer.TransferSearchResultActivity;
import com.cyneto.service.models.searchTransfer.TransferSearchModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.managers.AppSession;
import standin.Backend;
import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class TransferTest {

    /**
     * Static so that the static helpers can also read string resources.
     */
    private static final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set before each test; lastOrder reads its store.
     */
    private Backend backend;

    @Before
    public void backend() throws Exception {
        backend = Network.startBackend();
    }

    /** The transfer search from the main menu's transfer item. */
    static ActivityController<TransferMainActivity> openTransfers(MenuActivity menu) throws Exception {
        // Row 2 of the favourites strip, which StartTest shows to hold Transfers.
        Screens.tapRow(menu.findViewById(R.id.horizontal_recycler_view), 2);
        // The search screen is built from the intent the tap started and returned as a controller,
        // so that helpers can drive its lifecycle.
        return Robolectric.buildActivity(TransferMainActivity.class, Network.nextStarted(menu)).setup();
    }

    /** Opens the place search from the field, types the query and waits for the places found. */
    static TransferListActivity findPlaces(ActivityController<TransferMainActivity> main, int field, String query) throws Exception {
        // Clicking the field starts the place search, and getNextStartedActivity hands over that
        // intent so the list screen can be built from it.
        main.get().findViewById(field).performClick();
        TransferListActivity places = Robolectric.buildActivity(TransferListActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        ((TextView) places.findViewById(R.id.et_searchTransfer)).setText(query);
        RecyclerView list = places.findViewById(R.id.recycler_view_transfer_list);
        // Results arrive asynchronously, so the test waits until the list is visible and has rows
        // before it returns.
        Network.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() > 0);
        return places;
    }

    /** Picks the first place the search lists under the section, and comes back to the search screen. */
    static void pickPlace(ActivityController<TransferMainActivity> main, int field, String query, int section) throws Exception {
        TransferListActivity places = findPlaces(main, field, query);
        RecyclerView list = places.findViewById(R.id.recycler_view_transfer_list);
        // A section's first place sits right after its title row, hence the + 1. With titles
        // [Airports, null, null, Hotels, null], Hotels is at index 3 and row 4 is tapped. A
        // section that is not listed gives indexOf -1, so row 0 is tapped.
        Screens.tapRow(list, sections(list).indexOf(context.getString(section)) + 1);
        // Picking a place must close the list screen.
        assertTrue(places.isFinishing());
        // Pausing and resuming runs the search screen's onPause and onResume after the pick,
        // before its fields are read.
        main.pause().resume();
    }

    /** Each row's section title, or null for a place. */
    static List<String> sections(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Only title rows contain tv_sectionTitle, so a null from findViewById marks a place
            // row.
            TextView title = Screens.row(list, i).findViewById(R.id.tv_sectionTitle);
            titles.add(title != null ? title.getText().toString() : null);
        }
        return titles;
    }

    /** Taps the day (dd/MM/yyyy) on the calendar the field opens, and comes back to the search screen. */
    static void pickDay(ActivityController<TransferMainActivity> main, int field, String day) throws Exception {
        main.get().findViewById(field).performClick();
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        // The day is parsed with the dd/MM/yyyy pattern that Flights.inDays strings follow, and
        // Flights.find returns the calendar cell for that date to click.
        Flights.find(Flights.layout(calendar.findViewById(R.id.calendar_view)),
                new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(day)).performClick();
        assertTrue(calendar.isFinishing());
        main.pause().resume();
    }

    /** Presses plus (or minus) on the passenger dialog's row so many times. */
    static void press(DialogTransferPassengersSelect dialog, int row, int button, int times) {
        // Row 0 holds adults, row 1 children and row 2 infants, the same order the count summary
        // lists them in.
        RecyclerView rows = dialog.findViewById(R.id.recyclerView_passengersList);
        for (int i = 0; i < times; i++) {
            // Each press is a separate click, so the dialog's limits apply press by press: 15
            // presses on adults still stop at 12.
            Screens.row(rows, row).findViewById(button).performClick();
        }
    }

    static DialogTransferPassengersSelect openPassengers(ActivityController<TransferMainActivity> main) {
        // The passenger picker is an activity, built from the intent the click on the passengers
        // view started.
        main.get().findViewById(R.id.ll_passangersView).performClick();
        return Robolectric.buildActivity(DialogTransferPassengersSelect.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
    }

    /** Searches and returns the results screen. */
    static TransferSearchResultActivity search(ActivityController<TransferMainActivity> main) throws Exception {
        main.get().findViewById(R.id.btn_searchTransfer).performClick();
        return Robolectric.buildActivity(TransferSearchResultActivity.class, Network.nextStarted(main.get())).setup().get();
    }

    /** Taps the results' vehicle at the position and returns the booking form it opens. */
    static DetailAndPassengersInfoActivity book(TransferSearchResultActivity results, int position) throws Exception {
        ListView list = results.findViewById(R.id.lv_transferResults);
        // The ListView is not laid out in the test, so the row is inflated directly with getView
        // and its background is clicked.
        list.getAdapter().getView(position, null, list).findViewById(R.id.ll_backgroundView).performClick();
        DetailAndPassengersInfoActivity form = Robolectric.buildActivity(DetailAndPassengersInfoActivity.class,
                Network.nextStarted(results)).setup().get();
        // When a dialog is showing over the new form, it is answered with its negative button
        // before the form is used.
        if (Screens.dialogMessage() != null) {
            BookingFormTest.answer(DialogInterface.BUTTON_NEGATIVE);
        }
        return form;
    }

    /** Fills the one adult and the contact on the booking form. */
    static void fillTraveller(DetailAndPassengersInfoActivity form, String email) throws Exception {
        // BookingFormTest.card returns the passenger card that is filled here, the one adult these
        // bookings carry.
        View card = BookingFormTest.card(form);
        ((TextView) card.findViewById(R.id.et_name)).setText("Deniz");
        ((TextView) card.findViewById(R.id.et_surname)).setText("Kara");
        card.findViewById(R.id.radioBtnMale).performClick();
        ((TextView) card.findViewById(R.id.et_TCNo)).setText("10000000146");
        // The phone code comes from the countries screen: the result intent for the chosen row is
        // fed back with receiveResult, as onActivityResult would receive it.
        form.findViewById(R.id.et_mobilephoneCode).performClick();
        Intent phoneCodes = shadowOf(form).getNextStartedActivity();
        shadowOf(form).receiveResult(phoneCodes, Activity.RESULT_OK, Screens.pick(Robolectric.buildActivity(
                CountriesActivity.class, phoneCodes).setup().get(), R.id.lv_countriesList, R.id.tv_countryInfo, "Turkey  (TR)"));
        ((TextView) form.findViewById(R.id.et_phone)).setText("5321234567");
        ((TextView) form.findViewById(R.id.et_email)).setText(email);
    }

    /** Sets the time on the picker the field opens. */
    static void pickTime(DetailAndPassengersInfoActivity form, int field, int hour, int minute) {
        form.findViewById(field).performClick();
        // The time field opens a TimePickerDialog rather than a new screen, so the latest dialog
        // is taken and set directly.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the positive click posted, so the field holds the time
        // once this returns.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Continues from the form, pays by card and returns the transfer's success screen. */
    static TransferReservationSuccessActivity pay(DetailAndPassengersInfoActivity form) throws Exception {
        form.findViewById(R.id.btn_continue).performClick();
        PaymentOptionsActivity pay = Robolectric.buildActivity(PaymentOptionsActivity.class, Network.nextStarted(form)).setup().get();
        app.core.ui.payment.CreditCardFragment card = PaymentTest.enterCard(pay, "4111111111111111", "123");
        // The expiry dialog the card entry opened is not followed.
        while (shadowOf(pay).getNextStartedActivity() != null) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        card.payButton.performClick();
        Intent next = Network.nextStarted(pay);
        // Card payment for a transfer must lead to the transfer's own success screen.
        assertEquals(TransferReservationSuccessActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(TransferReservationSuccessActivity.class, next).setup().get();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private Store.Order lastOrder() {
        // The newest order is the last one stored; an empty list would make this throw
        // IndexOutOfBoundsException.
        return backend.store.orders.get(backend.store.orders.size() - 1);
    }

    @Test
    public void searchTransfersFromTheAirportToAHotel() throws Exception {
        ActivityController<TransferMainActivity> main = openTransfers(Network.startApp());
        TransferMainActivity screen = main.get();
        // Searching with no starting point is refused with a toast.
        screen.findViewById(R.id.btn_searchTransfer).performClick();
        assertEquals(context.getString(R.string.error_transfer_choose_from_point), ShadowToast.getTextOfLatestToast());

        pickPlace(main, R.id.tv_fromDestination, "Antalya", R.string.title_flight_airports);
        pickPlace(main, R.id.tv_toDestination, "Antalya", R.string.title_hotel_hotels);
        String airport = text(screen, R.id.tv_fromDestination);
        String hotel = text(screen, R.id.tv_toDestination);
        assertEquals("Antalya Airport (AYT)", airport);
        // The swap button exchanges the two places; the second click puts them back, so the search
        // runs from the airport.
        screen.findViewById(R.id.btn_changeTransfer).performClick();
        assertEquals(hotel, text(screen, R.id.tv_fromDestination));
        assertEquals(airport, text(screen, R.id.tv_toDestination));
        screen.findViewById(R.id.btn_changeTransfer).performClick();

        pickDay(main, R.id.ll_departureDate, Flights.inDays(10));
        DialogTransferPassengersSelect passengers = openPassengers(main);
        // Adults start at 1, so three pluses make 4; one plus on children gives the summary 4
        // Adult, 1 Child.
        press(passengers, 0, R.id.btnPlus, 3);
        press(passengers, 1, R.id.btnPlus, 1);
        passengers.findViewById(R.id.btn_ok).performClick();
        main.pause().resume();
        assertEquals("4 Adult, 1 Child", text(screen, R.id.tv_passengersCount));

        TransferSearchResultActivity results = search(main);
        ListView list = results.findViewById(R.id.lv_transferResults);
        // The list has as many rows as the session stored transfers from the response.
        assertEquals(AppSession.getInstance().getTransferSearchResultResponse().getTransfers().size(), list.getAdapter().getCount());
        assertTrue(list.getAdapter().getCount() > 1);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TransferSearchModel vehicle = (TransferSearchModel) list.getAdapter().getItem(i);
            // Every vehicle seats the five, and the cheapest comes first.
            assertTrue(vehicle.getMaxper() >= 5);
            assertTrue(i == 0 || vehicle.getPrice() >= ((TransferSearchModel) list.getAdapter().getItem(i - 1)).getPrice());
        }
        View row = list.getAdapter().getView(0, null, list);
        // The row shows the price rounded to a whole number: 54.6 is shown as 55 and 54.4 as 54.
        assertEquals(String.valueOf(Math.round(((TransferSearchModel) list.getAdapter().getItem(0)).getPrice())),
                ((TextView) row.findViewById(R.id.tv_price_transfer_search)).getText().toString());
        assertEquals("4", text(results, R.id.tv_adult));
        assertEquals("1", text(results, R.id.tv_child));
        // With no infants chosen, the infant count is hidden rather than shown as 0.
        assertEquals(View.GONE, results.findViewById(R.id.tv_infant).getVisibility());
    }

    @Test
    public void bookAReturnTransferFromAHotelToTheAirportWithTheFlightNumbers() throws Exception {
        // A fixed ANDROID_ID is set before the app starts, so any read of the device's id during
        // this booking gets the same value every run.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "transfer-device");
        MenuActivity menu = Network.startApp();
        ActivityController<TransferMainActivity> main = openTransfers(menu);
        pickPlace(main, R.id.tv_fromDestination, "Antalya", R.string.title_hotel_hotels);
        pickPlace(main, R.id.tv_toDestination, "Antalya", R.string.title_flight_airports);
        pickDay(main, R.id.ll_departureDate, Flights.inDays(12));
        pickDay(main, R.id.tv_returnDate, Flights.inDays(15));
        DetailAndPassengersInfoActivity form = book(search(main), 0);
        // The price is taken from the session's detail of the chosen vehicle before paying, so it
        // can be compared with the stored order.
        double price = AppSession.getInstance().getTransferSearchDetail().getTransfer().getPrice();
        // Going from a hotel to the airport, the form asks only for the flight leaving from the
        // destination; the flight from the start point and the pickup time stay hidden.
        assertEquals(View.GONE, form.findViewById(R.id.ll_depFromFlightInfo).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_depToFlightInfo).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.ll_departurePickupTimeView).getVisibility());

        fillTraveller(form, "transfer.airport@example.com");
        form.findViewById(R.id.btn_continue).performClick();
        // Continuing without flight numbers brings a warning dialog; its positive button only
        // dismisses it, and the fields are filled afterwards.
        assertEquals(context.getString(R.string.warning_transfer_fill_flight_info), Screens.dialogMessage());
        BookingFormTest.answer(DialogInterface.BUTTON_POSITIVE);
        ((TextView) form.findViewById(R.id.et_depToFlightNo)).setText("TK2412");
        pickTime(form, R.id.et_depToTime, 14, 30);
        ((TextView) form.findViewById(R.id.et_arrFromFlightNo)).setText("PC2013");
        // Times are shown zero-padded: 9 and 5 become 09:05 on the success screen.
        pickTime(form, R.id.et_arrFromTime, 9, 5);

        TransferReservationSuccessActivity success = pay(form);
        Store.Order order = lastOrder();
        assertEquals("TRANSFER", order.product);
        assertEquals("PAID", order.status);
        // The stored amount must match the shown price within 0.01.
        assertEquals(price, order.amount, 0.01);
        // The reservation number text ends with a space followed by the backend's order id.
        assertTrue(text(success, R.id.tv_reservationNo).endsWith(" " + order.orderId));
        assertEquals("TK2412", text(success, R.id.tv_depToFlightNo));
        assertEquals("14:30", text(success, R.id.tv_depToTime));
        assertEquals("PC2013", text(success, R.id.tv_arrFromFlightNo));
        assertEquals("09:05", text(success, R.id.tv_arrFromTime));
        assertEquals(View.GONE, success.findViewById(R.id.ll_depFromFlightInfo).getVisibility());
        assertEquals(View.GONE, success.findViewById(R.id.ll_warnFlightNo).getVisibility());

        // My Orders' detail shows both flights too.
        MyOrdersActivity orders = OrdersTest.openOrders(menu);
        // Row 0 of My Orders is taken to be this booking.
        OrdersTest.row(orders, 0).performClick();
        DialogOrderTransferDetail detail = Robolectric.buildActivity(DialogOrderTransferDetail.class, Network.nextStarted(orders)).setup().get();
        assertEquals("TK2412", text(detail, R.id.tv_departureFlightNumber));
        assertEquals("PC2013", text(detail, R.id.tv_returnFlightNumber));
    }

    @Test
    public void aReturnTransferBetweenTwoPlacesInTownAsksForPickupTimes() throws Exception {
        ActivityController<TransferMainActivity> main = openTransfers(Network.startApp());
        pickPlace(main, R.id.tv_fromDestination, "Izmir", R.string.title_hotel_hotels);
        // A hotel and a landmark in the same town involve no airport, so the form asks for pickup
        // times instead of flights.
        pickPlace(main, R.id.tv_toDestination, "Izmir", R.string.title_transfer_landmark);
        pickDay(main, R.id.ll_departureDate, Flights.inDays(10));
        pickDay(main, R.id.tv_returnDate, Flights.inDays(14));
        // Choosing a return day shows the return date row.
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.ll_returnDate).getVisibility());
        DetailAndPassengersInfoActivity form = book(search(main), 0);
        assertEquals(View.GONE, form.findViewById(R.id.ll_depFromFlightInfo).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.ll_depToFlightInfo).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_departurePickupTimeView).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_returnPickupTimeView).getVisibility());

        fillTraveller(form, "transfer.town@example.com");
        pickTime(form, R.id.et_departurePickupTime, 9, 15);
        pickTime(form, R.id.et_returnPickupTime, 18, 45);
        TransferReservationSuccessActivity success = pay(form);
        // The return pickup time is sent in the order's arrivalInfo under strPickupTime.
        assertEquals("18:45", lastOrder().arrivalInfo.get("strPickupTime").getAsString());
        assertEquals(View.VISIBLE, success.findViewById(R.id.ll_departurePickupView).getVisibility());
        assertEquals("09:15", text(success, R.id.tv_departurePickupTime));
        assertEquals("18:45", text(success, R.id.tv_returnPickupTime));
        // The success screen writes the return day with dots in place of the slashes that pickDay
        // parses.
        assertEquals(Flights.inDays(14).replace('/', '.'), text(success, R.id.tv_arrDate));
        assertEquals(View.GONE, success.findViewById(R.id.ll_depFromFlightInfo).getVisibility());
        assertEquals(View.GONE, success.findViewById(R.id.ll_warnFlightNo).getVisibility());
    }

    @Test
    public void placesNeedThreeLettersAndComeGroupedByKindWithRecentPicksFirst() throws Exception {
        ActivityController<TransferMainActivity> main = openTransfers(Network.startApp());
        main.get().findViewById(R.id.tv_fromDestination).performClick();
        TransferListActivity places = Robolectric.buildActivity(TransferListActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        RecyclerView list = places.findViewById(R.id.recycler_view_transfer_list);
        ((TextView) places.findViewById(R.id.et_searchTransfer)).setText("Iz");
        // Two letters start no search: the list stays invisible and the spinner is never shown.
        assertEquals(View.INVISIBLE, list.getVisibility());
        assertEquals(View.GONE, places.findViewById(R.id.pb_transfer).getVisibility());
        ((TextView) places.findViewById(R.id.et_searchTransfer)).setText("Xyzzy");
        // A query that matches nothing gives a toast naming the query, and the list stays hidden.
        Network.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Xyzzy"));
        assertEquals(View.INVISIBLE, list.getVisibility());

        places = findPlaces(main, R.id.tv_fromDestination, "Istanbul");
        list = places.findViewById(R.id.recycler_view_transfer_list);
        List<String> titles = new ArrayList<>();
        for (String title : sections(list)) {
            if (title != null) {
                titles.add(title);
            }
        }
        List<String> expected = new ArrayList<>();
        for (int section : new int[]{R.string.title_flight_airports, R.string.title_hotel_hotels, R.string.title_general_city,
                R.string.title_hotel_district, R.string.title_transfer_landmark}) {
            expected.add(context.getString(section));
        }
        // Sections come in a fixed order by kind; only the title rows are compared.
        assertEquals(expected, titles);
        // Row 1 is the first place under the first section, the airports, so the picked text ends
        // with one of the two codes.
        Screens.tapRow(list, 1);
        main.pause().resume();
        String picked = text(main.get(), R.id.tv_fromDestination);
        assertTrue(picked.endsWith("(IST)") || picked.endsWith("(SAW)"));

        main.get().findViewById(R.id.tv_toDestination).performClick();
        TransferListActivity again = Robolectric.buildActivity(TransferListActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        RecyclerView recent = again.findViewById(R.id.recycler_view_transfer_list);
        // Opening the destination search before typing shows the recent picks: one title row and
        // the place just chosen.
        assertEquals(2, recent.getAdapter().getItemCount());
        assertEquals(context.getString(R.string.title_recent_searches), sections(recent).get(0));
        // The recent entry adds the country after the place's name.
        assertEquals(picked + ", Turkey", ((TextView) Screens.row(recent, 1).findViewById(R.id.tv_where)).getText().toString());
    }

    @Test
    public void passengerCountsStayWithinTheirLimits() throws Exception {
        ActivityController<TransferMainActivity> main = openTransfers(Network.startApp());
        assertEquals("1 Adult", text(main.get(), R.id.tv_passengersCount));
        DialogTransferPassengersSelect passengers = openPassengers(main);
        press(passengers, 0, R.id.btnPlus, 15);
        // Fifteen pluses stop at 12 adults.
        assertEquals("12", ((TextView) Screens.row(passengers.findViewById(R.id.recyclerView_passengersList), 0)
                .findViewById(R.id.tv_count)).getText().toString());
        // Fifteen minuses stop at 1 adult, not 0.
        press(passengers, 0, R.id.btnMines, 15);
        press(passengers, 1, R.id.btnPlus, 6);
        press(passengers, 2, R.id.btnPlus, 6);
        press(passengers, 2, R.id.btnMines, 1);
        passengers.findViewById(R.id.btn_ok).performClick();
        main.pause().resume();
        // Children stop at 4 after six pluses; infants also reach 4, and one minus leaves 3.
        assertEquals("1 Adult, 4 Child, 3 Infant", text(main.get(), R.id.tv_passengersCount));
    }

    @Test
    public void searchRefusesTheSamePlaceTwiceAndShowsTheServersRefusal() throws Exception {
        ActivityController<TransferMainActivity> main = openTransfers(Network.startApp());
        pickPlace(main, R.id.tv_fromDestination, "Antalya", R.string.title_flight_airports);
        pickPlace(main, R.id.tv_toDestination, "Antalya", R.string.title_flight_airports);
        main.get().findViewById(R.id.btn_searchTransfer).performClick();
        // Choosing the same airport for both ends is refused with a toast.
        assertEquals(context.getString(R.string.error_transfer_same_points), ShadowToast.getTextOfLatestToast());

        // No transfer drives from Antalya to a London hotel: the server's refusal is shown.
        pickPlace(main, R.id.tv_toDestination, "London", R.string.title_hotel_hotels);
        main.get().findViewById(R.id.btn_searchTransfer).performClick();
        // This search reaches the server, which refuses it; the dialog shows the user message the
        // session stored from that error.
        Network.waitFor(() -> Screens.dialogMessage() != null);
        assertNotNull(AppSession.getInstance().getErrorMessage());
        assertEquals(AppSession.getInstance().getErrorMessage().getUserMessage(), Screens.dialogMessage());
    }
}
