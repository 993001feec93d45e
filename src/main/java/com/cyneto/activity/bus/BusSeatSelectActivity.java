/*
 * Shows a bus's seat map as a header followed by rows of five seats and lets the user give each
 * passenger one free seat under a single shared gender. When continue is pressed, it sends the
 * choice to get price details and then opens the passenger-info screen. onCreate restores the
 * saved bus selection and search response when the activity is recreated. It then binds views,
 * loads the seat list into SeatGridAdapter and creates one BusSeatGenderModel per passenger, in
 * that order, because later steps read the views and the loaded seats. The activity and its inner
 * adapter share seats, passengerSeats and selectedPassengerIndex: seat taps in the adapter write
 * passengerSeats, and the gender buttons and the adapter both redraw from it.
 */
package com.cyneto.activity.bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.R;
import com.cyneto.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.bus.BusUserSelectionModel;
import com.cyneto.models.enums.EnumGenderType;
import com.cyneto.service.models.bussearchdetail.BusSearchDetailResponseModel;
import com.cyneto.service.models.bussearchdetail.BusSeatGenderModel;
import com.cyneto.service.models.busseatsearch.BusSearchResultModel;
import com.cyneto.service.models.busseatsearch.SearchBusResponseModel;
import com.cyneto.service.models.busseatsearch.SeatModel;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.crashlytics.android.Crashlytics;

import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;
import app.core.managers.AppSession;
import app.core.managers.BookingSession;
import app.core.storage.keys.StorageKeys;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click handler for the two gender rows and the continue button; seat taps are handled
 * by SeatGridAdapter instead.
 */
