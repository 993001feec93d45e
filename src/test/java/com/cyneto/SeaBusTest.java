/*
 * Drives the sea-bus booking screens under Robolectric the way a user would: opening the sea bus
 * from the main menu grid, choosing ports and dates, setting passengers and a vehicle, searching,
 * taking fares, filling the booking form, picking seats per floor and paying. The static helpers
 * each perform one user step and are chained in order by the tests. Because Robolectric only
 * records started activities, each helper builds the next screen from the recorded intent and
 * hands results back with receiveResult. Checks read the screens' text, the AppSettings,
 * AppSession and NavigationHelper singletons the screens fill, and the orders the backend stored.
 */
package com.cyneto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.activity.countries.CountriesActivity;
import com.cyneto.activity.ido.IDOMainActivity;
import com.cyneto.activity.ido.IDOPassengersVehicleSelectActivity;
import com.cyneto.activity.ido.IDOReservationSuccessScreen;
import com.cyneto.activity.ido.IDOSearchResultActivity;
import com.cyneto.activity.ido.IDOSeatSelectActivity;
import com.cyneto.activity.menu.MenuActivity;
import com.cyneto.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.cyneto.activity.payment.PaymentOptionsActivity;
import com.cyneto.customview.seatTable.SeatTable;
import com.cyneto.models.flight.PassengerModel;
import com.cyneto.service.models.sBusSeats.SBusSeatModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.core.managers.AppSession;
import app.core.managers.AppSettings;
import app.core.managers.NavigationHelper;
import standin.Backend;
import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class SeaBusTest {

    /**
     * Taken from the Robolectric application and used only to read the string and color resources
     * that expected texts are built from.
     */
    private static final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept in a field so pickSeatsPerFloorThenPay can read the orders the backend stored during
     * the booking.
     */
    private Backend backend;

    @Before
    public void backend() throws Exception {
        // Runs before each test, so every test talks to a backend started through
        // Network.startBackend.
        backend = Network.startBackend();
    }

    // ---- what a user does on the sea-bus screens

    /** Opens the sea bus from the main menu's grid, once the screen has its ports. */
    static IDOMainActivity openSeaBus(MenuActivity menu) throws Exception {
        // openFromGrid taps the grid item labelled "Sea Bus" and returns the intent the menu
        // started; setup then runs the activity's create, start and resume.
        IDOMainActivity main = Robolectric.buildActivity(IDOMainActivity.class, Screens.openFromGrid(menu, "Sea Bus")).setup().get();
        // A non-empty passenger summary is the sign that the screen finished loading; waitFor
        // polls until the condition holds.
        Network.waitFor(() -> main.passengersCountView.getText().length() > 0);
        return main;
    }

    /** Picks the item with the text on the single-choice dialog showing. */
    static void choose(String item) {
        // Assumes the latest dialog is an androidx AlertDialog; any other dialog type fails the
        // cast.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matches only when an adapter item equals the given text exactly, so the test must
            // pass the label as the dialog lists it.
            if (item.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                // Idling runs the work the click posted, so the dialog is gone and the screen
                // updated before the caller checks it.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // An unmatched item fails the test instead of silently leaving the previous choice.
        throw new AssertionError(item + " is not offered");
    }

    /** The items the single-choice dialog showing offers. */
    static List<Object> offered() {
        // Items are collected in adapter order; searchSeaBusTripsWithAVehicle compares their
        // joined string to check both the contents and the order.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add(list.getAdapter().getItem(i));
        }
        return items;
    }

    /**
     * The departure is chosen first because changing it can reset the destination, as the test's
     * Yenikapi step shows.
     */
    static void pickPorts(IDOMainActivity main, String from, String to) {
        main.findViewById(R.id.ll_departurePoint).performClick();
        choose(from);
        main.findViewById(R.id.ll_destinationPoint).performClick();
        choose(to);
    }

    /** Opens the passengers and vehicle screen; counts are per row of its list, the vehicle type by name (null: none). */
    static IDOPassengersVehicleSelectActivity openPassengers(IDOMainActivity main) {
        // The click only records an intent; the screen is built from it by hand because
        // Robolectric does not launch it.
        main.findViewById(R.id.ll_passangersView).performClick();
        return Robolectric.buildActivity(IDOPassengersVehicleSelectActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Switches the vehicle type only when the shown type differs, so asking for the current type
     * opens no dialog.
     */
    static void withVehicle(IDOPassengersVehicleSelectActivity screen, String type, int count) {
        screen.findViewById(R.id.radioWithVehicle).performClick();
        if (!type.equals(((TextView) screen.findViewById(R.id.tv_vehicleType)).getText().toString())) {
            screen.findViewById(R.id.ll_vehicleType).performClick();
            choose(type);
        }
        ((Spinner) screen.findViewById(R.id.spinner_vehicleNumbers)).setSelection(count - 1);
        // A Spinner reports its selection only once laid out, so the window is laid out and the
        // looper idled for the screen's listener to see the new count.
        Flights.layout(screen.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps + on the list's row the times given. */
    static void add(IDOPassengersVehicleSelectActivity screen, int row, int times) {
        // The list is laid out again before every tap, since each tap can rebind its rows.
        for (int i = 0; i < times; i++) {
            ListView list = Flights.layout(screen.findViewById(R.id.lv_passengersList));
            // getChildAt counts laid-out children, so row is an index among the rows currently
            // shown.
            list.getChildAt(row).findViewById(R.id.btnPlus).performClick();
        }
    }

    static int count(IDOPassengersVehicleSelectActivity screen, int row) {
        ListView list = Flights.layout(screen.findViewById(R.id.lv_passengersList));
        // The count is parsed from the row's text; text that is not a number fails with
        // NumberFormatException.
        return Integer.parseInt(((TextView) list.getChildAt(row).findViewById(R.id.tv_count)).getText().toString());
    }

    static void confirmPassengers(IDOMainActivity main, IDOPassengersVehicleSelectActivity screen) {
        // Ok must finish the screen, which the next line asserts, before its result is passed on.
        screen.findViewById(R.id.btnOk).performClick();
        assertTrue(screen.isFinishing());
        // Robolectric does not deliver results itself, so the main screen gets OK with the
        // screen's own intent as the request and no data.
        shadowOf(main).receiveResult(screen.getIntent(), Activity.RESULT_OK, null);
    }

    /** Searches, and returns the results screen once an answer came (fares, or the message shown). */
    static IDOSearchResultActivity search(IDOMainActivity main) throws Exception {
        // The search tap only records the results screen's intent; Network.nextStarted returns it
        // so the screen can be built here.
        main.findViewById(R.id.btn_searchIdo).performClick();
        IDOSearchResultActivity results = Robolectric.buildActivity(IDOSearchResultActivity.class, Network.nextStarted(main)).setup().get();
        // Waiting ends on either an adapter being set or a dialog message, so a search with no
        // fares returns too.
        Network.waitFor(() -> results.adapter != null || Screens.dialogMessage() != null);
        return results;
    }

    /** A round trip with one car and one adult from Yenikapi to Bursa, out in 7 days and back in 9. */
    static IDOSearchResultActivity searchWithCar(MenuActivity menu) throws Exception {
        // Fixed route and dates, reused by the booking tests so each starts from the same search.
        IDOMainActivity main = openSeaBus(menu);
        pickPorts(main, "Istanbul Yenikapi", "Bursa Guzelyali");
        Flights.pickDate(main, R.id.ll_departureDate, Flights.inDays(7));
        Flights.pickDate(main, R.id.tv_returnDate, Flights.inDays(9));
        IDOPassengersVehicleSelectActivity passengers = openPassengers(main);
        withVehicle(passengers, "Car", 1);
        // After the car is chosen, one tap on row 0 adds the adult beside the driver, giving "1
        // Driver - 1 Car - 1 Adult".
        add(passengers, 0, 1);
        confirmPassengers(main, passengers);
        return search(main);
    }

    static RecyclerView fares(IDOSearchResultActivity results) {
        return results.findViewById(R.id.recycler_view_ido_results);
    }

    /** Taps the departure fare, then the return fare, and returns the booking form they open. */
    static DetailAndPassengersInfoActivity chooseFares(IDOSearchResultActivity results, int departure, int back) throws Exception {
        // The first tap takes a departure fare and must switch the list into return mode before
        // the second tap takes a return fare.
        Screens.tapRow(fares(results), departure);
        assertTrue(results.returnMode);
        Screens.tapRow(fares(results), back);
        DetailAndPassengersInfoActivity form = Robolectric.buildActivity(DetailAndPassengersInfoActivity.class,
                Network.nextStarted(results)).setup().get();
        // A dialog shown as the form opens is answered with the negative button so the form can be
        // filled.
        if (Screens.dialogMessage() != null) {
            BookingFormTest.answer(DialogInterface.BUTTON_NEGATIVE);
        }
        return form;
    }

    static View card(DetailAndPassengersInfoActivity form, int position) {
        // Screens.row measures and lays out the list on each call, so every field access fetches
        // the card again after the previous change.
        return Screens.row(form.findViewById(R.id.recycler_view_passengers_info), position);
    }

    /** Fills a passenger's card; a driver's plate only when given. */
    static void fill(DetailAndPassengersInfoActivity form, int position, String name, String plate) {
        ((TextView) card(form, position).findViewById(R.id.et_name)).setText(name);
        ((TextView) card(form, position).findViewById(R.id.et_surname)).setText("Kara");
        // Each card gets the same surname and gender, but a birth year that differs by position.
        card(form, position).findViewById(R.id.radioBtnMale).performClick();
        card(form, position).findViewById(R.id.et_birthdate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 4 is May; card 0 gets 12 May 1980 and card 1 gets
        // 12 May 1981.
        picker.updateDate(1980 + position, 4, 12);
        // The positive button stores the date in the card; idling lets the picker's callback run.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) card(form, position).findViewById(R.id.et_TCNo)).setText("10000000146");
        // A null plate leaves the field untouched, which lets a test submit a driver without a
        // plate and see the refusal.
        if (plate != null) {
            ((TextView) card(form, position).findViewById(R.id.et_carPlateNumber)).setText(plate);
        }
    }

    static void fillContact(DetailAndPassengersInfoActivity form, String email) throws Exception {
        // Tapping the phone code field starts the countries screen for a result.
        form.findViewById(R.id.et_mobilephoneCode).performClick();
        Intent phoneCodes = shadowOf(form).getNextStartedActivity();
        // The countries screen is built from that intent, its "Turkey  (TR)" row is picked as
        // displayed, and the result it sets is fed back to the form.
        shadowOf(form).receiveResult(phoneCodes, Activity.RESULT_OK, Screens.pick(Robolectric.buildActivity(
                CountriesActivity.class, phoneCodes).setup().get(), R.id.lv_countriesList, R.id.tv_countryInfo, "Turkey  (TR)"));
        ((TextView) form.findViewById(R.id.et_phone)).setText("5321234567");
        ((TextView) form.findViewById(R.id.et_email)).setText(email);
    }

    /** Taps the seat (by its number) on the floor the seat screen shows. */
    static void tapSeat(IDOSeatSelectActivity screen, SBusSeatModel seat) {
        SeatTable table = screen.findViewById(R.id.seatTableView);
        // The window is laid out first so the seat table's size, offsets and scale are set before
        // they are read.
        Flights.layout(screen.getWindow().getDecorView());
        // Rows and columns are 1-based, so subtracting 0.5 aims at the seat's centre: column 3
        // with seatSize 40, scale 1 and offsetX 10 gives 10 + 2.5 × 40 = 110.
        float x = table.offsetX + (Integer.parseInt(seat.getColumn()) - 0.5f) * table.seatSize * table.scale;
        float y = table.offsetY + (Integer.parseInt(seat.getRow()) - 0.5f) * table.seatSize * table.scale;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, act as a tap on the table.
        table.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        table.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The free seats of the leg's map in the compartment, in map order. */
    static List<SBusSeatModel> freeSeats(List<SBusSeatModel> map, String compartment) {
        List<SBusSeatModel> free = new ArrayList<>();
        for (SBusSeatModel seat : map) {
            // Compartments are compared as text; the seat test uses "1" for the main deck and "2"
            // for the upper deck.
            if (seat.isAvailable() && compartment.equals(seat.getCompartment())) {
                free.add(seat);
            }
        }
        return free;
    }

    /** The screen the activity opens next of the class, skipping the dialogs it opened for a result. */
    static Intent started(Activity activity, Class<?> screen) throws Exception {
        // Polls the recorded starts: an intent for another class is consumed and waiting goes on,
        // so only the wanted screen ends the wait.
        Network.waitFor(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next != null && !screen.getName().equals(next.getComponent().getClassName())) {
                shadowOf(activity).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
        // The matching intent was only peeked at, so it is taken off the queue here and returned.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity screen, int id) {
        // Assumes the view with the id is a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    // ---- searching and booking

    @Test
    public void searchSeaBusTripsWithAVehicle() throws Exception {
        IDOMainActivity main = openSeaBus(Network.startApp());
        // Searching before any port is chosen must show the empty-departure warning.
        main.findViewById(R.id.btn_searchIdo).performClick();
        assertEquals(context.getString(R.string.warning_sbus_empty_departure_point), Screens.dialogMessage());

        // A port with one destination takes it; another offers its own.
        main.findViewById(R.id.ll_departurePoint).performClick();
        // Armutlu has a single destination, which is filled in at once, in capitals.
        choose("Armutlu");
        assertEquals("ISTANBUL BOSTANCI", text(main, R.id.tv_destinationPoint));
        main.findViewById(R.id.ll_departurePoint).performClick();
        // Choosing another departure resets the destination to the placeholder title.
        choose("Istanbul Yenikapi");
        assertEquals(context.getString(R.string.title_flight_to), text(main, R.id.tv_destinationPoint));
        main.findViewById(R.id.ll_destinationPoint).performClick();
        // Yenikapi offers exactly these three destinations, in this order.
        assertEquals("[Bursa Guzelyali, Yalova, Bandirma]", offered().toString());
        choose("Bursa Guzelyali");
        Flights.pickDate(main, R.id.ll_departureDate, Flights.inDays(7));
        Flights.pickDate(main, R.id.tv_returnDate, Flights.inDays(9));

        IDOPassengersVehicleSelectActivity passengers = openPassengers(main);
        withVehicle(passengers, "Car", 1);
        add(passengers, 0, 1);
        confirmPassengers(main, passengers);
        // The summary joins the driver, vehicle and adult counts.
        assertEquals("1 Driver - 1 Car - 1 Adult", text(main, R.id.tv_passengersCount));
        // Counts changed and then left with back are not kept.
        IDOPassengersVehicleSelectActivity cancelled = openPassengers(main);
        // The extra adults are added and then dropped with back, so the confirmed selection still
        // holds one adult.
        add(cancelled, 0, 2);
        cancelled.onBackPressed();
        assertEquals(1, AppSettings.getInstance().getUserSelection().getPassengersListWithVehicle().get(0).getSelectedCount());

        IDOSearchResultActivity results = search(main);
        RecyclerView list = fares(results);
        // Every fare on this route must be a fast car ferry, since the trip carries a car.
        assertTrue(list.getAdapter().getItemCount() > 0);
        assertEquals("1", text(results, R.id.tv_vehicle));
        assertEquals("1", text(results, R.id.tv_adult));
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            assertEquals("Fast car ferry", ((TextView) Screens.row(list, i).findViewById(R.id.tv_ferryBoatType)).getText().toString());
        }
        String firstDeparture = ((TextView) Screens.row(list, 0).findViewById(R.id.tv_price)).getText().toString();
        // The row shows the total price rounded to a whole number, for example 412.6 shown as
        // "413"; parseLong also requires the text to be digits only.
        assertEquals(Math.round(results.departureFares.get(0).getTotalPrice()), Long.parseLong(firstDeparture));

        // Tapping the destination tab lists the return fares, which leave from Bursa.
        results.findViewById(R.id.tv_destinationPoint).performClick();
        assertEquals(results.returnFares.size(), list.getAdapter().getItemCount());
        assertEquals("Bursa Guzelyali", results.returnFares.get(0).getDeparture());
        // The toolbar title switches to the return date, nine days out, in the results screen's
        // date format.
        assertEquals(results.dateLabelFormat.format(NavigationHelper.getInstance().parseDate(Flights.inDays(9))),
                text(results, R.id.tv_title_toolbar));
        // The title background turns to the orange color in return mode.
        assertEquals(ContextCompat.getColor(context, R.color.orange_cyneto_color),
                ((ColorDrawable) results.findViewById(R.id.ll_sbusTitleBg).getBackground()).getColor());
        // A return fare can't be taken before a departure fare.
        Screens.tapRow(list, 0);
        // Taking a return fare before a departure fare shows this error.
        assertEquals(context.getString(R.string.error_sbus_choose_departure_point), Screens.dialogMessage());
        // Back leaves return mode and shows the departure fares again.
        results.onBackPressed();
        assertFalse(results.returnMode);
        assertEquals(results.departureFares.size(), list.getAdapter().getItemCount());
    }

    @Test
    public void chooseFaresAndEnterPassengersAndPlates() throws Exception {
        IDOSearchResultActivity results = searchWithCar(Network.startApp());
        // The expected total adds departure fare 0 and return fare 1, the same two fares
        // chooseFares takes next.
        double total = results.departureFares.get(0).getTotalPrice() + results.returnFares.get(1).getTotalPrice();
        DetailAndPassengersInfoActivity form = chooseFares(results, 0, 1);
        String currency = AppSession.getInstance().getSBusSearchDetail().getPriceDetail().getCurrency();
        // The total is shown through the form's decimal format, followed by a space and the
        // search's currency.
        assertEquals(form.decimalFormat.format(total) + " " + currency, text(form, R.id.tv_sBusTotalPrice));
        assertEquals(4, ((ListView) form.findViewById(R.id.lv_sBusDetail)).getAdapter().getCount());
        List<PassengerModel> people = NavigationHelper.getInstance().getPassengers();
        // The driver comes first in the passenger list, then the adult.
        assertEquals("DRIVER", people.get(0).getPersontype());
        assertEquals("ADULT", people.get(1).getPersontype());

        fill(form, 0, "Deniz", null);
        fill(form, 1, "Ada", null);
        fillContact(form, "seabus.plates@example.com");
        // Continuing with both cards filled but no plate shows the car plate error.
        form.findViewById(R.id.btn_continue).performClick();
        assertEquals(context.getString(R.string.error_sbus_choose_car_plate), Screens.dialogMessage());

        // Refilling card 0 with a plate lets the form go on to payment.
        fill(form, 0, "Deniz", "34 ABC 123");
        form.findViewById(R.id.btn_continue).performClick();
        Intent payment = Network.nextStarted(form);
        assertEquals(PaymentOptionsActivity.class.getName(), payment.getComponent().getClassName());
        // Without a seat choice everyone seated gets the seats the voyage picked.
        assertEquals("34 ABC 123", people.get(0).getCarPlate());
        for (PassengerModel person : people) {
            assertFalse(person.getDepartureSeatNumber().isEmpty());
            assertFalse(person.getReturnSeatNumber().isEmpty());
        }
    }

    @Test
    public void pickSeatsPerFloorThenPay() throws Exception {
        // Takes the first departure and the first return fare.
        DetailAndPassengersInfoActivity form = chooseFares(searchWithCar(Network.startApp()), 0, 0);
        fill(form, 0, "Deniz", "34 ABC 123");
        fill(form, 1, "Ada", null);
        fillContact(form, "seabus.seats@example.com");
        ((android.widget.CompoundButton) form.findViewById(R.id.cb_sbus_choose_seat)).setChecked(true);
        // The random seats come with the seat answer.
        Network.waitFor(() -> form.findViewById(R.id.btn_sbus_change_seat).getVisibility() == View.VISIBLE
                && text(form, R.id.tv_sbus_selected_seats).length() > 0);

        // The change-seat button opens the seat screen for two seats, the driver and the adult.
        form.findViewById(R.id.btn_sbus_change_seat).performClick();
        Intent seatsIntent = shadowOf(form).getNextStartedActivity();
        assertEquals(2, seatsIntent.getIntExtra("maxPassengersCount", 0));
        IDOSeatSelectActivity seats = Robolectric.buildActivity(IDOSeatSelectActivity.class, seatsIntent).setup().get();
        RadioGroup floors = seats.findViewById(R.id.radioGroupFloors);
        // The floor group has three radio buttons.
        assertEquals(3, floors.getChildCount());

        // One seat on the main deck, one upstairs; not both chosen yet is refused.
        List<SBusSeatModel> departureMap = AppSession.getInstance().getSeatResponse().getDepartureSeats();
        // The first free seat on each deck of the departure map.
        SBusSeatModel mainDeck = freeSeats(departureMap, "1").get(0);
        SBusSeatModel upperDeck = freeSeats(departureMap, "2").get(0);
        tapSeat(seats, mainDeck);
        // Continuing with one of two seats chosen is refused with the departure-seat warning.
        seats.findViewById(R.id.btn_continue).performClick();
        assertEquals(context.getString(R.string.warning_sbus_select_departure_seat), Screens.dialogMessage());
        // The second radio button switches the table to the upper deck before its seat is tapped.
        floors.getChildAt(1).performClick();
        tapSeat(seats, upperDeck);
        // Chosen seats are listed in the order they were tapped, across floors.
        assertEquals(mainDeck.getNo() + ", " + upperDeck.getNo(), text(seats, R.id.tv_selectedBusSeats));
        // Continuing with both departure seats chosen moves the screen on to the return leg.
        seats.findViewById(R.id.btn_continue).performClick();

        List<SBusSeatModel> returnFree = freeSeats(AppSession.getInstance().getSeatResponse().getReturnSeats(), "1");
        // Both return seats come from the main deck, taking the first two free ones.
        tapSeat(seats, returnFree.get(0));
        tapSeat(seats, returnFree.get(1));
        seats.findViewById(R.id.btn_continue).performClick();
        // With both legs chosen the seat screen sets OK, which is then handed back to the form.
        assertEquals(Activity.RESULT_OK, shadowOf(seats).getResultCode());
        shadowOf(form).receiveResult(seatsIntent, Activity.RESULT_OK, null);

        PaymentOptionsActivity pay = Robolectric.buildActivity(PaymentOptionsActivity.class, Network.nextStarted(form)).setup().get();
        // PaymentTest.enterCard fills in the card and returns the payment screen, whose pay button
        // starts the booking.
        PaymentTest.enterCard(pay, "5555555555554444", "321").payButton.performClick();
        // Dialogs the payment screen opened for a result are skipped until the success screen
        // starts.
        Intent done = started(pay, IDOReservationSuccessScreen.class);
        IDOReservationSuccessScreen success = Robolectric.buildActivity(IDOReservationSuccessScreen.class, done).setup().get();
        // The newest stored order is the one this booking made.
        Store.Order order = backend.store.orders.get(backend.store.orders.size() - 1);
        assertEquals("SBUS", order.product);
        assertEquals(context.getString(R.string.title_general_pnr_no) + " : " + order.pnr, text(success, R.id.tv_pnrNo));
        ListView people = Flights.layout(success.findViewById(R.id.lv_people));
        // The first person's seat line joins the chosen departure seat and the first return seat.
        assertEquals(context.getString(R.string.title_bus_seat_number) + " : " + mainDeck.getNo() + ", " + returnFree.get(0).getNo(),
                ((TextView) people.getChildAt(0).findViewById(R.id.tv_seatNumber)).getText().toString());
        // The driver's row shows the vehicle type, two spaces, then the plate.
        assertEquals("Car  34 ABC 123", ((TextView) people.getChildAt(0).findViewById(R.id.tv_vehicleType)).getText().toString());
        assertEquals(4, ((ListView) success.findViewById(R.id.lv_sBusDetail)).getAdapter().getCount());
    }

    // ---- the rules the bookings rest on

    @Test
    public void passengerCountsFollowTheVehicle() throws Exception {
        IDOMainActivity main = openSeaBus(Network.startApp());
        IDOPassengersVehicleSelectActivity passengers = openPassengers(main);
        ListView list = Flights.layout(passengers.findViewById(R.id.lv_passengersList));
        // Row 0 is taken down from one to zero, so Ok is refused with the minimum-count error.
        list.getChildAt(0).findViewById(R.id.btnMines).performClick();
        passengers.findViewById(R.id.btnOk).performClick();
        assertEquals(context.getString(R.string.error_flight_passenger_count_min_limit), Screens.dialogMessage());
        // Adding one to row 1 alone is refused with the no-flying-alone error.
        add(passengers, 1, 1);
        passengers.findViewById(R.id.btnOk).performClick();
        assertEquals(context.getString(R.string.error_flight_no_flying_alone), Screens.dialogMessage());

        // Each vehicle carries its type's passengers besides the driver: two cars take up to 8 of each.
        withVehicle(passengers, "Car", 2);
        // Nine taps with two cars stop at eight, the most that two cars carry.
        add(passengers, 0, 9);
        assertEquals(8, count(passengers, 0));
        // Another type starts the counts again under its own limit: a motorcycle takes one.
        passengers.findViewById(R.id.ll_vehicleType).performClick();
        // Switching to motorcycles resets row 0 to zero.
        choose("Motorcycle");
        assertEquals(0, count(passengers, 0));
        add(passengers, 0, 3);
        // Three taps with two motorcycles stop at two, one passenger each.
        assertEquals(2, count(passengers, 0));
        confirmPassengers(main, passengers);
        // Confirming shows the motorcycle counts in the main screen's summary.
        assertEquals("2 Driver - 2 Motorcycle - 2 Adult", text(main, R.id.tv_passengersCount));

        // Without the vehicle the passengers last confirmed without one come back; the counts
        // changed there before the vehicle was chosen were never confirmed.
        passengers = openPassengers(main);
        // Leaving the vehicle out restores the counts last confirmed without one: one in row 0 and
        // none in row 1.
        passengers.findViewById(R.id.radioWithoutVehicle).performClick();
        assertEquals(1, count(passengers, 0));
        assertEquals(0, count(passengers, 1));
    }

    @Test
    public void oneWayAndPassengerOnlyRoutes() throws Exception {
        // Sea buses that carry no vehicles offer nothing to a trip with one.
        IDOMainActivity main = openSeaBus(Network.startApp());
        // This route's sea buses carry no vehicles, so a search with a car finds nothing.
        pickPorts(main, "Istanbul Bostanci", "Yalova");
        Flights.pickDate(main, R.id.ll_departureDate, Flights.inDays(5));
        IDOPassengersVehicleSelectActivity passengers = openPassengers(main);
        withVehicle(passengers, "Car", 1);
        confirmPassengers(main, passengers);
        IDOSearchResultActivity results = search(main);
        assertEquals(context.getString(R.string.warning_general_no_result), Screens.dialogMessage());
        // The positive answer to the no-result dialog finishes the results screen.
        BookingFormTest.answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(results.isFinishing());

        // On foot, one way: no return tab, and a fare goes straight to its price.
        passengers = openPassengers(main);
        // Going on foot, with no return date ever set, makes a one-way search.
        passengers.findViewById(R.id.radioWithoutVehicle).performClick();
        confirmPassengers(main, passengers);
        results = search(main);
        // A one-way search hides the departure and return tabs.
        assertEquals(View.GONE, results.findViewById(R.id.ll_depReturnView).getVisibility());
        assertEquals("Sea bus", results.departureFares.get(0).getFerryBoatType());
        // One tap on a fare opens the booking form directly, with no return fare asked for.
        Screens.tapRow(fares(results), 0);
        assertEquals(DetailAndPassengersInfoActivity.class.getName(), Network.nextStarted(results).getComponent().getClassName());
        // A one-way search leaves the return price detail null.
        assertEquals(null, AppSession.getInstance().getSBusSearchDetail().getReturnPriceDetail());
    }

}
