/*
 * Shows the detail of one transfer order as a dialog-styled screen. The order is picked by the
 * "position" intent extra from the transfers list in the session's orders response. onCreate
 * closes recreated instances, resolves every view, sets up the close button and only then calls
 * bindOrder, which needs those views and dateFormat to be assigned. bindOrder fills the customer
 * name, reservation number, price and installments, the outbound leg and, when present, the return
 * leg. The outbound transfer date it parses into inDate decides, together with status 4, whether
 * the change button stays active.
 */
package com.cyneto.activity.orders;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.managers.AppSession;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.service.models.freshdesk.ProductType;
import com.cyneto.service.models.orders.ResultOrdersResponse;
import com.cyneto.service.models.orders.TransferOrderModel;
import com.cyneto.service.models.orders.TransferOrderServiceModel;
import com.crashlytics.android.Crashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Orderlar sayfasinda Transfer tipi secildiginde
 * tikladigimizda detay popup mantigindaki sayfa
 */
public class DialogOrderTransferDetail extends BaseActivity {

    /**
     * View fields resolved once in onCreate and written only by bindOrder.
     */
    public TextView name, departurePoint, arrivalPoint, reservationNo, transferDate, price, returnDate, transferType,
            vehicleType, departureFlightNumber, arrivalTimeTitle, arrivalTime, returnDeparturePoint, returnArrivalPoint;
    public TextView returnFlightNumber, returnArrivalTimeTitle, returnArrivalTime, returnTransferType, returnVehicleType, installments;
    public LinearLayout returnView;
    public TextView changeButton;
    /**
     * Index into the session's transfers list; Bundle.getInt gives 0 when the extra is absent.
     */
    public int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated instance closes itself at once, so binding only happens on a fresh launch
        // with its intent extras.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        Bundle b = getIntent().getExtras();
        position = b.getInt("position");

        // Must be assigned before bindOrder. Transfer dates and flight times all arrive in this
        // "dd/MM/yyyy HH:mm" form.
        dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", locale);

        name = findViewById(R.id.tv_name);
        departurePoint = findViewById(R.id.tv_departurePoint);
        arrivalPoint = findViewById(R.id.tv_arrivalPoint);
        reservationNo = findViewById(R.id.tv_reservationNo);
        transferDate = findViewById(R.id.tv_transferDate);
        price = findViewById(R.id.tv_price_order_transfer);
        returnDate = findViewById(R.id.tv_returnDate);
        transferType = findViewById(R.id.tv_transferType);
        vehicleType = findViewById(R.id.tv_vehicleType);

        departureFlightNumber = findViewById(R.id.tv_departureFlightNumber);
        arrivalTimeTitle = findViewById(R.id.tv_arrivalTimeTitle);
        arrivalTime = findViewById(R.id.tv_arrivalTime);

        returnDeparturePoint = findViewById(R.id.tv_returnDeparturePoint);
        returnArrivalPoint = findViewById(R.id.tv_returnArrivalPoint);

        returnFlightNumber = findViewById(R.id.tv_returnFlightNumber);
        returnArrivalTimeTitle = findViewById(R.id.tv_returnArrivalTimeTitle);
        returnArrivalTime = findViewById(R.id.tv_returnArrivalTime);

