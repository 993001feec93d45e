/*
 * Shows the confirmation screen after a yacht booking, using the committed yacht selection from
 * SearchCriteriaManager and the stored ticket response. onCreate wires three buttons (flight
 * search, transfer search and home), and each navigates away and then finishes this screen. It
 * then calls bindViews, which creates the date formatters, and populateSummary, which uses them,
 * so that order must hold. Back also goes home instead of returning to the booking flow.
 */
package com.cyneto.activity.yacht;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.yacht.YachtUserSelectionModel;
import com.cyneto.service.models.makeTicket.MakeTicketResponseModel;

import app.core.storage.keys.StorageKeys;
import app.core.managers.AppSession;
import app.core.managers.NavigationHelper;
import app.core.managers.SearchCriteriaManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class YachtSuccessActivity extends BaseActivity {

    public TextView checkinDayText;
    public TextView checkinDateText;
    public TextView checkinMonthText;
    public TextView checkoutDateText;
    public TextView checkoutMonthText;
    public TextView checkoutDayText;
    public TextView yachtNameText;
    public TextView nightCountText;
    public TextView orderNoText;
    public TextView nightCountTitleText;
    /**
     * The three formats split a date into weekday name, month name and two-digit day, all in the
     * screen's locale.
     */
    public SimpleDateFormat weekdayFormat;
    public SimpleDateFormat monthFormat;
    public SimpleDateFormat dayOfMonthFormat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.tv_buyFlight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationHelper.openFlightSearch(YachtSuccessActivity.this);
                YachtSuccessActivity.this.finish();
            }
        });
        findViewById(R.id.tv_buyTransfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationHelper.openTransferSearch(YachtSuccessActivity.this);
                YachtSuccessActivity.this.finish();
            }
        });
        findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.goHome(YachtSuccessActivity.this);
                finish();
            }
        });
        bindViews();
        populateSummary();
    }

    @Override
    public void onBackPressed() {
        NavigationHelper.goHome(this);
        finish();
    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.app_name_cyneto);
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    public final void bindViews() {
        orderNoText = findViewById(R.id.tv_orderNo);
        yachtNameText = findViewById(R.id.tv_yachtName);
        nightCountText = findViewById(R.id.tv_nightCount);
        nightCountTitleText = findViewById(R.id.tv_nightCountTitle);
        checkinDateText = findViewById(R.id.tv_checkinDate);
        checkinMonthText = findViewById(R.id.tv_checkinMonth);
        checkinDayText = findViewById(R.id.tv_checkinDay);
        checkoutDateText = findViewById(R.id.tv_checkoutDate);
        checkoutMonthText = findViewById(R.id.tv_checkoutMonth);
        checkoutDayText = findViewById(R.id.tv_checkoutDay);

        weekdayFormat = new SimpleDateFormat("EEEE", locale);
        monthFormat = new SimpleDateFormat("MMMM", locale);
        dayOfMonthFormat = new SimpleDateFormat("dd", locale);
    }

    public final void populateSummary() {
        YachtUserSelectionModel selection = SearchCriteriaManager.getInstance().getYachtSelection();

        if (selection != null) {
            yachtNameText.setText(selection.getYachtName());
            int night = selection.getBookingNightCount();
            // A count of 0 or less shows no number. The title switches to the zero-night label
            // only when the count is exactly 0, so 0 gives "" plus the zero-night label, and 2
            // gives "2" plus the night label.
            nightCountText.setText(night > 0 ? String.valueOf(night) : "");
            nightCountTitleText.setText(getString(night == 0 ? R.string.title_general_yacht_zero_night : R.string.title_general_night));

            // Both dates are parsed and then split into day, month and weekday fields for check-in
            // and check-out.
            Date checkIn = sessionManager.parseDate(selection.getCheckinDate());
            Date checkout = sessionManager.parseDate(selection.getCheckoutDate());

            checkinDateText.setText(dayOfMonthFormat.format(checkIn));
            checkinMonthText.setText(monthFormat.format(checkIn));
            checkinDayText.setText(weekdayFormat.format(checkIn));

            checkoutDateText.setText(dayOfMonthFormat.format(checkout));
            checkoutMonthText.setText(monthFormat.format(checkout));
            checkoutDayText.setText(weekdayFormat.format(checkout));
        }

        MakeTicketResponseModel ticketResponse = AppSession.getInstance().getMakeTicketResponse();
        if(ticketResponse == null){
            // Falls back to the copy stored under MAKE_TICKET_RESPONSE when the session holds no
            // response.
            ticketResponse = (MakeTicketResponseModel) getObjectPreference(StorageKeys.MAKE_TICKET_RESPONSE, "MTR");
        }

        if(ticketResponse != null){
            // The payment panel appears only for MasterPass or BKM Express payments. When both
            // flags are set, MasterPass's message and logo win.
            if(!ticketResponse.isMasterPassPayment() && !ticketResponse.isBkmExpressPayment()){
                findViewById(R.id.ll_masterPassView).setVisibility(View.GONE);
            }else{
                findViewById(R.id.ll_masterPassView).setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.tv_success_message)).setText(getString(
                        ticketResponse.isMasterPassPayment()? R.string.msg_masterpass_success : R.string.msg_bkm_express_success));
                ((ImageView)findViewById(R.id.iv_payment_method)).setImageResource(
                        ticketResponse.isMasterPassPayment()? R.drawable.ic_masterpass_logo : R.drawable.ic_pay_bkm);
            }

            // Shows the order as "<reservation label> : <orderId>". It is skipped entirely when no
            // ticket response is found.
            orderNoText.setText(String.format("%s : %s", getResources().getString(R.string.title_flight_reservation_no), String.valueOf(ticketResponse.getOrderId())));
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yacht_success;
    }
}
