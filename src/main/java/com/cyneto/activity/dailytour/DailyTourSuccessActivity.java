/*
 * Shows the confirmation after a daily-tour purchase and sends the user home from it. onCreate
 * reads from two stores, each with a fallback: the tour selection comes from the object stored
 * under "DTUS" or else from DailyTourSelectionManager, and the ticket response comes from
 * AppSession or else from the stored "MTR" object. It fills the payment-method panel, the
 * reservation number and the tour name, date and meeting point, and lists the session's passengers
 * through PassengerAdapter. The OK button and the back key both go home and finish the screen.
 */
package com.cyneto.activity.dailytour;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.flight.PassengerModel;
import com.cyneto.models.tour.DailyTourUserSelectionModel;
import com.cyneto.service.models.makeTicket.MakeTicketResponseModel;
import com.cyneto.util.general.HelperScrollView;
import com.cyneto.util.stringUtils.StringTitleUtils;
import com.cyneto.util.stringUtils.StringUtils;

import app.core.storage.keys.StorageKeys;
import app.core.managers.AppSession;
import app.core.managers.DailyTourSelectionManager;
import app.core.managers.NavigationHelper;

import java.util.List;

public class DailyTourSuccessActivity extends BaseActivity {
    private DailyTourSelectionManager searchManager = DailyTourSelectionManager.getInstance();

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_tour_success;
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stored selection is preferred over the in-memory one, which is the reverse of the
        // order used for the ticket response below.
        DailyTourUserSelectionModel userSelection = (DailyTourUserSelectionModel) getObjectPreference(StorageKeys.DAILY_TOUR_SELECTION, "DTUS");

        if (userSelection == null) {
            userSelection = searchManager.getSelection();
        }

        TextView orderNoText = findViewById(R.id.tv_orderNo);

        MakeTicketResponseModel response = AppSession.getInstance().getMakeTicketResponse();

        if (response == null) {
            response = (MakeTicketResponseModel) getObjectPreference(StorageKeys.MAKE_TICKET_RESPONSE, "MTR");
        }

        // With no response at all, the payment panel and the reservation number keep their layout
        // defaults.
        if (response != null) {
            // The panel shows only for MasterPass or BKM Express payments. The message and the
            // logo both follow isMasterPassPayment, so a response flagged as both shows
            // MasterPass.
            if (response.isMasterPassPayment() || response.isBkmExpressPayment()) {
                findViewById(R.id.ll_masterPassView).setVisibility(View.VISIBLE);

                ((TextView) findViewById(R.id.tv_success_message)).setText(getString(
                        response.isMasterPassPayment() ? R.string.msg_masterpass_success : R.string.msg_bkm_express_success
                ));

                ((ImageView) findViewById(R.id.iv_payment_method)).setImageResource(
                        response.isMasterPassPayment() ? R.drawable.ic_masterpass_logo : R.drawable.ic_pay_bkm
                );
            } else {
                findViewById(R.id.ll_masterPassView).setVisibility(View.GONE);
            }

            orderNoText.setText(String.format("%s : %s", getString(R.string.title_flight_reservation_no), String.valueOf(response.getReservationId())));
        }

        TextView tourNameText = findViewById(R.id.tv_tourName);
        TextView tourDateText = findViewById(R.id.tv_tourDate);
        TextView meetingPointText = findViewById(R.id.tv_meetingPoint);

        tourNameText.setText(userSelection.getSelectedTourName());
        tourDateText.setText(userSelection.getTourDate());

        // Without a meeting point, the whole meeting-point block is hidden, not just its text.
        if (!StringUtils.isNullOrEmpty(userSelection.getMeetingPoint())) {
            meetingPointText.setText(userSelection.getMeetingPoint());
        } else {
            ((LinearLayout) findViewById(R.id.ll_meetingPoints)).setVisibility(View.GONE);
        }

        // The passengers come from the session manager, not from the selection.
        PassengerAdapter passengerAdapter = new PassengerAdapter(sessionManager.getPassengers());

        ListView passengerInfoList = findViewById(R.id.lv_passengerInfo);
        passengerInfoList.setAdapter(passengerAdapter);
        HelperScrollView.getListViewSize(passengerInfoList);

        findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.goHome(DailyTourSuccessActivity.this);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes home just like the OK button, instead of returning to the previous screen.
        NavigationHelper.goHome(this);
        finish();
    }

    private class PassengerAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<PassengerModel> passengers;

        PassengerAdapter(List<PassengerModel> passengers) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            return position;
        }

        @Override
        public View getView(int position, View convView, ViewGroup parent) {
            // There is no view holder: a row is inflated only when no view can be recycled, and
            // its views are looked up again on each bind.
            if (convView == null) {
                convView = inflater.inflate(R.layout.listitem_myorder_flight_detail_passengers, parent, false);
            }

            PassengerModel passengerContext = passengers.get(position);

            if (passengerContext != null) {
                TextView passengerName = convView.findViewById(R.id.tv_passengersName);
                // The birth date is written into the view with id tv_paxPrice, and a null birth
                // date shows as an empty string.
                TextView passengerBirthday = convView.findViewById(R.id.tv_paxPrice);

                // Each row shows the name, the surname and the localized passenger type in
                // parentheses.
                passengerName.setText(String.format("%s %s (%s)",
                        passengerContext.getName(),
                        passengerContext.getSurname(),
                        StringTitleUtils.getPassengerType(getApplicationContext(), passengerContext.getPersontype())
                ));

                passengerBirthday.setText(passengerContext.getBirthdate() != null
                        ? passengerContext.getBirthdate() : "");
            }

            return convView;
        }
    }
}
