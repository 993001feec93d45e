package app.common.ui.dialogs;

import android.app.DatePickerDialog;
import android.content.Context;

/** A spinner date picker for birth and document dates; it keeps the title it is given. */
public class BirthdatePickerDialog extends DatePickerDialog {

    public BirthdatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int day) {
        super(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, listener, year, month, day);
        getDatePicker().setCalendarViewShown(false);
        getDatePicker().setSpinnersShown(true);
    }
}
