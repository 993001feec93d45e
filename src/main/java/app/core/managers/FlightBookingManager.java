package app.core.managers;

import android.content.Context;

import com.cyneto.models.flight.FlightUserSelectionModel;
import com.cyneto.util.security.CustomSecurePreferences;

/** The flight search the user is putting together, kept across screens and restarts. */
public class FlightBookingManager {

    private static FlightBookingManager instance;

    private FlightUserSelectionModel userSelection = new FlightUserSelectionModel();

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
}
