/*
 * Drives the travel-insurance flow through the app's own screens under Robolectric, from picking a
 * product, through the trip form, the insured persons' form and the quote, to payment and the
 * success screen. The static helpers model one user step each and are chained in order, each
 * taking or returning the screen the next step needs; OrdersTest reuses them. Before each test,
 * Network.startBackend clears the app's singletons, so the product and selection held in
 * AppSession and InsuranceSelectionManager start empty. Waits run the main looper through
 * Network.waitFor, which gives up with an AssertionError after 10 seconds.
 */
package com.cyneto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.activity.countries.CountriesActivity;
import com.cyneto.activity.insurance.DialogInsuranceDescriptionScreen;
import com.cyneto.activity.insurance.InsuranceDetailActivity;
import com.cyneto.activity.insurance.InsuranceMainActivity;
import com.cyneto.activity.insurance.InsuranceSuccessActivity;
import com.cyneto.activity.menu.MenuActivity;
import com.cyneto.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.cyneto.activity.payment.PaymentOptionsActivity;
import com.cyneto.models.insurance.InsuranceUserSelectionModel;
import com.cyneto.service.models.insuranceProducts.InsuranceProductModel;
import com.cyneto.service.models.insuranceProducts.PremiumsModel;
import com.cyneto.service.models.insuranceProducts.ProductType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

