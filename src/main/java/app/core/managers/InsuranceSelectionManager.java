/*
 * Keeps one app-wide travel-insurance selection in a lazily created single instance, which callers
 * read and edit in place or replace whole.
 */
package app.core.managers;

import com.cyneto.models.insurance.InsuranceUserSelectionModel;

/** The travel insurance the user is buying: product, country, dates, persons, address. */
public class InsuranceSelectionManager {

    private static InsuranceSelectionManager instance;

    private InsuranceUserSelectionModel selection = new InsuranceUserSelectionModel();

    /**
     * Synchronized so that two threads asking first at once share one instance.
     */
    public static synchronized InsuranceSelectionManager getInstance() {
        if (instance == null) {
            instance = new InsuranceSelectionManager();
        }
        return instance;
    }

    public InsuranceUserSelectionModel getSelection() {
        return selection;
    }

    /**
     * References taken from the getter earlier still point at the replaced object.
     */
    public void setSelection(InsuranceUserSelectionModel selection) {
        this.selection = selection;
    }
}
