package app.core.managers;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.cyneto.R;
import com.cyneto.models.flight.FlightFilterModel;
import com.cyneto.models.flight.PassengerSelectModel;
import com.cyneto.models.flightdeals.FlightDealsCityModel;
import com.cyneto.service.models.flightSearch.FlightSearchResponseModel;
import com.cyneto.widget.FlightSearchWidgetProvider;

import com.cyneto.models.flight.FlightUserSelectionModel;
import com.cyneto.service.models.orders.OrdersFlights;
import com.cyneto.util.security.CustomSecurePreferences;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/** The flight search the user is putting together, kept across screens and restarts. */
public class FlightBookingManager {

    private static FlightBookingManager instance;

    private FlightUserSelectionModel userSelection;
    private OrdersFlights selectedFlight;
    private FlightFilterModel outboundFilter = new FlightFilterModel();
    private FlightFilterModel outboundFilterOptions = new FlightFilterModel();
    private FlightFilterModel returnFilter = new FlightFilterModel();
    private FlightFilterModel returnFilterOptions = new FlightFilterModel();
    private Map<String, List<FlightDealsCityModel>> departureCities;
    private Map<String, List<FlightDealsCityModel>> arrivalCities;
    private List<PassengerSelectModel> dealPassengers;

    public static synchronized FlightBookingManager getInstance() {
        if (instance == null) {
            instance = new FlightBookingManager();
        }
        return instance;
    }

    public FlightUserSelectionModel getUserSelection() {
        return userSelection;
    }

    public void setUserSelection(FlightUserSelectionModel userSelection) {
        this.userSelection = userSelection;
    }

    public void saveUserSelection(Context context) {
        new CustomSecurePreferences(context).storeUserData(userSelection, "FUS");
    }

    /** The search as last saved, or null if none was. */
    public FlightUserSelectionModel loadUserSelection(Context context) {
        return new CustomSecurePreferences(context).getStoredUserData(new TypeToken<FlightUserSelectionModel>() {}.getType(), "FUS");
    }

    /** The search as last saved, back after the process was recreated. */
    public void restoreUserSelection(Context context) {
        FlightUserSelectionModel saved = new CustomSecurePreferences(context)
                .getStoredUserData(new TypeToken<FlightUserSelectionModel>() {}.getType(), "FUS");
        if (saved != null) {
            userSelection = saved;
        }
    }

    /** The booked flight (from the orders) a held reservation is paid for. */
    public OrdersFlights getSelectedFlight() {
        return selectedFlight;
    }

    public void setSelectedFlight(OrdersFlights selectedFlight) {
        this.selectedFlight = selectedFlight;
    }

    /** The booking the payment is for: a held order's itineraries, or none ("", "", 0) for a new search. */
    public void initReservationPayment(Context context, String departureItineraryId, String returnItineraryId, int orderId) {
        if (userSelection == null) {
            userSelection = new FlightUserSelectionModel();
        }
        userSelection.setDepartureItineraryId(departureItineraryId);
        userSelection.setReturnItineraryId(returnItineraryId);
        userSelection.setOrderId(orderId);
        saveUserSelection(context);
    }

    /** The results of a new search: its flights go to the session, and the filters start over. */
    public void setSearchResult(FlightSearchResponseModel result) {
        AppSession.getInstance().setDepartureFlights(result.getDepartureFlights());
        AppSession.getInstance().setReturnFlights(result.getReturnFlights());
    }

    /** Forgets the last search's filters and their options. */
    public void resetSearch() {
        outboundFilter = new FlightFilterModel();
        outboundFilterOptions = new FlightFilterModel();
        returnFilter = new FlightFilterModel();
        returnFilterOptions = new FlightFilterModel();
    }

    /** The filter of the departure list (or of the charter deals), as the user set it. */
    public FlightFilterModel getOutboundFilter() {
        return outboundFilter;
    }

    /** What the departure list holds to filter by. */
    public FlightFilterModel getOutboundFilterOptions() {
        return outboundFilterOptions;
    }

    public FlightFilterModel getReturnFilter() {
        return returnFilter;
    }

    public FlightFilterModel getReturnFilterOptions() {
        return returnFilterOptions;
    }

    public void setOutboundFilters(FlightFilterModel filter, FlightFilterModel options) {
        outboundFilter = filter;
        outboundFilterOptions = options;
    }

    public void setReturnFilters(FlightFilterModel filter, FlightFilterModel options) {
        returnFilter = filter;
        returnFilterOptions = options;
    }

    /** The charter deals' departure cities, by country. */
    public Map<String, List<FlightDealsCityModel>> getDepartureCities() {
        return departureCities;
    }

    public void setDepartureCities(Map<String, List<FlightDealsCityModel>> departureCities) {
        this.departureCities = departureCities;
    }

    public Map<String, List<FlightDealsCityModel>> getArrivalCities() {
        return arrivalCities;
    }

    public void setArrivalCities(Map<String, List<FlightDealsCityModel>> arrivalCities) {
        this.arrivalCities = arrivalCities;
    }

    /** The passenger counts chosen for a charter deal. */
    public List<PassengerSelectModel> getDealPassengers() {
        return dealPassengers;
    }

    public void setDealPassengers(List<PassengerSelectModel> dealPassengers) {
        this.dealPassengers = dealPassengers;
    }

    /** Redraws the home-screen widget's recent searches. */
    public void updateWidget(Context context, boolean empty) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, FlightSearchWidgetProvider.class));
        context.sendBroadcast(new Intent(context, FlightSearchWidgetProvider.class)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
        manager.notifyAppWidgetViewDataChanged(ids, R.id.lv_recentSearchesFlight);
    }

    // ---- flight tracker

    /** Raised when a flight was added to the tracked flights, so the tracker's list reloads them. */
    private boolean flightTrackerUpdated;

    public boolean isFlightTrackerUpdated() {
        return flightTrackerUpdated;
    }

    public void setFlightTrackerUpdated(boolean flightTrackerUpdated) {
        this.flightTrackerUpdated = flightTrackerUpdated;
    }

    // ---- settings

    /**
     * Forgets the saved flight searches (the widget's list); with server, also the searches the
     * server keeps, whose answer says which products' search forms are to be cleared too.
     */
    public void clearHistory(final Context context, boolean server) {
        new CustomSecurePreferences(context).storeUserData(new java.util.ArrayList<app.core.models.SavedSearchModel>(), "WIGDETITEMS");
        if (!server) {
            return;
        }
        new app.core.network.requests.BusPriceDetailRequest(context).send(com.lorlerex.BuildConfig.SEARCHHISTORY_URL, "clear=true", "SEARCH_HISTORY",
                com.cyneto.service.models.searchHistory.SearchHistoryResponseModel.Response.class,
                new com.android.volley.Response.Listener<com.cyneto.service.models.searchHistory.SearchHistoryResponseModel.Response>() {
                    @Override
                    public void onResponse(com.cyneto.service.models.searchHistory.SearchHistoryResponseModel.Response response) {
                        if (response != null && response.getResult() != null) {
                            AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                            NavigationHelper.getInstance().setClearHistory(response.getResult().getServiceList());
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.android.volley.VolleyError error) {
                    }
                });
    }
}
