/*
 * Tests the flight tracker: finding a flight by airline, number and date, the list of tracked
 * flights the app keeps as JSON in default SharedPreferences, the booked flights joined to it for
 * a logged-in user, and the check-in links. Static helpers open the list from the right-side menu,
 * open its form once airlines load, run one tracking search and read back the kept list, so each
 * test is a sequence of these steps against a local backend started before it. Dates are given as
 * offsets in days from today; day picks the first weekday or weekend day in a range so results
 * don't depend on the day the test runs.
 */
package com.cyneto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.activity.airlines.AirlineSearchActivity;
import com.cyneto.activity.checkin.CheckinLinksActivity;
import com.cyneto.activity.checkin.FlightOnlineCheckinActivity;
import com.cyneto.activity.flight.FlightMainActivity;
import com.cyneto.activity.flight.FlightSearchResultActivity;
import com.cyneto.activity.flightTracker.FlightTrackerActivity;
import com.cyneto.activity.flightTracker.FlightTrackerMainListActivity;
import com.cyneto.activity.menu.MenuActivity;
import com.cyneto.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.cyneto.activity.payment.PaymentOptionsActivity;
import com.cyneto.models.enums.EnumMenuItems;
import com.cyneto.models.flighttracker.FlightTrackerMainListModel;
import com.cyneto.service.models.flightPriceDetail.FlightLegModel;
import com.cyneto.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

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
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.core.ui.payment.CreditCardFragment;
import standin.Backend;
import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class FlightTrackerTest {

    private static final Context context = RuntimeEnvironment.getApplication();
    /**
     * SharedPreferences key under which the app keeps the tracked flights as a JSON list.
     */
    private static final String SAVED = "flightTrackerSelectedItems";
    /** Pegasus's row on the airline search. */
    private static final String PEGASUS = "Pegasus  (PC)";
    /**
     * Kept so tests can seed accounts and read orders from the backend's store.
     */
    private Backend backend;

    @Before
    public void backend() throws Exception {
        backend = Network.startBackend();
    }

    /** Opens the flight tracker from the right-side menu. */
    static ActivityController<FlightTrackerMainListActivity> openTracker(MenuActivity menu) throws Exception {
        Screens.clickDrawerItem(menu.rightMenu, EnumMenuItems.Flight_Tracker);
        // The menu starts the tracker list with an intent; the controller is returned so a test
        // can pause and resume the list.
        return Robolectric.buildActivity(FlightTrackerMainListActivity.class, Network.nextStarted(menu)).setup();
    }

    /** Opens the form with the list's add action; returns it once its airlines are loaded. */
    static FlightTrackerActivity openForm(FlightTrackerMainListActivity list) throws Exception {
        shadowOf(list).clickMenuItem(R.id.action_plus);
        FlightTrackerActivity form = Robolectric.buildActivity(FlightTrackerActivity.class, Network.nextStarted(list)).setup().get();
        // The airline field only shows once the airlines have loaded.
        Network.waitFor(() -> form.airlineLayout.getVisibility() == View.VISIBLE);
        return form;
    }

    /** The first day in the range (days from today) that is, or is not, a Saturday or Sunday. */
    static int day(int from, int to, boolean weekend) {
        // Offsets are tried in order from from to to, both included; e.g. day(-7, -2, false)
        // returns the first weekday among the six days from a week ago, and six days in a row
        // always hold one.
        for (int days = from; days <= to; days++) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, days);
            int weekday = day.get(Calendar.DAY_OF_WEEK);
            // Matches when being a weekend day equals the wanted answer, so one test covers both
            // cases.
            if ((weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY) == weekend) {
                return days;
            }
        }
        // No day of the wanted kind in the range.
        throw new AssertionError();
    }

    /**
     * Tracks the flight on the form: the airline picked by its row on the airline search (null: the one
     * picked before), the number typed, the day picked that many days from today. Returns the
     * message the screen shows, null when it shows the flight.
     */
    static String track(FlightTrackerActivity form, String airline, String number, int days) throws Exception {
        if (airline != null) {
            form.airlineLayout.performClick();
            // The airline row is picked on the airline search screen and its result handed back to
            // the form by hand.
            Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
            AirlineSearchActivity airlines = Robolectric.buildActivity(AirlineSearchActivity.class, pick).setup().get();
            shadowOf(form).receiveResult(pick, Activity.RESULT_OK, Screens.pick(airlines, R.id.lv_search_airline, R.id.tv_airlineName, airline));
        }
        form.flightNumberInput.setText(number);
        form.findViewById(R.id.ll_departureDateView).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        // The picker is set to the day that many days from today, then confirmed with its positive
        // button.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work the date pick posted before the search reads it.
        shadowOf(Looper.getMainLooper()).idle();
        // Hiding the results first means a visible list afterwards comes from this search and not
        // an earlier one.
        form.recyclerView.setVisibility(View.GONE);
        form.findViewById(R.id.btn_searchTracker).performClick();
        // The search is over once its progress dialog closes; the message, if any, is read from
        // the dialog then shown.
        Network.waitFor(() -> !form.progressDialog.isShowing());
        return Screens.dialogMessage();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The flights the app keeps as tracked. */
    static List<FlightTrackerMainListModel> saved() {
        // An empty string stands for nothing kept yet.
        String json = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(SAVED, "");
        // The TypeToken keeps the element type, which a plain List class would lose, so Gson
        // builds FlightTrackerMainListModel items.
        return json.isEmpty() ? new ArrayList<>()
                : new Gson().<List<FlightTrackerMainListModel>>fromJson(json, new TypeToken<List<FlightTrackerMainListModel>>() {
        }.getType());
    }

    /** Drags the list's row to the left across the screen, as a finger swiping it away. */
    static void swipeLeft(Activity screen, RecyclerView list, int position) {
        View row = Screens.row(list, position);
        // Touches at the row's vertical middle, so the gesture lands on that row.
        float y = row.getTop() + row.getHeight() / 2f;
        long start = SystemClock.uptimeMillis();
        // The finger goes down at x 1000, moves 95 px left every 16 ms for ten steps to x 50 at
        // 160 ms, and lifts at x 50 at 176 ms.
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 1000, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 16, MotionEvent.ACTION_MOVE, 1000 - i * 95, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 176, MotionEvent.ACTION_UP, 50, y, 0));
        // Lets the swipe's animations and any removal finish before the list is checked.
        Screens.settle(screen);
    }

    @Test
    public void trackAFlightByAirlineNumberAndDateAndAddItToMyList() throws Exception {
        ActivityController<FlightTrackerMainListActivity> tracker = openTracker(Network.startApp());
        FlightTrackerMainListActivity list = tracker.get();
        // Nothing is tracked yet, so the empty-state view shows.
        assertEquals(View.VISIBLE, list.noFlightsView.getVisibility());
        FlightTrackerActivity form = openForm(list);
        // Searching an empty form is refused with the mandatory-fields message.
        form.findViewById(R.id.btn_searchTracker).performClick();
        assertEquals(context.getString(R.string.error_mandatory_message), Screens.dialogMessage());

        // A weekday at least two days back: the flight has landed. Even numbers fly to the airline's home airport.
        assertNull(track(form, PEGASUS, "2718", day(-7, -2, false)));
        // A found flight is added to the kept list and a toast says so.
        assertEquals(context.getString(R.string.msg_added_tracker_list), ShadowToast.getTextOfLatestToast());
        View row = Screens.row(form.recyclerView, 0);
        assertEquals("Pegasus 2718", text(row, R.id.tv_airlineName));
        // Flight 2718 is even, so it lands at the airline's home airport, SAW.
        assertEquals("SAW", text(row, R.id.tv_arrivalAirportCode));
        assertTrue(text(row, R.id.tv_arrivalTime).endsWith(" GMT +3"));
        assertEquals(context.getString(R.string.title_flight_tracker_status_L), text(row, R.id.tv_status));
        assertTrue(text(row, R.id.tv_departureGate).matches("Gate: [A-F]\\d+"));
        assertTrue(text(row, R.id.tv_arrivalGate).matches("Gate: [A-F]\\d+"));
        assertEquals("Terminal: 1", text(row, R.id.tv_arrivalTerminal));

        // Pausing and resuming the list makes it reload the kept flights, so the new one appears.
        tracker.pause().resume();
        assertEquals(View.GONE, list.noFlightsView.getVisibility());
        RecyclerView flights = list.findViewById(R.id.recycler_view_flight_tracker);
        assertEquals(context.getString(R.string.title_flight_tracker_your_flights),
                text(Screens.row(flights, 0), R.id.tv_sectionTitle));
        // Row 0 is the section title; the flight follows it in row 1.
        assertEquals("Pegasus 2718", text(Screens.row(flights, 1), R.id.tv_airlineName));
        // A tap opens the row's terminals, gates and delays.
        assertEquals(View.GONE, Screens.row(flights, 1).findViewById(R.id.ll_detailView).getVisibility());
        Screens.tapRow(flights, 1);
        assertEquals(View.VISIBLE, Screens.row(flights, 1).findViewById(R.id.ll_detailView).getVisibility());
    }

    @Test
    public void myBookedFlightsJoinMyTrackedOnesRefreshAndOnlyTrackedOnesSwipeAway() throws Exception {
        backend.store.create("tracker@example.com", "secret1", "DENIZ", "KARA");
        MenuActivity menu = Network.startApp();
        Network.logIn("tracker@example.com", "secret1");
        FlightMainActivity main = Flights.openSearch(menu);
        Flights.pickAirport(main, R.id.ll_fromAirport, "Istanbul", "IST");
        Flights.pickAirport(main, R.id.ll_toAirport, "Ankara", "ESB");
        Flights.pickDate(main, R.id.ll_departureDate, Flights.inDays(2));
        FlightSearchResultActivity results = Flights.search(Robolectric.buildActivity(FlightMainActivity.class).setup().get());
        Screens.tapRow(results.findViewById(R.id.recycler_view_flight_result), 0);
        PaymentOptionsActivity pay = BookingFormTest.fillAndContinue(Robolectric.buildActivity(DetailAndPassengersInfoActivity.class,
                Network.nextStarted(results)).setup().get());
        CreditCardFragment card = PaymentTest.enterCard(pay, "5555555555554444", "321");
        // Drains the activities started so far; the body is empty on purpose.
        while (shadowOf(pay).getNextStartedActivity() != null) {
            // The card's expiry dialog, answered already.
        }
        card.payButton.performClick();
        PaymentTest.flightSuccess(pay);
        Store.Order order = backend.store.orders.get(backend.store.orders.size() - 1);
        // The booked flight's first outbound leg, as stored with the order, gives the expected
        // name and time.
        FlightLegModel booked = ((FlightPriceDetailResponseModel) order.detail).getDepartureFlight().getLegs().get(0);

        // Tracked before: a flight in the tracker's range, and one too long ago to keep.
        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Calendar tracked = Calendar.getInstance();
        tracked.add(Calendar.DAY_OF_MONTH, day(-7, -2, false));
        Calendar old = Calendar.getInstance();
        old.add(Calendar.DAY_OF_MONTH, -10);
        // commit writes synchronously, so the list opened next reads both seeded flights.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(SAVED, new Gson().toJson(Arrays.asList(
                flight("2721", day.format(old.getTime()) + " 09:00"), flight("2721", day.format(tracked.getTime()) + " 09:00")))).commit();

        FlightTrackerMainListActivity list = openTracker(menu).get();
        RecyclerView flights = list.findViewById(R.id.recycler_view_flight_tracker);
        // Opening the list fetches the booked flights; the wait ends when four rows are shown and
        // loading is over.
        Network.waitFor(() -> list.progressBar.getVisibility() == View.GONE && list.adapter.getItemCount() == 4);
        // The flight ten days old is dropped from the kept list when the list opens.
        assertEquals(1, saved().size());
        assertEquals(context.getString(R.string.title_flight_tracker_current_flights), text(Screens.row(flights, 0), R.id.tv_sectionTitle));
        // The booked row shows the operator and the flight number without its first two
        // characters.
        assertEquals(booked.getOperatorName() + " " + booked.getFlightNo().substring(2), text(Screens.row(flights, 1), R.id.tv_airlineName));
        assertEquals(booked.getDepartureTime() + " GMT +3", text(Screens.row(flights, 1), R.id.tv_departureTime));
        assertEquals("Pegasus 2721", text(Screens.row(flights, 3), R.id.tv_airlineName));
        // A seeded flight has no status until it is refreshed.
        assertEquals("", text(Screens.row(flights, 3), R.id.tv_status));

        shadowOf(list).clickMenuItem(R.id.action_refresh);
        Network.waitFor(() -> list.progressBar.getVisibility() == View.GONE && list.adapter.getItemCount() == 4);
        // Refreshing asks the backend again; the seeded flight comes back as landed, and the new
        // status is also written to the kept list.
        assertEquals(context.getString(R.string.title_flight_tracker_status_L), text(Screens.row(flights, 3), R.id.tv_status));
        assertEquals("L", saved().get(0).getStatus());

        // A booked flight can't be swiped away; a tracked one can.
        swipeLeft(list, flights, 1);
        // Swiping the booked flight's row leaves all four rows.
        assertEquals(4, list.adapter.getItemCount());
        swipeLeft(list, flights, 3);
        assertEquals(3, list.adapter.getItemCount());
        // Swiping the tracked flight removes its row and its kept entry.
        assertTrue(saved().isEmpty());
    }

    /**
     * Builds a tracked flight as the app keeps it: Pegasus (PC), the given number, a departure as
     * "dd/MM/yyyy HH:mm", marked as chosen by the user.
     */
    private static FlightTrackerMainListModel flight(String number, String departure) {
        FlightTrackerMainListModel flight = new FlightTrackerMainListModel();
        flight.setAirlineCode("PC");
        flight.setAirlineName("Pegasus");
        flight.setFlightNumber(number);
        flight.setFullDepartureDate(departure);
        flight.setUserSelectedFlight(true);
        return flight;
    }

    @Test
    public void checkInOnlineOnAnAirlinesPageFromTheLinks() throws Exception {
        MenuActivity menu = Network.startApp();
        Screens.clickDrawerItem(menu.rightMenu, EnumMenuItems.Checkin_Links);
        Intent intent = Network.nextStarted(menu);
        // With the backend down the links screen must show the no-connection error; the finally
        // restarts it so the rest of the test has one.
        Backend.stop();
        try {
            CheckinLinksActivity down = Robolectric.buildActivity(CheckinLinksActivity.class, intent).setup().get();
            Network.waitFor(() -> !down.progressDialog.isShowing() && Screens.dialogMessage() != null);
            assertEquals(context.getString(R.string.error_no_connection), Screens.dialogMessage());
        } finally {
            Backend.start();
        }

        CheckinLinksActivity links = Robolectric.buildActivity(CheckinLinksActivity.class, intent).setup().get();
        RecyclerView rows = links.findViewById(R.id.recycler_view_checkinList);
        Network.waitFor(() -> rows.getAdapter() != null);
        // Airlines are listed alphabetically; Pegasus is the seventh row.
        assertEquals("Aeroflot", text(Screens.row(rows, 0), R.id.tv_airlineName));
        assertEquals("Air France", text(Screens.row(rows, 1), R.id.tv_airlineName));
        assertTrue(text(Screens.row(rows, 0), R.id.tv_startHour).matches("Check-in opens \\d+ hours before departure"));
        assertEquals("Pegasus", text(Screens.row(rows, 6), R.id.tv_airlineName));

        Screens.tapRow(rows, 6);
        Intent open = Network.nextStarted(links);
        // Tapping a row opens the online check-in page in the app.
        assertEquals(FlightOnlineCheckinActivity.class.getName(), open.getComponent().getClassName());
        FlightOnlineCheckinActivity page = Robolectric.buildActivity(FlightOnlineCheckinActivity.class, open).setup().get();
        WebView web = page.findViewById(R.id.webViewOnlineCheckin);
        // The page loads the airline's check-in address from the local backend by its code.
        assertEquals("http://127.0.0.1:" + Backend.PORT + "/checkin/PC", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // Finishing the page load closes the progress dialog.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertFalse(page.progressDialog.isShowing());
    }

    @Test
    public void theFormKeepsToTheTrackersDaysAndShowsWhatItRefuses() throws Exception {
        FlightTrackerActivity form = openForm(openTracker(Network.startApp()).get());
        String range = context.getString(R.string.msg_flight_tracker_rule_message);
        // Eight days back and four days ahead are both outside the days the tracker accepts, so
        // both give the rule message.
        assertEquals(range, track(form, PEGASUS, "2718", -8));
        // A null airline keeps Pegasus from the first search.
        assertEquals(range, track(form, null, "2718", 4));
        // A number with a letter is refused with a message about its format.
        assertTrue(track(form, null, "27A8", 0).startsWith("A flight number is up to four digits"));
        // Flights the timetable doesn't know don't fly at weekends.
        assertEquals(context.getString(R.string.warning_flight_tracker_result_not_found), track(form, null, "2718", day(-7, 3, true)));
        // No refused search shows results, and none is kept.
        assertEquals(View.GONE, form.recyclerView.getVisibility());
        assertTrue(saved().isEmpty());
    }

    @Test
    public void myListKeepsEachFlightOnceAndTheFiveNewest() throws Exception {
        FlightTrackerActivity form = openForm(openTracker(Network.startApp()).get());
        int weekday = day(-7, -2, false);
        assertNull(track(form, PEGASUS, "2718", weekday));
        // Tracking the same flight twice keeps one entry.
        assertNull(track(form, null, "2718", weekday));
        assertEquals(1, saved().size());
        // Five more flights make six tracked in all, one over the limit of five.
        for (String number : new String[]{"2720", "2722", "2724", "2726", "2728"}) {
            assertNull(track(form, null, number, weekday));
        }
        List<String> numbers = new ArrayList<>();
        for (FlightTrackerMainListModel flight : saved()) {
            numbers.add(flight.getFlightNumber());
        }
        // The oldest, 2718, is dropped; the five newest are kept in the order they were added.
        assertEquals(Arrays.asList("2720", "2722", "2724", "2726", "2728"), numbers);
    }
}
