package com.cyneto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import com.cyneto.activity.passengersinfo.AddMilesNoActivity;
import com.cyneto.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.cyneto.activity.passengersinfo.DialogFlightProviderWarnings;
import com.cyneto.models.enums.MenuScreen;
import com.cyneto.models.flight.FlightUserSelectionModel;
import com.cyneto.models.flight.PassengerModel;
import com.cyneto.util.stringUtils.StringTitleUtils;
import com.cyneto.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.cyneto.service.models.coupons.CouponDiscountType;
import com.cyneto.service.models.favouritePassengers.Passenger;
import com.cyneto.service.models.loginRegister.UserMileCardModel;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

import app.core.managers.AppSession;
import app.core.managers.FlightBookingManager;
import app.core.managers.NavigationHelper;
import app.core.managers.ScreenManager;
import standin.Backend;
import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class BookingFormTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private Backend backend;

    @Before
    public void backend() throws Exception {
        backend = Network.startBackend();
    }

    /** Until the flight results are built, the session holds what they put there before opening the form. */
    private DetailAndPassengersInfoActivity openFlightForm() throws Exception {
        FlightPriceDetailResponseModel priced = new Gson().fromJson(new InputStreamReader(
                getClass().getResourceAsStream("/flight-price-detail.json"), "UTF-8"), FlightPriceDetailResponseModel.class);
        backend.store.price(priced.getGuid(), 1450, "TRY", 1, priced);
        ScreenManager.getInstance().setCurrentMenu(MenuScreen.FLIGHT);
        FlightUserSelectionModel selection = new FlightUserSelectionModel();
        selection.setFromDate("20/01/2027");
        FlightBookingManager.getInstance().setUserSelection(selection);
        FlightBookingManager.getInstance().saveUserSelection(context);
        AppSession.getInstance().setFlightPriceDetail(priced);
        return Robolectric.buildActivity(DetailAndPassengersInfoActivity.class).setup().get();
    }

    private static View card(DetailAndPassengersInfoActivity form) {
        return Screens.row((RecyclerView) form.findViewById(R.id.recycler_view_passengers_info), 0);
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void pickBirthdate(DetailAndPassengersInfoActivity form, int year, int month, int day) {
        card(form).findViewById(R.id.et_birthdate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static PassengerModel passenger() {
        return (PassengerModel) NavigationHelper.getInstance().getPassengers().get(0);
    }

    @Test
    public void enterPassengerAndContactDetails() throws Exception {
        Network.startApp();
        DetailAndPassengersInfoActivity form = openFlightForm();
        assertEquals("1450 TRY", ((TextView) form.findViewById(R.id.tv_flightTotalPrice)).getText().toString());
        assertEquals(context.getString(R.string.msg_auto_fill_informations), Screens.dialogMessage());
        answer(DialogInterface.BUTTON_NEGATIVE);

        ((TextView) card(form).findViewById(R.id.et_name)).setText("Zeynep");
        ((TextView) card(form).findViewById(R.id.et_surname)).setText("Çelik");
        card(form).findViewById(R.id.radioBtnFemale).performClick();
        pickBirthdate(form, 2020, 4, 9);
        card(form).findViewById(R.id.cb_addFavoritePassengers).performClick();
        ((TextView) form.findViewById(R.id.et_phone)).setText("5321234567");
        ((TextView) form.findViewById(R.id.et_email)).setText("zeynep@example.com");
        form.findViewById(R.id.btn_continue).performClick();
        assertEquals(context.getString(R.string.error_mandatory_field_birthdate_required,
                StringTitleUtils.getPassengerType(context, "ADULT"), "12", "120"), Screens.dialogMessage());

        answer(DialogInterface.BUTTON_POSITIVE);
        pickBirthdate(form, 1990, 4, 9);
        form.findViewById(R.id.btn_continue).performClick();
        assertEquals(context.getString(R.string.error_invalid_phone_format), Screens.dialogMessage());

        answer(DialogInterface.BUTTON_POSITIVE);
        form.findViewById(R.id.et_mobilephoneCode).performClick();
        Intent phoneCodes = shadowOf(form).getNextStartedActivity();
        shadowOf(form).receiveResult(phoneCodes, Activity.RESULT_OK, Screens.pick(Robolectric.buildActivity(
                CountriesActivity.class, phoneCodes).setup().get(), R.id.lv_countriesList, R.id.tv_countryInfo, "Turkey  (TR)"));
        assertEquals("+90", ((TextView) form.findViewById(R.id.et_mobilephoneCode)).getText().toString());
        form.findViewById(R.id.btn_continue).performClick();
        Network.waitFor(() -> AppSession.getInstance().getVposListResponse() != null);

        assertEquals("ZEYNEP", passenger().getName());
        assertEquals("CELIK", passenger().getSurname());
        assertEquals("FEMALE", passenger().getGender());
        assertEquals("09/05/1990", passenger().getBirthdate());
        assertEquals(1450, AppSession.getInstance().getPaymentAmount().getTotalPaidAmount(), 0.001);
        assertTrue(AppSession.getInstance().getVposListResponse().getBkm().isSiteBkmExpress());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getString("FAVPL", "").contains("\"name\":\"ZEYNEP\""));
    }

    @Test
    public void addAMileCardToAPassenger() throws Exception {
        Network.startApp();
        DetailAndPassengersInfoActivity form = openFlightForm();
        answer(DialogInterface.BUTTON_NEGATIVE);
        card(form).findViewById(R.id.et_mile).performClick();
        Intent addMiles = shadowOf(form).getNextStartedActivity();
        final AddMilesNoActivity miles = Robolectric.buildActivity(AddMilesNoActivity.class, addMiles).setup().get();
        RecyclerView rows = miles.findViewById(R.id.recycler_view_milesList);
        Network.waitFor(() -> rows.getAdapter() != null);
        ((TextView) Screens.row(rows, 0).findViewById(R.id.et_autocomplete_airline)).setText("Turkish");
        miles.airlinePopup.performItemClick(0);
        ((TextView) Screens.row(rows, 0).findViewById(R.id.et_mileNo)).setText("12345");
        miles.findViewById(R.id.btn_ok).performClick();
        assertEquals(context.getString(R.string.title_general_mile_nine_char), Screens.dialogMessage());

        ((TextView) Screens.row(rows, 0).findViewById(R.id.et_mileNo)).setText("123456789");
        miles.findViewById(R.id.btn_ok).performClick();
        assertTrue(miles.isFinishing());
        shadowOf(form).receiveResult(addMiles, Activity.RESULT_CANCELED, null);
        assertEquals("TK123456789", ((TextView) card(form).findViewById(R.id.et_mile)).getText().toString());
    }

    @Test
    public void fillAPassengerFromTheProfileAndFromAFavourite() throws Exception {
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
        Network.startApp();
        Network.logIn("selin@example.com", "secret1");
        DetailAndPassengersInfoActivity form = openFlightForm();

        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("SELIN", ((TextView) card(form).findViewById(R.id.et_name)).getText().toString());
        assertEquals("01/02/1985", passenger().getBirthdate());
        assertEquals(1, passenger().getPersonMilesModels().size());
        assertEquals("123456789", passenger().getPersonMilesModels().get(0).getMilesCode());
        assertEquals("selin@example.com", ((TextView) form.findViewById(R.id.et_email)).getText().toString());

        card(form).findViewById(R.id.tv_fillFromFavorite).performClick();
        Intent favourites = shadowOf(form).getNextStartedActivity();
        assertTrue(favourites.getBooleanExtra("forSelection", false));
        shadowOf(form).receiveResult(favourites, Activity.RESULT_OK, Screens.pick(Robolectric.buildActivity(
                FavoritePassengerListActivity.class, favourites).setup().get(), R.id.lv_passengerList, R.id.tv_favorite_name, "KEREM AK"));
        assertEquals("KEREM", ((TextView) card(form).findViewById(R.id.et_name)).getText().toString());
        assertEquals("03/04/1960", passenger().getBirthdate());
        assertEquals("MALE", passenger().getGender());
    }

    @Test
    public void readTheFareRulesAndTheFareBreakdown() throws Exception {
        Network.startApp();
        DetailAndPassengersInfoActivity form = openFlightForm();
        answer(DialogInterface.BUTTON_NEGATIVE);
        form.findViewById(R.id.ll_priceInfo).performClick();
        ListView fares = ShadowDialog.getLatestDialog().findViewById(R.id.lv_priceInfo);
        View adult = fares.getAdapter().getView(0, null, fares);
        assertEquals("1200 TRY", ((TextView) adult.findViewById(R.id.tv_fare)).getText().toString());
        assertEquals("1450 TRY", ((TextView) adult.findViewById(R.id.tv_totalFare)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        form.findViewById(R.id.ll_providerWarnings).performClick();
        DialogFlightProviderWarnings warnings = Robolectric.buildActivity(DialogFlightProviderWarnings.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        final ExpandableListView flights = warnings.findViewById(R.id.exp_listview_rules);
        Network.waitFor(() -> flights.getExpandableListAdapter() != null);
        View flight = flights.getExpandableListAdapter().getGroupView(0, true, null, flights);
        assertEquals("IST-ESB  -  TK2124\n20/01/2027", ((TextView) flight.findViewById(R.id.tv_sectionTitle)).getText().toString());
        ExpandableListView sections = (ExpandableListView) flights.getExpandableListAdapter().getChildView(0, 0, true, null, flights);
        assertEquals("16 Penalties", sections.getExpandableListAdapter().getGroup(0));
        View penalties = sections.getExpandableListAdapter().getChildView(0, 0, true, null, sections);
        assertTrue(((TextView) penalties.findViewById(R.id.tv_child)).getText().toString().startsWith("Changes cost 150 TRY"));
    }

    @Test
    public void anExpiredPriceHasNoRulesToShow() throws Exception {
        Network.startApp();
        DetailAndPassengersInfoActivity form = openFlightForm();
        backend.store.priced.clear();
        final DialogFlightProviderWarnings warnings = Robolectric.buildActivity(DialogFlightProviderWarnings.class).setup().get();
        Network.waitFor(() -> Screens.dialogMessage() != null);
        assertEquals(context.getString(R.string.warning_general_no_result), Screens.dialogMessage());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(warnings.isFinishing());
    }

    @Test
    public void applyAndRemoveADiscountCoupon() throws Exception {
        Store.Account account = backend.store.create("alp@example.com", "secret1", "ALP", "VURAL");
        backend.store.coupon("SPRING10", account.user.getUserId(), CouponDiscountType.PERCENTAGE, 10, "TRY", "31/12/2099", 0);
        backend.store.coupon("WINTER", account.user.getUserId(), CouponDiscountType.AMOUNT, 100, "TRY", "31/12/2099", 0).used = true;
        backend.store.coupon("OLD50", 0, CouponDiscountType.AMOUNT, 50, "TRY", "01/01/2020", 0);
        Network.startApp();
        Network.logIn("alp@example.com", "secret1");
        final DetailAndPassengersInfoActivity form = openFlightForm();
        answer(DialogInterface.BUTTON_NEGATIVE);

        form.findViewById(R.id.tv_enterCoupon).performClick();
        final ListView myCoupons = form.findViewById(R.id.lv_myCoupons);
        Network.waitFor(() -> myCoupons.getAdapter() != null);
        assertEquals(1, myCoupons.getAdapter().getCount());

        ((TextView) form.findViewById(R.id.et_couponCode)).setText("OLD50");
        form.findViewById(R.id.btn_useCoupon).performClick();
        Network.waitFor(() -> Screens.dialogMessage() != null);
        assertEquals(context.getString(R.string.error_coupon_date_not_valid), Screens.dialogMessage());
        answer(DialogInterface.BUTTON_POSITIVE);

        myCoupons.getAdapter().getView(0, null, myCoupons).performClick();
        Network.waitFor(() -> form.findViewById(R.id.btn_cancelCoupon).getVisibility() == View.VISIBLE);
        assertEquals("-145 TRY", ((TextView) form.findViewById(R.id.tv_discountAmount)).getText().toString());
        assertEquals("1305 TRY", ((TextView) form.findViewById(R.id.tv_totalPriceWithDiscount)).getText().toString());
        assertEquals(1305, AppSession.getInstance().getPaymentAmount().getTotalPaidAmount(), 0.001);

        form.findViewById(R.id.btn_cancelCoupon).performClick();
        assertEquals(1450, AppSession.getInstance().getPaymentAmount().getTotalPaidAmount(), 0.001);
        assertEquals(-1, AppSession.getInstance().getPaymentAmount().getCouponCodeId());
    }

    private static UserMileCardModel mileCard(String airline, String number) {
        UserMileCardModel card = new UserMileCardModel();
        card.setAirlineCode(airline);
        card.setMileCardNo(number);
        return card;
    }
}
