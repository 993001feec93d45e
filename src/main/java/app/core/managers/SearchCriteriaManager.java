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

    /**
     * A new search from the form: what the last search gave (its guid, the yacht chosen from its
     * results) is dropped, and the results screen's draft starts empty.
     */
    public void resetYachtSearch() {
        selection.setGuid(null);
        selection.setYachtId(0);
        selection.setYachtName(null);
        searchSelection = new YachtUserSelectionModel();
    }
}
