/*
 * Drives a flight search through its screens under Robolectric, the way a user would. It opens the
 * search from the menu, fills airport fields through the airport search screen and date fields
 * through the calendar, then presses search and returns the results screen once it has rows. Each
 * picker step follows the same order: click the field, build the activity from the intent the
 * shadow recorded, act on it, then hand an outcome back to the calling screen with receiveResult.
 * Dates move between the helpers as dd/MM/yyyy strings, the pattern inDays writes and pickDate
 * parses.
 */
package com.cyneto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.activity.calendar.CalendarActivity;
import com.cyneto.activity.flight.AirportSearchActivity;
import com.cyneto.activity.flight.FlightMainActivity;
import com.cyneto.activity.flight.FlightSearchResultActivity;
import com.cyneto.activity.menu.MenuActivity;
import com.squareup.timessquare.CalendarCellView;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Test helper: a flight search as a user makes it, from the main menu's flight item. */
public final class Flights {

    /**
     * Only static helpers, so the class is never instantiated.
     */
    private Flights() {
    }

    /** The date that many days from today, as the app writes dates. */
    public static String inDays(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries into the month and year, so 30 days from the 15th of January gives
        // the 14th of February, in the default time zone.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        // Locale.US keeps the digits ASCII whatever the default locale is, and the pattern matches
        // pickDate's parser, so inDays output can be passed straight to pickDate.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(calendar.getTime());
    }

    public static FlightMainActivity openSearch(MenuActivity menu) throws Exception {
        // Row 0 of the menu's horizontal list opens flights; HotelSearchTest taps row 1 for
        // hotels.
        Screens.tapRow(menu.findViewById(R.id.horizontal_recycler_view), 0);
        return Robolectric.buildActivity(FlightMainActivity.class, Network.nextStarted(menu)).setup().get();
    }

    /** Types the query in the airport search the field opens and picks the airport with the code. */
    public static void pickAirport(Activity search, int field, String query, String code) throws Exception {
        search.findViewById(field).performClick();
        // getNextStartedActivity takes the intent the click recorded off the shadow's queue, so
        // each click must be followed by exactly one such read.
        Intent intent = shadowOf(search).getNextStartedActivity();
        AirportSearchActivity airports = Robolectric.buildActivity(AirportSearchActivity.class, intent).setup().get();
        ((TextView) airports.findViewById(R.id.et_searchAirport)).setText(query);
        final RecyclerView list = airports.findViewById(R.id.recycler_view_airport_list);
        // Matching is by row text, so the condition re-runs position until the list is visible and
        // holds a row for the code.
        Network.waitFor(() -> list.getVisibility() == View.VISIBLE && position(list, code) >= 0);
        Screens.tapRow(list, position(list, code));
        // RESULT_OK with null data is delivered to the search screen for the same intent, playing
        // the airport screen's return.
        shadowOf(search).receiveResult(intent, Activity.RESULT_OK, null);
    }

    /**
     * Linear scan for the first row whose name ends in the code in parentheses, e.g. "Some Airport
     * (ABC)" for code ABC; rows Screens.row gives null for are skipped, and -1 means no match yet.
     */
    private static int position(RecyclerView list, String code) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = Screens.row(list, i);
            TextView name = row != null ? row.findViewById(R.id.tv_airportName) : null;
            if (name != null && name.getText().toString().endsWith("(" + code + ")")) {
                return i;
            }
        }
        return -1;
    }

    /** Opens the calendar from the field and taps the day. */
    public static CalendarActivity pickDate(Activity search, int field, String day) throws Exception {
        search.findViewById(field).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, intent).setup().get();
        // Parsed with the same pattern inDays writes; a malformed day throws ParseException.
        final Date date = new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(day);
        // The calendar is laid out first so its cells exist as views; if the day is not among
        // them, find returns null and the click that follows throws.
        View cell = find(layout(calendar.findViewById(R.id.calendar_view)), date);
        cell.performClick();
        // The calendar is returned so the caller can inspect it after the cancelled result is
        // delivered.
        shadowOf(search).receiveResult(intent, Activity.RESULT_CANCELED, null);
        return calendar;
    }

    /**
     * Measures and lays out at a fixed 1080 by 1920 pixel size with EXACTLY specs, so list and
     * calendar children are created without a real window; the same view is returned for chaining.
     */
    static <T extends View> T layout(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** The calendar's cell of the day in its own month. */
    static CalendarCellView find(View view, Date date) {
        // The cell's tag is read by reflection; days shown from the neighbouring months fail
        // isCurrentMonth, and equals compares milliseconds, so the parsed date must match the
        // tag's date exactly.
        if (view instanceof CalendarCellView && view.getTag() != null
                && (Boolean) ReflectionHelpers.callInstanceMethod(view.getTag(), "isCurrentMonth")
                && date.equals(ReflectionHelpers.callInstanceMethod(view.getTag(), "getDate"))) {
            return (CalendarCellView) view;
        }
        // Depth-first over the children; the first match in child order wins, and null comes back
        // when no descendant matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CalendarCellView found = find(((ViewGroup) view).getChildAt(i), date);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Searches, and returns the results screen once its list shows. */
    public static FlightSearchResultActivity search(FlightMainActivity main) throws Exception {
        main.findViewById(R.id.btn_searchFlight).performClick();
        FlightSearchResultActivity results = Robolectric.buildActivity(FlightSearchResultActivity.class,
                Network.nextStarted(main)).setup().get();
        final RecyclerView list = results.findViewById(R.id.recycler_view_flight_result);
        // The wait only ends once the adapter has at least one row, so a search with no results
        // never gets past it.
        Network.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return results;
    }
}
