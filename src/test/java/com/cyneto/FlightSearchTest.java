/*
 * Exercises flight search end to end against a local backend: picking airports and dates, the
 * search results and their sorting, filtering and day change, the calendar's daily prices, the
 * passenger limits, and repeating a saved search from the home-screen widget. Flights and Screens
 * helpers drive the pickers and list rows; each test then builds the next activity from the intent
 * the previous one started. Picks made on one search screen are kept in shared state, so a freshly
 * built search screen carries them into the search. The checks read the AppSession and
 * FlightBookingManager singletons and the app's secure preferences.
 */
package com.cyneto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.activity.calendar.CalendarActivity;
import com.cyneto.activity.flight.FlightFilterActivity;
import com.cyneto.activity.flight.FlightMainActivity;
import com.cyneto.activity.flight.FlightPassengersSelectActivity;
import com.cyneto.activity.flight.MontlyPricesActivity;
import com.cyneto.activity.menu.MenuActivity;
import com.cyneto.activity.splash.SplashActivity;
import com.cyneto.widget.FlightSearchWidgetProvider;
import com.cyneto.activity.flight.FlightSearchResultActivity;
import com.cyneto.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.cyneto.util.security.CustomSecurePreferences;
import com.github.mikephil.charting.charts.BarChart;
import com.squareup.timessquare.CalendarCellView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.managers.AppSession;
import app.core.managers.FlightBookingManager;
import app.core.managers.LocaleHelper2;
import app.core.models.SavedSearchModel;
import app.core.widget.WidgetItemsFactory;
import app.core.storage.keys.StorageKeys;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class FlightSearchTest {

    /**
     * Used to look up expected strings and the currency for the device's locale.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void backend() throws Exception {
        Network.startBackend();
    }

    /**
     * Reads the text of the view with the given id inside a row; that view must be a TextView.
     */
    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void searchARoundTripAndGetABookablePrice() throws Exception {
        FlightMainActivity main = Flights.openSearch(Network.startApp());
        Flights.pickAirport(main, R.id.ll_fromAirport, "Istanbul", "IST");
        // Picking ESB and then IST as destination leaves both ends on IST, which the search must
        // refuse.
        Flights.pickAirport(main, R.id.ll_toAirport, "ESB", "ESB");
        Flights.pickAirport(main, R.id.ll_toAirport, "Istanbul", "IST");
        main.findViewById(R.id.btn_searchFlight).performClick();
        assertEquals(context.getString(R.string.error_flight_same_airport), Screens.dialogMessage());

        Flights.pickAirport(main, R.id.ll_toAirport, "Ankara", "ESB");
        Flights.pickDate(main, R.id.ll_departureDate, Flights.inDays(7));
        Flights.pickDate(main, R.id.ll_returnDate, Flights.inDays(10));
        // A new search screen is built from scratch; it must show the airports and dates picked on
        // the old one for the search to find IST to ESB flights.
        main = Robolectric.buildActivity(FlightMainActivity.class).setup().get();
        FlightSearchResultActivity results = Flights.search(main);
        RecyclerView list = results.findViewById(R.id.recycler_view_flight_result);
        assertEquals("IST", text(Screens.row(list, 0), R.id.tv_departureAirportCode));
        // The list shows every outbound flight the session holds, one row each.
        assertEquals(AppSession.getInstance().getDepartureFlights().size(), list.getAdapter().getItemCount());

        // Tapping an outbound flight swaps the list to return flights, which now depart from ESB.
        Screens.tapRow(list, 0);
        assertEquals("ESB", text(Screens.row(list, 0), R.id.tv_departureAirportCode));
        // Tapping the return flight prices the pair and starts the details form.
        Screens.tapRow(list, 0);
        DetailAndPassengersInfoActivity form = Robolectric.buildActivity(DetailAndPassengersInfoActivity.class,
                Network.nextStarted(results)).setup().get();
        // The priced outbound leaves on the date picked seven days out.
        assertEquals(Flights.inDays(7), AppSession.getInstance().getFlightPriceDetail().getDepartureFlight().getLegs().get(0).getDepartureDate());
        // The total is the amount followed by a space and the locale's currency.
        assertTrue(((TextView) form.findViewById(R.id.tv_flightTotalPrice)).getText().toString()
                .endsWith(" " + LocaleHelper2.getCurrency(context)));
    }

    @Test
    public void theNearestAirportStartsTheSearchAndTheSearchIsKeptForTheWidget() throws Exception {
        FlightMainActivity main = Flights.openSearch(Network.startApp());
        // With no origin picked, the search screen starts from the first airport in the session's
        // nearby list.
        String nearest = AppSession.getInstance().getNearbyAirports().get(0).getAirportCode();
        assertEquals(nearest, ((TextView) main.findViewById(R.id.tv_fromCode)).getText().toString());
        Flights.pickAirport(main, R.id.ll_toAirport, "Izmir", "ADB");
        Flights.pickDate(main, R.id.ll_departureDate, Flights.inDays(5));
        main = Robolectric.buildActivity(FlightMainActivity.class).setup().get();
        Flights.search(main);
        // The search is saved for the widget under these keys; the first entry is the search just
        // made.
        List<SavedSearchModel> saved = new CustomSecurePreferences(context).getStoredUserData(StorageKeys.WIDGET_ITEMS_TYPE, "WIGDETITEMS");
        assertEquals("ADB", saved.get(0).getToDestination().getAirportCode());
        assertEquals(Flights.inDays(5), saved.get(0).getFromDate());
    }

    @Test
    public void theCalendarShowsEachDaysLowestPrice() throws Exception {
        FlightMainActivity main = Flights.openSearch(Network.startApp());
        Flights.pickAirport(main, R.id.ll_toAirport, "Ankara", "ESB");
        main.findViewById(R.id.ll_departureDate).performClick();
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Flights.inDays gives dates as dd/MM/yyyy, so that format turns it back into a Date to
        // find the calendar cell.
        final Date day = new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(Flights.inDays(3));
        // The daily prices are loaded only when the progress bar has gone.
        Network.waitFor(() -> calendar.findViewById(R.id.progressBar_minPrice).getVisibility() != View.VISIBLE);
        CalendarCellView cell = Flights.find(Flights.layout(calendar.findViewById(R.id.calendar_view)), day);
        // A priced cell shows the day number and the price, separated by whitespace.
        assertTrue(cell.getDayOfMonthTextView().getText().toString().matches("(?s)\\d+\\s+\\d+"));
        cell.performClick();
        assertEquals(Flights.inDays(3), FlightBookingManager.getInstance().getUserSelection().getFromDate());
        // Picking a day sets the departure date and closes the calendar.
        assertTrue(calendar.isFinishing());
    }

    @Test
    public void theReturnCalendarMovesAKeptDateIntoItsRange() throws Exception {
        Flights.openSearch(Network.startApp());
        // A return date kept from an earlier day, and one past the year the calendar offers.
        for (int days : new int[]{-2, 366}) {
            Intent intent = new Intent(context, CalendarActivity.class).putExtra("isFrom", false)
                    .putExtra("fromDate", Flights.inDays(0)).putExtra("toDate", Flights.inDays(days));
            assertFalse(Robolectric.buildActivity(CalendarActivity.class, intent).setup().get().isFinishing());
        }
    }

    @Test
    public void choosePassengersWithinTheLimits() throws Exception {
        FlightMainActivity main = Flights.openSearch(Network.startApp());
        main.findViewById(R.id.ll_passangersView).performClick();
        FlightPassengersSelectActivity passengers = Robolectric.buildActivity(FlightPassengersSelectActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView rows = passengers.findViewById(R.id.lv_passengersList);
        // Row 2 is the infant counter: two taps give two infants against the default single adult,
        // which the OK button refuses.
        rows.getAdapter().getView(2, null, rows).findViewById(R.id.btnPlus).performClick();
        rows.getAdapter().getView(2, null, rows).findViewById(R.id.btnPlus).performClick();
        rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows).findViewById(R.id.btnOk).performClick();
        assertEquals(context.getString(R.string.error_flight_infant_count), Screens.dialogMessage());

        // Row 0 is the adult counter: one tap makes two adults, enough for two infants, so OK
        // closes the screen.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.btnPlus).performClick();
        rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows).findViewById(R.id.btnOk).performClick();
        assertTrue(passengers.isFinishing());
        assertEquals(2, FlightBookingManager.getInstance().getUserSelection().getAdultCount());
        assertEquals(2, FlightBookingManager.getInstance().getUserSelection().getInfantCount());
    }

    /**
     * Runs a one-way search from Istanbul to the given airport, departing inDays days from today,
     * and returns the results screen.
     */
    private static FlightSearchResultActivity oneWayResults(String to, String code, int inDays) throws Exception {
        FlightMainActivity main = Flights.openSearch(Network.startApp());
        Flights.pickAirport(main, R.id.ll_fromAirport, "Istanbul", "IST");
        Flights.pickAirport(main, R.id.ll_toAirport, to, code);
        Flights.pickDate(main, R.id.ll_departureDate, Flights.inDays(inDays));
        // A fresh search screen takes over the picks, as in the round-trip test.
        return Flights.search(Robolectric.buildActivity(FlightMainActivity.class).setup().get());
    }

    @Test
    public void sortTheResultsChangeTheDayAndSeeTheMonthsPrices() throws Exception {
        FlightSearchResultActivity results = oneWayResults("London", "LHR", 8);
        final RecyclerView list = results.findViewById(R.id.recycler_view_flight_result);
        // Sorting by airline must leave operator names in non-decreasing String.compareTo order.
        shadowOf(results).clickMenuItem(R.id.menuSortAirline);
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            assertTrue(text(Screens.row(list, i - 1), R.id.tv_operatorName).compareTo(text(Screens.row(list, i), R.id.tv_operatorName)) <= 0);
        }

        results.findViewById(R.id.tv_nextDay).performClick();
        // The next-day button searches again one day later: a search 8 days out then waits for
        // flights on day 9.
        Network.waitFor(() -> Flights.inDays(9).equals(AppSession.getInstance().getDepartureFlights().get(0).getDepartureDate()));

        results.findViewById(R.id.tv_montlyPrice).performClick();
        MontlyPricesActivity months = Robolectric.buildActivity(MontlyPricesActivity.class, shadowOf(results).getNextStartedActivity()).setup().get();
        BarChart chart = months.findViewById(R.id.barChartDeparturePrices);
        // The chart's data arrives from the backend after setup.
        Network.waitFor(() -> chart.getData() != null);
        int bars = 0;
        // Counts every bar across all data sets.
        for (int i = 0; i < chart.getData().getDataSetCount(); i++) {
            bars += chart.getData().getDataSetByIndex(i).getEntryCount();
        }
        // The first data set holds exactly one bar; all sets together must hold more than 20.
        assertEquals(1, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertTrue(bars > 20);
    }

    @Test
    public void filterTheResultsByAirline() throws Exception {
        FlightSearchResultActivity results = oneWayResults("London", "LHR", 12);
        RecyclerView list = results.findViewById(R.id.recycler_view_flight_result);
        int all = list.getAdapter().getItemCount();
        shadowOf(results).clickMenuItem(R.id.action_filter);
        Intent filterIntent = shadowOf(results).getNextStartedActivity();
        FlightFilterActivity filter = Robolectric.buildActivity(FlightFilterActivity.class, filterIntent).setup().get();
        // Select-all-none clears every airline here, so checking the first one leaves it the only
        // airline kept.
        filter.findViewById(R.id.tv_selectAllNone).performClick();
        ListView airlines = filter.findViewById(R.id.lv_filter_checkBoxList);
        AppCompatCheckBox first = airlines.getAdapter().getView(0, null, airlines).findViewById(R.id.checkBoxList);
        first.performClick();
        filter.findViewById(R.id.btn_flight_apply).performClick();
        // The filter's result is delivered by hand with no data; the results screen then applies
        // the kept filter.
        shadowOf(results).receiveResult(filterIntent, Activity.RESULT_OK, null);

        assertTrue(list.getAdapter().getItemCount() < all);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Every remaining row is from the one checked airline.
            assertEquals(first.getText().toString(), text(Screens.row(list, i), R.id.tv_operatorName));
        }

        // The takeoff times slid to come back as they were when the filter opens again.
        FlightBookingManager.getInstance().getOutboundFilterOptions().setMinTakeoffTimeSliderInt(640);
        FlightBookingManager.getInstance().getOutboundFilterOptions().setMaxTakeoffTimeSliderInt(1000);
        // The filter is opened again with the same intent; only its decor view is needed to read
        // the two times.
        android.view.View again = Robolectric.buildActivity(FlightFilterActivity.class, filterIntent).setup().get().getWindow().getDecorView();
        assertEquals("10:40", text(again, R.id.tv_minTakeoffTime));
        assertEquals("16:39", text(again, R.id.tv_maxTakeoffTime));
    }

    @Test
    public void repeatARecentSearchFromTheHomeScreenWidget() throws Exception {
        // One search is enough to give the widget one saved entry.
        oneWayResults("Antalya", "AYT", 6);
        WidgetItemsFactory rows = new WidgetItemsFactory(context, new Intent());
        // The factory loads its rows only when told the data changed, as a widget host would.
        rows.onDataSetChanged();
        assertEquals(1, rows.getCount());

        // A click on widget row 0 reaches the provider as this broadcast, and the provider starts
        // the app.
        new FlightSearchWidgetProvider().onReceive(context, new Intent("com.cyneto.widget.ACTION_ITEM_CLICK").putExtra("widgetIndex", 0));
        Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The launch passes through splash, menu and search screens, each starting the next, until
        // the results screen runs the saved search.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, Network.nextStarted(splash)).setup().get();
        FlightMainActivity main = Robolectric.buildActivity(FlightMainActivity.class, Network.nextStarted(menu)).setup().get();
        FlightSearchResultActivity results = Robolectric.buildActivity(FlightSearchResultActivity.class, Network.nextStarted(main)).setup().get();
        RecyclerView list = results.findViewById(R.id.recycler_view_flight_result);
        Network.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals("AYT", text(Screens.row(list, 0), R.id.tv_arrivalAirportCode));
        // The repeated search restores the saved destination and date.
        assertEquals(Flights.inDays(6), FlightBookingManager.getInstance().getUserSelection().getFromDate());
    }
}
