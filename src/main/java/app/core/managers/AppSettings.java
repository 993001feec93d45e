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
}
