/*
 * Lets the user pick a card expiry month and year on two wheels and writes the choice into the
 * card info held by the session. onCreate fills a year list starting at the current year and sets
 * both wheels from the stored selection, or from today when there is none. The change listeners
 * keep the selected* fields in step with the wheels. On OK, isCardDateValid rejects a month before
 * the current one in the current year; otherwise saveSelection copies the four fields into
 * cardInfo and the screen closes.
 */
package com.cyneto.activity.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.payment.CreditCardInfoModel;

import java.util.Calendar;

import app.core.managers.AppSession;

public class DialogCreditCardExpiration extends BaseActivity {
    /**
     * Count of years offered: the current year and the 29 after it.
     */
    private static final int YEAR_LENGTH = 30;

    public CreditCardInfoModel cardInfo;

    public String[] years = new String[YEAR_LENGTH];
    /**
     * Array index equals the Calendar.MONTH value (0 = January), so wheel value, array index and
     * calendar month share one numbering.
     */
    public String[] months = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};

    public String selectedYear;
    public String selectedMonth;
    /**
     * Indexes into months and years; the year id is an offset from the current year.
     */
    public int selectedYearId, selectedMonthId;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_creditcardexpiration;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public String getScreenTitle() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A re-created instance closes instead of restoring, so the code below only runs on a
        // fresh start.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An invalid date shows an alert and leaves the screen open with nothing saved.
                if (!isCardDateValid()) {
                    showAlert(getResources().getString(R.string.error_check_expiration_date), false);
                } else {
                    saveSelection();
                    finish();
                }
            }
        });

        // Configure NumberPickers
        NumberPicker npMonth = findViewById(R.id.np_month);
        npMonth.setMinValue(0);
        npMonth.setMaxValue(months.length - 1);
        npMonth.setDisplayedValues(months);
        npMonth.setWrapSelectorWheel(true);
        npMonth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Wheel values run 0..11, so newVal indexes months directly.
                selectedMonth = months[newVal];
                selectedMonthId = newVal;
            }
        });

        NumberPicker npYear = findViewById(R.id.np_year);
        npYear.setMinValue(0);
        npYear.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedYear = years[newVal];
                selectedYearId = newVal;
            }
        });

        // Update NumberPicker Values
        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);

        // Each entry is the current year plus its index, as a string.
        for (int i = 0; i < YEAR_LENGTH; i++) {
            years[i] = String.valueOf(curYear + i);
        }

        // Range and labels are set only after years is filled, so the wheel shows the year
        // strings.
        npYear.setMaxValue(years.length - 1);
        npYear.setDisplayedValues(years);
        npYear.setWrapSelectorWheel(true);

        // Initialize Current Values
        selectedMonth = months[calendar.get(Calendar.MONTH)];
        selectedMonthId = calendar.get(Calendar.MONTH);
        selectedYear = years[0];
        selectedYearId = 0;

        Bundle extras = getIntent().getExtras();
        boolean isFree = extras.getBoolean("freePayment", false);
        boolean masterpass = extras.getBoolean("masterPass", false);

        // freePayment and the default case both use the regular card info; only masterPass without
        // freePayment picks the MasterPass card info.
        if (isFree)
            cardInfo = AppSession.getInstance().getCardInfo();
        else if (masterpass)
            cardInfo = AppSession.getInstance().getMasterPassCardInfo();
        else
            cardInfo = AppSession.getInstance().getCardInfo();
        int currentMonthId = cardInfo.getSelectedMonthId();
        int currentYearId = cardInfo.getSelectedYearId();
        // A month id of -1 is treated as no stored selection.
        if (currentMonthId != -1) {
            npMonth.setValue(currentMonthId);
            selectedMonthId = currentMonthId;
            selectedMonth = months[selectedMonthId];
            selectedYear = cardInfo.getSelectedYear();
            // The stored year is re-based on the current year and clamped to 0..29, e.g. a year
            // two below the current one gives -2 and becomes 0, one 40 ahead becomes 29.
            selectedYearId = Math.max(0, Math.min(YEAR_LENGTH - 1, Integer.parseInt(selectedYear) - curYear));
            selectedYear = years[selectedYearId];
            currentYearId = selectedYearId;
        } else
            npMonth.setValue(selectedMonthId);
        // With no stored month, the year wheel takes the stored year id unchanged.
        npYear.setValue(currentYearId);
    }

    /**
     * Only the current year is checked: any later year passes, and the current month itself
     * passes; e.g. with the current month at index 4, choosing index 3 in the current year fails.
     */
    public final boolean isCardDateValid() {
        boolean result = true;

        Calendar calendar = Calendar.getInstance();
        int currentMonth = calendar.get(Calendar.MONTH); // january = 0, december = 11
        int currentYear = calendar.get(Calendar.YEAR);

        if (currentYear == Integer.valueOf(selectedYear)) {
            if (selectedMonthId < currentMonth)
                result = false;
        }

        return result;
    }

    /**
     * Only sets fields on the session's cardInfo object.
     */
    public final void saveSelection() {
        cardInfo.setSelectedMonth(selectedMonth);
        cardInfo.setSelectedMonthId(selectedMonthId);
        cardInfo.setSelectedYear(selectedYear);
        cardInfo.setSelectedYearId(selectedYearId);
    }
}