        returnTransferType = findViewById(R.id.tv_returnTransferType);
        returnVehicleType = findViewById(R.id.tv_returnVehicleType);
        returnView = findViewById(R.id.ll_returnView);
        installments = findViewById(R.id.tv_installments);
        changeButton = findViewById(R.id.tv_change);

        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs last, because it writes into every view field assigned above.
        bindOrder();

    }

    public final void disableChange() {
        //bu durumda degisiklik yapilamaz
        changeButton.setEnabled(false);
        changeButton.setTextColor(androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.light_grey));
        changeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_change_grey, 0, 0, 0);
    }


    /**
     * Shared parse format for the transfer date and flight time strings, set in onCreate.
     */
    public SimpleDateFormat dateFormat;
    /**
     * Kept as a field so the change button's listener can read the reservation id after bindOrder
     * returns.
     */
    public TransferOrderModel order;

    public final void bindOrder() {

        ResultOrdersResponse model = AppSession.getInstance().getOrdersResponse();
        // Stays null unless the outbound transfer date is present and parses; a null value later
        // keeps the change button disabled.
        Date inDate = null;
        if (model != null && model.getTransfers() != null && model.getTransfers().size() > 0) {
            SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm", locale);
            order = model.getTransfers().get(position);
            if (order != null) {
                name.setText(String.format("%s %s", order.getName(), order.getSurname()));
                reservationNo.setText(String.valueOf(order.getReservationId()));
                // The same price rule as the sea bus detail applies. For example, price 500 with
                // discount 50 gives 450. With 2 installments at rate 10, the total is 450 + 45 =
                // 495, shown as 2 installments of 247.5 and a total of 495.
                double amount = order.getPrice();
                if (order.getDiscountAmount() != 0) {
                    amount = amount - order.getDiscountAmount();
                }

                if (order.getInstallmentCount() != 0) {
                    double total = amount + ((amount * order.getInstallmentRate()) / 100);
                    double installmentPrice = total / order.getInstallmentCount();
                    amount = installmentPrice * order.getInstallmentCount();
                    installments.setText(String.format("(%sx%s %s)", String.valueOf(order.getInstallmentCount()), decimalFormat.format(installmentPrice), order.getCurrency()));
                    installments.setVisibility(View.VISIBLE);
                } else {
                    installments.setVisibility(View.GONE);
                }

                price.setText(String.format("%s %s", decimalFormat.format(amount), order.getCurrency()));

                TransferOrderServiceModel depTransfer = order.getMainTransfer();
                if (depTransfer != null) {
                    departurePoint.setText(depTransfer.getDeparturePoint());
                    arrivalPoint.setText(depTransfer.getArrivalPoint());
                    transferType.setText(depTransfer.getTransferType());
                    vehicleType.setText(depTransfer.getVehicleCategory());

                    // A takeoff flight time takes precedence over a landing one, and the title
                    // label switches to match. When neither is set, the flight number and time
                    // fields keep their layout text.
                    if (depTransfer.getFlightTime() != null) {
                        departureFlightNumber.setText(depTransfer.getFlightNumber());
                        arrivalTimeTitle.setText(getString(R.string.title_flight_takeoff_time));
                        try {
                            // Only the HH:mm part of the flight timestamp is shown.
                            arrivalTime.setText(simpleTimeFormat.format(dateFormat.parse(depTransfer.getFlightTime())));
                        } catch (ParseException e) {
                            Crashlytics.logException(e);
                            e.printStackTrace();
                        }
                    } else if (depTransfer.getArrFlightTime() != null) {
                        departureFlightNumber.setText(depTransfer.getArrFlightNumber());
                        arrivalTimeTitle.setText(getString(R.string.title_flight_landing_time));
                        try {
                            arrivalTime.setText(simpleTimeFormat.format(dateFormat.parse(depTransfer.getArrFlightTime())));
                        } catch (ParseException e) {
                            Crashlytics.logException(e);
                            e.printStackTrace();
                        }
                    }


                    // The parsed date is both displayed through sessionManager.formatDate and kept
                    // in inDate for the change check. On a parse failure neither happens.
                    if (depTransfer.getTransferDate() != null) {
                        try {
                            Date inputDate = dateFormat.parse(depTransfer.getTransferDate());
                            inDate = inputDate;
                            transferDate.setText(sessionManager.formatDate(inputDate));

                        } catch (ParseException e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                        }
                    }

                }


                TransferOrderServiceModel retTransfer = order.getReturnTransfer();
                // A missing return leg hides the whole return block.
                if (retTransfer != null) {

                    returnDeparturePoint.setText(retTransfer.getDeparturePoint());
                    returnArrivalPoint.setText(retTransfer.getArrivalPoint());
                    returnTransferType.setText(retTransfer.getTransferType());
                    returnVehicleType.setText(retTransfer.getVehicleCategory());

                    if (retTransfer.getFlightTime() != null) {
                        returnFlightNumber.setText(retTransfer.getFlightNumber());
                        returnArrivalTimeTitle.setText(getString(R.string.title_flight_takeoff_time));
                        try {
                            returnArrivalTime.setText(simpleTimeFormat.format(dateFormat.parse(retTransfer.getFlightTime())));
                        } catch (ParseException e) {
                            Crashlytics.logException(e);
                            e.printStackTrace();
                        }
                    } else if (retTransfer.getArrFlightTime() != null) {
                        returnFlightNumber.setText(retTransfer.getArrFlightNumber());
                        returnArrivalTimeTitle.setText(getString(R.string.title_flight_landing_time));
                        try {
                            returnArrivalTime.setText(simpleTimeFormat.format(dateFormat.parse(retTransfer.getArrFlightTime())));
                        } catch (ParseException e) {
                            Crashlytics.logException(e);
                            e.printStackTrace();
                        }
                    }

                    // Only the outbound date feeds the change check; the return date is just
                    // displayed.
                    if (retTransfer.getTransferDate() != null) {
                        try {
                            Date inputDate = dateFormat.parse(retTransfer.getTransferDate());
                            returnDate.setText(sessionManager.formatDate(inputDate));
                        } catch (ParseException e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                        }
                    }

                } else {
                    returnView.setVisibility(View.GONE);
                }


                // Status 4 orders can be changed until the transfer date has passed
                if (order.getStatus() == 4) {
                    // A null inDate covers a missing outbound leg, a missing transfer date and a
                    // date that failed to parse. In all three cases the change is blocked, just as
                    // for a date already past.
                    if (inDate == null || inDate.before(new Date())) {
                        disableChange();
                    } else {
                        changeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the change request using only the reservation id and the
                                // transfer product type; both PNR-style arguments are empty
                                // strings.
                                sessionManager.openChangeRequest(DialogOrderTransferDetail.this, "", "", String.valueOf(order.getReservationId()), ProductType.Transfer);
                            }
                        });
                    }

                } else {
                    disableChange();
                }

            }
        }
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_order_transfer_detail;
    }

    @Override
    public String getScreenTitle() {
        return "";
    }
}
