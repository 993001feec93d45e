package app.core.managers;

import android.content.Context;

import com.cyneto.R;
import com.cyneto.models.transfer.TransferUserSelectionModel;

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
}