import app.core.managers.AppSession;
import app.core.managers.InsuranceSelectionManager;
import app.core.managers.LocaleHelper2;
import standin.Backend;
import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class InsuranceTest {

    /**
     * The application context is used only to resolve string resources into the texts the screens
     * are expected to show.
     */
    private static final Context context = RuntimeEnvironment.getApplication();
    /**
     * Replaced before every test; its store holds the orders that the payment checks read
     * afterwards.
     */
    private Backend backend;

    @Before
    public void backend() throws Exception {
        // Cancels the previous test's request queue and clears the managers before starting, so no
        // selection or late answer carries over between tests.
        backend = Network.startBackend();
    }

    // ---- what a user does on the insurance screens

    /** Opens travel insurance from the main menu's grid; returns the screen once its products are in (or it shows why not). */
    static InsuranceMainActivity openInsurance(MenuActivity menu) throws Exception {
        // Screens.openFromGrid yields the intent that the menu's grid item starts, and setup()
        // runs the activity through create, start and resume.
        InsuranceMainActivity main = Robolectric.buildActivity(InsuranceMainActivity.class, Screens.openFromGrid(menu, "Travel Insurance")).setup().get();
        // The wait ends either when the private "products" field, read by reflection, has been
        // filled, or when a dialog other than the progress message shows, such as the currency
        // refusal.
        Network.waitFor(() -> ReflectionHelpers.getField(main, "products") != null || shown() != null);
        return main;
    }

    /** Picks the product on the insurance screen and continues to its quote form. */
    static ActivityController<InsuranceDetailActivity> choose(InsuranceMainActivity main, boolean cancellation) throws Exception {
        // The first click selects the product row and the second starts the detail screen. The
        // controller is returned rather than the activity so that callers can pause and resume the
        // form.
        main.findViewById(cancellation ? R.id.ll_cancellationTravelInsurance : R.id.ll_standartTravelInsurance).performClick();
        main.findViewById(R.id.btn_continue).performClick();
        return Robolectric.buildActivity(InsuranceDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /** Picks the country in the country list the field opens, and hands it back to the screen. */
    static void pickCountry(Activity screen, View field, String country) throws Exception {
        // Clicking the field starts the country list for a result, and PaymentTest.forResult
        // fetches that intent.
        field.performClick();
        Intent intent = PaymentTest.forResult(screen);
        // Screens.pick clicks the row whose tv_countryInfo matches the label, so the label must
        // match exactly, two spaces included. The result is then delivered to the screen as
        // RESULT_OK.
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, Screens.pick(Robolectric.buildActivity(
                CountriesActivity.class, intent).setup().get(), R.id.lv_countriesList, R.id.tv_countryInfo, country));
    }

    /** Picks the trip's dates on the calendar, and lets the form show them. */
    static void pickDates(ActivityController<InsuranceDetailActivity> form, String start, String end) throws Exception {
        Flights.pickDate(form.get(), R.id.ll_startDate, start);
        Flights.pickDate(form.get(), R.id.ll_endDate, end);
        // A pause and resume makes the form re-read the selection in onResume, which redraws the
        // date labels and applies the date corrections checked in
        // datesAddressAndTripLengthAreChecked.
        form.pause().resume();
    }

    /**
     * Spinner positions are zero-based, so a count of 2 selects position 1.
     */
    static void choosePersons(InsuranceDetailActivity detail, int count) {
        Spinner spinner = detail.findViewById(R.id.spinnerPassengers);
        spinner.setSelection(count - 1);
        // The listener is called directly with the same position and id, so the screen reacts to
        // the new count at once.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(), count - 1, count - 1);
    }

    /**
     * Only works once the detail form passes its checks, because the next started intent is taken
     * to be the booking form.
     */
    static DetailAndPassengersInfoActivity continueToForm(InsuranceDetailActivity detail) throws Exception {
        detail.findViewById(R.id.btn_continue).performClick();
        return Robolectric.buildActivity(DetailAndPassengersInfoActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    /** Fills each insured person's card (name, surname, gender, birth year, ID number) and the contact. */
    static void fillPersons(DetailAndPassengersInfoActivity form, int... birthYears) throws Exception {
        // A dialog may already be showing when the form opens. It is dismissed with the negative
        // button before any card is filled.
        if (Screens.dialogMessage() != null) {
            BookingFormTest.answer(DialogInterface.BUTTON_NEGATIVE);
        }
        RecyclerView cards = form.findViewById(R.id.recycler_view_passengers_info);
        // Only two rows of name, surname and ID number exist, so a third birth year throws
        // ArrayIndexOutOfBoundsException.
        String[][] names = {{"Deniz", "Kara", "10000000146"}, {"Emre", "Yilmaz", "10000000078"}};
        for (int i = 0; i < birthYears.length; i++) {
            View card = Screens.row(cards, i);
            ((TextView) card.findViewById(R.id.et_name)).setText(names[i][0]);
            ((TextView) card.findViewById(R.id.et_surname)).setText(names[i][1]);
            card.findViewById(R.id.radioBtnMale).performClick();
            ((TextView) card.findViewById(R.id.et_TCNo)).setText(names[i][2]);
            // The birth date field opens a DatePickerDialog, which becomes the latest dialog.
            card.findViewById(R.id.et_birthdate).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // The month argument is zero-based, so 4 sets May 12 of the given year.
            picker.updateDate(birthYears[i], 4, 12);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling lets the form take the confirmed date before the next card is filled.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The phone code field opens the same country list as the other country fields.
        pickCountry(form, form.findViewById(R.id.et_mobilephoneCode), "Turkey  (TR)");
        ((TextView) form.findViewById(R.id.et_phone)).setText("5321234567");
        ((TextView) form.findViewById(R.id.et_email)).setText("deniz.insurance@example.com");
    }

    /** Chooses the address's country, then its city once the cities are in, and types the street and zip code. */
    static void fillAddress(DetailAndPassengersInfoActivity form, String country, String city) throws Exception {
        // Picking the country starts loading its cities. The wait ends when pb_loadingCity is
        // hidden again.
        pickCountry(form, form.findViewById(R.id.et_insurance_country), country);
        Network.waitFor(() -> form.findViewById(R.id.pb_loadingCity).getVisibility() == View.GONE);
        form.findViewById(R.id.et_insurance_city).performClick();
        // The city field opens an AlertDialog whose list holds the city names as adapter items.
        ListView cities = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            // When no item equals the city, nothing is clicked and no error is raised, so the city
            // stays empty until the quote's mandatory-field check.
            if (city.equals(cities.getAdapter().getItem(i))) {
                cities.performItemClick(cities.getAdapter().getView(i, null, cities), i, i);
            }
        }
        // Runs the item click's handler before the street and zip code are typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) form.findViewById(R.id.et_insurance_address)).setText("Bagdat Caddesi 12");
        ((TextView) form.findViewById(R.id.et_insurance_zipCode)).setText("34710");
    }

    /** Asks for the quote; returns the quote dialog's message once it shows (or the error shown instead). */
    static String quote(DetailAndPassengersInfoActivity form) throws Exception {
        form.findViewById(R.id.btn_continue).performClick();
        // Waits for any dialog that is not the progress message, so this returns a successful
        // quote and an error text alike.
        Network.waitFor(() -> shown() != null);
        return shown();
    }

    /** The message of the dialog showing, unless it is the progress shown while the app waits. */
    static String shown() {
        String message = Screens.dialogMessage();
        // Returns null both when no dialog shows and when the progress message shows, so waits
        // built on it skip the progress dialog.
        return message == null || message.equals(context.getString(R.string.msg_please_wait_processing)) ? null : message;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    // ---- the products, their warnings, coverages and premiums

    @Test
    public void chooseAProductAndReadItsCoveragesAndPremiums() throws Exception {
        // Launches the splash screen and returns the menu it opens.
        MenuActivity menu = Network.startApp();
        // In a currency the insurer doesn't price, the screen says so and closes.
        LocaleHelper2.saveCurrency(RuntimeEnvironment.getApplication(), "CHF");
        InsuranceMainActivity refused = openInsurance(menu);
        assertEquals("Insurance can't be priced in CHF.", Screens.dialogMessage());
        // The refusal's positive button finishes the screen.
        BookingFormTest.answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(refused.isFinishing());

        LocaleHelper2.saveCurrency(RuntimeEnvironment.getApplication(), "EUR");
        InsuranceMainActivity main = openInsurance(menu);
        View standard = main.findViewById(R.id.ll_standartTravelInsurance);
        View cancellation = main.findViewById(R.id.ll_cancellationTravelInsurance);
        WebView warnings = main.findViewById(R.id.webView_warnings);
        // Selecting the cancellation product stores it in AppSession, hides the other row and
        // loads the product's warning as HTML data.
        cancellation.performClick();
        InsuranceProductModel product = AppSession.getInstance().getSelectedInsuranceProduct();
        assertEquals(ProductType.CANCEL, product.getProduct().getProductType());
        assertEquals(View.VISIBLE, warnings.getVisibility());
        assertEquals(View.GONE, standard.getVisibility());
        assertEquals(product.getProduct().getWarning(), shadowOf(warnings).getLastLoadDataWithBaseURL().data);

        // Tapping the picked row, or going back, returns to the choice; back from the choice leaves.
        cancellation.performClick();
        assertEquals(View.VISIBLE, standard.getVisibility());
        assertEquals(View.INVISIBLE, warnings.getVisibility());
        standard.performClick();
        assertEquals(View.GONE, cancellation.getVisibility());
        // With a product selected, back returns to the choice instead of finishing, and the
        // continue button is hidden again.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(View.VISIBLE, cancellation.getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.btn_continue).getVisibility());

        standard.performClick();
        product = AppSession.getInstance().getSelectedInsuranceProduct();
        assertEquals(ProductType.TRAVEL, product.getProduct().getProductType());
        main.findViewById(R.id.ll_insuranceDescriptions).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // getBooleanExtra defaults to true here, so the assertion also fails if the extra is
        // missing.
        assertFalse(intent.getBooleanExtra("cancellationInsurance", true));
        DialogInsuranceDescriptionScreen descriptions = Robolectric.buildActivity(DialogInsuranceDescriptionScreen.class, intent).setup().get();
        assertEquals(context.getString(R.string.title_insurance_standart_travel), text(descriptions, R.id.tv_titleInsuranceDesc));
        ListView coverages = descriptions.findViewById(R.id.lv_guarantees);
        // The coverages, then the footer with the description and the premium table.
        assertEquals(product.getCoverages().size() + 1, coverages.getAdapter().getCount());
        View first = coverages.getAdapter().getView(0, null, coverages);
        assertEquals(product.getCoverages().get(0).getName(), ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(product.getCoverages().get(0).getLimits(), ((TextView) first.findViewById(R.id.tv_limit)).getText().toString());
        assertEquals(product.getProduct().getProductDescription(), text(descriptions, R.id.tv_productDescription));
        // The resource name title_general_duraction is used as it stands.
        assertEquals(context.getString(R.string.title_general_duraction), text(descriptions, R.id.tv_titlePremium));
        ListView premiums = descriptions.findViewById(R.id.lv_premiumPrices);
        assertEquals(product.getPremiums().size(), premiums.getAdapter().getCount());
        PremiumsModel week = product.getPremiums().get(0);
        View row = premiums.getAdapter().getView(0, null, premiums);
        // The row title is formatted from the premium's day count, for example 7 days in the
        // "until days" string.
        assertEquals(context.getString(R.string.title_insurance_until_days, String.valueOf(week.getDays())),
                ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // The age-2 price is rounded up before display: 12.3 with EUR gives "13 EUR".
        assertEquals((int) Math.ceil(week.getPriceAge2()) + " " + week.getCurrency(), ((TextView) row.findViewById(R.id.tv_age2)).getText().toString());
        descriptions.findViewById(R.id.btn_close).performClick();
        assertTrue(descriptions.isFinishing());
    }

    // ---- a quote for the trip and the insured persons, then payment

    @Test
    public void quoteCancellationInsuranceAndBuyIt() throws Exception {
        // Chooses the cancellation product, the one that asks for a trip amount.
        ActivityController<InsuranceDetailActivity> form = choose(openInsurance(Network.startApp()), true);
        InsuranceDetailActivity detail = form.get();
        // Continuing without a travel country shows its warning, and the answer closes it.
        detail.findViewById(R.id.btn_continue).performClick();
        assertEquals(context.getString(R.string.warning_select_travel_country), Screens.dialogMessage());
        BookingFormTest.answer(DialogInterface.BUTTON_POSITIVE);
        pickCountry(detail, detail.findViewById(R.id.ll_travelCountry), "Germany  (DE)");
        // The country label "Germany  (DE)" is shown without its code in tv_countryName.
        assertEquals("Germany", text(detail, R.id.tv_countryName));
        pickDates(form, Flights.inDays(10), Flights.inDays(24));
        choosePersons(detail, 2);

        // The trip's amount may not be more than the highest amount the premiums cover.
        InsuranceProductModel product = AppSession.getInstance().getSelectedInsuranceProduct();
        // The last premium is taken as the highest tier.
        PremiumsModel highest = product.getPremiums().get(product.getPremiums().size() - 1);
        ((TextView) detail.findViewById(R.id.et_travelAmount)).setText(String.valueOf((int) highest.getPriceLimit() + 1));
        detail.findViewById(R.id.btn_continue).performClick();
        // The warning names the limit as an int followed by the currency, for example "5000 EUR".
        assertEquals(context.getString(R.string.warning_insurance_travel_amount_limit, (int) highest.getPriceLimit() + " " + highest.getCurrency()),
                Screens.dialogMessage());
        BookingFormTest.answer(DialogInterface.BUTTON_POSITIVE);
        // Index 1 needs at least two premiums. An amount one below that tier's limit, such as 2999
        // for a limit of 3000, falls within the tier.
        PremiumsModel tier = product.getPremiums().get(1);
        ((TextView) detail.findViewById(R.id.et_travelAmount)).setText(String.valueOf((int) tier.getPriceLimit() - 1));
        DetailAndPassengersInfoActivity booking = continueToForm(detail);
        // On the insurance flow, the booking form's continue button reads as calculate price.
        assertEquals(context.getString(R.string.action_calculate_price), text(booking, R.id.btn_continue));
        assertEquals(2, ((RecyclerView) booking.findViewById(R.id.recycler_view_passengers_info)).getAdapter().getItemCount());

        // One person under 70 and one over: each pays the premium of their age for the amount's tier.
        fillPersons(booking, 1985, 1950);
        fillAddress(booking, "Turkey  (TR)", "Istanbul");
        // The expected total adds one age-1 and one age-2 price from the same tier.
        double total = tier.getPriceAge1() + tier.getPriceAge2();
        // The amount is formatted with the booking activity's own decimalFormat, so the expected
        // text follows the app's formatting.
        String quoted = String.format("%s : %s %s", context.getString(R.string.title_insurance_total_amount), booking.decimalFormat.format(total), tier.getCurrency());
        assertEquals(quoted, quote(booking));
        // "Update" keeps the form open to change it; asking again gives a new quote to go on with.
        BookingFormTest.answer(DialogInterface.BUTTON_NEGATIVE);
        String firstGuid = InsuranceSelectionManager.getInstance().getSelection().getSearchGuid();
        assertEquals(quoted, quote(booking));
        InsuranceUserSelectionModel selection = InsuranceSelectionManager.getInstance().getSelection();
        // Each quote gets a new search GUID. The order is later checked against the second one.
        assertFalse(firstGuid.equals(selection.getSearchGuid()));
        assertEquals("Istanbul", selection.getAddress().getCityName());
        assertEquals("34710", selection.getAddress().getZipCode());
        // The positive answer goes on to payment with the latest quote.
        BookingFormTest.answer(DialogInterface.BUTTON_POSITIVE);

        PaymentOptionsActivity pay = Robolectric.buildActivity(PaymentOptionsActivity.class, Network.nextStarted(booking)).setup().get();
        // enterCard returns the card fragment, whose pay button submits the payment.
        PaymentTest.enterCard(pay, "4111111111111111", "123").payButton.performClick();
        Intent done = Network.nextStarted(pay);
        // Other intents started by the payment screen are skipped until the success screen's. Each
        // nextStarted call waits up to 10 seconds, so a missing success screen ends in a timeout.
        while (!InsuranceSuccessActivity.class.getName().equals(done.getComponent().getClassName())) {
            done = Network.nextStarted(pay);
        }
        InsuranceSuccessActivity success = Robolectric.buildActivity(InsuranceSuccessActivity.class, done).setup().get();
        // The order appended last to the store is the one this payment created.
        Store.Order order = backend.store.orders.get(backend.store.orders.size() - 1);
        assertEquals("INSURANCE", order.product);
        assertEquals(selection.getSearchGuid(), order.guid);
        assertEquals("PAID", order.status);
        // The paid amount must equal the quoted total within a cent.
        assertEquals(total, order.amount, 0.01);
        assertEquals(2, order.passengers.size());
        assertEquals(context.getString(R.string.title_order_no) + " : " + order.orderId, text(success, R.id.tv_orderId));
        assertEquals(2, ((ListView) success.findViewById(R.id.lv_people)).getAdapter().getCount());
    }

    // ---- the rules the quote rests on

    @Test
    public void datesAddressAndTripLengthAreChecked() throws Exception {
        // Chooses the standard travel product, which has no amount field.
        ActivityController<InsuranceDetailActivity> form = choose(openInsurance(Network.startApp()), false);
        InsuranceDetailActivity detail = form.get();
        // Standard travel insurance asks no trip amount.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_travelPrice).getVisibility());

        // Dates kept from an earlier visit: a start in the past becomes today; an end before the
        // start becomes a week after it.
        InsuranceUserSelectionModel kept = InsuranceSelectionManager.getInstance().getSelection();
        kept.setStartDate(Flights.inDays(-3));
        kept.setEndDate(Flights.inDays(4));
        form.pause().resume();
        // A start 3 days back becomes today, and an end 4 days ahead is kept.
        assertEquals(Flights.inDays(0), kept.getStartDate());
        assertEquals(Flights.inDays(4), kept.getEndDate());
        kept.setStartDate(Flights.inDays(10));
        kept.setEndDate(Flights.inDays(5));
        form.pause().resume();
        // With a start 10 days ahead and an end 5 days ahead, the end becomes the start plus 7,
        // that is 17 days ahead.
        assertEquals(Flights.inDays(17), kept.getEndDate());
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 17);
        // The end label shows the day of month with two digits, for example 5 as "05".
        assertEquals(String.format("%02d", end.get(Calendar.DAY_OF_MONTH)), text(detail, R.id.tv_lblEndDate));

        pickCountry(detail, detail.findViewById(R.id.ll_travelCountry), "United States  (US)");
        // An end 190 days ahead with a start 10 days ahead spans 180 days, which the backend
        // refuses as too long.
        kept.setEndDate(Flights.inDays(10 + 180));
        form.pause().resume();
        DetailAndPassengersInfoActivity booking = continueToForm(detail);
        fillPersons(booking, 1990);
        // The insured person's address is asked in full.
        booking.findViewById(R.id.btn_continue).performClick();
        assertEquals(context.getString(R.string.error_mandatory_message), Screens.dialogMessage());
        BookingFormTest.answer(DialogInterface.BUTTON_POSITIVE);

        // The insurer covers trips of up to 180 days: the quote is refused with its reason.
        fillAddress(booking, "Turkey  (TR)", "Ankara");
        // The refusal comes back as the quote dialog's message, which quote() returns unchanged.
        assertEquals("Trips of up to 180 days can be insured. Please shorten the trip.", quote(booking));
    }
}
