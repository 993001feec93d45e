/*
 * Shows one hotel order's details in a dialog-style screen. onCreate reads the order id from the
 * launching intent, binds the view fields and calls loadOrderDetail. loadOrderDetail requests the
 * detail over the network and, on success, hands the result to bindOrderDetail. bindOrderDetail
 * fills every field, computes the displayed price from discount and installment data, and either
 * wires the change button to a change request or greys it out through disableChangeButton. The
 * hotelOrder field, set during binding, is read later by the change-button click listener.
 */
package com.cyneto.activity.orders;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.service.models.freshdesk.ProductType;
import com.cyneto.service.models.orders.HotelOrderDetailResponse;
import com.cyneto.service.models.orders.HotelPerson;
import com.cyneto.service.models.orders.OrdersHotels;
import com.cyneto.util.general.DeviceUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;

import app.core.managers.AppSession;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.VolleyErrorMapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DialogOrderHotelDetail extends BaseActivity {
    public TextView hotelName;
    public TextView price;
    public TextView reservationNo;
    public TextView reservationInfo;
    public TextView changeButton;
    public TextView status;
    public TextView creationDate;
    public TextView checkinDate;
    public TextView checkoutDate;
    public TextView district;
    public TextView installments;
    /**
     * Set by bindOrderDetail from the response detail; the change-button listener reads it when
     * clicked, not when the listener is created.
     */
    public OrdersHotels hotelOrder;
    /**
     * Taken from the "orderId" extra and sent in the detail request's query string.
     */
    public int orderId;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_order_hotel_detail;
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
        // A recreated instance closes at once instead of restoring, so the order detail is only
        // fetched on a fresh start.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // On phones the window spans the full width with height wrapping its content; on tablets
        // the window size is left unchanged.
        if (!DeviceUtils.isTablet(getApplicationContext())) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        //get post data
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras; if the "orderId" key is missing, getInt gives 0
        // and that id is requested.
        orderId = extras.getInt("orderId");

        //orderDetail.
        hotelName = findViewById(R.id.tv_hotelName);
        reservationInfo = findViewById(R.id.tv_reservationInfo);
        price = findViewById(R.id.tv_price_order_hotel);
        reservationNo = findViewById(R.id.tv_reservationNo);
        creationDate = findViewById(R.id.tv_creationDate);
        checkinDate = findViewById(R.id.tv_checkinDate);
        checkoutDate = findViewById(R.id.tv_checkoutDate);
        district = findViewById(R.id.tv_district);
        status = findViewById(R.id.tv_status);
        installments = findViewById(R.id.tv_installments);
        changeButton = findViewById(R.id.tv_change);

        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Called after all views are found, because the response callbacks write straight into
        // them.
        loadOrderDetail();

    }

    public final void loadOrderDetail() {
        // Both callbacks below dismiss this progress before handling their outcome.
        showCancellableProgress("GET_ORDER_DETAIL", true);
        // Builds a query such as "orderId=1234&serviceType=3&currency=EUR", with the currency
        // taken from getCurrency().
        String url = "orderId=" + orderId + "&serviceType=3" + "&currency=" + getCurrency();

        new BusPriceDetailRequest(getApplicationContext()).getHotelOrderDetail(url, new Response.Listener<HotelOrderDetailResponse.Response>() {
            @Override
            public void onResponse(HotelOrderDetailResponse.Response response) {

                dismissProgress();

                if (response != null) {
                    // The secure-check value is saved from any non-null response before the result
                    // is inspected, so it is refreshed even when the response carries an error.
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                }

                // Checked in order: a result is bound, else a server error is shown, else a
                // generic no-result alert covers a null response or one with neither.
                if (response != null && response.getResult() != null) {
                    bindOrderDetail(response.getResult());

                } else if (response != null && response.getError() != null) {
                    showError(response.getError(), true, true);

                } else {
                    showAlert(getResources().getString(R.string.warning_general_no_result), true);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                dismissProgress();

                // A null VolleyError only dismisses the progress; no message is shown.
                if (error != null) {
                    showAlert(VolleyErrorMapper.getErrorMessage(error, getApplicationContext()), true);
                }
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
     * Fills the order views from result.getDetail() and the guest list from result.getPeople();
     * the guest list is bound even when the detail is null, in which case the other views keep
     * their layout text.
     */
    public final void bindOrderDetail(HotelOrderDetailResponse result) {

        hotelOrder = result.getDetail();

        if (hotelOrder != null) {
            String hotelNameDetail = hotelOrder.getHotelName();

            // The board name goes on a second line under the hotel name when present.
            if (hotelOrder.getBoardName() != null)
                hotelNameDetail = hotelNameDetail + "\n" + hotelOrder.getBoardName();
            hotelName.setText(hotelNameDetail);

            double totalAmount = hotelOrder.getPaymentAmount();

            if (hotelOrder.getDiscountAmount() != 0) {
                totalAmount -= hotelOrder.getDiscountAmount();
            }

            // Worked example: payment 1000, discount 100 gives 900; rate 5 and count 3 give fee
            // 45, total 945, and 315 per installment, shown as "(3x315 EUR)" in decimalFormat. The
            // total is then recomputed as 3 × 315 so the main price matches the installment
            // figure.
            if (hotelOrder.getInstallmentCount() != 0) {
                double installmentFee = (totalAmount * hotelOrder.getInstallmentRate()) / 100;
                double installmentPrice = totalAmount + installmentFee;
                double eachInstallmentPrice = installmentPrice / hotelOrder.getInstallmentCount();
                installments.setText(String.format("(%sx%s %s)", String.valueOf(hotelOrder.getInstallmentCount()), decimalFormat.format(eachInstallmentPrice), hotelOrder.getPaymentCurrency()));
                installments.setVisibility(View.VISIBLE);
                totalAmount = (double) hotelOrder.getInstallmentCount() * eachInstallmentPrice;
            } else {
                installments.setVisibility(View.GONE);
            }

            // Shows the discounted amount, or the installment total when installments apply.
            price.setText(String.format("%s %s", decimalFormat.format(totalAmount), hotelOrder.getPaymentCurrency()));

            //adult child nightcount
            String reservationInfoAdChShText = String.format("%s %s", String.valueOf(hotelOrder.getAdultCount()), getString(R.string.title_general_adult));

            // Children are mentioned only when the count is nonzero, e.g. "2 Adult 1 Child".
            if (hotelOrder.getChildCount() != 0)
                reservationInfoAdChShText = reservationInfoAdChShText + String.format(" %s %s", String.valueOf(hotelOrder.getChildCount()), getString(R.string.title_general_child));

            Date checkIn = sessionManager.parseDate(hotelOrder.getCheckInDate());
            Date checkOut = sessionManager.parseDate(hotelOrder.getCheckOutDate());
            // The nights suffix is added only for a nonzero day difference; checkIn is reused
            // below for the change-window check.
            int nightCount = sessionManager.getDayDifference(checkIn, checkOut);

            if (nightCount != 0) {
                reservationInfoAdChShText = reservationInfoAdChShText + String.format(" - %s %s", String.valueOf(nightCount), getString(R.string.title_general_night));
            }

            reservationInfo.setText(reservationInfoAdChShText);

            reservationNo.setText(String.valueOf(hotelOrder.getOrderId()));
            // Incoming dates use "dd/MM/yyyy HH:mm"; creation keeps its time, while check-in and
            // check-out show the full month name and weekday without time.
            SimpleDateFormat tvSdf = new SimpleDateFormat("dd MMM yyyy HH:mm", locale);
            SimpleDateFormat tvSdfCheck = new SimpleDateFormat("dd MMMM yyyy EEEE", locale);
            SimpleDateFormat objectSdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", locale);
            // All three dates share one try block, so a parse failure stops the later fields from
            // being set and is logged to Crashlytics instead of crashing.
            try {
                creationDate.setText(tvSdf.format(objectSdf.parse(hotelOrder.getCreationDate())));
                checkinDate.setText(tvSdfCheck.format(objectSdf.parse(hotelOrder.getCheckInDate())));
                checkoutDate.setText(tvSdfCheck.format(objectSdf.parse(hotelOrder.getCheckOutDate())));
            } catch (ParseException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }

            //location
            String countryDetail = "";

            // Joins district, city and country with " / ", each only when non-null; the separator
            // is added before city and country whatever came before.
            if (hotelOrder.getDistrict() != null)
                countryDetail = countryDetail + hotelOrder.getDistrict();

            if (hotelOrder.getCity() != null)
                countryDetail = countryDetail + " / " + hotelOrder.getCity();

            if (hotelOrder.getCountry() != null)
                countryDetail = countryDetail + " / " + hotelOrder.getCountry();

            district.setText(countryDetail);

            // Codes 3, 4, 5 and 7 reuse the flight-order status strings; any other code clears the
            // status text.
            switch (hotelOrder.getStatus()) {
                case 3:
                    status.setText(getString(R.string.msg_status_flight_order3));
                    break;
                case 4:
                    status.setText(getString(R.string.msg_status_flight_order4));
                    break;
                case 5:
                    status.setText(getString(R.string.msg_status_flight_order5));
                    break;
                case 7:
                    status.setText(getString(R.string.msg_status_flight_order7));
                    break;
                default:
                    status.setText("");
                    break;
            }

            //taxes
            double taxToPayAtHotel = hotelOrder.getMandatoryTax() + hotelOrder.getCityTax() + hotelOrder.getResortFee();

            if (taxToPayAtHotel > 0) {
                findViewById(R.id.ll_hotelTaxView).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_hotelPayAtHotel)).setText(String.format("%s %s", decimalFormat.format(taxToPayAtHotel), hotelOrder.getPaymentCurrency()));

                if (hotelOrder.getMandatoryTax() > 0) {
                    findViewById(R.id.ll_hotelMandatoryTaxView).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_hotelMandatoryTax)).setText(String.format("%s %s", decimalFormat.format(hotelOrder.getMandatoryTax()), hotelOrder.getPaymentCurrency()));
                }

                if (hotelOrder.getCityTax() > 0) {
                    findViewById(R.id.ll_hotelCityTaxView).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_hotelCityTax)).setText(String.format("%s %s", decimalFormat.format(hotelOrder.getCityTax()), hotelOrder.getPaymentCurrency()));
                }

                if (hotelOrder.getResortFee() > 0) {
                    findViewById(R.id.ll_hotelResortFeeView).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_hotelResortFee)).setText(String.format("%s %s", decimalFormat.format(hotelOrder.getResortFee()), hotelOrder.getPaymentCurrency()));
                }
            }

            //change
            if (hotelOrder.getStatus() == 4) {

                //check change period
                Date checkInCompare = checkIn;
                // before(today) compares with the current instant, time included, so a check-in
                // earlier today already disables the change.
                Date today = new Date();

                //disable if the check-in date has passed
                if (checkInCompare.before(today)) {
                    disableChangeButton();

                } else {//else enable it for change
                    changeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Opens a hotel change request with the PNR and order id read from
                            // hotelOrder at click time.
                            sessionManager.openChangeRequest(DialogOrderHotelDetail.this, "",
                                    hotelOrder.getPnr(),
                                    String.valueOf(hotelOrder.getOrderId()),
                                    ProductType.Hotel);

                        }
                    });
                }

            } else {
                disableChangeButton();
            }
        }

        // Lists guests one per line as "name surname", trimming the trailing newline; a null or
        // empty list leaves the guests view unchanged.
        if (result.getPeople() != null && result.getPeople().size() > 0) {

            StringBuilder guestBuilder = new StringBuilder();

            for (HotelPerson c : result.getPeople()) {
                guestBuilder.append(c.getName()).append(" ").append(c.getSurname()).append("\n");
            }
            ((TextView) findViewById(R.id.tv_guests)).setText(guestBuilder.toString().trim());
        }

    }
}
