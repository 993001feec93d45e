/*
 * Shows the detail of one bus order as a dialog-styled screen and, when the order qualifies,
 * offers a button for a change request. onCreate reads the list position from the intent extras
 * and takes the order at that index from the session's cached orders response. It then fills the
 * header views and works out the displayed price from the discount and installment fields. A
 * nested adapter lists the passengers with their seats, and the change button is either wired to
 * open a change request or greyed out by disableChangeButton.
 */
package com.cyneto.activity.orders;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.service.models.freshdesk.ProductType;
import com.cyneto.service.models.orders.BusOrderDetailModel;
import com.cyneto.service.models.orders.BusOrderDetailPeopleModel;
import com.cyneto.service.models.orders.ResultOrdersResponse;
import com.cyneto.util.general.DeviceUtils;
import com.cyneto.util.general.HelperScrollView;
import com.cyneto.util.stringUtils.StringUtils;

import app.core.managers.AppSession;

import java.util.Date;
import java.util.List;

public class DialogOrderBusDetail extends BaseActivity {
    public TextView changeButton;
    /**
     * Order shown on this screen, taken from the session's bus list at the intent's position; it
     * stays null when the session holds no buses, and the click listener reads it later.
     */
    public BusOrderDetailModel busOrder;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_order_bus_detail;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public String getScreenTitle() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated instance closes itself instead of rebuilding, so the screen is only ever
        // filled from a fresh launch with its extras.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // On phones the window is stretched to full width and sized to its content; tablets keep
        // the size the theme gives.
        if (!DeviceUtils.isTablet(getApplicationContext())) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        Bundle extras = getIntent().getExtras();
        // getInt yields 0 when the key is absent, so a launch without "position" shows the first
        // bus order.
        int position = extras.getInt("position");

        changeButton = findViewById(R.id.tv_change);
        ListView passengerListView = findViewById(R.id.lv_people);
        TextView pnrView = findViewById(R.id.tv_pnr);
        TextView ozFromLocation = findViewById(R.id.tv_fromLocation);
        TextView ozToLocation = findViewById(R.id.tv_toLocation);
        TextView departureDate = findViewById(R.id.tv_departureDate);
        TextView companyName = findViewById(R.id.tv_companyName);
        TextView totalPrice = findViewById(R.id.tv_totalPrice);
        TextView installmentView = findViewById(R.id.tv_installments);
        TextView terminalView = findViewById(R.id.tv_terminalNames);
        TextView creationDate = findViewById(R.id.tv_creationDate);
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ResultOrdersResponse resultOrdersResponse = AppSession.getInstance().getOrdersResponse();

        // With no cached response or an empty bus list the method returns early, leaving every
        // view with its layout defaults and the change button unwired.
        if (resultOrdersResponse != null && resultOrdersResponse.getBuses() != null && resultOrdersResponse.getBuses().size() > 0) {
            busOrder = resultOrdersResponse.getBuses().get(position);
        } else {
            return;
        }

        if (busOrder == null) return;

        pnrView.setText(String.format("%s : %s", getString(R.string.title_general_pnr_no), busOrder.getPnr()));
        ozFromLocation.setText(busOrder.getFromLocation());
        ozToLocation.setText(busOrder.getToLocation());
        departureDate.setText(busOrder.getDepartureDate());
        companyName.setText(busOrder.getBusCompany());

        // The terminal line and the order-date line are hidden rather than left blank when their
        // values are missing.
        if (!StringUtils.isNullOrEmpty(busOrder.getDepartureTerminal())) {
            terminalView.setText(busOrder.getDepartureTerminal());
        } else {
            terminalView.setVisibility(View.GONE);
        }

        if (busOrder.getCreationDate() != null) {
            String orderCreationDate = String.format(
                    "%s : %s",
                    getString(R.string.title_order_date),
                    busOrder.getCreationDate());
            creationDate.setText(orderCreationDate);
        } else {
            creationDate.setVisibility(View.GONE);
        }

