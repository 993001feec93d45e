/*
 * Keeps three check-box lists for one travel direction, chosen by isReturnView, and shows them
 * through a single adapter. Each load method rebuilds its list from the direction's options in
 * FlightBookingManager, checking the names its current filter already holds. setSelectedTab points
 * the adapter at one list. Clicks change the items in place, and saveFilter copies the checked
 * names back into that filter. The loads must run before saveFilter: an unloaded list is empty, so
 * saving writes an empty list over that part of the filter.
 */
package app.core.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.android.volley.toolbox.NetworkImageView;
import com.cyneto.R;
import com.cyneto.activity.flight.FlightFilterActivity;
import com.cyneto.models.flight.FilterItemsModel;
import com.cyneto.models.flight.FlightFilterModel;
import com.cyneto.util.general.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import app.core.managers.FlightBookingManager;
import app.core.network.requests.RequestQueueManager;

/**
 * The flight filter's check-box pages: airlines (tab 0), stops (1) and classes (3), each listing
 * the result's options, checked when the direction's filter holds them; saveFilter writes the
 * checked ones back to that filter.
 */
public class FlightFilterPresenter {

    private final FlightFilterActivity activity;
    /**
     * Fixed at construction, so every options() and filter() call reads the same direction.
     */
    private final boolean isReturnView;
    private final List<FilterItemsModel> airlines = new ArrayList<>();
    private final List<FilterItemsModel> stops = new ArrayList<>();
    private final List<FilterItemsModel> flightClasses = new ArrayList<>();
    /**
     * One adapter serves every tab. Only its items reference changes, so the list view keeps the
     * same adapter.
     */
    public final CheckBoxAdapter adapter = new CheckBoxAdapter();

    public FlightFilterPresenter(FlightFilterActivity activity, boolean isReturnView) {
        this.activity = activity;
        this.isReturnView = isReturnView;
    }

    /**
     * Looked up on each call instead of cached, so it always reflects the manager's current
     * options object.
     */
    private FlightFilterModel options() {
        FlightBookingManager manager = FlightBookingManager.getInstance();
        return isReturnView ? manager.getReturnFilterOptions() : manager.getOutboundFilterOptions();
    }

    private FlightFilterModel filter() {
        FlightBookingManager manager = FlightBookingManager.getInstance();
        return isReturnView ? manager.getReturnFilter() : manager.getOutboundFilter();
    }

    public void loadAirlines() {
        airlines.clear();
        // The codes list runs in parallel with the airline names by index. If it is shorter, the
        // extra airlines get a null code and their logos are hidden.
        List<String> codes = options().getAirlineCodeList();
        for (int i = 0; i < options().getAirlines().size(); i++) {
            String name = options().getAirlines().get(i);
            // An airline starts checked when the filter already holds its name. The match is by
            // name, not by code.
            airlines.add(new FilterItemsModel(name, filter().getAirlines().contains(name), i < codes.size() ? codes.get(i) : null));
        }
    }

    public void loadStops() {
        stops.clear();
        // Stops are matched against the filter by name, with no code.
        for (String stop : options().getStops()) {
            stops.add(new FilterItemsModel(stop, filter().getStops().contains(stop)));
        }
    }

    public void loadFlightClasses() {
        flightClasses.clear();
        // Flight classes work the same way as stops.
        for (String flightClass : options().getFlightClass()) {
            flightClasses.add(new FilterItemsModel(flightClass, filter().getFlightClass().contains(flightClass)));
        }
    }

    public void setSelectedTab(int tab) {
        // Tab 1 shows stops and tab 3 shows classes. Every other value, 0 and 2 included, falls
        // through to airlines, so tab 2 shows airlines.
        adapter.items = tab == 1 ? stops : tab == 3 ? flightClasses : airlines;
        adapter.notifyDataSetChanged();
    }

    public void setAllChecked(boolean checked, int tab) {
        // Uses the same tab mapping as setSelectedTab, so only the matching list is changed.
        for (FilterItemsModel item : tab == 1 ? stops : tab == 3 ? flightClasses : airlines) {
            item.setChecked(checked);
        }
        adapter.notifyDataSetChanged();
    }

    public void saveFilter() {
        List<String> airlineNames = new ArrayList<>();
        List<String> airlineCodes = new ArrayList<>();
        for (FilterItemsModel item : airlines) {
            if (item.isChecked()) {
                airlineNames.add(item.getName());
                // The code is added in step with the name, even when it is null, so the two saved
                // lists stay aligned by index.
                airlineCodes.add(item.getAirlineCode());
            }
        }
        // Each setter replaces the filter's list with a new one rather than editing the old one.
        filter().setAirlines(airlineNames);
        filter().setAirlineCodeList(airlineCodes);
        filter().setStops(checkedNames(stops));
        filter().setFlightClass(checkedNames(flightClasses));
    }

    private static List<String> checkedNames(List<FilterItemsModel> items) {
        List<String> names = new ArrayList<>();
        for (FilterItemsModel item : items) {
            if (item.isChecked()) {
                names.add(item.getName());
            }
        }
        return names;
    }

    public class CheckBoxAdapter extends BaseAdapter {

        /**
         * Starts on the airlines so the adapter has rows before setSelectedTab is first called.
         */
        private List<FilterItemsModel> items = airlines;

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
            // The position doubles as the id, because the list has no stable keys.
            return position;
        }

        @Override
        public View getView(int position, View row, ViewGroup parent) {
            // A recycled row is reused. Everything below rebinds it, so nothing from its previous
            // item carries over.
            if (row == null) {
                row = LayoutInflater.from(activity).inflate(R.layout.listitem_filter, parent, false);
            }
            final FilterItemsModel item = items.get(position);
            final AppCompatCheckBox checkBox = row.findViewById(R.id.checkBoxList);
            // The recycled row's listener still points at its previous item. It is removed before
            // the state is set, and a new one bound to this item is attached below.
            checkBox.setOnClickListener(null);
            checkBox.setText(item.getName());
            checkBox.setChecked(item.isChecked());
            color(checkBox);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The box's new state is copied into the item. The check then survives
                    // scrolling, and saveFilter reads it from there.
                    item.setChecked(checkBox.isChecked());
                    color(checkBox);
                }
            });
            NetworkImageView logo = row.findViewById(R.id.iv_operatorLogo);
            // Items without an airline code hide the logo, so a recycled row does not keep an
            // earlier airline's image.
            if (item.getAirlineCode() != null) {
                logo.setVisibility(View.VISIBLE);
                logo.setImageUrl(ImageUtils.getAirlineIconUrl(item.getAirlineCode()),
                        RequestQueueManager.getInstance(activity.getApplicationContext()).getImageLoader());
            } else {
                logo.setVisibility(View.GONE);
            }
            return row;
        }

        private void color(AppCompatCheckBox checkBox) {
            // Called both when a row is bound and after each click, so the text colour always
            // matches the checked state.
            checkBox.setTextColor(ContextCompat.getColor(activity, checkBox.isChecked() ? R.color.dark_blue_color : R.color.grey));
        }
    }
}
