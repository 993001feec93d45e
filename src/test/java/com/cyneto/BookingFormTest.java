/*
 * Robolectric tests of the passenger and contact form that follows a flight choice (and in one
 * case a hotel room): validation messages, mile cards, auto-fill from the profile or a favourite,
 * fare rules and price breakdown, an expired price, and discount coupons. openFlightForm drives
 * the menu through a search from Istanbul to Ankara a week ahead and opens the form for the chosen
 * airline's offer. fillAndContinue fills one adult and the contact and returns the payment screen;
 * the helpers are static and package-visible so other test classes can reuse them. Assertions
 * compare the form with AppSession's price detail and payment amount, NavigationHelper's
 * passengers and the backend's store.
 */
package com.cyneto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.activity.countries.CountriesActivity;
import com.cyneto.activity.favoritepassengers.FavoritePassengerListActivity;
import com.cyneto.activity.flight.FlightMainActivity;
import com.cyneto.activity.flight.FlightSearchResultActivity;
import com.cyneto.activity.menu.MenuActivity;
import com.cyneto.activity.passengersinfo.AddMilesNoActivity;
import com.cyneto.activity.payment.PaymentOptionsActivity;
import com.cyneto.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.cyneto.activity.passengersinfo.DialogFlightProviderWarnings;
import com.cyneto.models.flight.PassengerModel;
import com.cyneto.util.stringUtils.StringTitleUtils;
import com.cyneto.service.models.flightPriceDetail.FareRuleSectionType;
import com.cyneto.service.models.flightPriceDetail.FieldRestriction;
import com.cyneto.service.models.coupons.CouponDiscountType;
import com.cyneto.service.models.favouritePassengers.Passenger;
import com.cyneto.service.models.loginRegister.UserMileCardModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.core.managers.AppSession;
import app.core.managers.NavigationHelper;
import app.core.common.restrictions.FieldRestrictionLoader;
import standin.Backend;
import standin.Store;

