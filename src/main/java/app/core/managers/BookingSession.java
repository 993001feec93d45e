package app.core.managers;

import com.cyneto.models.bus.BusUserSelectionModel;

/** The bus trip the user is booking: route, date, passengers, the chosen seats. */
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
}
