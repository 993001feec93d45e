/*
 * Robolectric tests drive the bus booking screens through their views against a backend started
 * before each test: point and trip search, sorting and filtering results, picking seats under the
 * gender rules, filling the passenger form, paying, and checking the stored order. The static
 * helpers play one user step each and build the next screen from the intent the previous one
 * started, so they must be called in the order the screens open. Shared state sits in the
 * AppSession and BookingSession singletons, which hold the last search response, the selection and
 * the filters, and in the backend's store of orders. Helpers that start a request block on
 * Network.waitFor until a progress bar hides or a list fills.
 */
package com.cyneto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.activity.bus.BusFilterActivity;
import com.cyneto.activity.bus.BusMainActivity;
import com.cyneto.activity.bus.BusPointSearchActivity;
import com.cyneto.activity.bus.BusSearchResultActivity;
import com.cyneto.activity.bus.BusSeatSelectActivity;
import com.cyneto.activity.bus.BusSuccessActivity;
import com.cyneto.activity.menu.MenuActivity;
import com.cyneto.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.cyneto.activity.payment.PaymentOptionsActivity;
import com.cyneto.customview.rangeseekbar.RangeSeekBar;
import com.cyneto.models.flight.FlightFilterModel;
import com.cyneto.service.models.busfaresearch.FareModel;
import com.cyneto.service.models.busseatsearch.SeatModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.core.managers.AppSession;
import app.core.managers.BookingSession;
import standin.Backend;
import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class BusTest {

    /**
     * Used only to resolve string resources, so dialog messages and labels are compared with the
     * app's own texts.
     */
    private static final Context context = RuntimeEnvironment.getApplication();
    private Backend backend;

    @Before
    public void backend() throws Exception {
        // A fresh backend for each test; the booking test reads the last order in its store.
        backend = Network.startBackend();
    }

    // ---- what a user does on the bus screens

    /** Opens the bus search from the main menu's grid. */
    static ActivityController<BusMainActivity> openBus(MenuActivity menu) throws Exception {
        // setup() runs the activity through create, start and resume, so its views exist before
        // any click.
        return Robolectric.buildActivity(BusMainActivity.class, Screens.openFromGrid(menu, "Bus")).setup();
    }

    /** Types the query in the point search the field opens; returns the screen once it answered, with the points it shows. */
    static BusPointSearchActivity typePoint(BusMainActivity main, int field, String query, List<String> shown) throws Exception {
        // The search screen is built from the next intent main started, so nothing else may have
        // been started from main since the last read.
        main.findViewById(field).performClick();
        BusPointSearchActivity search = Robolectric.buildActivity(BusPointSearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((TextView) search.findViewById(R.id.et_searchBus)).setText(query);
        // The hidden progress bar marks the answered query; the list is read only when visible
        // with an adapter, so no answer adds nothing to shown, which is appended to and never
        // cleared.
        Network.waitFor(() -> search.findViewById(R.id.pb_bus).getVisibility() == View.GONE);
        ListView list = search.findViewById(R.id.lv_search_busPoint);
        if (list.getVisibility() == View.VISIBLE && list.getAdapter() != null) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                shown.add((String) list.getAdapter().getItem(i));
            }
        }
        return search;
    }

    /** Picks the point in the search the field opens; the form shows it when it is back in front. */
    static void pickPoint(ActivityController<BusMainActivity> form, int field, String query, String point) throws Exception {
        BusPointSearchActivity search = typePoint(form.get(), field, query, new ArrayList<>());
        Screens.pick(search, R.id.lv_search_busPoint, R.id.tv_busPoint, point);
        // Picking must close the search screen; the pause and resume then bring the form back in
        // front so it shows the point.
        assertTrue(search.isFinishing());
        form.pause().resume();
    }

    static void choosePassengers(BusMainActivity main, int count) {
        Spinner spinner = main.findViewById(R.id.spinnerPassengers);
        // Spinner positions start at zero: two passengers select position 1.
        spinner.setSelection(count - 1);
        // Calling the listener directly makes the screen take the new count at once, with the same
        // value as position and id.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(), count - 1, count - 1);
    }

    /** Searches Istanbul (Esenler) to Ankara (ASTI) in three days for the passengers; returns the results once shown. */
    static BusSearchResultActivity searchTrips(MenuActivity menu, int passengers) throws Exception {
        // The departure is picked first, since the destination field refuses to open without one.
        ActivityController<BusMainActivity> form = openBus(menu);
        pickPoint(form, R.id.ll_departurePoint, "Esenler", "Istanbul (Esenler)");
        pickPoint(form, R.id.ll_destinationPoint, "Ankara", "Ankara (ASTI)");
        // The resume after the date pick lets the form show the chosen date before the passengers
        // are set.
        Flights.pickDate(form.get(), R.id.tv_departureDate, Flights.inDays(3));
        form.pause().resume();
        choosePassengers(form.get(), passengers);
        return search(form.get());
    }

    static BusSearchResultActivity search(BusMainActivity main) throws Exception {
        main.findViewById(R.id.btnSearchBus).performClick();
        // Waits until the list is visible with at least one row, so the returned screen always has
        // a trip to tap.
        BusSearchResultActivity results = Robolectric.buildActivity(BusSearchResultActivity.class, Network.nextStarted(main)).setup().get();
        RecyclerView list = results.findViewById(R.id.recycler_view_bus_result);
        Network.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return results;
    }

    /** Taps the trip and returns its seat screen. */
    static BusSeatSelectActivity openSeats(BusSearchResultActivity results, int row) throws Exception {
        Screens.tapRow(results.findViewById(R.id.recycler_view_bus_result), row);
        // The seat screen is built from the intent the tap on the row started.
        return Robolectric.buildActivity(BusSeatSelectActivity.class, Network.nextStarted(results)).setup().get();
    }

    static List<SeatModel> seatMap() {
        // Read from the session's last search response, so the indices below refer to the trip
        // whose seats were opened most recently.
        return AppSession.getInstance().getSearchBusResponse().getBusResults().getSeats();
    }

    /** Taps the cell of the seat map at the index (columns of five from the front). */
    static void tapSeat(BusSeatSelectActivity seats, int index) {
        // Columns hold five cells; index 7 gives column row 2 (7 / 5 + 1) and child 2 (7 % 5), so
        // row 0 of the strip is never a seat column.
        View column = Screens.row(seats.findViewById(R.id.horizontal_recycler_view), index / 5 + 1);
        ((ViewGroup) column).getChildAt(index % 5).performClick();
    }

    /** The index of the first real seat with the status whose neighbour has the next status (null: any). */
    static int seat(String status, String nextStatus, int after) {
        List<SeatModel> map = seatMap();
        // The scan starts at after and includes it, so a caller can resume past an earlier pick.
        for (int i = after; i < map.size(); i++) {
            SeatModel seat = map.get(i);
            // A seat number of zero or less marks a cell that is not a seat; a null nextStatus
            // accepts any neighbour.
            if (seat.getSeatNumber() > 0 && status.equals(seat.getStatus()) && (nextStatus == null || nextStatus.equals(seat.getNextSeatStatus()))) {
                return i;
            }
        }
        // Failing here names the wanted statuses, so a seat map without such a pair fails the test
        // plainly.
        throw new AssertionError("no " + status + " seat beside " + nextStatus);
    }

    /** Drags the slider's thumb from one fraction of its width to another, as a finger would. */
    static void drag(RangeSeekBar<?> bar, float from, float to) {
        // Laying the bar out 1000 pixels wide maps a fraction straight to x: 0.5 lands at 500; the
        // height is left to the bar, up to 200.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        bar.layout(0, 0, 1000, bar.getMeasuredHeight());
        // Touches go through the vertical middle, where the thumbs are drawn, as down, move and up
        // 20 ms apart.
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from * 1000, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, to * 1000, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, to * 1000, y, 0));
    }

    /**
     * Reads a text view of a whole screen; the overload below reads one inside a list row.
     */
    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static List<String> column(List<FareModel> fares, String what) {
        List<String> values = new ArrayList<>();
        for (FareModel fare : fares) {
            // Any value other than time or company yields prices, padded to ten characters with
            // two decimals so text order is numeric order: 95.5 gives 0000095.50, which sorts
            // before 0000120.00.
            values.add("time".equals(what) ? fare.getDepartureTime() : "company".equals(what) ? fare.getCompanyName()
                    : String.format(java.util.Locale.US, "%010.2f", fare.getPrice()));
        }
        return values;
    }

    private static List<String> sorted(List<String> values) {
        // Sorting a copy keeps the shown order for comparison with the sorted one.
        List<String> copy = new ArrayList<>(values);
        java.util.Collections.sort(copy);
        return copy;
    }

    // ---- search, sort, filter, days

    @Test
    public void searchBusTripsThenSortFilterAndMoveADay() throws Exception {
        ActivityController<BusMainActivity> form = openBus(Network.startApp());
        BusMainActivity main = form.get();
        // Choosing the destination before a departure opens an error dialog, which is dismissed.
        main.findViewById(R.id.ll_destinationPoint).performClick();
        assertEquals(context.getString(R.string.error_bus_select_destination_point), Screens.dialogMessage());
        BookingFormTest.answer(DialogInterface.BUTTON_POSITIVE);

        pickPoint(form, R.id.ll_departurePoint, "ist", "Istanbul (Esenler)");
        // Destinations are those the departure is served to: none in its own city.
        List<String> shown = new ArrayList<>();
        // The search is closed without a pick, so the form keeps no destination from it.
        typePoint(main, R.id.ll_destinationPoint, "Istanbul", shown).finish();
        assertTrue(shown.isEmpty());
        pickPoint(form, R.id.ll_destinationPoint, "ank", "Ankara (ASTI)");
        // The swap button exchanges the two points on the form.
        main.findViewById(R.id.iv_changeDestination).performClick();
        assertEquals("Ankara (ASTI)", text(main, R.id.tv_departurePoint));
        assertEquals("Istanbul (Esenler)", text(main, R.id.tv_destinationPoint));
        Flights.pickDate(main, R.id.tv_departureDate, Flights.inDays(3));
        form.pause().resume();
        choosePassengers(main, 2);
        BusSearchResultActivity results = search(main);

        RecyclerView list = results.findViewById(R.id.recycler_view_bus_result);
        // results.fares is the list the screen shows, so its size must match the rows.
        assertEquals(results.fares.size(), list.getAdapter().getItemCount());
        assertEquals("Ankara (ASTI)", text(Screens.row(list, 0), R.id.tv_departure));
        assertEquals("2", text(results, R.id.tv_adult));
        // Trips first come in departure time order; zero-padded times sort as text the same way.
        assertEquals(sorted(column(results.fares, "time")), column(results.fares, "time"));
        shadowOf(results).clickMenuItem(R.id.menuSortPrice);
        assertEquals(sorted(column(results.fares, "price")), column(results.fares, "price"));
        // The row shows only the whole part of the price: 149.90 shows as 149.
        assertEquals(String.valueOf((int) results.fares.get(0).getPrice()), text(Screens.row(list, 0), R.id.tv_price_bus_search));
        shadowOf(results).clickMenuItem(R.id.menuSortByCompany);
        assertEquals(sorted(column(results.fares, "company")), column(results.fares, "company"));

        // Filter: one company out, the price up to the middle of its range, leaving from about 06:00.
        shadowOf(results).clickMenuItem(R.id.action_filter);
        // The filter is opened for a result; this same intent is handed back below so the results
        // screen matches the answer to its request.
        Intent filterIntent = shadowOf(results).getNextStartedActivityForResult().intent;
        BusFilterActivity filter = Robolectric.buildActivity(BusFilterActivity.class, filterIntent).setup().get();
        // Flights.layout lays the list out so its first row exists; unchecking it drops that
        // company.
        ListView companies = Flights.layout(filter.findViewById(R.id.lv_filter_companies));
        TextView dropped = companies.getChildAt(0).findViewById(R.id.checkBoxList);
        String droppedCompany = dropped.getText().toString();
        dropped.performClick();
        filter.findViewById(R.id.tv_price_bus).performClick();
        assertEquals(View.VISIBLE, filter.findViewById(R.id.ll_bus_priceView).getVisibility());
        // The upper price thumb starts just inside the right edge and is dragged to the middle,
        // lowering the maximum.
        drag((RangeSeekBar<?>) ((ViewGroup) filter.findViewById(R.id.rangerPrice)).getChildAt(0), 0.999f, 0.5f);
        int maxPrice = Integer.parseInt(text(filter, R.id.tv_maxPrice));
        filter.findViewById(R.id.tv_times_bus).performClick();
        // A quarter of the day is 06:00; the open window from 05:00 to 07:00 allows for the
        // slider's steps.
        drag((RangeSeekBar<?>) ((ViewGroup) filter.findViewById(R.id.rangerTakeoffTime)).getChildAt(0), 0.001f, 0.25f);
        String earliest = text(filter, R.id.tv_bus_minTakeoffTime);
        assertTrue(earliest, earliest.compareTo("05:00") > 0 && earliest.compareTo("07:00") < 0);
        filter.findViewById(R.id.btn_bus_apply).performClick();
        assertTrue(filter.isFinishing());
        // The result is delivered by hand, which makes the results screen apply the chosen filter.
        shadowOf(results).receiveResult(filterIntent, android.app.Activity.RESULT_OK, null);

        // Every fare of the unfiltered answer must be shown exactly when it passes all three
        // limits, and at least one must be gone.
        List<FareModel> all = results.fareResponse.getDepartureFareList().getFareList();
        for (FareModel fare : all) {
            boolean passes = !fare.getCompanyName().equals(droppedCompany) && (int) fare.getPrice() <= maxPrice
                    && fare.getDepartureTime().compareTo(earliest) >= 0;
            assertEquals(fare.getCompanyName() + " " + fare.getDepartureTime(), passes, results.fares.contains(fare));
        }
        assertTrue(results.fares.size() < all.size());

        results.findViewById(R.id.tv_nextDay).performClick();
        // Moving a day starts a new search; the wait ends once the first fare is dated four days
        // ahead, and the booking session holds that date.
        Network.waitFor(() -> list.getVisibility() == View.VISIBLE && Flights.inDays(4).equals(results.fares.get(0).getDepartureDate()));
        assertEquals(Flights.inDays(4), BookingSession.getInstance().getBusSelection().getDepartureDate());
    }

    // ---- seats, the booking form, payment, confirmation

    /** Fills each passenger's card (name, surname, ID number) and the contact, and continues to the payment screen. */
    static PaymentOptionsActivity fillPassengersAndContinue(DetailAndPassengersInfoActivity form, int passengers) throws Exception {
        // A dialog that may appear on opening the form is answered with the negative button.
        if (Screens.dialogMessage() != null) {
            BookingFormTest.answer(DialogInterface.BUTTON_NEGATIVE);
        }
        RecyclerView cards = form.findViewById(R.id.recycler_view_passengers_info);
        // Three sets of details, so at most three passengers can be filled.
        String[][] names = {{"Deniz", "Kara", "10000000146"}, {"Emre", "Yilmaz", "10000000078"}, {"Can", "Aksoy", "10000000214"}};
        for (int i = 0; i < passengers; i++) {
            View card = Screens.row(cards, i);
            ((TextView) card.findViewById(R.id.et_name)).setText(names[i][0]);
            ((TextView) card.findViewById(R.id.et_surname)).setText(names[i][1]);
            ((TextView) card.findViewById(R.id.et_TCNo)).setText(names[i][2]);
        }
        form.findViewById(R.id.et_mobilephoneCode).performClick();
        Intent phoneCodes = shadowOf(form).getNextStartedActivity();
        // The phone code is chosen on the countries screen; the intent Screens.pick returns is
        // delivered to the form as its result.
        shadowOf(form).receiveResult(phoneCodes, android.app.Activity.RESULT_OK, Screens.pick(Robolectric.buildActivity(
                com.cyneto.activity.countries.CountriesActivity.class, phoneCodes).setup().get(), R.id.lv_countriesList, R.id.tv_countryInfo, "Turkey  (TR)"));
        ((TextView) form.findViewById(R.id.et_phone)).setText("5321234567");
        ((TextView) form.findViewById(R.id.et_email)).setText("deniz.bus@example.com");
        form.findViewById(R.id.btn_continue).performClick();
        return Robolectric.buildActivity(PaymentOptionsActivity.class, Network.nextStarted(form)).setup().get();
    }

    @Test
    public void pickSeatsByTheGenderRulesAndBookThem() throws Exception {
        // Two passengers, so two seats must be chosen.
        BusSearchResultActivity results = searchTrips(Network.startApp(), 2);
        FareModel trip = results.fares.get(0);
        BusSeatSelectActivity seats = openSeats(results, 0);
        assertEquals(trip.getCompanyName(), text(seats, R.id.tv_companyName));
        assertEquals("Istanbul (Esenler)-Ankara (ASTI)", text(seats, R.id.tv_departureDestinationPoint));

        // The passengers are men (the default): a seat beside a woman is refused.
        int besideWoman = seat("EMPTY", "WOMAN", 0);
        tapSeat(seats, besideWoman);
        assertEquals(context.getString(R.string.error_bus_selectable_female_seat), Screens.dialogMessage());
        BookingFormTest.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", text(seats, R.id.tv_selectedBusSeats));

        // The neighbour of a seat is at the next index, so first and first + 1 are a pair, with
        // consecutive seat numbers as the assertion expects.
        int first = seat("EMPTY", "EMPTY", 0);
        int firstNumber = seatMap().get(first).getSeatNumber();
        tapSeat(seats, first);
        tapSeat(seats, first + 1);
        assertEquals(firstNumber + ", " + (firstNumber + 1), text(seats, R.id.tv_selectedBusSeats));
        seats.findViewById(R.id.btnContinue).performClick();

        DetailAndPassengersInfoActivity form = Robolectric.buildActivity(DetailAndPassengersInfoActivity.class, Network.nextStarted(seats)).setup().get();
        double total = AppSession.getInstance().getBusSearchDetail().getTotalPrice();
        // The session's total is the trip's price for each of the two passengers.
        assertEquals(trip.getPrice() * 2, total, 0.01);
        assertEquals(context.getString(R.string.title_bus_seat_number) + ": " + firstNumber + ", " + (firstNumber + 1), text(form, R.id.tv_busSeatNumbers));
        View card = Screens.row(form.findViewById(R.id.recycler_view_passengers_info), 1);
        RadioButton male = card.findViewById(R.id.radioBtnMale);
        assertTrue(male.isChecked());
        // The second card's gender comes from the seat screen: male, checked and not editable.
        assertFalse(male.isEnabled());

        PaymentOptionsActivity pay = fillPassengersAndContinue(form, 2);
        PaymentTest.enterCard(pay, "4111111111111111", "123").payButton.performClick();
        Intent done = Network.nextStarted(pay);
        // Other screens may be started on the way, so intents are skipped until the success
        // screen's.
        while (!BusSuccessActivity.class.getName().equals(done.getComponent().getClassName())) {
            done = Network.nextStarted(pay);
        }
        assertEquals(BusSuccessActivity.class.getName(), done.getComponent().getClassName());
        BusSuccessActivity success = Robolectric.buildActivity(BusSuccessActivity.class, done).setup().get();
        // The newest order in the store is the one just paid.
        Store.Order order = backend.store.orders.get(backend.store.orders.size() - 1);
        assertEquals("BUS", order.product);
        assertEquals("PAID", order.status);
        assertEquals(total, order.amount, 0.01);
        assertEquals(2, order.passengers.size());
        // The shown booking code may carry text before it, so only its end is compared.
        assertTrue(text(success, R.id.tv_pnrNo).endsWith(order.pnr));
        assertEquals(context.getString(R.string.title_bus_seat_number) + ": " + firstNumber + ", " + (firstNumber + 1), text(success, R.id.tv_busSeatNumbers));
        assertEquals(2, ((ListView) success.findViewById(R.id.lv_people)).getAdapter().getCount());

        // The seats sold are taken by men on the trip's seat map now.
        BusSeatSelectActivity again = openSeats(searchTrips(Robolectric.buildActivity(MenuActivity.class).setup().get(), 1), 0);
        assertEquals("MAN", seatMap().get(first).getStatus());
        assertEquals("MAN", seatMap().get(first + 1).getStatus());
        tapSeat(again, first);
        // Tapping a sold seat shows the booked warning instead of selecting it.
        assertEquals(context.getString(R.string.warning_bus_booked_seat), Screens.dialogMessage());
    }

    @Test
    public void theSeatMapKeepsTheCompanysSeatingRules() throws Exception {
        BusSeatSelectActivity seats = openSeats(searchTrips(Network.startApp(), 3), 0);
        // Continuing with no seat for the three passengers is refused.
        seats.findViewById(R.id.btnContinue).performClick();
        assertEquals(context.getString(R.string.error_bus_select_seat_all_passengers), Screens.dialogMessage());
        BookingFormTest.answer(DialogInterface.BUTTON_POSITIVE);

        // A man may sit beside a man, and keeps the seat while the passengers stay men; when they
        // are women instead, that seat is given up.
        int besideMan = seat("EMPTY", "MAN", 0);
        tapSeat(seats, besideMan);
        seats.findViewById(R.id.ll_maleButton).performClick();
        assertEquals(String.valueOf(seatMap().get(besideMan).getSeatNumber()), text(seats, R.id.tv_selectedBusSeats));
        seats.findViewById(R.id.ll_femaleButton).performClick();
        assertEquals("", text(seats, R.id.tv_selectedBusSeats));
        tapSeat(seats, besideMan);
        assertEquals(context.getString(R.string.error_bus_selectable_male_seat), Screens.dialogMessage());
        BookingFormTest.answer(DialogInterface.BUTTON_POSITIVE);
        // The passengers are made men again before the next picks.
        seats.findViewById(R.id.ll_maleButton).performClick();

        // Three men each beside an empty seat are more than the trip sells to men.
        int from = 0;
        for (int i = 0; i < 3; i++) {
            int index = seat("EMPTY", "EMPTY", from);
            tapSeat(seats, index);
            // The next pick is from the next pair: the other side of the aisle, or the next column.
            from = index - index % 5 + (index % 5 < 2 ? 3 : 5);
        }
        // The session counts fewer single seats for men than the three picked, so continuing shows
        // the warning.
        assertTrue(AppSession.getInstance().getSearchBusResponse().getBusResults().getAvailableSingleSeatMan() < 3);
        seats.findViewById(R.id.btnContinue).performClick();
        assertEquals(context.getString(R.string.warning_bus_max_single_man), Screens.dialogMessage());
    }

    @Test
    public void filteringEverythingOutWarnsAndAResetBringsTheTripsBack() throws Exception {
        // One passenger; the full count is kept to compare after the reset.
        BusSearchResultActivity results = searchTrips(Network.startApp(), 1);
        int all = results.fares.size();
        shadowOf(results).clickMenuItem(R.id.action_filter);
        Intent filterIntent = shadowOf(results).getNextStartedActivityForResult().intent;
        BusFilterActivity filter = Robolectric.buildActivity(BusFilterActivity.class, filterIntent).setup().get();
        filter.findViewById(R.id.tv_busType).performClick();
        // In the bus type section, select all or none leaves no type chosen, so no trip can pass.
        filter.findViewById(R.id.tv_selectAllNone).performClick();
        filter.findViewById(R.id.btn_bus_apply).performClick();
        shadowOf(results).receiveResult(filterIntent, android.app.Activity.RESULT_OK, null);
        assertTrue(results.fares.isEmpty());
        assertEquals(context.getString(R.string.warning_general_no_results_filter), Screens.dialogMessage());
        BookingFormTest.answer(DialogInterface.BUTTON_POSITIVE);

        shadowOf(results).clickMenuItem(R.id.action_filter);
        filterIntent = shadowOf(results).getNextStartedActivityForResult().intent;
        filter = Robolectric.buildActivity(BusFilterActivity.class, filterIntent).setup().get();
        // The per-search filter is read before the reset: it holds no bus types.
        FlightFilterModel chosen = BookingSession.getInstance().getFilterPerSearch();
        assertTrue(chosen.getBusTypes().isEmpty());
        filter.findViewById(R.id.btn_bus_reset).performClick();
        assertTrue(filter.isFinishing());
        // Reset closes the filter and copies the agent's bus types into the per-search filter.
        assertEquals(BookingSession.getInstance().getFilterPerAgent().getBusTypes(), chosen.getBusTypes());

        shadowOf(results).clickMenuItem(R.id.action_filter);
        filterIntent = shadowOf(results).getNextStartedActivityForResult().intent;
        filter = Robolectric.buildActivity(BusFilterActivity.class, filterIntent).setup().get();
        // Applying the reset filter brings every trip of the search back.
        filter.findViewById(R.id.btn_bus_apply).performClick();
        shadowOf(results).receiveResult(filterIntent, android.app.Activity.RESULT_OK, null);
        assertEquals(all, results.fares.size());
    }
}
