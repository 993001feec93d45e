package app.core.managers;

import com.cyneto.models.yacht.YachtUserSelectionModel;

/** The yacht the user is booking: yacht or place, dates, guests. */
public class SearchCriteriaManager {

    private static SearchCriteriaManager instance;

    private YachtUserSelectionModel selection = new YachtUserSelectionModel();

    public static synchronized SearchCriteriaManager getInstance() {
        if (instance == null) {
            instance = new SearchCriteriaManager();
        }
        return instance;
    }

    public YachtUserSelectionModel getYachtSelection() {
        return selection;
    }

    public void setYachtSelection(YachtUserSelectionModel selection) {
        this.selection = selection;
    }
}
