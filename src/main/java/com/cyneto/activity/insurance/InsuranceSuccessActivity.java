/*
 * Shows the confirmation after an insurance purchase: the order and reservation numbers from the
 * make-ticket response, and a list of the session's passengers with name and birthdate. The
 * response is read from AppSession, falling back to a stored object preference when the session
 * holds none. If both are missing, the two number fields are left as laid out. The OK button and
 * back both go to the home screen and finish this activity.
 */
package com.cyneto.activity.insurance;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.flight.PassengerModel;
import com.cyneto.service.models.makeTicket.MakeTicketResponseModel;
import com.cyneto.util.general.HelperScrollView;

import app.core.managers.AppSession;
import app.core.managers.NavigationHelper;
import app.core.storage.keys.StorageKeys;

import java.util.List;

public class InsuranceSuccessActivity extends BaseActivity {
    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.app_name_cyneto);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance_success;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.goHome(InsuranceSuccessActivity.this);
                finish();
            }
        });
        TextView tv_orderId=findViewById(R.id.tv_orderId);
        TextView tv_reservationId=findViewById(R.id.tv_reservationId);
        ListView passengerListView=findViewById(R.id.lv_people);
        MakeTicketResponseModel makeTicketResponse= AppSession.getInstance().getMakeTicketResponse();
        // The fallback is used only when the session copy is null.
        if(makeTicketResponse==null) makeTicketResponse=(MakeTicketResponseModel)getObjectPreference(StorageKeys.MAKE_TICKET_RESPONSE,"MTR");
        if(makeTicketResponse!=null){
            tv_orderId.setText(String.format("%s : %s", getString(R.string.title_order_no), makeTicketResponse.getOrderId()));
            tv_reservationId.setText(String.format("%s : %s", getString(R.string.title_flight_reservation_no), makeTicketResponse.getReservationId()));
        }
        // The adapter reads the list once when it is built, and getCount calls size() on it, so
        // sessionManager.getPassengers() must not return null.
        passengerListView.setAdapter(new PassengerListAdapter(sessionManager.getPassengers()));
        HelperScrollView.getListViewSize(passengerListView);
    }

    @Override
    public void onBackPressed() {
        NavigationHelper.goHome(this);
        finish();
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    /**
     * Serves one row per entry of the list given at construction, and uses the position as the
     * item id.
     */
    public class PassengerListAdapter extends BaseAdapter {
        private List<PassengerModel> passengers;
        private LayoutInflater inflater;

        public PassengerListAdapter(List<PassengerModel> passengers) {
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is, and a new one is inflated only when none is
            // passed in.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.listitem_myorder_flight_detail_passengers, parent, false);

            PassengerModel passenger = passengers.get(position);
            // For a null entry the row's views are not touched.
            if (passenger != null) {
                TextView tvName = convertView.findViewById(R.id.tv_passengersName);
                TextView tvBirthdate = convertView.findViewById(R.id.tv_paxPrice);

                tvName.setText(String.format("%s %s", passenger.getName(), passenger.getSurname()));
                // The birthdate is cleared explicitly when it is missing, so a reused row does not
                // keep another passenger's value.
                if (passenger.getBirthdate() != null) tvBirthdate.setText(passenger.getBirthdate());
                else tvBirthdate.setText("");
            }

            return convertView;
        }
    }
}