        // Worked example: price 100 with discount 10 gives 90; installment rate 5 adds 4.5 for a
        // total of 94.5, and count 3 shows "(3x31.5 currency)", with 3 × 31.5 = 94.5 written back
        // as the total. With a count of 0 no interest is added and the installment line is hidden.
        double price = busOrder.getPrice();
        if (busOrder.getDiscountAmount() != 0) {
            price = price - busOrder.getDiscountAmount();
        }
        if (busOrder.getInstallmentCount() != 0) {
            // installment interest is added on top of the discounted price
            double rate = price * busOrder.getInstallmentRate() / 100;
            double total = rate + price;
            double installment = total / (double) busOrder.getInstallmentCount();
            double pricing = (double) busOrder.getInstallmentCount() * installment;
            installmentView.setText(String.format(
                    "(%sx%s %s)",
                    String.valueOf(busOrder.getInstallmentCount()),
                    decimalFormat.format(installment),
                    busOrder.getCurrency()));
            installmentView.setVisibility(View.VISIBLE);
            price = pricing;
        } else {
            installmentView.setVisibility(View.GONE);
        }

        totalPrice.setText(String.format("%s %s", decimalFormat.format(price), busOrder.getCurrency()));

        // Without a people list the passenger ListView gets no adapter and stays empty.
        if (busOrder.getPeople() != null) {
            BusPassengerAdapter adapter = new BusPassengerAdapter(busOrder.getPeople());
            passengerListView.setAdapter(adapter);
            HelperScrollView.getListViewSize(passengerListView);
        }

        // a change can only be requested for orders in status 4 whose departure is still ahead
        boolean changeEnabled = busOrder.getStatus() == 4;
        if (!changeEnabled) {
            disableChangeButton();
        } else {
            // A departure that has already passed greys out the button; returning here means no
            // click listener is ever attached in that case.
            Date departureDateBus = sessionManager.parseDate(busOrder.getDepartureDate());
            boolean isBusLeftDate = departureDateBus.before(new Date());
            if (isBusLeftDate) {
                disableChangeButton();
                return;
            }

            changeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sessionManager.openChangeRequest(DialogOrderBusDetail.this, "", busOrder.getPnr(), String.valueOf(busOrder.getOrderId()), ProductType.Bus);
                }
            });
        }
    }

    /**
     * Puts the button in its unavailable look: disabled, light grey text and the grey change icon
     * on the left, so the look matches the disabled state.
     */
    public final void disableChangeButton() {
        changeButton.setEnabled(false);
        changeButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.light_grey));
        changeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_change_grey, 0, 0, 0);
    }

    /**
     * Feeds the passenger ListView from the order's people list, reusing the flight passenger row
     * layout: the name goes in the name field and the seat number goes in the field that row uses
     * for a price.
     */
    public class BusPassengerAdapter extends BaseAdapter {
        public List<BusOrderDetailPeopleModel> people;

        public LayoutInflater inflater;

        public BusPassengerAdapter(List<BusOrderDetailPeopleModel> people) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.people = people;
        }

        @Override
        public int getCount() {
            return people.size();
        }

        @Override
        public Object getItem(int position) {
            return people.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated only when the ListView offers no recycled view; otherwise the
            // recycled row's views are overwritten below.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listitem_myorder_flight_detail_passengers, parent, false);
            }

            BusOrderDetailPeopleModel passengers = people.get(position);
            // A null entry returns the row without setting its text, so a recycled row keeps
            // whatever it showed before.
            if (passengers == null) return convertView;

            TextView tvName = convertView.findViewById(R.id.tv_passengersName);
            TextView tvPrice = convertView.findViewById(R.id.tv_paxPrice);

            String fullName = String.format("%s %s", passengers.getName(), passengers.getSurname());
            tvName.setText(fullName);

            String seatNumber = String.format("%s: %s", getString(R.string.title_bus_seat_number), passengers.getSeatNumber());
            tvPrice.setText(seatNumber);

            return convertView;
        }
    }

}
