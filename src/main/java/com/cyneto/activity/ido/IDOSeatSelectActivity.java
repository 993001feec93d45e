/*
 * Lets the user pick one seat per passenger on a seat map split into floors and compartments,
 * first for the departure trip and then, when the session's seat response holds return seats, for
 * the return trip. The seat lists from AppSession are cut into per-floor groups with tab titles,
 * each floor is drawn in the SeatTable, and the table's callbacks keep a list of seat numbers for
 * each direction up to date. The continue button moves from departure to return, or saves the
 * numbers into the session passengers and closes. The ready flag, departureMode and floorIndex are
 * shared by all of these steps and decide which direction's lists each call reads.
 */
package com.cyneto.activity.ido;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.customview.seatTable.SeatTable;
import com.cyneto.models.flight.PassengerModel;
import com.cyneto.models.ido.SBusImageInfoModel;
import com.cyneto.service.models.sBusSeats.CynetoSeatDirection;
import com.cyneto.service.models.sBusSeats.CynetoSeatPosition;
import com.cyneto.service.models.sBusSeats.SBusSeatModel;
import com.cyneto.service.models.sBusSeats.SBusSeatResponseModel;
import com.cyneto.util.security.CustomSecurePreferences;
import app.core.managers.AppSession;

import java.util.ArrayList;
import java.util.List;

/**
 * IDO otobüs koltuk seçimi
 */
public class IDOSeatSelectActivity extends BaseActivity {

    /**
     * Shows the seat numbers chosen so far for the direction on screen, joined with commas.
     */
    private TextView selectedSeatsText;
    //Tüm kat Koltukları Gidiş ve Dönüş için
    private List<List<SBusSeatModel>> departureSeatGroups = new ArrayList<>();
    /**
     * One inner list per floor or compartment, in the order buildFloorGroups finds them; filled
     * once and then reused whenever the return step is shown again.
     */
    private List<List<SBusSeatModel>> returnSeatGroups = new ArrayList<>();
    /**
     * Index of the floor tab now shown; it is also the RadioButton id, so the tab listener can
     * store its argument here directly.
     */
    private int floorIndex = 0;//Koltuk Seçilen Kat Bilgisi
    private SeatTable seatTable;
    /**
     * Numbers are added and removed by the SeatTable callbacks, so their order is the order of
     * clicks, and that order decides which passenger gets which seat.
     */
    private ArrayList<String> departureSelectedSeats = new ArrayList<>();//Seçilen Gidiş Koltukları, Seçilen Yolcu Sayısı Kadar seçim yapılır
    private ArrayList<String> returnSelectedSeats = new ArrayList<>();//Seçilen Dönüş Koltukları
    /**
     * Read from the "maxPassengersCount" extra and is 0 when that extra is missing, which lets the
     * continue checks pass with no seat chosen.
     */
    private int maxPassengers;
    /**
     * One list of SeatTable selection values per floor, kept so a floor shows its earlier picks
     * again when its tab is reopened.
     */
    private List<ArrayList<Integer>> departureSelectsByFloor = new ArrayList<>();
    private List<ArrayList<Integer>> returnSelectsByFloor = new ArrayList<>();
    private List<String> departureFloorTitles = new ArrayList<>();//Katların Adları
    private List<String> returnFloorTitles = new ArrayList<>();//Katların Adları
    /**
     * False while tabs are being rebuilt, so check changes made during setup do not call
     * selectFloor with a half-built state.
     */
    private boolean ready;
    /**
     * True while departure seats are shown; every helper reads it to choose between the departure
     * and return lists.
     */
    private boolean departureMode = true;
    /**
     * Column count of the floor on screen, taken from its last seat in selectFloor and used by
     * getSeatModel to turn a grid position into a list index.
     */
    private int columnCount;

