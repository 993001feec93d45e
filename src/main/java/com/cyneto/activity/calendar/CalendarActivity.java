/*
 * Date picker shared by the flight, transfer, bus, SBUS, daily tour and insurance searches.
 * onCreate reads the isFrom flag and the current date strings from the intent and moves dates
 * before today up to today, capping the return date at one year ahead. It then sets up a
 * CalendarPickerView in multiple-selection mode with a range decorator and scrolls to the relevant
 * date. Tapping a date stores it through applyDate in the selection singleton for the current
 * MenuScreen and finishes. For flights with both airports set, fetchMinPrices sends a
 * MinPriceRequest, and onMinPriceResponse computes the lowest and highest amounts and swaps in a
 * MinPriceDecorator.
 */
package com.cyneto.activity.calendar;

import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.enums.MenuScreen;
import com.cyneto.models.flight.FlightUserSelectionModel;
import com.cyneto.service.models.flightMinPrice.FlightMinPriceResponse;
import com.cyneto.service.models.flightMinPrice.MinPriceModel;
import com.cyneto.util.stringUtils.StringUtils;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.DefaultDayViewAdapter;

import core.app.calendar.decorators.DateRangeDecorator;
import core.app.calendar.decorators.MinPriceDecorator;
import app.core.managers.AppSettings;
import app.core.managers.BookingSession;
import app.core.managers.DailyTourSelectionManager;
import app.core.managers.FlightBookingManager;
import app.core.managers.InsuranceSelectionManager;
import app.core.managers.NavigationHelper;
import app.core.managers.ScreenManager;
import app.core.managers.SelectionManager;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.MinPriceRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarActivity extends BaseActivity {

    /**
     * True when picking the first date (departure or start), false for the second. It drives the
     * title, the spinner tint, the scroll target, which setter applyDate calls, and which price
     * list is used.
     */
    public boolean isFromDeparture;
    public String fromDateText;
    public String toDateText;
    public MenuScreen menuScreen;
    public ProgressBar progressBar;

    public CalendarPickerView calendarView;
    public Date fromDate, toDate;
    /**
     * Filled by computeMinMax and handed to the MinPriceDecorator, together with maxPrice.
     */
    public double minPrice;
    public double maxPrice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes at once, so the picker is only built from a fresh intent's
        // extras.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        Bundle args = getIntent().getExtras();
        // The extras must be present. A missing "isFrom" reads as false, which puts the screen in
        // return-date mode.
        isFromDeparture = args.getBoolean("isFrom");
        fromDateText = args.getString("fromDate");
        toDateText = args.getString("toDate");
        menuScreen = ScreenManager.getInstance().getCurrentScreen();
        progressBar = findViewById(R.id.progressBar_minPrice);
        if (!isFromDeparture) {
            // Only the return-date mode tints the price spinner orange.
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange_cyneto_color), PorterDuff.Mode.SRC_IN);
        }
        updateTitle();

        ArrayList<Date> datesList = new ArrayList<>();

        // Today plus one year, used as the upper bound of the picker's range.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 1);

        if (!StringUtils.isNullOrEmpty(fromDateText)) {
            fromDate = sessionManager.parseDate(fromDateText);
            // Today is round-tripped through formatDate and parseDate, so it takes the same form
            // as the parsed fromDate before the two are compared.
            String now = sessionManager.formatDate(new Date());
            Date nowDate = sessionManager.parseDate(now);
            if (fromDate.before(nowDate))
                fromDate = nowDate;

            // The clamped dates, departure first, become the picker's preselected dates.
            datesList.add(fromDate);
        }

        if (!StringUtils.isNullOrEmpty(toDateText)) {
            toDate = sessionManager.parseDate(toDateText);
            // The range end is exclusive, so the cap is the day before it, in the stored format.
            Calendar lastDay = (Calendar) calendar.clone();
            lastDay.add(Calendar.DAY_OF_MONTH, -1);
            Date nextYearDate = sessionManager.parseDate(sessionManager.formatDate(lastDay.getTime()));
            Date nowDate = sessionManager.parseDate(sessionManager.formatDate(new Date()));

            // A return date before today is moved to today. One more than a year ahead is capped
            // at the last day of the range.
            if (toDate.before(nowDate))
                toDate = nowDate;
            if (toDate.after(nextYearDate))
                toDate = nextYearDate;

            datesList.add(toDate);
        }

        // today is the picker's lower bound, and its formatted text is passed to the range
        // decorator.
        final Date today = new Date();
        String todayText = sessionManager.formatDate(today);

        String fromDateString = "";
        String toDateString = "";
        // Labels for the range decorator. Screens not listed here leave both labels empty.
        switch (menuScreen) {
            case FLIGHT:
            case TRANSFER:
            case BUS:
            case SBUS:
                fromDateString = getString(R.string.title_general_departure);
                toDateString = getString(R.string.title_general_return);
                break;
            case DAILYTOUR:
            case INSURANCE:
                fromDateString = getString(R.string.title_general_start);
                toDateString = getString(R.string.title_general_end);
                break;
        }

        calendarView = findViewById(R.id.calendar_view);
        calendarView.setCustomDayView(new DefaultDayViewAdapter());

        // For Arabic on Lollipop and later, the "ar-u-nu-latn" tag asks for Latin digits; older
        // devices fall back to ar-SA. The last argument is true only on the flight screen.
        if (locale.getLanguage().equals("ar")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                calendarView.setDecorators(Arrays.asList(
                        new DateRangeDecorator(getApplicationContext(), new Locale.Builder().setLanguageTag("ar-u-nu-latn").build(), fromDateText, toDateText, todayText, fromDateString, toDateString, menuScreen == MenuScreen.FLIGHT)
                ));
            } else {
                calendarView.setDecorators(Arrays.asList(
                        new DateRangeDecorator(getApplicationContext(), new Locale("ar", "SA"), fromDateText, toDateText, todayText, fromDateString, toDateString, menuScreen == MenuScreen.FLIGHT)
                ));
            }
        } else {
            calendarView.setDecorators(Arrays.asList(
                    new DateRangeDecorator(getApplicationContext(), locale, fromDateText, toDateText, todayText, fromDateString, toDateString, menuScreen == MenuScreen.FLIGHT)
            ));
        }

        if (locale.getLanguage().equals("ar")) {
            // The picker spans today to one year ahead, allows several highlighted dates, and
            // starts with the from/to dates preselected.
            CalendarPickerView.FluentInitializer mult = calendarView.init(today, calendar.getTime(), new Locale("ar", "SA"));
            mult.inMode(CalendarPickerView.SelectionMode.MULTIPLE);
            mult.withSelectedDates(datesList);
        } else {
            CalendarPickerView.FluentInitializer mult = calendarView.init(today, calendar.getTime(), locale);
            mult.inMode(CalendarPickerView.SelectionMode.MULTIPLE);
            mult.withSelectedDates(datesList);
        }

        // Show the return date when picking it, otherwise the departure date, falling back to today
        Date toScrollDate = null;

        // Picking a return date scrolls to the existing return date; otherwise it scrolls to the
        // departure date, or to today when neither is set.
        if (!isFromDeparture && toDate != null) {
            toScrollDate = toDate;
        } else if (fromDate != null) {
            toScrollDate = fromDate;
        } else {
            toScrollDate = today;
        }
        calendarView.scrollToDate(toScrollDate);

        calendarView.setOnInvalidDateSelectedListener(null);
        calendarView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                // Each tap formats the date with sessionManager and applies it, and applying
                // finishes the activity, so one tap ends the screen.
                String selectedDate = getSearchHelper(CalendarActivity.this).formatDate(date);
                applyDateSelection(CalendarActivity.this, selectedDate);
            }

            @Override
            public void onDateUnselected(Date date) {

            }
        });

        // Prices are fetched only on the flight screen, and only when both airports have a
        // non-empty id.
        if (menuScreen == MenuScreen.FLIGHT && hasRequiredDestinations()) {
            progressBar.setVisibility(View.VISIBLE);
            fetchMinPrices();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels queued requests tagged "GET_LIST_DATA" when the screen is destroyed.
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("GET_LIST_DATA");
    }

    /**
     * Null-safe check of the selection and both destination ids, so fetchMinPrices can dereference
     * them without guarding.
     */
    public final boolean hasRequiredDestinations() {
        FlightUserSelectionModel selectionModel = FlightBookingManager.getInstance().getUserSelection();
        return selectionModel != null && selectionModel.getFromDestination() != null
                && !StringUtils.isNullOrEmpty(selectionModel.getFromDestination().getId())
                && selectionModel.getToDestination() != null
                && !StringUtils.isNullOrEmpty(selectionModel.getToDestination().getId());
    }

    /**
     * Its only caller here runs after hasRequiredDestinations, so the selection and both
     * destinations are non-null.
     */
    public final void fetchMinPrices() {
        FlightUserSelectionModel selectionModel = FlightBookingManager.getInstance().getUserSelection();

        String toDateString = "";
        // In departure mode returnDate is sent empty, as in "returnDate=&fromAirportId=...". In
        // return mode it is the stored return date, or the departure date when no return date is
        // set.
        if (!isFromDeparture)
            toDateString = StringUtils.isNullOrEmpty(selectionModel.getToDate()) ? selectionModel.getFromDate() : selectionModel.getToDate();

        // Set service parameters
        String serviceCallString = "departureDate=" + selectionModel.getFromDate() +
                "&returnDate=" + toDateString +
                "&fromAirportId=" + selectionModel.getFromDestination().getId() +
                "&toAirportId=" + selectionModel.getToDestination().getId() +
                "&workingCurrency=" + getCurrency() +
                "&calendarMinPrice=true";

        // The activity itself is passed along with the query string.
        new MinPriceRequest(getApplicationContext(), null, this).execute(serviceCallString);
    }

    /**
     * A new one-element decorator list is set, so the price decorator takes the place of the range
     * decorator installed in onCreate. The locale is chosen the same way as there.
     */
    public final void applyPriceDecorators(List<MinPriceModel> priceModels) {
        if (locale.getLanguage().equals("ar")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                calendarView.setDecorators(Arrays.asList(
                        new MinPriceDecorator(getApplicationContext(), new Locale.Builder().setLanguageTag("ar-u-nu-latn").build(), fromDateText, toDateText, priceModels, minPrice, maxPrice)
                ));
            } else {
                calendarView.setDecorators(Arrays.asList(
                        new MinPriceDecorator(getApplicationContext(), new Locale("ar", "SA"), fromDateText, toDateText, priceModels, minPrice, maxPrice)
                ));
            }
        } else {
            calendarView.setDecorators(Arrays.asList(
                    new MinPriceDecorator(getApplicationContext(), locale, fromDateText, toDateText, priceModels, minPrice, maxPrice)
            ));
        }
    }

    /**
     * Daily tour and insurance get start/end titles, and every other screen gets departure/return.
     * The title goes straight on the toolbar, which is why getScreenTitle returns an empty string.
     */
    public final void updateTitle() {
        String mTitle = "";
        if (isFromDeparture) {
            switch (menuScreen) {
                case DAILYTOUR:
                case INSURANCE:
                    mTitle = getResources().getString(R.string.title_select_start_date);
                    break;
                default:
                    mTitle = getResources().getString(R.string.title_select_departure_date);
                    break;
            }
        } else {
            switch (menuScreen) {
                case DAILYTOUR:
                case INSURANCE:
                    mTitle = getResources().getString(R.string.title_select_end_date);
                    break;
                default:
                    mTitle = getResources().getString(R.string.title_select_return_date);
                    break;
            }
        }
        toolbar.setTitle(mTitle);
    }

    /**
     * Each screen writes into its own selection singleton. Bus stores only a departure date, so in
     * return mode nothing is saved, but the screen still closes.
     */
    public final void applyDate(String date) {
        switch (menuScreen) {
            case FLIGHT:
                if (isFromDeparture) {
                    FlightBookingManager.getInstance().getUserSelection().setFromDate(date);
                } else {
                    FlightBookingManager.getInstance().getUserSelection().setToDate(date);
                }
                break;
            case SBUS:
                if (isFromDeparture) {
                    AppSettings.getInstance().getUserSelection().setFromDate(date);
                } else {
                    AppSettings.getInstance().getUserSelection().setToDate(date);
                }
                break;
            case TRANSFER:
                if (isFromDeparture) {
                    SelectionManager.getInstance().getSelection().setFromDate(date);
                } else {
                    SelectionManager.getInstance().getSelection().setToDate(date);
                }
                break;
            case BUS:
                if (isFromDeparture)
                    BookingSession.getInstance().getBusSelection().setDepartureDate(date);
                break;
            case DAILYTOUR:
                if (isFromDeparture) {
                    DailyTourSelectionManager.getInstance().getSelection().setStartDate(date);
                } else {
                    DailyTourSelectionManager.getInstance().getSelection().setEndDate(date);
                }
                break;
            case INSURANCE:
                if (isFromDeparture) {
                    InsuranceSelectionManager.getInstance().getSelection().setStartDate(date);
                } else {
                    InsuranceSelectionManager.getInstance().getSelection().setEndDate(date);
                }
                break;
        }
        // Finishing here, after the date is stored, returns control to the caller.
        finish();
    }

    /**
     * Static helpers, called from the anonymous listener with the activity passed explicitly.
     */
    public static void applyDateSelection(CalendarActivity calendarActivity, String date) {
        calendarActivity.applyDate(date);
    }

    public static NavigationHelper getSearchHelper(CalendarActivity calendarActivity) {
        // The "search helper" is simply this activity's sessionManager.
        return calendarActivity.sessionManager;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calendar_picker;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public String getScreenTitle() {
        return "";
    }

    /**
     * The spinner is hidden for every response, including null. The departure or return list is
     * used according to the mode, and a null or empty list keeps the range decorator.
     */
    public void onMinPriceResponse(FlightMinPriceResponse response) {
        progressBar.setVisibility(View.INVISIBLE);

        if (response != null) {
            if (isFromDeparture && response.getDepartureMinPrices() != null && response.getDepartureMinPrices().size() > 0) {
                computeMinMax(response.getDepartureMinPrices());
                applyPriceDecorators(response.getDepartureMinPrices());
            } else if (!isFromDeparture && response.getReturnMinPrices() != null && response.getReturnMinPrices().size() > 0) {
                computeMinMax(response.getReturnMinPrices());
                applyPriceDecorators(response.getReturnMinPrices());
            }
        }
    }

    /**
     * Needs a non-empty list, which both callers ensure. minPrice starts at the first amount, and
     * maxPrice grows from the field's current value: with a fresh field and amounts 120, 95 and
     * 140, the result is min 95 and max 140.
     */
    public final void computeMinMax(List<MinPriceModel> minPriceModels) {
        minPrice = minPriceModels.get(0).getAmount();
        for (MinPriceModel model : minPriceModels) {
            if (model.getAmount() < minPrice)
                minPrice = model.getAmount();
            if (model.getAmount() > maxPrice)
                maxPrice = model.getAmount();
        }
    }
}
