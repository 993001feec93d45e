/*
 * Edits one passenger's list of airline miles numbers and writes it back to the session when it is
 * valid. The intent extra "personIndex" picks the passenger from sessionManager.getPassengers().
 * The airline list comes from AppSession, and AirlineLoader fetches it when it is absent.
 * populateMilesList then builds the working list personMiles and the RecyclerView adapter, so the
 * adapter exists only after airlines are available. Each row's airline field searches the airlines
 * as the user types and shows matches in a shared ListPopupWindow. airlinePosition records which
 * row the popup serves.
 */
package com.cyneto.activity.passengersinfo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.flight.PersonMilesModel;
import com.cyneto.service.models.getAllAirlines.AirlinesModel;
import com.cyneto.util.stringUtils.StringUtils;

import app.core.managers.AppSession;
import app.common.ui.watchers.EditTextWatcher;
import app.core.network.requests.AirlineLoader;

import java.util.ArrayList;
import java.util.List;

public class AddMilesNoActivity extends BaseActivity {

    public RecyclerView milesRecyclerView;
    public MilesAdapter milesAdapter;

    /**
     * Working copy of the passenger's entries. Adding, deleting and typing change only this list
     * until OK stores it.
     */
    public List<PersonMilesModel> personMiles = new ArrayList<>();
    public int personIndex;

    // Autocomplete Airlines
    public List<AirlinesModel> airlines;
    public ArrayAdapter<String> airlineAdapter;
    public ListPopupWindow airlinePopup;
    /**
     * Row whose filtered list the popup currently shows. Each search sets it, and each popup click
     * reads it.
     */
    public int airlinePosition;

