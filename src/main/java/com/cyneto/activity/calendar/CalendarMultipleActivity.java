/*
 * Lets the user pick a check-in and check-out range on a CalendarPickerView that spans today to
 * one year ahead, and writes the chosen dates into the hotel, house or yacht selection model of
 * the current menu screen. onCreate reads the "fromDate" and "toDate" extras, fills the labels,
 * clamps them into the picker's range as a preselection and sets up the picker. The date-selected
 * listener keeps the checkinDate and checkoutDate fields and the labels in step with the picker.
 * Tapping the choose-dates layout calls saveSelectedDates, which copies the non-empty fields into
 * a model and closes the screen. The manager singletons and their models are read when the fields
 * are initialised, so writes go to the models those managers held when the activity was
 * constructed.
 */
package com.cyneto.activity.calendar;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.enums.MenuScreen;
import com.cyneto.models.hotel.HotelInfoModel;
import com.cyneto.models.house.HouseUserSelectionModel;
import com.cyneto.models.yacht.YachtUserSelectionModel;
import com.cyneto.util.stringUtils.StringUtils;
import com.squareup.timessquare.CalendarPickerView;

import app.core.managers.HotelSearchSession;
import app.core.managers.HouseManager;
import app.core.managers.ScreenManager;
import app.core.managers.SearchCriteriaManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarMultipleActivity extends BaseActivity {

    public TextView checkinDateView;
    public TextView checkoutDateView;
    public TextView checkinCheckoutView;

    /**
     * Empty until the user picks a day; saveSelectedDates treats "" as "no new value" and leaves
     * the model's date unchanged.
     */
    public String checkinDate = "";
    public String checkoutDate = "";

    /**
     * Set from intent extras; each flag decides whether its product's "new info" model or its
     * regular selection model receives the dates.
     */
    public boolean isHotelSearch;
    public boolean isHouseSearch;
    public boolean isYachtSearch;

    public MenuScreen screen;

    public HotelSearchSession hotelManager = HotelSearchSession.getInstance();
    public HouseManager houseManager = HouseManager.getInstance();
    public ScreenManager screenManager = ScreenManager.getInstance();
    public SearchCriteriaManager yachtManager = SearchCriteriaManager.getInstance();
    public HouseUserSelectionModel houseSelection = houseManager.getUserSelection();
    public HouseUserSelectionModel houseSelectionNewInfo = houseManager.getNewInfoHouseSelection();
    public HotelInfoModel hotelInfo = hotelManager.getHotelInfo();
    public HotelInfoModel hotelInfoNewInfo = hotelManager.getNewHotelInfo();
    public YachtUserSelectionModel yachtSelection = yachtManager.getYachtSelection();
    public YachtUserSelectionModel yachtSelectionNewInfo = yachtManager.getYachtSearchSelection();

    @Override
    public int getLayoutId() {
        return R.layout.activity_calendar_multiple_picker;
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

        // A restored instance closes at once instead of rebuilding the picker and its selection.
        if (savedInstanceState != null) {
            this.finish();
            return;
        }

        toolbar.setTitle(getResources().getString(R.string.title_calendar));
        screen = screenManager.getCurrentScreen();

        Bundle b = getIntent().getExtras();
        // Both dates are text in the format sessionManager.parseDate reads; they are shown as they
        // are and also seed the picker's preselection below.
        String fromDate = b.getString("fromDate");
        String toDate = b.getString("toDate");
        isHotelSearch = b.getBoolean("isHotelNewInfoSearch", false);
        isHouseSearch = b.getBoolean("isHouseNewInfoSearch", false);
        isYachtSearch = b.getBoolean("isYachtNewInfoSearch", false);

        final LinearLayout chooseDatesLayout = findViewById(R.id.ll_chooseDates);
        final CalendarPickerView calendarView = findViewById(R.id.calendar_view);
        checkinDateView = findViewById(R.id.tv_checkinDate);
        checkoutDateView = findViewById(R.id.tv_checkoutDate);
        checkinCheckoutView = findViewById(R.id.tv_checkinCheckoutDate);

        chooseDatesLayout.setVisibility(View.VISIBLE);

        chooseDatesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSelectedDates();
            }
        });

        checkinDateView.setText(fromDate);
        checkinDateView.setSelected(true);

        checkoutDateView.setText(toDate);

        // Shows both days as "dd MMM" plus a night count; on hotel and house screens countNights
        // also stores that count in the model as a side effect.
        updateSummaryText(fromDate, toDate);

        final List<Date> selectedDates = new ArrayList();
        // One year from now; the picker treats this as the exclusive end of its range.
        Calendar nextYearCalendar = Calendar.getInstance();
        nextYearCalendar.add(Calendar.YEAR, 1);

        // Keep the preselected range inside [today, one year from now]
        if (!StringUtils.isNullOrEmpty(fromDate)) {
            Date checkInDate = sessionManager.parseDate(fromDate);
            String todayDateText = sessionManager.formatDate(new Date());
            // Today is passed through formatDate and parseDate so it carries no time of day and
            // compares like a stored date; a check-in of yesterday becomes a preselected check-in
            // of today.
            Date todayDate = sessionManager.parseDate(todayDateText);

            selectedDates.add(((checkInDate.before(todayDate)) ? todayDate : checkInDate));
        }

        if (!StringUtils.isNullOrEmpty(toDate)) {
            Date checkOutDate = sessionManager.parseDate(toDate);
            // The range end is exclusive, so the cap is the day before it, in the stored format. A
            // check-out before today is left out.
            Calendar lastDay = (Calendar) nextYearCalendar.clone();
            lastDay.add(Calendar.DAY_OF_MONTH, -1);
            // Example: opened on 10 March with a check-out of 15 March next year, lastDate is 9
            // March next year, so that is what gets preselected.
            Date lastDate = sessionManager.parseDate(sessionManager.formatDate(lastDay.getTime()));
            Date todayDate = sessionManager.parseDate(sessionManager.formatDate(new Date()));

            if (!checkOutDate.before(todayDate))
                selectedDates.add(((checkOutDate.after(lastDate)) ? lastDate : checkOutDate));

        }

        Date today = new Date();

        // Arabic uses an explicit Arabic (Saudi Arabia) locale for the picker; other languages use
        // the activity's locale. Both branches set the same mode and preselection.
        if (locale.getLanguage().equals("ar") ) {

            CalendarPickerView.FluentInitializer init = calendarView.init(
                    today, nextYearCalendar.getTime(), new Locale("ar", "SA"));

            // In range mode the listener below takes the first entry of getSelectedDates as
            // check-in and the last as check-out.
            init.inMode(CalendarPickerView.SelectionMode.RANGE);
            init.withSelectedDates(selectedDates);

        } else {

            CalendarPickerView.FluentInitializer init = calendarView.init(
                    today, nextYearCalendar.getTime(), locale);

            init.inMode(CalendarPickerView.SelectionMode.RANGE);
            init.withSelectedDates(selectedDates);

        }

        calendarView.setOnInvalidDateSelectedListener(null);

        calendarView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {

            @Override
            public void onDateSelected(Date arg0) {
                // One selected date means a range has only been started; more than one means both
                // ends are set.
                List<Date> dates = calendarView.getSelectedDates();
                if (dates.size() == 1) {
                    checkinDate = sessionManager.formatDate(dates.get(0));
                    checkoutDate = "";

                    checkinDateView.setText(checkinDate);
                    checkinDateView.setSelected(false);

                    // Yacht bookings may start and end on the same day
                    if (screen == MenuScreen.YATCH) {
                        checkoutDate = sessionManager.formatDate(dates.get(0));
                        checkoutDateView.setText(checkinDate);

                        updateSummaryText(checkinDate, checkoutDate);
                        chooseDatesLayout.setVisibility(View.VISIBLE);

                    } else {
                        // Other screens clear the check-out label and hide the save layout until a
                        // second day is picked, so half a range cannot be saved.
                        checkoutDateView.setSelected(true);
                        checkoutDateView.setText("");

                        chooseDatesLayout.setVisibility(View.GONE);
                    }

                } else {
                    // Any later pick that leaves several dates selected rewrites both fields from
                    // the first and last selected dates.
                    checkinDate = sessionManager.formatDate(dates.get(0));
                    checkoutDate = sessionManager.formatDate(dates.get(dates.size() - 1));
                    checkoutDateView.setText(checkoutDate);
                    checkinDateView.setSelected(true);
                    checkoutDateView.setSelected(false);

                    updateSummaryText(checkinDate, checkoutDate);

                    chooseDatesLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDateUnselected(Date arg0) {

            }
        });
    }

    /**
     * Writes to the hotel, house or yacht model chosen by the current screen, and to its new-info
     * variant when the matching flag is set. Empty fields are skipped, so tapping save without
     * picking keeps the model's old dates. Any other screen writes nothing. The activity finishes
     * in every case.
     */
    public final void saveSelectedDates() {
        if (screen == MenuScreen.HOTEL) {
            if (!checkinDate.equals("")) {
                if (isHotelSearch) {
                    hotelInfoNewInfo.setCheckinDate(checkinDate);
                } else {
                    hotelInfo.setCheckinDate(checkinDate);
                }

            }
            if (!checkoutDate.equals("")) {
                if (isHotelSearch) {
                    hotelInfoNewInfo.setCheckoutDate(checkoutDate);
                } else {
                    hotelInfo.setCheckoutDate(checkoutDate);
                }

            }
        } else if (screen == MenuScreen.RENTALHOUSE) {
            if (!checkinDate.equals("")) {
                if (isHouseSearch) {
                    houseSelectionNewInfo.setCheckinDate(checkinDate);
                } else {
                    houseSelection.setCheckinDate(checkinDate);
                }
            }
            if (!checkoutDate.equals("")) {
                if (isHouseSearch) {
                    houseSelectionNewInfo.setCheckoutDate(checkoutDate);
                } else {
                    houseSelection.setCheckoutDate(checkoutDate);
                }
            }
        } else if (screen == MenuScreen.YATCH) {
            if (!checkinDate.equals("")) {
                if (isYachtSearch) {
                    yachtSelectionNewInfo.setCheckinDate(checkinDate);
                } else {
                    yachtSelection.setCheckinDate(checkinDate);
                }
            }
            if (!checkoutDate.equals("")) {
                if (isYachtSearch) {
                    yachtSelectionNewInfo.setCheckoutDate(checkoutDate);
                } else {
                    yachtSelection.setCheckoutDate(checkoutDate);
                }
            }
        }

        finish();
    }

    /**
     * Dates that parse to the same instant, as a same-day yacht pick does, get the zero-night
     * label and countNights is not called. Otherwise the night count is computed and, on hotel and
     * house screens, stored.
     */
    public final void updateSummaryText(String fromDate, String toDate) {

        Date checkinDate = sessionManager.parseDate(fromDate);
        Date checkoutDate = sessionManager.parseDate(toDate);

        if (checkinDate.compareTo(checkoutDate) == 0)
            checkinCheckoutView.setText(String.format("%s - %s (%s)", formatDate(checkinDate), formatDate(checkoutDate),
                    getString(R.string.title_general_yacht_zero_night)));
        else
            checkinCheckoutView.setText(String.format("%s - %s (%s %s)", formatDate(checkinDate), formatDate(checkoutDate),
                    countNights(fromDate, toDate),
                    getString(R.string.title_general_night)));
    }

    public final String countNights(String checkinDate, String checkoutDate) {
        // The difference is taken with the "dd/MM/yyyy" pattern, so the strings passed in are
        // expected in that layout.
        int nightCount = sessionManager.getDayDifference(checkinDate, checkoutDate, "dd/MM/yyyy");

        // Only the regular hotel and house models receive the count, whatever the new-info flags
        // say; yacht models get none.
        if (screen == MenuScreen.HOTEL) {
            hotelInfo.setBookingNightCount(nightCount);
        } else if (screen == MenuScreen.RENTALHOUSE) {
            houseSelection.setBookingNightCount(nightCount);
        }

        return Integer.toString(nightCount);
    }

    /**
     * A formatter is built per call with the activity's locale, giving short day-and-month labels
     * for the summary.
     */
    public String formatDate(Date d) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM", locale);
        return formatter.format(d);
    }
}
