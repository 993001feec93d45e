/*
 * Shows the confirmation after a hotel booking: hotel, room, night count and check-in/out dates
 * from the hotel info, guest names from the session manager's passengers, and the reservation
 * number from the make-ticket response. Hotel info and the ticket response are taken from
 * in-memory singletons first. They fall back to object preferences ("HSI", "MTR") when memory has
 * none, and hotel info is also reloaded when the activity is recreated. Back and each button open
 * another screen and finish this one.
 */
package com.cyneto.activity.hotel;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.flight.PassengerModel;
import com.cyneto.models.hotel.HotelInfoModel;
import com.cyneto.service.models.makeTicket.MakeTicketResponseModel;
import com.cyneto.util.stringUtils.StringUtils;

import app.core.managers.AppSession;
import app.core.managers.HotelSearchSession;
import app.core.managers.NavigationHelper;
import app.core.storage.keys.StorageKeys;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Activity class for the Hotel reservation success screen.
 */
public class HotelReservationSuccessActivity extends BaseActivity {

    /**
     * Shared session singleton holding the booked hotel's info; onCreate refills it from
     * preferences when needed.
     */
    public HotelSearchSession searchSession;

    public HotelReservationSuccessActivity() {

        this.searchSession = HotelSearchSession.getInstance();
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_hotel_reservation_success;
    }

    @Override
    public boolean isDrawerEnabled() {

        return false;
    }

    @Override
    public String getScreenTitle() {

        return getResources().getString(R.string.app_name_cyneto);
    }

    @Override
    public void onBackPressed() {

        // Back goes to the home screen instead of the previous activity, then finishes this one.
        NavigationHelper.goHome(this);
        finish();
    }

