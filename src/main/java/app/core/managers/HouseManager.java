package app.core.managers;

import com.cyneto.models.house.HouseUserSelectionModel;

/** The rental house the user is booking: place, dates, guests, the chosen house. */
public class HouseManager {

    private static HouseManager instance;

    private HouseUserSelectionModel selection = new HouseUserSelectionModel();

    public static synchronized HouseManager getInstance() {
        if (instance == null) {
            instance = new HouseManager();
        }
        return instance;
    }

    public HouseUserSelectionModel getUserSelection() {
        return selection;
    }

    public void setUserSelection(HouseUserSelectionModel selection) {
        this.selection = selection;
    }
}
