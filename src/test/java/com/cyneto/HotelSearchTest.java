/*
 * Robolectric tests of the hotel screens, each starting from Network.startApp after @Before has
 * started the backend. Static helpers chain the screens: openHotels, pickPlace and search lead
 * from the menu to a result list, and openRoomForm carries on to a hotel's booking form. Each step
 * clicks a view, builds the next activity from the intent the previous screen started, acts on it
 * and waits for content. Assertions read both views and the AppSession and HotelSearchSession
 * singletons that the screens fill, so choices made on one screen reach the next through them.
 * Flights' layout and find are reused for lists and calendars, and BookingFormTest and PaymentTest
 * for the passenger form and payment.
 */
package com.cyneto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatCheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.activity.calendar.CalendarMultipleActivity;
import com.cyneto.activity.hotel.HotelDetailMainActivity;
import com.cyneto.activity.hotel.HotelFilterActivity;
import com.cyneto.activity.hotel.HotelGuestSelectActivity;
import com.cyneto.activity.hotel.HotelListActivity;
import com.cyneto.activity.hotel.HotelMainActivity;
import com.cyneto.activity.hotel.HotelMultipleMarkersMapActivity;
import com.cyneto.activity.hotel.HotelReservationSuccessActivity;
import com.cyneto.activity.hotel.HotelSearchResultActivity;
import com.cyneto.activity.menu.MenuActivity;
import com.cyneto.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.cyneto.activity.payment.PaymentOptionsActivity;
import com.cyneto.service.models.searchHotelsV3.GetNearbyHotelsList;
import com.cyneto.service.models.searchHotelsV3.SearchResultHotelsModel;
import com.google.android.gms.location.LocationResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.core.managers.AppSession;
import app.core.managers.HotelSearchSession;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HotelSearchTest {

    /**
     * Used to resolve the expected dialog and label strings.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void backend() throws Exception {
        // Runs before each test, so every test starts with the backend up.
        Network.startBackend();
    }

    static HotelMainActivity openHotels(MenuActivity menu) throws Exception {
        // Row 1 of the menu's horizontal list opens hotels.
        Screens.tapRow(menu.findViewById(R.id.horizontal_recycler_view), 1);
        HotelMainActivity main = Robolectric.buildActivity(HotelMainActivity.class, Network.nextStarted(menu)).setup().get();
        // The map asks for Google Play services, which this host doesn't have; its notice is closed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The main looper is idled first so a dialog posted during setup is already showing; when
        // none was shown the latest dialog is null and nothing is dismissed.
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().dismiss();
        }
        return main;
    }

    /** Types the place in the place search and picks the first suggestion starting with the label. */
    static void pickPlace(HotelMainActivity main, String query, String label) throws Exception {
        main.findViewById(R.id.ll_where).performClick();
        HotelListActivity places = Robolectric.buildActivity(HotelListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((TextView) places.findViewById(R.id.et_searchHotel)).setText(query);
        final RecyclerView list = places.findViewById(R.id.recycler_view_hotel_list);
        // Re-evaluated until a suggestion starting with the label appears, since the suggestions
        // arrive after the text is set.
        Network.waitFor(() -> position(list, label) >= 0);
        Screens.tapRow(list, position(list, label));
        // Picking a suggestion finishes the place screen itself; no result is delivered back with
        // receiveResult, unlike the airport picks.
        assertTrue(places.isFinishing());
    }

    private static int position(RecyclerView list, String label) {
        // Returns -1 while the adapter is unset, so the wait condition can run before the list is
        // filled.
        if (list.getAdapter() == null) {
            return -1;
        }
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = Screens.row(list, i);
            TextView text = row != null ? row.findViewById(R.id.tv_where) : null;
            // Prefix match, first row wins: the label "Izmir" also matches a later row that begins
            // with "Izmir".
            if (text != null && text.getText().toString().startsWith(label)) {
                return i;
            }
        }
        return -1;
    }

    static HotelSearchResultActivity search(HotelMainActivity main) throws Exception {
        main.findViewById(R.id.btn_searchHotel).performClick();
        HotelSearchResultActivity results = Robolectric.buildActivity(HotelSearchResultActivity.class, Network.nextStarted(main)).setup().get();
        final RecyclerView list = results.findViewById(R.id.recycler_view_hotel_result);
        // Returns only once the list has a row, so a search that finds nothing never gets past
        // this wait.
        Network.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return results;
    }

    @Test
    public void searchHotelsByPlaceDatesAndGuests() throws Exception {
        HotelMainActivity main = openHotels(Network.startApp());
        // Searching before any place is chosen is refused with a dialog.
        main.findViewById(R.id.btn_searchHotel).performClick();
        assertEquals(context.getString(R.string.error_hotel_choose_hotel_or_place), Screens.dialogMessage());

        pickPlace(main, "Antalya", "Antalya");
        main.findViewById(R.id.ll_personPicker).performClick();
        HotelGuestSelectActivity guests = Robolectric.buildActivity(HotelGuestSelectActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView rooms = Flights.layout(guests.findViewById(R.id.lv_guestInfo));
        // Adds a child to the first room, then applying without an age must be refused.
        rooms.getChildAt(0).findViewById(R.id.btn_plusChild).performClick();
        shadowOf(guests).clickMenuItem(R.id.btn_apply);
        assertEquals(context.getString(R.string.error_hotel_enter_child_ages), Screens.dialogMessage());
        // Laid out again so the age controls that appear for the child added now exist as views.
        Flights.layout(rooms);
        // Six presses of the age button starting from 0 give the age 6 asserted below.
        for (int age = 0; age < 6; age++) {
            rooms.getChildAt(0).findViewById(R.id.btn_plusChildAge1).performClick();
        }
        shadowOf(guests).clickMenuItem(R.id.btn_apply);
        assertTrue(guests.isFinishing());
        assertEquals(1, HotelSearchSession.getInstance().getRoomList().get(0).getChildCount());
        assertEquals(6, HotelSearchSession.getInstance().getRoomList().get(0).getChildAge1());

        // A fresh main screen built without an intent still searches Antalya for one room and
        // child, since the place and guests live in HotelSearchSession.
        HotelSearchResultActivity results = search(Robolectric.buildActivity(HotelMainActivity.class).setup().get());
        // The found-count label must equal the number of hotels the search stored in AppSession,
        // e.g. "12" in msg_hotel_found for 12 hotels.
        int found = AppSession.getInstance().getSearchResult().getHotels().size();
        assertEquals(context.getString(R.string.msg_hotel_found, String.valueOf(found)),
                ((TextView) results.findViewById(R.id.tv_resultFound)).getText().toString());
        for (SearchResultHotelsModel hotel : AppSession.getInstance().getSearchResult().getHotels()) {
            assertEquals("Antalya", hotel.getHotel().getCityName());
        }
        // Rebuilt after a rotation, the screen keeps one list of the rooms asked for.
        Robolectric.buildActivity(HotelSearchResultActivity.class, results.getIntent()).setup(new Bundle());
        // One room was asked for, so the list must not have grown on the rebuild.
        assertEquals(1, HotelSearchSession.getInstance().getRoomList().size());
    }

    /** Searches Izmir's hotels and takes the first hotel's first room; returns the booking form it opens. */
    static DetailAndPassengersInfoActivity openRoomForm(MenuActivity menu) throws Exception {
        HotelMainActivity main = openHotels(menu);
        pickPlace(main, "Izmir", "Izmir");
        HotelSearchResultActivity results = search(main);
        Screens.tapRow(results.findViewById(R.id.recycler_view_hotel_result), 0);
        HotelDetailMainActivity detail = Robolectric.buildActivity(HotelDetailMainActivity.class, Network.nextStarted(results)).setup().get();
        // The detail screen fills its rooms after loading, so the wait comes before the decor view
        // is laid out and the room takes the click.
        Network.waitFor(() -> detail.findViewById(R.id.ll_room) != null);
        Flights.layout(detail.getWindow().getDecorView());
        detail.findViewById(R.id.ll_room).performClick();
        DetailAndPassengersInfoActivity form = Robolectric.buildActivity(DetailAndPassengersInfoActivity.class, Network.nextStarted(detail)).setup().get();
        return form;
    }

    @Test
    public void chooseRoomsOfAHotelAndBookThem() throws Exception {
        DetailAndPassengersInfoActivity form = openRoomForm(Network.startApp());
        // The booking form exists only with a priced room, so the total must be positive.
        assertTrue(AppSession.getInstance().getHotelPriceDetail().getTotalAmount() > 0);
        // The guests were never changed on this path, and the form holds two passenger cards for
        // them.
        assertEquals(2, ((RecyclerView) form.findViewById(R.id.recycler_view_passengers_info)).getAdapter().getItemCount());
    }

    @Test
    public void filterAndSortTheHotels() throws Exception {
        HotelMainActivity main = openHotels(Network.startApp());
        pickPlace(main, "Istanbul", "Istanbul");
        HotelSearchResultActivity results = search(main);
        RecyclerView list = results.findViewById(R.id.recycler_view_hotel_result);
        // Row count before any filter, the base for the counts after one hotel is dropped.
        int all = list.getAdapter().getItemCount();
        results.findViewById(R.id.tv_filter).performClick();
        Intent filterIntent = shadowOf(results).getNextStartedActivity();
        HotelFilterActivity filter = Robolectric.buildActivity(HotelFilterActivity.class, filterIntent).setup().get();
        ListView names = Flights.layout(filter.getWindow().getDecorView()).findViewById(R.id.lv_hotel_filter);
        // The first checkbox row of the filter list; its text is compared with hotel names below,
        // so it carries a hotel name.
        AppCompatCheckBox dropped = names.getChildAt(0).findViewById(R.id.checkBoxList);
        dropped.performClick();
        filter.findViewById(R.id.btn_hotel_apply).performClick();
        // The filter's return is played with RESULT_OK and no data, and the result list refreshes
        // from it.
        shadowOf(results).receiveResult(filterIntent, Activity.RESULT_OK, null);
        // Unticking one name leaves all minus one rows, and no remaining row may carry the dropped
        // name.
        assertEquals(all - 1, list.getAdapter().getItemCount());
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            assertTrue(!dropped.getText().toString().equals(((TextView) Screens.row(list, i).findViewById(R.id.tv_hotelName)).getText().toString()));
        }

        // The sort menu is an AppCompat popup, which this host doesn't show: its choice of price, low to high.
        ReflectionHelpers.callInstanceMethod(results, "applySortMode", ReflectionHelpers.ClassParameter.from(int.class, 4));
        // Starts at 0, so every price must be non-negative and each one at least the one before.
        double previous = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            String price = ((TextView) Screens.row(list, i).findViewById(R.id.tv_priceOrDistance)).getText().toString();
            // Keeps only digits, dots and commas, then turns commas into dots, e.g. "TL 125,50"
            // gives "125,50", then 125.5.
            double amount = Double.parseDouble(price.replaceAll("[^0-9.,]", "").replace(",", "."));
            // The raw price text is the failure message, showing which row broke the order.
            assertTrue(price, amount >= previous);
            previous = amount;
        }

        results.findViewById(R.id.tv_map).performClick();
        Intent mapIntent = shadowOf(results).getNextStartedActivity();
        HotelMultipleMarkersMapActivity map = Robolectric.buildActivity(HotelMultipleMarkersMapActivity.class, mapIntent).setup().get();
        // The map is opened from the filtered set, which still excludes the dropped hotel.
        assertEquals(all - 1, HotelSearchSession.getInstance().getFilteredHotels().size());
        assertTrue(!map.isFinishing());

        // Back from the map, a hotel without boards keeps nothing of another hotel on its row, and
        // the price sort puts it after the priced ones.
        ReflectionHelpers.callInstanceMethod(results, "applySortMode", ReflectionHelpers.ClassParameter.from(int.class, 6));
        // The name on row 0 after sort mode 6; that hotel's boards are then emptied in the
        // session's filtered list.
        String best = ((TextView) Screens.row(list, 0).findViewById(R.id.tv_hotelName)).getText().toString();
        for (SearchResultHotelsModel hotel : HotelSearchSession.getInstance().getFilteredHotels()) {
            if (hotel.getHotel().getHotelName().equals(best)) {
                hotel.setBoards(new ArrayList<>());
            }
        }
        // Returning from the map rebinds the rows from the session, now with one hotel having no
        // boards.
        shadowOf(results).receiveResult(mapIntent, Activity.RESULT_OK, null);
        // The boardless hotel's row shows an empty name, not one left over from another hotel's
        // row.
        assertEquals("", ((TextView) Screens.row(list, 0).findViewById(R.id.tv_hotelName)).getText().toString());
        ReflectionHelpers.callInstanceMethod(results, "applySortMode", ReflectionHelpers.ClassParameter.from(int.class, 4));
        // The list holds all minus one rows, so index all minus two is the last row, where the
        // price sort puts the boardless hotel.
        assertEquals("", ((TextView) Screens.row(list, all - 2).findViewById(R.id.tv_hotelName)).getText().toString());
    }

    @Test
    public void aStayOfMoreThanThirtyNightsIsRefused() throws Exception {
        HotelMainActivity main = openHotels(Network.startApp());
        pickPlace(main, "Antalya", "Antalya");
        main.findViewById(R.id.ll_checkinDate).performClick();
        CalendarMultipleActivity calendar = Robolectric.buildActivity(CalendarMultipleActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Laid out so the first month's cells exist for the check-in click.
        View month = Flights.layout(calendar.findViewById(R.id.calendar_view));
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.US);
        // Check-in two days from today, check-out forty days from today: 40 minus 2 gives the 38
        // nights asserted below.
        Flights.find(month, format.parse(Flights.inDays(2))).performClick();
        ((com.squareup.timessquare.CalendarPickerView) month).scrollToDate(format.parse(Flights.inDays(40)));
        // After scrolling to the check-out month, the calendar is laid out again so that month's
        // cells are created before find searches them.
        Flights.find(Flights.layout(month), format.parse(Flights.inDays(40))).performClick();
        calendar.findViewById(R.id.ll_chooseDates).performClick();
        assertTrue(calendar.isFinishing());
        // The nights are counted when the dates are confirmed, before any search is made.
        assertEquals(38, HotelSearchSession.getInstance().getHotelInfo().getBookingNightCount());
        main.findViewById(R.id.btn_searchHotel).performClick();
        // 38 nights is over one month, so the search is refused with this dialog.
        assertEquals(context.getString(R.string.error_date_space_should_not_be_bigger_than_one_month), Screens.dialogMessage());
    }

    @Test
    public void findHotelsNearTheUser() throws Exception {
        HotelMainActivity main = openHotels(Network.startApp());
        // The permission is granted before the nearby box is ticked and the search pressed, so the
        // search can take the location path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ((CompoundButton) main.findViewById(R.id.cb_nearbyHotels)).setChecked(true);
        main.findViewById(R.id.btn_searchHotel).performClick();
        // Google Play services' location provider isn't on this host: its steps are played here, the
        // location settings accepted, and the fix taken from the location shadow.
        main.startLocationUpdates();
        // A fixed fix is built and given both to the location shadow and to the activity's
        // locationCallback, as the location steps are played by hand here.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(36.885);
        here.setLongitude(30.705);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        main.locationCallback.onLocationResult(LocationResult.create(java.util.Collections.singletonList(here)));

        HotelSearchResultActivity results = Robolectric.buildActivity(HotelSearchResultActivity.class, Network.nextStarted(main)).setup().get();
        RecyclerView list = results.findViewById(R.id.recycler_view_hotel_result);
        // Results load after the search screen starts, so the distances are read only once the
        // list has rows.
        Network.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        double previous = 0;
        for (GetNearbyHotelsList hotel : HotelSearchSession.getInstance().getNearbyHotels()) {
            // Each nearby hotel is at most 30 away and no closer than the one before, so the list
            // is sorted by distance, nearest first.
            assertTrue(hotel.getDistance() <= 30 && hotel.getDistance() >= previous);
            previous = hotel.getDistance();
        }
    }

    @Test
    public void browseACountrysHotelsAndBookOneForTwoRooms() throws Exception {
        final HotelMainActivity main = openHotels(Network.startApp());
        // Two rooms: two adults, and an adult with a child of 5.
        main.findViewById(R.id.ll_personPicker).performClick();
        HotelGuestSelectActivity guests = Robolectric.buildActivity(HotelGuestSelectActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Adds a second room, so the guest list has rows 0 and 1.
        guests.findViewById(R.id.btn_plus).performClick();
        ListView rooms = Flights.layout(guests.findViewById(R.id.lv_guestInfo));
        rooms.getChildAt(1).findViewById(R.id.btn_plusChild).performClick();
        Flights.layout(rooms);
        // Five presses from 0 set the second room's child to age 5.
        for (int age = 0; age < 5; age++) {
            rooms.getChildAt(1).findViewById(R.id.btn_plusChildAge1).performClick();
        }
        shadowOf(guests).clickMenuItem(R.id.btn_apply);
        assertTrue(guests.isFinishing());
        // main.hotels is filled after the guest choice; the first name is read only once it
        // exists.
        Network.waitFor(() -> main.hotels != null);
        String first = main.hotels.get(0).getName();
        // Picks whichever country position is not the current one: 1 when at 0, else 0.
        int other = main.countrySpinner.getSelectedItemPosition() == 0 ? 1 : 0;
        main.countrySpinner.setSelection(other);
        // Waits until the first hotel's name changes, so the two countries' lists are expected to
        // start with different hotels.
        Network.waitFor(() -> !first.equals(main.hotels.get(0).getName()));
        assertTrue(main.hotels.get(0).getImageUrl() != null);

        // The map, which would show these hotels as markers, is Google Play services' and doesn't
        // draw here: a marker's info window leads to the same choice.
        main.selectHotel(0);
        // The next started intent comes from selectHotel, the same choice a marker's info window
        // makes.
        HotelDetailMainActivity detail = Robolectric.buildActivity(HotelDetailMainActivity.class, Network.nextStarted(main)).setup().get();
        assertEquals(main.hotels.get(0).getName(), ((TextView) detail.findViewById(R.id.tv_hotelName)).getText().toString());
        // A room for each room's guests, then the four guests on the form, to the confirmation.
        Network.waitFor(() -> detail.findViewById(R.id.btn_plusRoom) != null);
        // The decor view is laid out so the offered rooms exist as children of ll_rooms.
        ViewGroup offered = Flights.layout(detail.getWindow().getDecorView()).findViewById(R.id.ll_rooms);
        for (int i = 0; i < offered.getChildCount(); i++) {
            // Only rooms whose guest group is visible get one added, one for each room of guests
            // chosen.
            if (offered.getChildAt(i).findViewById(R.id.tv_guestGroup).getVisibility() == View.VISIBLE) {
                offered.getChildAt(i).findViewById(R.id.btn_plusRoom).performClick();
            }
        }
        detail.findViewById(R.id.btnContinue).performClick();
        DetailAndPassengersInfoActivity form = Robolectric.buildActivity(DetailAndPassengersInfoActivity.class, Network.nextStarted(detail)).setup().get();
        RecyclerView cards = form.findViewById(R.id.recycler_view_passengers_info);
        // Two adults in the first room plus an adult and a child in the second give four cards.
        assertEquals(4, cards.getAdapter().getItemCount());
        // Cards 1 to 3 are filled here; card 0 is left as it is before the form goes to
        // BookingFormTest.fillAndContinue.
        for (int i = 1; i < 4; i++) {
            ((TextView) Screens.row(cards, i).findViewById(R.id.et_name)).setText("Ece");
            ((TextView) Screens.row(cards, i).findViewById(R.id.et_surname)).setText("Kara");
            Screens.row(cards, i).findViewById(R.id.radioBtnFemale).performClick();
            // Only the child gives a birthdate.
            if (Screens.row(cards, i).findViewById(R.id.et_birthdate).isShown()) {
                Screens.row(cards, i).findViewById(R.id.et_birthdate).performClick();
                DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
                // January 1 of the year five years back, month index 0, matching the child's age
                // of 5.
                picker.updateDate(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 5, 0, 1);
                picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        PaymentOptionsActivity pay = BookingFormTest.fillAndContinue(form);
        PaymentTest.enterCard(pay, "4111111111111111", "123").payButton.performClick();
        // The payment must start the reservation success screen, checked by the class name of the
        // next started intent.
        assertEquals(HotelReservationSuccessActivity.class.getName(), Network.nextStarted(pay).getComponent().getClassName());
    }
}
