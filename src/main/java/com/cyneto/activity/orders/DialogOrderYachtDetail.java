/*
 * Shows one yacht order, picked from the orders response cached in AppSession, in a dialog-styled
 * screen. The intent extra "position" indexes that response's yacht order list, and onCreate fills
 * the text views straight from the picked order. The change button opens a change request only
 * when the order has status 4 and its start date is not yet past. In every other case
 * disableChangeButton greys the button out. No listener is ever attached to it in those cases.
 */
package com.cyneto.activity.orders;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.service.models.freshdesk.ProductType;
import com.cyneto.service.models.orders.ResultOrdersResponse;
import com.cyneto.service.models.orders.YachtOrderDetailModel;
import com.cyneto.util.general.DeviceUtils;

import app.core.managers.AppSession;

import androidx.core.content.ContextCompat;

import java.util.Date;

public class DialogOrderYachtDetail extends BaseActivity {

    /**
     * Index into the cached yacht order list. It stays 0 when the intent has no extras or no
     * "position" key.
     */
    public int position;
    public TextView changeButton;
    public YachtOrderDetailModel yachtOrder;

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_order_yacht_detail;
    }

    @Override
    public String getScreenTitle() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A screen recreated from saved state closes at once instead of rebuilding its views.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // On phones the window spans the full width and wraps its height. Tablets keep the size
        // the layout gives.
        if (!DeviceUtils.isTablet(getApplicationContext())) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            position = extras.getInt("position");
        }

        // UI objects
        this.changeButton = findViewById(R.id.tv_change);
        TextView reservationId = findViewById(R.id.tv_reservationId);
        TextView orderDate = findViewById(R.id.tv_creationDate);
        TextView travelRoute = findViewById(R.id.tv_yachtName);
        TextView travelDates = findViewById(R.id.tv_yachtDate);
        TextView pax = findViewById(R.id.tv_pax);
        TextView price = findViewById(R.id.tv_totalPrice);
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ResultOrdersResponse resultOrdersResponse = AppSession.getInstance().getOrdersResponse();
        // A null response, a null list or an empty list leaves every field as the layout defines
        // it and the change button in its default state.
        if ((resultOrdersResponse != null) && (resultOrdersResponse.getYachtOrders() != null) && (resultOrdersResponse.getYachtOrders().size() > 0)) {
            yachtOrder = resultOrdersResponse.getYachtOrders().get(position);
            if (yachtOrder != null) {

                reservationId.setText(String.format("%s : %s", getString(R.string.title_flight_reservation_no), yachtOrder.getReservationId()));

                if (yachtOrder.getCreationDate() != null)
                    orderDate.setText(String.format("%s : %s", getString(R.string.title_order_date), yachtOrder.getCreationDate()));
                else
                    orderDate.setVisibility(View.GONE);

                travelRoute.setText(yachtOrder.getYachtName());
                Date checkInDate = sessionManager.parseDate(yachtOrder.getStartDate());
                Date checkOutDate = sessionManager.parseDate(yachtOrder.getEndDate());

                // When the day difference is 0, only the start date is shown with the zero-night
                // text. Otherwise the range and the count are shown, for example "start - end / 3"
                // followed by the night text.
                int night = sessionManager.getDayDifference(checkInDate, checkOutDate);
                if (night == 0)
                    travelDates.setText(String.format("%s / %s", yachtOrder.getStartDate(), getString(R.string.title_general_yacht_zero_night)));
                else
                    travelDates.setText(String.format("%s - %s / %s %s", yachtOrder.getStartDate(), yachtOrder.getEndDate(), String.valueOf(night), getString(R.string.title_general_night)));
                pax.setText(String.format("%s %s", String.valueOf(yachtOrder.getPax()), getString(R.string.title_hotel_people)));
                price.setText(String.format("%s %s", decimalFormat.format(yachtOrder.getPrice()), yachtOrder.getCurrency()));

                // Status 4 is the only status whose change button stays active. Even then, a start
                // date already before now disables it.
                if (yachtOrder.getStatus() == 4) {
                    // Check in date has passed
                    if (sessionManager.parseDate(yachtOrder.getStartDate()).before(new Date())) {
                        disableChangeButton();
                    } else {
                        this.changeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the reservation id as a string and ProductType.Yacht, with
                                // empty strings for the other two arguments.
                                sessionManager.openChangeRequest(DialogOrderYachtDetail.this, "", "", String.valueOf(yachtOrder.getReservationId()), ProductType.Yacht);
                            }
                        });
                    }
                } else {
                    disableChangeButton();
                }
            }
        }
    }

    /**
     * Makes the button unclickable and swaps its text colour and left icon to the grey versions.
     */
    public final void disableChangeButton() {
        changeButton.setEnabled(false);
        changeButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.light_grey));
        changeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_change_grey, 0, 0, 0);
    }
}
