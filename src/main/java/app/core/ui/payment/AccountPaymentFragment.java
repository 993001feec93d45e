/*
 * Shows the member's account balance beside the amount due, and allows paying once today's balance
 * has loaded. onResume starts an AccountBalanceRequest, which answers through onBalanceLoaded.
 * loadState moves from NOT_LOADED to LOADING to LOADED, and onStop sends an unfinished load back
 * to NOT_LOADED. showState redraws the spinner, button and balance text from loadState and
 * balanceLoaded, and pay checks the balance and the agreement before sending the host's parameters
 * to the endpoint chosen for the product.
 */
package app.core.ui.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyneto.R;
import com.cyneto.models.error.ErrorMessage;
import com.cyneto.service.models.account.AccountTurnOverBalanceModel;
import com.cyneto.service.models.account.UserAccountBalanceModel;
import com.cyneto.util.stringUtils.StringUtils;
import com.lorlerex.BuildConfig;

import java.util.Date;

import app.core.managers.AppSession;
import app.core.network.requests.AccountBalanceRequest;

/**
 * The pay-from-my-account tab (members): the account balance next to the amount to pay; pay
 * sends the product's make-ticket request on the account.
 */
public class AccountPaymentFragment extends BasePaymentFragment implements View.OnClickListener {

    public ProgressBar loadingBar;
    public TextView balanceText;
    public CheckBox agreementCheck;
    public Button payButton;

