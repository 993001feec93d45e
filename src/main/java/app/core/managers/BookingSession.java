package app.core.managers;

import com.cyneto.models.bus.BusUserSelectionModel;
import com.cyneto.models.flight.FlightFilterModel;

/**
 * The bus trip the user is booking (route, date, passengers, the chosen seats) and the bus
 * results' filter: the options the loaded fares offer (per agent) and the user's choice (per search).
 */
public class BookingSession {

    private static BookingSession instance;

    private BusUserSelectionModel selection = new BusUserSelectionModel();

    public static synchronized BookingSession getInstance() {
        if (instance == null) {
            instance = new BookingSession();
        }
        return instance;
    }

    public BusUserSelectionModel getBusSelection() {
        return selection;
    }

    public void setBusSelection(BusUserSelectionModel selection) {
        this.selection = selection;
    }

    private FlightFilterModel filterPerSearch = new FlightFilterModel();
    private FlightFilterModel filterPerAgent = new FlightFilterModel();

    /** The filter the user set on the results. */
    public FlightFilterModel getFilterPerSearch() {
        return filterPerSearch;
    }

    /** The options the loaded fares offer: their companies, bus types, price bounds, the whole day. */
    public FlightFilterModel getFilterPerAgent() {
        return filterPerAgent;
    }

    public void setFilters(FlightFilterModel filterPerSearch, FlightFilterModel filterPerAgent) {
        this.filterPerSearch = filterPerSearch;
        this.filterPerAgent = filterPerAgent;
    }
}
