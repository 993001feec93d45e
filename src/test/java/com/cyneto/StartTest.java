/*
 * Robolectric tests of the app's start. Each test gets a running backend from
 * Network.startBackend, and most then reach the main menu through Network.startApp. A later screen
 * is tested by building its activity from the intent the earlier screen started, so a test walks
 * the path a user would take without a device. One test stops the backend and starts it again in a
 * finally block, and the last test checks VolleyErrorMapper on its own, with no screen.
 */
package com.cyneto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.cyneto.activity.about.SocialMediaActivity;
import com.cyneto.activity.hotel.HotelMainActivity;
import com.cyneto.activity.menu.CynetoSiteActivity;
import com.cyneto.activity.menu.MenuActivity;
import com.cyneto.activity.splash.SplashActivity;
import com.cyneto.service.models.getMenuList.MenuListModel;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.core.managers.AppSession;
import app.core.managers.NavigationHelper;
import app.core.network.requests.VolleyErrorMapper;
import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The Robolectric application, used to build intents and to read string resources so that
     * expected texts follow the app's resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void backend() throws Exception {
        // Runs before each test, so every test begins against a running backend, including the
        // test that stops it.
        Network.startBackend();
    }

    @Test
    public void launchReachesTheMenuWithTheBackendsItems() throws Exception {
        // startApp returns the menu screen the launch reaches, and the menu lists are read
        // straight from the activity's fields.
        MenuActivity menu = Network.startApp();

        List<String> favorites = new ArrayList<>();
        for (MenuListModel item : menu.favoriteMenus) {
            favorites.add(item.getMenuName());
        }
        // The favourites keep the backend's order; the tap at row 1 further down relies on Hotels
        // being second.
        assertEquals("[Flights, Hotels, Transfers]", favorites.toString());
        RecyclerView strip = menu.findViewById(R.id.horizontal_recycler_view);
        assertEquals(3, strip.getAdapter().getItemCount());
        RecyclerView grid = menu.findViewById(R.id.recycler_view_bottom);
        // The grid shows two regular items per row, rounding up: 5 regular menus give (5 + 1) / 2
        // = 3 rows, and 4 give 2.
        assertEquals((menu.regularMenus.size() + 1) / 2, grid.getAdapter().getItemCount());

        // After logging in the menu is built again; one tap on a favourite opens one screen.
        Backend.start().store.create("fav@example.com", "secret1", "FAV", "ER");
        Network.logIn("fav@example.com", "secret1");
        // A fresh MenuActivity is built because the one from startApp was set up before the login.
        MenuActivity again = Robolectric.buildActivity(MenuActivity.class).setup().get();
        Screens.tapRow(again.findViewById(R.id.horizontal_recycler_view), 1);
        assertEquals(HotelMainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes the intent it returns, so a null from the second call
        // proves the tap started exactly one screen.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void theLaunchersExtrasReachTheMenuUnderItsNames() throws Exception {
        // The splash reads screenName, but the menu must receive the same value under
        // shortCutMenuScreenName.
        Intent shortcut = new Intent(context, SplashActivity.class).putExtra("screenName", "hotel");
        Intent menu = Network.nextStarted(Robolectric.buildActivity(SplashActivity.class, shortcut).setup().get());
        assertEquals("hotel", menu.getStringExtra("shortCutMenuScreenName"));

        // Only the widget flag's arrival as openedFromWidget is checked here; the index is not.
        Intent widget = new Intent(context, SplashActivity.class).putExtra("isOpenedFromWidget", true).putExtra("widgetIndex", 2);
        menu = Network.nextStarted(Robolectric.buildActivity(SplashActivity.class, widget).setup().get());
        assertTrue(menu.getBooleanExtra("openedFromWidget", false));
    }

    @Test
    public void theInfoButtonOpensTheAboutSubmenuWithTheServersTexts() throws Exception {
        final MenuActivity menu = Network.startApp();

        menu.findViewById(R.id.fl_info).performClick();
        // The submenu is filled after the click returns, so the test polls until the footer is
        // visible before it reads any text.
        Network.waitFor(() -> menu.findViewById(R.id.view_footer_info).getVisibility() == android.view.View.VISIBLE);

        assertEquals("Follow Cyneto", ((android.widget.TextView) menu.findViewById(R.id.tv_followTitle)).getText().toString());
        assertEquals(5, ((RecyclerView) menu.findViewById(R.id.recycler_view_subMenu)).getAdapter().getItemCount());
        assertTrue(menu.subMenuShown);
    }

    @Test
    public void theDrawerOpensOnAScreenWithAToolbar() throws Exception {
        Network.startApp();
        SocialMediaActivity screen = Robolectric.buildActivity(SocialMediaActivity.class,
                new Intent(context, SocialMediaActivity.class).putExtra("urlString", "about:blank").putExtra("title", "Blog"))
                .setup().get();

        // Clicks the toolbar's menu item the way the action bar would; settle lets the click be
        // processed before the drawer's state is read.
        shadowOf(screen).clickMenuItem(R.id.action_rightmenu);
        Screens.settle(screen);

        assertTrue(screen.rightMenu.isDrawerOpen());
        List<String> names = new ArrayList<>();
        // Each drawer item is cast to Nameable, so an item without a name would throw
        // ClassCastException here.
        for (IDrawerItem item : screen.rightMenu.getDrawerItems()) {
            names.add(((Nameable) item).getName().getText(context).toString());
        }
        assertTrue(names.toString(), names.contains("Log in / Register"));
        assertTrue(names.toString(), names.contains("Flights"));
    }

    @Test
    public void choosingASiteStoresIt() throws Exception {
        Network.startApp();
        CynetoSiteActivity screen = Robolectric.buildActivity(CynetoSiteActivity.class).setup().get();

        Screens.tapRow(screen.findViewById(R.id.recyclerView_cynetoSites), 2);

        // Row 2 must select the session's third site, and the choice is read back from
        // NavigationHelper.
        assertEquals(AppSession.getInstance().getSites().get(2).getUrl(), NavigationHelper.getInstance().getCurrentSite().getUrl());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPushMessageShowsItsDialogOnTheOpenScreen() throws Exception {
        MenuActivity menu = Network.startApp();

        // LocalBroadcastManager delivers only inside the process, so the message reaches the
        // receivers the open screen has registered.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("new_notification")
                .putExtra("sender", "campaign").putExtra("message", "Summer prices are here").putExtra("abCampaignId", "101"));
        Network.waitFor(() -> Screens.dialogMessage() != null);

        assertEquals("Summer prices are here", Screens.dialogMessage());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void withTheBackendDownTheStartShowsWhyAndOffersToTryAgain() throws Exception {
        // Backend.start() runs in finally, so the tests that follow get a running backend even
        // when the assertion fails.
        Backend.stop();
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            Network.waitFor(() -> Screens.dialogMessage() != null);
            assertEquals(context.getString(R.string.error_no_connection), Screens.dialogMessage());
        } finally {
            Backend.start();
        }
    }

    @Test
    public void failedRequestsAreToldInTheUsersWords() {
        assertEquals(context.getString(R.string.error_timeout), VolleyErrorMapper.getErrorMessage(new TimeoutError(), context));
        assertEquals(context.getString(R.string.error_no_connection), VolleyErrorMapper.getErrorMessage(new NoConnectionError(), context));
        assertEquals(context.getString(R.string.error_server), VolleyErrorMapper.getErrorMessage(new ServerError(), context));
        assertEquals(context.getString(R.string.error_unexpected_error_has_occurred), VolleyErrorMapper.getErrorMessage(new VolleyError(), context));
        // A plain VolleyError and a null error both fall through to the generic message.
        assertEquals(context.getString(R.string.error_unexpected_error_has_occurred), VolleyErrorMapper.getErrorMessage(null, context));
    }
}
