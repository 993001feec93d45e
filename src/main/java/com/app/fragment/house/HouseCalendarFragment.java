/*
 * Shows a house's availability in a read-only CalendarPickerView. When the host already has a
 * house detail, the calendar is first drawn from the detail's availability calendar. A request for
 * the same range is then sent, and a successful reply is stored in host.calendarDates and redrawn.
 * Both the request and each redraw recompute range(), so the requested dates and the shown months
 * follow the same rule, based on today and the checkout in HouseManager's user selection. Replies
 * that arrive after the fragment is detached are dropped.
 */
package com.app.fragment.house;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.R;
import com.cyneto.activity.rentalhouse.RentalHouseDetailActivity;
import com.cyneto.models.house.HouseUserSelectionModel;
import com.cyneto.service.models.rentalhouseDetail.HouseCalendarDateModel;
import com.cyneto.service.models.rentalhouseDetail.HouseCalendarResponseModel;
import com.cyneto.util.stringUtils.StringUtils;
import com.squareup.timessquare.CalendarPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.core.managers.AppSession;
import app.core.managers.HouseManager;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.VolleyErrorMapper;

/**
 * The calendar tab of a rental house: the months from today on, with the days already taken marked
 * and the chosen stay selected. It shows the detail's calendar at once and then the house's
 * current calendar (HOUSE_CALENDAR), which it keeps in the host's calendarDates.
 */
public class HouseCalendarFragment extends Fragment {

    /**
     * The base number of months shown ahead of today.
     */
    private static final int MONTHS = 6;

    private CalendarPickerView calendarView;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_house_calendar, container, false);
        calendarView = view.findViewById(R.id.calendar_view);
        progressBar = view.findViewById(R.id.pb_calendar);
        // The calendar only shows; the stay's dates are chosen on the search screens.
        calendarView.setCellClickInterceptor(new CalendarPickerView.CellClickInterceptor() {
            @Override
            public boolean onCellClicked(Date date) {
                // Returning true tells the picker the tap is handled, so the selection never
                // changes.
                return true;
            }
        });
        // The host must be a RentalHouseDetailActivity. Its houseDetail, sessionManager, locale
        // and calendarDates are read or written here.
        RentalHouseDetailActivity host = (RentalHouseDetailActivity) getActivity();
        // Without a house detail, nothing is requested and the calendar is left uninitialised.
        if (host.houseDetail != null) {
            showDays(host.houseDetail.getAvailabilityCalendar());
            loadCalendar(host);
        }
        return view;
    }

    private void loadCalendar(final RentalHouseDetailActivity host) {
        Date[] range = range(host);
        // The query is built from houseId, the providerId of the current user selection, and
        // startDate and endDate formatted by the host's session manager.
        String params = String.format("houseId=%d", host.houseDetail.getHouseId());
        params += String.format("&providerId=%d", HouseManager.getInstance().getUserSelection().getProviderId());
        params += "&startDate=" + host.sessionManager.formatDate(range[0]);
        params += "&endDate=" + host.sessionManager.formatDate(range[1]);
        progressBar.setVisibility(View.VISIBLE);
        new BusPriceDetailRequest(host).getHouseCalendar(params, new Response.Listener<HouseCalendarResponseModel>() {
            @Override
            public void onResponse(HouseCalendarResponseModel response) {
                // The reply can come after the fragment has left its activity. In that case the
                // progress bar and the calendar are not touched.
                if (!isAdded()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                if (response != null) {
                    // The secure check of any non-null reply is stored before its result or error
                    // is looked at.
                    AppSession.getInstance().saveSecureCheck(host.getApplicationContext(), response.getSecureCheck());
                }
                if (response != null && response.getResult() != null) {
                    // The fresh list is kept in host.calendarDates and drawn in place of the
                    // detail's calendar.
                    host.calendarDates = response.getResult();
                    showDays(host.calendarDates);
                } else if (response != null && response.getError() != null) {
                    // A reply with no result but with an error shows that error. A reply with
                    // neither only hides the progress bar.
                    host.showError(response.getError(), false, false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                // Network failures are shown as an alert, with the message VolleyErrorMapper
                // derives from the error.
                host.showAlert(VolleyErrorMapper.getErrorMessage(error, host.getApplicationContext()), false);
            }
        });
    }

    /** From today to MONTHS months on, or to a month after the stay when that is later. */
    private Date[] range(RentalHouseDetailActivity host) {
        Calendar start = Calendar.getInstance();
        // The start is midnight today, so a day at midnight today passes the !before(start) checks
        // below.
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MONTH, MONTHS);
        Date checkout = stayDate(host, HouseManager.getInstance().getUserSelection().getCheckoutDate());
        // A checkout on or after the default end moves the end to one month past the checkout.
        // With today as day 0, six months end near day 182, so a checkout on day 200 gives an end
        // about a month after day 200.
        if (checkout != null && !checkout.before(end.getTime())) {
            end.setTime(checkout);
            end.add(Calendar.MONTH, 1);
        }
        return new Date[]{start.getTime(), end.getTime()};
    }

    private static Date stayDate(RentalHouseDetailActivity host, String date) {
        // Null or empty strings give null without calling the parser.
        return StringUtils.isNullOrEmpty(date) ? null : host.sessionManager.parseDate(date);
    }

    /** Marks the taken days within the shown months and selects the stay when it lies in them. */
    private void showDays(List<HouseCalendarDateModel> days) {
        RentalHouseDetailActivity host = (RentalHouseDetailActivity) getActivity();
        Date[] range = range(host);
        HouseUserSelectionModel selection = HouseManager.getInstance().getUserSelection();
        Date checkin = stayDate(host, selection.getCheckinDate());
        Date checkout = stayDate(host, selection.getCheckoutDate());
        List<Date> stay = new ArrayList<>();
        // The stay is selected only when both dates parse, check-in is not before today, and
        // checkout is strictly after check-in. Otherwise nothing is selected.
        if (checkin != null && checkout != null && !checkin.before(range[0]) && checkout.after(checkin)) {
            stay.add(checkin);
            stay.add(checkout);
        }
        List<Date> taken = new ArrayList<>();
        if (days != null) {
            for (HouseCalendarDateModel day : days) {
                Date date = stayDate(host, day.getDate());
                // Only unavailable days that parse and lie in [start, end) are highlighted.
                // Available days and days outside that range are skipped.
                if (!day.isAvailable() && date != null && !date.before(range[0]) && date.before(range[1])) {
                    taken.add(date);
                }
            }
        }
        // RANGE mode lets the two stay dates show as one selected span.
        calendarView.init(range[0], range[1], host.locale)
                .inMode(CalendarPickerView.SelectionMode.RANGE)
                .withSelectedDates(stay)
                .withHighlightedDates(taken);
    }
}
