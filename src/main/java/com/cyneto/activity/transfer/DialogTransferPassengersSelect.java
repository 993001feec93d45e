/*
 * Lets the user set adult, child and infant counts in three rows and writes them back to a shared
 * selection when OK is pressed. The isTransfer extra decides two things: whether counts are read
 * from and returned to SelectionManager or DailyTourSelectionManager, and which upper limits
 * apply. onCreate copies the passenger models, seeds the three count fields from list positions 0,
 * 1 and 2, and binds the adapter. Plus and minus taps change only those fields. The models
 * themselves change only in saveSelection, which then stores the list on the manager and persists
 * it.
 */
package com.cyneto.activity.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.flight.PassengerSelectModel;

import app.core.managers.DailyTourSelectionManager;
import app.core.managers.SelectionManager;

import java.util.ArrayList;
import java.util.List;

public class DialogTransferPassengersSelect extends BaseActivity {

    public DailyTourSelectionManager flightManager = DailyTourSelectionManager.getInstance();
    public SelectionManager transferManager = SelectionManager.getInstance();

    /**
     * Working copy of the selected passenger models. Positions 0, 1 and 2 stand for adults,
     * children and infants everywhere in this class.
     */
    public List<PassengerSelectModel> passengers = new ArrayList<>();

    /**
     * Counts edited by increment and decrement. The adapter shows these fields, not the models'
     * counts, until saveSelection copies them back.
     */
    public int adultCount, childCount, infantCount;
    public boolean isTransfer;

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_transfer_passengers_select;
    }

    @Override
    public String getScreenTitle() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated instance closes at once, so the count fields are never rebuilt from saved
        // state.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        // getExtras() must be non-null here. A missing flag selects the daily tour manager and its
        // limits.
        isTransfer = getIntent().getExtras().getBoolean("isTransfer", false);

        if (isTransfer)
            passengers.addAll(transferManager.getSelection().getSelectedPassengersList());
        else
            passengers.addAll(flightManager.getSelection().getSelectedPassengersList());

        // Only the first three entries seed counts. Any later entries stay in the list but are
        // never read or edited.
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
            }
        }

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        RecyclerView recyclerView = findViewById(R.id.recyclerView_passengersList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new PassengerAdapter(passengers));

        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSelection();
                finish();
            }
        });
    }

    /**
     * Caps each count at its limit. With isTransfer set, the limits are 12 adults, 4 children and
     * 4 infants; otherwise 2 of each. For example, a transfer already at 12 adults stays at 12
     * when plus is pressed again. Positions other than 0 to 2 are ignored.
     */
    public final void increment(int position) {
        switch (position) {
            case 0:
                if (adultCount < (isTransfer ? 12 : 2)) adultCount++;
                break;
            case 1:
                if (childCount < (isTransfer ? 4 : 2)) childCount++;
                break;
            case 2:
                if (infantCount < (isTransfer ? 4 : 2)) infantCount++;
                break;
        }
    }

    /**
     * A minus tap never takes adults below 1, or children and infants below 0.
     */
    public final void decrement(int position) {
        switch (position) {
            case 0:
                if (adultCount > 1) adultCount--;
                break;
            case 1:
                if (childCount > 0) childCount--;
                break;
            case 2:
                if (infantCount > 0) infantCount--;
                break;
        }
    }

    /**
     * Needs at least three entries in passengers, since indices 0 to 2 are written
     * unconditionally. The list is then set on the chosen manager's selection and persisted with
     * the key TD for transfers or DTUS otherwise.
     */
    public final void saveSelection() {
        passengers.get(0).setSelectedCount(adultCount);
        passengers.get(1).setSelectedCount(childCount);
        passengers.get(2).setSelectedCount(infantCount);
        if (isTransfer) {
            transferManager.getSelection().setSelectedPassengersList(passengers);
            putObjectPreference(transferManager.getSelection(), "TD");
        } else {
            flightManager.getSelection().setSelectedPassengersList(passengers);
            putObjectPreference(flightManager.getSelection(), "DTUS");
        }
    }

    public class PassengerAdapter extends RecyclerView.Adapter<PassengerAdapter.PassengerViewHolder> {

        /**
         * Holds the same list instance as the activity's passengers field, so both see the same
         * entries.
         */
        public List<PassengerSelectModel> passengers;

        public PassengerAdapter(List<PassengerSelectModel> passengers) {
            this.passengers = passengers;
        }

        @NonNull
        @Override
        public PassengerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_flight_passengers_select, parent, false);

            PassengerViewHolder passengerViewHolder = new PassengerViewHolder(view);

            return passengerViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull PassengerViewHolder holder, int position) {
            final PassengerSelectModel passengerSelectModel = passengers.get(position);

            holder.minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the holder at click time rather than captured at
                    // bind time. notifyItemChanged then rebinds only this row, so its count text
                    // shows the new value.
                    int position = holder.getAdapterPosition();
                    decrementAt(DialogTransferPassengersSelect.this, position);
                    notifyItemChanged(position);
                }
            });

            holder.plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    incrementAt(DialogTransferPassengersSelect.this, position);
                    notifyItemChanged(position);
                }
            });

            holder.titleText.setText(passengerSelectModel.getTitle());
            holder.ageInfoText.setText(passengerSelectModel.getAgeInfo());
            // The count text comes from the activity fields by row position, not from the model,
            // so unsaved changes appear immediately.
            switch (position) {
                case 0:
                    holder.countText.setText(String.valueOf(getAdultCount(DialogTransferPassengersSelect.this)));
                    break;
                case 1:
                    holder.countText.setText(String.valueOf(getChildCount(DialogTransferPassengersSelect.this)));
                    break;
                case 2:
                    holder.countText.setText(String.valueOf(getInfantCount(DialogTransferPassengersSelect.this)));
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return passengers.size();
        }

        public class PassengerViewHolder extends RecyclerView.ViewHolder {
            public TextView titleText, ageInfoText, countText;
            public Button minusButton, plusButton;

            public PassengerViewHolder(@NonNull View itemView) {
                super(itemView);

                titleText = itemView.findViewById(R.id.tv_titlePassengerSelect);
                ageInfoText = itemView.findViewById(R.id.tv_ageInfo);
                countText = itemView.findViewById(R.id.tv_count);
                minusButton = itemView.findViewById(R.id.btnMines);
                plusButton = itemView.findViewById(R.id.btnPlus);
            }
        }
    }

    /**
     * Static accessors and wrappers that forward to the instance fields and methods. The adapter
     * calls them with DialogTransferPassengersSelect.this.
     */
    public static int getInfantCount(DialogTransferPassengersSelect arg) {
        return arg.infantCount;
    }

    public static int getChildCount(DialogTransferPassengersSelect arg) {
        return arg.childCount;
    }

    public static int getAdultCount(DialogTransferPassengersSelect arg) {
        return arg.adultCount;
    }

    public static void decrementAt(DialogTransferPassengersSelect arg, int i) {
        arg.decrement(i);
    }

    public static void incrementAt(DialogTransferPassengersSelect arg, int i) {
        arg.increment(i);
    }

    /**
     * Has the same effect as saveSelection but does not close the screen.
     */
    public static void confirmSelection(DialogTransferPassengersSelect arg) {
        arg.saveSelection();
    }

}
