package app.common.filter;

import com.cyneto.models.house.HouseFilterModel;
import com.cyneto.service.models.rentalhouse.HouseInfoModel;

import java.util.ArrayList;
import java.util.List;

import app.core.managers.HouseManager;

/**
 * Builds the filter options of a new house result list: the bounds (every house name, the lowest and
 * highest total price, switches off, no properties) go to HouseManager's preFilter, and the filter
 * the user edits starts from the same values, so every house passes until the user narrows it.
 */
public class HouseListFilter {

    public void apply(List<HouseInfoModel> houses) {
        List<String> names = new ArrayList<>();
        double minPrice = 0;
        double maxPrice = 0;
        for (int i = 0; i < houses.size(); i++) {
            HouseInfoModel house = houses.get(i);
            if (!names.contains(house.getHouseName())) {
                names.add(house.getHouseName());
            }
            if (i == 0 || house.getTotalPrice() < minPrice) {
                minPrice = house.getTotalPrice();
            }
            if (i == 0 || house.getTotalPrice() > maxPrice) {
                maxPrice = house.getTotalPrice();
            }
        }
        HouseManager houseManager = HouseManager.getInstance();
        seed(houseManager.getPreFilter(), names, minPrice, maxPrice);
        seed(houseManager.getFilter(), names, minPrice, maxPrice);
    }

    /** Whole-unit bounds that still hold every price, since the filter compares truncated prices. */
    private static void seed(HouseFilterModel filter, List<String> names, double minPrice, double maxPrice) {
        filter.setHouseList(new ArrayList<>(names));
        filter.setHousePropertyList(new ArrayList<>());
        filter.setMinPrice(Math.floor(minPrice));
        filter.setMaxPrice(Math.ceil(maxPrice));
        filter.setAvailableHouse(false);
        filter.setSaleableHouse(false);
    }
}