    @Override
    public void onBackPressed() {
        if (!departureMode) {
            showDepartureSeats();
        } else {
            this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // The extras bundle is read without a null check, so the starting intent is expected to
        // carry extras.
        maxPassengers = extras.getInt("maxPassengersCount", 0);



        selectedSeatsText = findViewById(R.id.tv_selectedBusSeats);
        seatTable = findViewById(R.id.seatTableView);


        // The legend must exist before the seat map, and showDepartureSeats also fills the floor
        // tabs and draws the first floor.
        setupLegend();
        showDepartureSeats();


        findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (departureMode) {//Gidiş Seçilmişse
                    // A step is complete only once at least maxPassengers seats are chosen for it;
                    // with 2 passengers and 1 seat chosen the warning is shown and nothing moves
                    // on.
                    if (maxPassengers > departureSelectedSeats.size()) {
                        showAlert(getString(R.string.warning_sbus_select_departure_seat));
                    } else {
                        // The return step is shown only when the response holds a non-empty return
                        // seat list. Otherwise the departure seats are saved right away.
                        if (AppSession.getInstance().getSeatResponse().getReturnSeats() != null
                                && AppSession.getInstance().getSeatResponse().getReturnSeats().size() > 0)//Dönüş Koltukları varsa Dönüş Tarafını Göster
                        {
                            startReturnSelection();
                        } else {//Yoksa Koltuklar bitti

                            // With no return seats, only departure numbers are saved, and return
                            // seat numbers on passengers are left as they were.
                            saveSelectionAndFinish();
                        }
                    }
                } else {
                    //Dönüş koltukları seçilmiş
                    if (maxPassengers > returnSelectedSeats.size()) {
                        showAlert(getString(R.string.warning_sbus_select_return_seat));
                    } else {

                        saveSelectionAndFinish();

                    }
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ido_select_seat;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.title_sbus_departure_choose_seat);
    }

    /**
     * Builds a fixed legend of eleven icon and title pairs shown in a horizontal list, reusing the
     * same drawables the seat map draws.
     */
    private void setupLegend() {
        List<SBusImageInfoModel> imageList = new ArrayList<>();
        imageList.add(createLegendItem(getString(R.string.title_bus_empty_seat), R.drawable.ic_seat_blue));
        imageList.add(createLegendItem(getString(R.string.title_bus_full_seat), R.drawable.ic_seat_grey));
        imageList.add(createLegendItem(getString(R.string.title_sbus_selected_seat), R.drawable.ic_seat_orange));
        imageList.add(createLegendItem(getString(R.string.title_general_table), R.drawable.ic_sbus_table));
        imageList.add(createLegendItem(getString(R.string.title_general_bookstore), R.drawable.ic_sbus_book));
        imageList.add(createLegendItem(getString(R.string.title_general_cafe_buffet), R.drawable.ic_sbus_coffe));
        imageList.add(createLegendItem(getString(R.string.title_general_stairs), R.drawable.ic_sbus_stairs));
        imageList.add(createLegendItem(getString(R.string.title_general_toilet), R.drawable.ic_sbus_toilet));
        imageList.add(createLegendItem(getString(R.string.title_general_playground), R.drawable.ic_sbus_playground));
        imageList.add(createLegendItem(getString(R.string.title_general_camera), R.drawable.ic_sbus_camera));
        imageList.add(createLegendItem(getString(R.string.title_general_ferry_direction), R.drawable.ic_sbus_ship_right));

        RecyclerView recyclerView = findViewById(R.id.horizontal_recycler_view);

        SeatInfoAdapter seatInfoAdapter = new SeatInfoAdapter(imageList);


        LinearLayoutManager gridLayout = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL,
                false);

        recyclerView.setLayoutManager(gridLayout);

        recyclerView.setAdapter(seatInfoAdapter);
    }


    /**
     * Plain list adapter for the legend; each row is a TextView with its icon placed above the
     * title.
     */
    private class SeatInfoAdapter extends RecyclerView.Adapter<SeatInfoAdapter.SeatInfoViewHolder> {

        private List<SBusImageInfoModel> items;

        SeatInfoAdapter(List<SBusImageInfoModel> list) {
            this.items = list;

        }

