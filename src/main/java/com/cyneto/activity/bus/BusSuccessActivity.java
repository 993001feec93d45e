/*
 * Shows the confirmation screen for a bus ticket after payment. onCreate restores the bus
 * selection from preferences when the activity is recreated. It then reads the ticket response and
 * search detail from AppSession, falling back to stored preferences under "MTR" and "BSD" when the
 * session copies are null, and reads the paid amount from CustomSecurePreferences. These fill the
 * PNR, the payment-method banner, the route, times, seats and price, and a passenger list drawn by
 * the inner PassengerAdapter. Back and the OK button both go home and finish, and onDestroy calls
 * putStringPreference with an empty string for "BSD" and "MTR" before the base teardown.
 */
package com.cyneto.activity.bus;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.bus.BusUserSelectionModel;
import com.cyneto.models.flight.PassengerModel;
import com.cyneto.models.payment.PaymentAmountModel;
import com.cyneto.service.models.bussearchdetail.BusSearchDetailResponseModel;
import com.cyneto.service.models.bussearchdetail.BusSeatGenderModel;
import com.cyneto.service.models.makeTicket.MakeTicketResponseModel;
import com.cyneto.util.general.HelperScrollView;
import com.cyneto.util.security.CustomSecurePreferences;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import app.core.managers.AppSession;
import app.core.managers.BookingSession;
import app.core.managers.NavigationHelper;
import app.core.network.requests.RequestQueueManager;
import app.core.storage.keys.StorageKeys;

import java.text.SimpleDateFormat;
import java.util.List;

public class BusSuccessActivity extends BaseActivity {

    /**
     * Shared BookingSession singleton. onCreate may replace its bus selection from preferences,
     * and the detail block reads the logo URL, times and terminal names from it.
     */
    public BookingSession busSelection = BookingSession.getInstance();

