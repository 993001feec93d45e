/*
 * Collects, from one loaded list of scheduled flights or charters, the options a filter can offer:
 * each distinct airline with its code, the departure, stop and arrival airports, stop counts and
 * classes, plus the price and trip-duration range. apply then adds the day-wide takeoff and
 * landing ranges and copies the options into a separate filter model. Both models go to
 * FlightBookingManager for the direction chosen at construction. Each track call builds a new
 * options model from scratch.
 */
package app.common.tracker;

import com.cyneto.models.flight.FlightFilterModel;
import com.cyneto.service.models.flightDeals.CharterList;
import com.cyneto.service.models.flightSearch.Flight;
import com.cyneto.service.models.flightSearch.FlightLegModel;
import com.cyneto.util.stringUtils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.core.managers.FlightBookingManager;

/**
 * Builds the filter options of a freshly loaded result list (the airlines, airports, stops,
 * classes, price and trip-duration bounds it holds) and starts the filter from them, so that at
 * first everything passes. The return direction's filter with isReturn, the outbound one otherwise.
 */
public class FlightDealsTracker {

    /**
     * Fixed per instance; decides whether apply stores into the return or the outbound filters.
     */
    private final boolean isReturn;

    public FlightDealsTracker(boolean isReturn) {
        this.isReturn = isReturn;
    }

    public void track(List<Flight> flights, boolean isReturnMode) {
        FlightFilterModel options = new FlightFilterModel();
        // True only for the first item, so bounds takes that item's price and duration as both
        // ends instead of comparing them with the model's initial values.
        boolean first = true;
        for (Flight flight : flights) {
            // Airline names and codes grow together, so the code at index i belongs to the name at
            // index i.
            add(options.getAirlines(), flight.getOperatingAirlineName(), options.getAirlineCodeList(), flight.getOperatingAirlineCode());
            add(options.getStops(), String.valueOf(flight.getTransferCount()), null, null);
            add(options.getFlightClass(), flight.getType(), null, null);
            List<FlightLegModel> legs = flight.getLegs();
            if (legs != null) {
                for (int i = 0; i < legs.size(); i++) {
                    // The first leg's departure is the trip's origin and every later leg departs
                    // from a stop. For legs A→B and B→C this gives departure A, stop B and arrival
                    // C.
                    if (i == 0) {
                        add(options.getAirportsDeparture(), legs.get(i).getDepartureAirportName(), null, null);
                    } else {
                        add(options.getAirportsStop(), legs.get(i).getDepartureAirportName(), null, null);
                    }
                    if (i == legs.size() - 1) {
                        add(options.getAirportsArrival(), legs.get(i).getArrivalAirportName(), null, null);
                    }
                }
            }
            bounds(options, first, flight.getTotalPrice(), minutes(flight.getTripDurationHour(), flight.getTripDurationMinute()));
            first = false;
        }
        apply(options);
    }

    public void track(List<CharterList> charters) {
        FlightFilterModel options = new FlightFilterModel();
        boolean first = true;
        for (CharterList charter : charters) {
            add(options.getAirlines(), charter.getOperatorName(), options.getAirlineCodeList(), charter.getOperatorCode());
            add(options.getAirportsDeparture(), charter.getDepartureAirportName(), null, null);
            add(options.getAirportsArrival(), charter.getArrivalAirportName(), null, null);
            add(options.getStops(), String.valueOf(charter.getTransferCount()), null, null);
            // A charter without fares enters the price range as 0 and adds no class.
            double price = 0;
            if (charter.getFares() != null && !charter.getFares().isEmpty()) {
                add(options.getFlightClass(), charter.getFares().get(0).getType(), null, null);
                price = charter.getFares().get(0).getTotalPrice();
            }
            bounds(options, first, price, minutes(charter.getTripDurationHour(), charter.getTripDurationMinute()));
            first = false;
        }
        apply(options);
    }

    /**
     * Skips null and already present values. A code is appended only with a new value, so a
     * repeated airline name with another code keeps the first code.
     */
    private static void add(List<String> values, String value, List<String> codes, String code) {
        if (value != null && !values.contains(value)) {
            values.add(value);
            if (codes != null) {
                codes.add(code);
            }
        }
    }

    /**
     * Prices widen to whole units: 99.40 gives low 99 and high 100, so every price still falls
     * inside the bounds.
     */
    private static void bounds(FlightFilterModel options, boolean first, double price, int duration) {
        int low = (int) Math.floor(price);
        int high = (int) Math.ceil(price);
        options.setMinPrice(first ? low : Math.min(options.getMinPrice(), low));
        options.setMaxPrice(first ? high : Math.max(options.getMaxPrice(), high));
        options.setMinTripDuraction(first ? duration : Math.min(options.getMinTripDuraction(), duration));
        options.setMaxTripDuraction(first ? duration : Math.max(options.getMaxTripDuraction(), duration));
    }

    /**
     * Hours and minutes arrive as numeric strings and are truncated: "2" and "30.9" give 2*60 + 30
     * = 150. A null or empty part counts as 0, and a non-numeric part makes Double.valueOf throw
     * NumberFormatException.
     */
    private static int minutes(String hours, String minutes) {
        int total = 0;
        if (!StringUtils.isNullOrEmpty(hours)) {
            total += Double.valueOf(hours).intValue() * 60;
        }
        if (!StringUtils.isNullOrEmpty(minutes)) {
            total += Double.valueOf(minutes).intValue();
        }
        return total;
    }

    private void apply(FlightFilterModel options) {
        // These are minutes of the day (0 to 1440), while the filter's text bounds run from 00:00
        // to 23:59.
        options.setMinTakeoffTimeSliderInt(0);
        options.setMaxTakeoffTimeSliderInt(1440);
        options.setMinLandingTimeSliderInt(0);
        options.setMaxLandingTimeSliderInt(1440);
        // The filter gets its own copies of the lists, so narrowing it leaves the option lists
        // unchanged.
        FlightFilterModel filter = new FlightFilterModel();
        filter.setAirlines(new ArrayList<>(options.getAirlines()));
        filter.setAirlineCodeList(new ArrayList<>(options.getAirlineCodeList()));
        filter.setAirportsDeparture(new ArrayList<>(options.getAirportsDeparture()));
        filter.setAirportsArrival(new ArrayList<>(options.getAirportsArrival()));
        filter.setAirportsStop(new ArrayList<>(options.getAirportsStop()));
        filter.setStops(new ArrayList<>(options.getStops()));
        filter.setFlightClass(new ArrayList<>(options.getFlightClass()));
        filter.setMinPrice(options.getMinPrice());
        filter.setMaxPrice(options.getMaxPrice());
        filter.setMinTripDuraction(options.getMinTripDuraction());
        filter.setMaxTripDuraction(options.getMaxTripDuraction());
        filter.setMinTakeoffTime("00:00");
        filter.setMaxTakeoffTime("23:59");
        filter.setMinLandingTime("00:00");
        filter.setMaxLandingTime("23:59");
        if (isReturn) {
            FlightBookingManager.getInstance().setReturnFilters(filter, options);
        } else {
            FlightBookingManager.getInstance().setOutboundFilters(filter, options);
        }
    }
}
