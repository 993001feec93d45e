package app.core.managers;

import android.content.Context;

import com.cyneto.models.flight.FlightUserSelectionModel;
import com.cyneto.service.models.orders.OrdersFlights;
import com.cyneto.util.security.CustomSecurePreferences;
import com.google.gson.reflect.TypeToken;

/** The flight search the user is putting together, kept across screens and restarts. */
public class FlightBookingManager {

    private static FlightBookingManager instance;

    private FlightUserSelectionModel userSelection = new FlightUserSelectionModel();
    private OrdersFlights selectedFlight;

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
}
