/*
 * Shows the details of one flight order, taken from the orders response held in AppSession at the
 * index passed in the "position" extra. onCreate binds the views first, then fills the price,
 * invoice and reservation sections, the dates and PNR, and the passenger and leg lists, all from
 * the shared flight field. Every button goes through the single onClick switch. The invoice and
 * cancel screens are started for result with codes 2 and 3. An OK result from either, or a
 * successful reservation cancellation, finishes this screen with RESULT_OK. Requests queued under
 * three tags are cancelled in onDestroy.
 */
package com.cyneto.activity.orders;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.R;
import com.cyneto.activity.invoiceaddresses.InvoiceAddressesActivity;
import com.cyneto.activity.passengersinfo.PassengersInfoReservationDetailActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.enums.MenuScreen;
import com.cyneto.models.payment.PaymentAmountModel;
import com.cyneto.service.models.freshdesk.ProductType;
import com.cyneto.service.models.orders.OrdersFlights;
import com.cyneto.service.models.orders.OrdersPassengers;
import com.cyneto.service.models.orders.ResultOrdersResponse;
import com.cyneto.service.models.orders.SuccessResponseModel;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.textfield.TextInputEditText;

import app.core.adapters.FlightLegAdapter;
import app.core.managers.AppSession;
import app.core.managers.FlightBookingManager;
import app.core.managers.NavigationHelper;
import app.core.managers.ScreenManager;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;
import app.core.network.requests.VposServiceRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogOrderFlightDetail extends BaseActivity implements View.OnClickListener {
  public TextView creationDateView;
  public TextView pnrView;
  public TextView totalPriceView;
  public TextView installmentsView;
  public LinearLayout reservationInfoLayout, cancelTicketLayout;
  public TextView priceChangeTitleView, reservationNoView, reservationLastDateView;
  public TextView invoiceMessageView, pendingMessageView, invoiceTicketView, cancelTicketView, changeTicketView;
  /**
   * Index into the response's flight list. It stays 0 when the intent has no extras, and it is
   * handed on to the cancel screen as "positionId".
   */
  public int position;
  /**
   * Set in onCreate only when the response holds at least one flight. The update, click and
   * payment methods all read it.
   */
  public OrdersFlights flight;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // A non-null saved state means the activity is being recreated. Because the data comes from
    // the session rather than the bundle, the screen closes instead of rebuilding.
    if (savedInstanceState != null) {
      finish();
      return;
    }

    Bundle bundle = getIntent().getExtras();

    if (bundle != null) {
      position = bundle.getInt("position");
    }

    bindViews();

    ResultOrdersResponse response = AppSession.getInstance().getOrdersResponse();

    // The position must be a valid index into this list, since get is called without a bounds
    // check.
    if (response != null && response.getFlights() != null && response.getFlights().size() > 0) {
      flight = response.getFlights().get(position);

      if (flight != null) {
        updatePriceText();

        // The departure date is parsed with this pattern in the activity's locale. On a parse
        // failure it stays null. updateInvoiceSection then treats it like a past departure and
        // disables change, and updateReservationInfo hides the reservation block.
        SimpleDateFormat sdfRecord = new SimpleDateFormat("dd/MM/yyyy HH:mm", locale);
        Date departureDate = null;

        try {
          departureDate = sdfRecord.parse(flight.getDepartureDate());
        } catch (ParseException e) {
          e.printStackTrace();
          Crashlytics.logException(e);
        }

        // Both section updates need the parsed departure date, so they run after the parse.
        updateInvoiceSection(departureDate);

        updateReservationInfo(departureDate);


        // Status 3 selects the reservation-date title and any other status selects the order-date
        // title. Status 3 is also one of the conditions updateReservationInfo checks.
        String titleForDate = getString(flight.getStatus() == 3 ? R.string.title_flight_reservation_date : R.string.title_order_date);

        creationDateView.setText(String.format("%s : %s", titleForDate, flight.getCreationDate()));

        if (flight.getPnr() != null) {
          pnrView.setText(String.format("%s : %s", getString(R.string.title_general_pnr_no), flight.getPnr()));
        } else {
          pnrView.setVisibility(View.GONE);
        }

        // Only status 15 reveals the pending message; for every other status it keeps the
        // visibility set by the layout.
        if (flight.getStatus() == 15) {
          pendingMessageView.setVisibility(View.VISIBLE);
        }

        // Passengers
        if (flight.getPassengers() != null) {
          // The passenger list is built only when passengers are present; otherwise the
          // RecyclerView is left without an adapter.
          RecyclerView.LayoutManager passengerLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);

          RecyclerView passengerList = findViewById(R.id.recycler_view_order_passengers);
          PassengersAdapter passengerAdapter = new PassengersAdapter(flight.getPassengers());
          passengerList.setLayoutManager(passengerLayoutManager);
          passengerList.setAdapter(passengerAdapter);
        }

        // Legs
        if (flight.getLegs() != null) {
          RecyclerView.LayoutManager legLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);

          RecyclerView legList = findViewById(R.id.recycler_view_order_legs);
          legList.setLayoutManager(legLayoutManager);
          legList.setAdapter(new FlightLegAdapter(getApplicationContext(), flight.getLegs()));
          // A divider separates the legs; the passenger list gets none.
          legList.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        }
      }
    }


  }

  @Override public void onDestroy() {
    super.onDestroy();
    dismissProgress();
    // Cancelling by tag stops any still-running callbacks from touching this finished activity's
    // views or results.
    RequestQueueManager.getInstance(getApplicationContext()).cancelAll("REQUEST_INVOICE");
    RequestQueueManager.getInstance(getApplicationContext()).cancelAll("CANCEL_FLIGHT_RESERVATION");
    RequestQueueManager.getInstance(getApplicationContext()).cancelAll("GET_VPOS_SERVICE");
  }

  /**
   * Binds each OrdersPassengers entry to a row showing name, summed price, an optional e-ticket
   * button and an optional e-ticket number. It keeps the list reference it was given.
   */
  public class PassengersAdapter extends RecyclerView.Adapter<PassengersAdapter.PassengerViewHolder> {
    public List<OrdersPassengers> passengers;

    public PassengersAdapter(List<OrdersPassengers> passengers) {
      this.passengers = passengers;
    }

    public class PassengerViewHolder extends RecyclerView.ViewHolder {
      public TextView passengersNameView;
      public AppCompatButton eTicketButton;
      public TextView paxPriceView, eTicketNumberView;

      public PassengerViewHolder(View itemView) {
        super(itemView);
        passengersNameView = itemView.findViewById(R.id.tv_passengersName);
        paxPriceView = itemView.findViewById(R.id.tv_paxPrice);
        eTicketButton = itemView.findViewById(R.id.btn_eTicket);
        eTicketNumberView = itemView.findViewById(R.id.tv_eTicketNumber);
      }
    }

    @Override public int getItemCount() {
      return this.passengers.size();
    }

    @Override public PassengerViewHolder onCreateViewHolder(ViewGroup parent,
                                                            int viewType) {

      View v = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.listitem_myorder_flight_detail_passengers, parent, false);

      return new PassengerViewHolder(v);
    }

    @Override public void onBindViewHolder(PassengerViewHolder holder,
                                           int position) {

      // Get the data model based on position
      final OrdersPassengers passenger = this.passengers.get(position);

      holder.passengersNameView.setText(String.format("%s %s", passenger.getName(),
          passenger.getSurname()));
      // The row price is fare + tax + service fee + supplement, formatted with the activity's
      // decimalFormat and followed by the currency. For example, 100 + 20 + 5 + 0 gives 125 before
      // formatting.
      holder.paxPriceView.setText(String.format("%s %s", decimalFormat.format(
          passenger.getFare() + passenger.getTax() + passenger.getServiceFee()
              + passenger.getSupplement()), passenger.getCurrency()));

      // With a null URL the button is hidden, so the listener below can only fire when a URL
      // exists.
      holder.eTicketButton.setVisibility((passenger.getEticketUrl() != null) ? View.VISIBLE : View.GONE);
      holder.eTicketButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          openUrlChooser(passenger.getEticketUrl(), getResources().getString(R.string.title_general_eticket));
        }
      });

      // Both branches set visibility because holders are recycled, and a previous row's state must
      // not leak into this one.
      if (passenger.getEticket() != null) {
        holder.eTicketNumberView.setVisibility(View.VISIBLE);
        holder.eTicketNumberView.setText(passenger.getEticket());
      } else {
        holder.eTicketNumberView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Computes the total shown at the top. The discount is taken off the amount first, and
   * installment interest is added only when an installment count is set. Example: amount 1000,
   * discount 100, rate 10, count 3 gives 900, then 990, then 330 per installment. The total is 3 ×
   * 330 = 990 and the label reads "(3x330 CUR)".
   */
  public final void updatePriceText() {
    double amount = flight.getAmount();

    if (flight.getDiscountAmount() != 0) {
      amount -= flight.getDiscountAmount();
    }

    double priceToDisplay = 0;

    if (flight.getInstallmentCount() != 0) {
      double price = amount + ((amount * flight.getInstallmentRate()) / 100);
      double installmentPrice = price / flight.getInstallmentCount();

      // Multiplying back by the count returns the interest-inclusive price, apart from
      // floating-point rounding.
      priceToDisplay = (flight.getInstallmentCount() * installmentPrice);

      String installmentText = String.format("(%sx%s %s)",
          String.valueOf(flight.getInstallmentCount()), decimalFormat.format(installmentPrice),
          flight.getCurrency());

      installmentsView.setText(installmentText);
    } else {
      priceToDisplay = amount;

      // Without installments the installment label is hidden and the total equals the discounted
      // amount.
      installmentsView.setVisibility(View.GONE);
    }

    String priceText = String.format("%s %s", decimalFormat.format(priceToDisplay),
        flight.getCurrency());
    totalPriceView.setText(priceText);
  }

  @Override
  public boolean isDrawerEnabled() {
    return false;
  }



  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Code 2 is the invoice address flow and code 3 the cancel screen. An OK from either is passed
    // on to whoever opened this screen.
    if ((requestCode == 2 || requestCode == 3) && resultCode == RESULT_OK) {
      finishWithResultCode();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  public final void finishWithResultCode() {
    // The incoming intent is returned, so the caller receives the extras it sent, including the
    // position.
    setResult(RESULT_OK, getIntent());
    finish();
  }

  /**
   * Opens the URL through a chooser titled with the given text, letting the user pick the viewing
   * app.
   */
  public final void openUrlChooser(String url, String title) {
    Intent in = new Intent(Intent.ACTION_VIEW);
    in.setData(Uri.parse(url));
    startActivity(Intent.createChooser(in, title));
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_order_flight_detail;
  }

  @Override
  public String getScreenTitle() {
    return getString(R.string.title_general_order_detail);
  }

  /**
   * Asks for a cancellation reason in an input dialog. Only a non-blank reason triggers
   * requestCancelReservation; the close button just dismisses.
   */
  public final void showCancelReasonDialog() {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
    View content = getLayoutInflater().inflate(R.layout.dialog_with_edittext, null);
    dialogBuilder.setView(content);

    final TextInputEditText reasonInput = (TextInputEditText) content
        .findViewById(R.id.met_input);

    dialogBuilder.setTitle(getString(R.string.title_flight_reason_cancellation));
    dialogBuilder.setPositiveButton(getString(R.string.action_title_cancel2), null);
    dialogBuilder.setNegativeButton(getString(R.string.action_title_close), new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });

    final AlertDialog dialog = dialogBuilder.create();

    // The positive button is wired up here so that an empty reason keeps the dialog open
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override public void onShow(DialogInterface dialogInterface) {
        // The dialog's buttons exist only once it is shown, which is why the listener is replaced
        // inside onShow.
        Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            // The text is trimmed, so whitespace-only input counts as empty and the tap does
            // nothing.
            String description = reasonInput.getText().toString().trim();

            if (!StringUtils.isNullOrEmpty(description)) {
              // The request shows its own progress dialog, and its result, not this dialog,
              // decides whether the screen finishes.
              requestCancelReservation(description);
              dialog.dismiss();
            }
          }
        });
      }
    });

    dialog.show();
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_cancelTicket:
        startCancelScreen();
        break;

      case R.id.tv_invoiceTicket:
        // Without a billing PDF URL the user is sent to pick an invoice address. Once a URL
        // exists, the same button opens the PDF.
        if (StringUtils.isNullOrEmpty(flight.getBillingPdfUrl())) {
          startInvoiceAddresses();
        } else {
          openUrlChooser(flight.getBillingPdfUrl(), getResources().getString(R.string.title_invoice_show));
        }
        break;

      case R.id.tv_buyTicket:
        proceedToPayment();
        break;

      case R.id.tv_close:
        finish();
        break;

      case R.id.tv_cancelReservation:
        showCancelReasonDialog();
        break;

      case R.id.tv_changeTicket:
        // Passes an empty first argument, the PNR, the order id as text and the Flight product
        // type.
        sessionManager.openChangeRequest(this, "", flight.getPnr() , String.valueOf(flight.getOrderId()), ProductType.Flight);
        break;
    }
  }

  /**
   * Greys out the text and swaps in the disabled icon. No method here reverses this, so a disabled
   * action stays disabled for the life of the screen.
   */
  public final void disableInvoiceTicket() {
    invoiceTicketView.setEnabled(false);

    int colorId = R.color.light_grey;

    invoiceTicketView.setTextColor(ContextCompat.getColor(getApplicationContext(), colorId));
    invoiceTicketView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_invoice_address_disable,
        0, 0, 0);
  }

  /**
   * Only relabels and enables the view. Its colour and icon are left unchanged.
   */
  public final void enableInvoiceButton() {
    invoiceTicketView.setText(getResources().getString(R.string.title_invoice_show));
    invoiceTicketView.setEnabled(true);
  }

  public final void disableChangeTicket() {
    changeTicketView.setEnabled(false);

    int colorId = R.color.light_grey;

    changeTicketView.setTextColor(ContextCompat.getColor(getApplicationContext(), colorId));
    changeTicketView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_flight_change_disable,
            0, 0, 0);
  }

  public final void disableCancelTicket() {
    cancelTicketView.setEnabled(false);

    int colorId = R.color.light_grey;

    cancelTicketView.setTextColor(ContextCompat.getColor(getApplicationContext(), colorId));
    cancelTicketView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_flight_cancel_disable,
        0, 0, 0);
  }

  /**
   * Must run before any update method, because they write to the fields assigned here. Buy, close
   * and cancel-reservation get listeners but no fields.
   */
  public final void bindViews() {
    creationDateView = findViewById(R.id.tv_creationDate);
    pnrView = findViewById(R.id.tv_pnrNo);
    totalPriceView = findViewById(R.id.tv_totalPrice);
    installmentsView = findViewById(R.id.tv_installments);
    reservationInfoLayout = findViewById(R.id.ll_reservationInfoView);
    cancelTicketLayout = findViewById(R.id.ll_cancelTicketView);
    priceChangeTitleView = findViewById(R.id.tv_priceChangeTitle);
    reservationNoView = findViewById(R.id.tv_reservationNo);
    reservationLastDateView = findViewById(R.id.tv_reservationLastDate);
    invoiceMessageView = findViewById(R.id.tv_invoiceMessage);
    pendingMessageView = findViewById(R.id.tv_pending_message);
    invoiceTicketView = findViewById(R.id.tv_invoiceTicket);
    cancelTicketView = findViewById(R.id.tv_cancelTicket);
    changeTicketView = findViewById(R.id.tv_changeTicket);

    invoiceTicketView.setOnClickListener(this);
    cancelTicketView.setOnClickListener(this);
    changeTicketView.setOnClickListener(this);
    findViewById(R.id.tv_buyTicket).setOnClickListener(this);
    findViewById(R.id.tv_close).setOnClickListener(this);
    findViewById(R.id.tv_cancelReservation).setOnClickListener(this);
  }

  /**
   * Opens the address picker in invoice-request mode for this order. Request code 2 is the one
   * onActivityResult treats as finishing.
   */
  public final void startInvoiceAddresses() {
    Intent intent = new Intent(getApplicationContext(), InvoiceAddressesActivity.class);
    intent.putExtra("isRequestInvoice", true);
    intent.putExtra("orderId", flight.getOrderId());
    intent.putExtra("isMultiprovider", flight.isMultiprovider());

    startActivityForResult(intent, 2);
  }

  /**
   * The cancel screen receives only the list position, so it must read the same orders response
   * from the session.
   */
  public final void startCancelScreen() {
    Intent intent = new Intent(getApplicationContext(), DialogOrderCancelScreen.class);
    intent.putExtra("positionId", position);
    startActivityForResult(intent, 3);
  }

  /**
   * Builds a form body of the shape "params=<url-encoded JSON>" with orderId, note and a "pnr"
   * key. That key is filled from the reference id, not from getPnr. Example: order 42, reference
   * "ABC", note "x" encodes {"orderId":42,"pnr":"ABC","note":"x"}. If a JSONException occurs it
   * returns an empty string.
   */
  public final String buildRequestParams(String description) {
    JSONObject jsonObject = new JSONObject();
    String requestString = "";

    try {
      jsonObject.put("orderId", flight.getOrderId());
      jsonObject.put("pnr", flight.getReferenceId());
      jsonObject.put("note", description);

      requestString = "params=" + StringUtils.encodeUrl(jsonObject.toString());
    } catch (JSONException e) {
      e.printStackTrace();
      Crashlytics.logException(e);
    }

    return requestString;
  }

  /**
   * Sends the cancellation and shows a progress dialog until either listener dismisses it.
   */
  @SuppressWarnings("ConstantConditions")
  public final void requestCancelReservation(String description) {
    showProgressDialog();

    BusPriceDetailRequest request = new BusPriceDetailRequest(getApplicationContext());
    request.cancelReservation(buildRequestParams(description),
        new Response.Listener<SuccessResponseModel.Response>() {
          @Override
          public void onResponse(SuccessResponseModel.Response response) {
            dismissProgress();

            if (response != null) {
              // The secure check is saved from any non-null response, before success is checked,
              // so failed responses still update it.
              AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
            }

            boolean isRequestSuccess = false;

            if (response != null && response.getResult() != null) {
              if (response.getResult().isSuccess()) {
                isRequestSuccess = true;
              }
            }

            // Success requires a non-null response with a non-null result reporting success.
            // Otherwise the response's own error is shown if present, or a generic message.
            if (isRequestSuccess) {
              finishWithResultCode();
            } else {
              if (response != null && response.getError() != null) {
                showError(response.getError(), true, false);
              } else {
                showAlert(getResources().getString(R.string.error_unexpected_error_has_occurred), true);
              }
            }
          }
        }, new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError error) {
            dismissProgress();

            // A null VolleyError only dismisses the progress, with no message.
            if (error != null) {
              showAlert(VolleyErrorMapper.getErrorMessage(error, getApplicationContext()), true);
            }
          }
        });
  }

  public final void fetchVposService() {
    // The progress is tagged GET_VPOS_SERVICE, the same tag onDestroy cancels. The request runs
    // with the vpos parameters held by ScreenManager and receives this activity.
    showCancellableProgress("GET_VPOS_SERVICE", false);
    new VposServiceRequest(getApplicationContext(), null, this).execute(
        ScreenManager.getInstance().getVposParameters());
  }

  /**
   * Reads the flight stored by proceedToPayment. If it needs FOID or passport data, the passenger
   * info screen opens; otherwise the payment screen opens directly.
   */
  public void proceedWithReservation() {
    dismissProgress();

    OrdersFlights ordersFlights = FlightBookingManager.getInstance().getSelectedFlight();

    if (ordersFlights.isFoid() || ordersFlights.isNeedPassport()) {
      Intent it = new Intent(getApplicationContext(), PassengersInfoReservationDetailActivity.class);
      startActivity(it);
    } else {
      openContactScreen();
    }
  }

  public final void openContactScreen() {
    sessionManager.openPayment(this, "");
  }

  public final void proceedToPayment() {
    // The selected flight is stored before anything else, because proceedWithReservation later
    // reads it back from FlightBookingManager.
    FlightBookingManager.getInstance().setSelectedFlight(flight);

    putObjectPreference(flight, "FOD");

    PaymentAmountModel paymentAmountModel = AppSession.getInstance().getPaymentAmount();
    // The payable amount is the flight amount less its discount, as updatePriceText shows it; the
    // installment adjustment is left to the payment screen.
    paymentAmountModel.setTotalPaidAmount(flight.getAmount() - flight.getDiscountAmount());
    // Marks the payment as paying for an existing reservation, then saves the model with the
    // order's currency.
    paymentAmountModel.setTicketReservation(true);

    paymentAmountModel.setCurrentCurrency(flight.getCurrency());

    sessionManager.savePaymentAmount(getApplicationContext(), paymentAmountModel);

    // The session passenger list is emptied so that the payment flow starts without passengers
    // from an earlier booking.
    sessionManager.getPassengers().clear();
    NavigationHelper.setCurrentMenuScreen(this, MenuScreen.FLIGHT);

    // Reservation payment is initialised for this order id before the vpos service request is
    // started.
    FlightBookingManager.getInstance().initReservationPayment(getApplicationContext(), "", "", flight.getOrderId());
    fetchVposService();
  }

  public final void updateReservationInfo(Date departureDate) {
    // The block shows only for status 3 with a cancelable flight whose departure parsed and is
    // still in the future. In every other case, including a null date, it is hidden.
    if (departureDate != null && departureDate.after(new Date()) && flight.getStatus() == 3
        && flight.isCancelable()) {
      reservationInfoLayout.setVisibility(View.VISIBLE);

      reservationLastDateView.setText(flight.getLastTicketDate());
      reservationNoView.setText(flight.getReferenceId());

      // A price change date adds a line after the price change message; without one that line is
      // hidden.
      if (flight.getPriceChangeDate() != null) {
        priceChangeTitleView.setVisibility(View.VISIBLE);
        priceChangeTitleView.setText(String.format("%s (%s )", getString(R.string.msg_price_change),
            flight.getPriceChangeDate()));
      } else {
        priceChangeTitleView.setVisibility(View.GONE);
      }
    } else {
      reservationInfoLayout.setVisibility(View.GONE);
    }
  }

  public final void updateInvoiceSection(Date departureDate) {
    // Status 4 enables the invoice, cancel and change handling below. Any other status disables
    // the invoice button and hides the cancel layout, but leaves change enabled.
    if (flight.getStatus() == 4) {
      // A zero invoice status hides the message and leaves the invoice button as laid out. Any
      // other value sets the button from the PDF URL and shows the message.
      if (flight.getInvoiceStatus() != 0) {
        if (StringUtils.isNullOrEmpty(flight.getBillingPdfUrl())) {
          disableInvoiceTicket();
        } else {
          enableInvoiceButton();
        }

        // Statuses -1, 1 and 2 each pick a message, with null dates or email replaced by "". Other
        // non-zero values keep the layout's text but still make it visible.
        switch (flight.getInvoiceStatus()) {
          case -1:
            invoiceMessageView.setText(
                getString(R.string.warning_invoice_request_billing_period_past));
            break;

          case 1:
            String invoiceDate =
                flight.getInvoiceRequestDate() != null ? flight.getInvoiceRequestDate() : "";

            invoiceMessageView.setText(
                getString(R.string.warning_invoice_request_sent, invoiceDate));
            break;

          case 2:
            String email = flight.getInvoiceEmail() != null ? flight.getInvoiceEmail() : "";
            String sentDate = flight.getInvoiceSentDate() != null ? flight.getInvoiceSentDate() : "";

            invoiceMessageView.setText(getString(R.string.warning_invoice_sent, email, sentDate));
            break;
        }

        invoiceMessageView.setVisibility(View.VISIBLE);
      } else {
        invoiceMessageView.setVisibility(View.GONE);
      }

      // Cancel stays enabled only while the flight reports it can be refunded.
      if (!flight.isCanRefund()) {
        disableCancelTicket();
      }

      // Change is disabled when the departure is unknown or already past.
      if (departureDate == null || departureDate.before(new Date())) {
        disableChangeTicket();
      }
    } else {
      disableInvoiceTicket();
      cancelTicketLayout.setVisibility(View.GONE);
    }
  }
}
