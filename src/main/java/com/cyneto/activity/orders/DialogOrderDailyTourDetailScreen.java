/*
 * Shows one daily tour order in a dialog-style screen. onCreate reads the "position" extra and
 * picks that tour from the orders response held by AppSession. It fills the text views and
 * computes the price, including any installment surcharge. It lists the people through the inner
 * PassengerAdapter and wires the change button only when the order qualifies. disableChangeButton
 * relies on changeButton, which onCreate looks up before anything can call it.
 */
package com.cyneto.activity.orders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.service.models.freshdesk.ProductType;
import com.cyneto.service.models.orders.OrdersTourModel;
import com.cyneto.service.models.orders.ResultOrdersResponse;
import com.cyneto.service.models.orders.TourOrderPeopleModel;
import com.cyneto.util.general.DeviceUtils;
import com.cyneto.util.general.HelperScrollView;
import com.cyneto.util.stringUtils.StringTitleUtils;
import com.cyneto.util.stringUtils.StringUtils;

import app.core.managers.AppSession;

import java.util.Date;
import java.util.List;

public class DialogOrderDailyTourDetailScreen extends BaseActivity {
    /**
     * Set only when the cached tour list is non-empty; the change-request click handler reads this
     * field later rather than a local copy.
     */
    public OrdersTourModel tour;
    public TextView changeButton;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_order_daily_tour_detail;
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

        // restored after the process was killed: just close the dialog
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // On phones the window spans the full width and wraps its content height; tablets keep the
        // size given by the layout.
        if (!DeviceUtils.isTablet(getApplicationContext()))
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        changeButton = findViewById(R.id.tv_change);
        ListView peopleList = findViewById(R.id.lv_people);
        TextView reservationIdTextView = findViewById(R.id.tv_reservationId);
        TextView tourNameTextView = findViewById(R.id.tv_tourName);
        TextView tourDateTextView = findViewById(R.id.tv_tourDate);
        TextView priceTextView = findViewById(R.id.tv_totalPrice);
        TextView installmentsTextView = findViewById(R.id.tv_installments);
        TextView creationDateTextView = findViewById(R.id.tv_creationDate);
        Bundle bundle = getIntent().getExtras();
        // The index must lie within the tour list, because get(position) below does no bounds
        // check; getInt yields 0 when the key is absent.
        int position = bundle.getInt("position");

        ResultOrdersResponse ordersResult = AppSession.getInstance().getOrdersResponse();
        // When the response or its tour list is missing or empty, every field keeps its layout
        // default and only the close button is wired.
        if (ordersResult != null && ordersResult.getTours() != null && ordersResult.getTours().size() > 0) {
            tour = ordersResult.getTours().get(position);

            if (tour != null) {
                reservationIdTextView.setText(String.format("%s : %s", getString(R.string.title_flight_reservation_no), tour.getReservationId()));
                if (tour.getCreationDate() != null) {
                    creationDateTextView.setText(String.format("%s : %s", getString(R.string.title_order_date), tour.getCreationDate()));
                } else {
                    creationDateTextView.setVisibility(View.GONE);
                }
                tourNameTextView.setText(tour.getTourName());
                tourDateTextView.setText(tour.getTourDate());
                double price = tour.getPrice();
                // A count of zero means no installments, so the row is hidden and the plain price
                // is shown.
                if (tour.getInstallmentCount() != 0) {
                    // The rate is a percentage surcharge on the base price, e.g. price 200 and
                    // rate 5 give 200 + 5*200/100 = 210, and 3 installments of 70.
                    price += tour.getInstallmentRate() * price / 100;
                    double singleInstallmentsPrice = price / tour.getInstallmentCount();
                    installmentsTextView.setText(String.format("(%sx%s %s)", String.valueOf(tour.getInstallmentCount()), decimalFormat.format(singleInstallmentsPrice), tour.getCurrency()));
                    installmentsTextView.setVisibility(View.VISIBLE);
                    // The total is rebuilt from the per-installment amount, so the displayed total
                    // equals count times the displayed installment (3 * 70 = 210).
                    price = singleInstallmentsPrice * tour.getInstallmentCount();
                } else {
                    installmentsTextView.setVisibility(View.GONE);
                }

                priceTextView.setText(String.format("%s %s", decimalFormat.format(price), tour.getCurrency()));

                // With no people list the ListView gets no adapter and stays empty.
                if (tour.getPeople() != null) {
                    peopleList.setAdapter(new PassengerAdapter(tour.getPeople()));
                    HelperScrollView.getListViewSize(peopleList);
                }

                // The meeting point reads "pickup time - hotel name"; without a hotel name the
                // whole meeting point block is hidden.
                if (!StringUtils.isNullOrEmpty(tour.getHotelName())) {
                    TextView meetingPointTextView = findViewById(R.id.tv_meetingPoint);
                    meetingPointTextView.setText(String.format("%s - %s", tour.getPickUpTime(), tour.getHotelName()));
                } else {
                    LinearLayout meetingPointViews = findViewById(R.id.ll_meetingPointView);
                    meetingPointViews.setVisibility(View.GONE);
                }

                // a change can only be requested for status 4 orders whose tour date is still ahead
                if (tour.getStatus() == 4) {
                    if (sessionManager.parseDate(tour.getTourDate()).before(new Date())) {
                        disableChangeButton();
                    } else {
                        // The request passes empty strings for the first two arguments, plus the
                        // reservation id as text and the daily tour product type.
                        changeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                sessionManager.openChangeRequest(DialogOrderDailyTourDetailScreen.this, "", "", String.valueOf(tour.getReservationId()), ProductType.TourDaily);
                            }
                        });
                    }
                } else {
                    disableChangeButton();
                }
            }
        }

        // The close button is wired whether or not tour data was found, so the dialog can always
        // be dismissed.
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Besides disabling clicks, the text colour and icon switch to grey so the button looks
     * inactive; onCreate must assign changeButton before this runs.
     */
    public final void disableChangeButton() {
        changeButton.setEnabled(false);
        changeButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.light_grey));
        changeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_change_grey, 0, 0, 0);
    }

    /**
     * Builds one row per person, reusing convertView when the list recycles a row and inflating
     * the passenger row layout otherwise; item ids are just positions.
     */
    public class PassengerAdapter extends BaseAdapter {
        public LayoutInflater inflater;
        public List<TourOrderPeopleModel> people;

        public PassengerAdapter(List<TourOrderPeopleModel> people) {
            this.people = people;
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return people.size();
        }

        @Override
        public Object getItem(int pos) {
            return people.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = convertView;
            if (view == null) {
                view = inflater.inflate(R.layout.listitem_myorder_flight_detail_passengers, parent, false);
            }

            TourOrderPeopleModel people = this.people.get(position);
            // A null entry is skipped, and the row is returned without any text being set.
            if (people != null) {
                TextView syandPassengers = view.findViewById(R.id.tv_passengersName);
                TextView birthDate = view.findViewById(R.id.tv_paxPrice);
                // The raw type is turned into a display label, so a row reads "Name Surname
                // (label)".
                String type = StringTitleUtils.getPassengerType(DialogOrderDailyTourDetailScreen.this.getApplicationContext(), people.getType());
                syandPassengers.setText(String.format("%s %s (%s)", people.getName(), people.getSurname(), type));

                // The second text view shows the birth date, or an empty string when none is set.
                birthDate.setText((people.getBirthDate() != null ? people.getBirthDate() : ""));
            }

            return view;
        }
    }
}
