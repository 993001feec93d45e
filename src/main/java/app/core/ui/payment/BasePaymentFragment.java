package app.core.ui.payment;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.cyneto.R;
import com.cyneto.activity.payment.PaymentOptionsActivity;
import com.cyneto.activity.payment.ThreeDSecureDialogActivity;
import com.cyneto.service.models.makeTicket.MakeTicketResponseModel;
import com.cyneto.util.stringUtils.StringUtils;
import com.lorlerex.BuildConfig;

import app.core.managers.AppSession;
import app.core.network.requests.MakeTicketRequest;

/**
 * What the payment tabs other than the card share: the payment screen that hosts them, the amount
 * to pay, the sales agreement, and the tail of a sale. A sale goes to the product's endpoint; when
 * the answer carries a page to finish the payment on (3-D Secure, the bank's or the wallet's page),
 * ThreeDSecureDialogActivity shows it and its callback completes the sale; the host then keeps the
 * result and opens the product's success screen.
 */
public abstract class BasePaymentFragment extends Fragment {

    public static final int REQUEST_PAYMENT_PAGE = 3;

    /** Where a tab's own loading (balance, bank list, status, cards) stands. */
    public static final int STATE_NOT_LOADED = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;

    public PaymentOptionsActivity host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (PaymentOptionsActivity) context;
    }

    /** The amount after a coupon when one is applied, else the total. */
    public final double getTotalAmount() {
        double amount = host.paymentAmount.getTotalPaidAmount();
        return amount > 0 ? amount : host.paymentAmount.getTotalAmount();
    }

    public final String getCurrencyCode() {
        return host.paymentAmount.getCurrentCurrency();
    }

    public final String formatAmount(double amount, String currency) {
        return host.decimalFormat.format(amount) + " " + (currency == null ? "" : currency);
    }

    /** The pre-information form and sales agreement for this way of paying. */
    public final void openAgreement(String paymentForm) {
        host.logPaymentEvent(paymentForm, (int) getTotalAmount(), "");
    }

    /** Warns and returns false while the agreement box is not ticked. */
    public final boolean checkAgreement(CheckBox agreementCheck) {
        if (!agreementCheck.isChecked()) {
            host.showAlert(getString(R.string.error_accept_agreement), false);
            return false;
        }
        return true;
    }

    /** Sends the sale; its answer comes back to onTicketResult. A null endpoint means the product has none. */
    public final void sendTicket(String endpoint, String params) {
        if (endpoint == null) {
            host.showAlert(getString(R.string.error_unexpected_error_has_occurred), false);
            return;
        }
        host.showCancellableProgress("MAKE_TICKET", false);
        new MakeTicketRequest(requireContext(), this).execute(endpoint, params, false);
    }

    /**
     * MakeTicketRequest's answer; null when the sale failed (the error is in the session). A page
     * to finish the payment on is shown first; otherwise the sale is done.
     */
    public void onTicketResult(MakeTicketResponseModel result, boolean afterPaymentPage) {
        if (!isAdded()) {
            return;
        }
        host.dismissProgress();
        if (result == null) {
            host.showError(AppSession.getInstance().getErrorMessage(), false, false);
            return;
        }
        String page = afterPaymentPage ? null : getPaymentPage(result);
        if (!StringUtils.isNullOrEmpty(page)) {
            Intent intent = new Intent(requireContext(), ThreeDSecureDialogActivity.class);
            intent.putExtra("form", page);
            intent.putExtra("callbackUrl", siteUrl(getCallbackUrl()));
            startActivityForResult(intent, REQUEST_PAYMENT_PAGE);
        } else {
            completeSale(result);
        }
    }

    /** The sale is done: the host keeps it and opens the product's success screen. */
    public void completeSale(MakeTicketResponseModel result) {
        host.completeSale(result);
    }

    /** The HTML page the payment is finished on, or null when the sale is already done. */
    public String getPaymentPage(MakeTicketResponseModel result) {
        return result.isUse3DSecure() ? result.getPage3d() : null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PAYMENT_PAGE && resultCode == 3 && data != null) {
            completePaymentPage(data.getStringExtra("paramList"));
        }
    }

    /** The page's callback parameters ("guid=..&k=v&") plus the currency go to the product's callback endpoint. */
    public final void completePaymentPage(String paramList) {
        String endpoint = getCallbackUrl();
        if (endpoint == null) {
            host.showAlert(getString(R.string.error_unexpected_error_has_occurred), false);
            return;
        }
        host.showCancellableProgress("MAKE_TICKET", false);
        String params = (paramList == null ? "" : paramList) + "workingCurrency=" + getCurrencyCode();
        new MakeTicketRequest(requireContext(), this).execute(endpoint, params, true);
    }

    /** The product's make-ticket endpoint; null for a product with none. */
    public final String getTicketUrl() {
        // A held order (from the orders) is paid on its own endpoint.
        if (host.paymentAmount.isTicketReservation() && host.isFlight)
            return BuildConfig.FLIGHT_TICKETRESERVATION_URL;
        if (host.paymentAmount.isTicketReservation() && host.isRentalHouse)
            return BuildConfig.HOUSE_TICKET_RESERVATION_URL;
        if (host.isFlight)
            return BuildConfig.FLIGHT_MAKETICKET_URL;
        if (host.isHotel)
            return BuildConfig.HOTEL_MAKEBOOKING_URL;
        if (host.isTransfer)
            return BuildConfig.TRANSFER_MAKEBOOKING_URL;
        if (host.isSbus)
            return BuildConfig.SBUS_TICKET_URL;
        if (host.isDailyTour)
            return BuildConfig.TOUR_TICKET_URL;
        if (host.isInsurance)
            return BuildConfig.INSURANCE_TICKET_URL;
        if (host.isRentalHouse)
            return BuildConfig.HOUSE_MAKETICKET_URL;
        if (host.isYacht)
            return BuildConfig.YACHT_SAVE_RESERVATION_URL;
        if (host.isBus)
            return BuildConfig.BUS_TICKET_URL;
        return null;
    }

    /** The product's 3-D Secure callback endpoint; null for a product with none (insurance). */
    public final String getCallbackUrl() {
        if (host.isFlight)
            return BuildConfig.FLIGHT_THDCALLBACK_URL;
        if (host.isHotel)
            return BuildConfig.HOTEL_THDCALLBACK_URL;
        if (host.isTransfer)
            return BuildConfig.TRANSFER_THDCALLBACK_URL;
        if (host.isSbus)
            return BuildConfig.SBUS_THDCALLBACK_URL;
        if (host.isDailyTour)
            return BuildConfig.TOUR_THDCALLBACK_URL;
        if (host.isRentalHouse)
            return BuildConfig.HOUSE_THDCALLBACK_URL;
        if (host.isYacht)
            return BuildConfig.YACHT_THDCALLBACK_URL;
        if (host.isBus)
            return BuildConfig.BUS_THDCALLBACK_URL;
        return null;
    }

    /** The endpoint's full address on the site, joined as the requests join it. */
    public final String siteUrl(String endpoint) {
        if (endpoint == null) {
            return "";
        }
        String base = getString(R.string.defualt_site_url);
        if (base.endsWith("/") && endpoint.startsWith("/")) {
            return base + endpoint.substring(1);
        }
        if (!base.endsWith("/") && !endpoint.startsWith("/")) {
            return base + "/" + endpoint;
        }
        return base + endpoint;
    }
}
