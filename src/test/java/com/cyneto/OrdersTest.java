/*
 * Tests the orders list and the order detail screens against the backend's order store. Orders are
 * first made through the app's own booking and payment screens; the tests then read or edit the
 * matching Store.Order objects directly, changing dates, status, due date or discount, and reopen
 * the list so the app fetches the changed state. A test first creates an account and logs in, or
 * sets ANDROID_ID for a guest, and must start the app before booking, since the helpers begin at
 * the menu. The helpers cover booking, holding, opening rows and choosing dialog items, while the
 * tests cover filtering and sorting, e-tickets and invoices, paying held bookings, cancelling,
 * refunding, support chat, house requests, lapsed holds and insurance orders.
 */
package com.cyneto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.activity.countries.CountriesActivity;
import com.cyneto.activity.flight.FlightReservationSuccessActivity;
import com.cyneto.activity.freshdesk.FreshDeskChatActivity;
import com.cyneto.activity.invoiceaddresses.InvoiceAddressesActivity;
import com.cyneto.activity.menu.MenuActivity;
import com.cyneto.activity.orders.DialogOrderCancelScreen;
import com.cyneto.activity.orders.DialogOrderHotelDetail;
import com.cyneto.activity.orders.DialogOrderInsuranceDetailScreen;
import com.cyneto.activity.insurance.InsuranceDetailActivity;
import com.cyneto.activity.insurance.InsuranceSuccessActivity;
import com.cyneto.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.cyneto.activity.passengersinfo.PassengersInfoReservationDetailActivity;
import com.cyneto.activity.rentalhouse.RentalHouseDetailActivity;
import com.cyneto.activity.orders.DialogOrderFlightDetail;
import com.cyneto.activity.orders.MyOrdersActivity;
import com.cyneto.activity.payment.PaymentOptionsActivity;
import com.cyneto.models.enums.EnumMenuItems;
import com.cyneto.service.models.flightPriceDetail.FlightLegModel;
import com.cyneto.service.models.flightPriceDetail.FlightPriceDetailResponseModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.core.ui.payment.BookTicketsFragment;
import app.core.ui.payment.TransferMoneyFragment;
import standin.Backend;
import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Used only to resolve the string resources that the screens are expected to show.
     */
    private static final Context context = RuntimeEnvironment.getApplication();
    /**
     * Its store's orders list and account map are read and edited by the tests.
     */
    private Backend backend;

    @Before
    public void backend() throws Exception {
        // A fresh backend with cleared app singletons for each test, so no login or session
        // carries over.
        backend = Network.startBackend();
    }

    /** Books the Pegasus flight a week ahead by card, as the booking form and payment screen take it; returns its order. */
    private Store.Order bookFlight(MenuActivity menu) throws Exception {
        // fillAndContinue fills the form with its default traveller and returns the payment
        // screen.
        PaymentOptionsActivity pay = BookingFormTest.fillAndContinue(BookingFormTest.openFlightForm(menu, "Pegasus"));
        PaymentTest.enterCard(pay, "5555555555554444", "321").payButton.performClick();
        // Waits for the flight success screen, after which the store's last order is this booking.
        PaymentTest.flightSuccess(pay);
        return lastOrder();
    }

    private Store.Order lastOrder() {
        // Throws IndexOutOfBoundsException when the store holds no order yet.
        return backend.store.orders.get(backend.store.orders.size() - 1);
    }

    /**
     * Holds the Pegasus flight a week ahead (to pay later), for a Turkish citizen or for a foreigner
     * who gives no ID number; returns its order.
     */
    private Store.Order holdFlight(MenuActivity menu, boolean foreigner) throws Exception {
        DetailAndPassengersInfoActivity form = BookingFormTest.openFlightForm(menu, "Pegasus");
        PaymentOptionsActivity pay;
        if (foreigner) {
            // A dialog may show when the form opens. The negative button dismisses it before
            // typing.
            if (Screens.dialogMessage() != null) {
                BookingFormTest.answer(DialogInterface.BUTTON_NEGATIVE);
            }
            ((TextView) BookingFormTest.card(form).findViewById(R.id.et_name)).setText("Anna");
            ((TextView) BookingFormTest.card(form).findViewById(R.id.et_surname)).setText("Berg");
            BookingFormTest.card(form).findViewById(R.id.radioBtnFemale).performClick();
            // The birth date is picked through BookingFormTest with 1990, 4 and 5 as its
            // arguments.
            BookingFormTest.pickBirthdate(form, 1990, 4, 5);
            // Ticking the non-citizen box lets the card go without an ID number.
            BookingFormTest.card(form).findViewById(R.id.cb_notTCcitizens).performClick();
            form.findViewById(R.id.et_mobilephoneCode).performClick();
            Intent phoneCodes = shadowOf(form).getNextStartedActivity();
            // The phone code is chosen in the country list started for a result and returned as
            // RESULT_OK.
            shadowOf(form).receiveResult(phoneCodes, Activity.RESULT_OK, Screens.pick(Robolectric.buildActivity(
                    CountriesActivity.class, phoneCodes).setup().get(), R.id.lv_countriesList, R.id.tv_countryInfo, "Turkey  (TR)"));
            ((TextView) form.findViewById(R.id.et_phone)).setText("5321234567");
            ((TextView) form.findViewById(R.id.et_email)).setText("anna@example.com");
            form.findViewById(R.id.btn_continue).performClick();
            // Waits until the form starts the payment screen, then builds it from that intent.
            pay = Robolectric.buildActivity(PaymentOptionsActivity.class, Network.nextStarted(form)).setup().get();
        } else {
            pay = BookingFormTest.fillAndContinue(form);
        }
        // The transfer tab's reserve button holds the booking without paying. The agreement box
        // must be ticked first.
        TransferMoneyFragment transfer = PaymentTest.tab(pay, R.string.title_payment_with_transfer_money, TransferMoneyFragment.class);
        transfer.agreementCheck.setChecked(true);
        transfer.getView().findViewById(R.id.btn_reserveWithTransfer).performClick();
        PaymentTest.flightSuccess(pay);
        // The hold is checked in the store before the order is returned.
        assertEquals("HELD", lastOrder().status);
        return lastOrder();
    }

    /** Opens the order's detail from its row, as the list opens it (for a result); returns the screen. */
    private static DialogOrderFlightDetail openFlightDetail(MyOrdersActivity orders, int position) {
        // Clicking the row starts the flight detail for a result, and forResult fetches that
        // intent.
        row(orders, position).performClick();
        return Robolectric.buildActivity(DialogOrderFlightDetail.class, PaymentTest.forResult(orders)).setup().get();
    }

    /** The passenger or leg rows of a detail's list. */
    private static View listRow(Activity screen, int listId, int position) {
        // Screens.row returns the row at that position of the given list.
        return Screens.row(screen.findViewById(listId), position);
    }

    /** Opens the orders from the right-side menu; returns the screen once its list came. */
    static MyOrdersActivity openOrders(MenuActivity menu) throws Exception {
        // The right-hand menu's My_Tickets item opens the orders list.
        Screens.clickDrawerItem(menu.rightMenu, EnumMenuItems.My_Tickets);
        Intent intent = Network.nextStarted(menu);
        assertEquals(MyOrdersActivity.class.getName(), intent.getComponent().getClassName());
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class, intent).setup().get();
        ListView list = orders.findViewById(R.id.lv_myOrders);
        // Waits for the list's adapter, set once the orders arrive, or for any dialog, such as the
        // expired-session message.
        Network.waitFor(() -> list.getAdapter() != null || Screens.dialogMessage() != null);
        return orders;
    }

    /** The shown list's rows as "destination | status". */
    private static List<String> rows(MyOrdersActivity orders) {
        ListView list = orders.findViewById(R.id.lv_myOrders);
        List<String> rows = new ArrayList<>();
        // Each row is built afresh by row(), so the texts come from the adapter's current data.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(orders, i);
            rows.add(text(row, R.id.tv_destination) + " | " + text(row, R.id.tv_status));
        }
        return rows;
    }

    static View row(MyOrdersActivity orders, int position) {
        ListView list = orders.findViewById(R.id.lv_myOrders);
        // getView builds a detached row. It is measured at exactly 1080 pixels wide with any
        // height and then laid out, so its views are sized as in a shown list before they are read
        // or clicked.
        View row = list.getAdapter().getView(position, null, list);
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        row.layout(0, 0, 1080, row.getMeasuredHeight());
        return row;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Picks the item on the single-choice dialog shown last (filter or sort). */
    private static void choose(int index) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // getChildAt needs the dialog's list to have laid-out children. The idle then runs the
        // choice's handler.
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(index), index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A copy of the order whose flight left the given days ago, made the given days ago. */
    private Store.Order pastCopy(Store.Order order, int tripDaysAgo, int madeDaysAgo) {
        // A JSON round trip gives a separate copy, so editing the copy leaves the original order
        // as it was.
        Store.Order copy = backend.gson.fromJson(backend.gson.toJson(order), Store.Order.class);
        // The detail is converted to FlightPriceDetailResponseModel so its legs can be set.
        FlightPriceDetailResponseModel detail = backend.gson.fromJson(backend.gson.toJson(order.detail), FlightPriceDetailResponseModel.class);
        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        // Every leg departs and arrives on the same day, tripDaysAgo back, in dd/MM/yyyy form.
        for (FlightLegModel leg : detail.getDepartureFlight().getLegs()) {
            Calendar when = Calendar.getInstance();
            when.add(Calendar.DAY_OF_MONTH, -tripDaysAgo);
            leg.setDepartureDate(day.format(when.getTime()));
            leg.setArrivalDate(day.format(when.getTime()));
        }
        Calendar made = Calendar.getInstance();
        made.add(Calendar.DAY_OF_MONTH, -madeDaysAgo);
        copy.detail = detail;
        // The copy gets its own id and a creation time madeDaysAgo back. For example, 30 and 60
        // give a trip a month ago that was booked two months ago.
        copy.orderId = backend.store.newOrderId();
        copy.created = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).format(made.getTime());
        // Appended to the store, so the next list request includes it.
        backend.store.orders.add(copy);
        return copy;
    }

    @Test
    public void seeMyOrdersActiveOrOtherFilteredAndSorted() throws Exception {
        backend.store.create("orders@example.com", "secret1", "DENIZ", "KARA");
        MenuActivity menu = Network.startApp();
        Network.logIn("orders@example.com", "secret1");
        Store.Order booked = bookFlight(menu);
        // Two trips already taken: the older trip was booked later.
        pastCopy(booked, 30, 60);
        pastCopy(booked, 40, 45);

        MyOrdersActivity orders = openOrders(menu);
        // Only the upcoming booking is active, with status order4.
        assertEquals(java.util.Arrays.asList("Istanbul - Ankara | " + context.getString(R.string.msg_status_flight_order4)), rows(orders));
        View active = row(orders, 0);
        assertEquals(View.VISIBLE, active.findViewById(R.id.recyclerView_eticketInfo).getVisibility());

        orders.findViewById(R.id.tv_otherOrders).performClick();
        ListView list = orders.findViewById(R.id.lv_myOrders);
        // The other-orders tab holds the two past copies.
        assertEquals(2, list.getAdapter().getCount());
        // By trip date, the latest trip first; by order date, the latest booking first.
        assertTrue(text(row(orders, 0), R.id.tv_departureDate).compareTo("") > 0);
        // By trip date, the row of the trip 30 days back comes first.
        String firstByTrip = text(row(orders, 0), R.id.tv_departureDate);
        orders.findViewById(R.id.ll_orderSorting).performClick();
        // Sort item 0 is the order date. The trip booked 45 days back then leads, pushing the
        // former first row to position 1.
        choose(0);
        assertEquals(context.getString(R.string.title_order_date), text(orders.getWindow().getDecorView(), R.id.tv_sortingType));
        assertEquals(firstByTrip, text(row(orders, 1), R.id.tv_departureDate));

        orders.findViewById(R.id.tv_activeOrders).performClick();
        orders.findViewById(R.id.ll_orderFilter).performClick();
        // Filter item 1 shows hotel orders (see the hotel part of
        // anOrdersDetailWithItsETicketsAndInvoice). Here there are none, so the list is empty and
        // the empty-state text shows.
        choose(1);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, orders.findViewById(R.id.tv_activeReservation).getVisibility());
        orders.findViewById(R.id.ll_orderFilter).performClick();
        // Filter item 0 brings the flight back.
        choose(0);
        assertEquals(1, list.getAdapter().getCount());

        // The session the app holds is no longer the server's: the list says so.
        backend.store.accountsByAuthCode.clear();
        openOrders(menu);
        assertEquals("Your session has expired. Please log in again.", Screens.dialogMessage());
    }
    @Test
    public void guestsSeeTheOrdersBookedOnTheirDevice() throws Exception {
        // Guest orders are tied to the device id, so it is set before booking.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "this-device");
        MenuActivity menu = Network.startApp();
        Store.Order booked = bookFlight(menu);
        MyOrdersActivity orders = openOrders(menu);
        assertEquals(1, rows(orders).size());
        assertTrue(text(row(orders, 0), R.id.tv_destination).startsWith("Istanbul - Ankara"));

        // Another device has booked nothing.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "another-device");
        MyOrdersActivity other = openOrders(menu);
        assertEquals(0, rows(other).size());
        assertEquals(View.VISIBLE, other.findViewById(R.id.tv_activeReservation).getVisibility());
        // The guest order's user id is the id the store derives for the booking's contact email.
        assertEquals(booked.userId, backend.store.guestId("deniz@example.com"));
    }

    @Test
    public void anOrdersDetailWithItsETicketsAndInvoice() throws Exception {
        backend.store.create("detail@example.com", "secret1", "DENIZ", "KARA");
        MenuActivity menu = Network.startApp();
        Network.logIn("detail@example.com", "secret1");
        Store.Order flight = bookFlight(menu);

        MyOrdersActivity orders = openOrders(menu);
        DialogOrderFlightDetail detail = openFlightDetail(orders, 0);
        // The PNR label ends with the booking's PNR after its caption.
        assertTrue(text(detail.getWindow().getDecorView(), R.id.tv_pnrNo).endsWith(flight.pnr));
        View passenger = listRow(detail, R.id.recycler_view_order_passengers, 0);
        assertEquals(flight.passengers.get(0).name + " " + flight.passengers.get(0).surname, text(passenger, R.id.tv_passengersName));
        String eticket = text(passenger, R.id.tv_eTicketNumber);
        // The e-ticket number shown has 13 characters.
        assertEquals(13, eticket.length());
        passenger.findViewById(R.id.btn_eTicket).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        // The e-ticket button starts a chooser, and the wrapped intent's URI contains the order
        // key.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData().toString().contains(flight.orderKey));
        assertTrue(((RecyclerView) detail.findViewById(R.id.recycler_view_order_legs)).getAdapter().getItemCount() > 0);

        // The invoice is asked for from the detail; the list then offers the invoice's PDF.
        detail.findViewById(R.id.tv_invoiceTicket).performClick();
        // Asking for an invoice starts the invoice address list for a result.
        Intent invoice = PaymentTest.forResult(detail);
        assertEquals(InvoiceAddressesActivity.class.getName(), invoice.getComponent().getClassName());
        InvoiceAddressesActivity addresses = Robolectric.buildActivity(InvoiceAddressesActivity.class, invoice).setup().get();
        PaymentTest.addAddress(addresses, "Office", "10000000146");
        ListView list = addresses.findViewById(R.id.lv_invoiceAddresses);
        // Waits until the added address has been loaded into the list.
        Network.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Flights.layout lays the list out so its first child exists. The click picks that address
        // and the positive answer confirms it.
        Flights.layout(list).getChildAt(0).performClick();
        BookingFormTest.answer(DialogInterface.BUTTON_POSITIVE);
        // Waits both for the app's dialog and for the store's flag, so the request has reached the
        // backend.
        Network.waitFor(() -> Screens.dialogMessage() != null && flight.invoiceRequested);
        BookingFormTest.answer(DialogInterface.BUTTON_POSITIVE);
        // The OK result from the address screen finishes the detail, and the detail's result
        // intent is then handed to the list, which reloads.
        shadowOf(detail).receiveResult(invoice, Activity.RESULT_OK, null);
        assertTrue(detail.isFinishing());
        Intent result = shadowOf(detail).getResultIntent();
        shadowOf(orders).receiveResult(result, Activity.RESULT_OK, result);
        // Waits until the list has its row again and the last dialog, the reload's progress, is no
        // longer showing.
        Network.waitFor(() -> ((ListView) orders.findViewById(R.id.lv_myOrders)).getAdapter().getCount() == 1 && ShadowDialog.getLatestDialog() != null
                && !ShadowDialog.getLatestDialog().isShowing());
        DialogOrderFlightDetail again = openFlightDetail(orders, 0);
        // Once an invoice is requested, the link reads as show invoice, and its message names the
        // address's email.
        assertEquals(context.getString(R.string.title_invoice_show), text(again.getWindow().getDecorView(), R.id.tv_invoiceTicket));
        assertTrue(text(again.getWindow().getDecorView(), R.id.tv_invoiceMessage).contains("office@example.com"));
        again.findViewById(R.id.tv_invoiceTicket).performClick();
        Intent pdf = shadowOf(again).getNextStartedActivity();
        // The invoice link now starts a chooser for the PDF, whose URI ends with the order key and
        // .pdf.
        assertTrue(((Intent) pdf.getParcelableExtra(Intent.EXTRA_INTENT)).getData().toString().endsWith(flight.orderKey + ".pdf"));

        // A hotel's detail is asked for by its order id, with its guests.
        Store.Order hotel = bookHotel(menu);
        MyOrdersActivity hotelOrders = openOrders(menu);
        hotelOrders.findViewById(R.id.ll_orderFilter).performClick();
        // Filter item 1 lists the hotel booking.
        choose(1);
        row(hotelOrders, 0).performClick();
        Intent hotelIntent = shadowOf(hotelOrders).getNextStartedActivity();
        // The hotel row passes the order id as an int extra. The default of 0 makes a missing
        // extra fail the assertion.
        assertEquals(hotel.orderId, hotelIntent.getIntExtra("orderId", 0));
        DialogOrderHotelDetail hotelDetail = Robolectric.buildActivity(DialogOrderHotelDetail.class, hotelIntent).setup().get();
        // Waits until the guests have been loaded into tv_guests.
        Network.waitFor(() -> text(hotelDetail.getWindow().getDecorView(), R.id.tv_guests).length() > 0);
        // Guests are shown one per line, each as name and surname.
        assertEquals(hotel.passengers.get(0).name + " " + hotel.passengers.get(0).surname + "\n" + hotel.passengers.get(1).name + " " + hotel.passengers.get(1).surname,
                text(hotelDetail.getWindow().getDecorView(), R.id.tv_guests));
        assertEquals(String.valueOf(hotel.orderId), text(hotelDetail.getWindow().getDecorView(), R.id.tv_reservationNo));

        // An order that isn't the user's can't be opened.
        Robolectric.buildActivity(DialogOrderHotelDetail.class, new Intent(context, DialogOrderHotelDetail.class).putExtra("orderId", 1)).setup();
        Network.waitFor(() -> Screens.dialogMessage() != null);
        assertEquals("This booking can't be found.", Screens.dialogMessage());
    }

    /** Books a hotel room in Izmir for two by card; returns its order. */
    private Store.Order bookHotel(MenuActivity menu) throws Exception {
        DetailAndPassengersInfoActivity form = HotelSearchTest.openRoomForm(menu);
        // The second guest card, at position 1, is filled here. fillAndContinue fills the rest.
        View guest = Screens.row(form.findViewById(R.id.recycler_view_passengers_info), 1);
        ((TextView) guest.findViewById(R.id.et_name)).setText("Ece");
        ((TextView) guest.findViewById(R.id.et_surname)).setText("Kara");
        guest.findViewById(R.id.radioBtnFemale).performClick();
        PaymentOptionsActivity pay = BookingFormTest.fillAndContinue(form);
        PaymentTest.enterCard(pay, "4111111111111111", "123").payButton.performClick();
        // Waits for the payment screen to start its next screen before the store is read.
        Network.nextStarted(pay);
        assertEquals("HOTEL", lastOrder().product);
        return lastOrder();
    }

    @Test
    public void payForAHeldFlightGivingThePassportTheAirlineAsks() throws Exception {
        backend.store.create("held@example.com", "secret1", "DENIZ", "KARA");
        MenuActivity menu = Network.startApp();
        Network.logIn("held@example.com", "secret1");
        // Holds as a foreigner, so the airline asks for a passport before ticketing.
        Store.Order held = holdFlight(menu, true);

        MyOrdersActivity orders = openOrders(menu);
        View row = row(orders, 0);
        assertEquals(context.getString(R.string.msg_status_flight_order3), text(row, R.id.tv_status));
        // The row shows the order's due date as its last payment date.
        assertEquals(held.dueDate, text(row, R.id.tv_lastDate));
        row.findViewById(R.id.btn_buy).performClick();
        // The airline asks the foreign passenger's passport before ticketing.
        Intent asked = Network.nextStarted(orders);
        assertEquals(PassengersInfoReservationDetailActivity.class.getName(), asked.getComponent().getClassName());
        PassengersInfoReservationDetailActivity passports = Robolectric.buildActivity(PassengersInfoReservationDetailActivity.class, asked).setup().get();
        // With no passport number, the first check fails with the 5-to-15-character rule.
        passports.findViewById(R.id.btn_continue).performClick();
        assertEquals(context.getString(R.string.error_mandatory_field_minmax_required, context.getString(R.string.title_passport_no), "5", "15"),
                Screens.dialogMessage());
        ListView list = passports.findViewById(R.id.lv_passengersInfo);
        // The rows' fields take the row's position as their id; the row's holder keeps them.
        PassengersInfoReservationDetailActivity.ViewHolder passenger =
                (PassengersInfoReservationDetailActivity.ViewHolder) list.getAdapter().getView(0, null, list).getTag();
        // The holder returned by getTag gives access to the row's fields.
        passenger.passportNoField.setText("U1234567");
        passenger.passportExpireDateField.performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // The expiry is set to January 15, five years ahead, with a zero-based month.
        picker.updateDate(Calendar.getInstance().get(Calendar.YEAR) + 5, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A fresh row is built after the date is picked, and its holder supplies the nationality
        // field that is clicked next.
        passenger = (PassengersInfoReservationDetailActivity.ViewHolder) list.getAdapter().getView(0, null, list).getTag();
        passenger.passportNationalityField.performClick();
        Intent countries = PaymentTest.forResult(passports);
        // Germany is returned from the country list as the passport's nationality.
        shadowOf(passports).receiveResult(countries, Activity.RESULT_OK, Screens.pick(Robolectric.buildActivity(CountriesActivity.class, countries)
                .setup().get(), R.id.lv_countriesList, R.id.tv_countryInfo, "Germany  (DE)"));
        passports.findViewById(R.id.btn_continue).performClick();

        PaymentOptionsActivity pay = Robolectric.buildActivity(PaymentOptionsActivity.class, Network.nextStarted(passports)).setup().get();
        // Paying an existing reservation marks the amount as a ticket reservation.
        assertTrue(pay.paymentAmount.isTicketReservation());
        PaymentTest.enterCard(pay, "5555555555554444", "321").payButton.performClick();
        FlightReservationSuccessActivity success = PaymentTest.flightSuccess(pay);
        assertEquals("PAID", held.status);
        assertEquals("U1234567", held.passengers.get(0).passportNo);
        assertTrue(PaymentTest.text(success, R.id.tv_departurePnrNo).endsWith(held.pnr));
        // The success screen counts one passenger, as the held booking has one.
        assertEquals("1 " + context.getString(R.string.title_general_passengers), PaymentTest.text(success, R.id.tv_title_amount));
    }

    @Test
    public void cancelAReservationWithAReason() throws Exception {
        backend.store.create("cancel@example.com", "secret1", "DENIZ", "KARA");
        MenuActivity menu = Network.startApp();
        Network.logIn("cancel@example.com", "secret1");
        // Holds as a Turkish citizen, so no passport screen is involved.
        Store.Order held = holdFlight(menu, false);

        MyOrdersActivity orders = openOrders(menu);
        DialogOrderFlightDetail detail = openFlightDetail(orders, 0);
        Intent opened = detail.getIntent();
        // A second screen built from the same intent still shows the reservation after the first
        // cancels it.
        DialogOrderFlightDetail stale = Robolectric.buildActivity(DialogOrderFlightDetail.class, opened).setup().get();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_reservationInfoView).getVisibility());
        assertEquals(held.pnr, text(detail.getWindow().getDecorView(), R.id.tv_reservationNo));
        detail.findViewById(R.id.tv_cancelReservation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog reason = (AlertDialog) ShadowDialog.getLatestDialog();
        // With an empty reason, the positive button leaves the dialog showing.
        reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(reason.isShowing());
        ((EditText) reason.findViewById(R.id.met_input)).setText("My plans changed");
        reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The cancel request finishes the detail once the backend accepts it.
        Network.waitFor(detail::isFinishing);
        assertEquals("CANCELLED", held.status);
        assertEquals("My plans changed", held.note);

        // The detail's own intent stands in for its result, which makes the list reload.
        shadowOf(orders).receiveResult(opened, Activity.RESULT_OK, opened);
        // Status 5 in the session's orders is the cancelled state, shown under other orders with
        // the order5 text.
        Network.waitFor(() -> app.core.managers.AppSession.getInstance().getOrdersResponse().getFlights().get(0).getStatus() == 5
                && ((ListView) orders.findViewById(R.id.lv_myOrders)).getAdapter().getCount() == 0);
        orders.findViewById(R.id.tv_otherOrders).performClick();
        assertEquals(context.getString(R.string.msg_status_flight_order5), text(row(orders, 0), R.id.tv_status));

        // A second screen still showing the reservation can't cancel it again.
        stale.findViewById(R.id.tv_cancelReservation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.met_input)).setText("Twice");
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Network.waitFor(() -> Screens.dialogMessage() != null);
        assertEquals("Only a reservation that hasn't been paid can be cancelled here.", Screens.dialogMessage());
    }

    @Test
    public void refundATicketAfterSeeingTheAmount() throws Exception {
        backend.store.create("refund@example.com", "secret1", "DENIZ", "KARA");
        MenuActivity menu = Network.startApp();
        Network.logIn("refund@example.com", "secret1");
        Store.Order order = bookFlight(menu);
        // A second traveller on the same booking, at the same fare.
        Store.Traveller second = backend.gson.fromJson(backend.gson.toJson(order.passengers.get(0)), Store.Traveller.class);
        second.name = "EGE";
        order.passengers.add(second);
        double ticket = order.price;
        order.price *= 2;
        order.amount *= 2;

        MyOrdersActivity orders = openOrders(menu);
        DialogOrderFlightDetail detail = openFlightDetail(orders, 0);
        DialogOrderFlightDetail stale = Robolectric.buildActivity(DialogOrderFlightDetail.class, detail.getIntent()).setup().get();
        // The cancel-ticket link starts the cancel screen for a result, and the wait ends when the
        // refund preview arrives.
        assertTrue(detail.findViewById(R.id.tv_cancelTicket).isEnabled());
        detail.findViewById(R.id.tv_cancelTicket).performClick();
        Intent screen = PaymentTest.forResult(detail);
        DialogOrderCancelScreen cancel = Robolectric.buildActivity(DialogOrderCancelScreen.class, screen).setup().get();
        TextView refund = cancel.findViewById(R.id.tv_reservationRefundAmount);
        Network.waitFor(() -> refund.getText().length() > 0);
        // Both tickets are ticked; unticking one, then both, asks for the preview again each time.
        TextView amount = cancel.findViewById(R.id.tv_reservationCancelAmount);
        ListView people = cancel.findViewById(R.id.lv_peopleList);
        // Unticking the second ticket asks for a new preview, whose amount is one ticket's price.
        people.getAdapter().getView(1, null, people).findViewById(R.id.checkBoxItem).performClick();
        Network.waitFor(() -> amount.getText().toString().equals(cancel.decimalFormat.format(ticket) + " " + order.currency));
        people.getAdapter().getView(0, null, people).findViewById(R.id.checkBoxItem).performClick();
        // With both unticked the amount starts with "0 ", and confirming then only shows an alert.
        Network.waitFor(() -> amount.getText().toString().startsWith("0 "));
        cancel.findViewById(R.id.btn_confirm).performClick();
        assertEquals(context.getString(R.string.msg_reservation_cancel_alert), Screens.dialogMessage());
        BookingFormTest.answer(DialogInterface.BUTTON_POSITIVE);
        // Reticking the first ticket brings back one ticket's preview.
        people.getAdapter().getView(0, null, people).findViewById(R.id.checkBoxItem).performClick();
        Network.waitFor(() -> amount.getText().toString().equals(cancel.decimalFormat.format(ticket) + " " + order.currency));
        // What comes back is the ticket's price less the fees kept (no coupon was used).
        double fee = Double.parseDouble(text(cancel.getWindow().getDecorView(), R.id.tv_reservationCancelServiceFee).replaceAll("[^0-9.]", ""));
        assertTrue(fee > 0);
        // The refund is the ticket less the fee, rounded to cents: a ticket of 120 with a fee of
        // 15.5 gives 104.5, in the screen's format.
        assertEquals(cancel.decimalFormat.format(Math.round((ticket - fee) * 100) / 100.0) + " " + order.currency, refund.getText().toString());
        // The preview alone changes nothing in the store.
        assertEquals("PAID", order.status);

        // Confirming, answering the alert and then the success message finishes the screen.
        cancel.findViewById(R.id.btn_confirm).performClick();
        BookingFormTest.answer(DialogInterface.BUTTON_POSITIVE);
        Network.waitFor(() -> context.getString(R.string.msg_reservation_cancel_success).equals(Screens.dialogMessage()));
        BookingFormTest.answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(cancel.isFinishing());
        assertTrue(order.passengers.get(0).refunded);
        assertFalse(order.passengers.get(1).refunded);
        // Only the first traveller is refunded, and the order stays PAID because one ticket is
        // left.
        assertEquals("PAID", order.status);

        // A screen opened before the refund can't refund the ticket again.
        stale.findViewById(R.id.tv_cancelTicket).performClick();
        // The screen built from the stale detail gets the backend's refusal, and no refund amount
        // is filled in.
        DialogOrderCancelScreen late = Robolectric.buildActivity(DialogOrderCancelScreen.class, PaymentTest.forResult(stale)).setup().get();
        Network.waitFor(() -> Screens.dialogMessage() != null);
        assertEquals("DENIZ KARA's ticket has already been refunded.", Screens.dialogMessage());
        assertEquals("", ((TextView) late.findViewById(R.id.tv_reservationRefundAmount)).getText().toString());
    }

    @Test
    public void askForAChangeInTheSupportChat() throws Exception {
        backend.store.create("change@example.com", "secret1", "DENIZ", "KARA");
        MenuActivity menu = Network.startApp();
        Network.logIn("change@example.com", "secret1");
        Store.Order order = bookFlight(menu);

        DialogOrderFlightDetail detail = openFlightDetail(openOrders(menu), 0);
        // The change link opens the support chat screen instead of a change form.
        detail.findViewById(R.id.tv_changeTicket).performClick();
        Intent intent = Network.nextStarted(detail);
        assertEquals(FreshDeskChatActivity.class.getName(), intent.getComponent().getClassName());
        FreshDeskChatActivity chat = Robolectric.buildActivity(FreshDeskChatActivity.class, intent).setup().resume().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The chat's adapter is set once its history loads, and the history starts empty.
        Network.waitFor(() -> chat.chatAdapter != null);
        assertEquals(0, chat.chatAdapter.getItemCount());

        // A blank message is not sent: a dialog shows, and it is dismissed before the next send.
        send(chat, "   ");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        send(chat, "Can I fly a day later?");
        // One message yields two items, the agent's answer and the user's message.
        Network.waitFor(() -> chat.chatAdapter.getItemCount() == 2);
        RecyclerView messages = chat.findViewById(R.id.messagesList);
        // The newest message is at the bottom: the agent's answer about the booking.
        assertTrue(messageText(messages, 0).contains(order.pnr));
        assertEquals("Can I fly a day later?", messageText(messages, 1));

        // A message the desk can't take is shown, and the unsent message taken off.
        StringBuilder tooLong = new StringBuilder();
        // 120 repetitions of a 12-character phrase give 1440 characters, over the 1000-character
        // limit.
        for (int i = 0; i < 120; i++) {
            tooLong.append("Please help ");
        }
        send(chat, tooLong.toString());
        Network.waitFor(() -> Screens.dialogMessage() != null);
        assertEquals("Please keep your message under 1000 characters.", Screens.dialogMessage());
        // The refused message is taken off, so the count stays at two.
        assertEquals(2, chat.chatAdapter.getItemCount());

        // The desk answers a message written meanwhile (from a second chat screen); the push of it refreshes the open chat.
        FreshDeskChatActivity other = Robolectric.buildActivity(FreshDeskChatActivity.class, intent).create().get();
        Network.waitFor(() -> other.chatAdapter != null);
        send(other, "And the way back?");
        Network.waitFor(() -> other.chatAdapter.getItemCount() == 4);
        // A push with the chat's type and a ticket id makes the first screen reload to all four
        // items.
        ContentTest.push(ContentTest.fcm("sender", "freshdeskchat", "message", "You have an answer", "ticketId", "5001"));
        Network.waitFor(() -> chat.chatAdapter.getItemCount() == 4);
    }

    /** Writes the message on the chat's message dialog and sends it. */
    private static void send(FreshDeskChatActivity chat, String message) {
        // The send button opens the message dialog, and the idle lets it show before it is read as
        // the latest dialog.
        chat.findViewById(R.id.btn_sendMessage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_live_message)).setText(message);
        // The dialog's own send button, with the same id as the screen's, sends the typed text.
        dialog.findViewById(R.id.btn_sendMessage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String messageText(RecyclerView messages, int position) {
        View row = Screens.row(messages, position);
        // The text sits in the first child of the row's second child group, so this depends on the
        // message row layout.
        return ((TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) row).getChildAt(1)).getChildAt(0)).getText().toString();
    }
    @Test
    public void payForAHouseOnceItsOwnerConfirms() throws Exception {
        backend.store.create("owner@example.com", "secret1", "DENIZ", "KARA");
        MenuActivity menu = Network.startApp();
        Network.logIn("owner@example.com", "secret1");
        // Searches houses with the given place, numbers and guest count, then opens the named
        // house.
        RentalHouseDetailActivity house = RentalHouseTest.open(RentalHouseTest.search(menu, "Antalya", 90, 96, 2), "Villa Mavi");
        PaymentOptionsActivity ask = RentalHouseTest.fillGuestsAndContinue(RentalHouseTest.book(house), "owner@example.com");
        // The book-tickets tab sends the request without paying, and the request becomes the last
        // order.
        PaymentTest.tab(ask, R.string.action_book_tickets, BookTicketsFragment.class).getView().findViewById(R.id.btn_bookTickets).performClick();
        RentalHouseTest.success(ask);
        Store.Order asked = lastOrder();

        // The owner hasn't answered yet: the request waits and can't be paid.
        MyOrdersActivity orders = openOrders(menu);
        View row = row(orders, 0);
        assertEquals(context.getString(R.string.msg_order_status_pending), text(row, R.id.tv_status));
        // A pending request shows no buy button.
        assertEquals(View.GONE, row.findViewById(R.id.btn_buy).getVisibility());

        // The owner answers ten minutes after the request; the dates are still free.
        Calendar made = Calendar.getInstance();
        // The creation time is moved 15 minutes back, past the ten minutes after which the owner's
        // answer is given, and a discount of 50 is set.
        made.add(Calendar.MINUTE, -15);
        asked.created = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).format(made.getTime());
        asked.discount = 50;
        orders = openOrders(menu);
        row = row(orders, 0);
        assertEquals(context.getString(R.string.msg_order_status_approved), text(row, R.id.tv_status));
        row.findViewById(R.id.btn_buy).performClick();
        PaymentOptionsActivity pay = Robolectric.buildActivity(PaymentOptionsActivity.class, Network.nextStarted(orders)).setup().get();
        assertTrue(pay.paymentAmount.isTicketReservation());
        // The owner's discount is taken off what the user pays.
        assertEquals(asked.price - 50, pay.paymentAmount.getTotalPaidAmount(), 0.001);
        PaymentTest.enterCard(pay, "4111111111111111", "123").payButton.performClick();
        RentalHouseTest.success(pay);
        assertEquals("PAID", asked.status);
        // The stored amount paid equals the discounted total.
        assertEquals(asked.price - 50, asked.amount, 0.001);
    }

    @Test
    public void aHoldNotPaidByItsDueDateLapses() throws Exception {
        backend.store.create("lapse@example.com", "secret1", "DENIZ", "KARA");
        MenuActivity menu = Network.startApp();
        Network.logIn("lapse@example.com", "secret1");
        Store.Order held = holdFlight(menu, false);
        Calendar due = Calendar.getInstance();
        due.add(Calendar.MINUTE, -1);
        // A due date one minute back makes the hold lapse at the next list request.
        held.dueDate = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).format(due.getTime());

        MyOrdersActivity orders = openOrders(menu);
        // The lapsed hold leaves the active list and shows under other orders with status order5.
        assertEquals(0, rows(orders).size());
        orders.findViewById(R.id.tv_otherOrders).performClick();
        View row = row(orders, 0);
        assertEquals(context.getString(R.string.msg_status_flight_order5), text(row, R.id.tv_status));
        assertEquals(View.GONE, row.findViewById(R.id.btn_buy).getVisibility());
        DialogOrderFlightDetail detail = openFlightDetail(orders, 0);
        assertEquals(View.GONE, detail.findViewById(R.id.ll_reservationInfoView).getVisibility());
        // The lapsed order's detail hides both the reservation block and the cancel block.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_cancelTicketView).getVisibility());
    }

    @Test
    public void anInsuranceOrderWithItsTripAndInsuredPerson() throws Exception {
        // A guest device id, so the insurance order is listed without a login.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "insured-device");
        MenuActivity menu = Network.startApp();
        ActivityController<InsuranceDetailActivity> form = InsuranceTest.choose(InsuranceTest.openInsurance(menu), false);
        InsuranceTest.pickCountry(form.get(), form.get().findViewById(R.id.ll_travelCountry), "Germany  (DE)");
        // Standard insurance for a trip 10 to 16 days ahead, with one insured person born in 1985.
        InsuranceTest.pickDates(form, Flights.inDays(10), Flights.inDays(16));
        DetailAndPassengersInfoActivity booking = InsuranceTest.continueToForm(form.get());
        InsuranceTest.fillPersons(booking, 1985);
        InsuranceTest.fillAddress(booking, "Turkey  (TR)", "Istanbul");
        InsuranceTest.quote(booking);
        // The positive answer accepts the quote and starts payment.
        BookingFormTest.answer(DialogInterface.BUTTON_POSITIVE);
        PaymentOptionsActivity pay = Robolectric.buildActivity(PaymentOptionsActivity.class, Network.nextStarted(booking)).setup().get();
        PaymentTest.enterCard(pay, "4111111111111111", "123").payButton.performClick();
        // Each nextStarted call waits up to 10 seconds, and screens started before the success
        // screen are skipped.
        while (!InsuranceSuccessActivity.class.getName().equals(Network.nextStarted(pay).getComponent().getClassName())) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Screens still queued after the success screen are drained, so openOrders sees the menu's
        // intent next.
        while (shadowOf(pay).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The paid insurance is listed by its trip's start, and its detail shows the trip and the insured person.
        MyOrdersActivity orders = openOrders(menu);
        // The insurance row shows the product name and the active status.
        assertEquals(java.util.Arrays.asList("Travel Health Insurance | " + context.getString(R.string.msg_status_flight_order4)), rows(orders));
        row(orders, 0).performClick();
        DialogOrderInsuranceDetailScreen detail = Robolectric.buildActivity(DialogOrderInsuranceDetailScreen.class, Network.nextStarted(orders)).setup().get();
        assertEquals(Flights.inDays(10), text(detail.getWindow().getDecorView(), R.id.tv_insurance_start_date));
        assertEquals(Flights.inDays(16), text(detail.getWindow().getDecorView(), R.id.tv_insurance_end_date));
        assertEquals("Germany", text(detail.getWindow().getDecorView(), R.id.tv_travel_country));
        // The guarantee-limit row is hidden for standard insurance, which has no trip amount.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_guaranteeLimit).getVisibility());
        assertEquals(1, ((ListView) detail.findViewById(R.id.lv_people)).getAdapter().getCount());
        // A paid insurance order with an upcoming trip can still be changed.
        assertTrue(detail.changeButton.isEnabled());
    }
}
