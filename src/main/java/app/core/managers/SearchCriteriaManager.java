package app.core.managers;

import com.cyneto.models.yacht.YachtUserSelectionModel;

/** The yacht the user is booking: yacht or place, dates, guests. */
public class SearchCriteriaManager {

    private static SearchCriteriaManager instance;

    private YachtUserSelectionModel selection = new YachtUserSelectionModel();
    private YachtUserSelectionModel searchSelection = new YachtUserSelectionModel();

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

    /** The draft a new search from the results edits before it is run. */
    public YachtUserSelectionModel getYachtSearchSelection() {
        return searchSelection;
    }

    public void setYachtSearchSelection(YachtUserSelectionModel searchSelection) {
        this.searchSelection = searchSelection;
    }
}
