/*
 * Books a charter deal from the menu. The menu's Flight Deals item opens the deals screen, whose
 * search leads to a results list; tapping a deal opens the passenger picker flagged for deals, and
 * confirming it returns to the results screen, which then opens the passenger-details form. The
 * checks read the AppSession and NavigationHelper singletons, which carry the chosen flight and
 * passengers from screen to screen.
 */
package com.cyneto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.activity.flight.FlightPassengersSelectActivity;
import com.cyneto.activity.flightDeals.FlightDealsMainActivity;
import com.cyneto.activity.flightDeals.FlightDealsSearchResultActivity;
import com.cyneto.activity.menu.MenuActivity;
import com.cyneto.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.cyneto.models.enums.EnumMenuItems;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.managers.AppSession;
import app.core.managers.NavigationHelper;
import app.core.menu.actions.MenuItemBuilder;

@RunWith(RobolectricTestRunner.class)
public class FlightDealsTest {

    @Before
    public void backend() throws Exception {
        // Each test gets a freshly started local backend to answer the app's calls.
        Network.startBackend();
    }

    @Test
    public void searchTheCharterDealsAndBookOne() throws Exception {
        MenuActivity menu = Network.startApp();
        // The menu item is handled through the same builder the menu uses, which starts the deals
        // screen.
        new MenuItemBuilder(menu).handleMenuItem(EnumMenuItems.Flight_Deals, menu);
        FlightDealsMainActivity deals = Robolectric.buildActivity(FlightDealsMainActivity.class, Network.nextStarted(menu)).setup().get();
        // Search is only tried once the charter filters have arrived from the backend.
        Network.waitFor(() -> AppSession.getInstance().getCharterFilters() != null);
        deals.findViewById(R.id.btn_search).performClick();
        FlightDealsSearchResultActivity results = Robolectric.buildActivity(FlightDealsSearchResultActivity.class,
                Network.nextStarted(deals)).setup().get();
        RecyclerView list = results.findViewById(R.id.recycler_view_flight_deals);
        // The results load after the screen is set up, so the test waits until at least one deal
        // is listed.
        Network.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        Screens.tapRow(list, 0);
        Intent passengersIntent = shadowOf(results).getNextStartedActivity();
        assertTrue(passengersIntent.getBooleanExtra("isFlightDeals", false));
        FlightPassengersSelectActivity passengers = Robolectric.buildActivity(FlightPassengersSelectActivity.class, passengersIntent).setup().get();
        ListView rows = passengers.findViewById(R.id.lv_passengersList);
        // The last row of the picker holds the OK button; confirming with the default counts gives
        // one passenger.
        rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows).findViewById(R.id.btnOk).performClick();
        // The picker's result is handed back by hand, which leads the results screen to start the
        // passenger-details form.
        shadowOf(results).receiveResult(passengersIntent, Activity.RESULT_OK, shadowOf(passengers).getResultIntent());

        // Building the form runs its setup; the checks then read the session state the deal
        // booking left behind.
        DetailAndPassengersInfoActivity form = Robolectric.buildActivity(DetailAndPassengersInfoActivity.class,
                Network.nextStarted(results)).setup().get();
        assertTrue(AppSession.getInstance().getFlightPriceDetail().getDepartureFlight().isCharter());
        // One passenger: the picker's default, confirmed unchanged.
        assertEquals(1, NavigationHelper.getInstance().getPassengers().size());
    }
}