    @Override
    public boolean isRightMenuEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_miles_no;
    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.title_general_mile);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        personIndex = getIntent().getExtras().getInt("personIndex");

        this.milesRecyclerView = findViewById(R.id.recycler_view_milesList);
        this.milesRecyclerView.setOnTouchListener(hideKeyboardListener);

        if (AppSession.getInstance().getAirlines() == null || AppSession.getInstance().getAirlines().size() <= 0)
            loadAirlines();
        else
            populateMilesList();

        findViewById(R.id.btnAddNew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At most 10 entries. Further clicks do nothing.
                if (personMiles.size() < 10) {
                    personMiles.add(new PersonMilesModel());
                    // New rows are appended, so the inserted index is the last one.
                    milesAdapter.notifyItemInserted(personMiles.size() - 1);
                }
            }
        });

        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateMilesInput()) {
                    // The list is written back only after every entry passes validation, then the
                    // screen closes.
                    sessionManager.getPassengers().get(personIndex).setPersonMilesModels(personMiles);
                    finish();
                }
            }
        });

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Stops at the first invalid entry and shows its alert. An empty list passes.
     */
    public final boolean validateMilesInput() {
        for (PersonMilesModel person : personMiles) {
            if (StringUtils.isNullOrEmpty(person.getAirlineCode()) || StringUtils.isNullOrEmpty(person.getMilesCode())) {
                showAlert(getString(R.string.warning_mile_empty_fields), false);
                return false;
            } else { // For turkish airlines, the miles card number must be 9 characters and consists of digits only
                if (person.getAirlineCode().equals("TK")) {
                    // For "TK", "123456789" passes. "12345678" fails on length and "12345678A"
                    // fails on the digit check.
                    if (person.getMilesCode().length() != 9
                            || !person.getMilesCode().matches("[0-9]+")) {
                        showAlert(getString(R.string.title_general_mile_nine_char), false);
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Set miles recycler view
     */
    public final void setupRecyclerView() {
        this.milesAdapter = new MilesAdapter();
        // Set layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        this.milesRecyclerView.setLayoutManager(mLayoutManager);
        this.milesRecyclerView.setAdapter(this.milesAdapter);
    }

    /**
     * Load airlines.
     */
    public final void loadAirlines() {
        showProgressDialog();
        // The progress dialog shown here is dismissed in onAirlinesLoaded.
        new AirlineLoader(getApplicationContext(), null, null, this).load();
    }

    public final void populateMilesList() {
        if (sessionManager.getPassengers().get(personIndex).getPersonMilesModels() == null
                || sessionManager.getPassengers().get(personIndex).getPersonMilesModels().size() == 0) { // If miles are empty
            // With no stored entries, one blank row is added so there is something to fill in.
            this.personMiles.add(new PersonMilesModel());
        } else {
            // Only the list is copied, not its entries. Adding and deleting stay local until OK,
            // but typing into an existing row changes the same entry object the passenger holds.
            this.personMiles = new ArrayList<>(sessionManager.getPassengers().get(personIndex).getPersonMilesModels());
        }

        this.airlines = AppSession.getInstance().getAirlines();
        // Full-list adapter. Each search replaces it with one built from the filtered list.
        this.airlineAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, toAirlineNameArray(this.airlines));

        setupRecyclerView();
    }

    /**
     * Runs populateMilesList only when airlines loaded. Otherwise it shows the no-airlines alert.
     */
    public void onAirlinesLoaded(boolean result) {
        dismissProgress();
        if (result) {
            populateMilesList();
        } else {
            showAlert(getString(R.string.warning_no_airlines_found), true);
        }
    }

    /**
     * Names stay in list order, so index i in the popup maps back to entry i of the list it was
     * built from.
     */
    public final String[] toAirlineNameArray(List<AirlinesModel> list) {
        String[] resultAirlines = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            resultAirlines[i] = list.get(i).getName();
        }
        return resultAirlines;
    }

    /**
     * Case-insensitive substring match on name or airline code. For example, "tk" matches code
     * "TK" and any name containing "tk". The result is stored on that row's model for the popup
     * click to read.
     */
    public final void filterAirlines(String airlineCode, int position) {
        List<AirlinesModel> newList = new ArrayList<>();
        for (AirlinesModel airlinesModel : airlines) {
            if (airlinesModel.getName().toLowerCase().contains(airlineCode.toLowerCase())
                    || airlinesModel.getAirlineCode().toLowerCase().contains(airlineCode.toLowerCase())) {
                newList.add(airlinesModel);
            }
        }

        personMiles.get(position).setFilteredAirlinesList(newList);
    }

    /**
     * Adapter class that handles miles recycler view.
     */
    public class MilesAdapter extends RecyclerView.Adapter<MilesAdapter.MilesViewHolder> {

        public MilesAdapter() {
        }

        @Override
        public void onBindViewHolder(MilesViewHolder holder, int position) {
            // Null entries are skipped and their row keeps whatever a recycled holder showed.
            final PersonMilesModel milesModel = AddMilesNoActivity.this.personMiles.get(position);
            if (milesModel != null) {
                // Setup holder listeners
                bindAirline(holder, milesModel);

                // Airlines search dialog
                setupAirlinePopup();

                // Every bind creates a fresh airlinePopup, replacing the shared one. Watchers read
                // the field when text changes, so they always use the latest popup.
                bindMiles(holder, milesModel);

                // Setup delete button click listener
                setupDeleteListener(holder);
            }
        }

        public final void setupAirlinePopup() {
            // List pop up window
            airlinePopup = new ListPopupWindow(AddMilesNoActivity.this);
            airlinePopup.setModal(false);
            airlinePopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long parentPosition) {
                    // Position is an index into the filtered list the popup adapter was built
                    // from, which is why that list is stored per row.
                    AirlinesModel airline = personMiles.get(airlinePosition).getFilteredAirlinesList().get(position);

                    // The code is stored for validation and the name for display.
                    personMiles.get(airlinePosition).setAirlineCode(airline.getAirlineCode());
                    personMiles.get(airlinePosition).setAirlineName(airline.getName());

                    airlinePopup.dismiss();

                    hideKeyboard(airlinePopup.getAnchorView());

                    // Notify
                    milesAdapter.notifyItemChanged(airlinePosition);
                }
            });
        }

        @Override
        public MilesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_add_milesno, parent, false);

            return new MilesViewHolder(view);
        }

        public final void setupDeleteListener(final MilesViewHolder holder) {
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the holder is already being removed or not yet laid out,
                    // so the click is ignored.
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        personMiles.remove(holder.getAdapterPosition());
                        // Reading the adapter position again after the list removal still gives
                        // the old index, because the adapter has not been notified yet.
                        milesAdapter.notifyItemRemoved(holder.getAdapterPosition());
                    }
                }
            });
        }

        public final void bindMiles(final MilesViewHolder holder, final PersonMilesModel milesModel) {
            // Recycled holders keep their last watcher. Removing it before setText stops watchers
            // from piling up and stops the text set here from being treated as typing.
            if (holder.milesWatcher != null) {
                holder.milesField.removeTextChangedListener(holder.milesWatcher);
            }
            holder.milesField.setText(milesModel.getMilesCode()); // Miles no
            holder.milesField.addTextChangedListener(holder.milesWatcher = new EditTextWatcher(holder.milesField) {
                @Override
                public void afterTextChanged(Editable s) {
                    // Writes to the row the holder shows now, not the one it was first bound to.
                    AddMilesNoActivity.this.personMiles.get(holder.getAdapterPosition()).setMilesCode(editText.getText().toString());
                }
            });
        }

        public final void bindAirline(final MilesViewHolder holder, final PersonMilesModel milesModel) {
            // Same detach-before-setText order as bindMiles, which is what keeps a picked or
            // rebound name from starting a search.
            if (holder.airlineWatcher != null) {
                holder.airlineField.removeTextChangedListener(holder.airlineWatcher);
            }
            holder.airlineField.setText(milesModel.getAirlineName()); // Airline name

            holder.airlineField.addTextChangedListener(holder.airlineWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A search starts from two characters. A picked airline's name is set while this
                    // watcher is off, so it starts none.
                    if (s.length() > 1) {
                        // Filter airlines
                        filterAirlines(s.toString(), holder.getAdapterPosition());

                        // Get airline string array
                        airlinePosition = holder.getAdapterPosition();
                        // Built from this row's filtered list so popup indexes line up with what
                        // the click listener reads.
                        airlineAdapter = new ArrayAdapter<>(AddMilesNoActivity.this, android.R.layout.simple_dropdown_item_1line, toAirlineNameArray(personMiles.get(airlinePosition).getFilteredAirlinesList()));

                        airlinePopup.setAdapter(airlineAdapter);
                        airlinePopup.setAnchorView(holder.airlineField);
                        airlinePopup.show();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        @Override
        public int getItemCount() {
            return AddMilesNoActivity.this.personMiles.size();
        }

        /**
         * Holds the current watchers so the next bind can detach them.
         */
        public class MilesViewHolder extends RecyclerView.ViewHolder {

            public AppCompatEditText airlineField;
            public AppCompatEditText milesField;
            public ImageButton deleteButton;
            public TextWatcher airlineWatcher;
            public TextWatcher milesWatcher;

            public MilesViewHolder(View view) {
                super(view);

                airlineField = view.findViewById(R.id.et_autocomplete_airline);
                milesField = view.findViewById(R.id.et_mileNo);
                deleteButton = view.findViewById(R.id.btn_delete);
            }
        }
    }
}
