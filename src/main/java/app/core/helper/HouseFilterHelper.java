package app.core.helper;

import android.widget.BaseAdapter;

import com.cyneto.activity.rentalhouse.RentalHouseFilterActivity;
import com.cyneto.service.models.rentalhouse.HousePropertiesModel;

import java.util.ArrayList;
import java.util.List;

import app.core.managers.HouseManager;
import app.core.ui.hotel.HotelFilterFragment;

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
        houseSearchAdapter = new HotelFilterFragment.CheckBoxAdapter<>(shownNames, shownNames, HouseManager.getInstance().getFilter().getHouseList());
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
        categoryPropertyAdapter = new HotelFilterFragment.CheckBoxAdapter<>(propertyIds, propertyNames, HouseManager.getInstance().getFilter().getHousePropertyList());
    }
}
