package app.core.managers;

import android.content.Context;

import com.cyneto.R;
import com.cyneto.models.flight.PassengerSelectModel;
import com.cyneto.models.transfer.TransferUserSelectionModel;

import java.util.ArrayList;
import java.util.List;

/** The transfer the user is booking: points, date, passengers, the chosen vehicle. */
public class SelectionManager {

    private static SelectionManager instance;

    private TransferUserSelectionModel selection = new TransferUserSelectionModel();

    public static synchronized SelectionManager getInstance() {
        if (instance == null) {
            instance = new SelectionManager();
        }
        return instance;
    }

    public TransferUserSelectionModel getSelection() {
        return selection;
    }

    public void setSelection(TransferUserSelectionModel selection) {
        this.selection = selection;
    }

    /** The user's words for a transfer type (EnumTransferType's names); an unknown type as it came. */
    public String getTransferTypeName(Context context, String type) {
        if ("INDIVIDUAL".equals(type)) {
            return context.getString(R.string.title_transfer_individual);
        } else if ("VIP".equals(type)) {
            return context.getString(R.string.title_transfer_vip);
        } else if ("GROUP".equals(type)) {
            return context.getString(R.string.title_transfer_group);
        }
        return type;
    }

    /**
     * A selection without passenger counts gets the three rows the passenger dialog edits, in its
     * order: adults (one to start with, at most 12), children and infants (none, at most 4 each).
     */
    public void initialize(Context context) {
        if (selection.getSelectedPassengersList() != null && selection.getSelectedPassengersList().size() >= 3) {
            return;
        }
        List<PassengerSelectModel> passengers = new ArrayList<>();
        passengers.add(passenger(context.getString(R.string.title_general_adult), "(12+)", 1, 12));
        passengers.add(passenger(context.getString(R.string.title_general_child), "(2-11)", 0, 4));
        passengers.add(passenger(context.getString(R.string.title_general_infant), "(0-2)", 0, 4));
        selection.setSelectedPassengersList(passengers);
    }

    private static PassengerSelectModel passenger(String title, String ageInfo, int count, int maxCount) {
        PassengerSelectModel passenger = new PassengerSelectModel();
        passenger.setTitle(title);
        passenger.setAgeInfo(ageInfo);
        passenger.setSelectedCount(count);
        passenger.setMaxCount(maxCount);
        return passenger;
    }
}