    /**
     * Starts as NOT_LOADED so the first onResume fetches; once LOADED it stays so, and later
     * resumes do not fetch again.
     */
    public int loadState = STATE_NOT_LOADED;
    /**
     * Meaningful only once loadState is LOADED, where false means the request failed.
     */
    public boolean balanceLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_account, container, false);
        loadingBar = view.findViewById(R.id.pb_loading);
        balanceText = view.findViewById(R.id.tv_balance);
        TextView amountText = view.findViewById(R.id.tv_amountToPay);
        agreementCheck = view.findViewById(R.id.cb_agreement);
        payButton = view.findViewById(R.id.btn_pay);

        amountText.setText(formatAmount(getTotalAmount(), getCurrencyCode()));
        view.findViewById(R.id.tv_agreement).setOnClickListener(this);
        payButton.setOnClickListener(this);
        payButton.setText(getString(R.string.action_pay_amount, host.decimalFormat.format(getTotalAmount()), getCurrencyCode()));

        // Redraws from the current state, so a view recreated after loading shows the balance at
        // once instead of a spinner.
        showState();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loadState == STATE_NOT_LOADED) {
            loadState = STATE_LOADING;
            showState();
            // The balance is asked for a single day, with today as both fromDate and toDate, in
            // the payment currency; a null currency is sent as an empty value.
            String today = host.sessionManager.formatDate(new Date());
            new AccountBalanceRequest(requireContext(), this).execute("fromDate=" + today + "&toDate=" + today + "&currency="
                    + StringUtils.encodeUrl(getCurrencyCode() == null ? "" : getCurrencyCode()));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The host drops "USER_ACCOUNT" requests when it stops; the balance is asked again on return.
        if (loadState == STATE_LOADING) {
            loadState = STATE_NOT_LOADED;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_agreement) {
            openAgreement(getString(R.string.title_pay_with_my_account));
        } else if (id == R.id.btn_pay) {
            pay();
        }
    }

    /** AccountBalanceRequest's answer; on success the balance is in AppSession.getAccountBalance(). */
    public void onBalanceLoaded(boolean success) {
        // A reply that arrives after the fragment is detached is dropped without touching
        // loadState.
        if (!isAdded()) {
            return;
        }
        loadState = STATE_LOADED;
        balanceLoaded = success;
        // The fragment can be added with no view yet; the state set above is then drawn by
        // onCreateView's own showState call.
        if (getView() != null) {
            showState();
        }
    }

    public final void showState() {
        loadingBar.setVisibility(loadState == STATE_LOADING ? View.VISIBLE : View.GONE);
        // The pay button is clickable only after a successful load, never while loading or after a
        // failed request.
        payButton.setEnabled(loadState == STATE_LOADED && balanceLoaded);
        if (loadState != STATE_LOADED) {
            balanceText.setText("");
        } else if (balanceLoaded) {
            balanceText.setText(formatAmount(getBalance(), getBalanceCurrency()));
        } else {
            // On failure, the session's last error is shown if it has user text, and a generic
            // error otherwise.
            ErrorMessage error = AppSession.getInstance().getErrorMessage();
            balanceText.setText(error != null && !StringUtils.isNullOrEmpty(error.getUserMessage())
                    ? error.getUserMessage() : getString(R.string.error_unexpected_error_has_occurred));
        }
    }

    /** Credit minus debit of the account's turnover; 0 without one. */
    public final double getBalance() {
        UserAccountBalanceModel account = AppSession.getInstance().getAccountBalance();
        AccountTurnOverBalanceModel turnover = account != null ? account.getTurnover() : null;
        return turnover != null ? turnover.getCredit() - turnover.getDebit() : 0;
    }

    public final String getBalanceCurrency() {
        UserAccountBalanceModel account = AppSession.getInstance().getAccountBalance();
        if (account == null) {
            return "";
        }
        // Prefers the turnover's currency and falls back to the agency currency when there is no
        // turnover or its currency is empty.
        if (account.getTurnover() != null && !StringUtils.isNullOrEmpty(account.getTurnover().getCurrency())) {
            return account.getTurnover().getCurrency();
        }
        return account.getAgencyCurrency();
    }

    /** A balance in the payment's currency must cover the amount; the agreement must be accepted. */
    public final void pay() {
        String currency = getCurrencyCode();
        // The balance check runs only when the two currencies match, ignoring case. With a balance
        // of 80 against 100 in the same currency, the alert is shown; with 80 in another currency,
        // or no payment currency, the check is skipped and only the agreement decides.
        if (currency != null && currency.equalsIgnoreCase(getBalanceCurrency()) && getBalance() < getTotalAmount()) {
            host.showAlert(getString(R.string.error_insufficient_balance), false);
        } else if (checkAgreement(agreementCheck)) {
            String params = host.buildRequestParams();
            // An empty parameter string means the host could not build the request, so nothing is
            // sent.
            if (params.isEmpty()) {
                host.showAlert(getString(R.string.error_unexpected_error_has_occurred), false);
            } else {
                sendTicket(getAccountTicketUrl(), params);
            }
        }
    }

    /** The product's make-ticket endpoint on the account; null for a product with none. */
    public final String getAccountTicketUrl() {
        // Order matters: the ticket-reservation cases are tested first, so a reserved flight or
        // house gets the reservation endpoint instead of its make-ticket one, while hotels,
        // transfers and yachts have no reservation branch.
        if (host.paymentAmount.isTicketReservation() && host.isFlight)
            return BuildConfig.FLIGHT_TICKETRESERVATION_ACCOUNT_URL;
        if (host.paymentAmount.isTicketReservation() && host.isRentalHouse)
            return BuildConfig.HOUSE_TICKET_RESERVATION_ACCOUNT_URL;
        if (host.isFlight)
            return BuildConfig.FLIGHT_MAKETICKET_ACCOUNT_URL;
        if (host.isHotel)
            return BuildConfig.HOTEL_MAKEBOOKING_ACCOUNT_URL;
        if (host.isTransfer)
            return BuildConfig.TRANSFER_MAKEBOOKING_ACCOUNT_URL;
        if (host.isRentalHouse)
            return BuildConfig.HOUSE_TICKET_ACCOUNT_URL;
        if (host.isYacht)
            return BuildConfig.YACHT_TICKET_ACCOUNT_URL;
        return null;
    }
}
