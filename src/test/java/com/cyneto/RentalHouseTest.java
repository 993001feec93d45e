/*
 * Robolectric tests drive the rental house screens the way a user would: open them from the menu
 * grid, pick a place or house from the suggestion pop-up, choose a stay on the range calendar and
 * a guest count, and search. They then go on to sort, filter, map, open a detail, fill the booking
 * form, pay and reach the success screen. Each step builds the next activity from the intent the
 * previous screen started, so the static helpers must run in the order a user would take. The
 * user's selection and the last results travel between screens through the HouseManager and
 * AppSession singletons. A backend is started before every test, and some tests read its store's
 * orders to check what a booking recorded.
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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyneto.activity.calendar.CalendarMultipleActivity;
import com.cyneto.activity.menu.MenuActivity;
import com.cyneto.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.cyneto.activity.payment.PaymentOptionsActivity;
import com.cyneto.activity.rentalhouse.RentalHouseDetailActivity;
import com.cyneto.activity.rentalhouse.RentalHouseFilterActivity;
import com.cyneto.activity.rentalhouse.RentalHouseMainActivity;
import com.cyneto.activity.rentalhouse.RentalHouseResultMapActivity;
import com.cyneto.activity.rentalhouse.RentalHouseSearchResultActivity;
import com.cyneto.activity.rentalhouse.RentalHouseSuccessActivity;
import com.cyneto.customview.rangeseekbar.RangeSeekBar;
import com.cyneto.service.models.rentalhouse.HouseInfoModel;
import com.cyneto.service.models.rentalhouse.RentalHouseByCountryModel;
import com.cyneto.service.models.rentalhouseDetail.HouseCalendarDateModel;
import com.cyneto.service.models.rentalhouseDetail.HousePriceDetailModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.managers.AppSession;
import app.core.managers.HouseManager;
import app.core.ui.payment.BookTicketsFragment;
import standin.Backend;
import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class RentalHouseTest {

    /**
     * Application context used only to resolve string resources, so expected texts follow the
     * app's current strings rather than literals.
     */
    private static final Context context = RuntimeEnvironment.getApplication();
    /**
     * Assigned again before every test; lastOrder and the concurrent-booking test read and write
     * its store directly.
     */
    private Backend backend;

    @Before
    public void backend() throws Exception {
        backend = Network.startBackend();
    }

    // ---- what a user does on the rental house screens

    /** Opens the rental houses from the main menu's grid. */
    static ActivityController<RentalHouseMainActivity> openHouses(MenuActivity menu) throws Exception {
        // setup() runs create, start and resume on the activity built from the intent that
        // Screens.openFromGrid returns for the grid's "Rental Houses" entry.
        ActivityController<RentalHouseMainActivity> main = Robolectric.buildActivity(RentalHouseMainActivity.class, Screens.openFromGrid(menu, "Rental Houses")).setup();
        // The map asks for Google Play services, which this host doesn't have; its notice is closed.
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets any dialog posted while the screen started be shown before it is
        // looked for. The check is needed because the dialog may not appear at all, and dismissing
        // a missing one would fail.
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().dismiss();
        }
        return main;
    }

    /** Picks the shown pop-up list's row whose text starts with the label (suggestions, sort choices). */
    static void pickFromPopup(String label) throws Exception {
        // The condition fetches the pop-up list again each time, because the pop-up may not exist
        // yet or may still be empty when the helper is called.
        Network.waitFor(() -> popupList() != null && popupList().getAdapter() != null && popupList().getAdapter().getCount() > 0);
        ListView list = popupList();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matching is by prefix on each item's String.valueOf, and the first match wins. For
            // example, the label "Villa Defne" matches the suggestion that the search field
            // afterwards shows as "Villa Defne, Kalkan, Antalya".
            if (String.valueOf(list.getAdapter().getItem(i)).startsWith(label)) {
                // The row view is built fresh from the adapter, and both the position and the id
                // are given as the index i.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                // Runs the work the item click posted to the main looper before the caller reads
                // any screen state.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(label + " is not offered");
    }

    /**
     * Only the application's most recent pop-up window is considered, and only while it is
     * showing; otherwise the result is null.
     */
    private static ListView popupList() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? find(popup.getContentView(), ListView.class) : null;
    }

    /**
     * Depth-first search that may return the root itself. It returns the first match in child
     * order, or null when no view of the type exists.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types the place in the search field and picks its suggestion. */
    static void pickPlace(Activity screen, String query, String label) throws Exception {
        ((TextView) screen.findViewById(R.id.et_autocomplete_villa)).setText(query);
        // The query typed and the label picked can differ: typing "Defne" is answered by picking
        // "Villa Defne".
        pickFromPopup(label);
    }

    /** Chooses the stay on the search screen's date range calendar, days from today. */
    static void pickStay(ActivityController<RentalHouseMainActivity> main, int checkin, int checkout) throws Exception {
        // Tapping the check-in area starts the calendar, and its intent is taken from the
        // started-activity queue here so pickRange can build it.
        main.get().findViewById(R.id.ll_checkinDate).performClick();
        pickRange(shadowOf(main.get()).getNextStartedActivity(), checkin, checkout);
        // Pausing and resuming makes the search screen read the chosen dates again on resume.
        // theSearchScreenKeepsItsDatesInOrder relies on the same cycle to see date changes.
        main.pause().resume();
    }

    /** Picks the days (from today) on the date range calendar the intent opens, and confirms them. */
    static void pickRange(Intent intent, int checkin, int checkout) throws Exception {
        // The calendar is driven in isolation from the intent; its finishing is checked, but no
        // result is passed back to the opener here.
        CalendarMultipleActivity calendar = Robolectric.buildActivity(CalendarMultipleActivity.class, intent).setup().get();
        // Flights.layout is given the calendar view, and the view it returns is later cast to the
        // library's CalendarPickerView.
        View month = Flights.layout(calendar.findViewById(R.id.calendar_view));
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        // Check-in is clicked first, then check-out. Flights.inDays must return a dd/MM/yyyy
        // string, since that is what this format parses.
        for (int day : new int[]{checkin, checkout}) {
            ((com.squareup.timessquare.CalendarPickerView) month).scrollToDate(format.parse(Flights.inDays(day)));
            shadowOf(Looper.getMainLooper()).idle();
            // The month is laid out again after scrolling so that the cell for the target date
            // exists before Flights.find looks it up and clicks it.
            Flights.find(Flights.layout(month), format.parse(Flights.inDays(day))).performClick();
        }
        calendar.findViewById(R.id.ll_chooseDates).performClick();
        // The calendar closing on confirm is the sign that the two clicks formed a range it
        // accepted.
        assertTrue(calendar.isFinishing());
    }

    /** Searches the place's houses for the stay (days from today) and guests, and returns the results once in. */
    static RentalHouseSearchResultActivity search(MenuActivity menu, String place, int checkin, int checkout, int guests) throws Exception {
        // A fresh search screen is opened for every call, so earlier screens of the test are left
        // as they were.
        ActivityController<RentalHouseMainActivity> main = openHouses(menu);
        pickPlace(main.get(), place, place);
        pickStay(main, checkin, checkout);
        ((Spinner) main.get().findViewById(R.id.spinnerPassengers)).setSelection(guests - 1);
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(R.id.btnSearchHouse).performClick();
        RentalHouseSearchResultActivity results = Robolectric.buildActivity(RentalHouseSearchResultActivity.class,
                Network.nextStarted(main.get())).setup().get();
        RecyclerView list = results.findViewById(R.id.recycler_view_searchHouse);
        // The condition only holds once at least one result row exists, so this helper suits
        // searches expected to find houses.
        Network.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return results;
    }

    /** Taps the house's row and returns its detail once loaded. */
    static RentalHouseDetailActivity open(RentalHouseSearchResultActivity results, String name) throws Exception {
        // The row is found by name in displayedHouses, which assumes the list's rows are in the
        // same order as that field.
        Screens.tapRow(results.findViewById(R.id.recycler_view_searchHouse), position(results.displayedHouses, name));
        RentalHouseDetailActivity detail = Robolectric.buildActivity(RentalHouseDetailActivity.class, Network.nextStarted(results)).setup().get();
        // A non-null photoAdapter is taken as the sign that the detail has loaded.
        Network.waitFor(() -> detail.photoAdapter != null);
        return detail;
    }

    /**
     * Linear search by exact house name that returns the first match, or -1 when absent. Callers
     * that index with it would then throw.
     */
    static int position(List<HouseInfoModel> houses, String name) {
        for (int i = 0; i < houses.size(); i++) {
            if (houses.get(i).getHouseName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /** Fills each guest's card and the contact on the booking form, and continues to the payment screen. */
    static PaymentOptionsActivity fillGuestsAndContinue(DetailAndPassengersInfoActivity form, String email) throws Exception {
        // If a dialog is already up when the form opens, it is answered with its negative button
        // before any fields are filled.
        if (Screens.dialogMessage() != null) {
            BookingFormTest.answer(DialogInterface.BUTTON_NEGATIVE);
        }
        RecyclerView cards = form.findViewById(R.id.recycler_view_passengers_info);
        // Only two name pairs exist, so a form with more than two guest cards would index past
        // this array.
        String[][] names = {{"Deniz", "Kara"}, {"Emre", "Yilmaz"}};
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            View card = Screens.row(cards, i);
            ((TextView) card.findViewById(R.id.et_name)).setText(names[i][0]);
            ((TextView) card.findViewById(R.id.et_surname)).setText(names[i][1]);
            // Every card gets the male radio button along with its name and surname.
            card.findViewById(R.id.radioBtnMale).performClick();
        }
        form.findViewById(R.id.et_mobilephoneCode).performClick();
        // The phone-code tap starts the countries screen. The row picked there becomes the result
        // data delivered back to the form as RESULT_OK.
        Intent phoneCodes = shadowOf(form).getNextStartedActivity();
        shadowOf(form).receiveResult(phoneCodes, Activity.RESULT_OK, Screens.pick(Robolectric.buildActivity(
                com.cyneto.activity.countries.CountriesActivity.class, phoneCodes).setup().get(), R.id.lv_countriesList, R.id.tv_countryInfo, "Turkey  (TR)"));
        ((TextView) form.findViewById(R.id.et_phone)).setText("5321234567");
        ((TextView) form.findViewById(R.id.et_email)).setText(email);
        form.findViewById(R.id.btn_continue).performClick();
        // The payment screen is built from the intent that Continue started.
        return Robolectric.buildActivity(PaymentOptionsActivity.class, Network.nextStarted(form)).setup().get();
    }

    /** Continues from the detail to the booking form (the price for the dates comes first). */
    static DetailAndPassengersInfoActivity book(RentalHouseDetailActivity detail) throws Exception {
        // After Continue, the priced stay is read back from AppSession.getHousePriceDetail, as
        // viewAHouseAndBookIt shows.
        detail.findViewById(R.id.btnContinue).performClick();
        return Robolectric.buildActivity(DetailAndPassengersInfoActivity.class, Network.nextStarted(detail)).setup().get();
    }

    /** The success screen the payment screen opens. */
    static RentalHouseSuccessActivity success(PaymentOptionsActivity pay) throws Exception {
        // The payment screen may start other activities first. Intents are taken one by one until
        // the success screen's class appears.
        Intent done = Network.nextStarted(pay);
        while (!RentalHouseSuccessActivity.class.getName().equals(done.getComponent().getClassName())) {
            done = Network.nextStarted(pay);
        }
        return Robolectric.buildActivity(RentalHouseSuccessActivity.class, done).setup().get();
    }

    static String text(Activity screen, int id) {
        // Assumes the id belongs to a TextView on the screen; any other view type throws
        // ClassCastException.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private Store.Order lastOrder() {
        // Orders are appended to the store, so the last element is the newest order; an empty
        // store throws.
        return backend.store.orders.get(backend.store.orders.size() - 1);
    }

    // ---- search by place or house, dates and guests

    @Test
    public void searchRentalHousesByPlaceDatesAndGuests() throws Exception {
        // Searching with neither a place nor a house chosen is refused with a toast.
        ActivityController<RentalHouseMainActivity> main = openHouses(Network.startApp());
        main.get().findViewById(R.id.btnSearchHouse).performClick();
        assertEquals(context.getString(R.string.error_house_choose_house_or_place), ShadowToast.getTextOfLatestToast());

        // A house by its name.
        pickPlace(main.get(), "Defne", "Villa Defne");
        assertEquals("Villa Defne, Kalkan, Antalya", text(main.get(), R.id.et_autocomplete_villa));
        // Days 20 to 27 give 27 − 20 = 7 nights.
        pickStay(main, 20, 27);
        assertEquals("7", text(main.get(), R.id.tv_nightCount));
        ((Spinner) main.get().findViewById(R.id.spinnerPassengers)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        // Spinner position 3 is stored as 4 passengers in the shared user selection.
        assertEquals(4, HouseManager.getInstance().getUserSelection().getNumberOfPassenger());
        main.get().findViewById(R.id.btnSearchHouse).performClick();
        RentalHouseSearchResultActivity results = Robolectric.buildActivity(RentalHouseSearchResultActivity.class,
                Network.nextStarted(main.get())).setup().get();
        // Unlike search(), this waits only for displayedHouses to be set, not for rows to be
        // bound.
        Network.waitFor(() -> results.displayedHouses != null);
        // A search by house name finds just that one house.
        assertEquals(context.getString(R.string.msg_house_found, "1"), text(results, R.id.tv_resultFound));
        // The summary joins the nights and guests with their localized words, giving "7 <night> -
        // 4 <guest>".
        assertEquals("7 " + context.getString(R.string.title_general_night) + " - 4 " + context.getString(R.string.title_general_guest),
                text(results, R.id.tv_roomInfo));

        // A place: every house of it, cheapest first; one too small for four guests has no price.
        RentalHouseSearchResultActivity antalya = search(Network.startApp(), "Antalya", 20, 27, 4);
        // Searching by place lists all five houses of Antalya.
        assertEquals(context.getString(R.string.msg_house_found, "5"), text(antalya, R.id.tv_resultFound));
        HouseInfoModel bungalow = antalya.displayedHouses.get(position(antalya.displayedHouses, "Olympos Bungalow"));
        // A house that cannot take the guests is flagged with isHasStop and carries a total price
        // of 0.
        assertTrue(bungalow.isHasStop());
        assertEquals(0, bungalow.getTotalPrice(), 0);
        // Checks each adjacent pair for a non-decreasing price. With its 0 price, the bungalow can
        // only pass this if it sorts first.
        for (int i = 1; i < antalya.displayedHouses.size(); i++) {
            assertTrue(antalya.displayedHouses.get(i - 1).getTotalPrice() <= antalya.displayedHouses.get(i).getTotalPrice());
        }
    }

    // ---- a country's houses on the map

    @Test
    public void browseACountrysHousesAndOpenOne() throws Exception {
        RentalHouseMainActivity main = openHouses(Network.startApp()).get();
        // The screen's private "houses" field is read by reflection, so renaming it breaks this
        // test.
        Network.waitFor(() -> ReflectionHelpers.getField(main, "houses") != null);
        List<RentalHouseByCountryModel> turkey = ReflectionHelpers.getField(main, "houses");
        // Turkey is the country chosen by default, and it has eight entries.
        assertEquals(8, turkey.size());
        Spinner countries = main.findViewById(R.id.spinner_countries);
        assertEquals("Turkey", countries.getSelectedItem());
        for (int i = 0; i < countries.getCount(); i++) {
            if ("France".equals(countries.getItemAtPosition(i))) {
                countries.setSelection(i);
            }
        }
        // The comparison is by reference, so this holds once the field is replaced by a newly
        // fetched list for France.
        Network.waitFor(() -> ReflectionHelpers.getField(main, "houses") != turkey);
        List<RentalHouseByCountryModel> france = ReflectionHelpers.getField(main, "houses");
        assertEquals(2, france.size());
        // France yields two entries, with Nice first.
        assertEquals("Nice", france.get(0).getCityName());

        // The map, which would show these houses as price markers, is Google Play services' and
        // doesn't draw here: a marker's info window leads to the same choice. Five guests are too
        // many for the flat, which the detail tells on Continue, showing its calendar.
        ((Spinner) main.findViewById(R.id.spinnerPassengers)).setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        // Calls the private fetchHouseDetail for entry 0 by reflection, so its name and single int
        // parameter must stay as they are.
        ReflectionHelpers.callInstanceMethod(main, "fetchHouseDetail", ReflectionHelpers.ClassParameter.from(int.class, 0));
        RentalHouseDetailActivity detail = Robolectric.buildActivity(RentalHouseDetailActivity.class, Network.nextStarted(main)).setup().get();
        assertEquals("Cimiez Garden Flat", text(detail, R.id.tv_houseName));
        // The selected house's city is stored as "district / city", here "Cimiez / Nice".
        assertEquals("Cimiez / Nice", HouseManager.getInstance().getUserSelection().getSelectedHouseCity());
        assertEquals(4, detail.photoAdapter.getCount());
        detail.findViewById(R.id.btnContinue).performClick();
        assertEquals(context.getString(R.string.warning_house_not_available), ShadowToast.getTextOfLatestToast());
        // Page index 2 of the detail pager is the calendar, the same tab whose title
        // viewAHouseAndBookIt checks.
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.view_pager_rentalhouse)).getCurrentItem());
        // The detail's calendar dates arrive after the switch, so they are awaited rather than
        // read at once.
        Network.waitFor(() -> detail.calendarDates != null);
    }

    // ---- sort, filter, the results map

    @Test
    public void sortFilterAndMapTheResults() throws Exception {
        // Days 30 to 37 with 2 guests, a stay every Antalya house is expected to take.
        RentalHouseSearchResultActivity results = search(Network.startApp(), "Antalya", 30, 37, 2);
        results.findViewById(R.id.tv_sorting).performClick();
        pickFromPopup(context.getString(R.string.title_sort_house_name));
        List<String> names = new ArrayList<>();
        for (HouseInfoModel house : results.displayedHouses) {
            names.add(house.getHouseName());
        }
        // Sorting by name orders all five houses alphabetically.
        assertEquals("[Kemer Garden Apartment, Lycian Stone House, Olympos Bungalow, Villa Defne, Villa Mavi]", names.toString());

        // By name and by a property: the villas but Villa Mavi, with a private pool.
        results.findViewById(R.id.tv_filter).performClick();
        // PaymentTest.forResult gives the intent the filter was started with; that same intent is
        // later passed to receiveResult.
        Intent intent = PaymentTest.forResult(results);
        RentalHouseFilterActivity filter = Robolectric.buildActivity(RentalHouseFilterActivity.class, intent).setup().get();
        ((TextView) filter.findViewById(R.id.et_search_box)).setText("Villa");
        // Typing "Villa" narrows the name list to two rows.
        assertEquals(2, ((ListView) filter.findViewById(R.id.lv_searchHouse)).getAdapter().getCount());
        // Ticking Villa Mavi among the names, together with the private pool property, leaves only
        // Villa Defne in the results.
        tick(filter, R.id.lv_searchHouse, "Villa Mavi");
        chooseGroup(filter, "Pool");
        tick(filter, R.id.lv_filter_categories, "Private pool");
        filter.findViewById(R.id.btn_rentalhouse_apply).performClick();
        assertTrue(filter.isFinishing());
        // The filter's result is delivered by hand with null data, so the results screen has to
        // take the applied filter from shared state, not from the intent.
        shadowOf(results).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals(1, results.displayedHouses.size());
        assertEquals("Villa Defne", results.displayedHouses.get(0).getHouseName());
        assertEquals(context.getString(R.string.msg_house_found, "1"), text(results, R.id.tv_resultFound));

        // The results map: its markers would come from these houses; a marker's panel opens the house.
        results.findViewById(R.id.tv_map).performClick();
        RentalHouseResultMapActivity map = Robolectric.buildActivity(RentalHouseResultMapActivity.class, Network.nextStarted(results)).setup().get();
        assertEquals("Antalya, Turkey", String.valueOf(map.toolbar.getTitle()));
        // The map's houses are set directly from the session's results; index 0 of those is
        // expected to be Villa Defne.
        map.houses = AppSession.getInstance().getHouseResults();
        map.showHouseDetail(0);
        assertEquals("Villa Defne", text(map, R.id.tv_houseName));
        // Tapping the house panel starts that house's detail.
        map.findViewById(R.id.view_house_detail).performClick();
        RentalHouseDetailActivity detail = Robolectric.buildActivity(RentalHouseDetailActivity.class, Network.nextStarted(map)).setup().get();
        Network.waitFor(() -> detail.photoAdapter != null);
        assertEquals("Villa Defne", detail.houseDetail.getHouseName());

        // The results' own search: a stay longer than houses are let for is refused.
        results.findViewById(R.id.ll_house_search_info).performClick();
        results.findViewById(R.id.tv_house_checkin).performClick();
        Intent dates = PaymentTest.forResult(results);
        // Days 30 to 100 are 70 nights, above the 60-night limit, so the search started from the
        // results screen is answered with a dialog.
        pickRange(dates, 30, 100);
        shadowOf(results).receiveResult(dates, Activity.RESULT_OK, null);
        results.findViewById(R.id.btn_search).performClick();
        Network.waitFor(() -> Screens.dialogMessage() != null);
        assertEquals("A stay can be at most 60 nights.", Screens.dialogMessage());
    }

    /** Ticks or unticks the filter list's row showing the text. */
    static void tick(RentalHouseFilterActivity filter, int listId, String rowText) {
        // Each row is built again from the adapter with no convert view. The click therefore goes
        // to that row's checkbox through its own listener, not through the list.
        ListView list = filter.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView box = list.getAdapter().getView(i, null, list).findViewById(R.id.checkBoxList);
            // Matching is by exact text; each call toggles the first matching row once.
            if (rowText.contentEquals(box.getText())) {
                box.performClick();
                return;
            }
        }
        throw new AssertionError(rowText + " is not in the list");
    }

    /** Chooses the filter's group (names, price, a category, other) on its left-hand list. */
    static void chooseGroup(RentalHouseFilterActivity filter, String title) {
        // Groups are matched by the exact text of each row's title; clicking the row shows that
        // group's options on the filter screen.
        ListView groups = filter.findViewById(R.id.lv_filter_options);
        for (int i = 0; i < groups.getAdapter().getCount(); i++) {
            View row = groups.getAdapter().getView(i, null, groups);
            if (title.contentEquals(((TextView) row.findViewById(R.id.tv_filterItem)).getText())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError(title + " is not a filter group");
    }

    @Test
    public void filterByPriceAndHowTheHouseIsBookedThenReset() throws Exception {
        RentalHouseSearchResultActivity results = search(Network.startApp(), "Antalya", 40, 47, 2);
        // This relies on the default order being cheapest first, as the first test checks, so
        // index 0 holds the lowest price and the last index the highest.
        double cheapest = results.displayedHouses.get(0).getTotalPrice();
        double dearest = results.displayedHouses.get(results.displayedHouses.size() - 1).getTotalPrice();

        // The price bar spans the results' prices; its lower thumb is dragged to the middle.
        results.findViewById(R.id.tv_filter).performClick();
        Intent intent = PaymentTest.forResult(results);
        RentalHouseFilterActivity filter = Robolectric.buildActivity(RentalHouseFilterActivity.class, intent).setup().get();
        chooseGroup(filter, context.getString(R.string.title_general_price));
        assertEquals(results.displayedHouses.get(0).getCurrency(), text(filter, R.id.tv_priceCurrency));
        // The bar's ends are rounded outward. For example, a cheapest price of 812.4 shows "812",
        // and a dearest price of 1203.2 shows "1204".
        assertEquals(String.valueOf((int) Math.floor(cheapest)), text(filter, R.id.tv_minPrice));
        assertEquals(String.valueOf((int) Math.ceil(dearest)), text(filter, R.id.tv_maxPrice));
        // The range seek bar is the first child of the price container.
        RangeSeekBar<?> bar = (RangeSeekBar<?>) ((ViewGroup) filter.findViewById(R.id.ll_rangerPrice)).getChildAt(0);
        // Measuring and laying the bar out 1000 px wide gives touch coordinates a fixed scale, so
        // x = 500 is the middle.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        bar.layout(0, 0, 1000, bar.getMeasuredHeight());
        // The drag starts 12 dp in from the left edge, converted to pixels, where the lower thumb
        // is expected to sit.
        drag(bar, 12 * bar.getResources().getDisplayMetrics().density, 500);
        // Whatever minimum the drag produced is read back from the label and must fall strictly
        // between the two extremes.
        int min = Integer.parseInt(text(filter, R.id.tv_minPrice));
        assertTrue(min > cheapest && min < dearest);
        filter.findViewById(R.id.btn_rentalhouse_apply).performClick();
        shadowOf(results).receiveResult(intent, Activity.RESULT_OK, null);
        assertFalse(results.displayedHouses.isEmpty());
        for (HouseInfoModel house : results.displayedHouses) {
            // Prices are truncated to int before comparing, matching the whole-number minimum
            // shown on the label.
            assertTrue((int) house.getTotalPrice() >= min);
        }

        // Only the houses whose owner confirms first.
        results.findViewById(R.id.tv_filter).performClick();
        intent = PaymentTest.forResult(results);
        filter = Robolectric.buildActivity(RentalHouseFilterActivity.class, intent).setup().get();
        chooseGroup(filter, context.getString(R.string.title_general_other));
        ((android.widget.CompoundButton) filter.findViewById(R.id.switch_availableHouse)).setChecked(true);
        filter.findViewById(R.id.btn_rentalhouse_apply).performClick();
        shadowOf(results).receiveResult(intent, Activity.RESULT_OK, null);

        for (HouseInfoModel house : results.displayedHouses) {
            // The earlier price floor still holds after the second filter, so the filters combine.
            assertTrue(house.isAskSell() && (int) house.getTotalPrice() >= min);
        }

        // Reset brings every house back.
        results.findViewById(R.id.tv_filter).performClick();
        intent = PaymentTest.forResult(results);
        filter = Robolectric.buildActivity(RentalHouseFilterActivity.class, intent).setup().get();
        filter.findViewById(R.id.btn_rentalhouse_reset).performClick();
        // The filter closes (and opens again, reset) without a result: the results hear it closed.
        assertTrue(filter.isFinishing());
        // The cancelled result is handed to onActivityResult directly with request code 1. After a
        // reset, all five houses come back.
        results.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertEquals(5, results.displayedHouses.size());
    }

    /**
     * Sends down, move and up events 0, 20 and 40 ms apart at the bar's vertical middle, with no
     * meta keys.
     */
    private static void drag(View bar, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, toX, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, toX, y, 0));
    }

    // ---- a house's detail, booked by card or asked of its owner

    @Test
    public void viewAHouseAndBookIt() throws Exception {
        // Days 50 to 54 give a four-night stay for one guest.
        RentalHouseSearchResultActivity results = search(Network.startApp(), "Antalya", 50, 54, 1);
        RentalHouseDetailActivity detail = open(results, "Villa Defne");
        double price = results.displayedHouses.get(position(results.displayedHouses, "Villa Defne")).getTotalPrice();
        assertEquals(5, detail.photoAdapter.getCount());
        ((View) detail.photoAdapter.instantiateItem(detail.photoPager, 1)).performClick();
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.cyneto.activity.hotel.HotelDetailPhotosDialog.class.getName(), gallery.getComponent().getClassName());
        assertEquals(5, gallery.getStringArrayExtra("imageUrls").length);
        assertEquals(1, gallery.getIntExtra("imageIndex", -1));
        // DecimalFormat("##.##") prints at most two decimals, so a price of 1234.5 is expected as
        // "1234.5 " followed by the currency.
        assertTrue(text(detail, R.id.tv_totalPrice).startsWith(new java.text.DecimalFormat("##.##").format(price) + " "));
        com.google.android.material.tabs.TabLayout tabs = detail.findViewById(R.id.tab_layout_rentalhouse);
        assertEquals(context.getString(R.string.title_calendar), String.valueOf(tabs.getTabAt(2).getText()));
        // Idling lets posted work finish before the full address is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Kalkan, Antalya, Turkey", text(detail, R.id.tv_houseAddress));

        DetailAndPassengersInfoActivity form = book(detail);
        HousePriceDetailModel priced = AppSession.getInstance().getHousePriceDetail();
        // The price fetched on Continue must equal the total shown in the search results.
        assertEquals(price, priced.getTotalPrice(), 0.001);
        assertEquals("Villa Defne", text(form, R.id.tv_houseName));
        PaymentOptionsActivity pay = fillGuestsAndContinue(form, "deniz.house@example.com");
        app.core.ui.payment.CreditCardFragment card = PaymentTest.enterCard(pay, "4111111111111111", "123");
        // Any activities already started are drained while the looper idles, so success() later
        // sees only what the payment starts.
        while (shadowOf(pay).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        card.payButton.performClick();
        RentalHouseSuccessActivity success = success(pay);
        Store.Order order = lastOrder();
        assertEquals("RENTALHOUSE", order.product);
        assertEquals("PAID", order.status);
        // A paid card order stores the same amount as the results showed, to within a cent.
        assertEquals(price, order.amount, 0.01);
        assertEquals(context.getString(R.string.msg_reservation_is_successfull), text(success, R.id.tv_reservationTitle));
        assertTrue(text(success, R.id.tv_orderNo).endsWith(" " + order.orderId));
        assertEquals("Villa Defne", text(success, R.id.tv_houseName));
        // 54 − 50 gives the 4 nights shown on the success screen.
        assertEquals("4", text(success, R.id.tv_nightCount));

        // Its nights are taken now: the house comes without a price, and its calendar shows them.
        RentalHouseSearchResultActivity again = search(Network.startApp(), "Antalya", 52, 56, 1);
        RentalHouseDetailActivity taken = open(again, "Villa Defne");
        taken.findViewById(R.id.btnContinue).performClick();
        assertEquals(context.getString(R.string.warning_house_not_available), ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((ViewPager) taken.findViewById(R.id.view_pager_rentalhouse)).getCurrentItem());
        Network.waitFor(() -> taken.calendarDates != null);
        List<String> takenDays = new ArrayList<>();
        for (HouseCalendarDateModel day : taken.calendarDates) {
            if (!day.isAvailable()) {
                takenDays.add(day.getDate());
            }
        }
        // The taken days are 50, 51, 52 and 53. The check-out day 54 stays free, so a booking
        // holds its nights but not its departure day.
        assertEquals("[" + Flights.inDays(50) + ", " + Flights.inDays(51) + ", " + Flights.inDays(52) + ", " + Flights.inDays(53) + "]",
                takenDays.toString());
    }

    @Test
    public void askTheOwnerOfAHouseThatConfirmsFirst() throws Exception {
        // Days 60 to 66 for 2 guests at the house whose owner confirms first.
        RentalHouseSearchResultActivity results = search(Network.startApp(), "Antalya", 60, 66, 2);
        RentalHouseDetailActivity detail = open(results, "Villa Mavi");
        DetailAndPassengersInfoActivity form = book(detail);
        assertTrue(AppSession.getInstance().getHousePriceDetail().isAskSell());
        PaymentOptionsActivity pay = fillGuestsAndContinue(form, "emre.house@example.com");
        BookTicketsFragment ask = PaymentTest.tab(pay, R.string.action_book_tickets, BookTicketsFragment.class);
        // For such a house the payment screen offers only the booking-request tab.
        assertEquals(1, ((com.google.android.material.tabs.TabLayout) pay.findViewById(R.id.tab_layout_payment)).getTabCount());
        ask.getView().findViewById(R.id.btn_bookTickets).performClick();
        RentalHouseSuccessActivity success = success(pay);
        assertEquals(context.getString(R.string.warning_house_ask_sell_message_3), text(success, R.id.tv_reservationTitle));
        Store.Order order = lastOrder();
        // A request is stored as ASKED, with one passenger per guest.
        assertEquals("ASKED", order.status);
        assertEquals(2, order.passengers.size());
        assertTrue(text(success, R.id.tv_orderNo).endsWith(" " + order.orderId));

        // A request holds no nights: the house is still offered for them.
        RentalHouseSearchResultActivity again = search(Network.startApp(), "Antalya", 60, 66, 2);
        // Because the request holds no nights, the same stay is still not flagged as stopped.
        assertFalse(again.displayedHouses.get(position(again.displayedHouses, "Villa Mavi")).isHasStop());
    }

    @Test
    public void aHouseBookedWhileItsDetailIsOpenCantBePriced() throws Exception {
        RentalHouseSearchResultActivity results = search(Network.startApp(), "Antalya", 70, 75, 2);
        RentalHouseDetailActivity detail = open(results, "Lycian Stone House");
        // Someone else books two of its nights meanwhile.
        Store.Order other = new Store.Order();
        other.orderId = backend.store.newOrderId();
        other.email = "someone.else@example.com";
        other.userId = backend.store.guestId(other.email);
        other.orderKey = "ELSEWHERE" + other.orderId;
        other.phone = "905321234567";
        other.serviceType = 12;
        other.product = "RENTALHOUSE";
        other.guid = "elsewhere";
        other.currency = "EUR";
        other.payment = "CARD";
        other.status = "PAID";
        other.created = Flights.inDays(0) + " 10:00";
        HousePriceDetailModel sold = new HousePriceDetailModel();
        sold.setHouseId(String.valueOf(detail.houseDetail.getHouseId()));
        sold.setHouseName(detail.houseDetail.getHouseName());
        sold.setStartDate(Flights.inDays(73));
        sold.setEndDate(Flights.inDays(75));
        other.detail = sold;
        backend.store.orders.add(other);

        // Pricing on Continue checks the store again and finds the clash.
        detail.findViewById(R.id.btnContinue).performClick();
        Network.waitFor(() -> Screens.dialogMessage() != null);
        // The message names the first clashing day, 73.
        assertEquals("Lycian Stone House is already booked on " + Flights.inDays(73) + ". Please choose other dates.", Screens.dialogMessage());
    }

    // ---- the search screen's dates

    @Test
    public void theSearchScreenKeepsItsDatesInOrder() throws Exception {
        ActivityController<RentalHouseMainActivity> main = openHouses(Network.startApp());
        // A check-in that has passed becomes today; a check-out before it goes back a day before it.
        HouseManager.getInstance().getUserSelection().setCheckinDate(Flights.inDays(-3));
        HouseManager.getInstance().getUserSelection().setCheckoutDate(Flights.inDays(5));
        main.pause().resume();
        assertEquals(Flights.inDays(0), HouseManager.getInstance().getUserSelection().getCheckinDate());
        assertEquals("5", text(main.get(), R.id.tv_nightCount));
        // Check-in at day 10 after a check-out at day 6 moves check-in to day 5, which leaves 1
        // night.
        HouseManager.getInstance().getUserSelection().setCheckinDate(Flights.inDays(10));
        HouseManager.getInstance().getUserSelection().setCheckoutDate(Flights.inDays(6));
        main.pause().resume();
        assertEquals(Flights.inDays(5), HouseManager.getInstance().getUserSelection().getCheckinDate());
        assertEquals("1", text(main.get(), R.id.tv_nightCount));
    }
}
