package app.core.helper;

import com.cyneto.models.tour.TourFilterModel;
import com.cyneto.service.models.tourSearch.TourInfoModel;

import java.util.ArrayList;
import java.util.List;

import app.core.managers.DailyTourSelectionManager;

/**
 * Builds the tour filter's options from a freshly loaded tour list (its tour types, sale types,
 * start locations and the bounds of the tours' first prices) and starts the search's filter from
 * them, with lists of its own, so that at first every tour passes.
 */
public class TourListProcessor {

    public void process(List<TourInfoModel> tours) {
        TourFilterModel options = new TourFilterModel();
        boolean first = true;
        for (TourInfoModel tour : tours) {
            add(options.getTourTypes(), tour.getTourType());
            add(options.getTourSaleType(), tour.getTourSaleType());
            add(options.getLocations(), tour.getLocation());
            if (tour.getPrices() != null && !tour.getPrices().isEmpty()) {
                double price = tour.getPrices().get(0).getTotalPrice();
                int low = (int) Math.floor(price);
                int high = (int) Math.ceil(price);
                options.setMinPrice(first ? low : Math.min(options.getMinPrice(), low));
                options.setMaxPrice(first ? high : Math.max(options.getMaxPrice(), high));
                first = false;
            }
        }

        TourFilterModel filter = new TourFilterModel();
        filter.setTourTypes(new ArrayList<>(options.getTourTypes()));
        filter.setTourSaleType(new ArrayList<>(options.getTourSaleType()));
        filter.setLocations(new ArrayList<>(options.getLocations()));
        filter.setMinPrice(options.getMinPrice());
        filter.setMaxPrice(options.getMaxPrice());
        DailyTourSelectionManager.getInstance().setFilters(filter, options);
    }

    private static void add(List<String> values, String value) {
        if (value != null && !values.contains(value)) {
            values.add(value);
        }
    }
}
