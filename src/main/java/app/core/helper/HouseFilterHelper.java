package app.core.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.cyneto.R;
import com.cyneto.activity.rentalhouse.RentalHouseFilterActivity;
import com.cyneto.service.models.rentalhouse.HousePropertiesModel;

import java.util.ArrayList;
import java.util.List;

import app.core.managers.HouseManager;

/**
 * The rental house filter's check lists: the house names (every name of the results, checked while
 * the filter keeps it; the search box narrows the rows shown) and the properties of the category
 * picked (checked while the filter asks for it).
 */
public class HouseFilterHelper {

    public BaseAdapter houseSearchAdapter;
    public BaseAdapter categoryPropertyAdapter;

    private final RentalHouseFilterActivity activity;
    private final List<String> allNames = new ArrayList<>();
    private final List<String> shownNames = new ArrayList<>();
    private final List<Integer> propertyIds = new ArrayList<>();
    private final List<String> propertyNames = new ArrayList<>();

    public HouseFilterHelper(RentalHouseFilterActivity activity) {
        this.activity = activity;
    }

    public void initHouseSearch() {
        allNames.clear();
        allNames.addAll(HouseManager.getInstance().getPreFilter().getHouseList());
        shownNames.clear();
        shownNames.addAll(allNames);
        houseSearchAdapter = new CheckBoxAdapter<>(shownNames, shownNames, HouseManager.getInstance().getFilter().getHouseList());
    }

    /** Shows the names holding the (lower-case) text; an empty text shows them all. */
    public void filterHouses(String lowerQuery) {
        shownNames.clear();
        for (String name : allNames) {
            if (name != null && name.toLowerCase(activity.locale).contains(lowerQuery)) {
                shownNames.add(name);
            }
        }
        houseSearchAdapter.notifyDataSetChanged();
    }

    public void setProperties(List<HousePropertiesModel> properties) {
        propertyIds.clear();
        propertyNames.clear();
        if (properties != null) {
            for (HousePropertiesModel property : properties) {
                propertyIds.add(property.getId());
                propertyNames.add(property.getName());
            }
        }
        categoryPropertyAdapter = new CheckBoxAdapter<>(propertyIds, propertyNames, HouseManager.getInstance().getFilter().getHousePropertyList());
    }

    /** Check-box rows (listitem_filter); a row is checked while its value is in checked, and a tap adds or takes it out. */
    private static class CheckBoxAdapter<T> extends BaseAdapter {

        private final List<T> values;
        private final List<String> labels;
        private final List<T> checked;

        CheckBoxAdapter(List<T> values, List<String> labels, List<T> checked) {
            this.values = values;
            this.labels = labels;
            this.checked = checked;
        }

        @Override
        public int getCount() {
            return values.size();
        }

        @Override
        public Object getItem(int position) {
            return values.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View row, ViewGroup parent) {
            if (row == null) {
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_filter, parent, false);
                row.findViewById(R.id.iv_operatorLogo).setVisibility(View.GONE);
            }
            final T value = values.get(position);
            final AppCompatCheckBox checkBox = row.findViewById(R.id.checkBoxList);
            checkBox.setOnClickListener(null);
            checkBox.setText(labels.get(position));
            checkBox.setChecked(checked.contains(value));
            color(checkBox);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBox.isChecked()) {
                        if (!checked.contains(value)) {
                            checked.add(value);
                        }
                    } else {
                        checked.remove(value);
                    }
                    color(checkBox);
                }
            });
            return row;
        }

        private static void color(AppCompatCheckBox checkBox) {
            checkBox.setTextColor(ContextCompat.getColor(checkBox.getContext(), checkBox.isChecked() ? R.color.dark_blue_color : R.color.grey));
        }
    }
}
