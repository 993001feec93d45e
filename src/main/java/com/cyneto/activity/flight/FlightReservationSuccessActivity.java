/*
 * Shows the outcome of a completed flight purchase or reservation, followed by recommended hotels
 * and airport transfers at the destination. onCreate first reads the stored payment amount and the
 * ticket response, taking each from the in-memory session before any stored copy. It then fills
 * the header through showReservationSuccess (a due date exists) or showReservationPnrs (no due
 * date). After that it takes one of two detail paths: setupOrderDetails for a ticket reservation,
 * otherwise setupPriceDetails. Both detail paths take a destination date and airport and hand them
 * to loadHotelRecommendations and loadTransferRecommendations, which build query strings and send
 * requests that are given this activity. showReservationSuccess sets isReservationConfirmed, and
 * setupPriceDetails reads it, so the header must be filled before the details.
 */
package com.cyneto.activity.flight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.R;
import com.cyneto.activity.hotel.HotelDetailMainActivity;
import com.cyneto.activity.invoiceaddresses.InvoiceAddressesActivity;
import com.cyneto.activity.passengersinfo.DialogFlightProviderWarnings;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.enums.MenuScreen;
import com.cyneto.models.flight.FlightUserSelectionModel;
import com.cyneto.models.hotel.HotelInfoModel;
import com.cyneto.models.hotel.HotelRoomsModel;
import com.cyneto.models.payment.PaymentAmountModel;
import com.cyneto.models.sectionitem.ItemFlight;
import com.cyneto.models.sectionitem.SectionItemFlight;
import com.cyneto.service.models.flightPriceDetail.FlightLegModel;
import com.cyneto.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.cyneto.service.models.hotelRecommended.RecommendedHotelModel;
import com.cyneto.service.models.makeTicket.MakeTicketResponseModel;
import com.cyneto.service.models.moneyTransferBankList.MoneyTransferBankListModel;
import com.cyneto.service.models.orders.OrdersFlights;
import com.cyneto.service.models.transferRecommended.SuggestedTransferModel;
import com.cyneto.util.general.ImageUtils;
import com.cyneto.util.security.CustomSecurePreferences;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import app.core.adapters.FlightItemAdapter;
import app.core.adapters.FlightLegAdapter;
import app.core.storage.keys.StorageKeys;
import app.core.managers.AppSession;
import app.core.managers.FlightBookingManager;
import app.core.managers.HotelSearchSession;
import app.core.managers.NavigationHelper;
import app.core.dialogs.info.MoneyTransferInfoDialog;
import app.core.listener.RecyclerItemClickListener;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.HotelDetailRequest;
import app.core.network.requests.RecommendedHotelsRequest;
import app.core.network.requests.RecommendedTransfersRequest;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FlightReservationSuccessActivity extends BaseActivity {

    /**
     * Holds the itinerary. setupFlightList fills it with section headers and price-detail legs,
     * while setupOrderDetails fills it with the order's own legs.
     */
    public RecyclerView flightRecyclerView;
    public RecyclerView hotelRecyclerView;
    public RecyclerView transferRecyclerView;

    public TextView resultMessageView;
    public TextView departurePnrView;
    public TextView returnPnrView;
    public TextView dueDateView;
    public TextView totalPriceView;
    public TextView amountTitleView;

    /**
     * Shown in place of resultMessageView when the ticket response reports a pending order.
     */
    public TextView pendingMessageView;

    /**
     * Comes from AppSession, or else from the copy stored under "MTR". If neither exists it stays
     * null, and the payment banner and PNR texts are left as the layout defines them.
     */
    public MakeTicketResponseModel makeTicketResponse;
    /**
     * Set only on the price-detail path. It stays null on the order path, and also when neither
     * FlightBookingManager nor storage has a selection.
     */
    public FlightUserSelectionModel flightSelection;
    public LinearLayout invoiceLayout;

    public TextView invoiceTicketView;
    /**
     * Becomes true only in showReservationSuccess. setupPriceDetails reads it to relabel the
     * amount as paid and to hide the invoice button, so it has to be set before that method runs.
     */
    public boolean isReservationConfirmed = false;
    public ProgressBar transferProgress;
    public ProgressBar hotelProgress;

    /**
     * Loaded first in onCreate. It decides the detail path through isTicketReservation, whether
     * the bank transfer panel appears, and the total amount text.
     */
    public PaymentAmountModel paymentAmount;
    /**
     * Taken from AppSession, or else from the copy stored under "FPD". The legs, the currency and
     * the multiprovider flag come from here.
     */
    public FlightPriceDetailResponseModel flightPriceDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before anything else, because the header methods and both detail paths dereference
        // it.
        paymentAmount = (PaymentAmountModel) new CustomSecurePreferences(getApplicationContext()).getStoredUserData(StorageKeys.PAYMENT_AMOUNT, "PAYMENTAMOUNTMODEL");

        // Must come before the show methods, because they write into the view fields that are
        // bound here.
        bindViews();

        // The session copy is preferred. The stored copy under "MTR" is the fallback for when the
        // session is empty, and onDestroy blanks that key.
        makeTicketResponse = AppSession.getInstance().getMakeTicketResponse();
        if (makeTicketResponse == null) {
            makeTicketResponse = (MakeTicketResponseModel) getObjectPreference(StorageKeys.MAKE_TICKET_RESPONSE, "MTR");
        }

        if (makeTicketResponse != null) {

            // For MasterPass or BKM Express payments, a banner is shown. Its message and logo are
            // chosen by the same test, so MasterPass wins if both flags are true.
            if ((makeTicketResponse.isMasterPassPayment()) ||
                    makeTicketResponse.isBkmExpressPayment()) {

                findViewById(R.id.ll_masterPassView).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_success_message)).setText(
                        getString(makeTicketResponse.isMasterPassPayment() ?
                                R.string.msg_masterpass_success : R.string.msg_bkm_express_success));
                ((ImageView) findViewById(R.id.iv_payment_method)).setImageResource(
                        makeTicketResponse.isMasterPassPayment() ?
                                R.drawable.ic_masterpass_logo : R.drawable.ic_pay_bkm);

            } else {
                findViewById(R.id.ll_masterPassView).setVisibility(View.GONE);
            }

            // A non-empty due date selects the reservation header (reservation number, then either
            // a due date or bank details). Otherwise the ticketed header with per-direction PNRs
            // is shown.
            if (!StringUtils.isNullOrEmpty(makeTicketResponse.getDueDate())) {
                showReservationSuccess();
            } else {
                showReservationPnrs();
            }
        }

        // Runs after the header, so isReservationConfirmed already holds its final value when
        // setupPriceDetails reads it.
        if (paymentAmount.isTicketReservation()) {
            setupOrderDetails();
        } else {
            setupPriceDetails();
        }
    }

    @Override
    public void onDestroy() {
        // Writes an empty string under "MTR" and "FOD", the names the onCreate and
        // setupOrderDetails fallbacks pass when restoring the ticket response and the order
        // detail.
        putStringPreference("", "MTR");
        putStringPreference("", "FOD");

        // Cancels requests queued under the "SEARCH_RESULT" tag so that they do not complete for a
        // destroyed screen.
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("SEARCH_RESULT");

        super.onDestroy();
    }

    /**
     * This and the next two overrides are BaseActivity hooks: no navigation drawer, the flight
     * success layout, and the nice-flight title.
     */
    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flight_success;
    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.title_flight_have_a_nice_flight);
    }

    /**
     * Looks up every view this screen writes to later. The lookups are kept in fields, so
     * bindViews must run before any show or setup method.
     */
    public final void bindViews() {

        flightRecyclerView = findViewById(R.id.recycler_view_flight_success);
        hotelRecyclerView = findViewById(R.id.recycler_view_recommended_hotels);
        transferRecyclerView = findViewById(R.id.recycler_view_recommended_transfers);

        resultMessageView = findViewById(R.id.tv_resultMessage);
        departurePnrView = findViewById(R.id.tv_departurePnrNo);
        returnPnrView = findViewById(R.id.tv_returnPnrNo);
        dueDateView = findViewById(R.id.tv_reservationDueDate);
        amountTitleView = findViewById(R.id.tv_title_amount);
        totalPriceView = findViewById(R.id.tv_totalPrice);
        pendingMessageView = findViewById(R.id.tv_pending_message);

        invoiceLayout = findViewById(R.id.ll_invoiceTicket);
        invoiceTicketView = findViewById(R.id.tv_invoiceTicket);

        hotelProgress = findViewById(R.id.pb_hotel_recommended);
        transferProgress = findViewById(R.id.pb_transfer_recommended);

        // The OK button goes home and closes this screen, which is the same action as
        // onBackPressed.
        findViewById(R.id.btn_ticketOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.goHome(FlightReservationSuccessActivity.this);
                finish();
            }
        });
    }

    /**
     * Fills the header for a ticketed booking. With a return ticket, the texts read "Return PNR No
     * : X" and "Departure PNR No : Y". Without one, the return line is hidden and the departure
     * line reads "PNR No : Y", using the labels from the string resources.
     */
    public final void showReservationPnrs() {

        // Set to false explicitly, so setupPriceDetails treats the booking as unpaid and may offer
        // an invoice.
        isReservationConfirmed = false;
        // A pending order hides the success line and shows the pending text. The success message
        // is set only when the order is not pending.
        if (makeTicketResponse.isOrderPending()) {
            resultMessageView.setVisibility(View.GONE);
            pendingMessageView.setVisibility(View.VISIBLE);
        } else {
            resultMessageView.setText(getString(R.string.msg_booking_result_successfully));
        }

        if (makeTicketResponse.getRetProvTicket() != null) {

            returnPnrView.setText(String.format("%s %s : %s", getResources().getString(R.string.title_general_return),
                    getResources().getString(R.string.title_general_pnr_no), makeTicketResponse.getRetProvTicket().getPnr()));

            // The departure line is written only when a departure ticket exists; otherwise it
            // keeps the layout's text.
            if (makeTicketResponse.getDepProvTicket() != null) {
                departurePnrView.setText(String.format("%s %s : %s", getResources().getString(R.string.title_general_departure),
                        getResources().getString(R.string.title_general_pnr_no), makeTicketResponse.getDepProvTicket().getPnr()));
            }

        } else {

            returnPnrView.setVisibility(View.GONE);

            if (makeTicketResponse.getDepProvTicket() != null) {
                departurePnrView.setText(String.format("%s : %s", getResources().getString(R.string.title_general_pnr_no),
                        makeTicketResponse.getDepProvTicket().getPnr()));
            }
        }
    }

    /**
     * Fills the header for a reservation. The reservation number comes from the response's own
     * getPnr rather than from the provider tickets, and the return PNR line is always hidden.
     */
    public final void showReservationSuccess() {

        isReservationConfirmed = true;

        resultMessageView.setText(getString(R.string.msg_reservation_is_successfull));
        departurePnrView.setText(String.format("%s : %s", getResources().getString(R.string.title_flight_reservation_no),
                makeTicketResponse.getPnr()));
        returnPnrView.setVisibility(View.GONE);

        // For a money transfer payment, the bank list and an info link are shown. Otherwise the
        // due date is placed into the success message through the string resource's format
        // argument.
        if (paymentAmount.isMoneyTransfer()) {

            setupBankSpinner();
            findViewById(R.id.ll_transferMoneyView).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_bank_list).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_moneyTransferDesc).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new MoneyTransferInfoDialog(FlightReservationSuccessActivity.this).show(
                            -1, null, 0, getResources().getString(R.string.msg_reservation_money_transfer_main_info), "");
                }
            });

        } else {

            dueDateView.setVisibility(View.VISIBLE);
            dueDateView.setText(getString(R.string.msg_reservation_successfully, makeTicketResponse.getDueDate()));
        }
    }

    /**
     * Builds the bank names in the same order as the bank models, so a spinner index points
     * straight at the matching model in bankList. A null session list gives an empty spinner.
     */
    public final void setupBankSpinner() {

        final List<MoneyTransferBankListModel> bankList = AppSession.getInstance().getBankList() != null
                ? AppSession.getInstance().getBankList() : new ArrayList<MoneyTransferBankListModel>();
        List<String> bankNameList = new ArrayList<>();
        for (MoneyTransferBankListModel item : bankList) {
            bankNameList.add(item.getBankName());
        }

        ArrayAdapter<String> bankListAdapter = new ArrayAdapter<>(this, R.layout.spinner_bank_item, bankNameList);
        bankListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        Spinner bankListSpinner = findViewById(R.id.spinnerBankList);
        bankListSpinner.setAdapter(bankListAdapter);
        bankListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
                // index is a position in bankNameList, and because that list mirrors bankList
                // one-to-one, the same index selects the bank whose details are shown.
                showBankDetails(bankList.get(index));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Detail path for a normal booking. If no price detail can be found in the session or in
     * storage, nothing below runs, and the price, warnings, invoice and recommendation views keep
     * their layout defaults.
     */
    public final void setupPriceDetails() {

        flightPriceDetail = AppSession.getInstance().getFlightPriceDetail();
        if (flightPriceDetail == null) {
            flightPriceDetail = (FlightPriceDetailResponseModel) getObjectPreference(StorageKeys.FLIGHT_PRICE_DETAIL, "FPD");
        }

        if (flightPriceDetail != null) {

            // The selection from FlightBookingManager is preferred. A selection loaded from
            // storage is put back into the manager so that later readers of the manager see it
            // too.
            flightSelection = FlightBookingManager.getInstance().getUserSelection();

            if (flightSelection == null) {
                flightSelection = FlightBookingManager.getInstance().loadUserSelection(getApplicationContext());

                if (flightSelection != null) {
                    FlightBookingManager.getInstance().setUserSelection(flightSelection);
                }
            }

            // The itinerary needs the selection's dates for its section headers, so it is only
            // built when a selection exists.
            if (flightSelection != null) {
                setupFlightList();
            }

            if (isReservationConfirmed) {
                amountTitleView.setText(getString(R.string.title_payment_paid_amount));
            }

            // Pairs the preformatted total with the price detail's currency. For example,
            // "1250.00" and "TRY" give "1250.00 TRY".
            totalPriceView.setText(String.format("%s %s", paymentAmount.getStrTotalAmount(),
                    flightPriceDetail.getCurrency()));

            LinearLayout providerWarnings = findViewById(R.id.ll_providerWarnings);
            providerWarnings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(FlightReservationSuccessActivity.this, DialogFlightProviderWarnings.class));
                }
            });

            LinearLayout generalWarnings = findViewById(R.id.ll_generalWarnings);
            // An empty string under "FWI" hides the general warnings box. Any other value is shown
            // as the warning text.
            String warningInfo = getStringPreference("FWI");
            if (!"".equals(warningInfo)) {
                generalWarnings.setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_generalWarnings)).setText(warningInfo);
            } else {
                generalWarnings.setVisibility(View.GONE);
            }

            // The invoice button is offered only for ticketed bookings when the session enables
            // invoices, and setupInvoiceButton still hides it when there is no departure ticket.
            if (!isReservationConfirmed && sessionManager.isInvoiceEnabled()) {
                setupInvoiceButton(flightPriceDetail.isMultiprovider());
            } else {
                invoiceLayout.setVisibility(View.GONE);
            }

            if (flightSelection != null) {
                // Hotels use the selection's outbound date and destination. Transfers use the
                // arrival date of the last departure leg, which is when the traveller lands at the
                // destination, so at least one departure leg is expected.
                loadHotelRecommendations(flightSelection.getFromDate(), flightSelection.getToDestination().getAirportCode(),
                        flightSelection.getToDestination().getCityName());
                List<FlightLegModel> legList = flightPriceDetail.getDepartureFlight().getLegs();
                loadTransferRecommendations(legList.get(legList.size() - 1).getArrivalDate(),
                        flightSelection.getToDestination().getAirportCode());
            } else {
                // With no selection, no request is sent, so both sections and their progress bars
                // are hidden here instead.
                hotelProgress.setVisibility(View.GONE);
                hotelRecyclerView.setVisibility(View.GONE);
                transferProgress.setVisibility(View.GONE);
                transferRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the invoice button only when a departure provider ticket exists. Its order id and the
     * user id go to InvoiceAddressesActivity, and request code 1 is the one onActivityResult
     * checks.
     */
    public final void setupInvoiceButton(final boolean multiProvider) {

        if (makeTicketResponse == null || makeTicketResponse.getDepProvTicket() == null) {
            invoiceLayout.setVisibility(View.GONE);
            return;
        }

        invoiceLayout.setVisibility(View.VISIBLE);
        invoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(FlightReservationSuccessActivity.this, InvoiceAddressesActivity.class);

                intent.putExtra("isRequestInvoice", true);
                intent.putExtra("isMultiprovider", multiProvider);
                // Read at click time from the departure ticket, which the guard above ensured was
                // present.
                intent.putExtra("orderId", makeTicketResponse.getDepProvTicket().getOrderId());
                intent.putExtra("userId", makeTicketResponse.getUserId());

                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1 counts. The button is then disabled and greyed out
        // so that the invoice cannot be requested again from this screen.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            invoiceLayout.setEnabled(false);
            invoiceLayout.setClickable(false);
            invoiceTicketView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.light_grey));
            invoiceTicketView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_invoice_address_disable, 0, 0, 0);
        }
    }

    /**
     * Copies the chosen bank's account owner, branch name, branch code, account number and IBAN
     * into the bank panel, looking the views up on each call.
     */
    public final void showBankDetails(MoneyTransferBankListModel bankListModel) {

        TextView accountOwnerView = findViewById(R.id.tv_accountOwner);
        TextView branchView = findViewById(R.id.tv_branchName);
        TextView branchCodeView = findViewById(R.id.tv_branchCode);
        TextView accountNoView = findViewById(R.id.tv_accountNumber);
        TextView ibanNoView = findViewById(R.id.tv_ibanNumber);

        accountOwnerView.setText(bankListModel.getAccOwnerName());
        branchView.setText(bankListModel.getBranchName());
        branchCodeView.setText(bankListModel.getBranchCode());
        accountNoView.setText(bankListModel.getAccountNum());
        ibanNoView.setText(bankListModel.getIbanNum());
    }

    /**
     * text must be parseable by sessionManager.parseDate. An empty or unparseable value gives
     * null, and the hotel section is then hidden without a request being sent.
     */
    public final void loadHotelRecommendations(String text, String airportCode, String cityName) {

        Date આગમનડેટ = sessionManager.parseDate(text);
        if (આગમનડેટ != null) {

            // Suggested stay starts the day after and lasts three nights
            Calendar calendar = Calendar.getInstance();
            // Calendar.add rolls across month ends. For example, a date on day 30 of a 30-day
            // month gives check-in on day 1 and check-out on day 4 of the next month.
            calendar.setTime(આગમનડેટ);
            calendar.add(Calendar.DATE, 1);
            String aCheckin = sessionManager.formatDate(calendar.getTime());
            calendar.add(Calendar.DATE, 3);
            String aCheckout = sessionManager.formatDate(calendar.getTime());

            // Writes into the shared HotelSearchSession hotel info. openHotelSearch later stores
            // this same object under "HSI", so these dates and the single room carry into a hotel
            // search started from here.
            HotelInfoModel hotelInfo = HotelSearchSession.getInstance().getHotelInfo();
            hotelInfo.setCheckinDate(aCheckin);
            hotelInfo.setCheckoutDate(aCheckout);
            hotelInfo.setRoomCount(1);

            // The query has the form currency=CODE&params=URL-encoded-JSON. If building the JSON
            // fails, the request still goes out with only the currency.
            String parameters = "currency=" + getCurrency();

            JSONObject params = new JSONObject();
            try {
                params.put("arrivalCity", cityName);
                params.put("checkin", aCheckin);
                params.put("checkout", aCheckout);
                params.put("airportCode", airportCode);
                parameters += "&params=" + StringUtils.encodeUrl(params.toString());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            TextView titleHotel = findViewById(R.id.tv_title_hotels);
            titleHotel.setText(getString(R.string.title_city_hotels, cityName).toUpperCase());

            // Sends the combined query, for example currency=EUR&params= followed by the encoded
            // JSON with the city, check-in, check-out and airport code.
            fetchHotels(parameters);

        } else {

            hotelProgress.setVisibility(View.GONE);
            hotelRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * An empty date hides the transfer section without a request. Otherwise the query follows the
     * same currency plus encoded-params form as the hotel query, carrying the arrival time and the
     * airport code.
     */
    public final void loadTransferRecommendations(String text, String airportCode) {
        if (!StringUtils.isNullOrEmpty(text)) {

            String transferFilter = "currency=" + getCurrency();

            JSONObject params = new JSONObject();
            try {
                params.put("arrivalTime", text);
                params.put("airportCode", airportCode);
                transferFilter += "&params=" + StringUtils.encodeUrl(params.toString());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            fetchTransfers(transferFilter);
        } else {

            transferProgress.setVisibility(View.GONE);
            transferRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Each fetch creates a new request object, gives it the application context and this activity,
     * and sends the prepared query string.
     */
    public final void fetchHotels(String text) {
        new RecommendedHotelsRequest(getApplicationContext(), this).send(text);
    }

    public final void fetchTransfers(String text) {
        new RecommendedTransfersRequest(getApplicationContext(), this).send(text);
    }

    /**
     * Closes the progress indicator that bookRecommendedHotel opened. On success, it stores the
     * hotel search state, switches the menu to hotels, starts a search, and replaces this screen
     * with the hotel detail screen flagged as a main and cross search. On failure, it shows the
     * user message from AppSession's error.
     */
    public void openHotelSearch(boolean isHaveResult) {

        dismissProgress();

        if (isHaveResult) {

            // The three preference writes come before the navigation: "HRB" is blanked, the
            // current hotel info is saved under "HSI", and "FDS" is set to false.
            putStringPreference("", "HRB");
            putObjectPreference(HotelSearchSession.getInstance().getHotelInfo(), "HSI");
            putBooleanPreference(false, "FDS");

            NavigationHelper.openScreen(this, MenuScreen.HOTEL);

            sessionManager.onSearchStarted(getApplicationContext());
            Intent intent = new Intent(getApplicationContext(), HotelDetailMainActivity.class);
            intent.putExtra("isMainSearch", true);
            intent.putExtra("isCrossSearch", true);

            finish();
            startActivity(intent);

        } else {

            String message = AppSession.getInstance().getErrorMessage().getUserMessage();
            showError(message);
        }
    }

    /**
     * The progress bar is hidden whether or not results arrived. An empty or null list leaves the
     * horizontal list without an adapter.
     */
    public void showRecommendedHotels(final List<RecommendedHotelModel> hotelList) {

        hotelProgress.setVisibility(View.GONE);

        if (hotelList != null && hotelList.size() > 0) {

            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(),
                    LinearLayoutManager.HORIZONTAL, false);
            hotelRecyclerView.setLayoutManager(layoutManager);

            FlightReservationSuccessActivity.HotelAdapter adapter = new FlightReservationSuccessActivity.HotelAdapter(hotelList);
            hotelRecyclerView.setAdapter(adapter);
            hotelRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes the same hotelList that backs the adapter, so the tapped
                    // card is the hotel that gets booked.
                    bookRecommendedHotel(hotelList.get(position));
                }
            }));
        }
    }

    /**
     * Rebuilds the shared hotel search around the tapped recommendation: one room with 2 adults
     * and no children, the hotel chosen by its autocomplete id, channel and provider, and a
     * location built from the district name alone. It then requests that hotel's detail in the
     * current currency; the progress opened here under "PRODUCT_DETAIL" is closed in
     * openHotelSearch.
     */
    public final void bookRecommendedHotel(RecommendedHotelModel recommendedHotelItem) {

        showCancellableProgress("PRODUCT_DETAIL", false);

        HotelSearchSession searchSessionInstance = HotelSearchSession.getInstance();

        HotelRoomsModel room = new HotelRoomsModel();
        room.setAdultCount(2);
        searchSessionInstance.getRoomList().clear();
        searchSessionInstance.getRoomList().add(room);

        // The single-room list is saved under "HRI" right after it is rebuilt, so the stored copy
        // matches the session.
        putObjectPreference(searchSessionInstance.getRoomList(), "HRI");

        searchSessionInstance.setSelectedHotel(
                recommendedHotelItem.getAutocompleteId(),
                recommendedHotelItem.getChannelId(),
                recommendedHotelItem.getProviderCode(),
                recommendedHotelItem.getHotelName(),
                recommendedHotelItem.getStarNumber(),
                searchSessionInstance.buildLocationName(recommendedHotelItem.getDistrictName(), null));

        searchSessionInstance.getNewInfoRoomList().clear();

        HotelInfoModel hotelInfo = searchSessionInstance.getHotelInfo();
        hotelInfo.setGuid("");
        hotelInfo.setTotalAdultCount(2);
        hotelInfo.setTotalChildCount(0);

        searchSessionInstance.reset();

        new HotelDetailRequest(getApplicationContext(), null, this).execute(getCurrency());
    }

    /**
     * Like the hotel list, except that a tap on any card opens the general transfer search rather
     * than a search for that item.
     */
    public void showRecommendedTransfers(final List<SuggestedTransferModel> transferList) {

        transferProgress.setVisibility(View.GONE);

        if (transferList != null && transferList.size() > 0) {

            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(),
                    LinearLayoutManager.HORIZONTAL, false);
            transferRecyclerView.setLayoutManager(layoutManager);

            FlightReservationSuccessActivity.TransferAdapter adapter = new FlightReservationSuccessActivity.TransferAdapter(transferList);
            transferRecyclerView.setAdapter(adapter);
            transferRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    NavigationHelper.openTransferSearch(FlightReservationSuccessActivity.this);
                }
            }));

            TextView titleTransfer = findViewById(R.id.tv_title_transfers);
            titleTransfer.setText(getString(R.string.title_transfer_recommended));

            TextView transferDestinations = findViewById(R.id.tv_transfer_destinations);
            // The heading uses only the first transfer's endpoints, for example "Airport - City
            // Centre"; the list is known to be non-empty at this point.
            transferDestinations.setText(String.format("%s - %s", transferList.get(0).getFromName(), transferList.get(0).getToName()));
        }
    }

    /**
     * Builds one mixed list: a departure header, then the departure legs, then a return header and
     * the return legs if the return flight has any. For example, a one-stop round trip gives 6
     * items. The legs can be added next to SectionItemFlight because both are ItemFlight types.
     */
    public final void setupFlightList() {

        ArrayList<ItemFlight> flightItemList = new ArrayList<>();

        flightItemList.add(new SectionItemFlight(getString(R.string.title_general_departure), flightSelection.getFromDate(),
                "ic_flight_departure_white", R.color.blue_menu_color, R.color.white));
        flightItemList.addAll(flightPriceDetail.getDepartureFlight().getLegs());

        if (flightPriceDetail.getReturnFlight() != null && flightPriceDetail.getReturnFlight().getLegs() != null
                && flightPriceDetail.getReturnFlight().getLegs().size() > 0) {

            flightItemList.add(new SectionItemFlight(getString(R.string.title_general_return), flightSelection.getToDate(),
                    "ic_flight_return_white", R.color.orange_cyneto_color, R.color.white));
            flightItemList.addAll(flightPriceDetail.getReturnFlight().getLegs());
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        FlightItemAdapter flightAdapter = new FlightItemAdapter(getApplicationContext(), flightItemList, null);

        flightRecyclerView.setLayoutManager(layoutManager);
        flightRecyclerView.setAdapter(flightAdapter);
        flightRecyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
    }

    /**
     * Detail path for a ticket reservation. It uses the order from FlightBookingManager, or else
     * the copy stored under "FOD", which onDestroy blanks. With no order, nothing below runs.
     */
    public final void setupOrderDetails() {

        OrdersFlights orderDetail = FlightBookingManager.getInstance().getSelectedFlight();

        if (orderDetail == null) {
            orderDetail = (OrdersFlights) getObjectPreference(StorageKeys.FLIGHT_ORDERS, "FOD");
        }

        if (orderDetail != null) {

            // The "##.##" pattern keeps at most two decimals, uses no grouping and drops trailing
            // zeros. For example, 1250.0 shows as "1250" and 1250.5 as "1250.5", followed by the
            // order's currency.
            DecimalFormat formatter = new DecimalFormat("##.##");
            totalPriceView.setText(String.format("%s %s", formatter.format(paymentAmount.getTotalPaidAmount()),
                    orderDetail.getCurrency()));

            if (orderDetail.getPassengers() != null) {
                // On this path the amount title becomes the passenger count, for example 3
                // followed by the passengers label.
                amountTitleView.setText(String.format("%s %s", String.valueOf(orderDetail.getPassengers().size()),
                        getString(R.string.title_general_passengers)));
            }

            if (orderDetail.getLegs() != null) {

                LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                flightRecyclerView.setLayoutManager(layoutManager);

                FlightLegAdapter legAdapter = new FlightLegAdapter(getApplicationContext(), orderDetail.getLegs());
                flightRecyclerView.setAdapter(legAdapter);
                flightRecyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
            }

            String departureDate = "";
            if (orderDetail.getDepartureDate() != null) {
                // Order dates arrive as "dd/MM/yyyy HH:mm" and are re-emitted with
                // sessionManager.formatDate, because loadHotelRecommendations parses its text with
                // sessionManager.parseDate. The two formats must round-trip.
                Date dDate = sessionManager.parseDate(orderDetail.getDepartureDate(), "dd/MM/yyyy HH:mm");
                departureDate = sessionManager.formatDate(dDate);
            }
            // The departure date goes to hotels and the arrival date to transfers. A missing date
            // stays an empty string, which makes the matching load method hide its section.
            loadHotelRecommendations(departureDate, orderDetail.getArrivalAirport(), orderDetail.getArrivalCity());

            String arrivalDate = "";
            if (orderDetail.getArrivalDate() != null) {
                Date aDate = sessionManager.parseDate(orderDetail.getArrivalDate(), "dd/MM/yyyy HH:mm");
                arrivalDate = sessionManager.formatDate(aDate);
            }
            loadTransferRecommendations(arrivalDate, orderDetail.getArrivalAirport());

            // On the order path the invoice button is shown whenever a departure provider ticket exists.
            setupInvoiceButton(orderDetail.isMultiprovider());
        }
    }

    /**
     * An inner class, so it can reach getApplicationContext. Every card loads its image through
     * the shared Volley ImageLoader.
     */
    public class HotelAdapter extends RecyclerView.Adapter<FlightReservationSuccessActivity.HotelAdapter.HotelViewHolder> {

        public List<RecommendedHotelModel> hotelItemList;
        public ImageLoader imageLoader;

        public HotelAdapter(List<RecommendedHotelModel> hotels) {
            hotelItemList = hotels;
            imageLoader = RequestQueueManager.getInstance(getApplicationContext()).getImageLoader();
        }

        @Override
        public void onBindViewHolder(FlightReservationSuccessActivity.HotelAdapter.HotelViewHolder holder, int position) {

            RecommendedHotelModel hotelItem = hotelItemList.get(position);

            // When no image URL resolves, the URL is cleared and the image made transparent, so a
            // recycled holder does not keep the previous hotel's picture.
            String hotelImageUrl = HotelSearchSession.getInstance().getImageUrl(hotelItem.getImageUrl());
            if (!StringUtils.isNullOrEmpty(hotelImageUrl)) {
                holder.hotelImage.setImageUrl(hotelImageUrl, imageLoader);
            } else {
                holder.hotelImage.setImageUrl(null, imageLoader);
                holder.hotelImage.setImageResource(android.R.color.transparent);
            }

            holder.hotelCityView.setText(hotelItem.getDistrictName());
            holder.hotelNameView.setText(hotelItem.getHotelName());
            holder.hotelRoomView.setText(hotelItem.getRoomName());

            // The cast drops the fraction without rounding, so a price of 149.99 shows as "149"
            // followed by the currency.
            holder.hotelPriceView.setText(String.format("%s %s", String.valueOf((int) hotelItem.getPrice()), hotelItem.getCurrency()));
        }

        @Override
        public int getItemCount() {
            return hotelItemList.size();
        }

        @Override
        public FlightReservationSuccessActivity.HotelAdapter.HotelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.listitem_hotel_recommended, parent, false);

            return new FlightReservationSuccessActivity.HotelAdapter.HotelViewHolder(itemView);
        }

        /**
         * Caches the five card views so that onBindViewHolder does not look them up on every bind.
         */
        public class HotelViewHolder extends RecyclerView.ViewHolder {

            public NetworkImageView hotelImage;
            public TextView hotelNameView;
            public TextView hotelCityView;
            public TextView hotelRoomView;
            public TextView hotelPriceView;

            public HotelViewHolder(View view) {
                super(view);

                hotelImage = view.findViewById(R.id.img_hotel);
                hotelNameView = view.findViewById(R.id.tv_hotel_name);
                hotelCityView = view.findViewById(R.id.tv_hotel_city);
                hotelRoomView = view.findViewById(R.id.tv_hotel_room);
                hotelPriceView = view.findViewById(R.id.tv_hotel_price);
            }
        }
    }

    /**
     * Same structure as HotelAdapter, but for transfer offers, with a provider logo in place of a
     * hotel photo.
     */
    public class TransferAdapter extends RecyclerView.Adapter<FlightReservationSuccessActivity.TransferAdapter.TransferViewHolder> {

        public List<SuggestedTransferModel> transferList;
        public ImageLoader imageLoader;

        public TransferAdapter(List<SuggestedTransferModel> transferList) {
            this.transferList = transferList;
            imageLoader = RequestQueueManager.getInstance(getApplicationContext()).getImageLoader();
        }

        @Override
        public void onBindViewHolder(FlightReservationSuccessActivity.TransferAdapter.TransferViewHolder holder, int position) {

            SuggestedTransferModel transferItem = transferList.get(position);
            if (!StringUtils.isNullOrEmpty(transferItem.getImageUrl())) {
                // The item's image value is turned into a full logo URL by ImageUtils. An empty
                // value clears the view for the same recycling reason as in the hotel list.
                holder.transferImage.setImageUrl(ImageUtils.getTransferProviderLogo(transferItem.getImageUrl()), imageLoader);
            } else {
                holder.transferImage.setImageUrl(null, imageLoader);
                holder.transferImage.setImageResource(android.R.color.transparent);
            }
            holder.transferPriceView.setText(String.format("%s %s", String.valueOf((int) transferItem.getPrice()),
                    transferItem.getCurrency()));
            // Capacity is shown as a range that starts at one. For example, a vehicle capacity of
            // 4 gives "1-4" followed by the capacity label.
            holder.transferCapacityView.setText(String.format("1-%s %s", String.valueOf(transferItem.getVehicleCapacity()),
                    getString(R.string.title_transfer_capacity)));
            holder.transferTypeView.setText(transferItem.getTransferType());
            holder.vehicleCategoryView.setText(transferItem.getVehicleCategory());
        }

        @Override
        public int getItemCount() {
            return transferList.size();
        }

        @Override
        public FlightReservationSuccessActivity.TransferAdapter.TransferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.listitem_transfer_recommended, parent, false);

            return new FlightReservationSuccessActivity.TransferAdapter.TransferViewHolder(itemView);
        }

        public class TransferViewHolder extends RecyclerView.ViewHolder {

            public NetworkImageView transferImage;
            public TextView transferPriceView;
            public TextView transferCapacityView;
            public TextView transferTypeView;
            public TextView vehicleCategoryView;

            public TransferViewHolder(View view) {
                super(view);

                transferImage = view.findViewById(R.id.img_transfer);
                transferTypeView = view.findViewById(R.id.tv_transfer_type);
                vehicleCategoryView = view.findViewById(R.id.tv_vehicle_category);
                transferCapacityView = view.findViewById(R.id.tv_transfer_capacity);
                transferPriceView = view.findViewById(R.id.tv_transfer_price);
            }
        }
    }

    /**
     * Back does the same as the OK button: it goes home and finishes this screen, replacing the
     * default behaviour of returning to the previous activity.
     */
    @Override
    public void onBackPressed() {

        NavigationHelper.goHome(this);
        finish();
    }
}