    @Override
    public void onBackPressed() {
        // super is not called, so the default back navigation is replaced by going home and
        // closing this screen.
        NavigationHelper.goHome(this);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated activity rereads the stored selection; a null stored value leaves the
        // session's current selection as it is.
        if (savedInstanceState != null) {
            BusUserSelectionModel busUserSelectionModel = (BusUserSelectionModel) getObjectPreference(StorageKeys.BUS_SELECTION, "BD");
            if (busUserSelectionModel != null) {
                busSelection.setBusSelection(busUserSelectionModel);
            }
        }

        // The paid total and currency are read here but used only inside the search detail block
        // below.
        PaymentAmountModel paymentAmountModel = (PaymentAmountModel) new CustomSecurePreferences(getApplicationContext()).getStoredUserData(
                StorageKeys.PAYMENT_AMOUNT, "PAYMENTAMOUNTMODEL");

        // The shared Volley image loader that the bus logo view fetches its image through.
        ImageLoader imageLoader = RequestQueueManager.getInstance(getApplicationContext()).getImageLoader();

        TextView pnrNo = findViewById(R.id.tv_pnrNo);
        TextView busDepDate = findViewById(R.id.tv_busDepDate);
        TextView busFromDestination = findViewById(R.id.tv_busFromDestination);
        TextView busToDestination = findViewById(R.id.tv_busToDestination);
        TextView busDepartureTime = findViewById(R.id.tv_busDepartureTime);
        TextView busArrivalTime = findViewById(R.id.tv_busArrivalTime);
        TextView busCompany = findViewById(R.id.tv_busCompany);
        TextView busSeatNumbers = findViewById(R.id.tv_busSeatNumbers);
        TextView busTotalPrice = findViewById(R.id.tv_busTotalPrice);
        TextView busVoyageTrackingNumber = findViewById(R.id.tv_voyageTrackingNumber);
        TextView busTerminalNames = findViewById(R.id.tv_terminalNames);
        ListView listView = findViewById(R.id.lv_people);
        NetworkImageView busLogo = findViewById(R.id.img_busLogo);

        findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.goHome(BusSuccessActivity.this);
                BusSuccessActivity.this.finish();
            }
        });

        // The in-memory session copy is preferred, and the stored one under "MTR" is the fallback;
        // if both are null, the PNR and banner keep their layout defaults.
        MakeTicketResponseModel makeTicketResponse = AppSession.getInstance().getMakeTicketResponse();
        if (makeTicketResponse == null) {
            makeTicketResponse = (MakeTicketResponseModel) getObjectPreference(StorageKeys.MAKE_TICKET_RESPONSE, "MTR");
        }
        if (makeTicketResponse != null) {
            // The same MasterPass check picks both the message and the logo, so if both flags were
            // set the MasterPass text and image would win.
            if (makeTicketResponse.isMasterPassPayment() || makeTicketResponse.isBkmExpressPayment()) {
                findViewById(R.id.ll_masterPassView).setVisibility(View.VISIBLE);
                TextView tvSuccess = findViewById(R.id.tv_success_message);
                tvSuccess.setText(getString(makeTicketResponse.isMasterPassPayment() ? R.string.msg_masterpass_success : R.string.msg_bkm_express_success));
                ImageView ivPaymentMethod = findViewById(R.id.iv_payment_method);
                ivPaymentMethod.setImageResource(makeTicketResponse.isMasterPassPayment() ? R.drawable.ic_masterpass_logo : R.drawable.ic_pay_bkm);
            } else {
                findViewById(R.id.ll_masterPassView).setVisibility(View.GONE);
            }
            // Rendered as "<PNR label> : <pnr>".
            pnrNo.setText(String.format("%s : %s", getString(R.string.title_general_pnr_no), makeTicketResponse.getPnr()));
        }

        // Same session-then-preference fallback. With no detail at all, every route, seat and
        // passenger view keeps its layout default.
        BusSearchDetailResponseModel detailResponse = AppSession.getInstance().getBusSearchDetail();
        if (detailResponse == null) {
            detailResponse = (BusSearchDetailResponseModel) getObjectPreference(StorageKeys.BUS_SEARCH_DETAIL, "BSD");
        }
        if (detailResponse != null) {
            // Day, full month name, year and full weekday name, in the activity's locale.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy EEEE", locale);

            busFromDestination.setText(detailResponse.getDeparture());
            busToDestination.setText(detailResponse.getDestination());
            busCompany.setText(detailResponse.getCompanyName());
            // Amount and currency are joined with a single space.
            busTotalPrice.setText(String.format("%s %s", paymentAmountModel.getTotalPaidAmount(), paymentAmountModel.getCurrentCurrency()));
            busLogo.setImageUrl(busSelection.getBusSelection().getSelectedImageUrl(), imageLoader);
            busDepartureTime.setText(busSelection.getBusSelection().getDepartureTime());
            busArrivalTime.setText(busSelection.getBusSelection().getArrivalTime());
            busVoyageTrackingNumber.setText(String.format("%s: %s", getString(R.string.title_bus_voyage_tracking_number), detailResponse.getVoyageTrackingNumber()));
            // The stored departure date string is parsed by sessionManager and then reformatted
            // with the long pattern above.
            busDepDate.setText(sdf.format(sessionManager.parseDate(detailResponse.getDepartureDate())));
            // The terminal line is hidden rather than left blank when there is no text for it.
            if (!StringUtils.isNullOrEmpty(busSelection.getBusSelection().getDepartureTerminalNamesHours()))
                busTerminalNames.setText(busSelection.getBusSelection().getDepartureTerminalNamesHours());
            else
                busTerminalNames.setVisibility(View.GONE);

            // Seat numbers are joined with ", ". The last two characters are cut off below, so
            // seats 12 and 14 build "12, 14, " and show "12, 14".
            StringBuilder selectionsBuilder = new StringBuilder();
            for (BusSeatGenderModel item : detailResponse.getDepSelecteds()) {
                selectionsBuilder.append(item.getSeatNumber()).append(", ");
            }
            busSeatNumbers.setText(String.format("%s: %s", getString(R.string.title_bus_seat_number), selectionsBuilder.substring(0, selectionsBuilder.length() - 2)));

            // Passenger rows come from sessionManager, not from the search detail response.
            PassengerAdapter passengerAdapter = new PassengerAdapter(sessionManager.getPassengers());
            listView.setAdapter(passengerAdapter);
            HelperScrollView.getListViewSize(listView);
        }

    }

    @Override
    public void onDestroy() {
        // Clear the cached search detail and ticket responses
        putStringPreference("", "BSD");
        putStringPreference("", "MTR");
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bus_success;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.app_name_cyneto);
    }

    /**
     * Inner, non-static adapter, so it can call the activity's getSystemService. It makes one row
     * per passenger, showing the full name and seat number.
     */
    public class PassengerAdapter extends BaseAdapter {
        public LayoutInflater inflater;
        public List<PassengerModel> passengers;

        public PassengerAdapter(List<PassengerModel> passengers) {
            this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.passengers = passengers;
        }

        @Override
        public int getCount() {
            return passengers.size();
        }

        @Override
        public Object getItem(int position) {
            return passengers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no own id, so the position stands in for it.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is; a new row is inflated only when none is offered.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listitem_myorder_flight_detail_passengers, parent, false);
            }

            PassengerModel passengerModel = passengers.get(position);
            // For a null entry the row is not filled, so it shows whatever the inflated or reused
            // view already holds.
            if (passengerModel != null) {
                TextView tvPassengerName = convertView.findViewById(R.id.tv_passengersName);
                // The row layout is shared with another screen, and here the view with id
                // tv_paxPrice carries the seat number.
                TextView tvPassengerSeatNo = convertView.findViewById(R.id.tv_paxPrice);

                tvPassengerName.setText(String.format("%s %s", passengerModel.getName(), passengerModel.getSurname()));
                tvPassengerSeatNo.setText(String.valueOf(passengerModel.getSeatNumber()));
            }
            return convertView;
        }
    }
}
