/*
 * Draws the text of each calendar day cell, for use as a CalendarCellDecorator of the times-square
 * calendar. The from, to and today strings are compared with each cell's date written as
 * dd/MM/yyyy. The from and to days get a bold day number with a small label under it, and today is
 * underlined. For a flight, days strictly between the parsed from and to dates are highlighted.
 * Only cells of the shown month get any of this.
 */
package core.app.calendar.decorators;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the day numbers in the given locale, marks today and puts the from and to labels under
 * their days (dates as dd/MM/yyyy). For a flight the days between the two are highlighted.
 */
public class DateRangeDecorator implements CalendarCellDecorator {

    private final NumberFormat numberFormat;
    /**
     * Locale.US keeps these strings in ASCII digits, so they compare equal to the given from, to
     * and today strings. The visible day number comes from numberFormat instead.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    private final String fromDate;
    private final String toDate;
    private final String today;
    private final String fromLabel;
    private final String toLabel;
    private final boolean isFlight;
    /**
     * Parsed once in the constructor. Either one is null when its string is empty or unparseable,
     * and that turns the highlighting off.
     */
    private final Date from;
    private final Date to;

    public DateRangeDecorator(Context context, Locale locale, String fromDate, String toDate, String today,
                              String fromLabel, String toLabel, boolean isFlight) {
        this.numberFormat = NumberFormat.getInstance(locale);
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.today = today;
        this.fromLabel = fromLabel;
        this.toLabel = toLabel;
        this.isFlight = isFlight;
        this.from = parse(fromDate);
        this.to = parse(toDate);
    }

    @Override
    public void decorate(CalendarCellView cellView, Date date) {
        String dateText = dateFormat.format(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // dayLength marks where the day number ends, so the bold and underline spans cover only
        // the number and never the label appended after it.
        SpannableStringBuilder text = new SpannableStringBuilder(numberFormat.format(calendar.get(Calendar.DAY_OF_MONTH)));
        int dayLength = text.length();

        boolean currentMonth = cellView.isCurrentMonth();
        String label = null;
        // From is tested first, so when from and to are the same day only fromLabel shows. Today
        // is underlined only when it is neither of them.
        if (currentMonth && dateText.equals(fromDate)) {
            label = fromLabel;
        } else if (currentMonth && dateText.equals(toDate)) {
            label = toLabel;
        } else if (currentMonth && dateText.equals(today)) {
            text.setSpan(new UnderlineSpan(), 0, dayLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // With an empty label the day number stays plain and no second line is added.
        if (label != null && label.length() > 0) {
            text.setSpan(new StyleSpan(Typeface.BOLD), 0, dayLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append('\n');
            int start = text.length();
            text.append(label);
            text.setSpan(new RelativeSizeSpan(0.6f), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // after() and before() are strict, so the from and to days are not highlighted themselves.
        // From the 10th to the 14th, the 11th to the 13th are highlighted.
        if (isFlight && currentMonth && from != null && to != null && date.after(from) && date.before(to)) {
            cellView.setHighlighted(true);
        }

        cellView.getDayOfMonthTextView().setText(text);
    }

    /**
     * Returns null for null, empty or unparseable input, and never throws.
     */
    private Date parse(String date) {
        if (date == null || date.length() == 0) {
            return null;
        }
        try {
            return dateFormat.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
