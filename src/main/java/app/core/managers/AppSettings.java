package app.core.managers;

import com.cyneto.models.ido.IDOUserSelectionModel;

/** The sea-bus (IDO) trip the user is booking: ports, dates, passengers, vehicle, fares and seats. */
public class AppSettings {

    private static AppSettings instance;

    private IDOUserSelectionModel selection = new IDOUserSelectionModel();

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    public IDOUserSelectionModel getUserSelection() {
        return selection;
    }

    public void setUserSelection(IDOUserSelectionModel selection) {
        this.selection = selection;
    }

    /** A passenger-type row of the sea-bus search: its type code, title, age hint, chosen count and most allowed. */
    public com.cyneto.models.flight.PassengerSelectModel createPassengerModel(String passengerType, String title, String ageInfo,
                                                                              int selectedCount, int maxCount) {
        com.cyneto.models.flight.PassengerSelectModel model = new com.cyneto.models.flight.PassengerSelectModel();
        model.setPassengerType(passengerType);
        model.setTitle(title);
        model.setAgeInfo(ageInfo);
        model.setSelectedCount(selectedCount);
        model.setMaxCount(maxCount);
        return model;
    }
}
