/*
 * Shows an insurance order taken from the order list cached in AppSession, selected by the
 * "position" extra; all binding happens in onCreate with no network request. The screen fills
 * dates, destination, guarantee limit, price and order date, and fills the insured people through
 * the inner PassengerAdapter. It either wires the change button to a change request or greys it
 * out through disableChangeButton. The close button is wired after binding, so it works even when
 * no order is found.
 */
package com.cyneto.activity.orders;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.service.models.insuranceProducts.ProductType;
import com.cyneto.service.models.orders.InsuranceOrderDetailModel;
import com.cyneto.service.models.orders.InsuranceOrderPeopleModel;
import com.cyneto.service.models.orders.ResultOrdersResponse;
import com.cyneto.util.general.DeviceUtils;
import com.cyneto.util.general.HelperScrollView;

import app.core.managers.AppSession;

import java.util.Date;
import java.util.List;

public class DialogOrderInsuranceDetailScreen extends BaseActivity {
    public TextView changeButton;

    /**
     * Set during onCreate; the change-button listener reads it when clicked.
     */
    public InsuranceOrderDetailModel insuranceOrder;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_order_insurance_detail;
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
        // A restored instance closes immediately; it never rebinds from saved state.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // On phones the window fills the width and wraps its height.
        if(!DeviceUtils.isTablet(getApplicationContext())) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        changeButton = findViewById(R.id.tv_change);
        //insurance Detail information
        ListView passengerListView = findViewById(R.id.lv_people);

        LinearLayout guaranteeLimitLayout = findViewById(R.id.ll_guaranteeLimit);

        TextView reservationIdText = findViewById(R.id.tv_reservationId);
        TextView startDateText = findViewById(R.id.tv_insurance_start_date);
        TextView endDateText = findViewById(R.id.tv_insurance_end_date);
        TextView countryText = findViewById(R.id.tv_travel_country);
        TextView travelAmountText = findViewById(R.id.tv_travel_amount);
        TextView totalPriceText = findViewById(R.id.tv_totalPrice);
        TextView installmentsText = findViewById(R.id.tv_installments);
        TextView creationDateText = findViewById(R.id.tv_creationDate);

        //get post data
        Bundle extras = getIntent().getExtras();
        // The intent must carry extras; a missing "position" key selects index 0.
        int position = extras.getInt("position");

        ResultOrdersResponse resultOrdersResponse = AppSession.getInstance().getOrdersResponse();
        // Binding happens only for a non-empty cached list; otherwise the views keep their layout
        // text.
        if (resultOrdersResponse != null && resultOrdersResponse.getInsurances() != null && resultOrdersResponse.getInsurances().size() > 0 ) {

            // position must lie within the list, or List.get throws.
            insuranceOrder = resultOrdersResponse.getInsurances().get(position);

            // if insurance is exists
            if (insuranceOrder != null) {

                // Shown as "label : value", using the reservation-number title.
                reservationIdText.setText(String.format("%s : %s", getString(R.string.title_flight_reservation_no), insuranceOrder.getReservationId()));

                // Without a creation date the order-date line is hidden rather than left blank.
                if(insuranceOrder.getCreationDate() != null) {
                    creationDateText.setText(String.format("%s : %s", getString(R.string.title_order_date), insuranceOrder.getCreationDate()));
                }
                else {
                    creationDateText.setVisibility(View.GONE);
                }

                //insurance start date
                startDateText.setText(insuranceOrder.getStartDate());

                //insurance end date
                endDateText.setText(insuranceOrder.getEndDate());

                //country
                String country = insuranceOrder.getDestinationCountry();
                countryText.setText(country);

                //travel amount
                if (insuranceOrder.getProductType().equalsIgnoreCase(ProductType.CANCEL.toString())) {

                    // Only the CANCEL product type, matched case-insensitively on its string form,
                    // shows the guarantee limit, truncated to a whole number: 1500.75 EUR shows as
                    // "1500 EUR". Other types hide the whole row.
                    String travelAmount = String.format("%s %s", String.valueOf((int) insuranceOrder.getGuaranteeLimit()), insuranceOrder.getCurrency());
                    travelAmountText.setText(travelAmount);

                } else {
                    guaranteeLimitLayout.setVisibility(View.GONE);
                }

                //set total amount
                double totalPrice = insuranceOrder.getPrice();

                // Installments are always hidden here; the total is the plain price with no
                // discount or markup.
                installmentsText.setVisibility(View.GONE);

                totalPriceText.setText(String.format("%s %s", decimalFormat.format(totalPrice), insuranceOrder.getCurrency()));

                // The people list is bound only when non-null; the adapter keeps the given list.
                if(insuranceOrder.getPeople() != null) {
                    passengerListView.setAdapter(new PassengerAdapter(insuranceOrder.getPeople()));
                    HelperScrollView.getListViewSize(passengerListView);
                }

                // Only status 4 may be changed, and only while the start date is not before the
                // current instant.
                if(insuranceOrder.getStatus() == 4) {

                    //check change period
                    Date insuranceStartDate = sessionManager.parseDate(insuranceOrder.getStartDate());
                    Date today = new Date();

                    //disable if the start date has passed
                    if (insuranceStartDate.before(today)) {
                        disableChangeButton();

                    } else { //else enable it for change

                        changeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The freshdesk ProductType is written out in full because the
                                // short name refers to the imported insurance ProductType.
                                sessionManager.openChangeRequest(DialogOrderInsuranceDetailScreen.this, "", "", String.valueOf(insuranceOrder.getReservationId()), com.cyneto.service.models.freshdesk.ProductType.Insurance);

                            }
                        });
                    }
                } else {
                    // Every status other than 4 greys out the change button.
                    disableChangeButton();
                }
            }
        }

        // Wired outside the binding block, so the screen can always be closed.
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * disable change button
     */
    public final void disableChangeButton() {
        changeButton.setEnabled(false);
        changeButton.setTextColor(androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.light_grey));
        changeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_change_grey, 0, 0, 0);
    }


    /**
     * Feeds one row per insured person into the list; item ids are the positions.
     */
    public class PassengerAdapter extends BaseAdapter {
        /**
         * Obtained from the activity when the adapter is constructed.
         */
        public LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        public List<InsuranceOrderPeopleModel> people;

        public PassengerAdapter(List<InsuranceOrderPeopleModel> people) {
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

            View view = convertView;

            // A recycled row is reused and only a fresh one is inflated; the row layout is the
            // flight-passenger item.
            if (view == null) {
                view = inflater.inflate(R.layout.listitem_myorder_flight_detail_passengers, parent, false);
            }

            InsuranceOrderPeopleModel item = people.get(position);

            if (item != null) {
                TextView nameText = view.findViewById(R.id.tv_passengersName);
                TextView priceText = view.findViewById(R.id.tv_paxPrice);

                // Name and surname joined with one space.
                nameText.setText(String.format("%s %s", item.getName(), item.getSurname()));

                // The birthdate goes into the price field of the reused row; a null birthdate sets
                // an empty string so a recycled row does not keep the previous person's value.
                if (item.getBirthdate() != null) {
                    priceText.setText(item.getBirthdate());
                } else {
                    priceText.setText("");
                }

            }
            return view;
        }
    }
}