/**
 * Robolectric runs the activities, dialogs and main looper on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingFormTest {

    /**
     * Application context, used for resource strings, field restrictions and default shared
     * preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Backend handle, reassigned before each test.
     */
    private Backend backend;

    @Before
    public void backend() throws Exception {
        // Runs before every test, so each test uses the handle from its own startBackend call.
        backend = Network.startBackend();
    }

    /** Searches a flight from Istanbul to Ankara a week ahead from the menu, and picks the airline's first offer. */
    static DetailAndPassengersInfoActivity openFlightForm(MenuActivity menu, String airline) throws Exception {
        FlightMainActivity main = Flights.openSearch(menu);
        Flights.pickAirport(main, R.id.ll_fromAirport, "Istanbul", "IST");
        Flights.pickAirport(main, R.id.ll_toAirport, "Ankara", "ESB");
        Flights.pickDate(main, R.id.ll_departureDate, Flights.inDays(7));
        // The search runs on a newly built FlightMainActivity rather than on main, so the airports
        // and date picked through main must be held outside that instance.
        FlightSearchResultActivity results = Flights.search(Robolectric.buildActivity(FlightMainActivity.class).setup().get());
        RecyclerView list = results.findViewById(R.id.recycler_view_flight_result);
        // Walks rows from the top and taps the first whose operator name equals airline exactly.
        for (int i = 0; ; i++) {
            if (airline.equals(((TextView) Screens.row(list, i).findViewById(R.id.tv_operatorName)).getText().toString())) {
                Screens.tapRow(list, i);
                break;
            }
        }
        // The form is built from the intent the results screen started.
        return Robolectric.buildActivity(DetailAndPassengersInfoActivity.class, Network.nextStarted(results)).setup().get();
    }

    /**
     * First passenger card in the form's list; every test here fills only this one.
     */
    static View card(DetailAndPassengersInfoActivity form) {
        return Screens.row(form.findViewById(R.id.recycler_view_passengers_info), 0);
    }

    /**
     * Clicks a button on the newest dialog, which must be an AlertDialog, then drains the main
     * looper so its handlers run.
     */
    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Opens the picker from the first card, sets the date and confirms. month is zero-based as in
     * DatePickerDialog, so 1990, 4, 9 reads back as 09/05/1990.
     */
    static void pickBirthdate(DetailAndPassengersInfoActivity form, int year, int month, int day) {
        card(form).findViewById(R.id.et_birthdate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Fills one adult and the contact on the form as a user would, and continues to the payment screen. */
    static PaymentOptionsActivity fillAndContinue(DetailAndPassengersInfoActivity form) throws Exception {
        // Declines the auto-fill question if one is showing, so the helper works whether or not
        // the form opened with a dialog.
        if (Screens.dialogMessage() != null) {
            answer(DialogInterface.BUTTON_NEGATIVE);
        }
        ((TextView) card(form).findViewById(R.id.et_name)).setText("Deniz");
        ((TextView) card(form).findViewById(R.id.et_surname)).setText("Kara");
        // Gender is set through the radio button, as a user would.
        card(form).findViewById(R.id.radioBtnMale).performClick();
        // A hotel's guests give no birthdate or ID number.
        if (card(form).findViewById(R.id.et_birthdate).isShown()) {
            // 1985, 2, 3 is 3 March 1985 with the zero-based month; 10000000146 is the ID number
            // the form accepts in enterPassengerAndContactDetails.
            pickBirthdate(form, 1985, 2, 3);
            ((TextView) card(form).findViewById(R.id.et_TCNo)).setText("10000000146");
        }
        // The phone code comes from the countries screen; Turkey gives +90.
        form.findViewById(R.id.et_mobilephoneCode).performClick();
        Intent phoneCodes = shadowOf(form).getNextStartedActivity();
        shadowOf(form).receiveResult(phoneCodes, Activity.RESULT_OK, Screens.pick(Robolectric.buildActivity(
                CountriesActivity.class, phoneCodes).setup().get(), R.id.lv_countriesList, R.id.tv_countryInfo, "Turkey  (TR)"));
        ((TextView) form.findViewById(R.id.et_phone)).setText("5321234567");
        ((TextView) form.findViewById(R.id.et_email)).setText("deniz@example.com");
        form.findViewById(R.id.btn_continue).performClick();
        // Continue starts the payment screen, which is built from that intent.
        return Robolectric.buildActivity(PaymentOptionsActivity.class, Network.nextStarted(form)).setup().get();
    }

    /**
     * The first passenger the form handed to NavigationHelper, cast to PassengerModel.
     */
    private static PassengerModel passenger() {
        return (PassengerModel) NavigationHelper.getInstance().getPassengers().get(0);
    }

    @Test
    public void enterPassengerAndContactDetails() throws Exception {
        // The total price ends with the price detail's currency code after a space.
        DetailAndPassengersInfoActivity form = openFlightForm(Network.startApp(), "Turkish Airlines");
        String currency = AppSession.getInstance().getFlightPriceDetail().getCurrency();
        assertTrue(((TextView) form.findViewById(R.id.tv_flightTotalPrice)).getText().toString().endsWith(" " + currency));
        // The form opens with the auto-fill question; declining it leaves the card empty.
        assertEquals(context.getString(R.string.msg_auto_fill_informations), Screens.dialogMessage());
        answer(DialogInterface.BUTTON_NEGATIVE);

        ((TextView) card(form).findViewById(R.id.et_name)).setText("Zeynep");
        ((TextView) card(form).findViewById(R.id.et_surname)).setText("Çelik");
        // The female radio button sets the gender stored as FEMALE.
        card(form).findViewById(R.id.radioBtnFemale).performClick();
        // A 2020 birthdate is outside the adult age range, so the first continue fails on the
        // birthdate.
        pickBirthdate(form, 2020, 4, 9);
        ((TextView) card(form).findViewById(R.id.et_TCNo)).setText("12345678901");
        // Ticking the favourite box makes the passenger saved under FAVPL, checked at the end.
        card(form).findViewById(R.id.cb_addFavoritePassengers).performClick();
        ((TextView) form.findViewById(R.id.et_phone)).setText("5321234567");
        ((TextView) form.findViewById(R.id.et_email)).setText("zeynep@example.com");
        form.findViewById(R.id.btn_continue).performClick();
        // The expected text is built from FieldRestrictionLoader's ADULT birthdate limits rather
        // than fixed numbers.
        FieldRestriction ages = new FieldRestrictionLoader("ADULT", context).getRestriction("birthdate");
        assertEquals(context.getString(R.string.error_mandatory_field_birthdate_required, StringTitleUtils.getPassengerType(context, "ADULT"),
                String.valueOf(ages.getMinValue()), String.valueOf(ages.getMaxValue())), Screens.dialogMessage());

        // Each error dialog is confirmed with its positive button before the next fix.
        answer(DialogInterface.BUTTON_POSITIVE);
        pickBirthdate(form, 1990, 4, 9);
        form.findViewById(R.id.btn_continue).performClick();
        // 12345678901 is refused as a wrong ID number; 10000000146 passes next.
        assertEquals(context.getString(R.string.error_mandatory_field_wrong_tcno), Screens.dialogMessage());

        answer(DialogInterface.BUTTON_POSITIVE);
        ((TextView) card(form).findViewById(R.id.et_TCNo)).setText("10000000146");
        form.findViewById(R.id.btn_continue).performClick();
        // The phone is refused until a country code is chosen; after picking Turkey the same
        // number passes.
        assertEquals(context.getString(R.string.error_invalid_phone_format), Screens.dialogMessage());

        answer(DialogInterface.BUTTON_POSITIVE);
        form.findViewById(R.id.et_mobilephoneCode).performClick();
        Intent phoneCodes = shadowOf(form).getNextStartedActivity();
        shadowOf(form).receiveResult(phoneCodes, Activity.RESULT_OK, Screens.pick(Robolectric.buildActivity(
                CountriesActivity.class, phoneCodes).setup().get(), R.id.lv_countriesList, R.id.tv_countryInfo, "Turkey  (TR)"));
        assertEquals("+90", ((TextView) form.findViewById(R.id.et_mobilephoneCode)).getText().toString());
        form.findViewById(R.id.btn_continue).performClick();
        // Once the form passes, the payment step's VPOS list is loaded, and the test waits for it.
        Network.waitFor(() -> AppSession.getInstance().getVposListResponse() != null);

        // Names are stored uppercased, and Çelik becomes CELIK.
        assertEquals("ZEYNEP", passenger().getName());
        assertEquals("CELIK", passenger().getSurname());
        assertEquals("FEMALE", passenger().getGender());
        assertEquals("09/05/1990", passenger().getBirthdate());
        assertEquals("10000000146", passenger().getIdNo());
        // The amount to pay equals the total the backend stored for this offer, keyed by the price
        // detail's guid, within 0.01.
        assertEquals(backend.store.priced.get(AppSession.getInstance().getFlightPriceDetail().getGuid()).total,
                AppSession.getInstance().getPaymentAmount().getTotalPaidAmount(), 0.01);
        // The favourite is stored as JSON in the default shared preferences under FAVPL.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getString("FAVPL", "").contains("\"name\":\"ZEYNEP\""));
    }

    @Test
    public void addAMileCardToAPassenger() throws Exception {
        MenuActivity menu = Network.startApp();
        DetailAndPassengersInfoActivity form = openFlightForm(menu, "Turkish Airlines");
        answer(DialogInterface.BUTTON_NEGATIVE);
        // The card's mile field starts AddMilesNoActivity; its intent is also used to return the
        // result.
        card(form).findViewById(R.id.et_mile).performClick();
        Intent addMiles = shadowOf(form).getNextStartedActivity();
        final AddMilesNoActivity miles = Robolectric.buildActivity(AddMilesNoActivity.class, addMiles).setup().get();
        RecyclerView rows = miles.findViewById(R.id.recycler_view_milesList);
        // The rows' adapter is set asynchronously, so the test waits for it before editing row 0.
        Network.waitFor(() -> rows.getAdapter() != null);
        ((TextView) Screens.row(rows, 0).findViewById(R.id.et_autocomplete_airline)).setText("Turkish");
        // Typing "Turkish" fills the airline popup, and its first suggestion is picked.
        miles.airlinePopup.performItemClick(0);
        ((TextView) Screens.row(rows, 0).findViewById(R.id.et_mileNo)).setText("12345");
        miles.findViewById(R.id.btn_ok).performClick();
        // A five-digit number is refused with the nine-character message.
        assertEquals(context.getString(R.string.title_general_mile_nine_char), Screens.dialogMessage());

        ((TextView) Screens.row(rows, 0).findViewById(R.id.et_mileNo)).setText("123456789");
        miles.findViewById(R.id.btn_ok).performClick();
        // Nine digits are accepted and the mile screen finishes.
        assertTrue(miles.isFinishing());
        // The result comes back as RESULT_CANCELED with null data, yet the card shows the number,
        // so the card does not rely on the result intent.
        shadowOf(form).receiveResult(addMiles, Activity.RESULT_CANCELED, null);
        // The card shows the airline code joined to the number, TK plus 123456789.
        assertEquals("TK123456789", ((TextView) card(form).findViewById(R.id.et_mile)).getText().toString());
    }

    @Test
    public void fillAPassengerFromTheProfileAndFromAFavourite() throws Exception {
        // The account carries gender, birthdate, two mile cards (TK and LH) and one favourite,
        // KEREM AK.
        Store.Account account = backend.store.create("selin@example.com", "secret1", "SELIN", "AK");
        account.user.setGender("FEMALE");
        account.user.setBirthdate("01/02/1985");
        account.user.setMilesList(Arrays.asList(mileCard("TK", "123456789"), mileCard("LH", "992211")));
        Passenger favourite = new Passenger();
        favourite.setPassengerId(7);
        favourite.setType(3);
        favourite.setGender(1);
        favourite.setName("KEREM");
        favourite.setSurname("AK");
        favourite.setBirthdate("03/04/1960");
        account.passengers.add(favourite);
        MenuActivity menu = Network.startApp();
        // Logs in after start so the form can offer the profile's data.
        Network.logIn("selin@example.com", "secret1");
        DetailAndPassengersInfoActivity form = openFlightForm(menu, "Turkish Airlines");

        // Accepting the auto-fill question copies the logged-in user into the first card.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("SELIN", ((TextView) card(form).findViewById(R.id.et_name)).getText().toString());
        assertEquals("01/02/1985", passenger().getBirthdate());
        // Only one of the two cards is attached, the TK card 123456789, on this Turkish Airlines
        // offer.
        assertEquals(1, passenger().getPersonMilesModels().size());
        assertEquals("123456789", passenger().getPersonMilesModels().get(0).getMilesCode());
        // The contact email is filled from the profile too.
        assertEquals("selin@example.com", ((TextView) form.findViewById(R.id.et_email)).getText().toString());

        card(form).findViewById(R.id.tv_fillFromFavorite).performClick();
        Intent favourites = shadowOf(form).getNextStartedActivity();
        // The favourites list is opened for selection, not for editing.
        assertTrue(favourites.getBooleanExtra("forSelection", false));
        shadowOf(form).receiveResult(favourites, Activity.RESULT_OK, Screens.pick(Robolectric.buildActivity(
                FavoritePassengerListActivity.class, favourites).setup().get(), R.id.lv_passengerList, R.id.tv_favorite_name, "KEREM AK"));
        assertEquals("KEREM", ((TextView) card(form).findViewById(R.id.et_name)).getText().toString());
        assertEquals("03/04/1960", passenger().getBirthdate());
        // The favourite's gender code 1 arrives as MALE, and its birthdate replaces the profile's.
        assertEquals("MALE", passenger().getGender());
    }

    @Test
    public void readTheFareRulesAndTheFareBreakdown() throws Exception {
        MenuActivity menu = Network.startApp();
        DetailAndPassengersInfoActivity form = openFlightForm(menu, "Turkish Airlines");
        answer(DialogInterface.BUTTON_NEGATIVE);
        // The price info dialog lists fares per passenger type, with the adult first.
        form.findViewById(R.id.ll_priceInfo).performClick();
        ListView fares = ShadowDialog.getLatestDialog().findViewById(R.id.lv_priceInfo);
        View adult = fares.getAdapter().getView(0, null, fares);
        assertEquals(StringTitleUtils.getPassengerType(context, "ADULT"), ((TextView) adult.findViewById(R.id.tv_passengerType)).getText().toString());
        assertTrue(((TextView) adult.findViewById(R.id.tv_totalFare)).getText().toString()
                .endsWith(" " + AppSession.getInstance().getFlightPriceDetail().getCurrency()));
        ShadowDialog.getLatestDialog().dismiss();

        // Provider warnings open as their own activity, built from the started intent.
        form.findViewById(R.id.ll_providerWarnings).performClick();
        DialogFlightProviderWarnings warnings = Robolectric.buildActivity(DialogFlightProviderWarnings.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        final ExpandableListView flights = warnings.findViewById(R.id.exp_listview_rules);
        // The rules adapter is set asynchronously, so the test waits for it.
        Network.waitFor(() -> flights.getExpandableListAdapter() != null);
        // Group 0 is the departure flight, titled "IST-ESB  -  TK...".
        View flight = flights.getExpandableListAdapter().getGroupView(0, true, null, flights);
        FareRuleSectionType firstSection = AppSession.getInstance().getFlightPriceDetail().getDepartureFlight().getRules().get(0);
        assertTrue(((TextView) flight.findViewById(R.id.tv_sectionTitle)).getText().toString().startsWith("IST-ESB  -  TK"));
        // Each flight's child view is itself an ExpandableListView of rule sections; its first
        // group reads the first section's code and name, and its first child starts with that
        // section's first rule.
        ExpandableListView sections = (ExpandableListView) flights.getExpandableListAdapter().getChildView(0, 0, true, null, flights);
        assertEquals(firstSection.getCode() + " " + firstSection.getName(), sections.getExpandableListAdapter().getGroup(0));
        View penalties = sections.getExpandableListAdapter().getChildView(0, 0, true, null, sections);
        assertTrue(((TextView) penalties.findViewById(R.id.tv_child)).getText().toString().startsWith(firstSection.getRules().get(0)));
    }

    @Test
    public void anExpiredPriceHasNoRulesToShow() throws Exception {
        MenuActivity menu = Network.startApp();
        DetailAndPassengersInfoActivity form = openFlightForm(menu, "Turkish Airlines");
        // Clearing the backend's priced offers leaves the form's price unknown to the backend.
        backend.store.priced.clear();
        // Built without an intent, the rules screen gets no rules and shows the no-result warning.
        final DialogFlightProviderWarnings warnings = Robolectric.buildActivity(DialogFlightProviderWarnings.class).setup().get();
        Network.waitFor(() -> Screens.dialogMessage() != null);
        assertEquals(context.getString(R.string.warning_general_no_result), Screens.dialogMessage());
        answer(DialogInterface.BUTTON_POSITIVE);
        // Confirming that warning finishes the rules screen.
        assertTrue(warnings.isFinishing());
    }

    @Test
    public void applyAndRemoveADiscountCoupon() throws Exception {
        Store.Account account = backend.store.create("alp@example.com", "secret1", "ALP", "VURAL");
        // SPRING10 is 10% for this user.
        backend.store.coupon("SPRING10", account.user.getUserId(), CouponDiscountType.PERCENTAGE, 10, "", "31/12/2099", 0);
        // WINTER belongs to the user but is marked used.
        backend.store.coupon("WINTER", account.user.getUserId(), CouponDiscountType.PERCENTAGE, 20, "", "31/12/2099", 0).used = true;
        // OLD50 has user id 0 and an end date already past.
        backend.store.coupon("OLD50", 0, CouponDiscountType.PERCENTAGE, 50, "", "01/01/2020", 0);
        MenuActivity menu = Network.startApp();
        Network.logIn("alp@example.com", "secret1");
        final DetailAndPassengersInfoActivity form = openFlightForm(menu, "Turkish Airlines");
        answer(DialogInterface.BUTTON_NEGATIVE);

        form.findViewById(R.id.tv_enterCoupon).performClick();
        final ListView myCoupons = form.findViewById(R.id.lv_myCoupons);
        Network.waitFor(() -> myCoupons.getAdapter() != null);
        // Only one coupon is listed for the user: neither WINTER nor OLD50 appears.
        assertEquals(1, myCoupons.getAdapter().getCount());

        ((TextView) form.findViewById(R.id.et_couponCode)).setText("OLD50");
        form.findViewById(R.id.btn_useCoupon).performClick();
        Network.waitFor(() -> Screens.dialogMessage() != null);
        // OLD50 typed by hand is refused with the date-not-valid message.
        assertEquals(context.getString(R.string.error_coupon_date_not_valid), Screens.dialogMessage());
        answer(DialogInterface.BUTTON_POSITIVE);

        // Tapping the listed coupon applies it; the cancel button appears once the discount is in.
        myCoupons.getAdapter().getView(0, null, myCoupons).performClick();
        Network.waitFor(() -> form.findViewById(R.id.btn_cancelCoupon).getVisibility() == View.VISIBLE);
        double total = AppSession.getInstance().getPaymentAmount().getTotalAmount();
        // 10% off rounded to cents: a total of 250.00 gives Math.round(22500) / 100.0 = 225.00.
        assertEquals(Math.round(total * 90) / 100.0, AppSession.getInstance().getPaymentAmount().getTotalPaidAmount(), 0.011);
        // The discount line shows a negative amount.
        assertTrue(((TextView) form.findViewById(R.id.tv_discountAmount)).getText().toString().startsWith("-"));

        form.findViewById(R.id.btn_cancelCoupon).performClick();
        assertEquals(total, AppSession.getInstance().getPaymentAmount().getTotalPaidAmount(), 0.001);
        // Cancelling restores the full total and resets the coupon id to -1.
        assertEquals(-1, AppSession.getInstance().getPaymentAmount().getCouponCodeId());

        // On a hotel room the discount comes off the room's own price.
        final DetailAndPassengersInfoActivity room = HotelSearchTest.openRoomForm(menu);
        // The room form may open with the auto-fill question, which is declined.
        if (Screens.dialogMessage() != null) {
            answer(DialogInterface.BUTTON_NEGATIVE);
        }
        room.findViewById(R.id.tv_enterCoupon).performClick();
        final ListView roomCoupons = room.findViewById(R.id.lv_myCoupons);
        Network.waitFor(() -> roomCoupons.getAdapter() != null);
        roomCoupons.getAdapter().getView(0, null, roomCoupons).performClick();
        Network.waitFor(() -> room.findViewById(R.id.btn_cancelCoupon).getVisibility() == View.VISIBLE);
        // The expected discount uses the hotel price detail's total, with the same 90% rounding.
        double roomTotal = AppSession.getInstance().getHotelPriceDetail().getTotalAmount();
        assertEquals(Math.round(roomTotal * 90) / 100.0, AppSession.getInstance().getPaymentAmount().getTotalPaidAmount(), 0.011);
    }

    /**
     * Builds a mile card with only its airline code and card number set.
     */
    private static UserMileCardModel mileCard(String airline, String number) {
        UserMileCardModel card = new UserMileCardModel();
        card.setAirlineCode(airline);
        card.setMileCardNo(number);
        return card;
    }
}
