/*
 * Robolectric tests for booking daily tours: the main screen picks a place or tour name, dates and
 * travellers, then come the results list, the tour detail, the price dialog, the booking form,
 * card payment and the success screen. The package-visible static helpers at the top play each
 * step; screens are built by hand from the intents the previous screen started, and results are
 * handed back by hand. The selection and chosen price live in the DailyTourSelectionManager and
 * AppSession singletons, which the tests also set and read directly. Other tests cover filters,
 * recommendations, location search and the date rules.
 */
package com.cyneto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyneto.activity.countries.CountriesActivity;
import com.cyneto.activity.dailytour.DailyTourDetailActivity;
import com.cyneto.activity.dailytour.DailyTourFilterActivity;
import com.cyneto.activity.dailytour.DailyTourMainActivity;
import com.cyneto.activity.dailytour.DailyTourSearchActivity;
import com.cyneto.activity.dailytour.DailyTourSuccessActivity;
import com.cyneto.activity.dailytour.DialogDailyTourPrices;
import com.cyneto.activity.hotel.HotelListActivity;
import com.cyneto.activity.menu.MenuActivity;
import com.cyneto.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.cyneto.activity.payment.PaymentOptionsActivity;
import com.cyneto.activity.transfer.DialogTransferPassengersSelect;
import com.cyneto.service.models.tourSearch.TourInfoModel;
import com.cyneto.service.models.tourSearch.TourPriceModel;
import com.cyneto.service.models.tourSearchDetail.TourSearchDetailResponseModel;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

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
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.core.managers.AppSession;
import app.core.managers.DailyTourSelectionManager;
import app.core.managers.NavigationHelper;
import standin.Backend;
import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class DailyTourTest {

    /**
     * Static, so the static helpers and string lookups can use it.
     */
    private static final Context context = RuntimeEnvironment.getApplication();
    private Backend backend;

    @Before
    public void backend() throws Exception {
        // Runs before each test; orders paid during a test are read from this backend's store.
        backend = Network.startBackend();
    }

    // ---- what a user does on the daily tour screens

    /** Opens the daily tours from the main menu's grid. */
    static ActivityController<DailyTourMainActivity> openTours(MenuActivity menu) throws Exception {
        // setup() runs the screen up to resume; the controller is returned so callers can pause
        // and resume it.
        return Robolectric.buildActivity(DailyTourMainActivity.class, Screens.openFromGrid(menu, "Daily Tours")).setup();
    }

    /** Opens the search by place, picks the country on the country list and the city on the city picker. */
    static void pickPlace(DailyTourMainActivity main, String country, String city) throws Exception {
        // The plus button shows the place search, where the country row starts the country list
        // for a result.
        main.findViewById(R.id.tv_searchDetailPlus).performClick();
        main.findViewById(R.id.ll_countryView).performClick();
        Intent countries = PaymentTest.forResult(main);
        shadowOf(main).receiveResult(countries, Activity.RESULT_OK, Screens.pick(Robolectric.buildActivity(
                CountriesActivity.class, countries).setup().get(), R.id.lv_countriesList, R.id.tv_countryInfo, country));
        // The city names load after the country is chosen; both the list and a hidden spinner are
        // needed before the city dialog can be used.
        Network.waitFor(() -> main.cityNames != null && main.findViewById(R.id.pb_loadingCity).getVisibility() == View.GONE);
        main.findViewById(R.id.ll_cityView).performClick();
        // The city's index in the screen's own name list is its row in the city dialog.
        choose(main.cityNames.indexOf(city));
    }

    /** Picks the row of the list dialog shown last. */
    static void choose(int position) {
        // No row view is passed, so the click relies on the item listener and position alone.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the passenger counts on the passenger dialog, starting from 1 adult. */
    static void passengers(ActivityController<DailyTourMainActivity> main, int adults, int children) {
        main.get().findViewById(R.id.ll_passangersView).performClick();
        DialogTransferPassengersSelect dialog = Robolectric.buildActivity(DialogTransferPassengersSelect.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        TransferTest.press(dialog, 0, R.id.btnPlus, adults - 1);
        TransferTest.press(dialog, 1, R.id.btnPlus, children);
        dialog.findViewById(R.id.btn_ok).performClick();
        main.pause().resume();
    }

    /** Searches and returns the results screen once it shows the tours found. */
    static DailyTourSearchActivity search(DailyTourMainActivity main) throws Exception {
        main.findViewById(R.id.btn_searchTour).performClick();
        // The search button starts the results screen; it is built from that intent.
        DailyTourSearchActivity results = Robolectric.buildActivity(DailyTourSearchActivity.class, Network.nextStarted(main)).setup().get();
        Network.waitFor(() -> tours(results).size() > 0);
        return results;
    }

    /** The tours the results list shows, in its order. */
    static List<TourInfoModel> tours(DailyTourSearchActivity results) {
        // An unset adapter gives an empty list, so waitFor can poll before the results arrive.
        ListView list = results.findViewById(R.id.lv_tourResults);
        List<TourInfoModel> tours = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            tours.add((TourInfoModel) list.getAdapter().getItem(i));
        }
        return tours;
    }

    /** The results' first tour whose name ends with one of the kinds. */
    static int position(DailyTourSearchActivity results, String... kinds) {
        List<TourInfoModel> tours = tours(results);
        for (int i = 0; i < tours.size(); i++) {
            for (String kind : kinds) {
                if (tours.get(i).getTourName().endsWith(kind)) {
                    return i;
                }
            }
        }
        throw new AssertionError("no such tour");
    }

    /** Taps the results' tour at the position and returns its detail once loaded. */
    DailyTourDetailActivity open(DailyTourSearchActivity results, int position) throws Exception {
        ListView list = results.findViewById(R.id.lv_tourResults);
        list.getAdapter().getView(position, null, list).findViewById(R.id.ll_backgroundView).performClick();
        Intent intent = Network.nextStarted(results);
        DailyTourDetailActivity detail;
        // As on a device, the screen's first frame (which builds its menu) comes before the tour's
        // answer: the backend answers only once it is drawn.
        synchronized (backend) {
            detail = Robolectric.buildActivity(DailyTourDetailActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        // The detail is ready once its tour name is filled.
        Network.waitFor(() -> text(detail, R.id.tv_tourName).length() > 0);
        return detail;
    }

    /** Opens the prices from the detail, picks the row and returns the booking form it leads to. */
    static DetailAndPassengersInfoActivity book(DailyTourDetailActivity detail, int row) throws Exception {
        detail.findViewById(R.id.btn_continue).performClick();
        Intent intent = PaymentTest.forResult(detail);
        DialogDailyTourPrices prices = Robolectric.buildActivity(DialogDailyTourPrices.class, intent).setup().get();
        Screens.tapRow(prices.findViewById(R.id.recyclerView_tourPrices), row);
        shadowOf(detail).receiveResult(intent, shadowOf(prices).getResultCode(), shadowOf(prices).getResultIntent());
        return Robolectric.buildActivity(DetailAndPassengersInfoActivity.class, Network.nextStarted(detail)).setup().get();
    }

    /** Continues from the form, pays by card and returns the tour's success screen. */
    static DailyTourSuccessActivity pay(DetailAndPassengersInfoActivity form) throws Exception {
        form.findViewById(R.id.btn_continue).performClick();
        PaymentOptionsActivity pay = Robolectric.buildActivity(PaymentOptionsActivity.class, Network.nextStarted(form)).setup().get();
        app.core.ui.payment.CreditCardFragment card = PaymentTest.enterCard(pay, "4111111111111111", "123");
        while (shadowOf(pay).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        card.payButton.performClick();
        Intent next = Network.nextStarted(pay);
        assertEquals(DailyTourSuccessActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DailyTourSuccessActivity.class, next).setup().get();
    }

    /** The tour's first price, as the list sorts and filters by it. */
    static double first(TourInfoModel tour) {
        return tour.getPrices().get(0).getTotalPrice();
    }

    /** Opens the filter from the results' menu. */
    static DailyTourFilterActivity openFilter(DailyTourSearchActivity results) {
        shadowOf(results).clickMenuItem(R.id.action_filter);
        return Robolectric.buildActivity(DailyTourFilterActivity.class, PaymentTest.forResult(results)).setup().get();
    }

    /** Ticks or unticks the filter list's row showing the text. */
    static void tick(DailyTourFilterActivity filter, int listId, String rowText) {
        ListView list = filter.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView box = list.getAdapter().getView(i, null, list).findViewById(R.id.checkBoxList);
            if (rowText.contentEquals(box.getText())) {
                box.performClick();
                return;
            }
        }
        throw new AssertionError(rowText + " is not in the filter");
    }

    /**
     * Applies the filter; the results screen then gets the result of the filter it opened (request
     * 1, no data), as it comes back to the front: after a reset, that of the screen the reset closed.
     */
    static void applyFilter(DailyTourSearchActivity results, DailyTourFilterActivity filter) {
        filter.findViewById(R.id.btn_dailytour_apply).performClick();
        assertTrue(filter.isFinishing());
        // Request code 1 is the one the results screen uses to open the filter.
        results.onActivityResult(1, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The most recent order in the store; fails if none was placed.
     */
    private Store.Order lastOrder() {
        return backend.store.orders.get(backend.store.orders.size() - 1);
    }

    // ---- searching and booking

    @Test
    public void searchACitysToursForTheTravellersThenSortAndFilterThem() throws Exception {
        ActivityController<DailyTourMainActivity> main = openTours(Network.startApp());
        DailyTourMainActivity screen = main.get();
        // Searching before a country is picked only warns.
        screen.findViewById(R.id.btn_searchTour).performClick();
        assertEquals(context.getString(R.string.warning_select_country), Screens.dialogMessage());
        BookingFormTest.answer(DialogInterface.BUTTON_POSITIVE);

        // The country list labels countries as name, two spaces, then the code in brackets.
        pickPlace(screen, "Turkey  (TR)", "Istanbul");
        // The chosen city is shown upper-cased.
        assertEquals("ISTANBUL", text(screen, R.id.tv_city));
        passengers(main, 2, 1);
        assertEquals("2 Adult, 1 Child", text(screen, R.id.tv_passengersCount));

        DailyTourSearchActivity results = search(screen);
        List<TourInfoModel> tours = tours(results);
        // The results header repeats the city and country, and shows adults and children; the
        // infant count is hidden when there are none.
        assertEquals("ISTANBUL, Turkey", text(results, R.id.tv_area));
        assertEquals("2", text(results, R.id.tv_adult));
        assertEquals("1", text(results, R.id.tv_child));
        assertEquals(View.GONE, results.findViewById(R.id.tv_infant).getVisibility());
        for (int i = 0; i < tours.size(); i++) {
            assertTrue(tours.get(i).getTourName().startsWith("Istanbul "));
            // The cheapest first; every day starts within the dates asked (today to 30 days on).
            assertTrue(i == 0 || first(tours.get(i)) >= first(tours.get(i - 1)));
            for (TourPriceModel price : tours.get(i).getPrices()) {
                // Strictly before day 31, so day 30 is the latest start allowed.
                assertTrue(NavigationHelper.getInstance().parseDate(price.getStartDate()).before(
                        NavigationHelper.getInstance().parseDate(Flights.inDays(31))));
            }
        }

        // Sorting by name reorders the list; the names must match a plain String sort.
        shadowOf(results).clickMenuItem(R.id.menuTourName);
        List<String> names = new ArrayList<>();
        for (TourInfoModel tour : tours(results)) {
            names.add(tour.getTourName());
        }
        List<String> sorted = new ArrayList<>(names);
        Collections.sort(sorted);
        assertEquals(sorted, names);

        // Only the daily tours: the packages are unticked on the sale type tab.
        DailyTourFilterActivity filter = openFilter(results);
        filter.findViewById(R.id.tv_tourSaleType).performClick();
        // Unticks the package sale type, so only DAILY tours can remain.
        tick(filter, R.id.lv_filter_saleTypeList, context.getString(R.string.title_tour_package));
        applyFilter(results, filter);
        for (TourInfoModel tour : tours(results)) {
            assertEquals("DAILY", tour.getTourSaleType());
        }
        // The filtered list is smaller than the unfiltered one.
        assertTrue(tours(results).size() < tours.size());
    }

    @Test
    public void recommendedToursAndToursNearTheUser() throws Exception {
        ActivityController<DailyTourMainActivity> main = openTours(Network.startApp());
        DailyTourMainActivity screen = main.get();
        RecyclerView recommended = screen.findViewById(R.id.horizontal_recycler_view);
        Network.waitFor(() -> recommended.getVisibility() == View.VISIBLE);
        // Six recommended tours appear once the row is shown.
        assertEquals(6, recommended.getAdapter().getItemCount());
        String name = ((TextView) Screens.row(recommended, 1).findViewById(R.id.tv_tourName)).getText().toString();
        assertTrue(name.startsWith("Antalya "));

        // A recommended tour is searched for its own dates.
        Screens.tapRow(recommended, 1);
        DailyTourSearchActivity results = Robolectric.buildActivity(DailyTourSearchActivity.class, Network.nextStarted(screen)).setup().get();
        Network.waitFor(() -> tours(results).size() > 0);
        assertEquals(1, tours(results).size());
        assertEquals(name, tours(results).get(0).getTourName());
        // The start date a recommended tour is searched for is kept in the selection, and the
        // single result's first price starts on it.
        String start = DailyTourSelectionManager.getInstance().getSelection().getRecommendedStartDate();
        assertEquals(start, tours(results).get(0).getPrices().get(0).getStartDate());
        SimpleDateFormat title = new SimpleDateFormat("dd MMMM", Locale.getDefault());
        // The toolbar title starts with that date as "dd MMMM" in the default locale, followed by
        // " - ".
        assertTrue(text(results, R.id.tv_title_toolbar).startsWith(title.format(NavigationHelper.getInstance().parseDate(start)) + " - "));

        // Tours near me: the location permission is asked for; refused, the next tap explains why it is needed.
        screen.findViewById(R.id.tv_nearTours).performClick();
        // The first tap asks for location with request code 3.
        assertEquals(3, shadowOf(screen).getLastRequestedPermission().requestCode);
        // Both location permissions are refused, so the next tap shows the explanation instead of
        // asking again.
        screen.onRequestPermissionsResult(3, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        screen.findViewById(R.id.tv_nearTours).performClick();
        assertEquals(context.getString(R.string.warning_permission_location), Screens.dialogMessage());
        BookingFormTest.answer(DialogInterface.BUTTON_NEGATIVE);

        // Granting fine location lets the tap go on to the location request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        screen.findViewById(R.id.tv_nearTours).performClick();
        // Google Play services' location provider isn't on this host: its steps are played here, the
        // location settings accepted, and the fix taken from the location shadow.
        screen.mLocationRequest = LocationRequest.create();
        screen.requestLocationUpdates();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(36.885);
        here.setLongitude(30.705);
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).simulateLocation(here);
        // The callback gets the fix the location shadow holds for the GPS provider.
        screen.mLocationCallback.onLocationResult(LocationResult.create(Collections.singletonList(
                locations.getLastKnownLocation(LocationManager.GPS_PROVIDER))));

        DailyTourSearchActivity nearby = Robolectric.buildActivity(DailyTourSearchActivity.class, Network.nextStarted(screen)).setup().get();
        Network.waitFor(() -> tours(nearby).size() > 0);
        double previous = 0;
        for (TourInfoModel tour : tours(nearby)) {
            // Nearby tours come nearest first and none is farther than 50, which the rows show in
            // km.
            assertTrue(tour.getDistance() >= previous && tour.getDistance() <= 50);
            assertTrue(tour.getTourName().startsWith("Antalya "));
            previous = tour.getDistance();
        }
        ListView list = nearby.findViewById(R.id.lv_tourResults);
        assertTrue(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_distance)).getText().toString().endsWith(" km"));
    }

    @Test
    public void aToursPhotosShareLinkAndPricesByDate() throws Exception {
        ActivityController<DailyTourMainActivity> main = openTours(Network.startApp());
        pickPlace(main.get(), "Turkey  (TR)", "Istanbul");
        DailyTourSearchActivity results = search(main.get());
        TourInfoModel tour = tours(results).get(0);
        DailyTourDetailActivity detail = open(results, 0);
        assertEquals(tour.getTourName(), text(detail, R.id.tv_tourName));
        ViewPager photos = detail.findViewById(R.id.viewPagerPhotos);
        // The photo pager has at least three pages and one dot per page, so the no-photo
        // placeholder is hidden.
        assertTrue(photos.getAdapter().getCount() >= 3);
        assertEquals(photos.getAdapter().getCount(), ((ViewGroup) detail.findViewById(R.id.viewPagerCountDots)).getChildCount());
        assertEquals(View.GONE, detail.findViewById(R.id.iv_noPhoto).getVisibility());

        Toolbar toolbar = detail.findViewById(R.id.tool_bar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_share).isVisible());
        // Share is triggered through the toolbar menu; the chooser wraps the send intent in
        // EXTRA_INTENT.
        toolbar.getMenu().performIdentifierAction(R.id.action_share, 0);
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(tour.getTourName() + "\nhttp://"));

        // Backing out of the prices asks for no price.
        detail.findViewById(R.id.btn_continue).performClick();
        Intent intent = PaymentTest.forResult(detail);
        DialogDailyTourPrices prices = Robolectric.buildActivity(DialogDailyTourPrices.class, intent).setup().get();
        RecyclerView rows = prices.findViewById(R.id.recyclerView_tourPrices);
        // The price dialog lists one row per price of the tour, and the end date column is hidden.
        assertEquals(tour.getPrices().size(), rows.getAdapter().getItemCount());
        assertEquals(tour.getPrices().get(1).getStartDate(), ((TextView) Screens.row(rows, 1).findViewById(R.id.tv_startDate)).getText().toString());
        assertEquals(View.GONE, prices.findViewById(R.id.tv_titleEndDate).getVisibility());
        // A cancelled price dialog starts no form.
        shadowOf(detail).receiveResult(intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(detail).getNextStartedActivity());

        // Books the tour's second price; the session's priced detail must carry that price's key,
        // total and start date.
        DetailAndPassengersInfoActivity form = book(detail, 1);
        TourSearchDetailResponseModel priced = AppSession.getInstance().getTourSearchDetail();
        assertEquals(tour.getPrices().get(1).getTourPriceKey(), priced.getTourPriceKey());
        assertEquals(tour.getPrices().get(1).getTotalPrice(), priced.getTotalPrice(), 0.001);
        assertEquals(tour.getTourName(), text(form, R.id.tv_tourName));
        assertEquals(tour.getPrices().get(1).getStartDate(), text(form, R.id.tv_tourDate));
    }

    @Test
    public void bookATourWithAPickupPoint() throws Exception {
        ActivityController<DailyTourMainActivity> main = openTours(Network.startApp());
        pickPlace(main.get(), "Turkey  (TR)", "Antalya");
        DailyTourSearchActivity results = search(main.get());
        // Picks whichever of the two meeting-point tours the list shows first, then books its
        // first price.
        DetailAndPassengersInfoActivity form = book(open(results, position(results, "Food Tasting Tour", "Boat and Nature Trip")), 0);
        TourSearchDetailResponseModel priced = AppSession.getInstance().getTourSearchDetail();
        // With pickup type 1, the form shows the meeting points to choose from.
        assertEquals(1, priced.getPickupType());
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_meetingPointsView).getVisibility());

        TransferTest.fillTraveller(form, "tour.pickup@example.com");
        form.findViewById(R.id.btn_continue).performClick();
        // Continuing without a meeting point only warns.
        assertEquals(context.getString(R.string.warning_select_pickup_point), Screens.dialogMessage());
        BookingFormTest.answer(DialogInterface.BUTTON_POSITIVE);
        form.findViewById(R.id.ll_chooseMeetingPoint).performClick();
        choose(1);
        // The chosen point is shown as its pickup time, two spaces, then its name.
        String point = priced.getPickupPoints().get(1).getPickupTime() + "  " + priced.getPickupPoints().get(1).getPickupPoint();
        assertEquals(point, text(form, R.id.tv_tourMeetingPoint));

        DailyTourSuccessActivity success = pay(form);
        // Payment adds a PAID DAILYTOUR order to the store for the priced total.
        Store.Order order = lastOrder();
        assertEquals("DAILYTOUR", order.product);
        assertEquals("PAID", order.status);
        assertEquals(priced.getTotalPrice(), order.amount, 0.01);
        assertEquals(priced.getTourName(), text(success, R.id.tv_tourName));
        assertEquals(priced.getStartDate(), text(success, R.id.tv_tourDate));
        assertEquals(point, text(success, R.id.tv_meetingPoint));
        ListView travellers = success.findViewById(R.id.lv_passengerInfo);
        // The first traveller is the one fillTraveller entered, compared in upper case.
        assertTrue(((TextView) travellers.getAdapter().getView(0, null, travellers).findViewById(R.id.tv_passengersName))
                .getText().toString().toUpperCase(Locale.US).startsWith("DENIZ KARA"));
    }

    // ---- the rules the bookings rest on

    @Test
    public void aHotelPickupTourTakesOnlyAHotelOfItsCity() throws Exception {
        ActivityController<DailyTourMainActivity> main = openTours(Network.startApp());
        pickPlace(main.get(), "Turkey  (TR)", "Antalya");
        DailyTourSearchActivity results = search(main.get());
        DetailAndPassengersInfoActivity form = book(open(results, position(results, "Highlights by Coach", "Region Discovery Package")), 0);
        // With pickup type 2, choosing the meeting point opens the hotel search with
        // isDailyTourSearch set.
        assertEquals(2, AppSession.getInstance().getTourSearchDetail().getPickupType());
        TransferTest.fillTraveller(form, "tour.hotel@example.com");

        form.findViewById(R.id.ll_chooseMeetingPoint).performClick();
        Intent intent = PaymentTest.forResult(form);
        assertTrue(intent.getBooleanExtra("isDailyTourSearch", false));
        HotelListActivity hotels = Robolectric.buildActivity(HotelListActivity.class, intent).setup().get();
        // A hotel in another city is refused with a dialog, and the hotel screen stays open.
        Screens.tapRow(findHotels(hotels, "London"), hotelRow(hotels, "London"));
        assertEquals(context.getString(R.string.error_daily_tour_cannot_pickup_hotel), Screens.dialogMessage());
        BookingFormTest.answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(hotels.isFinishing());
        // A while later (two quick taps would be a double tap), a hotel of the tour's city.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Screens.tapRow(findHotels(hotels, "Antalya"), hotelRow(hotels, "Antalya"));
        assertTrue(hotels.isFinishing());
        // The hotel screen closes without a result; the form reads the hotel from
        // DailyTourSelectionManager.
        shadowOf(form).receiveResult(intent, Activity.RESULT_CANCELED, null);
        // A hotel pickup is shown as its pickup time, " - ", then the hotel's label.
        String point = DailyTourSelectionManager.getInstance().getSelectedHotel().getPickupTime() + " - "
                + DailyTourSelectionManager.getInstance().getSelectedHotel().getLabel();
        assertEquals(point, text(form, R.id.tv_tourMeetingPoint));

        DailyTourSuccessActivity success = pay(form);
        assertEquals(point, text(success, R.id.tv_meetingPoint));
        assertEquals("DAILYTOUR", lastOrder().product);
    }

    /** Types the query in the hotel search and returns its list once it shows places. */
    static RecyclerView findHotels(HotelListActivity hotels, String query) throws Exception {
        ((TextView) hotels.findViewById(R.id.et_searchHotel)).setText(query);
        RecyclerView list = hotels.findViewById(R.id.recycler_view_hotel_list);
        Network.waitFor(() -> hotelRow(hotels, query) >= 0);
        return list;
    }

    /** The list's first hotel ("name, district, city") of the city. */
    static int hotelRow(HotelListActivity hotels, String city) {
        RecyclerView list = hotels.findViewById(R.id.recycler_view_hotel_list);
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            TextView label = Screens.row(list, i).findViewById(R.id.tv_where);
            if (label != null && label.getText().toString().endsWith(", " + city) && label.getText().toString().split(", ").length == 3) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aTourIsLookedUpByNameFromThreeLettersUnlessSearchingByPlace() throws Exception {
        ActivityController<DailyTourMainActivity> main = openTours(Network.startApp());
        DailyTourMainActivity screen = main.get();
        TextView name = screen.findViewById(R.id.et_autocomplete_tour);
        // Two letters are not enough to look up a tour, so no suggestions appear.
        name.setText("An");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.ll_autoCompleteView).getVisibility());
        name.setText("Antalya Food");
        // Suggestions replace the main view while they show.
        Network.waitFor(() -> screen.findViewById(R.id.ll_autoCompleteView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.sv_mainView).getVisibility());
        ListView list = screen.findViewById(R.id.lv_autoComplete);
        assertEquals(1, list.getAdapter().getCount());
        // Picking the suggestion fills the full name and brings the main view back.
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals("Antalya Food Tasting Tour", name.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sv_mainView).getVisibility());

        DailyTourSearchActivity results = search(screen);
        assertEquals(1, tours(results).size());
        assertEquals("Antalya Food Tasting Tour", tours(results).get(0).getTourName());
        // Searching by name gives that one tour, and the header shows its name instead of a place.
        assertEquals("Antalya Food Tasting Tour", text(results, R.id.tv_area));

        // Searching by place leaves the chosen tour aside.
        pickPlace(screen, "Turkey  (TR)", "Antalya");
        DailyTourSearchActivity byCity = search(screen);
        // Searching by place afterwards ignores the chosen name and gives several tours of the
        // city.
        assertTrue(tours(byCity).size() > 1);
        for (TourInfoModel tour : tours(byCity)) {
            assertTrue(tour.getTourName().startsWith("Antalya "));
        }
    }

    @Test
    public void filterByPriceThenResetAndAFilterLeavingNothingSaysSo() throws Exception {
        ActivityController<DailyTourMainActivity> main = openTours(Network.startApp());
        pickPlace(main.get(), "Turkey  (TR)", "Istanbul");
        DailyTourSearchActivity results = search(main.get());
        int all = tours(results).size();
        // The list is sorted by first price, so the last tour holds the highest; for example 245.3
        // rounds up to 246, the filter's top bound.
        int highest = (int) Math.ceil(first(tours(results).get(all - 1)));

        DailyTourFilterActivity filter = openFilter(results);
        assertEquals(String.valueOf(highest), text(filter, R.id.tv_maxPrice));
        // The upper thumb is dragged to the middle of the bar.
        View bar = ((ViewGroup) filter.findViewById(R.id.rangerPrice)).getChildAt(0);
        // The bar is measured and laid out 1000 pixels wide, because no layout pass has run on it.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        bar.layout(0, 0, 1000, bar.getMeasuredHeight());
        // The upper thumb sits 12 dp in from the right end; at density 1 that is x = 988, and the
        // drag moves it to x = 500.
        float thumb = 1000 - 12 * context.getResources().getDisplayMetrics().density;
        drag(bar, thumb, 500);
        int max = Integer.parseInt(text(filter, R.id.tv_maxPrice));
        assertTrue(max < highest);
        applyFilter(results, filter);
        assertTrue(tours(results).size() < all && tours(results).size() > 0);
        for (TourInfoModel tour : tours(results)) {
            // Casting truncates, so a price of 120.7 compares as 120 against the bound.
            assertTrue((int) first(tour) <= max);
        }

        // Reset brings every option back; ticking none of the types then leaves no tour.
        filter = openFilter(results);
        // Reset closes this filter and starts a new one, which is built from the intent it
        // started.
        filter.findViewById(R.id.btn_dailytour_reset).performClick();
        filter = Robolectric.buildActivity(DailyTourFilterActivity.class, shadowOf(filter).getNextStartedActivity()).setup().get();
        assertEquals(String.valueOf(highest), text(filter, R.id.tv_maxPrice));
        filter.findViewById(R.id.tv_tourType).performClick();
        // On the tour type tab, select all/none unticks every type, so no tour can pass.
        filter.findViewById(R.id.tv_selectAllNone).performClick();
        applyFilter(results, filter);
        assertEquals(0, tours(results).size());
        assertEquals(context.getString(R.string.warning_general_no_results_filter), Screens.dialogMessage());
        // After the reset, the selected filter's upper price is the default again.
        assertEquals(DailyTourSelectionManager.getInstance().getDefaultFilter().getMaxPrice(),
                DailyTourSelectionManager.getInstance().getSelectedFilter().getMaxPrice());
    }

    /**
     * Sends down, move and up at the bar's vertical middle, 20 ms apart, so the bar sees one drag
     * from one x to the other.
     */
    static void drag(View bar, float from, float to) {
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, to, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, to, bar.getHeight() / 2f, 0));
    }

    @Test
    public void aPastStartMovesToTodayAndTheEndMustComeAfterTheStart() throws Exception {
        MenuActivity menu = Network.startApp();
        // A selection kept from an earlier day: the start moves to today, an end before it to 30 days on.
        DailyTourSelectionManager.getInstance().getSelection().setStartDate("01/03/2020");
        DailyTourSelectionManager.getInstance().getSelection().setEndDate("02/02/2020");
        ActivityController<DailyTourMainActivity> main = openTours(menu);
        assertEquals(Flights.inDays(0), DailyTourSelectionManager.getInstance().getSelection().getStartDate());
        assertEquals(Flights.inDays(30), DailyTourSelectionManager.getInstance().getSelection().getEndDate());
        // The start label shows the day only, the first two characters of the date.
        assertEquals(Flights.inDays(0).substring(0, 2), text(main.get(), R.id.tv_lblStartDate));
        // One that ended in the past too, after its start: the end moves on as well.
        DailyTourSelectionManager.getInstance().getSelection().setStartDate("01/03/2020");
        DailyTourSelectionManager.getInstance().getSelection().setEndDate("05/03/2020");
        // Resuming applies the date rules again to the new selection.
        main.pause().resume();
        assertEquals(Flights.inDays(30), DailyTourSelectionManager.getInstance().getSelection().getEndDate());

        // One that ended today: the start moves onto the end, which the search refuses.
        DailyTourSelectionManager.getInstance().getSelection().setStartDate("01/03/2020");
        DailyTourSelectionManager.getInstance().getSelection().setEndDate(Flights.inDays(0));
        // The start moves to today, which is also the end, and search then refuses with a toast
        // and starts nothing.
        main.pause().resume();
        pickPlace(main.get(), "Turkey  (TR)", "Izmir");
        main.get().findViewById(R.id.btn_searchTour).performClick();
        assertEquals(context.getString(R.string.error_hotel_choose_an_earlier_date_from_checkout_date), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void noTourNearAFarAwayUserIsTheServersAnswerShown() throws Exception {
        ActivityController<DailyTourMainActivity> main = openTours(Network.startApp());
        DailyTourMainActivity screen = main.get();
        // Coarse permission only, with a network-provider fix far from any tour.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location sea = new Location(LocationManager.NETWORK_PROVIDER);
        sea.setLatitude(34.0);
        sea.setLongitude(-40.0);
        screen.findViewById(R.id.tv_nearTours).performClick();
        screen.mLocationRequest = LocationRequest.create();
        screen.requestLocationUpdates();
        // The fix is handed straight to the callback, so no location shadow is needed here.
        screen.mLocationCallback.onLocationResult(LocationResult.create(Collections.singletonList(sea)));
        DailyTourSearchActivity nearby = Robolectric.buildActivity(DailyTourSearchActivity.class, Network.nextStarted(screen)).setup().get();
        Network.waitFor(() -> Screens.dialogMessage() != null && !Screens.dialogMessage().isEmpty());
        // The message shown is the server's own answer; agreeing to it closes the results screen.
        assertTrue(Screens.dialogMessage().startsWith("No tours run near your location"));
        BookingFormTest.answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(nearby.isFinishing());
    }
}
