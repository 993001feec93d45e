/*
 * Shows a rental-house order taken from the order list cached in AppSession, selected by the
 * "position" extra, without any network request. onCreate wires the close and buy-ticket buttons
 * and then calls bindHouseOrder. bindHouseOrder fills the views and puts the action area in one of
 * three states: change allowed or greyed out for status 4, a buy-ticket button in place of change
 * for status 3 with ask-sell 2, or greyed out otherwise. purchaseTicket relies on houseOrder
 * having been set by bindHouseOrder.
 */
package com.cyneto.activity.orders;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.enums.MenuScreen;
import com.cyneto.models.payment.PaymentAmountModel;
import com.cyneto.service.models.freshdesk.ProductType;
import com.cyneto.service.models.orders.HouseOrderDetailModel;
import com.cyneto.service.models.orders.ResultOrdersResponse;
import com.cyneto.util.general.DeviceUtils;

import app.core.managers.AppSession;
import app.core.managers.HouseManager;
import app.core.managers.NavigationHelper;

import java.util.Date;

public class DialogOrderHouseDetail extends BaseActivity {

    public TextView changeButton;
    public TextView buyTicketButton;
    public HouseOrderDetailModel houseOrder;
    /**
     * Index into the cached house-order list; stays 0 when the intent has no extras.
     */
    public int position;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_order_house_detail;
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
        // With saved state the screen finishes instead of rebinding from the cache.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // Phones get a full-width window whose height wraps the content.
        if (!DeviceUtils.isTablet(getApplicationContext())) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        //get post data
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            position = extras.getInt("position");
        }

        //orderDetail
        changeButton = findViewById(R.id.tv_change);
        buyTicketButton = findViewById(R.id.tv_buyTicket);

        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        buyTicketButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reached only when bindHouseOrder has made this button visible, which requires a
                // bound houseOrder.
                purchaseTicket();
            }
        });

        bindHouseOrder();
    }

    /**
     * disable change button
     */
    public final void disableChangeButton() {
        changeButton.setEnabled(false);
        changeButton.setTextColor(androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.light_grey));
        changeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_change_grey, 0, 0, 0);
    }

    public final void bindHouseOrder() {
        ResultOrdersResponse resultOrders = AppSession.getInstance().getOrdersResponse();
        // Without a cached response or house-order list, the method returns and the views keep
        // their layout text.
        if (resultOrders == null || resultOrders.getHouseOrders() == null)
            return;

        TextView reservationNoText = findViewById(R.id.tv_reservationNo);
        TextView priceText = findViewById(R.id.tv_price_order_house);
        TextView houseNameText = findViewById(R.id.tv_houseName);
        TextView creationDateText = findViewById(R.id.tv_creationDate);
        TextView checkinDateText = findViewById(R.id.tv_checkinDate);
        TextView checkoutDateText = findViewById(R.id.tv_checkoutDate);
        TextView reservationInfoText = findViewById(R.id.tv_reservationInfo);
        TextView statusText = findViewById(R.id.tv_status);
        TextView statusDescText = findViewById(R.id.tv_statusDesc);

        // position must be within the cached list; List.get throws otherwise.
        houseOrder = resultOrders.getHouseOrders().get(position);

        if (houseOrder != null) {

            houseNameText.setText(houseOrder.getHouseName());

            // Discounted price, e.g. 500 minus 50 gives 450; purchaseTicket charges the same
            // difference.
            double priceAmount = houseOrder.getPrice();

            if(houseOrder.getDiscountAmount() != 0) {
                priceAmount-= houseOrder.getDiscountAmount();
            }

            priceText.setText(String.format("%s %s", decimalFormat.format(priceAmount), houseOrder.getCurrency()));

            // Guest count, followed by the nights only when the day difference is nonzero.
            String reservationInfo = String.format("%s %s", String.valueOf(houseOrder.getPax()), getString(R.string.title_general_guest));

            Date startDate = sessionManager.parseDate(houseOrder.getStartDate());
            Date endDate = sessionManager.parseDate(houseOrder.getEndDate());
            int nightCount = sessionManager.getDayDifference(startDate, endDate);

            if (nightCount != 0) {
                reservationInfo = reservationInfo + String.format(" - %s %s", String.valueOf(nightCount), getString(R.string.title_general_night));
            }

            reservationInfoText.setText(reservationInfo);

            reservationNoText.setText(String.valueOf(houseOrder.getReservationId()));
            // Dates are shown exactly as received, without reformatting.
            creationDateText.setText(houseOrder.getCreationDate());
            checkinDateText.setText(houseOrder.getStartDate());
            checkoutDateText.setText(houseOrder.getEndDate());

            // Status 3 splits on the ask-sell flag, 1 meaning pending and any other value
            // approved; unknown codes fall back to the order-3 status string.
            switch (houseOrder.getStatus()) {
                case 3:
                    statusText.setText(getString(houseOrder.getStatusAskSell() == 1 ? R.string.msg_order_status_pending : R.string.msg_order_status_approved));
                    break;
                case 4:
                    statusText.setText(getString(R.string.msg_status_flight_order4));
                    break;
                case 5:
                    statusText.setText(getString(R.string.msg_status_flight_order5));
                    break;
                case 7:
                    statusText.setText(getString(R.string.msg_status_flight_order7));
                    break;
                default:
                    statusText.setText(getString(R.string.msg_status_flight_order3));
                    break;
            }

            //change button
            if (houseOrder.getStatus() == 4) {

                //disable if the start date has passed
                if (startDate.before(new Date())) {
                    disableChangeButton();

                } else {//else enable it for change
                    changeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sessionManager.openChangeRequest(DialogOrderHouseDetail.this, "", "", String.valueOf(houseOrder.getReservationId()), ProductType.House);
                        }
                    });
                }
            } else if (houseOrder.getStatus() == 3 && houseOrder.getStatusAskSell() == 2) {
                // For status 3 with ask-sell 2 the change button is hidden and buying the ticket
                // is offered instead.
                changeButton.setVisibility(View.GONE);
                buyTicketButton.setVisibility(View.VISIBLE);
            } else {
                disableChangeButton();
            }

            // The extra status description appears only for the pending case, status 3 with
            // ask-sell 1.
            if (houseOrder.getStatus() == 3 && houseOrder.getStatusAskSell() == 1) {
                statusDescText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hands the order to HouseManager and to a saved copy, and marks the payment amount as a
     * ticket reservation using the order's discounted price and currency. The payment amount is persisted and
     * the cached items are cleared before the payment screen opens.
     */
    public final void purchaseTicket() {
        HouseManager.getInstance().setHouseOrder(houseOrder);
        putObjectPreference(houseOrder, "HOUSEORDERDETAIL");

        // The session's payment model is updated in place and then saved below.
        PaymentAmountModel paymentAmount = AppSession.getInstance().getPaymentAmount();

        paymentAmount.setTotalPaidAmount(houseOrder.getPrice() - houseOrder.getDiscountAmount());
        paymentAmount.setTicketReservation(true);
        paymentAmount.setCurrentCurrency(houseOrder.getCurrency());

        NavigationHelper.setCurrentMenuScreen(this, MenuScreen.RENTALHOUSE);

        sessionManager.savePaymentAmount(getApplicationContext(), paymentAmount);

        // Passengers left from earlier bookings are cleared so the payment screen starts without
        // them.
        sessionManager.getPassengers().clear();
        sessionManager.openPayment(this, "");
    }
}
