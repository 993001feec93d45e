/*
 * Lists the user's travel orders of nine kinds (flights, hotels, transfers, buses, daily tours,
 * insurances, sbus, rental houses and yachts). The orders are split into an active tab and an
 * other tab, can be filtered by kind and sorted by order date or trip start date. fetchOrders
 * requests the orders and hands the result to buildOrderList. buildOrderList turns each kind into
 * OrdersListModel rows and calls addOrder, which puts each row in activeOrders or otherOrders.
 * Those lists are sorted, saved to AppSession and copied into displayedOrders, the list
 * OrdersAdapter draws. Tapping a row opens a detail screen found by the row's position in the raw
 * response. The buy button routes flight and house orders into payment.
 */
package com.cyneto.activity.orders;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import com.cyneto.R;
import com.cyneto.activity.checkin.FlightOnlineCheckinActivity;
import com.cyneto.activity.passengersinfo.PassengersInfoReservationDetailActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.enums.MenuScreen;
import com.cyneto.models.orders.OrdersListModel;
import com.cyneto.models.payment.PaymentAmountModel;
import com.cyneto.service.models.orders.BusOrderDetailModel;
import com.cyneto.service.models.orders.HouseOrderDetailModel;
import com.cyneto.service.models.orders.InsuranceOrderDetailModel;
import com.cyneto.service.models.orders.OrdersFlights;
import com.cyneto.service.models.orders.OrdersHotels;
import com.cyneto.service.models.orders.OrdersLegs;
import com.cyneto.service.models.orders.OrdersPassengers;
import com.cyneto.service.models.orders.OrdersTourModel;
import com.cyneto.service.models.orders.ResultOrdersResponse;
import com.cyneto.service.models.orders.SBusOrderDetailModel;
import com.cyneto.service.models.orders.TransferOrderModel;
import com.cyneto.service.models.orders.YachtOrderDetailModel;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;

import app.core.managers.AppSession;
import app.core.managers.FlightBookingManager;
import app.core.managers.HouseManager;
import app.core.managers.NavigationHelper;
import app.core.managers.ScreenManager;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;
import app.core.network.requests.VposServiceRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * This screen displays all the orders of the user
 */