public class BusSeatSelectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Singleton booking session; it supplies the logo URL, terminal text, departure time,
     * passenger count, guid and fare key read here, and receives the chosen seats on continue.
     */
    public BookingSession session = BookingSession.getInstance();
    public SearchBusResponseModel searchResult;
    /**
     * The same list object is handed to SeatGridAdapter, so neighbour counting here and drawing
     * there use the same indices; index i sits in column i % 5 of row i / 5.
     */
    public List<SeatModel> seats;
    /**
     * One entry per passenger, created in initPassengerSeats; a seat number of 0 marks a passenger
     * without a seat, and the adapter reads this list to draw and label seats.
     */
    public List<BusSeatGenderModel> passengerSeats = new ArrayList<BusSeatGenderModel>();
    public SeatGridAdapter seatAdapter;
    /**
     * Index into passengerSeats of the passenger who gets the next tapped free seat; it wraps back
     * to 0 after the last passenger.
     */
    public int selectedPassengerIndex = 0;
    public TextView companyName, selectedSeatsText, departureDestination, departureDate, terminalNames;
    public NetworkImageView companyLogo;
    public RecyclerView seatRecyclerView;
    public ImageLoader imageLoader;
    public AppCompatRadioButton maleRadio, femaleRadio;
    public Bundle extras;
    /**
     * Taken from the search result in setupResults and placed first in the booking parameters.
     */
    public String currency;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bus_seat_select;
    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.title_bus_select_passengers);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on recreation: the bus selection and search response are read from stored
        // preferences into the singletons so setupResults can use them; a null result leaves the
        // current session value unchanged.
        if (savedInstanceState != null) {
            BusUserSelectionModel model = (BusUserSelectionModel) getObjectPreference(StorageKeys.BUS_SELECTION, "BD");
            if (model != null) {
                session.setBusSelection(model);
            }
            SearchBusResponseModel responseModel = (SearchBusResponseModel) getObjectPreference(StorageKeys.SEARCH_BUS_RESPONSE, "BSR");
            if (responseModel != null) {
                AppSession.getInstance().setSearchBusResponse(responseModel);
            }
        }

        // Order matters: setupResults writes to views found by bindViews, and initPassengerSeats
        // reads maleRadio, which bindViews assigns.
        bindViews();
        setupResults();
        initPassengerSeats();
    }

    @Override
    public void onDestroy() {
        // Writes an empty string under "BSR", the same name passed when onCreate restores the
        // search response.
        putStringPreference("", "BSR");
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the progress and cancels queued Volley requests with the tag "PRICE_DETAIL", the
        // same tag requestPriceDetail gives showCancellableProgress.
        dismissProgress();
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("PRICE_DETAIL");
    }

    /**
     * Caches the views that later steps use; the intent extras read here supply the company name
     * and departure date to setupResults.
     */
    public final void bindViews() {
        imageLoader = RequestQueueManager.getInstance(getApplicationContext()).getImageLoader();
        extras = getIntent().getExtras();
        companyLogo = findViewById(R.id.iv_companyLogo);
        companyName = findViewById(R.id.tv_companyName);
        selectedSeatsText = findViewById(R.id.tv_selectedBusSeats);
        departureDestination = findViewById(R.id.tv_departureDestinationPoint);
        departureDate = findViewById(R.id.tv_departureDate);
        terminalNames = findViewById(R.id.tv_terminalNames);
        seatRecyclerView = findViewById(R.id.horizontal_recycler_view);
        femaleRadio = findViewById(R.id.rb_female);
        maleRadio = findViewById(R.id.rb_male);
        findViewById(R.id.ll_femaleButton).setOnClickListener(this);
        findViewById(R.id.ll_maleButton).setOnClickListener(this);
        findViewById(R.id.btnContinue).setOnClickListener(this);
    }

    public final void setupResults() {
        searchResult = AppSession.getInstance().getSearchBusResponse();
        // With a missing or empty seat list, an alert is shown and the method stops, leaving
        // seats, seatAdapter and currency unset; setGenderForAll checks seats and seatAdapter for
        // that case.
        if (searchResult == null || searchResult.getBusResults() == null || searchResult.getBusResults().getSeats() == null
            || searchResult.getBusResults().getSeats().size() <= 0) {
            showAlert(getString(R.string.warning_general_no_result), true);
            return;
        }
        final BusSearchResultModel resultModel = searchResult.getBusResults();
        currency = resultModel.getCurrency();
        seats = searchResult.getBusResults().getSeats();
        seatAdapter = new SeatGridAdapter(seats);
        // Horizontal, so the header item and the five-seat row items scroll sideways.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        seatRecyclerView.setLayoutManager(layoutManager);
        seatRecyclerView.setAdapter(seatAdapter);
        //show details
        departureDestination.setText(String.format("%s-%s", resultModel.getDeparture(), resultModel.getDestination()));
        companyName.setText(extras.getString("company"));
        companyLogo.setImageUrl(session.getBusSelection().getSelectedImageUrl(), imageLoader);
        String terminalNamesHours = session.getBusSelection().getDepartureTerminalNamesHours();
        // When the session has no terminal text, the terminal line is removed from the layout
        // rather than left blank.
        if (!StringUtils.isNullOrEmpty(terminalNamesHours)) {
            terminalNames.setText(terminalNamesHours);
        } else {
            terminalNames.setVisibility(View.GONE);
        }
        // The extra is parsed by sessionManager.parseDate and shown as day, full month name, year
        // and full weekday name in the activity's locale, followed by two spaces and the session's
        // departure time; without the extra, the date view stays untouched.
        String today = extras.getString("departureDate");
        if (!StringUtils.isNullOrEmpty(today)) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy EEEE", locale);
            Date d = sessionManager.parseDate(today);
            departureDate.setText(String.format("%s  %s", sdf.format(d), session.getBusSelection().getDepartureTime()));
        }
    }

    // counts the free neighbouring seats of the selected seats
    public final int countSelectableSeats() {
        // For each seat a passenger holds, checks its left and right neighbours in the same row of
        // five and adds one for each that isSelectable accepts; a free seat between two held seats
        // is counted twice.
        int nFirstLineSeat = 0;
        for (int i = 0; i < seats.size(); i++) {
            SeatModel seat = seats.get(i);
            if (seat == null || seat.getSeatNumber() <= 0 || !hasSeatNumber(seat.getSeatNumber())) {
                continue;
            }
            // Column 0 has no left neighbour and column 4 has no right one, and the (i + 1) < size
            // test guards the end of a short last row. Example: a held seat at index 7 (column 2)
            // with index 6 free and index 8 booked adds 1.
            switch (i % 5) {
                case 0:
                    if ((i + 1) < seats.size() && isSelectable(seats.get(i + 1))) {
                        nFirstLineSeat++;
                    }
                    break;
                case 4:
                    if (isSelectable(seats.get(i - 1))) {
                        nFirstLineSeat++;
                    }
                    break;
                default:
                    if (isSelectable(seats.get(i - 1))) {
                        nFirstLineSeat++;
                    }
                    if ((i + 1) < seats.size() && isSelectable(seats.get(i + 1))) {
                        nFirstLineSeat++;
                    }
                    break;
            }
        }
        return nFirstLineSeat;
    }

    public final boolean isSelectable(SeatModel seat) {
        // A seat is free here only if it has a positive number, no passenger of this booking holds
        // it, and its status is "EMPTY" in any letter case.
        return seat != null && !hasSeatNumber(seat.getSeatNumber()) && seat.getSeatNumber() > 0 && seat.getStatus().equalsIgnoreCase("EMPTY");
    }

    /**
     * Linear scan of passengerSeats. Unassigned passengers carry 0, so a call with 0 returns true
     * while any passenger lacks a seat; both callers test for a positive seat number separately.
     */
    public final boolean hasSeatNumber(int seatNumber) {
        for (BusSeatGenderModel passengerSeat : passengerSeats) {
            if (passengerSeat.getSeatNumber() == seatNumber) {
                return true;
            }
        }
        return false;
    }

    public final void initPassengerSeats() {
        // Creates one entry for each passenger counted in the session, all with the gender
        // currently checked; with a count of 0 the list stays empty.
        for (int i = 0; i < session.getBusSelection().getNumberOfPassenger(); i++) {
            BusSeatGenderModel passenger = new BusSeatGenderModel();
            passenger.setGender(maleRadio.isChecked() ? EnumGenderType.MALE.toString() : EnumGenderType.FEMALE.toString());
            passengerSeats.add(passenger);
        }
    }

    /**
     * Gives every passenger one gender, drops seats that no longer fit it, then redraws; the null
     * and size checks cover the case where setupResults stopped without a seat list.
     */
    public final void setGenderForAll(String gender) {
        for (BusSeatGenderModel passengerSeat : passengerSeats) {
            passengerSeat.setGender(gender);
        }
        if (seats != null && seats.size() > 0) {
            clearConflictingSeats();
        }
        updateSelectedSeatsText();
        if (seatAdapter != null) {
            seatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both radio buttons are set by hand so exactly one is checked; the strings passed on are the
     * ones clearConflictingSeats and getSeatBackground compare against.
     */
    public final void onGenderSelected(int id) {
        if (id == R.id.rb_male) {
            maleRadio.setChecked(true);
            femaleRadio.setChecked(false);
            setGenderForAll("MALE");
        } else if (id == R.id.rb_female) {
            maleRadio.setChecked(false);
            femaleRadio.setChecked(true);
            setGenderForAll("FEMALE");
        }
    }

    /**
     * Joins the assigned seat numbers and skips passengers at 0. Seats 12 and 15 build "12, 15, ",
     * and cutting the last two characters gives "12, 15"; with no seats the view gets an empty
     * string.
     */
    public final void updateSelectedSeatsText() {
        StringBuilder sb = new StringBuilder();
        for (BusSeatGenderModel passenger : passengerSeats) {
            if (passenger.getSeatNumber() != 0) {
                sb.append(passenger.getSeatNumber()).append(", ");
            }
        }
        if (sb.length() > 2) {
            sb = new StringBuilder(sb.substring(0, sb.length() - 2));//delete last comma from string
        }
        selectedSeatsText.setText(sb.toString());
    }

    /**
     * A passenger's seat is reset to 0 when that seat's next-seat status is neither "EMPTY" nor
     * the passenger's gender as seat statuses name it ("MAN" for "MALE", "WOMAN" for "FEMALE").
     */
    public final void clearConflictingSeats() {
        // clear selected seat for different gender
        for (BusSeatGenderModel passengerSeat : passengerSeats) {
            // Example: a passenger switched to "FEMALE" whose seat has next-seat status "MAN"
            // drops to seat 0, while "EMPTY" or "WOMAN" keep the seat. Cleared passengers keep
            // their place in the list, and selectedPassengerIndex does not move.
            for (SeatModel seat : seats) {
                if (passengerSeat.getSeatNumber() == seat.getSeatNumber() && !seat.getNextSeatStatus().equals("EMPTY")) {
                    if (!seat.getNextSeatStatus().equals(passengerSeat.getGender().equals("MALE") ? "MAN" : "WOMAN")) {
                        passengerSeat.setSeatNumber(0);
                    }
                }
            }
        }
    }

    /**
     * Shows a header at position 0 and then one item per row of five seats. Seat taps write into
     * the activity's passengerSeats and selectedPassengerIndex and redraw everything.
     */
    public class SeatGridAdapter extends RecyclerView.Adapter<SeatGridAdapter.BaseSeatViewHolder>
            implements View.OnClickListener {
        public List<SeatModel> seats;

        public SeatGridAdapter(List<SeatModel> data) {
            this.seats = data;
        }

        @Override
        public SeatGridAdapter.BaseSeatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 0 comes only from position 0, as getItemViewType decides, and gets the
            // header layout; every other position gets a five-seat row.
            if (viewType == 0) {
                return new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.headerview_bus_seat_horizontal_listview, parent, false));
            } else {
                return new SeatRowViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_bus_seat_horizontal_listview, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(BaseSeatViewHolder holder, int position) {
            if (holder.getItemViewType() != 0) {
                SeatRowViewHolder seatRowViewHolder = (SeatRowViewHolder) holder;
                // Position 0 is the header, so row item p covers list indices (p - 1) * 5 to (p -
                // 1) * 5 + 4; position 3, for example, covers indices 10 to 14.
                int startIndex = (position - 1) * 5;
                // Recycled rows keep the visibility from their last use, so seats 2 to 5 are
                // hidden first and shown again only when this row has data for them. Seat 1 is
                // never hidden because each row item has at least its first seat.
                seatRowViewHolder.seat5View.setVisibility(View.INVISIBLE);
                seatRowViewHolder.seat4View.setVisibility(View.INVISIBLE);
                seatRowViewHolder.seat3View.setVisibility(View.INVISIBLE);
                seatRowViewHolder.seat2View.setVisibility(View.INVISIBLE);
                for (int i = startIndex; i < startIndex + 5; i++) {
                    if (seats.size() > i) {
                        SeatModel seat = seats.get(i);
                        // Only seats with a positive number get the click listener, and null is
                        // set otherwise, so a recycled view does not keep a listener from an
                        // earlier seat.
                        boolean isBookable = isBookable(seat);
                        switch (i % 5) {
                            case 0:
                                seatRowViewHolder.seat1View.setBackgroundResource(getSeatBackground(seat));
                                seatRowViewHolder.seat1View.setText(getSeatLabel(seat));
                                // The tag carries the seat number and the view id carries the list
                                // index; onClick reads both back.
                                seatRowViewHolder.seat1View.setTag(seat.getSeatNumber());
                                seatRowViewHolder.seat1View.setId(i);
                                seatRowViewHolder.seat1View.setOnClickListener(isBookable ? this : null);
                                break;
                            case 1:
                                seatRowViewHolder.seat2View.setBackgroundResource(getSeatBackground(seat));
                                seatRowViewHolder.seat2View.setText(getSeatLabel(seat));
                                seatRowViewHolder.seat2View.setTag(seat.getSeatNumber());
                                seatRowViewHolder.seat2View.setId(i);
                                seatRowViewHolder.seat2View.setVisibility(View.VISIBLE);
                                seatRowViewHolder.seat2View.setOnClickListener(isBookable ? this : null);
                                break;
                            case 2:
                                seatRowViewHolder.seat3View.setBackgroundResource(getSeatBackground(seat));
                                seatRowViewHolder.seat3View.setText(getSeatLabel(seat));
                                seatRowViewHolder.seat3View.setTag(seat.getSeatNumber());
                                seatRowViewHolder.seat3View.setId(i);
                                seatRowViewHolder.seat3View.setVisibility(View.VISIBLE);
                                seatRowViewHolder.seat3View.setOnClickListener(isBookable ? this : null);
                                break;
                            case 3:
                                seatRowViewHolder.seat4View.setBackgroundResource(getSeatBackground(seat));
                                seatRowViewHolder.seat4View.setText(getSeatLabel(seat));
                                seatRowViewHolder.seat4View.setTag(seat.getSeatNumber());
                                seatRowViewHolder.seat4View.setId(i);
                                seatRowViewHolder.seat4View.setVisibility(View.VISIBLE);
                                seatRowViewHolder.seat4View.setOnClickListener(isBookable ? this : null);
                                break;
                            case 4:
                                seatRowViewHolder.seat5View.setBackgroundResource(getSeatBackground(seat));
                                seatRowViewHolder.seat5View.setText(getSeatLabel(seat));
                                seatRowViewHolder.seat5View.setTag(seat.getSeatNumber());
                                seatRowViewHolder.seat5View.setId(i);
                                seatRowViewHolder.seat5View.setVisibility(View.VISIBLE);
                                seatRowViewHolder.seat5View.setOnClickListener(isBookable ? this : null);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }

        /**
         * Only the seat number is tested here; whether the seat is free is checked when it is
         * tapped.
         */
        public final boolean isBookable(SeatModel seat) {
            return seat.getSeatNumber() > 0;
        }

        /**
         * Seats held by a passenger show no text because their background marks them; free
         * numbered seats show their seat string, and all others show nothing.
         */
        public final String getSeatLabel(SeatModel seat) {
            for (BusSeatGenderModel passengerSeat : passengerSeats) {
                if (passengerSeat.getSeatNumber() == seat.getSeatNumber()) {
                    return "";
                }
            }
            if (seat.getStatus().equalsIgnoreCase("EMPTY") && seat.getSeatNumber() > 0) {
                return seat.getSeatStr();
            }
            return "";
        }

        /**
         * Checks in this order: a passenger's own seat, drawn by that passenger's gender; then
         * five seat-string codes, each with its own drawable; then the "EMPTY", "MAN" and "WOMAN"
         * statuses; then a final drawable for anything else. The positive-number test keeps
         * unassigned passengers, who hold 0, from matching cells numbered 0.
         */
        public final int getSeatBackground(SeatModel seat) {
            for (BusSeatGenderModel passengerSeat : passengerSeats) {
                if (seat.getSeatNumber() > 0 && passengerSeat.getSeatNumber() == seat.getSeatNumber()) {
                    return passengerSeat.getGender().equalsIgnoreCase("MALE") ?
                            R.drawable.ic_secilen_bay : R.drawable.ic_secilen_bayan;
                }
            }
            if (seat.getSeatStr() != null && seat.getSeatStr().equalsIgnoreCase("KO")) {
                return R.drawable.ic_otobus_ko;
            }
            if (seat.getSeatStr() != null && seat.getSeatStr().equalsIgnoreCase("KA")) {
                return R.drawable.ic_otobus_ka;
            }
            if (seat.getSeatStr() != null && seat.getSeatStr().equalsIgnoreCase("PI")) {
                return R.drawable.ic_otobus_pi;
            }
            if (seat.getSeatStr() != null && seat.getSeatStr().equalsIgnoreCase("MA")) {
                return R.drawable.ic_otobus_ma;
            }
            if (seat.getSeatStr() != null && seat.getSeatStr().equalsIgnoreCase("SA")) {
                return R.drawable.ic_otobus_sa;
            }
            if (seat.getStatus().equalsIgnoreCase("EMPTY") && seat.getSeatNumber() > 0) {
                return R.drawable.ic_bos_koltuk;
            } else if (seat.getStatus().equalsIgnoreCase("MAN")) {
                return R.drawable.ic_dolu_bay;
            } else if (seat.getStatus().equalsIgnoreCase("WOMAN")) {
                return R.drawable.ic_dolu_bayan;
            }
            return R.drawable.ic_dolu_koltuk;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return 0;
            else return 1;
        }

        public class BaseSeatViewHolder extends RecyclerView.ViewHolder {
            public BaseSeatViewHolder(View itemView) {
                super(itemView);
            }
        }

        public class HeaderViewHolder extends BaseSeatViewHolder {
            public HeaderViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Holds the five seat views of one row; each bind refills them from the seat list.
         */
        public class SeatRowViewHolder extends BaseSeatViewHolder {
            public TextView seat1View;
            public TextView seat2View;
            public TextView seat3View;
            public TextView seat4View;
            public TextView seat5View;

            public SeatRowViewHolder(View itemView) {
                super(itemView);
                seat1View = itemView.findViewById(R.id.tv_seat1);
                seat2View = itemView.findViewById(R.id.tv_seat2);
                seat3View = itemView.findViewById(R.id.tv_seat3);
                seat4View = itemView.findViewById(R.id.tv_seat4);
                seat5View = itemView.findViewById(R.id.tv_seat5);
            }
        }

        @Override
        public void onClick(View v) {
            // The view id is the list index set in onBindViewHolder; tapping a seat whose status
            // is not "EMPTY" only shows the booked-seat warning.
            if (this.seats.get(v.getId()).getStatus().equalsIgnoreCase("EMPTY")) {
                boolean clickedOnSelectedSeat = false;
                // Tapping a seat that a passenger already holds clears that passenger's seat to 0
                // instead of assigning it again; selectedPassengerIndex stays where it is.
                for (BusSeatGenderModel passengerSeat : passengerSeats) {
                    if (passengerSeat.getSeatNumber() == Integer.parseInt(v.getTag().toString())) {
                        clickedOnSelectedSeat = true;
                        passengerSeat.setSeatNumber(0); // 0 -> koltuk seçilmemiş
                        break;
                    }
                }
                if (!clickedOnSelectedSeat) {//E koltuk için ve K için kontrol sağla
                    // All passengers share one gender, set together by initPassengerSeats and
                    // setGenderForAll, so the first passenger's gender stands for all; a seat
                    // whose next seat is held by the other gender is refused with an alert.
                    if (this.seats.get(v.getId()).getNextSeatStatus().equals("WOMAN")
                            && passengerSeats.get(0).getGender().equals("MALE")) {
                        showAlert(getString(R.string.error_bus_selectable_female_seat));
                    } else if (this.seats.get(v.getId()).getNextSeatStatus().equals("MAN")
                            && passengerSeats.get(0).getGender().equals("FEMALE")) {
                        showAlert(getString(R.string.error_bus_selectable_male_seat));
                    } else {
                        // The seat goes to the passenger at selectedPassengerIndex, which then
                        // wraps around: with 3 passengers it runs 0, 1, 2, 0, so a fourth tap
                        // replaces the first passenger's seat.
                        passengerSeats.get(selectedPassengerIndex).setSeatNumber(Integer.parseInt(v.getTag().toString()));
                        if (selectedPassengerIndex == passengerSeats.size() - 1) {
                            selectedPassengerIndex = 0;
                        } else {
                            selectedPassengerIndex++;
                        }
                    }
                }
                // Everything is redrawn because both the tapped seat and a seat just released may
                // change their look.
                updateSelectedSeatsText();
                seatAdapter.notifyDataSetChanged();
            } else {
                showAlert(getString(R.string.warning_bus_booked_seat));
            }
        }

        @Override
        public int getItemCount() {
            // One header plus one item per row of five, rounded up: 20 seats give 4 + 1 = 5 items,
            // and 23 seats give 4 + 2 = 6 (header, four full rows and one row of three).
            return (this.seats.size() % 5 == 0) ? (this.seats.size() / 5) + 1 : (this.seats.size() / 5) + 2;
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on the gender rows, not on the radio buttons themselves, go through
        // onGenderSelected.
        switch (v.getId()) {
            case R.id.ll_femaleButton:
                onGenderSelected(R.id.rb_female);
                break;
            case R.id.ll_maleButton:
                onGenderSelected(R.id.rb_male);
                break;
            case R.id.btnContinue:
                // The seats are stored in the session before requestPriceDetail because
                // buildBookingParams reads them back from there; sessionManager's passenger list
                // is also emptied first.
                if (validateSelection()) {
                    session.getBusSelection().setDepartureSelectedSeatNumbers(passengerSeats);
                    sessionManager.getPassengers().clear();
                    requestPriceDetail();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fails when any passenger is still at seat 0. It then compares countSelectableSeats with the
     * search result's single-seat value for the checked gender: with male checked, two free
     * neighbours against a value of 1 show the male warning, while equal counts pass.
     */
    public final boolean validateSelection() {
        for (BusSeatGenderModel passengerSeat : passengerSeats) {
            if (passengerSeat.getSeatNumber() == 0) {
                showAlert(getString(R.string.error_bus_select_seat_all_passengers), false);
                return false;
            }
        }
        int selectableSeats = countSelectableSeats();
        if (maleRadio.isChecked()) {
            if (selectableSeats > searchResult.getBusResults().getAvailableSingleSeatMan()) {
                showAlert(getString(R.string.warning_bus_max_single_man), false);
                return false;
            }
        } else {
            if (selectableSeats > searchResult.getBusResults().getAvailableSingleSeatWoman()) {
                showAlert(getString(R.string.warning_bus_max_single_woman), false);
                return false;
            }
        }
        return true;
    }

    /**
     * Builds "currency=<currency>&params=<url-encoded JSON>", where the JSON holds guid, fareKey
     * and depSelecteds, a list of {seatNumber, gender}.
     */
    public final String buildBookingParams() {
        // Example before encoding:
        // {"guid":…,"fareKey":…,"depSelecteds":[{"seatNumber":12,"gender":"MALE"}]}. A
        // JSONException is printed and logged to Crashlytics rather than thrown, and a string is
        // still returned.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonOb = new JSONObject();
        try {
            jsonOb.put("guid", session.getBusSelection().getGuid());
            jsonOb.put("fareKey", session.getBusSelection().getFareKey());
            for (BusSeatGenderModel departureSelectedx : session.getBusSelection().getDepartureSelectedSeatNumbers()) {
                JSONObject json = new JSONObject();
                try {
                    json.put("seatNumber", departureSelectedx.getSeatNumber());
                    json.put("gender", departureSelectedx.getGender());
                } catch (JSONException e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                jsonArray.put(json);
            }
            jsonOb.put("depSelecteds", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // Only the JSON part is URL-encoded; the currency is appended as it is.
        final String pLine = "currency=" + currency;
        final String params = pLine + "&params=" + StringUtils.encodeUrl(jsonOb.toString());
        return params;
    }

    public final void requestPriceDetail() {
        // The "PRICE_DETAIL" tag links this progress to the cancelAll call in onStop.
        showCancellableProgress("PRICE_DETAIL", false);
        BusPriceDetailRequest priceDetailRequest = new BusPriceDetailRequest(getApplicationContext());
        priceDetailRequest.requestBusSearchDetail(buildBookingParams(),
                new Response.Listener<BusSearchDetailResponseModel.Response>() {
                    @Override
                    public void onResponse(BusSearchDetailResponseModel.Response response) {
                        dismissProgress();
                        if (response != null) {
                            // The secure-check value is saved for any non-null response, including
                            // one that carries an error.
                            AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                        }
                        // An error in the body takes precedence over a result. A result is kept in
                        // AppSession and in preferences under "BSD" before the next screen opens;
                        // a null response, or one with neither, shows the no-result alert.
                        if (response != null && response.getError() != null) {
                            showError(response.getError(), false, false);
                        } else if (response != null && response.getResult() != null) {
                            AppSession.getInstance().setBusSearchDetail(response.getResult());
                            putObjectPreference(response.getResult(), "BSD");
                            startActivity(new Intent(BusSeatSelectActivity.this, DetailAndPassengersInfoActivity.class));
                        } else {
                            showAlert(getResources().getString(
                                    R.string.warning_general_no_result), false);
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures close the progress and show the message
                        // VolleyErrorMapper derives from the error; a null error only closes the
                        // progress.
                        dismissProgress();
                        if (error != null) {
                            showAlert(VolleyErrorMapper.getErrorMessage(error, getApplicationContext()), false);
                        }
                    }
                });


    }
}
