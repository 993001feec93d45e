/*
 * Lets the user choose how many passengers of each type will fly, either for a flight deal or for
 * a regular flight search, and writes the chosen counts back to the shared booking manager.
 * onCreate copies the manager's passenger list, reads each row's current count into one int field
 * per type by list position, and builds a ListView with a footer holding an OK button. The row
 * plus and minus buttons call addPassenger or removePassenger, which clamp those fields, and then
 * redraw the list from them. OK runs validateSelection and, if it passes, saveSelection and then
 * finish.
 */
package com.cyneto.activity.flight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.flight.FlightUserSelectionModel;
import com.cyneto.models.flight.PassengerSelectModel;
import com.cyneto.models.flightdeals.SelectedFlightDealsItemModel;
import com.cyneto.util.general.ImageUtils;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.core.managers.FlightBookingManager;
import app.core.network.requests.RequestQueueManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FlightPassengersSelectActivity extends BaseActivity {

    public FlightBookingManager dataManager;
    /**
     * Holds the same model objects the manager returned, since addAll copies references, so
     * setSelectedCount in saveSelection changes those objects in place.
     */
    public List<PassengerSelectModel> passengers;
    public SelectedFlightDealsItemModel selectedDeal;

    /**
     * Working counts, mapped by list position: 0 adult, 1 child, 2 infant, 3 young, 4 older, 5
     * student, 6 military. Plus and minus change only these fields; the models are updated only
     * when saveSelection runs.
     */
    public int adultCount;
    public int childCount;
    public int infantCount;
    public int youngCount;
    public int olderCount;
    public int studentCount;
    public int militaryCount;

    /**
     * Set from the "isFlightDeals" extra. It selects the passenger source, the header, the
     * per-type limits, the free-seat check and where saveSelection stores the result.
     */
    public boolean dealsMode;

    public PassengerAdapter adapter;

    public FlightPassengersSelectActivity() {
        passengers = new ArrayList<>();
        dataManager = FlightBookingManager.getInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flight_passengers_select;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.msg_choose_passengers);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated screen is not restored; it is simply closed.
        if (savedInstanceState != null) {
            finish();
        } else {

            LinearLayout llCharterInfoView = findViewById(R.id.ll_charterInfoView);

            // Expects the launching intent to carry extras; the deal JSON and the mode flag are
            // both read from them.
            Bundle bundle = getIntent().getExtras();
            dealsMode = bundle.getBoolean("isFlightDeals", false);


            String passengerInfoJson = bundle.getString("dealsInfoModel", "");
            // The deal JSON is parsed in both modes, but selectedDeal is read only by the
            // deals-mode code in bindDealHeader and validateSelection.
            Type selectedDealItem = new TypeToken<SelectedFlightDealsItemModel>() {
            }.getType();
            selectedDeal = new Gson().<SelectedFlightDealsItemModel>fromJson(
                    passengerInfoJson, selectedDealItem);

            if (dealsMode) {
                passengers.addAll(dataManager.getDealPassengers());
                llCharterInfoView.setVisibility(View.VISIBLE);
                bindDealHeader();
            } else {
                passengers.addAll(dataManager.getUserSelection().getFlightPassengers());
                llCharterInfoView.setVisibility(View.GONE);
            }

            // List positions map to passenger types in a fixed order.
            for (int i = 0; i < passengers.size(); i++) {
                switch (i) {
                    case 0:
                        adultCount = passengers.get(i).getSelectedCount();
                        break;
                    case 1:
                        childCount = passengers.get(i).getSelectedCount();
                        break;
                    case 2:
                        infantCount = passengers.get(i).getSelectedCount();
                        break;
                    case 3:
                        youngCount = passengers.get(i).getSelectedCount();
                        break;
                    case 4:
                        olderCount = passengers.get(i).getSelectedCount();
                        break;
                    case 5:
                        studentCount = passengers.get(i).getSelectedCount();
                        break;
                    case 6:
                        militaryCount = passengers.get(i).getSelectedCount();
                        break;
                }
            }

            ListView listView = findViewById(R.id.lv_passengersList);
            // Inflated against the ListView so the root's layout params resolve, but not attached,
            // because addFooterView attaches it.
            ViewGroup footer = (ViewGroup) getLayoutInflater().inflate(R.layout.footerview_flight_passengers_select, listView, false);
            TextView tvPassengerStudent = footer.findViewById(R.id.tv_passStudent);
            TextView tvMaxCount = footer.findViewById(R.id.tv_passMaxCount);
            TextView tvMilitaryDiscount = footer.findViewById(R.id.tv_militaryDiscount);

            // In deals mode all three footer notes are hidden. Otherwise only the student and
            // military notes depend on the session setting, and the max-count note stays visible.
            if (dealsMode) {
                tvPassengerStudent.setVisibility(View.GONE);
                tvMaxCount.setVisibility(View.GONE);
                tvMilitaryDiscount.setVisibility(View.GONE);
            } else {
                if (!sessionManager.isExtraPassengerTypesEnabled(getApplicationContext())) {
                    tvPassengerStudent.setVisibility(View.GONE);
                    tvMilitaryDiscount.setVisibility(View.GONE);
                }
            }

            footer.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // On a failed check, validateSelection has already shown an alert, and the
                    // screen stays open so the user can correct the counts.
                    if (validateSelection()) {
                        saveSelection();
                        finish();
                    }
                }
            });

            // The footer is added before setAdapter, which older ListView versions require for
            // footers to appear.
            listView.addFooterView(footer);

            adapter = new PassengerAdapter(passengers);

            listView.setAdapter(adapter);
        }
    }

    /**
     * Runs the checks in order; the first one that fails shows its alert and returns false. The
     * deal check counts only adults, children and infants against free seats. For example, 2
     * adults plus 1 infant against 2 free seats gives 3 > 2, which fails.
     */
    public final boolean validateSelection() {

        if (dealsMode) {

            if ((adultCount + childCount + infantCount) > selectedDeal.getFreeSeats()) {
                showAlert(getString(
                        R.string.error_max_free_seats,
                        String.valueOf(selectedDeal.getFreeSeats())
                ), false);
                return false;
            }

        }

        // The per-type caps in addPassenger still allow sums above the limit, e.g. 6 adults + 4
        // children = 10, so the total is checked here.
        int totalPassengers = (adultCount + childCount + infantCount + youngCount + olderCount + studentCount + militaryCount);

        if (totalPassengers > 9) {
            showAlert(getString(R.string.error_flight_passenger_count_limit), false);
            return false;
        }

        if (totalPassengers < 1) {
            showAlert(getString(R.string.error_flight_passenger_count_min_limit), false);
            return false;
        }

        // Requires at least one passenger who is neither a child nor an infant.
        if ((adultCount == 0 && youngCount == 0 && olderCount == 0 && studentCount == 0 && militaryCount == 0)) {
            showAlert(getResources().getString(R.string.error_flight_no_flying_alone), false);
            return false;
        }

        // Only adults count toward infants. For example, 1 older passenger with 1 infant passes
        // the previous check but fails here, because adultCount is 0.
        if (infantCount > adultCount) {
            showAlert(getResources().getString(R.string.error_flight_infant_count), false);
            return false;
        }

        return true;
    }

    /**
     * Writes the working counts back into the models by position; the first three positions are
     * written unconditionally.
     */
    public final void saveSelection() {
        passengers.get(0).setSelectedCount(adultCount);
        passengers.get(1).setSelectedCount(childCount);
        passengers.get(2).setSelectedCount(infantCount);

        // Positions 3 to 6 are written only when extra passenger types are enabled and the list
        // has more than three items.
        if (sessionManager.isExtraPassengerTypesEnabled(getApplicationContext()) && passengers.size() > 3) {
            passengers.get(3).setSelectedCount(youngCount);
            passengers.get(4).setSelectedCount(olderCount);
            passengers.get(5).setSelectedCount(studentCount);
            passengers.get(6).setSelectedCount(militaryCount);
        }

        // Deals mode stores the list, saves adult, child and infant counts as int preferences
        // under fixed keys, and returns RESULT_OK with an empty intent. The other branch sets no
        // result and instead copies the list and all seven counts into the shared user selection.
        if (dealsMode) {
            dataManager.setDealPassengers(passengers);
            putIntPreference(adultCount, "FDAC");
            putIntPreference(childCount, "FDCC");
            putIntPreference(infantCount, "FDIC");

            this.setResult(RESULT_OK, new Intent());
        } else {
            FlightUserSelectionModel userSelection = dataManager.getUserSelection();
            userSelection.setFlightPassengers(passengers);
            userSelection.setAdultCount(adultCount);
            userSelection.setChildCount(childCount);
            userSelection.setInfantCount(infantCount);
            userSelection.setYoungCount(youngCount);
            userSelection.setOlderCount(olderCount);
            userSelection.setStudentCount(studentCount);
            userSelection.setMilitaryCount(militaryCount);
        }
    }

    /**
     * Fills the deal header views from selectedDeal. The airline logo URL is built from the deal's
     * airport code and loaded through the Volley ImageLoader of the shared request queue. It is
     * called only in deals mode, after selectedDeal has been parsed.
     */
    public final void bindDealHeader() {
        ImageLoader inst = RequestQueueManager.getInstance(getApplicationContext()).getImageLoader();

        TextView tvFromtoCity = findViewById(R.id.tv_fromToCity);
        TextView tvFlightDate = findViewById(R.id.tv_flightDate);
        TextView tvAirport = findViewById(R.id.tv_airport);
        TextView tvPrice = findViewById(R.id.tv_price_passenger_select);
        NetworkImageView ivAirlineLogo = findViewById(R.id.iv_airlineLogo);

        String url = ImageUtils.getAirlineIconUrl(selectedDeal.getAirportCode());

        ivAirlineLogo.setImageUrl(url, inst);
        tvFromtoCity.setText(selectedDeal.getFromToCity());
        tvFlightDate.setText(selectedDeal.getFlightDate());
        tvAirport.setText(selectedDeal.getAirportName());
        tvPrice.setText(selectedDeal.getPrice());
    }

    /**
     * Decrements the count at the given position, never below zero; unknown positions do nothing.
     * It does not redraw the list, so the caller must notify the adapter.
     */
    public final void removePassenger(int position) {
        switch (position) {
            case 0:
                // Deals require at least one adult.
                if (adultCount > (dealsMode ? 1 : 0)) adultCount--;
                break;
            case 1:
                if (childCount > 0) childCount--;
                break;
            case 2:
                if (infantCount > 0) infantCount--;
                break;
            case 3:
                if (youngCount > 0) youngCount--;
                break;
            case 4:
                if (olderCount > 0) olderCount--;
                break;
            case 5:
                if (studentCount > 0) studentCount--;
                break;
            case 6:
                if (militaryCount > 0) militaryCount--;
                break;
        }
    }

    /**
     * Increments the count at the given position up to a per-type cap. Adults stop at 4 in deals
     * mode and 6 otherwise, children at 3 or 4, infants at 2 or 3, and each extra type at 2.
     * Unknown positions do nothing.
     */
    public final void addPassenger(int position) {
        switch (position) {
            case 0:
                if (adultCount < (dealsMode ? 4 : 6)) adultCount++;
                break;
            case 1:
                if (childCount < (dealsMode ? 3 : 4)) childCount++;
                break;
            case 2:
                if (infantCount < (dealsMode ? 2 : 3)) infantCount++;
                break;
            case 3:
                if (youngCount < 2) youngCount++;
                break;
            case 4:
                if (olderCount < 2) olderCount++;
                break;
            case 5:
                if (studentCount < 2) studentCount++;
                break;
            case 6:
                if (militaryCount < 2) militaryCount++;
                break;
        }
    }

    /**
     * Shows one row per passenger model. The row's count comes from the activity's fields rather
     * than from the model. The adapter itself is the single click listener for every plus and
     * minus button.
     */
    public class PassengerAdapter extends BaseAdapter implements View.OnClickListener {

        public List<PassengerSelectModel> items;
        public LayoutInflater inflater;

        public PassengerAdapter(List<PassengerSelectModel> items) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids because the list's order fixes each passenger type.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            // Recycles row views; the ViewHolder stored in the tag avoids repeating findViewById
            // when a row is rebound.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listitem_flight_passengers_select, parent, false);

                holder = new ViewHolder();

                holder.titleView = convertView.findViewById(R.id.tv_titlePassengerSelect);
                holder.ageView = convertView.findViewById(R.id.tv_ageInfo);
                holder.countView = convertView.findViewById(R.id.tv_count);
                holder.minusButton = convertView.findViewById(R.id.btnMines);
                holder.plusButton = convertView.findViewById(R.id.btnPlus);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            PassengerSelectModel model = items.get(position);
            if (model != null) {

                // Tags and listeners are set again on every bind. A recycled row can move to a new
                // position, and a stale tag would send the click to the wrong passenger type.
                holder.minusButton.setTag(position);
                holder.minusButton.setOnClickListener(this);
                holder.plusButton.setTag(position);
                holder.plusButton.setOnClickListener(this);

                holder.titleView.setText(model.getTitle());
                holder.ageView.setText(model.getAgeInfo());

                // Reading the activity fields rather than model.getSelectedCount makes the row
                // show unsaved edits immediately.
                switch (position) {
                    case 0:
                        holder.countView.setText(String.valueOf(adultCount));
                        break;
                    case 1:
                        holder.countView.setText(String.valueOf(childCount));
                        break;
                    case 2:
                        holder.countView.setText(String.valueOf(infantCount));
                        break;
                    case 3:
                        holder.countView.setText(String.valueOf(youngCount));
                        break;
                    case 4:
                        holder.countView.setText(String.valueOf(olderCount));
                        break;
                    case 5:
                        holder.countView.setText(String.valueOf(studentCount));
                        break;
                    case 6:
                        holder.countView.setText(String.valueOf(militaryCount));
                        break;
                }
            }

            return convertView;
        }

        @Override
        public void onClick(View view) {

            // The button's tag holds the row position set in getView, unboxed from Integer here.
            int position = (int) view.getTag();

            // The button id decides add or remove. notifyDataSetChanged then rebinds every visible
            // row, so the new count is shown. The outer adapter field refers to this same
            // instance, set in onCreate.
            switch (view.getId()) {
                case R.id.btnMines:
                    removePassenger(position);
                    adapter.notifyDataSetChanged();
                    break;
                case R.id.btnPlus:
                    addPassenger(position);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }

        /**
         * Caches one row's views so getView can rebind a recycled row without looking them up
         * again.
         */
        public class ViewHolder {
            public TextView titleView;
            public TextView ageView;
            public TextView countView;
            public Button minusButton;
            public Button plusButton;
        }
    }

}
