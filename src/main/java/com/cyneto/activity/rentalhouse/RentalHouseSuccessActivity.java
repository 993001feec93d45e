/*
 * Shows the confirmation screen after a house rental booking and fills it with the stay's details
 * and the payment result. onCreate wires three navigation buttons, then calls initViews, which
 * binds the text views and builds the date formatters; both fill methods write into those fields,
 * so initViews must run first. A stored payment amount model picks the data source: order detail
 * when it reports a ticket reservation, the in-memory house selection otherwise. A make-ticket
 * response, taken from the session or else from a stored preference, then drives the
 * payment-method banner and the order number line.
 */
package com.cyneto.activity.rentalhouse;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.house.HouseUserSelectionModel;
import com.cyneto.models.payment.PaymentAmountModel;
import com.cyneto.service.models.makeTicket.MakeTicketResponseModel;
import com.cyneto.service.models.orders.HouseOrderDetailModel;
import com.cyneto.util.security.CustomSecurePreferences;

import app.core.storage.keys.StorageKeys;
import app.core.managers.AppSession;
import app.core.managers.HouseManager;
import app.core.managers.NavigationHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RentalHouseSuccessActivity extends BaseActivity {

    /**
     * Bound in initViews and null until then; the fill methods and onCreate write into them.
     */
    public TextView orderNoView, houseNameView, houseLocationView,
            nightCountView,
            checkinDateView, checkinMonthView, checkinDayView,
            checkoutDateView, checkoutMonthView, checkoutDayView;

    /**
     * Built in initViews with the inherited locale, so month and weekday names follow it; "dd"
     * yields a two-digit day such as 05.
     */
    public SimpleDateFormat weekdayFormat, monthFormat, dayFormat;

    @Override
    public void onBackPressed() {
        // Back leads home instead of to earlier booking screens, and finish removes this
        // confirmation from the stack.
        NavigationHelper.goHome(this);
        finish();
    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.app_name_cyneto);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rentalhouse_success;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each shortcut navigates and then finishes this screen, so the confirmation is not left
        // behind on the back stack.
        findViewById(R.id.tv_buyFlight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openFlightSearch(RentalHouseSuccessActivity.this);
                finish();
            }
        });
        findViewById(R.id.tv_buyTransfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openTransferSearch(RentalHouseSuccessActivity.this);
                finish();
            }
        });
        findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.goHome(RentalHouseSuccessActivity.this);
                finish();
            }
        });

        // Has to come before the fill methods and the order number line below, which all use the
        // fields it assigns.
        initViews();

        CustomSecurePreferences prefs = new CustomSecurePreferences(this.getApplicationContext());
        // A missing model counts as not a ticket reservation, so the selection path is used.
        PaymentAmountModel paymentModel = (PaymentAmountModel) prefs.getStoredUserData(StorageKeys.PAYMENT_AMOUNT, "PAYMENTAMOUNTMODEL");
        if (paymentModel != null && paymentModel.isTicketReservation()) {
            fillFromOrderDetail();
        } else {
            fillFromSelection();
        }

        // The in-memory session copy wins; the preference stored under MAKE_TICKET_RESPONSE with
        // key "MTR" is read only when the session has none.
        MakeTicketResponseModel ticketSuccessModelResponse = AppSession.getInstance().getMakeTicketResponse();
        if (ticketSuccessModelResponse == null) {
            ticketSuccessModelResponse = (MakeTicketResponseModel) getObjectPreference(StorageKeys.MAKE_TICKET_RESPONSE, "MTR");
        }

        // With no response from either source, the banner and order number keep their layout
        // defaults.
        if (ticketSuccessModelResponse != null) {
            boolean isMasterPass = ticketSuccessModelResponse.isMasterPassPayment(),
                    isBkm = ticketSuccessModelResponse.isBkmExpressPayment();
            // When both flags are set, MasterPass wins, because both the message and the logo
            // check isMasterPass first.
            if (isMasterPass || isBkm) {
                findViewById(R.id.ll_masterPassView).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_success_message)).setText(getString(isMasterPass ? R.string.msg_masterpass_success : R.string.msg_bkm_express_success));
                ((ImageView) findViewById(R.id.iv_payment_method)).setImageResource(isMasterPass ? R.drawable.ic_masterpass_logo : R.drawable.ic_pay_bkm);
            } else {
                findViewById(R.id.ll_masterPassView).setVisibility(View.GONE);
            }

            // Produces "<reservation number title> : <order id>", for example an id of 12345 gives
            // "<title> : 12345".
            orderNoView.setText(String.format("%s : %s", getResources().getString(R.string.title_flight_reservation_no), ticketSuccessModelResponse.getOrderId()));
        }
    }

    @Override
    public void onDestroy() {
        // "MTR" is the same key onCreate reads its fallback response from.
        putStringPreference("", "MTR");
        super.onDestroy();
    }

    public final void initViews() {

        //Ask or Sell case.
        TextView rentalReservationTitle = findViewById(R.id.tv_reservationTitle);
        // A missing flag defaults to false and shows the normal success title.
        if (getIntent().getExtras().getBoolean("isAskSell", false)) {
            rentalReservationTitle.setText(getString(R.string.warning_house_ask_sell_message_3));
        } else {
            rentalReservationTitle.setText(getString(R.string.msg_reservation_is_successfull));
        }

        orderNoView = findViewById(R.id.tv_orderNo);

        houseNameView = findViewById(R.id.tv_houseName);
        houseLocationView = findViewById(R.id.tv_houseLocation);

        nightCountView = findViewById(R.id.tv_nightCount);

        checkinDateView = findViewById(R.id.tv_checkinDate);
        checkinMonthView = findViewById(R.id.tv_checkinMonth);
        checkinDayView = findViewById(R.id.tv_checkinDay);

        checkoutDateView = findViewById(R.id.tv_checkoutDate);
        checkoutMonthView = findViewById(R.id.tv_checkoutMonth);
        checkoutDayView = findViewById(R.id.tv_checkoutDay);

        weekdayFormat = new SimpleDateFormat("EEEE", locale);
        monthFormat = new SimpleDateFormat("MMMM", locale);
        dayFormat = new SimpleDateFormat("dd", locale);
    }

    /**
     * Reads the user's in-memory house selection; when it is null every view keeps its layout
     * text. The location line joins city, guest count and guest label, so a city Antalya with 4
     * passengers gives "Antalya - 4 <guest title>". The night count is taken as stored in the
     * selection, not computed.
     */
    public final void fillFromSelection() {
        HouseUserSelectionModel selection = HouseManager.getInstance().getUserSelection();

        if (selection != null) {
            houseNameView.setText(selection.getSelectedHouseName());
            houseLocationView.setText(String.format("%s - %s %s",
                    selection.getSelectedHouseCity(), String.valueOf(selection.getNumberOfPassenger()), getString(R.string.title_general_guest)));

            nightCountView.setText(String.valueOf(selection.getBookingNightCount()));

            // Each parsed date feeds the same three formatters, splitting it into day number,
            // month name and weekday.
            Date checkinDate = sessionManager.parseDate(selection.getCheckinDate());
            Date checkoutDate = sessionManager.parseDate(selection.getCheckoutDate());

            checkinDateView.setText(dayFormat.format(checkinDate));
            checkinMonthView.setText(monthFormat.format(checkinDate));
            checkinDayView.setText(weekdayFormat.format(checkinDate));

            checkoutDateView.setText(dayFormat.format(checkoutDate));
            checkoutMonthView.setText(monthFormat.format(checkoutDate));
            checkoutDayView.setText(weekdayFormat.format(checkoutDate));
        }
    }

    /**
     * Prefers the order detail held by HouseManager and falls back to the stored copy. Unlike
     * fillFromSelection, the location line shows only the guest count, and the night count is
     * computed from the start and end strings.
     */
    public final void fillFromOrderDetail() {
        HouseOrderDetailModel houseOrderDetail = HouseManager.getInstance().getHouseOrderDetail();

        if (houseOrderDetail == null) {
            houseOrderDetail = (HouseOrderDetailModel) getObjectPreference(StorageKeys.HOUSE_ORDER_DETAIL, "HOUSEORDERDETAIL");
        }

        if (houseOrderDetail != null) {
            houseNameView.setText(houseOrderDetail.getHouseName());
            houseLocationView.setText(String.format("%s %s", String.valueOf(houseOrderDetail.getPax()), getString(R.string.title_general_guest)));

            // The start and end strings are read with the "dd/MM/yyyy" pattern here, and
            // sessionManager.toDate below parses the same strings. Both must accept them.
            int nightcount = NavigationHelper.getInstance().getDayDifference(houseOrderDetail.getStartDate(),
                    houseOrderDetail.getEndDate(), "dd/MM/yyyy");

            nightCountView.setText(String.valueOf(nightcount));

            Date checkinDate = sessionManager.parseDate(houseOrderDetail.getStartDate());
            Date checkoutDate = sessionManager.parseDate(houseOrderDetail.getEndDate());

            checkinDateView.setText(dayFormat.format(checkinDate));
            checkinMonthView.setText(monthFormat.format(checkinDate));
            checkinDayView.setText(weekdayFormat.format(checkinDate));

            checkoutDateView.setText(dayFormat.format(checkoutDate));
            checkoutMonthView.setText(monthFormat.format(checkoutDate));
            checkoutDayView.setText(weekdayFormat.format(checkoutDate));
        }
    }
}
