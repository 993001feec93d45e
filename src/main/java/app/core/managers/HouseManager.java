package app.core.managers;

import android.app.Activity;
import android.content.Intent;

import com.cyneto.activity.rentalhouse.RentalHouseDetailActivity;
import com.cyneto.models.house.HouseFilterModel;
import com.cyneto.models.house.HouseUserSelectionModel;
import com.cyneto.service.models.orders.HouseOrderDetailModel;
import com.cyneto.service.models.rentalhouse.HouseCategoriesModel;
import com.cyneto.service.models.rentalhouse.HouseInfoModel;

import java.util.List;

/** The rental house the user is booking: place, dates, guests, the chosen house. */
public class HouseManager {

    private static HouseManager instance;

    private HouseUserSelectionModel selection = new HouseUserSelectionModel();
    private HouseUserSelectionModel newInfoSelection = new HouseUserSelectionModel();

    public static synchronized HouseManager getInstance() {
        if (instance == null) {
            instance = new HouseManager();
        }
        return instance;
    }

    public HouseUserSelectionModel getUserSelection() {
        return selection;
    }

    public void setUserSelection(HouseUserSelectionModel selection) {
        this.selection = selection;
    }

    /** The draft a new search from the results edits before it is run. */
    public HouseUserSelectionModel getNewInfoHouseSelection() {
        return newInfoSelection;
    }

    public void setNewInfoHouseSelection(HouseUserSelectionModel newInfoSelection) {
        this.newInfoSelection = newInfoSelection;
    }

    // ---- search results: categories and filter; the chosen house; a held order

    private List<HouseCategoriesModel> categories;
    private HouseFilterModel filter = new HouseFilterModel();
    private HouseFilterModel preFilter = new HouseFilterModel();
    private HouseOrderDetailModel houseOrderDetail;

    /** The search's property categories (its categoryFilter), which the filter offers. */
    public List<HouseCategoriesModel> getCategories() {
        return categories;
    }

    public void setCategories(List<HouseCategoriesModel> categories) {
        this.categories = categories;
    }

    /** The filter the user sets on the results. */
    public HouseFilterModel getFilter() {
        return filter;
    }

    /** The results' bounds and defaults (every house name, the price range), which a reset restores. */
    public HouseFilterModel getPreFilter() {
        return preFilter;
    }

    /** A new search starts with no categories and an empty filter. */
    public void resetSearchState() {
        categories = null;
        filter = new HouseFilterModel();
        preFilter = new HouseFilterModel();
    }

    /** A held house order being paid (from the orders), which its success screen shows. */
    public HouseOrderDetailModel getHouseOrderDetail() {
        return houseOrderDetail;
    }

    public void setHouseOrder(HouseOrderDetailModel houseOrderDetail) {
        this.houseOrderDetail = houseOrderDetail;
    }

    /**
     * A result (list or map) is chosen: its provider, price and names go on the selection, and its
     * detail opens, asked for by the house, its price key and provider under the search's guid.
     */
    public void openHouseDetail(Activity activity, HouseInfoModel house) {
        selection.setProviderId(house.getHouseProviderId());
        selection.setTotalPrice(house.getTotalPrice());
        selection.setCurrency(house.getCurrency());
        selection.setSelectedHouseName(house.getHouseName());
        String location = "";
        if (house.getDistrict() != null) {
            location = house.getDistrict() + " / ";
        }
        if (house.getCity() != null) {
            location += house.getCity();
        }
        selection.setSelectedHouseCity(location);
        Intent intent = new Intent(activity, RentalHouseDetailActivity.class);
        intent.putExtra("houseId", house.getHouseId());
        intent.putExtra("housePriceKey", house.getHousePriceKey());
        intent.putExtra("providerId", house.getHouseProviderId());
        activity.startActivity(intent);
    }
}
