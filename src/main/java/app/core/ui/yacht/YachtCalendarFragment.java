/*
 * Shows a yacht's availability as a read-only calendar: it draws right away from the dates the
 * host already holds, then loads the yacht's calendar for the shown range and draws again. The
 * range starts today and usually ends six months on, and it stretches when the asked checkout is
 * later. Taken days inside the range are highlighted and the asked check-in and checkout are
 * selected.
 */
package app.core.ui.yacht;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.R;
import com.cyneto.activity.yacht.YachtDetailActivity;
import com.cyneto.service.models.yachtDetail.YachtCalendarDateModel;
import com.cyneto.service.models.yachtDetail.YachtCalendarResponseModel;
import com.cyneto.util.stringUtils.StringUtils;
import com.squareup.timessquare.CalendarPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.core.managers.AppSession;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.VolleyErrorMapper;

/**
 * The availability tab of a yacht: the months from today on, with the days already taken marked
 * and the asked dates selected. It loads the yacht's calendar (YACHT_DETAIL_CALENDAR) and keeps it
 * in the host's calendarDates.
 */
public class YachtCalendarFragment extends Fragment {

    /**
     * Months shown from today when the asked checkout is not later.
     */
    private static final int MONTHS = 6;

    private CalendarPickerView calendarView;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yacht_calendar, container, false);
        calendarView = view.findViewById(R.id.calendar_view);
        progressBar = view.findViewById(R.id.pb_calendar);
        // The calendar only shows; the dates are chosen on the search screens.
        calendarView.setCellClickInterceptor(new CalendarPickerView.CellClickInterceptor() {
            @Override
            public boolean onCellClicked(Date date) {
                return true;
            }
        });
        YachtDetailActivity host = (YachtDetailActivity) getActivity();
        // Draws the dates from an earlier load at once, before the new load answers.
        showDays(host.calendarDates);
        // No yacht means no id to load by, so only the held dates are shown.
        if (host.searchDetail != null && host.searchDetail.getYacht() != null) {
            loadCalendar(host);
        }
        return view;
    }

    private void loadCalendar(final YachtDetailActivity host) {
        Date[] range = range(host);
        // The range sent is the same one showDays draws, formatted by the host's session manager.
        String params = "yachtId=" + host.searchDetail.getYacht().getYachtId();
        params += "&startDate=" + host.sessionManager.formatDate(range[0]);
        params += "&endDate=" + host.sessionManager.formatDate(range[1]);
        progressBar.setVisibility(View.VISIBLE);
        new BusPriceDetailRequest(host).getYachtCalendar(params, new Response.Listener<YachtCalendarResponseModel.Response>() {
            @Override
            public void onResponse(YachtCalendarResponseModel.Response response) {
                // The answer may come after the fragment is detached, when the view and host
                // should not be touched.
                if (!isAdded()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                if (response != null) {
                    // The secure check is saved from any answer, whether it carries dates or an
                    // error.
                    AppSession.getInstance().saveSecureCheck(host.getApplicationContext(), response.getSecureCheck());
                }
                if (response != null && response.getResult() != null && response.getResult().getDates() != null) {
                    // Kept in the host so a rebuilt view can draw them without loading.
                    host.calendarDates = response.getResult().getDates();
                    showDays(host.calendarDates);
                } else if (response != null && response.getError() != null) {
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
                // A network failure shows the mapped Volley message as an alert.
                host.showAlert(VolleyErrorMapper.getErrorMessage(error, host.getApplicationContext()), false);
            }
        });
    }

    /** From today to MONTHS months on, or to a month after the asked dates when that is later. */
    private static Date[] range(YachtDetailActivity host) {
        Calendar start = Calendar.getInstance();
        // Today is cut to midnight, so a date parsed for today is not before the start.
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MONTH, MONTHS);
        Date checkout = day(host, host.userSelection.getCheckoutDate());
        // For example a checkout eight months away moves the end to nine months away; one under
        // six months leaves it at six.
        if (checkout != null && !checkout.before(end.getTime())) {
            end.setTime(checkout);
            end.add(Calendar.MONTH, 1);
        }
        return new Date[]{start.getTime(), end.getTime()};
    }

    private static Date day(YachtDetailActivity host, String date) {
        // An empty string gives null without parsing.
        return StringUtils.isNullOrEmpty(date) ? null : host.sessionManager.parseDate(date);
    }

    /** Marks the taken days within the shown months and selects the asked dates (one day when they are the same). */
    private void showDays(List<YachtCalendarDateModel> days) {
        YachtDetailActivity host = (YachtDetailActivity) getActivity();
        Date[] range = range(host);
        Date checkin = day(host, host.userSelection.getCheckinDate());
        Date checkout = day(host, host.userSelection.getCheckoutDate());
        List<Date> asked = new ArrayList<>();
        // A check-in before today selects nothing, not even the checkout.
        if (checkin != null && !checkin.before(range[0])) {
            asked.add(checkin);
            // The checkout is added only when it is after the check-in, so equal dates select one
            // day.
            if (checkout != null && checkout.after(checkin)) {
                asked.add(checkout);
            }
        }
        List<Date> taken = new ArrayList<>();
        if (days != null) {
            for (YachtCalendarDateModel day : days) {
                Date date = day(host, day.getDate());
                // Only unavailable days with a parsable date, from the start up to just before the
                // end, are marked.
                if (!day.isAvailable() && date != null && !date.before(range[0]) && date.before(range[1])) {
                    taken.add(date);
                }
            }
        }
        // Built again on each call with range selection, the asked dates and the taken days.
        calendarView.init(range[0], range[1], host.locale)
                .inMode(CalendarPickerView.SelectionMode.RANGE)
                .withSelectedDates(asked)
                .withHighlightedDates(taken);
    }
}
