package app.core.ui.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.cyneto.R;
import com.cyneto.activity.rentalhouse.RentalHouseSuccessActivity;
import com.cyneto.models.house.HouseUserSelectionModel;
import com.cyneto.service.models.makeTicket.MakeTicketResponseModel;
import com.cyneto.util.stringUtils.StringUtils;
import com.lorlerex.BuildConfig;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.managers.AppSession;
import app.core.managers.HouseManager;

/**
 * The only tab of a rental house whose owner confirms first (ask-sell): the booking request goes
 * out without a payment, and its result opens the house's success screen as a request.
 */
public class BookTicketsFragment extends BasePaymentFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_book_tickets, container, false);
        view.findViewById(R.id.btn_bookTickets).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_bookTickets) {
            sendBookingRequest();
        }
    }

    /** "params=" + the host's booking JSON, with the house selection's guid. */
    public final void sendBookingRequest() {
        try {
            JSONObject params = host.buildTicketJson();
            if (host.isRentalHouse) {
                HouseUserSelectionModel selection = HouseManager.getInstance().getUserSelection();
                if (selection != null && selection.getGuid() != null) {
                    params.put("guid", selection.getGuid());
                }
            }
            sendTicket(getBookingUrl(), "params=" + StringUtils.encodeUrl(params.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            host.showAlert(getString(R.string.error_unexpected_error_has_occurred), false);
        }
    }

    /** The product's booking-request endpoint; only a rental house has one. */
    public final String getBookingUrl() {
        if (host.isRentalHouse)
            return BuildConfig.HOUSE_MAKE_RESERVATION_URL;
        return null;
    }

    /** A booking request is not paid: there is no page to pay on. */
    @Override
    public String getPaymentPage(MakeTicketResponseModel result) {
        return null;
    }

    /** The request's result is kept (session and "MTR") for the success screen, which then opens. */
    @Override
    public void completeSale(MakeTicketResponseModel result) {
        AppSession.getInstance().setMakeTicketResponse(result);
        host.putObjectPreference(result, "MTR");

        if (host.isRentalHouse) {
            startActivity(new Intent(host, RentalHouseSuccessActivity.class).putExtra("isAskSell", true));
        }
    }
}
