/*
 * Drives the booking app's payment step end to end under Robolectric, against a local backend
 * started before every test, and checks both the screens and the orders the backend recorded.
 * Helpers select a payment tab and return its fragment, build each screen started for a result as
 * its own activity, and feed that screen's outcome back with receiveResult. The 3-D Secure page is
 * passed by turning its forward form into the callback URL its WebViewClient intercepts. Order
 * matters throughout: a started intent must be taken off the queue before the next one is read,
 * and results must be delivered before the calling screen is checked.
 */
package com.cyneto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.activity.flight.FlightReservationSuccessActivity;
import com.cyneto.activity.hotel.HotelDetailMainActivity;
import com.cyneto.activity.hotel.HotelReservationSuccessActivity;
import com.cyneto.activity.invoiceaddresses.InvoiceAddressDetailActivity;
import com.cyneto.activity.invoiceaddresses.InvoiceAddressesActivity;
import com.cyneto.activity.menu.MenuActivity;
import com.cyneto.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.cyneto.activity.payment.DialogCreditCardExpiration;
import com.cyneto.activity.payment.DialogInstallmentOptions;
import com.cyneto.activity.payment.PaymentOptionsActivity;
import com.cyneto.activity.payment.ThreeDSecureDialogActivity;
import com.cyneto.models.enums.EnumMenuItems;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.managers.AppSession;
import app.core.ui.payment.AccountPaymentFragment;
import app.core.ui.payment.NestPayFragment;
import app.core.ui.payment.CreditCardFragment;
import app.core.ui.payment.TransferMoneyFragment;
import standin.Backend;
import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * Application context, used only to resolve string resources so that tab titles and dialog
     * messages can be compared with the app's own texts.
     */
    private static final Context context = RuntimeEnvironment.getApplication();
    private Backend backend;

    @Before
    public void backend() throws Exception {
        backend = Network.startBackend();
    }

    /** Selects the payment tab with the title and returns its page. */
    static <T extends Fragment> T tab(PaymentOptionsActivity pay, int title, Class<T> page) {
        // The tab is matched by its visible title text rather than by position, so the tab order
        // can change without breaking the tests.
        TabLayout tabs = pay.findViewById(R.id.tab_layout_payment);
        // The loop has no break, so if two tabs share a title each is selected in turn and the
        // last one stays selected. If no title matches, nothing is selected and only an already
        // attached page of the class can be found.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (context.getString(title).equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).select();
            }
        }
        // Idling the main looper runs the pending tab and fragment work, so the fragment for the
        // chosen tab is attached before the search below.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the first attached fragment of the requested class and fails the test with the
        // class name if there is none.
        for (Fragment fragment : pay.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return page.cast(fragment);
            }
        }
        throw new AssertionError(page.getSimpleName() + " is not shown");
    }

    /** The screen the activity started for a result, taken off the started screens too. */
    static Intent forResult(Activity activity) {
        // Robolectric records a startActivityForResult call both in the for-result queue and in
        // the plain started queue. The intent is read from the first queue.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Popping the plain queue as well stops a later Network.nextStarted or
        // getNextStartedActivity from returning this old intent instead of the screen the test
        // expects next.
        shadowOf(activity).getNextStartedActivity();
        return intent;
    }

    /** Picks the expiry on its dialog (month index, years from now) and hands the result back. */
    static String pickExpiry(PaymentOptionsActivity pay, CreditCardFragment card, int month, int years) {
        // Clicking the expiry field makes the activity start the picker for a result. The picker
        // is then built as its own activity from that exact intent.
        card.expirationText.performClick();
        Intent intent = forResult(pay);
        DialogCreditCardExpiration dialog = Robolectric.buildActivity(DialogCreditCardExpiration.class, intent).setup().get();
        NumberPicker months = dialog.findViewById(R.id.np_month);
        NumberPicker yearPicker = dialog.findViewById(R.id.np_year);
        // The value-change listeners are called directly because NumberPicker.setValue does not
        // fire them. The month is an index, for example 5, and the year is an offset, for example
        // 2 years from now.
        shadowOf(months).getOnValueChangeListener().onValueChange(months, 0, month);
        shadowOf(yearPicker).getOnValueChangeListener().onValueChange(yearPicker, 0, years);
        dialog.findViewById(R.id.btn_ok).performClick();
        // The message is read right after OK. When the choice is accepted it is whatever
        // Screens.dialogMessage reports then, and callers compare it with
        // error_check_expiration_date to detect a refused date.
        String refused = Screens.dialogMessage();
        // Only a picker that finished passes RESULT_OK back, and it passes no data intent. A
        // refused date leaves the card page as it was.
        if (dialog.isFinishing()) {
            shadowOf(pay).receiveResult(intent, Activity.RESULT_OK, null);
        }
        return refused;
    }

    /** Enters a card on the card tab (single payment) and accepts the agreement. */
    static CreditCardFragment enterCard(PaymentOptionsActivity pay, String number, String cvc) throws Exception {
        // The number goes in first, and the method waits for the asynchronous BIN lookup to set
        // vposBinResponse before filling the rest of the form. Callers get back the fragment still
        // on its default single payment and can change the agreement or tap pay.
        CreditCardFragment card = tab(pay, R.string.title_credit_card_or_bank_card, CreditCardFragment.class);
        card.cardNumberInput.setText(number);
        Network.waitFor(() -> card.vposBinResponse != null);
        card.cardNameInput.setText("Deniz Kara");
        // A valid expiry, month index 5 and two years ahead; the refusal text returned here is
        // ignored.
        pickExpiry(pay, card, 5, 2);
        card.cvcInput.setText(cvc);
        card.agreementCheck.setChecked(true);
        return card;
    }

    /** Finishes the sale on the 3-D Secure page: its form leads to the callback, which hands the page's fields back. */
    static void passThreeDSecure(PaymentOptionsActivity pay) throws Exception {
        Intent intent = Network.nextStarted(pay);
        // The pay action must have started the 3-D Secure screen. Its "form" extra holds the HTML
        // form that the page would post.
        assertEquals(ThreeDSecureDialogActivity.class.getName(), intent.getComponent().getClassName());
        ThreeDSecureDialogActivity page = Robolectric.buildActivity(ThreeDSecureDialogActivity.class, intent).setup().get();
        String form = intent.getStringExtra("form");
        // Takes the action URL of the form with id frmForward. The regex expects the id attribute
        // to appear before action inside the same tag.
        Matcher action = Pattern.compile("id=\"frmForward\"[^>]*action=\"([^\"]+)\"").matcher(form);
        assertTrue(action.find());
        StringBuilder url = new StringBuilder(action.group(1)).append('?');
        // Each field must have its name attribute followed, after whitespace only, by its value
        // attribute. Values are appended without URL-encoding, and a trailing '&' remains. For
        // example, action "/cb" with fields a=1 and b=2 gives "/cb?a=1&b=2&".
        Matcher field = Pattern.compile("name=\"([^\"]+)\"\\s+value=\"([^\"]*)\"").matcher(form);
        while (field.find()) {
            url.append(field.group(1)).append('=').append(field.group(2)).append('&');
        }
        // Handing the URL to the page's own WebViewClient stands in for the browser navigating
        // there, so the page's callback handling runs and sets its result.
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, url.toString());
        // The page must finish with result code 3. The same code and the page's result intent are
        // then relayed to the payment screen, which goes on to start the success screen.
        assertEquals(3, shadowOf(page).getResultCode());
        shadowOf(pay).receiveResult(intent, 3, shadowOf(page).getResultIntent());
    }

    /**
     * Asserts that the next started screen is the flight confirmation and builds it from that
     * intent, so its views can be read.
     */
    static FlightReservationSuccessActivity flightSuccess(PaymentOptionsActivity pay) throws Exception {
        Intent intent = Network.nextStarted(pay);
        assertEquals(FlightReservationSuccessActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FlightReservationSuccessActivity.class, intent).setup().get();
    }

    static String text(Activity screen, int id) {
        // Throws if the id is missing or does not belong to a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private Store.Order lastOrder() {
        // The newest order is the last one in the store's list. With no orders the index is -1 and
        // the get fails.
        return backend.store.orders.get(backend.store.orders.size() - 1);
    }

    @Test
    public void payByCardInInstallmentsWithThreeDSecure() throws Exception {
        PaymentOptionsActivity pay = BookingFormTest.fillAndContinue(BookingFormTest.openFlightForm(Network.startApp(), "Pegasus"));
        CreditCardFragment card = tab(pay, R.string.title_credit_card_or_bank_card, CreditCardFragment.class);
        card.cardNumberInput.setText("4111111111111112");
        Network.waitFor(() -> card.vposBinResponse != null);
        // The field reformats the digits into groups of four, and the BIN lookup reports the
        // brand.
        assertEquals("4111 1111 1111 1112", card.cardNumberInput.getText().toString());
        assertEquals("VISA", card.vposBinResponse.getCcBinInfo().getBrandType());
        card.cardNameInput.setText("Deniz Kara");
        // December's past months can't be picked for this year.
        assertEquals(context.getString(R.string.error_check_expiration_date), pickExpiry(pay, card, 0, 0));
        // A valid expiry is picked after the refused one, to show that a refusal does not block a
        // second pick.
        pickExpiry(pay, card, 5, 2);
        card.cvcInput.setText("123");
        card.agreementCheck.setChecked(true);
        card.payButton.performClick();
        // The first number is refused only when pay is tapped, after every other field is valid.
        assertEquals(context.getString(R.string.error_invalid_credit_card), Screens.dialogMessage());

        card.cardNumberInput.setText("4111111111111111");
        // The installment dialog runs as its own activity. Clicking its second row is what stores
        // the choice in AppSession; the relayed result carries no data.
        card.installmentsLayout.performClick();
        Intent installments = forResult(pay);
        DialogInstallmentOptions options = Robolectric.buildActivity(DialogInstallmentOptions.class, installments).setup().get();
        ListView rows = Flights.layout(options.findViewById(R.id.lv_installmentItems));
        rows.getChildAt(1).performClick();
        shadowOf(pay).receiveResult(installments, 2, null);
        // The chosen count is read back from the session and then checked twice: in the card
        // page's label and in the stored order.
        String count = AppSession.getInstance().getCardInfo().getSelectedInstallmentInfo().getNumberofInstallments();
        assertTrue(card.installmentText.getText().toString().startsWith(count));
        // With the switch on, paying goes through the 3-D Secure page instead of finishing
        // directly.
        card.threeDSecureSwitch.setChecked(true);
        card.payButton.performClick();
        passThreeDSecure(pay);

        FlightReservationSuccessActivity success = flightSuccess(pay);
        Store.Order order = lastOrder();
        assertEquals("PAID", order.status);
        assertEquals(Integer.parseInt(count), order.installments);
        assertTrue(text(success, R.id.tv_departurePnrNo).endsWith(order.pnr));
        // The total is expected in the payment screen's own decimalFormat, followed by one space
        // and the order's currency.
        assertEquals(pay.decimalFormat.format(order.price) + " " + order.currency, text(success, R.id.tv_totalPrice));
    }

    @Test
    public void payFromTheWalletWhenTheBalanceCoversIt() throws Exception {
        // The account is created in the backend store, so the test can set its wallet directly
        // between attempts.
        Store.Account account = backend.store.create("wallet@example.com", "secret1", "DENIZ", "KARA");
        MenuActivity menu = Network.startApp();
        Network.logIn("wallet@example.com", "secret1");
        PaymentOptionsActivity pay = BookingFormTest.fillAndContinue(BookingFormTest.openFlightForm(menu, "Pegasus"));
        double price = pay.paymentAmount.getTotalAmount();
        String currency = pay.paymentAmount.getCurrentCurrency();

        // A balance one unit below the total must be refused when pay is tapped.
        account.wallet.put(currency, price - 1);
        AccountPaymentFragment wallet = tab(pay, R.string.title_pay_with_my_account, AccountPaymentFragment.class);
        Network.waitFor(() -> wallet.loadState == AccountPaymentFragment.STATE_LOADED);
        wallet.agreementCheck.setChecked(true);
        wallet.payButton.performClick();
        assertEquals(context.getString(R.string.error_insufficient_balance), Screens.dialogMessage());

        account.wallet.put(currency, price + 100);
        // A fresh payment screen is built from the same intent, and its wallet page waits for
        // STATE_LOADED again, so it shows the raised balance rather than the earlier figure.
        PaymentOptionsActivity again = Robolectric.buildActivity(PaymentOptionsActivity.class, pay.getIntent()).setup().get();
        AccountPaymentFragment page = tab(again, R.string.title_pay_with_my_account, AccountPaymentFragment.class);
        Network.waitFor(() -> page.loadState == AccountPaymentFragment.STATE_LOADED);
        // The loaded balance is formatted by the page's own formatAmount, so the check does not
        // depend on the number format.
        assertEquals(page.formatAmount(price + 100, currency), page.balanceText.getText().toString());
        page.agreementCheck.setChecked(true);
        page.payButton.performClick();
        flightSuccess(again);
        // The backend must deduct exactly the total: (price + 100) - price leaves 100, with 0.01
        // allowed for double rounding.
        assertEquals(100, account.wallet.get(currency), 0.01);
        assertEquals("ACCOUNT", lastOrder().payment);
    }

    @Test
    public void holdAFlightAndPayLaterByBankTransfer() throws Exception {
        backend.store.create("hold@example.com", "secret1", "DENIZ", "KARA");
        MenuActivity menu = Network.startApp();
        Network.logIn("hold@example.com", "secret1");
        PaymentOptionsActivity pay = BookingFormTest.fillAndContinue(BookingFormTest.openFlightForm(menu, "Pegasus"));
        TransferMoneyFragment transfer = tab(pay, R.string.title_payment_with_transfer_money, TransferMoneyFragment.class);
        // A tap before accepting the agreement must only show the agreement error and create no
        // order.
        transfer.getView().findViewById(R.id.btn_reserveWithTransfer).performClick();
        assertEquals(context.getString(R.string.error_accept_agreement), Screens.dialogMessage());

        transfer.agreementCheck.setChecked(true);
        transfer.getView().findViewById(R.id.btn_reserveWithTransfer).performClick();
        FlightReservationSuccessActivity success = flightSuccess(pay);
        Store.Order order = lastOrder();
        // A transfer reservation is stored as HELD with a due date instead of being paid. The
        // confirmation must list at least one bank and an IBAN that starts with "TR".
        assertEquals("HELD", order.status);
        assertTrue(text(success, R.id.tv_departurePnrNo).endsWith(order.pnr));
        assertNotNull(order.dueDate);
        Spinner banks = success.findViewById(R.id.spinnerBankList);
        assertTrue(banks.getAdapter().getCount() > 0);
        assertTrue(text(success, R.id.tv_ibanNumber).startsWith("TR"));
    }

    @Test
    public void theConfirmationRecommendsHotelsAndSendsAnInvoice() throws Exception {
        DetailAndPassengersInfoActivity form = BookingFormTest.openFlightForm(Network.startApp(), "Pegasus");
        ((CheckBox) form.findViewById(R.id.cb_invoice)).setChecked(true);
        PaymentOptionsActivity pay = BookingFormTest.fillAndContinue(form);
        // Pays by card with 3-D Secure left off, so the sale completes without the 3-D Secure
        // page.
        enterCard(pay, "5555555555554444", "321").payButton.performClick();
        FlightReservationSuccessActivity success = flightSuccess(pay);
        Store.Order order = lastOrder();

        success.findViewById(R.id.ll_invoiceTicket).performClick();
        Intent invoice = forResult(success);
        InvoiceAddressesActivity addresses = Robolectric.buildActivity(InvoiceAddressesActivity.class, invoice).setup().get();
        // This tax id is refused, and addAddress relays nothing back in that case.
        addAddress(addresses, "Office", "1234567891");
        assertEquals(context.getString(R.string.error_mandatory_field_wrong_invoiceno), Screens.dialogMessage());
        // The retry uses a fresh address list built from the same intent the confirmation screen
        // started.
        addresses = Robolectric.buildActivity(InvoiceAddressesActivity.class, invoice).setup().get();
        addAddress(addresses, "Office", "10000000146");
        ListView list = addresses.findViewById(R.id.lv_invoiceAddresses);
        // The list must settle at exactly one address, the accepted one, before its row can be
        // tapped.
        Network.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        Flights.layout(list).getChildAt(0).performClick();
        // The first positive answer confirms sending the invoice to the chosen address. The wait
        // then needs both a dialog message and the backend flag, and the second answer closes that
        // message.
        BookingFormTest.answer(DialogInterface.BUTTON_POSITIVE);
        Network.waitFor(() -> Screens.dialogMessage() != null && order.invoiceRequested);
        BookingFormTest.answer(DialogInterface.BUTTON_POSITIVE);
        // The address screen must finish with RESULT_OK, which is then relayed so the confirmation
        // disables its invoice row and a second request cannot be made.
        assertEquals(Activity.RESULT_OK, shadowOf(addresses).getResultCode());
        shadowOf(success).receiveResult(invoice, Activity.RESULT_OK, null);
        assertTrue(!success.findViewById(R.id.ll_invoiceTicket).isEnabled());

        RecyclerView hotels = success.findViewById(R.id.recycler_view_recommended_hotels);
        // Recommendations load asynchronously; the hotel header must name the destination city.
        Network.waitFor(() -> hotels.getAdapter() != null && hotels.getAdapter().getItemCount() > 0);
        assertTrue(text(success, R.id.tv_title_hotels).contains("ANKARA"));
        RecyclerView transfers = success.findViewById(R.id.recycler_view_recommended_transfers);
        Network.waitFor(() -> transfers.getAdapter() != null && transfers.getAdapter().getItemCount() > 0);
        // Tapping a recommended hotel opens hotel details flagged as a cross search.
        Screens.tapRow(hotels, 0);
        Intent hotel = Network.nextStarted(success);
        assertEquals(HotelDetailMainActivity.class.getName(), hotel.getComponent().getClassName());
        assertTrue(hotel.getBooleanExtra("isCrossSearch", false));
    }

    /** Adds a company address on the detail screen opened from the list; returns once it saved or refused. */
    static void addAddress(InvoiceAddressesActivity addresses, String title, String taxId) throws Exception {
        // The detail screen is opened for a result from the list and built from that intent. Every
        // field is filled, so the tax id is the only value the cases vary.
        addresses.findViewById(R.id.btn_addInvoiceAddress).performClick();
        Intent intent = forResult(addresses);
        InvoiceAddressDetailActivity detail = Robolectric.buildActivity(InvoiceAddressDetailActivity.class, intent).setup().get();
        ((TextView) detail.findViewById(R.id.et_addressTitle)).setText(title);
        ((TextView) detail.findViewById(R.id.et_companyName)).setText("Kara Travel Ltd");
        ((TextView) detail.findViewById(R.id.et_taxOffice)).setText("Kadikoy");
        ((TextView) detail.findViewById(R.id.et_taxId)).setText(taxId);
        ((TextView) detail.findViewById(R.id.et_address)).setText("Moda Cd. 1");
        ((TextView) detail.findViewById(R.id.et_city)).setText("Istanbul");
        ((TextView) detail.findViewById(R.id.et_district)).setText("Kadikoy");
        ((TextView) detail.findViewById(R.id.et_email)).setText("office@example.com");
        ((TextView) detail.findViewById(R.id.et_phone)).setText("5321234567");
        // Any dialog still open is closed before saving.
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().dismiss();
        }
        detail.findViewById(R.id.btn_save).performClick();
        // With no message after saving, the save was accepted: the method waits for the detail
        // screen to finish and relays its own result code, so the list refreshes. On a refusal
        // nothing is relayed.
        if (Screens.dialogMessage() == null) {
            Network.waitFor(detail::isFinishing);
            shadowOf(addresses).receiveResult(intent, shadowOf(detail).getResultCode(), null);
        }
    }

    @Test
    public void manageInvoiceAddressesFromTheDrawer() throws Exception {
        Store.Account account = backend.store.create("invoice@example.com", "secret1", "DENIZ", "KARA");
        MenuActivity menu = Network.startApp();
        Network.logIn("invoice@example.com", "secret1");
        // The drawer item is clicked on a menu screen built after the login.
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        Screens.clickDrawerItem(menu.rightMenu, EnumMenuItems.Invoice_Addresses);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        InvoiceAddressesActivity addresses = Robolectric.buildActivity(InvoiceAddressesActivity.class, intent).setup().get();
        // The first address is accepted and the second is refused by its tax id, so both the list
        // and the store end up holding only "Home".
        addAddress(addresses, "Home", "10000000146");
        addAddress(addresses, "Office", "1234567891");
        ListView list = addresses.findViewById(R.id.lv_invoiceAddresses);
        Network.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        int userId = account.user.getUserId();
        assertEquals("Home", backend.store.invoiceAddresses.get(userId).get(0).getInvoiceInfoName());

        Flights.layout(list).getChildAt(0).performClick();
        // Tapping the row opens the same detail screen in edit mode. Only the e-mail is changed,
        // and an incomplete address must be refused before anything is sent.
        Intent edit = forResult(addresses);
        InvoiceAddressDetailActivity detail = Robolectric.buildActivity(InvoiceAddressDetailActivity.class, edit).setup().get();
        ((TextView) detail.findViewById(R.id.et_email)).setText("home@");
        detail.findViewById(R.id.btn_save).performClick();
        assertEquals(context.getString(R.string.error_invalid_email_format), Screens.dialogMessage());
        ((TextView) detail.findViewById(R.id.et_email)).setText("home@example.com");
        detail.findViewById(R.id.btn_save).performClick();
        Network.waitFor(detail::isFinishing);
        // The edit must update the existing stored entry in place, not add a second one.
        assertEquals("home@example.com", backend.store.invoiceAddresses.get(userId).get(0).getEmail());

        // The delete menu item is used before the row control is clicked. The wait then ends only
        // once the store holds no address for this user, which shows that the deletion reached the
        // backend.
        shadowOf(addresses).clickMenuItem(R.id.btn_delete);
        Flights.layout(list).getChildAt(0).findViewById(0).performClick();
        Network.waitFor(() -> backend.store.invoiceAddresses.get(userId).isEmpty());
    }

    @Test
    public void bookAHotelToTheEnd() throws Exception {
        DetailAndPassengersInfoActivity form = HotelSearchTest.openRoomForm(Network.startApp());
        // The second passenger row is filled by hand, so the hotel order must carry two
        // passengers.
        View guest = Screens.row(form.findViewById(R.id.recycler_view_passengers_info), 1);
        ((TextView) guest.findViewById(R.id.et_name)).setText("Ece");
        ((TextView) guest.findViewById(R.id.et_surname)).setText("Kara");
        guest.findViewById(R.id.radioBtnFemale).performClick();
        PaymentOptionsActivity pay = BookingFormTest.fillAndContinue(form);
        CreditCardFragment card = enterCard(pay, "4111111111111111", "123");
        // Unchecking the agreement after the card is filled must still block payment with the
        // agreement error.
        card.agreementCheck.setChecked(false);
        card.payButton.performClick();
        assertEquals(context.getString(R.string.error_accept_agreement), Screens.dialogMessage());
        card.agreementCheck.setChecked(true);
        card.payButton.performClick();
        Intent intent = Network.nextStarted(pay);
        // A hotel sale leads to the hotel confirmation screen, which shows the stored voucher
        // number, not a PNR.
        assertEquals(HotelReservationSuccessActivity.class.getName(), intent.getComponent().getClassName());
        HotelReservationSuccessActivity success = Robolectric.buildActivity(HotelReservationSuccessActivity.class, intent).setup().get();
        Store.Order order = lastOrder();
        assertEquals("HOTEL", order.product);
        assertEquals(2, order.passengers.size());
        assertTrue(text(success, R.id.tv_orderNo).endsWith(order.voucherNo));
    }

    @Test
    public void payThroughANestPayBankOfTheCurrency() throws Exception {
        PaymentOptionsActivity pay = BookingFormTest.fillAndContinue(BookingFormTest.openFlightForm(Network.startApp(), "Pegasus"));
        // The flight is priced in USD, and the NestPay tab is chosen for that currency.
        assertEquals("USD", pay.paymentAmount.getCurrentCurrency());
        NestPayFragment bank = tab(pay, R.string.title_payment_safetyPay, NestPayFragment.class);
        bank.agreementCheck.setChecked(true);
        // The first bank field is the e-mail address. An incomplete address must be refused with
        // the field's label in the message.
        bank.fieldInputs.get(0).setText("deniz@");
        bank.getView().findViewById(R.id.btn_pay).performClick();
        assertEquals(context.getString(R.string.error_nestpay_field, "E-mail address"), Screens.dialogMessage());
        bank.fieldInputs.get(0).setText("deniz@example.com");
        bank.getView().findViewById(R.id.btn_pay).performClick();
        // NestPay also finishes through the 3-D Secure page before the confirmation, and the order
        // is stored with payment NESTPAY.
        passThreeDSecure(pay);
        flightSuccess(pay);
        assertEquals("NESTPAY", lastOrder().payment);
    }
}
