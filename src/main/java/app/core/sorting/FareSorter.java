package app.core.sorting;

import com.cyneto.models.flight.FlightFilterModel;
import com.cyneto.service.models.busfaresearch.FareModel;

import java.util.ArrayList;
import java.util.List;

import app.core.managers.BookingSession;

/**
 * Builds the bus filter's options from a freshly loaded fare list (its companies, bus types and
 * price bounds, take-off times over the whole day) and starts the search's filter from them, so
 * that at first every fare passes.
 */
public class FareSorter {

    public void sort(List<FareModel> fares) {
        FlightFilterModel options = new FlightFilterModel();
        boolean first = true;
        for (FareModel fare : fares) {
            add(options.getCompanies(), fare.getCompanyName());
            add(options.getBusTypes(), fare.getBusSeatLayoutType());
            int low = (int) Math.floor(fare.getPrice());
            int high = (int) Math.ceil(fare.getPrice());
            options.setMinPrice(first ? low : Math.min(options.getMinPrice(), low));
            options.setMaxPrice(first ? high : Math.max(options.getMaxPrice(), high));
            first = false;
        }
        options.setMinTakeoffTimeSliderInt(0);
        options.setMaxTakeoffTimeSliderInt(1440);

        FlightFilterModel filter = new FlightFilterModel();
        filter.setCompanies(new ArrayList<>(options.getCompanies()));
        filter.setBusTypes(new ArrayList<>(options.getBusTypes()));
        filter.setMinPrice(options.getMinPrice());
        filter.setMaxPrice(options.getMaxPrice());
        filter.setMinTakeoffTime("00:00");
        filter.setMaxTakeoffTime("23:59");
        BookingSession.getInstance().setFilters(filter, options);
    }

    private static void add(List<String> values, String value) {
        if (value != null && !values.contains(value)) {
            values.add(value);
        }
    }
}
