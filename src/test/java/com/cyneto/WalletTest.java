/*
 * Drives the wallet and coupon screens end to end under Robolectric, against a backend that
 * Network starts before each test and whose store the tests seed directly with accounts,
 * transactions, orders and coupons. Each test starts the app, logs in and reaches a screen from
 * the menu drawer. The helpers then build every started activity from the intent its caller fired
 * and hand results back with receiveResult, because Robolectric does not chain activities by
 * itself. Lists are read back as newline-separated text rows, so one assertion compares a whole
 * list. Alerts are read through Screens.dialogMessage after ShadowDialog is reset, so each read
 * sees only the latest action's answer.
 */
package com.cyneto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.activity.coupons.MyCouponsActivity;
import com.cyneto.activity.menu.MenuActivity;
import com.cyneto.activity.mywallet.DialogWalletFreePayment;
import com.cyneto.activity.mywallet.DialogWalletTransactionDetail;
import com.cyneto.activity.mywallet.MyWalletActivity;
import com.cyneto.activity.payment.DialogCreditCardExpiration;
import com.cyneto.activity.payment.ThreeDSecureDialogActivity;
import com.cyneto.models.enums.EnumMenuItems;
import com.cyneto.service.models.account.TransactionModel;
import com.cyneto.service.models.coupons.CouponDiscountType;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.fragments.coupons.CouponListFragment;
import app.core.managers.LocaleHelper2;
import standin.Backend;
import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Shared by all tests to resolve string resources and, in the range test, the currency the
     * wallet is expected to show.
     */
    private static final Context context = RuntimeEnvironment.getApplication();
    private Backend backend;

    @Before
    public void backend() throws Exception {
        // Started before each test, so each test's accounts and orders are seeded into a store of
        // its own through backend.store.
        backend = Network.startBackend();
    }

    /** Clicks the drawer's item on the menu and opens the screen it starts. */
    private static <T extends Activity> T fromDrawer(MenuActivity menu, EnumMenuItems item, Class<T> screen) {
        Screens.clickDrawerItem(menu.rightMenu, item);
        // The drawer click only records the intent; nothing runs until buildActivity below creates
        // the screen from it.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        // Fails here, naming the wrong class, when the drawer item starts another screen, rather
        // than later in a wait that never ends.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static MyWalletActivity openWallet(MenuActivity menu) throws Exception {
        MyWalletActivity wallet = fromDrawer(menu, EnumMenuItems.My_Wallet, MyWalletActivity.class);
        // The balance text stays empty until the wallet's data has loaded, so waiting for any text
        // ensures that later assertions, such as "0 " plus the currency for a new account, read
        // loaded values.
        Network.waitFor(() -> wallet.balanceText.getText().length() > 0);
        return wallet;
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The transaction list's rows as "date description amount". */
    private static String rows(MyWalletActivity wallet) {
        ListView list = wallet.transactionsList;
        // A hidden list reads as the empty string, which is how a new account and a time range
        // with no transactions are asserted.
        if (list.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing null as the convertView inflates a fresh row for each index, so the rows can
            // be read without the list being laid out.
            View row = list.getAdapter().getView(i, null, list);
            rows.append(text(row, R.id.tv_transactionDate)).append(' ').append(text(row, R.id.tv_description)).append(' ')
                    .append(text(row, R.id.tv_amount)).append('\n');
        }
        return rows.toString();
    }

    /** Opens the top-up form from the wallet; the intent that opened it comes back in opened[0]. */
    private static DialogWalletFreePayment openTopUp(MyWalletActivity wallet, Intent[] opened) {
        wallet.addBalanceView.performClick();
        // The intent is kept because the wallet later receives the form's result through
        // receiveResult, which has to be given the same request intent.
        opened[0] = PaymentTest.forResult(wallet);
        return Robolectric.buildActivity(DialogWalletFreePayment.class, opened[0]).setup().get();
    }

    /** Fills the form with the card, its expiry picked on its dialog. */
    private static void fill(DialogWalletFreePayment form, String amount, String name, String card) throws Exception {
        form.amountInput.setText(amount);
        form.nameSurnameInput.setText(name);
        // Typed as a user types: the BIN is looked up once the first eight characters are in.
        form.cardNumberInput.setText(card.substring(0, 7));
        form.cardNumberInput.setText(card);
        // The BIN lookup decides whether the 3-D Secure switch is on, so the form is not touched
        // again until its response has arrived.
        Network.waitFor(() -> form.vposBinResponse != null);
        form.monthYearInput.performClick();
        // Clicking the expiry field starts the date dialog for a result, and this is the intent
        // that started it.
        Intent intent = PaymentTest.forResult(form);
        DialogCreditCardExpiration dialog = Robolectric.buildActivity(DialogCreditCardExpiration.class, intent).setup().get();
        NumberPicker months = dialog.findViewById(R.id.np_month);
        NumberPicker years = dialog.findViewById(R.id.np_year);
        // The new values, 5 and 2, are passed straight to the pickers' listeners, because
        // NumberPicker.setValue does not call its listener.
        shadowOf(months).getOnValueChangeListener().onValueChange(months, 0, 5);
        shadowOf(years).getOnValueChangeListener().onValueChange(years, 0, 2);
        dialog.findViewById(R.id.btn_ok).performClick();
        // The dialog's own result intent is not forwarded: the form is handed RESULT_OK with null
        // data.
        shadowOf(form).receiveResult(intent, Activity.RESULT_OK, null);
        form.cvcInput.setText("123");
    }

    /** Sends the form and waits for the alert it answers with. */
    private static String send(DialogWalletFreePayment form) throws Exception {
        // Clears earlier alerts so dialogMessage cannot return a stale one; after the
        // mandatory-field alert, for example, the next send reports only its own answer.
        ShadowDialog.reset();
        form.loadAmountButton.performClick();
        // The progress dialog hiding marks the reply. When no alert follows, as when the 3-D
        // Secure page opens instead, send returns null.
        Network.waitFor(() -> !form.progressDialog.isShowing());
        return Screens.dialogMessage();
    }

    private static String day(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        // Calendar.add rolls across month and year ends, so day(-20) falls in the previous month
        // whenever today is before the 21st. The fixed US locale keeps the digits in the
        // dd/MM/yyyy form that the app's rows show.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(day.getTime());
    }

    @Test
    public void topUpTheWalletByDebitCardThroughThreeDSecureAndSeeTheTransaction() throws Exception {
        // A new account starts with no balance and no transactions, which the first two assertions
        // check.
        backend.store.create("wallet.topup@example.com", "secret1", "DENIZ", "KARA");
        MenuActivity menu = Network.startApp();
        Network.logIn("wallet.topup@example.com", "secret1");
        MyWalletActivity wallet = openWallet(menu);
        String currency = wallet.getCurrency();
        assertEquals("0 " + currency, wallet.balanceText.getText().toString());
        assertEquals(View.GONE, wallet.transactionsList.getVisibility());

        Intent[] opened = new Intent[1];
        DialogWalletFreePayment form = openTopUp(wallet, opened);
        assertEquals(currency, text(form.getWindow().getDecorView(), R.id.tv_currency));
        // The untouched form is refused with the mandatory-fields message before anything is
        // charged.
        assertEquals(context.getString(R.string.error_mandatory_message), send(form));

        fill(form, "150", "Deniz Kara", "4111101111111112");
        // A whole part of 150 and a fraction of "5" make the 150.5 that the balance and the
        // transaction row show later.
        form.amountFractionInput.setText("5");
        // A debit card (the BIN says so) turns 3-D Secure on.
        assertTrue(form.onOffSwitch.isChecked());
        // No alert here: the form starts the 3-D Secure page instead, which is read back just
        // below.
        assertEquals(null, send(form));
        Intent secure = PaymentTest.forResult(form);
        assertEquals(ThreeDSecureDialogActivity.class.getName(), secure.getComponent().getClassName());
        ThreeDSecureDialogActivity page = Robolectric.buildActivity(ThreeDSecureDialogActivity.class, secure).setup().get();
        // The page's script hands its result to the app's bridge, as the bank's page would.
        Matcher postback = Pattern.compile("Android\\.postback\\('([^']*)'\\)").matcher(secure.getStringExtra("form"));
        // Fails if the page's form carries no postback call whose argument could be replayed.
        assertTrue(postback.find());
        // The bridge is called directly with the extracted argument, because Robolectric's WebView
        // does not run the page's JavaScript.
        page.new JavascriptBridge().postback(postback.group(1));
        // Runs whatever the bridge posted to the main thread before the page's result code is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, shadowOf(page).getResultCode());
        // The page's code 3 and its result intent are handed to the form, which then finishes the
        // payment.
        shadowOf(form).receiveResult(secure, 3, shadowOf(page).getResultIntent());
        Network.waitFor(() -> !form.progressDialog.isShowing());
        assertEquals(context.getString(R.string.msg_wallet_payment_successfully), Screens.dialogMessage());
        // The form finishes with code 1, and the wallet is given that code together with the
        // form's result intent.
        assertEquals(1, shadowOf(form).getResultCode());

        shadowOf(wallet).receiveResult(opened[0], 1, shadowOf(form).getResultIntent());
        // 150 plus the fraction .5 gives 150.5, shown once the wallet has reloaded after the
        // result.
        Network.waitFor(() -> ("150.5 " + currency).equals(wallet.balanceText.getText().toString()));
        // A credit shows with a plus sign, dated today, under the description the backend gives
        // the top-up.
        assertEquals(day(0) + " Top-up by card +150.5\n", rows(wallet));

        // The tap goes to the adapter's row view, whose click handler starts the detail screen.
        wallet.transactionsList.getAdapter().getView(0, null, wallet.transactionsList).performClick();
        Intent detailIntent = shadowOf(wallet).getNextStartedActivity();
        DialogWalletTransactionDetail detail = Robolectric.buildActivity(DialogWalletTransactionDetail.class, detailIntent).setup().get();
        assertEquals("+150.5 " + currency, text(detail.getWindow().getDecorView(), R.id.tv_amount));
        assertEquals(day(0), text(detail.getWindow().getDecorView(), R.id.tv_transactionDate));
    }

    @Test
    public void topUpChecksTheFormAndTheAmountAndAddsACreditCardsMoneyAtOnce() throws Exception {
        backend.store.create("wallet.rules@example.com", "secret1", "AYSE", "DEMIR");
        MenuActivity menu = Network.startApp();
        Network.logIn("wallet.rules@example.com", "secret1");
        MyWalletActivity wallet = openWallet(menu);
        Intent[] opened = new Intent[1];
        DialogWalletFreePayment form = openTopUp(wallet, opened);

        // 9000 is over the limit and a one-word name is refused, so each send below surfaces one
        // error at a time: the name, then the card number, then the amount.
        fill(form, "9000", "Ayse", "4111111111111111");
        assertEquals(context.getString(R.string.error_invalid_credit_card_name), send(form));
        form.nameSurnameInput.setText("Ayse Demir");
        // Changing only the number after fill does not wait for a new BIN lookup before the next
        // send.
        form.cardNumberInput.setText("4111111111111112");
        assertEquals(context.getString(R.string.error_invalid_credit_card), send(form));
        form.cardNumberInput.setText("4111111111111111");
        // The amount message is not a string resource, so it is compared as literal text; 9000 is
        // above its 5000 ceiling.
        assertEquals("Please enter an amount from 1 to 5000.", send(form));
        // None of the refused sends recorded a transaction on the account.
        assertTrue(backend.store.accountsByEmail.get("wallet.rules@example.com").transactions.isEmpty());

        // A credit card without 3-D Secure is charged at once: no page opens.
        form.amountInput.setText("20");
        // With this card the BIN lookup leaves 3-D Secure off, so the charge is made in the form's
        // own request.
        assertEquals(false, form.onOffSwitch.isChecked());
        assertEquals(context.getString(R.string.msg_wallet_payment_successfully), send(form));
        // peekNextStartedActivity leaves the queue as it is; null shows that no 3-D Secure page
        // was started.
        assertEquals(null, shadowOf(form).peekNextStartedActivity());
        shadowOf(wallet).receiveResult(opened[0], 1, shadowOf(form).getResultIntent());
        // Only the accepted 20 reaches the balance; the refused 9000 added nothing.
        Network.waitFor(() -> ("20 " + wallet.getCurrency()).equals(wallet.balanceText.getText().toString()));
    }

    @Test
    public void theTransactionsOfTheChosenTimeRange() throws Exception {
        // Transactions and the balance are seeded separately. The top-up of 200 and the
        // account-paid order of 80 match the 120 put in the wallet below, since 200 minus 80 is
        // 120.
        Store.Account account = backend.store.create("wallet.range@example.com", "secret1", "EMRE", "SAHIN");
        MenuActivity menu = Network.startApp();
        String currency = LocaleHelper2.getCurrency(context);
        TransactionModel topUp = new TransactionModel();
        topUp.setAmount(200);
        topUp.setCurrency(currency);
        // The "C" code is what makes this top-up show with a plus sign in the rows below.
        topUp.setDcCode("C");
        topUp.setCreationDate(day(-20));
        topUp.setCreationTime("09:15:00");
        topUp.setTransactionType("Top-up by card");
        account.transactions.add(topUp);
        Store.Order sale = new Store.Order();
        sale.orderId = backend.store.newOrderId();
        sale.userId = account.user.getUserId();
        sale.guid = java.util.UUID.randomUUID().toString();
        sale.serviceType = 1;
        sale.product = "FLIGHT";
        sale.pnr = "K7PX2M";
        // Paid from the account, so the order also appears among the wallet's transactions as a
        // debit of 80.
        sale.payment = "ACCOUNT";
        sale.status = "PAID";
        sale.amount = 80;
        sale.currency = currency;
        sale.created = day(-2) + " 14:30";
        backend.store.orders.add(sale);
        account.wallet.put(currency, 120.0);
        Network.logIn("wallet.range@example.com", "secret1");

        MyWalletActivity wallet = openWallet(menu);
        assertEquals("120 " + currency, wallet.balanceText.getText().toString());
        // Rows are listed newest first: the order from two days ago comes above the top-up from
        // twenty days ago.
        assertEquals(day(-2) + " Flight payment -80\n" + day(-20) + " Top-up by card +200\n", rows(wallet));

        // Each pair holds an option index and the rows expected for it. Index 1 keeps the order
        // from two days ago and drops the twenty-day-old top-up, index 0 keeps neither, and index
        // 2 keeps both.
        for (String[] range : new String[][]{{"1", day(-2) + " Flight payment -80\n"}, {"0", ""},
                {"2", day(-2) + " Flight payment -80\n" + day(-20) + " Top-up by card +200\n"}}) {
            wallet.findViewById(R.id.ll_transactionDate).performClick();
            ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            int index = Integer.parseInt(range[0]);
            // The click goes through the list's listener with a fresh row view, as a tap on the
            // option would.
            choices.performItemClick(choices.getAdapter().getView(index, null, choices), index, index);
            // The chosen index is set and the reload has finished only when both conditions hold,
            // so the rows read next belong to this range.
            Network.waitFor(() -> wallet.timeFilter == index && !wallet.progressDialog.isShowing());
            // The title is the option's label at the same index.
            assertEquals(wallet.getTimeOptions()[index], wallet.dateTitleText.getText().toString());
            assertEquals(range[1], rows(wallet));
        }
        // The balance is the account's, whatever the range.
        assertEquals("120 " + currency, wallet.balanceText.getText().toString());
    }

    @Test
    public void seeMyCouponsUsableAndAll() throws Exception {
        Store.Account account = backend.store.create("coupons.member@example.com", "secret1", "SELIN", "AK");
        int userId = account.user.getUserId();
        // Of this user's three coupons, only FLY15 is unused and unexpired, so it alone appears on
        // the usable tab.
        backend.store.coupon("FLY15", userId, CouponDiscountType.PERCENTAGE, 15, "", "31/12/2099", 1);
        backend.store.coupon("USED20", userId, CouponDiscountType.PERCENTAGE, 20, "", "31/12/2099", 0).used = true;
        backend.store.coupon("OLD30", userId, CouponDiscountType.PERCENTAGE, 30, "", "01/01/2020", 2);
        int other = backend.store.create("coupons.other@example.com", "secret1", "CAN", "AK").user.getUserId();
        // Belongs to another user and must appear on neither tab.
        backend.store.coupon("NOTMINE", other, CouponDiscountType.PERCENTAGE, 10, "", "31/12/2099", 0);
        MenuActivity menu = Network.startApp();

        // Before logging in, the coupons can't be had: the screen asks to log in.
        fromDrawer(menu, EnumMenuItems.MyCoupons, MyCouponsActivity.class);
        // Without a session the coupon screen answers with an alert instead of loading coupons.
        Network.waitFor(() -> Screens.dialogMessage() != null);
        assertEquals(context.getString(R.string.warning_login_again), Screens.dialogMessage());
        // Cleared so that this alert is not mistaken for a later one.
        ShadowDialog.reset();

        Network.logIn("coupons.member@example.com", "secret1");
        MyCouponsActivity coupons = fromDrawer(menu, EnumMenuItems.MyCoupons, MyCouponsActivity.class);
        Network.waitFor(() -> coupons.getCoupons() != null);
        // Lets the tab fragments bind their lists before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("FLY15 " + context.getString(R.string.Search_Flights) + " Valid until 31/12/2099 Usable\n", couponRows(coupons, 0));

        TabLayout tabs = coupons.findViewById(R.id.tab_layout_coupons);
        // Selecting the all tab, then idling, brings its fragment up so couponRows can find it.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("FLY15 " + context.getString(R.string.Search_Flights) + " Valid until 31/12/2099 Usable\n"
                + "USED20 All products Valid until 31/12/2099 Used\n"
                + "OLD30 " + context.getString(R.string.Search_Hotels) + " Valid until 01/01/2020 Expired\n", couponRows(coupons, 1));
    }

    /** The rows of the coupon tab (0 usable, 1 all) as "code product expiry status". */
    private static String couponRows(MyCouponsActivity coupons, int tab) {
        for (androidx.fragment.app.Fragment fragment : coupons.getSupportFragmentManager().getFragments()) {
            // The fragment is matched by its screenId argument rather than by its position among
            // the fragment manager's fragments.
            if (fragment instanceof CouponListFragment && fragment.getArguments().getInt("screenId") == tab) {
                RecyclerView list = ((CouponListFragment) fragment).couponList;
                StringBuilder rows = new StringBuilder();
                for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                    // Screens.row hands back the row view at index i, whose text views give the
                    // four fields.
                    View row = Screens.row(list, i);
                    rows.append(text(row, R.id.tv_couponCode)).append(' ').append(text(row, R.id.tv_couponProduct)).append(' ')
                            .append(text(row, R.id.tv_couponExpiration)).append(' ').append(text(row, R.id.tv_couponStatus)).append('\n');
                }
                return rows.toString();
            }
        }
        // Fails the test when no list fragment for that tab is attached.
        throw new AssertionError("tab " + tab + " isn't shown");
    }
}
