package app.core.managers;

import com.cyneto.models.house.HouseUserSelectionModel;

/** The rental house the user is booking: place, dates, guests, the chosen house. */
public class HouseManager {

    private static HouseManager instance;

    private HouseUserSelectionModel selection = new HouseUserSelectionModel();
    private HouseUserSelectionModel newInfoSelection = new HouseUserSelectionModel();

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

    /** The draft a new search from the results edits before it is run. */
    public HouseUserSelectionModel getNewInfoHouseSelection() {
        return newInfoSelection;
    }

    public void setNewInfoHouseSelection(HouseUserSelectionModel newInfoSelection) {
        this.newInfoSelection = newInfoSelection;
    }
}