    @Override
    public void onDestroy() {

        // remove completed ticket
        this.putStringPreference("", "MTR");

        // The stored "MTR" entry is overwritten before the superclass teardown runs.
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // OK behaves the same as back.
                NavigationHelper.goHome(HotelReservationSuccessActivity.this);
                finish();
            }
        });

        // Init views
        TextView orderNoView = findViewById(R.id.tv_orderNo);
        TextView hotelNoteView = findViewById(R.id.tv_hotelName);
        TextView roomNameView = findViewById(R.id.tv_roomName);
        TextView nightCountView = findViewById(R.id.tv_nightCount);
        TextView checkinDateView = findViewById(R.id.tv_checkinDate);
        TextView checkinMonthView = findViewById(R.id.tv_checkinMonth);
        TextView checkinDayView = findViewById(R.id.tv_checkinDay);
        TextView checkoutDateView = findViewById(R.id.tv_checkoutDate);
        TextView checkoutMonthView = findViewById(R.id.tv_checkoutMonth);
        TextView checkoutDayView = findViewById(R.id.tv_checkoutDay);

        findViewById(R.id.tv_buyFlight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts a new flight search and closes this screen; the transfer button below
                // does the same for transfers.
                NavigationHelper.openFlightSearch(HotelReservationSuccessActivity.this);
                finish();
            }
        });

        findViewById(R.id.tv_buyTransfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                NavigationHelper.openTransferSearch(HotelReservationSuccessActivity.this);
                finish();
            }
        });

        // Set search session (add booking info etc.)
        if (searchSession.getHotelInfo() == null || savedInstanceState != null) {

            // search session instance data not exists
            HotelInfoModel searchInfo = (HotelInfoModel) getObjectPreference(
                    StorageKeys.HOTEL_INFO,
                    "HSI");

            // insert hotel info data into store
            if (searchInfo != null) {
                // Reached when the session has no hotel info or the activity is being recreated.
                // The copy stored under "HSI", which the map screen's selectHotel writes, replaces
                // session data only if it exists.
                searchSession.setHotelInfo(searchInfo);
            }

        }

        // bind hotel details
        if (searchSession.getHotelInfo() != null && searchSession.getHotelInfo().getCheckinDate() != null && searchSession.getHotelInfo().getCheckoutDate() != null) {

            // Date parts use the activity's locale: dd gives a two-digit day (5 becomes 05), MMMM
            // the full month name and EEEE the full weekday name, each in its own view.
            final String _dayOfWeek = "EEEE";
            final String _month = "MMMM";
            final String _day = "dd";

            final SimpleDateFormat dayOfWeek = new SimpleDateFormat(_dayOfWeek, locale);
            final SimpleDateFormat month = new SimpleDateFormat(_month, locale);
            final SimpleDateFormat day = new SimpleDateFormat(_day, locale);

            // Reached only when hotel info and both dates exist; otherwise these views keep their
            // layout text.
            hotelNoteView.setText(searchSession.getHotelInfo().getBookingHotelName());
            roomNameView.setText(searchSession.getHotelInfo().getBookingRoomName());
            nightCountView.setText(String.valueOf(
                    searchSession.getHotelInfo().getBookingNightCount()));

            // The session manager parses the stored check-in and check-out values into Date
            // objects for formatting.
            Date checkinDate = sessionManager.parseDate(searchSession.getHotelInfo().getCheckinDate());
            Date checkoutDate = sessionManager.parseDate(searchSession.getHotelInfo().getCheckoutDate());

            // set checkin date
            checkinDateView.setText(day.format(checkinDate));
            checkinMonthView.setText(month.format(checkinDate));
            checkinDayView.setText(dayOfWeek.format(checkinDate));

            // set checkout date
            checkoutDateView.setText(day.format(checkoutDate));
            checkoutMonthView.setText(month.format(checkoutDate));
            checkoutDayView.setText(dayOfWeek.format(checkoutDate));

        }

        // build passenger names
        StringBuilder passengers = new StringBuilder();
        // Writes one "Name Surname" line per passenger; trim drops the final newline, so two
        // passengers give exactly two lines.
        for (PassengerModel passenger : sessionManager.getPassengers()) {
            passengers.append(passenger.getName()).append(" ")
                    .append(passenger.getSurname()).append("\n");
        }
        ((TextView) findViewById(R.id.tv_guests)).setText(passengers.toString().trim());

        MakeTicketResponseModel response = AppSession.getInstance().getMakeTicketResponse();

        // The stored copy under "MTR" is read only when AppSession holds no response.
        if (response == null) {
            response = (MakeTicketResponseModel) getObjectPreference(
                    StorageKeys.MAKE_TICKET_RESPONSE,
                    "MTR");
        }

        if (response != null) {
            // prefer the hotel voucher number, fall back to the PNR
            String PNR = response.getHotelVoucherNo();
            // A null voucher number and an empty one both fall back to the PNR.
            if (StringUtils.isNullOrEmpty(PNR)) {
                PNR = response.getPnr();
            }

            // set PNR
            orderNoView.setText(String.format("%s : %s", getResources().getString(R.string.title_flight_reservation_no), PNR));

            // show masterpass / bkm express info
            if (response.isMasterPassPayment() || response.isBkmExpressPayment()) {
                findViewById(R.id.ll_masterPassView).setVisibility(View.VISIBLE);

                // MasterPass wins when both payment flags are set, because both choices test it
                // first.
                final int msgResId = (response.isMasterPassPayment())
                        ? R.string.msg_masterpass_success
                        : R.string.msg_bkm_express_success;

                final int imgResId = (response.isMasterPassPayment())
                        ? R.drawable.ic_masterpass_logo
                        : R.drawable.ic_pay_bkm;

                final TextView messageView = ((TextView) findViewById(R.id.tv_success_message));
                messageView.setText(getString(msgResId));

                final ImageView imageView = findViewById(R.id.iv_payment_method);
                imageView.setImageResource(imgResId);

            } else {
                // Other payment methods hide the wallet box; with no response at all, the box and
                // order number keep their layout state.
                findViewById(R.id.ll_masterPassView).setVisibility(View.GONE);
            }
        }
    }
}