        @NonNull
        @Override
        public SeatInfoAdapter.SeatInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_sbus_seat_info, parent, false);
            return new SeatInfoAdapter.SeatInfoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SeatInfoAdapter.SeatInfoViewHolder holder, int position) {
            SBusImageInfoModel item = items.get(position);
            if (item != null) {
                holder.titleView.setText(item.getInfoTitle());
                // The icon is a drawable resource id set as the top compound drawable of the title
                // view.
                holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, item.getInfoIcon(), 0, 0);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class SeatInfoViewHolder extends RecyclerView.ViewHolder {
            private TextView titleView;

            SeatInfoViewHolder(View view) {
                super(view);
                titleView = view.findViewById(R.id.tv_seat_info);
            }
        }
    }

    private SBusImageInfoModel createLegendItem(String title, int icon) {
        SBusImageInfoModel infoModel = new SBusImageInfoModel();
        infoModel.setInfoTitle(title);
        infoModel.setInfoIcon(icon);

        return infoModel;
    }

    /**
     * Gives seats in click order to each passenger that is not a CHILD, so with three passengers
     * ADULT, CHILD, ADULT and seats "5","6" the adults get "5" and "6" and the child gets none.
     * The return seat is set only when a return seat exists at the same index.
     */
    private void saveSelectionAndFinish() {
        int index = 0;
        for (PassengerModel passenger : sessionManager.getPassengers()) {
            // getPersontype is compared without a null check, so each passenger must have a person
            // type.
            if (!passenger.getPersontype().equals("CHILD")) { // Çocuk yolcular hariç koltuk
                // index grows only when a seat is given, so passengers after the list of seats
                // runs out keep their old seat numbers.
                if (departureSelectedSeats.size() > index) {
                    passenger.setDepartureSeatNumber(departureSelectedSeats.get(index));
                    if (returnSelectedSeats.size() > index)
                        passenger.setReturnSeatNumber(returnSelectedSeats.get(index));
                    index++;
                }
            }
        }
        // Shared Preferences passenger bilgileri update.
        CustomSecurePreferences securePreferences = new CustomSecurePreferences(this.getApplicationContext());
        // The updated passenger list is written under the "P_INFO" key before the result is set
        // and the screen closes.
        securePreferences.storeUserData(sessionManager.getPassengers(), "P_INFO");
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Tüm Bilgiler Dönüş Ekranına Göre Yenilenir
     */
    private void startReturnSelection() {
        // Resets the floor and sets departureMode to false before any list is read, since
        // showFloorTabs and selectFloor pick their lists from that flag.
        floorIndex = 0;
        ready = false;
        departureMode = false;
        toolbar.setTitle(getString(R.string.title_sbus_return_choose_seat));
        // Return groups are built only the first time; later visits reuse them, together with the
        // stored per-floor picks and seat numbers.
        if (returnSeatGroups == null || returnSeatGroups.size() == 0) {
            SBusSeatResponseModel betweenSeatReseponse = AppSession.getInstance().getSeatResponse();
            if (betweenSeatReseponse.getReturnSeats() != null && betweenSeatReseponse.getReturnSeats().size() > 0)
                buildFloorGroups(betweenSeatReseponse.getReturnSeats(), returnSeatGroups, returnFloorTitles);
        }
        showFloorTabs(returnFloorTitles);
        // selectFloor reads group 0, so it is skipped when no return group exists.
        if (returnSeatGroups.size() > 0)
            selectFloor(floorIndex);
        // From here on, tab changes made by the user redraw the seat map.
        ready = true;
    }

    /**
     * Mirror of startReturnSelection for the departure direction; it runs at start and again when
     * back is pressed during the return step.
     */
    private void showDepartureSeats() {
        floorIndex = 0;
        ready = false;
        departureMode = true;
        toolbar.setTitle(getString(R.string.title_sbus_departure_choose_seat));
        // On a later visit the groups already exist, so they are not built twice and earlier
        // departure picks stay in place.
        if (departureSeatGroups == null || departureSeatGroups.size() == 0) {
            List<SBusSeatModel> betweenSeatList = AppSession.getInstance().getSeatResponse().getDepartureSeats();
            if(betweenSeatList!=null && betweenSeatList.size()>0){
                buildFloorGroups(betweenSeatList, departureSeatGroups, departureFloorTitles); // Gidiş Yerleşim Grupları
            }
            else{
                // With no departure seats, no groups are built, the tabs stay empty and no floor
                // is drawn; only the alert is shown.
                showAlert(getString(R.string.error_sbus_not_found_seat_information), true);
            }
        }
        showFloorTabs(departureFloorTitles);
        if (departureSeatGroups.size() > 0)
            selectFloor(floorIndex);
        // Set last so the listener added in showFloorTabs ignores the check changes made while the
        // tabs were built.
        ready = true;
    }

    /**
     * Rebuilds one RadioButton per floor title, with padding of 7dp and 14dp turned into pixels
     * through the screen density, and checks the first one.
     */
    private void showFloorTabs(List<String> floors) {
        RadioGroup floorTabs = findViewById(R.id.radioGroupFloors);
        // The old listener stays attached while views are removed and added, which is why callers
        // keep ready false during this call.
        floorTabs.removeAllViews();
        List<ArrayList<Integer>> selectsLists = new ArrayList<ArrayList<Integer>>();
        final float scale = getResources().getDisplayMetrics().density;

        int padding_general = (int) (7 * scale);
        for (int i = 0; i < floors.size(); i++) {

            RadioButton radioButton = new AppCompatRadioButton(this);
            radioButton.setText(floors.get(i));
            // Using the list index as the view id makes the checked id passed to the listener
            // equal to the floor index.
            radioButton.setId(i);
            radioButton.setPadding(padding_general, padding_general * 2, padding_general, padding_general * 2);

            if (i == 0)
                radioButton.setChecked(true);

            floorTabs.addView(radioButton, new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            selectsLists.add(new ArrayList<Integer>());
        }
        if (departureMode) {
            // The empty per-floor selection lists are added only on the first call for a
            // direction, so the picks stored earlier survive when the user switches steps.
            if (departureSelectsByFloor.size() == 0)
                departureSelectsByFloor.addAll(new ArrayList<ArrayList<Integer>>(selectsLists));
        } else {
            if (returnSelectsByFloor.size() == 0)
                returnSelectsByFloor.addAll(new ArrayList<ArrayList<Integer>>(selectsLists));
        }
        floorTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // floorIndex is set before selectFloor because selectFloor and the SeatTable
                // callbacks read the field, not the argument.
                if (ready) {
                    floorIndex = i;
                    selectFloor(floorIndex);
                }
            }
        });
    }

    /**
     * Draws one floor: it sets the table size from the floor's seats, restores that floor's
     * earlier picks, limits new picks, and wires the callbacks that keep the seat-number list in
     * step with the table.
     */
    private void selectFloor(int floor) {
        List<SBusSeatModel> floorSeats = departureMode ? departureSeatGroups.get(floor) : returnSeatGroups.get(floor);
        // The last seat in the group is taken to hold the largest row and column, so the seat list
        // must be in row-major order and cover the full grid.
        final String rows = floorSeats.get(floorSeats.size() - 1).getRow();
        final String columns = floorSeats.get(floorSeats.size() - 1).getColumn();
        columnCount = Integer.parseInt(columns);
        int selectedSeatCount = departureMode ? departureSelectedSeats.size() : returnSelectedSeats.size();
        seatTable.setDrawOverviewBitmap(true);
        // This uses the field floorIndex, not the floor argument; both are the same for every call
        // in this class.
        seatTable.setSelects(departureMode ? departureSelectsByFloor.get(floorIndex) : returnSelectsByFloor.get(floorIndex));
        // Seats left to choose plus the picks already on this floor: with 3 passengers, 2 seats
        // chosen overall and 1 of them on this floor, the limit is 3 - 2 + 1 = 2, so one more seat
        // can be picked here.
        int maxSelected = maxPassengers - selectedSeatCount + seatTable.getSelects().size();
        seatTable.setMaxSelected(maxSelected);
        showSelectedSeats(departureMode ? departureSelectedSeats : returnSelectedSeats);
        seatTable.setSeatChecker(new SeatTable.SeatChecker() {

            @Override
            public boolean isValidSeat(int row, int column) {
                return isSeatSelectable(row, column);//satır ve sütuna göre bloklanmış değilse seçilebilir kontrolü
            }

            @Override
            public int getSeatImageResourceId(int row, int column, boolean isSelected) {
                return getSeatImageResource(row, column, isSelected);//Koltuk tipine ve durumuna göre uygun resmin seçilmesi
            }

            @Override
            public void onSeatSelected(int row, int column) {
                // Seat numbers come from getSeatNo, so a position that has no matching seat adds
                // an empty string.
                if (departureMode)
                    departureSelectedSeats.add(getSeatNo(String.valueOf(row), String.valueOf(column)));//Koltuk Numrasını Listeye Ekle
                else
                    returnSelectedSeats.add(getSeatNo(String.valueOf(row), String.valueOf(column)));//Koltuk Numrasını Listeye Ekle
                updateSelectedSeats();
            }

            @Override
            public void onSeatDeselected(int row, int column) {
                if (departureMode)
                    departureSelectedSeats.remove(getSeatNo(String.valueOf(row), String.valueOf(column)));//Koltuk Numrasını Listeden Sil
                else
                    returnSelectedSeats.remove(getSeatNo(String.valueOf(row), String.valueOf(column)));//Koltuk Numrasını Listeden Sil
                updateSelectedSeats();
            }

            @Override
            public String getSeatName(int row, int column) {
                return getSeatNo(String.valueOf(row), String.valueOf(column));//Koltuk numarası
            }
        });
        // setData is called last, after the picks, the limit and the checker are all in place for
        // the new floor.
        seatTable.setData(Integer.parseInt(rows), Integer.parseInt(columns));
    }

    /**
     * Maps a 1-based grid position to the current floor's list; this only holds when the list is a
     * full row-major grid with columnCount columns.
     */
    private SBusSeatModel getSeatModel(int row, int column) {
        List<SBusSeatModel> floorSeats = departureMode ? departureSeatGroups.get(floorIndex) : returnSeatGroups.get(floorIndex);
        // The formula equals (row - 1) * columnCount + (column - 1); with 4 columns, row 2 and
        // column 3 give 8 + 3 - 4 - 1 = 6.
        return floorSeats.get(row * columnCount + column - columnCount - 1); //Satır ve sütun 1'den başlar
    }

    /**
     * Runs after each pick or unpick to recompute the table's limit and to save this floor's picks
     * under floorIndex for the current direction.
     */
    private void updateSelectedSeats() {
        //Arayüz Koltuk İsimleri listesi Yenileniyor
        int selectedSeatCount = departureMode ? departureSelectedSeats.size() : returnSelectedSeats.size();
        // Same limit as in selectFloor, now using the table's picks after the change.
        int maxSelected = maxPassengers - selectedSeatCount + seatTable.getSelects().size();
        seatTable.setMaxSelected(maxSelected);
        //Katın seçimleri saklanıyor
        if (departureMode)
            departureSelectsByFloor.set(floorIndex, seatTable.getSelects());
        else
            returnSelectsByFloor.set(floorIndex, seatTable.getSelects());
        showSelectedSeats(departureMode ? departureSelectedSeats : returnSelectedSeats);
    }

    /**
     * Joins the numbers with ", " and cuts the last two characters, so ["12", "13"] shows as "12,
     * 13"; an empty list clears the text.
     */
    private void showSelectedSeats(ArrayList<String> seatsList) {
        if (seatsList.size() > 0) {
            StringBuilder showText = new StringBuilder();
            for (String seatNo : seatsList) {
                showText.append(seatNo).append(", ");
            }
            String seatNoText = showText.substring(0, showText.length() - 2);
            selectedSeatsText.setText(seatNoText);
        } else {
            selectedSeatsText.setText("");
        }
    }

    /**
     * Non-seat positions get a fixed icon whatever their state; a position not listed in the
     * switch leaves the result at 0.
     */
    private int getSeatImageResource(int row, int column, boolean isSelected) {
        int image = 0;
        SBusSeatModel seat = getSeatModel(row, column);

        // The switch is on an enum value, so a seat with no position set would throw here.
        switch (seat.getSeatPosition()) {
            case TABLE:
                image = R.drawable.ic_sbus_table;
                break;
            case BOOK_STORE:
                image = R.drawable.ic_sbus_book;
                break;
            case CAFE:
                image = R.drawable.ic_sbus_coffe;
                break;
            case STAIRS:
                image = R.drawable.ic_sbus_stairs;
                break;
            case PARK:
                image = R.drawable.ic_sbus_playground;
                break;
            case CAMERA:
                image = R.drawable.ic_sbus_camera;
                break;
            case WC:
                image = R.drawable.ic_sbus_toilet;
                break;
            case SEAT:
                image = getDirectionalSeatImage(seat.isAvailable(), seat.getSeatDirection(), isSelected);
                break;
        }
        return image;
    }

    /**
     * Picks one of three drawables per direction: selected wins over available, and an
     * unavailable, unselected seat is grey.
     */
    private int getDirectionalSeatImage(boolean available, CynetoSeatDirection seatDirection, boolean isSelected) {
        int str = 0;
        switch (seatDirection) {
            case NORTH:
                // A selected seat shows orange even when its model is marked as unavailable.
                str = isSelected ? R.drawable.ic_seat_orange_north : available ? R.drawable.ic_seat_blue_north : R.drawable.ic_seat_grey_north;
                break;
            case SOUTH:
                str = isSelected ? R.drawable.ic_seat_orange_south : available ? R.drawable.ic_seat_blue_south : R.drawable.ic_seat_grey_south;
                break;
            case EAST:
                str = isSelected ? R.drawable.ic_seat_orange_east : available ? R.drawable.ic_seat_blue_east : R.drawable.ic_seat_grey_east;
                break;
            case WEST:
                str = isSelected ? R.drawable.ic_seat_orange_west : available ? R.drawable.ic_seat_blue_west : R.drawable.ic_seat_grey_west;
                break;
            case NORTH_WEST:
                str = isSelected ? R.drawable.ic_seat_orange_north_west : available ? R.drawable.ic_seat_blue_north_west :
                        R.drawable.ic_seat_grey_north_west;
                break;
            case NORTH_EAST:
                str = isSelected ? R.drawable.ic_seat_orange_north_east : available ? R.drawable.ic_seat_blue_north_east :
                        R.drawable.ic_seat_grey_north_east;
                break;
            case SOUTH_EAST:
                str = isSelected ? R.drawable.ic_seat_orange_south_east : available ? R.drawable.ic_seat_blue_south_east :
                        R.drawable.ic_seat_grey_south_east;
                break;
            case SOUTH_WEST:
                str = isSelected ? R.drawable.ic_seat_orange_south_west : available ? R.drawable.ic_seat_blue_south_west :
                        R.drawable.ic_seat_grey_south_west;
                break;
        }
        return str;
    }

    /**
     * Finds the seat number by a linear search of the current floor, comparing row and column as
     * strings, so "3" matches but "03" does not.
     */
    private String getSeatNo(String row, String column) {
        for (SBusSeatModel seat : departureMode ? departureSeatGroups.get(floorIndex) : returnSeatGroups.get(floorIndex))
            if (seat.getRow().equals(row) && seat.getColumn().equals(column))
                return seat.getNo();
        // The empty string is returned when no seat on the floor has this row and column.
        return "";
    }

    /**
     * Cuts the seat list into groups of consecutive seats with the same floor and compartment, and
     * adds one title per group in the form "<floor>. <floor word> <compartment name>".
     */
    private void buildFloorGroups(List<SBusSeatModel> seats, List<List<SBusSeatModel>> seatGroups, List<String> floorTitles) {

        List<SBusSeatModel> floorSeatList = new ArrayList<>();

        // Reads the first seat with no check, so callers must pass a non-empty list, as both of
        // them do.
        SBusSeatModel firstFloorSeat = seats.get(0);
        String currentFloorNo = firstFloorSeat.getFloor();
        String currentCompartmentNo = firstFloorSeat.getCompartment();

        // Add first floor's title
        floorTitles.add(String.format("%s. %s %s",
                                                    currentFloorNo,
                                                    getString(R.string.title_general_floor),
                                                    firstFloorSeat.getCompartmentName()));

        for (SBusSeatModel seat : seats) {
            // Only neighbouring seats are compared, so a floor and compartment pair that shows up
            // again after another pair forms a new group and gets a second title.
            if (seat.getFloor().equals(currentFloorNo) && seat.getCompartment().equals(currentCompartmentNo)) {
                floorSeatList.add(seat);
            } else {
                //Yeni kat
                currentFloorNo = seat.getFloor();
                currentCompartmentNo = seat.getCompartment();
                floorTitles.add(String.format("%s. %s %s",
                                                          currentFloorNo,
                                                          getString(R.string.title_general_floor),
                                                          seat.getCompartmentName()));
                // A copy is stored because floorSeatList is cleared and reused for the next group.
                seatGroups.add(new ArrayList<>(floorSeatList));// Önceki katı doldur
                floorSeatList.clear();//Listeyi Temizle
                floorSeatList.add(seat); //Yeni katın ilk koltuğu
            }
        }
        // The loop stores a group only when the next one starts, so the last group is added here;
        // the titles and groups end up with the same count.
        seatGroups.add(new ArrayList<>(floorSeatList));// Son katı doldur
    }

    /**
     * A position can be picked only when it is a SEAT and its model says it is available; tables,
     * stairs and the other places never can.
     */
    private boolean isSeatSelectable(int row, int column) {
        boolean result = false;
        SBusSeatModel seatModel = getSeatModel(row, column);
        if (seatModel.getSeatPosition().equals(CynetoSeatPosition.SEAT) && seatModel.isAvailable())
            result = true;
        return result;
    }

}
