/*
 * Shows the results of a sea-bus fare search for the IDO provider and lets the user pick a
 * departure fare and, for round trips, a return fare. On creation it restores the saved user
 * selection, sums the passenger counts, fills the header and sends the fare search. Each fare from
 * the response is split into one list item per fare option, kept in separate departure and return
 * lists. A single shown list backs the adapter and is refilled when the tab changes. Picking the
 * needed fares requests the price detail, and a successful reply saves the selection and opens the
 * passenger screen.
 */
package com.cyneto.activity.ido;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.R;
import com.cyneto.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.error.ErrorMessage;
import com.cyneto.models.flight.PassengerSelectModel;
import com.cyneto.models.ido.IDOUserSelectionModel;
import com.cyneto.service.models.sBusDetail.SBusSearchDetailResponseModel;
import com.cyneto.service.models.sBusSeats.SBusSeatResponseModel;
import com.cyneto.service.models.seaBusSearch.FareOptionModel;
import com.cyneto.service.models.seaBusSearch.SBusFareModel;
import com.cyneto.service.models.seaBusSearch.SBusSearchResponse;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;

import app.core.listener.RecyclerItemClickListener;
import app.core.network.requests.FareSearchRequest;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;
import app.core.managers.AppSession;
import app.core.managers.AppSettings;
import app.core.storage.keys.StorageKeys;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IDOSearchResultActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Current search criteria; loadSelection replaces this default with the instance held by the
     * shared settings store.
     */
    public IDOUserSelectionModel selection = new IDOUserSelectionModel();
    public AppSettings selectionStore = AppSettings.getInstance();

    public TextView titleView;
    public TextView adultCountView;
    public TextView childCountView;
    public TextView infantCountView;
    public TextView vehicleCountView;
    /**
     * Formats the date in the toolbar title when a tab is selected.
     */
    public SimpleDateFormat dateLabelFormat;
    /**
     * Pattern of the date-time strings in fare items; the adapter parses them and shows only the
     * time.
     */
    public SimpleDateFormat apiDateFormat;

    /**
     * Search session id from the fare search response; it is sent again with the price detail
     * request.
     */
    public String guid;
    /**
     * Set by buildFareKey from the picked departure item and null until a departure has been
     * picked.
     */
    public String departureFareKey;
    /**
     * Empty for a one-way pick, so the price detail request then leaves out the return fare.
     */
    public String returnFareKey;
    /**
     * Currency of the picked departure fare, used in the price detail query.
     */
    public String currency;

    public int departureId;
    public int destinationId;
    /**
     * Passenger counts by type, filled by updateCounts and sent with the fare search.
     */
    public int adultCount;
    public int childCount;
    public int seniorCount;
    public int studentCount;
    public int handicappedCount;
    public int pressCount;
    public int veteranCount;

    /**
     * True while the return tab is shown; it decides which fare list a tapped position indexes and
     * what back does.
     */
    public boolean returnMode = false;

    /**
     * One item per fare option, built by populateFares; they are appended and never cleared here.
     */
    public List<SBusFareModel> departureFares = new ArrayList<>();
    public List<SBusFareModel> returnFares = new ArrayList<>();
    /**
     * Backing list of the adapter, cleared and refilled in place from the departure or return list
     * by the tab methods.
     */
    public List<SBusFareModel> shownFares = new ArrayList<>();

    public TextView departurePointView;
    public TextView destinationPointView;
    public LinearLayout depReturnLayout;
    public LinearLayout titleBgLayout;
    public View departureIndicator;
    public View destinationIndicator;
    public RecyclerView resultsRecycler;
    public FareAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ido_search_result;
    }

    @Override
    public String getScreenTitle() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // Missing ids fall back to 0.
        departureId = extras.getInt("departureId", 0);
        destinationId = extras.getInt("destinationId", 0);
        dateLabelFormat = new SimpleDateFormat("dd MMM yyyy EEE", locale);
        apiDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", locale);

        resultsRecycler = findViewById(R.id.recycler_view_ido_results);
        depReturnLayout = findViewById(R.id.ll_depReturnView);
        titleBgLayout = findViewById(R.id.ll_sbusTitleBg);
        departurePointView = findViewById(R.id.tv_departurePoint);
        destinationPointView = findViewById(R.id.tv_destinationPoint);
        departurePointView.setOnClickListener(this);
        destinationPointView.setOnClickListener(this);
        departureIndicator = findViewById(R.id.view_departure);
        destinationIndicator = findViewById(R.id.view_destination);

        titleView = findViewById(R.id.tv_title_toolbar);
        adultCountView = findViewById(R.id.tv_adult);
        childCountView = findViewById(R.id.tv_child);
        infantCountView = findViewById(R.id.tv_infant);
        vehicleCountView = findViewById(R.id.tv_vehicle);

        // The selection must be loaded before the header, counts and search, because all three
        // read it, and the counts must exist before searchFares puts them in the request.
        loadSelection();
        updatePriceHeader();
        updateCounts();

        searchFares();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // Cancels any pending requests under both tags, so their replies are not handled after the
        // screen is gone.
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("SEARCH_RESULT");
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("PRICE_DETAIL");
    }

    /**
     * The query string has the form "currency=<code>&params=<URL-encoded JSON>". If building the
     * JSON fails, the params part is left off and the search is still sent. This local currency
     * shadows the field of the same name, which holds the currency of the chosen departure fare.
     */
    public final void searchFares() {
        showCancellableProgress("SEARCH_RESULT", true);
        // Currency from getCurrency, not the field, since no fare has been picked yet.
        String currency = "currency=" + getCurrency() + "&";
        JSONObject params = new JSONObject();
        try {
            params.put("provider", "IDO");
            // Falls back to an empty string when no language preference is stored.
            params.put("locale", this.preferences.getString("language", ""));
            params.put("departureDate", selection.getFromDate());
            // A one-way search sends an empty return date instead of null.
            params.put("returnDate", !StringUtils.isNullOrEmpty(selection.getToDate()) ? selection.getToDate() : "");
            params.put("departure", departureId);
            params.put("destination", destinationId);
            params.put("vehicleTypeId", selection.getVehicleTypeId());
            params.put("vehicleCount", selection.getSelectedVehicleNumber());
            params.put("adultCount", adultCount);
            params.put("childCount", childCount);
            params.put("seniorCount", seniorCount);
            params.put("studentCount", studentCount);
            params.put("handicappedCount", handicappedCount);
            params.put("pressCount", pressCount);
            params.put("veteranCount", veteranCount);
            currency += "params=" + StringUtils.encodeUrl(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // The request is given this activity, and its tag matches the one cancelled in onDestroy.
        FareSearchRequest request = new FareSearchRequest(getApplicationContext(), "SEARCH_RESULT", null, this, false);
        request.execute(currency);
    }

    /**
     * On success with at least one departure, the guid is kept for the price detail request and
     * the lists are filled; a null or empty departures list only shows a no-result alert. On
     * failure the error is read from the session.
     */
    public void onSearchResponse(boolean success, SBusSearchResponse response) {
        dismissProgress();
        if (success) {
            if (response.getDepartures() != null && response.getDepartures().size() > 0) {
                guid = response.getGuid();
                populateFares(response);
            } else {
                showAlert(getString(R.string.warning_general_no_result), true);
            }
        } else {
            ErrorMessage errorMessage = AppSession.getInstance().getErrorMessage();
            showError(errorMessage, true, false);

        }
    }

    // Key sent to the price detail service: fare key and option key joined by a colon
    public final String buildFareKey(SBusFareModel departure) {
        // For example fare key "F1" and option key "O2" give "F1:O2"; a null part becomes the text
        // "null" through string concatenation.
        return departure.getFareKey() + ":" + departure.getOptionKey();
    }

    /**
     * Turns every fare into one item per option: two departures with three and one options give
     * four departure items. Fares with a null option list add nothing, and returns are read only
     * when present. The list and the departure tab are set up only after both lists are full.
     */
    public final void populateFares(SBusSearchResponse response) {
        for (SBusFareModel f : response.getDepartures()) {
            if (f.getFareOptionList() != null) {
                for (FareOptionModel fo : f.getFareOptionList()) {
                    departureFares.add(combineFareOption(f, fo));
                }
            }
        }
        if (response.getReturns() != null && response.getReturns().size() > 0) {
            for (SBusFareModel f : response.getReturns()) {
                if (f.getFareOptionList() != null) {
                    for (FareOptionModel fo : f.getFareOptionList()) {
                        returnFares.add(combineFareOption(f, fo));
                    }
                }
            }
        }
        setupResultList();
        selectDepartureTab();
    }

    // Builds one list item out of a fare and one of its options
    public final SBusFareModel combineFareOption(SBusFareModel model, FareOptionModel option) {
        // Fare-level fields come from the fare and class, price, seat and currency fields from the
        // option, so items of the same voyage differ only in the option part. The result is what
        // clonedBusFareItem gives for this item.
        SBusFareModel item = new SBusFareModel();
        item.setFareKey(model.getFareKey());
        item.setSegmentCode(model.getSegmentCode());
        item.setVoyageNumber(model.getVoyageNumber());
        item.setFerryBoatType(model.getFerryBoatType());
        item.setFerryBoatTypeDesc(model.getFerryBoatTypeDesc());
        item.setDepartureCode(model.getDepartureCode());
        item.setDeparture(model.getDeparture());
        item.setDestinationCode(model.getDestinationCode());
        item.setDestination(model.getDestination());
        item.setDepartureDate(model.getDepartureDate());
        item.setArrivalDate(model.getArrivalDate());
        item.setTimeOfDay(model.getTimeOfDay());
        item.setFareOptionList(model.getFareOptionList());
        item.setOptionKey(option.getOptionKey());
        item.setClassName(option.getClassName());
        item.setClassCode(option.getClassCode());
        item.setPriceCode(option.getPriceCode());
        item.setVehiclePriceCode(option.getVehiclePriceCode());
        item.setSeatClassCode(option.getSeatClassCode());
        item.setCabinClassCode(option.getCabinClassCode());
        item.setRemainingSeatCount(option.getRemainingSeatCount());
        item.setTotalPrice(option.getTotalPrice());
        item.setCurrency(option.getCurrency());
        return item.clonedBusFareItem();
    }

    public final void updatePriceHeader() {
        TextView priceTitle = findViewById(R.id.tv_titlePrice);
        // The price column title is the price label followed by the currency code.
        String title = String.format("%s %s", getString(R.string.title_general_price), getCurrency());
        priceTitle.setText(title);
        // The departure/return tab row is shown only when a return date is set.
        if (!StringUtils.isNullOrEmpty(selection.getToDate())) {
            depReturnLayout.setVisibility(View.VISIBLE);
        } else {
            depReturnLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds each selected count to the matching field, which starts at zero, so each call adds onto
     * earlier totals. Unknown passenger types are skipped.
     */
    public final void updateCounts() {
        List<PassengerSelectModel> selectedList;
        int vehicleNumber = selection.getVehicleTypeId();
        // Vehicle type 0 means no vehicle, so the plain passenger list is used and the vehicle
        // count stays as laid out.
        if (vehicleNumber == 0) {
            selectedList = selection.getSelectedPassengersList();
        } else {
            selectedList = selection.getPassengersListWithVehicle();
            vehicleCountView.setText(String.valueOf(selection.getSelectedVehicleNumber()));
            vehicleCountView.setVisibility(View.VISIBLE);
        }
        for (PassengerSelectModel psm : selectedList) {
            switch (psm.getPassengerType()) {
                case "ADULT":
                    adultCount += psm.getSelectedCount();
                    break;
                case "CHILD":
                    childCount += psm.getSelectedCount();
                    break;
                case "SENIOR":
                    seniorCount += psm.getSelectedCount();
                    break;
                case "STUDENT":
                    studentCount += psm.getSelectedCount();
                    break;
                case "HANDICAPPED":
                    handicappedCount += psm.getSelectedCount();
                    break;
                case "PRESS":
                    pressCount += psm.getSelectedCount();
                    break;
                case "VETERAN":
                    veteranCount += psm.getSelectedCount();
                    break;
            }
        }
        // The adult label sums every adult-like type: 2 adults, 1 senior and 1 student show "4". A
        // total of zero hides the view instead of showing 0.
        int adult = adultCount + seniorCount + studentCount + handicappedCount + pressCount + veteranCount;
        if (adult != 0) {
            adultCountView.setText(String.valueOf(adult));
        } else {
            adultCountView.setVisibility(View.GONE);
        }
        int child = childCount;
        if (child != 0) {
            childCountView.setText(String.valueOf(child));
        } else {
            childCountView.setVisibility(View.GONE);
        }
        // Infant count is never shown on this screen.
        infantCountView.setVisibility(View.GONE);
    }

    public final void loadSelection() {
        // Only when the shared store is empty is the persisted selection read; if that is also
        // absent, the default model is used. Either way it is put in the store, so after this
        // method selection is always the stored instance.
        if (selectionStore.getUserSelection() == null) {
            IDOUserSelectionModel s = (IDOUserSelectionModel) this.getObjectPreference(StorageKeys.IDO_SELECTION, "IDOUS");
            if (null != s) {
                selection = s;
            }
            selectionStore.setUserSelection(selection);
        }
        selection = selectionStore.getUserSelection();
    }

    @Override
    public void onBackPressed() {
        // Back on the return tab returns to the departure tab instead of closing.
        if (returnMode) {
            selectDepartureTab();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_departurePoint:
                selectDepartureTab();
                break;
            case R.id.tv_destinationPoint:
                selectReturnTab();
                break;
        }
    }

    public final void selectDepartureTab() {
        // The title shows the outbound date; the return tab shows the return date.
        showDate(sessionManager.parseDate(selection.getFromDate()));
        returnMode = false;
        departureIndicator.setVisibility(View.VISIBLE);
        destinationIndicator.setVisibility(View.INVISIBLE);
        departurePointView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        destinationPointView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tab_unselected_title_color));
        titleBgLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_cyneto_color2));
        shownFares.clear();
        shownFares.addAll(departureFares);
        // The adapter only exists once results have arrived
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void selectReturnTab() {
        showDate(sessionManager.parseDate(selection.getToDate()));
        returnMode = true;
        departureIndicator.setVisibility(View.INVISIBLE);
        destinationIndicator.setVisibility(View.VISIBLE);
        departurePointView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tab_unselected_title_color));
        destinationPointView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        titleBgLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.orange_cyneto_color));
        shownFares.clear();
        shownFares.addAll(returnFares);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void showDate(Date date) {
        titleView.setText(dateLabelFormat.format(date));
    }

    public final void setupResultList() {
        // The adapter keeps the shownFares reference, so the tab methods update it by refilling
        // that list and notifying.
        adapter = new FareAdapter(shownFares);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        resultsRecycler.setLayoutManager(mLayoutManager);
        resultsRecycler.setAdapter(adapter);
        resultsRecycler.setVisibility(View.VISIBLE);
        resultsRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions index departureFares or returnFares directly, which matches because
                // shownFares is a copy of whichever list the current tab shows. On a round trip, a
                // departure pick stores its key and currency and moves to the return tab without
                // requesting anything.
                if (!StringUtils.isNullOrEmpty(selection.getToDate()) && !returnMode) {
                    currency = departureFares.get(position).getCurrency();
                    departureFareKey = buildFareKey(departureFares.get(position));
                    selectReturnTab();
                } else {
                    // A return pick keeps the earlier departure key; a one-way pick stores the
                    // departure and clears the return key.
                    if (returnMode) {
                        returnFareKey = buildFareKey(returnFares.get(position));
                    } else {
                        currency = departureFares.get(position).getCurrency();
                        departureFareKey = buildFareKey(departureFares.get(position));
                        returnFareKey = "";
                    }
                    // The departure key is still null when a return fare is tapped before any
                    // departure was picked, so the user is asked to choose a departure first.
                    if (StringUtils.isNullOrEmpty(departureFareKey)) {
                        showAlert(getString(R.string.error_sbus_choose_departure_point), false);
                    } else {
                        loadPriceDetail();
                    }
                }
            }
        }));
    }

    /**
     * Sends the guid and the picked fare keys, leaving out returnFareID for one-way picks. The
     * query has the same "currency=...&params=..." form as the search, using the picked fare's
     * currency.
     */
    public final void loadPriceDetail() {
        showCancellableProgress("PRICE_DETAIL", false);
        JSONObject params = new JSONObject();
        try {
            params.put("guid", guid);
            params.put("departureFareID", departureFareKey);
            if (!StringUtils.isNullOrEmpty(returnFareKey)) {
                params.put("returnFareID", returnFareKey);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        String curr = "currency=" + currency + "&";
        curr += "params=" + StringUtils.encodeUrl(params.toString());

        BusPriceDetailRequest priceDetailRequest = new BusPriceDetailRequest(getApplicationContext());
        priceDetailRequest.getSeaBusPriceDetail(curr, new Response.Listener<SBusSearchDetailResponseModel.Response>() {
            @Override
            public void onResponse(SBusSearchDetailResponseModel.Response response) {
                dismissProgress();
                if (response != null) {
                    // The secure check is saved for any non-null response, before error handling.
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                }
                // Success needs a result with a price detail; an error in the response is shown,
                // and anything else counts as no result.
                if (response != null && null != response.getError()) {
                    showError(response.getError(), false, false);
                } else if (response != null && null != response.getResult() && null != response.getResult().getPriceDetail()) {
                    AppSession.getInstance().setSBusSearchDetail(response.getResult());
                    // The detail is kept in the session and also persisted under its own key
                    // before moving on.
                    putObjectPreference(response.getResult(), "IDOSD");
                    proceedToPassengers();
                } else {
                    showAlert(getResources().getString(R.string.warning_general_no_result), false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgress();
                // The Volley error is turned into a readable message and shown as an alert.
                if (null != error) {
                    String errorMsg = VolleyErrorMapper.getErrorMessage(error, getApplicationContext());
                    showAlert(errorMsg, false);
                }
            }
        });
    }

    public final void proceedToPassengers() {
        // Any seat response from an earlier booking is cleared before the next screen opens.
        AppSession.getInstance().setSeatResponse((SBusSeatResponseModel) null);
        selection.setDepartureFareKey(departureFareKey);
        selection.setReturnFareKey(returnFareKey);
        // Persisted under the same key loadSelection falls back to, so the picked fare keys
        // survive a restart.
        putObjectPreference(selection, "IDOUS");
        Intent intent = new Intent(IDOSearchResultActivity.this, DetailAndPassengersInfoActivity.class);
        startActivity(intent);
    }

    public class FareAdapter extends RecyclerView.Adapter<FareAdapter.FareViewHolder> {

        public List<SBusFareModel> fares;

        public FareAdapter(List<SBusFareModel> fares) {
            this.fares = fares;
        }

        @Override
        public void onBindViewHolder(FareViewHolder holder, final int position) {
            SBusFareModel fare = fares.get(position);
            if (null != fare) {
                // Built for each bind; it only formats hours and minutes.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", locale);
                if (!StringUtils.isNullOrEmpty(fare.getDepartureDate())) {
                    try {
                        Date departureDate = apiDateFormat.parse(fare.getDepartureDate());
                        String timeString = simpleDateFormat.format(departureDate);
                        holder.departureTimeView.setText(timeString);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                } else {
                    holder.departureTimeView.setText("");
                }
                if (!StringUtils.isNullOrEmpty(fare.getArrivalDate())) {
                    try {
                        Date arrivalDate = apiDateFormat.parse(fare.getArrivalDate());
                        String timeString = simpleDateFormat.format(arrivalDate);
                        holder.arrivalTimeView.setText(timeString);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                } else {
                    holder.arrivalTimeView.setText("");
                }
                holder.ferryTypeView.setText(fare.getFerryBoatType());
                holder.ferryTypeDescView.setText(fare.getFerryBoatTypeDesc());
                // Math.round on a double gives a long, cast back to int for display.
                holder.priceView.setText(String.valueOf((int)Math.round(fare.getTotalPrice())));
                holder.classView.setText(fare.getClassName());
            }
        }

        @Override
        public FareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View fareView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_ido_search_result, parent, false);
            return new FareViewHolder(fareView);
        }

        @Override
        public int getItemCount() {
            // Reads the shared list, so the count follows each tab change once the adapter is
            // notified.
            return fares.size();
        }

        public class FareViewHolder extends RecyclerView.ViewHolder {
            public TextView departureTimeView;
            public TextView arrivalTimeView;
            public TextView ferryTypeView;
            public TextView ferryTypeDescView;
            public TextView classView;
            public TextView priceView;

            /**
             * Looks up the views once per holder so binds do not search the layout again.
             */
            public FareViewHolder(View itemView) {
                super(itemView);
                departureTimeView = itemView.findViewById(R.id.tv_departureTime);
                arrivalTimeView = itemView.findViewById(R.id.tv_arrivalTime);
                ferryTypeView = itemView.findViewById(R.id.tv_ferryBoatType);
                ferryTypeDescView = itemView.findViewById(R.id.tv_ferryBoatTypeDesc);
                classView = itemView.findViewById(R.id.tv_class);
                priceView = itemView.findViewById(R.id.tv_price);
            }
        }
    }

}
