/*
 * Lets the user set passenger counts for a search, either without a vehicle or with one, and edits
 * copies of the two passenger lists held in the shared user selection. The radio listener sets
 * withVehicle. The list adapter, the plus and minus buttons and the OK handler all read whichever
 * list that flag selects. In vehicle mode, a vehicle type from the session's search response and a
 * vehicle count from the spinner set the passenger ceiling, and changing either one rebuilds the
 * vehicle passenger list. Nothing reaches the selection model until OK is pressed, when the active
 * list and the vehicle fields are written back and the screen closes.
 */
package com.cyneto.activity.ido;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import androidx.appcompat.app.AlertDialog;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.flight.PassengerSelectModel;
import com.cyneto.models.ido.IDOUserSelectionModel;
import com.cyneto.service.models.seaBusSearch.SBusSearchResponse;
import com.cyneto.service.models.seaBusSearch.SBusVehicleTypeModel;
import com.cyneto.util.general.DeviceUtils;

import app.core.managers.AppSession;
import app.core.managers.AppSettings;

import java.util.ArrayList;
import java.util.List;

public class IDOPassengersVehicleSelectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Picks the active list: true means passengersWithVehicle and false means selectedPassengers.
     * Only showVehicleOptions and hideVehicleOptions change it.
     */
    public boolean withVehicle;
    public Spinner vehicleNumberSpinner;
    public TextView vehicleTypeText;
    public LinearLayout vehicleOptionsLayout;

    public PassengerSelectAdapter passengerAdapter;
    /**
     * Working lists edited by the count buttons; saveSelectionAndFinish writes only one of them to
     * the selection model.
     */
    public List<PassengerSelectModel> selectedPassengers = new ArrayList<>();
    public List<PassengerSelectModel> passengersWithVehicle = new ArrayList<>();

    public IDOUserSelectionModel selectionModel;
    /**
     * Stays true until the first spinner callback after setupVehicleNumberSpinner, so that
     * callback can keep a vehicle passenger list restored from the model.
     */
    public boolean isFirstSelection = true;
    /**
     * selectedVehicleIndex indexes vehicleTypes, and selectedVehicleNumber is the 0-based spinner
     * position, one less than the vehicle count. hideVehicleOptions zeroes all three.
     */
    public int selectedVehicleIndex, vehicleTypeId, selectedVehicleNumber;
    /**
     * Stays null when the search response has no vehicle types, and that disables the with-vehicle
     * radio.
     */
    public List<SBusVehicleTypeModel> vehicleTypes;
    public List<String> vehicleTypeNames = null;
    public AppSettings bookingManager = AppSettings.getInstance();


    @Override
    public int getLayoutId() {
        return R.layout.activity_ido_passengers_select;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.title_sbus_passenger_and_vehicle_options);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated instance closes itself instead of restoring its state.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // On tablets the window is 550dp wide, converted to pixels for the display density, and
        // its height wraps the content.
        if (DeviceUtils.isTablet(getApplicationContext())) {
            int sizeInDP = 550;
            int sizeInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeInDP, getResources().getDisplayMetrics());
            this.getWindow().setLayout(sizeInPx, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        vehicleNumberSpinner = findViewById(R.id.spinner_vehicleNumbers);
        vehicleTypeText = findViewById(R.id.tv_vehicleType);
        vehicleOptionsLayout = findViewById(R.id.ll_vehicleOptions);
        this.selectionModel = AppSettings.getInstance().getUserSelection();
        // The items are copied too, so counts changed here reach the selection model only through
        // OK.
        selectedPassengers.addAll(copyOf(selectionModel.getSelectedPassengersList()));
        passengersWithVehicle.addAll(copyOf(selectionModel.getPassengersListWithVehicle()));


        AppCompatRadioButton withVehicleRadio = findViewById(R.id.radioWithVehicle);
        AppCompatRadioButton withoutVehicleRadio = findViewById(R.id.radioWithoutVehicle);

        // This listener is attached before the initial setChecked calls below, so checking the
        // no-vehicle radio during onCreate already runs it. That run hides the options and
        // refreshes the list.
        withoutVehicleRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    hideVehicleOptions();

                } else {
                    showVehicleOptions();
                }
                refreshPassengerList();
            }
        });

        loadVehicleTypes();
        // With no vehicle types, the with-vehicle option cannot be chosen.
        withVehicleRadio.setEnabled(vehicleTypes != null);
        // Vehicle mode is restored only when a vehicle type was saved earlier and vehicle types
        // are still available. Otherwise the screen starts in no-vehicle mode.
        if (selectionModel.getVehicleTypeId() != 0 && vehicleTypes != null) {
            withVehicleRadio.setChecked(true);
            showVehicleOptions();
        } else {
            withoutVehicleRadio.setChecked(true);
            hideVehicleOptions();
        }


        findViewById(R.id.btnOk).setOnClickListener(this);
        findViewById(R.id.ll_vehicleType).setOnClickListener(this);
        ListView passengerList = findViewById(R.id.lv_passengersList);
        // Replaces any adapter that refreshPassengerList created while the radios were being
        // checked above.
        passengerAdapter = new PassengerSelectAdapter();
        passengerList.setAdapter(passengerAdapter);
    }

    /**
     * Rebuilds each passenger through createPassengerModel from its type, title, age info,
     * selected count and max count, keeping the list order.
     */
    private List<PassengerSelectModel> copyOf(List<PassengerSelectModel> passengers) {
        List<PassengerSelectModel> copies = new ArrayList<>();
        for (PassengerSelectModel passenger : passengers) {
            copies.add(bookingManager.createPassengerModel(passenger.getPassengerType(), passenger.getTitle(),
                    passenger.getAgeInfo(), passenger.getSelectedCount(), passenger.getMaxCount()));
        }
        return copies;
    }

    @Override
    public boolean isRightMenuEnabled() {
        return false;
    }

    /**
     * Passes when at least one non-child passenger has a count above zero. Zero counts are
     * skipped, so they never decide the result.
     */
    public final boolean validatePassengers() {
        boolean isValid = true;
        boolean hasLogicError = true;
        boolean isAllChildSelect = false;
        for (PassengerSelectModel value : selectedPassengers) {
            if (value.getSelectedCount() == 0)
                continue;
            // Any non-child passenger with a nonzero count makes the selection valid and ends the
            // scan.
            if (!value.getPassengerType().equalsIgnoreCase("CHILD")) {
                hasLogicError = false;
                break;
            }
            isAllChildSelect = true;

        }


        // Example: adult 0 and child 2 leave hasLogicError and isAllChildSelect true, which gives
        // the not-alone alert. All counts at 0 leave only hasLogicError true, which gives the
        // minimum-count alert.
        if (hasLogicError && isAllChildSelect) {
            showAlert(getString(R.string.error_flight_no_flying_alone), false);
            isValid = false;
        } else if (hasLogicError) {

            showAlert(getString(R.string.error_flight_passenger_count_min_limit), false);
            isValid = false;
        }


        return isValid;
    }

    public final void showVehicleOptions() {
        withVehicle = true;
        vehicleOptionsLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.tv_title_excludingDriver).setVisibility(View.VISIBLE);
        // Restores or defaults the vehicle fields and rebuilds the spinner every time the options
        // are shown.
        loadVehicleSelection();
    }

    public final void hideVehicleOptions() {
        // Clears the vehicle choice so no earlier type or count lingers while no vehicle is
        // chosen.
        selectedVehicleNumber = selectedVehicleIndex = vehicleTypeId = 0;
        vehicleTypeText.setText("");
        withVehicle = false;
        vehicleOptionsLayout.setVisibility(View.GONE);
        findViewById(R.id.tv_title_excludingDriver).setVisibility(View.GONE);
    }


    /**
     * The null guard is needed because the radio listener can run during onCreate before the
     * adapter is assigned.
     */
    public final void refreshPassengerList() {
        if (passengerAdapter == null)
            passengerAdapter = new PassengerSelectAdapter();

        passengerAdapter.notifyDataSetChanged();
    }

    public final void loadVehicleSelection() {
        // The model stores the vehicle count 1-based, while the spinner uses 0-based positions, so
        // a saved 3 becomes position 2.
        if (selectionModel.getVehicleTypeId() != 0) {
            this.selectedVehicleIndex = selectionModel.getSelectedVehicleIndex();
            vehicleTypeId = selectionModel.getVehicleTypeId();
            selectedVehicleNumber = selectionModel.getSelectedVehicleNumber() - 1;
            vehicleTypeText.setText(selectionModel.getVehicleTypeName());
        } else {
            // Without a saved type, the first vehicle type is used. This needs vehicleTypes to
            // hold at least one entry, which loadVehicleTypes ensures whenever it sets the list.
            selectedVehicleIndex = 0;
            selectedVehicleNumber = 0;
            vehicleTypeId = vehicleTypes.get(0).getId();
            vehicleTypeText.setText(vehicleTypes.get(0).getName());

        }
        setupVehicleNumberSpinner();

    }


    /**
     * Only the list for the current mode is written back; the model keeps its previous value for
     * the other list.
     */
    public final void saveSelectionAndFinish() {
        if (withVehicle)
            selectionModel.setPassengersListWithVehicle(passengersWithVehicle);
        else
            selectionModel.setSelectedPassengersList(selectedPassengers);

        selectionModel.setVehicleTypeId(withVehicle ? vehicleTypeId : 0);
        selectionModel.setSelectedVehicleIndex(withVehicle ? selectedVehicleIndex : 0);
        // Turns the 0-based spinner position back into a count: position 2 is saved as 3.
        selectionModel.setSelectedVehicleNumber(withVehicle ? selectedVehicleNumber + 1 : 0);
        selectionModel.setVehicleTypeName(withVehicle ? vehicleTypes.get(selectedVehicleIndex).getName() : "");
        finish();
    }


    /**
     * Counts never go below zero.
     */
    public final void decreasePassengerCount(int position) {
        PassengerSelectModel model = (withVehicle ? passengersWithVehicle : selectedPassengers).get(position);
        if (model.getSelectedCount() > 0)
            model.setSelectedCount(model.getSelectedCount() - 1);


    }

    /**
     * Counts stop at the model's max count. In vehicle mode that max is maxPax times the vehicle
     * count.
     */
    public final void increasePassengerCount(int position) {

        PassengerSelectModel model = (withVehicle ? passengersWithVehicle : selectedPassengers).get(position);
        if (model.getSelectedCount() < model.getMaxCount())
            model.setSelectedCount(model.getSelectedCount() + 1);

    }

    /**
     * Offers vehicle counts 1 to 10, so position i means i+1 vehicles.
     */
    public final void setupVehicleNumberSpinner() {
        List<String> list = new ArrayList<>();
        for (int i = 1; i < 11; i++) {
            list.add(String.valueOf(i));
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_class_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Re-armed on every rebuild, so the next callback after a rebuild is treated as the first
        // one again.
        isFirstSelection = true;
        vehicleNumberSpinner.setAdapter(dataAdapter);
        vehicleNumberSpinner.setSelection(selectedVehicleNumber);
        vehicleNumberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedVehicleNumber = position;

                // The first callback keeps the restored passenger list instead of rebuilding it
                if (isFirstSelection && passengersWithVehicle.size() > 0) {
                    isFirstSelection = false;
                    refreshPassengerList();

                } else {
                    // Any other callback rebuilds the vehicle list with zero counts and a ceiling
                    // based on the new vehicle count. This includes a first callback that finds
                    // the list empty.
                    resetPassengersWithVehicle(vehicleTypes.get(selectedVehicleIndex).getMaxPax());
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /**
     * Leaves vehicleTypes and vehicleTypeNames null when the session has no response or an empty
     * type list. Names are added in the same order as the types, so a dialog position indexes both
     * lists.
     */
    public final void loadVehicleTypes() {
        SBusSearchResponse SBusSearchResponse = AppSession.getInstance().getSeaBusSearchResponse();
        if (SBusSearchResponse == null || SBusSearchResponse.getVehicleTypes() == null || SBusSearchResponse.getVehicleTypes().size() <= 0)
            return;

        vehicleTypes = SBusSearchResponse.getVehicleTypes();
        vehicleTypeNames = new ArrayList<>();
        for (SBusVehicleTypeModel model : vehicleTypes) {
            vehicleTypeNames.add(model.getName());
        }
    }


    public final void showVehicleTypeDialog() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, vehicleTypeNames);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_general_choose);
        // The current type is preselected. Picking a type updates the index, id and label
        // together, then resets the vehicle passenger counts to zero.
        builder.setSingleChoiceItems(adapter, selectedVehicleIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedVehicleIndex = which;
                vehicleTypeId = vehicleTypes.get(which).getId();
                vehicleTypeText.setText(vehicleTypes.get(which).getName());
                resetPassengersWithVehicle(vehicleTypes.get(which).getMaxPax());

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


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_vehicleType: {
                // Ignored when there are no vehicle types to choose from.
                if (vehicleTypeNames == null)
                    return;
                showVehicleTypeDialog();
            }
            break;
            case R.id.btnOk: {
                // Validation applies only in no-vehicle mode; vehicle mode saves without checks.
                if (this.withVehicle || validatePassengers())
                    saveSelectionAndFinish();
            }
        }

    }


    /**
     * Reads whichever list withVehicle selects at call time, so notifyDataSetChanged after a mode
     * switch shows the other list.
     */
    public class PassengerSelectAdapter extends BaseAdapter implements View.OnClickListener {
        public LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @Override
        public int getCount() {
            return (withVehicle ? passengersWithVehicle : selectedPassengers).size();
        }

        @Override
        public Object getItem(int position) {
            return (withVehicle ? passengersWithVehicle : selectedPassengers).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PassengerViewHolder viewHolder;

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listitem_flight_passengers_select, parent, false);
                viewHolder = new PassengerViewHolder();
                viewHolder.titleText = convertView.findViewById(R.id.tv_titlePassengerSelect);
                viewHolder.ageInfoText = convertView.findViewById(R.id.tv_ageInfo);
                viewHolder.countText = convertView.findViewById(R.id.tv_count);
                viewHolder.minusButton = convertView.findViewById(R.id.btnMines);
                viewHolder.plusButton = convertView.findViewById(R.id.btnPlus);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PassengerViewHolder) convertView.getTag();
            }

            PassengerSelectModel passengerSelectModel = (withVehicle ? passengersWithVehicle : selectedPassengers).get(position);
            if (passengerSelectModel != null) {
                // The row position is stored on both buttons and read back in onClick to find the
                // passenger.
                viewHolder.minusButton.setTag(position);
                viewHolder.minusButton.setOnClickListener(this);
                viewHolder.plusButton.setTag(position);
                viewHolder.plusButton.setOnClickListener(this);
                viewHolder.titleText.setText(passengerSelectModel.getTitle());
                viewHolder.ageInfoText.setText(passengerSelectModel.getAgeInfo());
                viewHolder.countText.setText(String.valueOf(passengerSelectModel.getSelectedCount()));
            }
            return convertView;
        }

        @Override
        public void onClick(View v) {
            // Each click changes the count within its range and then redraws the list to show the
            // new value.
            int position = (int) v.getTag();
            switch (v.getId()) {
                case R.id.btnPlus: {
                    increasePassengerCount(position);
                    refreshPassengerList();
                }
                break;
                case R.id.btnMines: {
                    decreasePassengerCount(position);
                    refreshPassengerList();
                }
                break;
            }
        }

        public class PassengerViewHolder {
            public TextView titleText;
            public TextView ageInfoText;
            public TextView countText;
            public Button minusButton;
            public Button plusButton;
        }
    }

    /**
     * Replaces the vehicle passenger list with one adult and one child entry at count 0, each
     * capped at maxPax times the vehicle count. With maxPax 4 and spinner position 1 (two
     * vehicles), each type can go up to 8.
     */
    public final void resetPassengersWithVehicle(int maxPax) {
        passengersWithVehicle.clear();
        passengersWithVehicle.add(
                bookingManager.createPassengerModel("ADULT",
                        getString(R.string.title_general_adult),
                        String.format("(%s+)", String.valueOf(12)),
                        0, maxPax * (selectedVehicleNumber + 1)));
        passengersWithVehicle.add(bookingManager.createPassengerModel("CHILD",
                getString(R.string.title_general_child),
                String.format("(%s-%s)", String.valueOf(2), String.valueOf(11)),
                0, maxPax * (selectedVehicleNumber + 1)));

        refreshPassengerList();
    }


}