public class MyOrdersActivity extends BaseActivity implements View.OnClickListener {
    /**
     * filterTypes holds nine kind labels plus an "all" label at index 9, built by loadTabLabels.
     * sortingOptions holds the two sort labels. Both are used directly as dialog items, so their
     * indexes are the values stored in filterType and sortingType.
     */
    private String[] filterTypes, sortingOptions;
    /**
     * The last service result. The find*Position methods and showETickets look orders up in its
     * per-kind lists, so it must be set before any row can be tapped or drawn.
     */
    private ResultOrdersResponse response;
    /**
     * displayedOrders is the same list instance the adapter reads, so refreshList refills it in
     * place rather than replacing it. activeOrders and otherOrders hold the split result and may
     * be cut down by a kind filter; the unfiltered lists live in AppSession.
     */
    private List<OrdersListModel> displayedOrders = new ArrayList<>();
    private List<OrdersListModel> activeOrders = new ArrayList<>();
    private List<OrdersListModel> otherOrders = new ArrayList<>();
    private OrdersAdapter adapter;
    private boolean showingActive = true;
    private TextView tabActive, tabOthers, filterTypeText, sortingTypeText, activeReservationText;
    /**
     * filterType is an index into filterTypes: 9 means no filter, and any other value i keeps only
     * orders whose orderTypeId is i + 1.
     */
    private int filterType = 9, sortingType = 1; // 0 : Order Date, 1: Trip Start Date
    private ListView ordersList;
    private View othersIndicator, activeIndicator;
    private SimpleDateFormat dateTimeFormat, dateFormat;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myorders;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.My_Tickets);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // bindViews runs first because fetchOrders' callback and the tab methods touch the bound
        // views. The two formatters must exist before the adapter formats any row.
        super.onCreate(savedInstanceState);
        bindViews();
        // dateTimeFormat is used for flight and bus rows, which show a time. dateFormat is used
        // for every other kind. Both append the short weekday name in the activity's locale.
        dateTimeFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm EEE", locale);
        dateFormat = new SimpleDateFormat("dd.MM.yyyy EEE", locale);
        loadTabLabels();
        fetchOrders();
    }

    // gets all orders
    private void fetchOrders() {
        // The "GET_ORDERS" tag is the same one onDestroy cancels, so a request still in flight is
        // dropped when the screen closes.
        showCancellableProgress("GET_ORDERS", true);
        // The lists are emptied before the request, so a refetch after onActivityResult rebuilds
        // them from scratch instead of appending duplicates.
        activeOrders.clear();
        otherOrders.clear();
        (new BusPriceDetailRequest(getApplicationContext())).getOrders("&currency=" + getCurrency(),
                new Response.Listener<ResultOrdersResponse.Response>() {
                    @Override
                    public void onResponse(ResultOrdersResponse.Response response) {
                        // The progress dialog is dismissed first on every outcome. The secure
                        // check is saved whenever a response object arrives, even one that carries
                        // only an error.
                        dismissProgress();
                        if (response != null) {
                            AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                        }
                        // A result wins over an error. If both are absent, the no-reservation
                        // warning is shown.
                        if (response != null && response.getResult() != null) {
                            AppSession.getInstance().setOrdersResponse(response.getResult());
                            MyOrdersActivity.this.response = response.getResult();
                            buildOrderList();
                        } else if (response != null && response.getError() != null) {
                            MyOrdersActivity.this.showError(response.getError(), true, true);
                        } else {
                            MyOrdersActivity.this.showAlert(getResources().getString(R.string.warning_no_reservation), true);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A null VolleyError only dismisses the progress and shows no message.
                        dismissProgress();
                        if (volleyError != null) {
                            MyOrdersActivity.this.showAlert(VolleyErrorMapper.getErrorMessage(volleyError, getApplicationContext()), true);
                        }
                    }
                });
    }

    /**
     * Loads filter and sorting labels
     */
    private void loadTabLabels() {
        // Index i, for i from 0 to 8, names the kind with orderTypeId i + 1 used throughout
        // buildOrderList. Index 9 is "all", the default filterType.
        filterTypes = new String[10];
        filterTypes[0] = getString(R.string.Search_Flights_short);
        filterTypes[1] = getString(R.string.Search_Hotels_short);
        filterTypes[2] = getString(R.string.Search_Transfer_short);
        filterTypes[3] = getString(R.string.Search_Bus_short);
        filterTypes[4] = getString(R.string.Search_DailyTour_short);
        filterTypes[5] = getString(R.string.Search_Insurance_short);
        filterTypes[6] = getString(R.string.Search_Ido_short);
        filterTypes[7] = getString(R.string.Search_House_short);
        filterTypes[8] = getString(R.string.Search_Yacht_short);
        filterTypes[9] = getString(R.string.title_general_all);

        sortingOptions = new String[2];
        sortingOptions[0] = getString(R.string.title_order_date);
        sortingOptions[1] = getString(R.string.title_trip_start_date);
    }

    /**
     * Called when user clicks on active tab
     */
    private void showActiveTab() {
        // Switches the tab state, swaps the indicator and title colours, and shows the
        // no-active-reservation text only when activeOrders is empty. refreshList then loads the
        // active list into the adapter.
        showingActive = true;
        activeIndicator.setVisibility(View.VISIBLE);
        othersIndicator.setVisibility(View.INVISIBLE);
        tabActive.setTextColor(androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.white));
        tabOthers.setTextColor(androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.tab_unselected_title_color));
        activeReservationText.setVisibility(activeOrders.size() > 0 ? View.GONE : View.VISIBLE);
        refreshList();
    }

    /**
     * Shows orders list of the selected tab
     */
    private void refreshList() {
        // Copies the list of the current tab into displayedOrders and notifies the adapter. The
        // adapter is null until the first buildOrderList, so calls before that only fill the list.
        displayedOrders.clear();
        displayedOrders.addAll(showingActive ? activeOrders : otherOrders);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows filter dialog to filter orders
     */
    private void showFilterDialog() {
        // Picking an item stores its index as filterType, updates the label, and reloads from the
        // session copies so a new filter starts from the full lists. Cancel leaves everything
        // unchanged.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.action_title_filter);
        builder.setSingleChoiceItems(filterTypes, filterType, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                filterType = which;
                filterTypeText.setText(filterTypes[filterType]);
                loadOrdersFromSession();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.action_title_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Called when user clicks on other tab
     */
    private void showOtherTab() {
        // Mirror of showActiveTab for the other list. The no-active-reservation text is always
        // hidden on this tab.
        showingActive = false;
        activeIndicator.setVisibility(View.INVISIBLE);
        othersIndicator.setVisibility(View.VISIBLE);
        tabOthers.setTextColor(androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.white));
        tabActive.setTextColor(androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.tab_unselected_title_color));
        activeReservationText.setVisibility(View.GONE);
        refreshList();
    }

    private void showEmptyDialog() {
        // Opens payment through sessionManager with an empty string. Both continueToPassengersInfo
        // and the house branch of openOrder end here.
        sessionManager.openPayment(this, "");
    }

    @Override
    public void onClick(View view) {
        // The four handled ids are exactly the views bindViews registered this activity on; any
        // other id does nothing.
        switch (view.getId()) {
            case R.id.tv_activeOrders:
                showActiveTab();
                break;
            case R.id.tv_otherOrders:
                showOtherTab();
                break;
            case R.id.ll_orderFilter:
                showFilterDialog();
                break;
            case R.id.ll_orderSorting:
                showSortingDialog();
                break;
        }
    }

    /**
     * When user clicks on sorting layout it shows sorting popup to change the sorting order
     */
    private void showSortingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.action_title_sorting);
        // After a pick, both underlying lists are re-sorted and the visible list refilled, so
        // switching tabs afterwards also shows the new order.
        builder.setSingleChoiceItems(sortingOptions, sortingType, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sortingType = which;
                sortingTypeText.setText(sortingOptions[sortingType]);
                sortOrdersList();
                refreshList();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.action_title_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Sort orders
     */
    private void sortOrdersList() {
        // sortingType 0 sorts by creation date and any other value by trip start date. Both lists
        // are sorted so each tab stays consistent.
        if (sortingType == 0) { // Order Date
            Collections.sort(activeOrders, new CreationDateComparator());
            Collections.sort(otherOrders, new CreationDateComparator());
        } else {
            Collections.sort(activeOrders, new DateComparator());
            Collections.sort(otherOrders, new DateComparator());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one openDetailScreen uses for the flight detail screen, so only a
        // successful return from there triggers a full refetch.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
               fetchOrders();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Cancels both request tags this screen starts. It then overwrites the "FOD" preference,
        // the key openOrder stores the selected flight under, with an empty string.
        dismissProgress();
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("GET_ORDERS");
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("GET_VPOS_SERVICE");
        putStringPreference("", "FOD");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onResume keep sessionManager's foreground flag in step with this screen's
        // visibility.
        sessionManager.setForeground(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        sessionManager.setForeground(true);
    }

    /**
     * Builds order list using response from service request call
     */
    private void buildOrderList() {
        // For each kind, a row is only added when its trip date string is non-empty. Orders
        // without one end up in neither list and are never shown. The hotel block reuses theDate
        // to build the destination text.
        OrdersListModel order;
        String fromTo, theDate;
        if (response.getFlights() != null && response.getFlights().size() > 0) {
            OrdersLegs leg;
            for (OrdersFlights flight : response.getFlights()) {
                order = new OrdersListModel();
                order.setOrderTypeId(1); // flight
                order.setOrderId(flight.getOrderId());
                order.setIsCancelable(flight.isCancelable());
                order.setProviderName(flight.getProviderName());
                order.setStatus(flight.getStatus());
                order.setOnlineCheckin(flight.isOnlineCheckin());
                order.setCheckinUrl(flight.getCheckinUrl());
                String gmtDate = flight.getCreationDate();
                // Creation dates drive the order-date sort. Flights, hotels, transfers, buses and
                // sbus parse them with time; insurance, house and yacht use date only.
                order.setCreationDate(sessionManager.parseDate(gmtDate,"dd/MM/yyyy HH:mm"));

                // Status 3 marks a flight as a reservation. Only such rows get the last ticket
                // date and can show the buy button in the adapter.
                if (flight.getStatus() == 3) {
                    order.setReservedFlight(true);
                    order.setLastTicketDate(flight.getLastTicketDate());
                }
                // The destination is the first leg's cities, with "..." appended when there are
                // more legs. For example, legs A to B and B to C read "A - B...".
                if (flight.getLegs() != null && flight.getLegs().size() > 0) {
                    leg = flight.getLegs().get(0);
                    fromTo = String.format("%s - %s", leg.getDepartureCityName(), leg.getArrivalCityName());
                    if (flight.getLegs().size() > 1) {
                        fromTo += "...";
                    }
                    order.setDestinationDetail(fromTo.trim());
                    // The order is marked one-way when the first leg's departure city differs,
                    // ignoring case, from the last leg's arrival city. Legs A to B then B to A
                    // count as a round trip; a single leg A to B counts as one-way.
                    if (!leg.getDepartureCityName().
                            equalsIgnoreCase(flight.getLegs().get(flight.getLegs().size() - 1)
                                             .getArrivalCityName()))
                        order.setOneWay(true);
                }

                if (!StringUtils.isNullOrEmpty(flight.getDepartureDate())) {
                    addOrder(order, flight.getDepartureDate(),"dd/MM/yyyy HH:mm");
                }

            }
        }

        if (response.getHotels() != null && response.getHotels().size() > 0) {
            for (OrdersHotels hotel : response.getHotels()) {
                order = new OrdersListModel();
                order.setOrderTypeId(2); // hotel
                order.setOrderId(hotel.getOrderId());
                order.setStatus(hotel.getStatus());

                String gmtDate = hotel.getCreationDate();
                order.setCreationDate(sessionManager.parseDate(gmtDate,"dd/MM/yyyy HH:mm"));

                theDate = "";
                // Each present part is appended with a ", " separator. With only name and city
                // present, the text reads "name, city".
                if (hotel.getHotelName() != null) {
                    theDate += hotel.getHotelName();
                }
                if (hotel.getCity() != null) {
                    theDate += ", " + hotel.getCity();
                }
                if (hotel.getCountry() != null) {
                    theDate += ", " + hotel.getCountry();
                }
                order.setDestinationDetail(theDate);
                if (!StringUtils.isNullOrEmpty(hotel.getCheckOutDate())) {
                    order.setDateCheckout(sessionManager.parseDate(hotel.getCheckOutDate(), "dd/MM/yyyy HH:mm"));
                }

				/* Hotel check in date is used as the order date */
                if (!StringUtils.isNullOrEmpty(hotel.getCheckInDate())) {
                    addOrder(order, hotel.getCheckInDate(),"dd/MM/yyyy HH:mm");
                }
            }
        }

        if (response.getTransfers() != null && response.getTransfers().size() > 0) {
            for (TransferOrderModel transfer : response.getTransfers()) {
                order = new OrdersListModel();
                order.setOrderTypeId(3); // transfer
                order.setOrderId(transfer.getTransferOrderId());
                order.setStatus(transfer.getStatus());

                String gmtDate = transfer.getCreationDate();
                order.setCreationDate(sessionManager.parseDate(gmtDate,"dd/MM/yyyy HH:mm"));
                // Without a main transfer the destination is empty. Otherwise it is "departure -
                // arrival", trimmed.
                theDate = transfer.getMainTransfer() != null ? transfer.getMainTransfer().getDeparturePoint()
                        + " - "
                        + transfer.getMainTransfer().getArrivalPoint() : "";
                order.setDestinationDetail(theDate.trim());

                if (!StringUtils.isNullOrEmpty(transfer.getTransferDate())) {
                    addOrder(order, transfer.getTransferDate(),"dd/MM/yyyy HH:mm");
                }
            }
        }

        if (response.getBuses() != null && response.getBuses().size() > 0) {
            for (BusOrderDetailModel bus : response.getBuses()) {
                order = new OrdersListModel();
                order.setOrderTypeId(4); // bus
                order.setOrderId(bus.getOrderId());
                // Unlike the other kinds, bus destinations are joined with plain concatenation.
                order.setDestinationDetail(bus.getFromLocation() + " - " + bus.getToLocation());
                order.setStatus(bus.getStatus());

                String gmtDate = bus.getCreationDate();
                order.setCreationDate(sessionManager.parseDate(gmtDate,"dd/MM/yyyy HH:mm"));
                if (!StringUtils.isNullOrEmpty(bus.getDepartureDate())) {
                    addOrder(order, bus.getDepartureDate(),"dd/MM/yyyy HH:mm");
                }
            }
        }
        if (response.getTours() != null && response.getTours().size() > 0) {
            for (OrdersTourModel tour : response.getTours()) {
                order = new OrdersListModel();
                order.setOrderTypeId(5); // tour
                order.setOrderId(tour.getTourOrderId());
                order.setDestinationDetail(tour.getTourName());
                order.setStatus(tour.getStatus());


                // Tours never get a creation date, so under the order-date sort they fall after
                // dated orders. Their trip date is parsed without a time.
                if (!StringUtils.isNullOrEmpty(tour.getTourDate())) {
                    addOrder(order, tour.getTourDate(),"dd/MM/yyyy");
                }
            }
        }
        if (response.getInsurances() != null && response.getInsurances().size() > 0) {
            for (InsuranceOrderDetailModel ido : response.getInsurances()) {
                order = new OrdersListModel();
                order.setOrderTypeId(6); // insurance
                order.setOrderId(ido.getOrderId());
                order.setDestinationDetail(ido.getInsuranceName());
                order.setStatus(ido.getStatus());

                String gmtDate = ido.getCreationDate();
                // Insurance dates carry no time. The end date becomes the checkout shown after the
                // start date in the row.
                order.setCreationDate(sessionManager.parseDate(gmtDate, "dd/MM/yyyy"));

                if (!StringUtils.isNullOrEmpty(ido.getEndDate())) {
                    order.setDateCheckout(sessionManager.parseDate(ido.getEndDate(), "dd/MM/yyyy"));
                }
                if (!StringUtils.isNullOrEmpty(ido.getStartDate())) {
                    addOrder(order, ido.getStartDate(), "dd/MM/yyyy");
                }
            }
        }
        if (response.getSbusOrders() != null && response.getSbusOrders().size() > 0) {
            for (SBusOrderDetailModel busModel : response.getSbusOrders()) {
                order = new OrdersListModel();
                order.setOrderTypeId(7); // sbus
                order.setOrderId(busModel.getSbusOrderId());
                order.setDestinationDetail(String.format("%s - %s", busModel.getDepDestinationName(), busModel.getArrDestinationName()));
                order.setStatus(busModel.getStatus());
                String gmtDate = busModel.getCreationDate();
                order.setCreationDate(sessionManager.parseDate(gmtDate, "dd/MM/yyyy HH:mm"));

                // A return date, when present, is stored as the checkout so the row shows a date
                // range.
                if (!StringUtils.isNullOrEmpty(busModel.getReturnDate())) {
                    order.setDateCheckout(sessionManager.parseDate(busModel.getReturnDate(), "dd/MM/yyyy HH:mm"));
                }
                if (!StringUtils.isNullOrEmpty(busModel.getDepDate())) {
                    addOrder(order, busModel.getDepDate(), "dd/MM/yyyy HH:mm");
                }
            }
        }
        if (response.getHouseOrders() != null && response.getHouseOrders().size() > 0) {
            for (HouseOrderDetailModel houseModel : response.getHouseOrders()) {
                order = new OrdersListModel();
                order.setOrderTypeId(8); // rental
                order.setOrderId(houseModel.getReservationId());
                order.setStatus(houseModel.getStatus());
                String gmtDate = houseModel.getCreationDate();
                order.setCreationDate(sessionManager.parseDate(gmtDate, "dd/MM/yyyy"));
                order.setDestinationDetail(houseModel.getHouseName());
                // statusAskSell is only set for house orders. The adapter reads it for status 3 to
                // choose between pending and approved.
                order.setStatusAskSell(houseModel.getStatusAskSell());
                if (!StringUtils.isNullOrEmpty(houseModel.getEndDate())) {
                    order.setDateCheckout(sessionManager.parseDate(houseModel.getEndDate(), "dd/MM/yyyy"));
                }
                if (!StringUtils.isNullOrEmpty(houseModel.getStartDate())) {
                    // The start day gets " 23:59" appended before parsing with time. A house order
                    // starting today therefore still counts as future, and so active, until the
                    // day's last minute.
                    addOrder(order, houseModel.getStartDate() + " 23:59", "dd/MM/yyyy HH:mm");
                }
            }
        }
        if (response.getYachtOrders() != null && response.getYachtOrders().size() > 0) {
            for (YachtOrderDetailModel yachtModel : response.getYachtOrders()) {
                order = new OrdersListModel();
                order.setOrderTypeId(9); // yacht
                order.setOrderId(yachtModel.getReservationId());
                order.setStatus(yachtModel.getStatus());
                String gmtDate = yachtModel.getCreationDate();
                order.setCreationDate(sessionManager.parseDate(gmtDate, "dd/MM/yyyy"));
                order.setDestinationDetail(yachtModel.getYachtName());
                if (!StringUtils.isNullOrEmpty(yachtModel.getEndDate())) {
                    order.setDateCheckout(sessionManager.parseDate(yachtModel.getEndDate(), "dd/MM/yyyy"));
                }
                if (!StringUtils.isNullOrEmpty(yachtModel.getStartDate())) {
                    // Same end-of-day treatment as house orders: a yacht booking stays active for
                    // its whole start day.
                    addOrder(order, yachtModel.getStartDate() + " 23:59", "dd/MM/yyyy HH:mm");
                }
            }
        }

        // Sorting happens before the session copies are made, so lists reloaded from the session
        // come back in the sort order active at build time.
        sortOrdersList();

        // save them in session for further use
        AppSession.getInstance().setActiveOrders(new ArrayList<>(activeOrders));
        // New ArrayList copies are handed to AppSession, so filterOrdersByType removing rows from
        // activeOrders and otherOrders leaves the saved lists whole.
        AppSession.getInstance().setOtherOrders(new ArrayList<>(otherOrders));

        // A new adapter is built on every fetch, always over the displayedOrders instance that
        // refreshList fills.
        adapter = new OrdersAdapter(displayedOrders);
        ordersList.setAdapter(adapter);
        ordersList.setFastScrollEnabled(true);
        // A filter chosen before a refetch is reapplied to the freshly built lists.
        if (filterType != 9) {
            filterOrdersByType();
        }
        // Every build ends on the active tab, which also fills displayedOrders and sets the
        // empty-state text.
        showActiveTab();
    }

    /**
     * Comparators used to compare order date
     */
    private class CreationDateComparator implements Comparator<OrdersListModel> {
        @Override
        public int compare(OrdersListModel first, OrdersListModel second) {
            if (first.getCreationDate() != null && second.getCreationDate() != null) {
                // The comparison is reversed, so the newest creation date comes first. Orders
                // whose creation date is missing, such as tours, which never get one, sort after
                // those that have one.
                return second.getCreationDate().compareTo(first.getCreationDate());
            }
            if (first.getCreationDate() == null && second.getCreationDate() == null) {
                return 0;
            }
            return first.getCreationDate() == null ? 1 : -1;
        }
    }

    /**
     * Comparators used to compare trip start date
     */
    private class DateComparator implements Comparator<OrdersListModel> {
        @Override
        public int compare(OrdersListModel orderA, OrdersListModel orderB) {
            if (orderA.getDate() != null && orderB.getDate() != null) {
                // The comparison is reversed, so the latest trip start date comes first. Orders
                // without a date sort after those that have one.
                return orderB.getDate().compareTo(orderA.getDate());
            }
            // Reached when at least one date is missing. If only orderA lacks one, the result is 1
            // - 0 = 1 and orderA goes after orderB. If only orderB lacks one, it is -1. If both
            // lack one, it is 0.
            return (orderA.getDate() == null ? 1 : 0) - (orderB.getDate() == null ? 1 : 0);
        }
    }

    private void filterOrdersByType() {
        // Iterates over a copy and removes from the real list, which avoids a
        // ConcurrentModificationException. For example, filterType 3 keeps only orderTypeId 4, the
        // bus rows whose label sits at filterTypes[3].
        List<OrdersListModel> temp = new ArrayList<>(activeOrders);
        for (OrdersListModel item : temp) {
            if (item.getOrderTypeId() != (filterType + 1)) {
                activeOrders.remove(item);
            }
        }
        temp.clear();
        temp.addAll(otherOrders);
        for (OrdersListModel item : temp) {
            if (item.getOrderTypeId() != (filterType + 1)) {
                otherOrders.remove(item);
            }
        }
        // Removal keeps relative order, but the lists are sorted again under the current
        // sortingType before the visible list is refilled.
        sortOrdersList();
        refreshList();
    }

    private void loadOrdersFromSession() {

        activeOrders.clear();
        otherOrders.clear();
        // Restores the full lists saved in buildOrderList, undoing any earlier filter, before the
        // new one is applied or the list is shown as is.
        activeOrders.addAll(AppSession.getInstance().getActiveOrders());
        otherOrders.addAll(AppSession.getInstance().getOtherOrders());

        if (filterType == 9) {
            refreshList();
        } else {
            filterOrdersByType();
        }
        // The empty-state text is only updated while the active tab is showing, since showOtherTab
        // always hides it.
        if (showingActive) {
            activeReservationText.setVisibility(activeOrders.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    private void bindViews() {
        ordersList = findViewById(R.id.lv_myOrders);
        tabActive = findViewById(R.id.tv_activeOrders);
        tabOthers = findViewById(R.id.tv_otherOrders);
        filterTypeText = findViewById(R.id.tv_filterType);
        sortingTypeText = findViewById(R.id.tv_sortingType);
        activeReservationText = findViewById(R.id.tv_activeReservation);
        activeIndicator = findViewById(R.id.view_active);
        othersIndicator = findViewById(R.id.view_others);

        // The tabs, filter row and sort row all report to onClick, which switches on their ids.
        tabActive.setOnClickListener(this);
        tabOthers.setOnClickListener(this);
        (findViewById(R.id.ll_orderFilter)).setOnClickListener(this);
        (findViewById(R.id.ll_orderSorting)).setOnClickListener(this);
    }


    /**
     * If the selected flight needs FOID or passport data, opens the passenger info screen,
     * otherwise shows the empty dialog
     */
    public void continueToPassengersInfo() {

        // Dismisses the progress dialog, such as the one fetchVposService shows. It then reads the
        // flight that openOrder put into FlightBookingManager.
        dismissProgress();
        OrdersFlights selectedFlight = FlightBookingManager.getInstance().getSelectedFlight();

        // If the flight needs FOID or passport data, the passenger info screen opens; otherwise
        // payment opens through showEmptyDialog.
        if (selectedFlight.isFoid() || selectedFlight.isNeedPassport()) {
            Intent prnScreen = new Intent(getApplicationContext(), PassengersInfoReservationDetailActivity.class);
            startActivity(prnScreen);
        } else {
            showEmptyDialog();
        }
    }

    /**
     * This method is responsible to fetch VPOS data
     */
    private void fetchVposService() {
        // The "GET_VPOS_SERVICE" tag matches the cancelAll in onDestroy. This activity is passed
        // to the request together with the VPOS parameters from ScreenManager.
        showCancellableProgress("GET_VPOS_SERVICE", false);
        (new VposServiceRequest(getApplicationContext(), this, null)).execute(ScreenManager.getInstance().getVposParameters());
    }

    /**
     * Finds transfer order position from array
     */
    private int findTransferOrderPosition(int orderId) {
        // Linear search by transfer order id. When nothing matches it returns 0, so the caller
        // receives the first transfer's position. The other find*Position methods follow the same
        // pattern with their own id getters.
        List<TransferOrderModel> transferOrders = response.getTransfers();
        int count = transferOrders.size();
        for (int i = 0; i < count; i++) {
            if (transferOrders.get(i).getTransferOrderId() == orderId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Finds house order position from array
     */
    private int findHouseOrderPosition(int orderId) {
        // Matches on reservation id, the value buildOrderList stored as the house row's order id.
        List<HouseOrderDetailModel> hotelOrders = response.getHouseOrders();
        int count = hotelOrders.size();
        for (int i = 0; i < count; i++) {
            if (hotelOrders.get(i).getReservationId() == orderId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Finds insurance order position from array
     */
    private int findInsuranceOrderPosition(int orderId) {
        // Matches on the insurance order id stored for each insurance row.
        List<InsuranceOrderDetailModel> insuranceOrders = response.getInsurances();
        int count = insuranceOrders.size();
        for (int i = 0; i < count; i++) {
            if (insuranceOrders.get(i).getOrderId() == orderId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Finds sbus order position from array
     */
    private int findSbusOrderPosition(int orderId) {
        // Matches on sbus order id, the value stored as the sbus row's order id.
        List<SBusOrderDetailModel> sbusOrders = response.getSbusOrders();
        int count = sbusOrders.size();
        for (int i = 0; i < count; i++) {
            if (sbusOrders.get(i).getSbusOrderId() == orderId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Finds daily tour position order from array
     */
    private int findTourOrderPosition(int orderId) {
        // Matches on tour order id, the value stored as the tour row's order id.
        List<OrdersTourModel> orders = response.getTours();
        int count = orders.size();
        for (int i = 0; i < count; i++) {
            if (orders.get(i).getTourOrderId() == orderId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Finds yacht order position from array
     */
    private int findYachtOrderPosition(int orderId) {
        // Yacht rows also use their reservation id as the order id.
        List<YachtOrderDetailModel> orders = response.getYachtOrders();
        int count = orders.size();
        for (int i = 0; i < count; i++) {
            if (orders.get(i).getReservationId() == orderId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Finds flight order position from array
     */
    private int findFlightOrderPosition(int orderId) {
        // Reads the flight list from the response on each iteration. A missing id gives position
        // 0, and openOrder and showETickets index the flight list with that result.
        int count = response.getFlights().size();
        for (int i = 0; i < count; i++) {
            if (response.getFlights().get(i).getOrderId() == orderId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Opens the detail screen of the given order depending on its type
     */
    private void openDetailScreen(int orderId, int orderTypeId) {
        // Every kind except hotels passes its index within the response's list for that kind.
        // orderTypeId values outside 1 to 9 open nothing.
        switch (orderTypeId) {

            case 1: {
                // Only the flight detail is started for a result, with request code 1, so
                // onActivityResult can refetch when it returns RESULT_OK.
                Intent flightDetail = new Intent(getApplicationContext(), DialogOrderFlightDetail.class);
                flightDetail.putExtra("position", findFlightOrderPosition(orderId));
                startActivityForResult(flightDetail, 1);
            }
            break;

            case 2: {
                Intent hotelDetailIntent = new Intent(getApplicationContext(), DialogOrderHotelDetail.class);
                // Hotels get the raw order id instead of a list position.
                hotelDetailIntent.putExtra("orderId", orderId);
                startActivity(hotelDetailIntent);
            }
            break;

            case 3: {
                Intent countryDetail = new Intent(getApplicationContext(), DialogOrderTransferDetail.class);
                countryDetail.putExtra("position", findTransferOrderPosition(orderId));
                startActivity(countryDetail);
            }
            break;

            case 4: {
                Intent busDetail = new Intent(getApplicationContext(), DialogOrderBusDetail.class);
                busDetail.putExtra("position", findBusOrderPosition(orderId));
                startActivity(busDetail);
            }
            break;

            case 5: {
                Intent dailyTourDetailActivity = new Intent(getApplicationContext(), DialogOrderDailyTourDetailScreen.class);
                dailyTourDetailActivity.putExtra("position", findTourOrderPosition(orderId));
                startActivity(dailyTourDetailActivity);
            }
            break;

            case 6: {
                Intent insuranceActivity = new Intent(getApplicationContext(), DialogOrderInsuranceDetailScreen.class);
                insuranceActivity.putExtra("position", findInsuranceOrderPosition(orderId));
                startActivity(insuranceActivity);
            }
            break;

            case 7: {
                Intent sbusActivity = new Intent(getApplicationContext(), DialogOrderSBusDetail.class);
                sbusActivity.putExtra("position", findSbusOrderPosition(orderId));
                startActivity(sbusActivity);
            }
            break;

            case 8: {
                Intent houseActivity = new Intent(getApplicationContext(), DialogOrderHouseDetail.class);
                houseActivity.putExtra("position", findHouseOrderPosition(orderId));
                startActivity(houseActivity);
            }
            break;

            case 9: {
                Intent yachtActivity = new Intent(getApplicationContext(), DialogOrderYachtDetail.class);
                yachtActivity.putExtra("position", findYachtOrderPosition(orderId));
                startActivity(yachtActivity);
            }
            break;
        }
    }

    /**
     * Finds bus model position using order id from bus order list
     */
    private int findBusOrderPosition(int orderBusId) {
        // Matches on the bus order id; a miss falls back to position 0 like the other finders.
        List<BusOrderDetailModel> orders = response.getBuses();
        int count = orders.size();
        for (int i = 0; i < count; i++) {
            if (orders.get(i).getOrderId() == orderBusId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Add order to specific list depending on its status and date
     */
    private void addOrder(OrdersListModel order, String theDate, String pattern) {
        // This local formatter shadows the dateFormat field and is built per call from the
        // caller's pattern.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, locale);
        Date date;
        try {
            date = dateFormat.parse(theDate);
            order.setDate(date);
            // A row is active when its date is in the future and its status is 3 or 4, or whenever
            // its status is 15. For example, status 3 next week is active, status 4 yesterday goes
            // to other, and status 15 yesterday is active.
            if ((date.after(new Date()) && (order.getStatus() == 4 || order.getStatus() == 3)) || (order.getStatus() == 15)) {
                order.setActiveOrder(true);
            }
        } catch (ParseException e) {
            // On a parse failure the date stays unset and the status-15 check is skipped. The row
            // still goes to one of the lists according to its current active flag, and under the
            // trip-date sort it sorts after dated rows.
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        if (order.isActiveOrder()) {
            activeOrders.add(order);
        } else {
            otherOrders.add(order);
        }
    }

    /**
     * Finds order payment detail based on its type so it can be used for payment
     *
     * @param order that user clicks on
     */
    private void openOrder(OrdersListModel order) {
        // orderPosition holds the order id; the find*Position calls turn it into an index in the
        // response.
        int orderPosition = order.getOrderId();
        int orderType = order.getOrderTypeId();
        OrdersFlights flightModel;
        // Only flight (1) and house (8) orders are routed to payment; the buy button on any other
        // kind does nothing here.
        if (orderType == 1) {
            flightModel = response.getFlights().get(findFlightOrderPosition(orderPosition));
            FlightBookingManager.getInstance().setSelectedFlight(flightModel);
            putObjectPreference(flightModel, "FOD");
            NavigationHelper.setCurrentMenuScreen(this, MenuScreen.FLIGHT);
            // The payable amount is the total minus the discount; for example, 250 with a 50
            // discount saves 200 in the flight's currency. The saved passengers are cleared before
            // payment starts.
            sessionManager.savePaymentAmount(getApplicationContext(), buildPaymentAmount(flightModel.getAmount() - flightModel.getDiscountAmount(), flightModel.getCurrency()));
            sessionManager.getPassengers().clear();
            // The flight branch continues with the VPOS request. The house branch goes straight to
            // payment.
            FlightBookingManager.getInstance().initReservationPayment(getApplicationContext(), "", "", orderPosition);
            fetchVposService();
        } else if (orderType == 8) {
            HouseOrderDetailModel houseModel = response.getHouseOrders().get(findHouseOrderPosition(orderPosition));
            HouseManager.getInstance().setHouseOrder(houseModel);
            putObjectPreference(houseModel, "HOUSEORDERDETAIL");
            NavigationHelper.setCurrentMenuScreen(this, MenuScreen.RENTALHOUSE);
            sessionManager.savePaymentAmount(getApplicationContext(), buildPaymentAmount(houseModel.getPrice() - houseModel.getDiscountAmount(), houseModel.getCurrency()));
            sessionManager.getPassengers().clear();
            showEmptyDialog();
        }
    }

    private PaymentAmountModel buildPaymentAmount(double price, String currency) {
        // Changes the object AppSession returns and hands back that same object. The amount is
        // flagged as a ticket reservation with the given currency.
        PaymentAmountModel amountModel = AppSession.getInstance().getPaymentAmount();
        amountModel.setTotalPaidAmount(price);
        amountModel.setTicketReservation(true);
        amountModel.setCurrentCurrency(currency);
        return amountModel;
    }

    /**
     * Holds the views of each order item
     */
    static class OrderViewHolder {
        /**
         * Caches the row's child views so getView looks them up only when a row is first inflated,
         * not each time it is reused.
         */
        ImageView iconView;
        TextView destinationText, departureDateText, statusText, lastDateText, lastDateTitleText;
        AppCompatButton buyButton, onlineCheckinButton;
        LinearLayout reservationLayout;
        RecyclerView eticketList;
    }

    /**
     * Adapter used to show order list
     */
    private class OrdersAdapter extends BaseAdapter {

        private LayoutInflater inflater = (LayoutInflater) MyOrdersActivity.this.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        /**
         * This is the activity's displayedOrders, which refreshList changes in place before
         * calling notifyDataSetChanged.
         */
        private List<OrdersListModel> orders;

        public OrdersAdapter(List<OrdersListModel> orders) {
            this.orders = orders;
        }

        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public Object getItem(int position) {
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so ids are not stable across a refresh.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            OrderViewHolder holder;
            // New rows are inflated and their views cached in the tag. Reused rows take the cached
            // holder, so every view state below has to be set explicitly on each bind.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listitem_myorders, parent, false);
                holder = new OrderViewHolder();
                holder.iconView = convertView.findViewById(R.id.iv_type);
                holder.destinationText = convertView.findViewById(R.id.tv_destination);
                holder.departureDateText = convertView.findViewById(R.id.tv_departureDate);
                holder.statusText = convertView.findViewById(R.id.tv_status);
                holder.lastDateText = convertView.findViewById(R.id.tv_lastDate);
                holder.lastDateTitleText = convertView.findViewById(R.id.tv_lastDateTitle);
                holder.buyButton = convertView.findViewById(R.id.btn_buy);
                holder.onlineCheckinButton = convertView.findViewById(R.id.btn_onlineCheckin);
                holder.reservationLayout = convertView.findViewById(R.id.ll_reservationView);
                holder.eticketList = convertView.findViewById(R.id.recyclerView_eticketInfo);
                convertView.setTag(holder);
            } else {
                holder = (OrderViewHolder) convertView.getTag();
            }
            CardView cv = (CardView) convertView;
            // Listeners are set again on each bind because rows are reused. They read
            // orders.get(position) when clicked, not when bound.
            cv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openDetailScreen(orders.get(position).getOrderId(), orders.get(position).getOrderTypeId());
                }
            });

            final OrdersListModel order = orders.get(position);
            if (order != null) {
                holder.buyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openOrder(orders.get(position)); // reservation button
                    }
                });
                String theDate;
                boolean lastDateVisible = false; // whether the reservation view is shown
                // Online check-in is offered for status 4 active rows with a non-empty provider
                // other than "CHARTER", compared ignoring case.
                if (order.getStatus() == 4 && order.isActiveOrder() && !StringUtils.isNullOrEmpty(order.getProviderName()) && !order.getProviderName().equalsIgnoreCase("CHARTER")) {
                    holder.onlineCheckinButton.setVisibility(View.VISIBLE);
                    holder.onlineCheckinButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openOnlineCheckin(position);
                        }
                    });
                    lastDateVisible = true;
                } else {
                    holder.onlineCheckinButton.setVisibility(View.GONE);
                }

                // isReservedFlight is only set for status-3 flights, so the buy button and last
                // ticket date appear only for active, cancelable flight reservations. The house
                // approved case below re-enables the buy button on its own.
                if (order.isActiveOrder() && order.isReservedFlight() && order.isCancelable()) {
                    holder.buyButton.setVisibility(View.VISIBLE);
                    holder.lastDateTitleText.setVisibility(View.VISIBLE);
                    holder.lastDateText.setVisibility(View.VISIBLE);
                    holder.lastDateText.setText(order.getLastTicketDate());
                    lastDateVisible = true;
                } else {
                    holder.lastDateText.setVisibility(View.GONE);
                    holder.lastDateTitleText.setVisibility(View.GONE);
                    holder.buyButton.setVisibility(View.GONE);
                }

                // The reservation area is shown when either the check-in button or the buy and
                // last-date fields are visible.
                holder.reservationLayout.setVisibility(lastDateVisible ? View.VISIBLE : View.GONE);
                switch (order.getOrderTypeId()) {
                    case 1:
                        holder.iconView.setImageResource(order.isOneWay() ? R.drawable.ic_order_oneway : R.drawable.ic_order_roundtrip);
                        break;
                    case 2:
                        holder.iconView.setImageResource(R.drawable.ic_order_hotel);
                        break;
                    case 3:
                        holder.iconView.setImageResource(R.drawable.ic_order_transfer);
                        break;
                    case 4:
                        holder.iconView.setImageResource(R.drawable.ic_order_bus);
                        break;
                    case 5:
                        holder.iconView.setImageResource(R.drawable.ic_order_tour);
                        break;
                    case 6:
                        holder.iconView.setImageResource(R.drawable.ic_order_insurance);
                        break;
                    case 7:
                        holder.iconView.setImageResource(R.drawable.ic_order_sbus);
                        break;
                    case 8:
                        holder.iconView.setImageResource(R.drawable.ic_order_house);
                        break;
                    case 9:
                        holder.iconView.setImageResource(R.drawable.ic_order_yacht);
                        break;
                }

                holder.destinationText.setText(order.getDestinationDetail());
                if (order.getDate() == null) {
                    holder.departureDateText.setText("");
                } else {
                    // Flights and buses show the start date with time. Every other kind shows the
                    // date alone, plus " - " and the checkout date when one exists. An insurance
                    // row therefore reads start date - end date, each with its weekday.
                    if (order.getOrderTypeId() != 1 && order.getOrderTypeId() != 4) {
                        theDate = dateFormat.format(order.getDate());
                        // end date
                        if (order.getDateCheckout() != null) {
                            theDate += " - " + dateFormat.format(order.getDateCheckout());
                        }
                        holder.departureDateText.setText(theDate);
                    } else {
                        holder.departureDateText.setText(dateTimeFormat.format(order.getDate()));
                    }
                }

                // The e-ticket list is hidden first, so a reused row never keeps another order's
                // tickets. Only the status-4 branch may show it again.
                holder.eticketList.setVisibility(View.GONE);
                // status
                switch (order.getStatus()) {
                    case 3:
                        if (order.getOrderTypeId() == 8) {
                            // For house orders in status 3, statusAskSell 1 shows pending. A value
                            // of 2 shows approved with the buy button and without the last-date
                            // fields. Any other value clears the status text.
                            if (order.getStatusAskSell() == 1) {
                                holder.statusText.setText(getString(R.string.msg_order_status_pending));
                            } else if (order.getStatusAskSell() == 2) {
                                holder.statusText.setText(getString(R.string.msg_order_status_approved));
                                holder.reservationLayout.setVisibility(View.VISIBLE);
                                holder.buyButton.setVisibility(View.VISIBLE);
                                holder.lastDateTitleText.setVisibility(View.GONE);
                                holder.lastDateText.setVisibility(View.GONE);
                            } else {
                                holder.statusText.setText("");
                            }
                        } else {
                            // Any non-house order in status 3 shows the same reservation status
                            // text.
                            holder.statusText.setText(getString(R.string.msg_status_flight_order3));
                        }
                        break;
                    case 4:
                        holder.statusText.setText(getString(R.string.msg_status_flight_order4));
                        // Status 4 rows try to show their e-ticket list; showETickets acts only on
                        // flights.
                        showETickets(orders.get(position).getOrderId(), holder, order);
                        break;
                    case 5:
                        holder.statusText.setText(getString(R.string.msg_status_flight_order5));
                        break;
                    case 15:
                        holder.statusText.setText(getString(R.string.msg_status_flight_order15));
                        break;
                    case 7:
                        holder.statusText.setText(getString(R.string.msg_status_flight_order7));
                        break;
                    default:
                        // Unlisted statuses clear the text so a reused row shows no stale status.
                        holder.statusText.setText("");
                        break;
                }
            }

            return convertView;
        }

        /**
         * Shows E - ticket list
         */
        private void showETickets(int orderId, OrderViewHolder holder, OrdersListModel orderListModel) {

            // Looks up the flight by id in the response. The passenger list is shown only if at
            // least one passenger has an e-ticket.
            if (orderListModel.getOrderTypeId() == 1) {
                if (response.getFlights() != null && response.getFlights().size() > 0) {
                    int position = findFlightOrderPosition(orderId);
                    List<OrdersPassengers> passengers = response.getFlights().get(position).getPassengers();
                    if (passengers != null && passengers.size() > 0 && hasETicket(passengers)) {
                        PassengerTicketAdapter adapter = new PassengerTicketAdapter(passengers);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                        holder.eticketList.setLayoutManager(layoutManager);
                        holder.eticketList.setAdapter(adapter);
                        // The inner list is frozen so it does not scroll or re-layout inside the
                        // outer list row.
                        holder.eticketList.setLayoutFrozen(true);
                        holder.eticketList.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        /**
         * Finds whether any passenger has an e-ticket or not
         */
        private boolean hasETicket(List<OrdersPassengers> passengers) {
            // Stops at the first passenger with a non-null e-ticket; an empty list returns false.
            for (int i = 0; i < passengers.size(); i++) {
                if (passengers.get(i).getEticket() != null) {
                    return true;
                }
            }
            return false;
        }

        private void openOnlineCheckin(int position) {
            // Flights not open for online check-in get a warning. Open ones launch the check-in
            // screen with the stored URL, or show a visit-the-airline message when the URL is null
            // or empty.
            if (!orders.get(position).isOnlineCheckin()) {
                showAlert(getString(R.string.warning_checkin_warning_24), false);
            } else {
                if (orders.get(position).getCheckinUrl() != null && !orders.get(position).getCheckinUrl().equalsIgnoreCase("")) {
                    Intent checkinIntent = new Intent(getApplicationContext(), FlightOnlineCheckinActivity.class);
                    checkinIntent.putExtra("checkinUrl", orders.get(position).getCheckinUrl());
                    startActivity(checkinIntent);
                } else {
                    showAlert(getString(R.string.warning_checkin_visit_airline_web_site), false);
                }
            }

        }
    }

    /**
     * An adapter which displays eTicketInfo information
     */
    public class PassengerTicketAdapter extends RecyclerView.Adapter<MyOrdersActivity.PassengerTicketAdapter.PassengerTicketViewHolder> {

        /**
         * Holds every passenger of the flight, including those without an e-ticket; those rows are
         * hidden in onBindViewHolder.
         */
        private List<OrdersPassengers> passengers;

        public PassengerTicketAdapter(List<OrdersPassengers> passengers) {
            this.passengers = passengers;
        }

        @Override
        public MyOrdersActivity.PassengerTicketAdapter.PassengerTicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_eticket_info, parent, false);
            PassengerTicketViewHolder holder = new PassengerTicketViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyOrdersActivity.PassengerTicketAdapter.PassengerTicketViewHolder holder, int position) {
            OrdersPassengers pass = passengers.get(position);
            // A null passenger or one without an e-ticket keeps its row but hides its content, so
            // positions still line up with the passenger list.
            if (pass == null || pass.getEticket() == null) {
                holder.eticketLayout.setVisibility(View.GONE);
            } else {
                holder.eticketLayout.setVisibility(View.VISIBLE);
                holder.nameText.setText(String.format("%s %s", pass.getName(), pass.getSurname()));
                holder.eticketText.setText(pass.getEticket());
            }

        }

        @Override
        public int getItemCount() {
            // Counts all passengers, not only those with e-tickets, to match the hidden-row
            // approach above.
            return passengers.size();
        }

        class PassengerTicketViewHolder extends RecyclerView.ViewHolder {
            TextView nameText, eticketText;
            LinearLayout eticketLayout;

            public PassengerTicketViewHolder(View itemView) {
                // Finds the row's name, e-ticket number and container views once, when the holder
                // is created.
                super(itemView);
                this.nameText = itemView.findViewById(R.id.tv_name);
                this.eticketText = itemView.findViewById(R.id.tv_eticketNo);
                this.eticketLayout = itemView.findViewById(R.id.ll_eticketView);
            }
        }
    }
}
