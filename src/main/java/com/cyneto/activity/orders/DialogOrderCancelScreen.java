/*
 * Runs the cancellation of a flight order, picked by the "positionId" extra from the session's
 * cached orders, for a chosen subset of its passengers. On launch every passenger is marked
 * checked and its id is added to selectedPersonIds, then calculateRefund(true) asks the server for
 * a refund preview that fills the breakdown views and the passenger list. Ticking or unticking a
 * passenger updates both the passenger's checked flag and selectedPersonIds and requests a fresh
 * preview. Confirming asks a yes/no question and then sends the same request with the flag false;
 * its result is shown as success or failure, and success closes the screen with RESULT_OK.
 */
package com.cyneto.activity.orders;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.service.models.orders.OrdersFlights;
import com.cyneto.service.models.orders.OrdersPassengers;
import com.cyneto.service.models.refundOrder.CalculateRefundResponse;
import com.cyneto.util.general.DeviceUtils;
import com.cyneto.util.general.HelperScrollView;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;

import app.core.managers.AppSession;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.VolleyErrorMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogOrderCancelScreen extends BaseActivity {
    public OrdersFlights flight;
    public TextView cancelAmountView;
    public TextView serviceFeeView;
    public TextView refundAmountView;
    public TextView couponAmountView;
    public LinearLayout bankCommissionLayout;
    public TextView bankCommissionView;

    /**
     * Order id copied from the selected flight in onCreate and sent with every refund request.
     */
    public int orderId;
    /**
     * Ids of the passengers currently ticked, kept in the order they were ticked; this list, not
     * the checkboxes, is what gets sent to the server.
     */
    public List<Integer> selectedPersonIds = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.dialog_order_cancel_screen;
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
        // A recreated instance finishes immediately, so selection state is never rebuilt from a
        // saved bundle.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        if (!DeviceUtils.isTablet(getApplicationContext())) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        Bundle bundle = getIntent().getExtras();
        // Reads the index with getInt, which yields 0 if the extra is missing, and uses it
        // directly on the session's flight list.
        int position = bundle.getInt("positionId");

        cancelAmountView = findViewById(R.id.tv_reservationCancelAmount);
        serviceFeeView = findViewById(R.id.tv_reservationCancelServiceFee);
        refundAmountView = findViewById(R.id.tv_reservationRefundAmount);
        couponAmountView = findViewById(R.id.tv_reservationCouponAmount);
        bankCommissionView = findViewById(R.id.tv_bankCommissionAmount);
        bankCommissionLayout = findViewById(R.id.ll_bankCommissionView);

        flight = AppSession.getInstance().getOrdersResponse().getFlights().get(position);
        orderId = flight.getOrderId();

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCancellation();
            }
        });

        selectAllPassengers();
        calculateRefund(true);
    }

    public final boolean hasSelectedPassengers() {
        return selectedPersonIds.size() == 0 ? false : true;
    }

    /**
     * Copies selectedPersonIds into a JSON array in list order; an empty selection gives an empty
     * array.
     */
    public final JSONArray buildPersonIdsJson() {
        JSONArray jsonArray = new JSONArray();
        for (Integer id: selectedPersonIds) {
            jsonArray.put(id);
        }
        return jsonArray;
    }
    /**
     * With nothing ticked only an alert is shown and no request is made; otherwise the yes button
     * triggers the real cancellation through calculateRefund(false), and no leaves the screen
     * unchanged.
     */
    public final void confirmCancellation() {
        if (!hasSelectedPassengers()) {
            showAlert(getString(R.string.msg_reservation_cancel_alert), false);
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_general_warning);
        builder.setMessage(getResources().getString(R.string.warning_reservation_cancel_confirmation));
        builder.setPositiveButton(getResources().getString(R.string.action_title_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                calculateRefund(false);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.action_title_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public final void finishWithResult() {
        // Hands the launching intent back with RESULT_OK, so the caller gets its own extras, such
        // as the position, along with the result.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    /**
     * Called once from onCreate before the first preview, so the first request covers the whole
     * order. A flight without passengers leaves the selection empty, and confirm then only shows
     * the alert.
     */
    public final void selectAllPassengers() {
        if (flight.getPassengers() != null && flight.getPassengers().size() > 0) {
            for (OrdersPassengers item : flight.getPassengers()) {
                item.setChecked(true);
                selectedPersonIds.add(item.getPeopleId());
            }
        }
    }

    /**
     * Previews show a cancellable progress keyed "REFUND_CALCULATE", while the confirmed
     * cancellation uses the plain progress dialog. The flag is passed on to the request and back
     * to the result handlers, so each reply is shown the right way.
     */
    public final void calculateRefund(final boolean refundCalculate) {
        if (refundCalculate) {
            showCancellableProgress("REFUND_CALCULATE", true);
        } else {
            showProgressDialog();
        }

        String params = "";

        // For orderId 12 with passengers 3 and 5 ticked, the JSON is
        // {"orderId":12,"personIds":[3,5]}, which is URL-encoded and sent as the form field
        // "params".
        JSONObject refundParams = new JSONObject();
        try {
            refundParams.put("orderId", orderId);
            refundParams.put("personIds", buildPersonIdsJson());

            params = "params=" + StringUtils.encodeUrl(refundParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        BusPriceDetailRequest priceDetailRequest = new BusPriceDetailRequest(getApplicationContext());
        priceDetailRequest.calculateRefund(params, refundCalculate, new Response.Listener<CalculateRefundResponse.Response>() {
            @Override
            public void onResponse(CalculateRefundResponse.Response response) {
                // The secure check from any non-null reply is stored before the reply is examined,
                // so error replies also update it.
                dismissProgress();
                if (response != null) {
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                }

                // A result takes precedence over an error field; a reply with neither, or no
                // reply, falls back to the generic unexpected-error alert.
                if (response != null && response.getResult() != null) {
                    displayRefundResult(response.getResult(), refundCalculate);
                } else if (response != null && response.getError() != null) {
                    showError(response.getError(), refundCalculate, true);
                } else {
                    showAlert(getResources().getString(R.string.error_unexpected_error_has_occurred), refundCalculate);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgress();
                // A null error only clears the progress, with no message shown.
                if (error == null) {
                    return;
                }

                showAlert(VolleyErrorMapper.getErrorMessage(error, getApplicationContext()), refundCalculate);
            }
        });
    }

    // shows the refund breakdown when refundStart is set, otherwise the outcome of the cancellation
    public final void displayRefundResult(CalculateRefundResponse response, boolean refundStart) {
        if (refundStart) {
            cancelAmountView.setText(String.format("%s %s", decimalFormat.format(response.getTotalAmount()), response.getTotalCurrency()));
            serviceFeeView.setText(String.format("-%s %s", decimalFormat.format(response.getServiceFee()), response.getTotalCurrency()));

            // Every amount is shown in the total currency. The service fee and any coupon carry a
            // leading minus, a coupon of 0 shows a bare "-", and the bank commission row is hidden
            // entirely when it is 0.
            String couponText = "-";
            if (response.getCouponAmount() != 0) {
                couponText = String.format("-%s %s", decimalFormat.format(response.getCouponAmount()), response.getTotalCurrency());
            }

            couponAmountView.setText(couponText);

            if (response.getBankCommission() != 0) {
                bankCommissionLayout.setVisibility(View.VISIBLE);
                bankCommissionView.setText(String.format("%s %s", decimalFormat.format(response.getBankCommission()), response.getTotalCurrency()));
            } else {
                bankCommissionLayout.setVisibility(View.GONE);
            }

            refundAmountView.setText(String.format("%s %s", decimalFormat.format(response.getTotalRefundAmount()), response.getTotalCurrency()));

            // A new adapter is built over the same passenger objects on every preview; their
            // checked flags live on those objects, so the ticks survive each rebuild.
            CancelPassengerAdapter passengerAdapter = new CancelPassengerAdapter(this, flight.getPassengers());
            ListView listView = findViewById(R.id.lv_peopleList);
            listView.setAdapter(passengerAdapter);
            listView.setVerticalScrollBarEnabled(false);
            HelperScrollView.getListViewSize(listView);
        } else {
            boolean success = response.isSuccess();
            String alertMessage = success
                    ? getResources().getString(R.string.msg_reservation_cancel_success)
                    : getResources().getString(R.string.msg_reservation_cancel_failed);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The outcome dialog can't be dismissed by back or outside taps. Its OK button closes
            // the screen with a result only on success; after a failure the screen stays open for
            // another try.
            builder.setCancelable(false);
            builder.setMessage(alertMessage);
            builder.setPositiveButton(getResources().getString(R.string.action_title_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (success) {
                        finishWithResult();
                    }
                }
            });
            builder.show();
        }
    }

    /**
     * Binds the flight's passengers to checkbox rows using a ViewHolder kept in the row's tag.
     * Each row shows the passenger's name, checked state and price, and its checkbox edits the
     * shared selection.
     */
    public class CancelPassengerAdapter extends BaseAdapter {
        public LayoutInflater inflater;
        public List<OrdersPassengers> passengers;

        public CancelPassengerAdapter(Activity activity, List<OrdersPassengers> passengers) {
            this.passengers = passengers;
            this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            ViewHolder viewHolder;
            View vi = convertView;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                vi = inflater.inflate(R.layout.listitem_order_cancel_passengers, parent, false);

                viewHolder.checkBox = vi.findViewById(R.id.checkBoxItem);
                viewHolder.amountView = vi.findViewById(R.id.tv_amount);
                // A tick or untick changes the row's passenger (its tag) and asks for the preview again.
                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppCompatCheckBox checker = (AppCompatCheckBox) v;
                        OrdersPassengers passenger = (OrdersPassengers) checker.getTag();
                        passenger.setChecked(checker.isChecked());
                        if (checker.isChecked()) {
                            selectedPersonIds.add(passenger.getPeopleId());
                        } else {
                            // Boxing the id makes this List.remove(Object), removing the id's
                            // value; an int argument would remove by index instead.
                            selectedPersonIds.remove(Integer.valueOf(passenger.getPeopleId()));
                        }
                        setCheckBoxTextColor(checker, checker.isChecked());
                        calculateRefund(true);
                    }
                });

                vi.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) vi.getTag();
            }

            OrdersPassengers item = passengers.get(position);
            viewHolder.checkBox.setTag(item);
            String name = String.format("%s %s", item.getName(), item.getSurname());
            viewHolder.checkBox.setText(name);
            // setChecked does not fire the OnClickListener, so binding a row never triggers a new
            // refund request.
            viewHolder.checkBox.setChecked(item.isChecked());
            setCheckBoxTextColor(viewHolder.checkBox, item.isChecked());
            viewHolder.amountView.setText(String.format(
                    "%s %s",
                    decimalFormat.format(item.getFare() + item.getTax() + item.getServiceFee() + item.getSupplement()),
                    item.getCurrency()));

            return vi;
        }

        public class ViewHolder {
            public AppCompatCheckBox checkBox;
            public TextView amountView;
        }
    }

    /**
     * Ticked names are shown in dark blue and unticked names in grey; this is called both when a
     * row is bound and when it is clicked, so both paths look the same.
     */
    public final void setCheckBoxTextColor(AppCompatCheckBox checker, boolean isChecked) {
        checker.setTextColor(ContextCompat
                .getColor(getApplicationContext(), isChecked ? R.color.dark_blue_color : R.color.grey));
    }

}
