/*
 * Writes the text of each calendar day cell with that day's lowest price under its number. The
 * constructor turns the price list into a map keyed by dd/MM/yyyy day strings. decorate looks up
 * each cell's date in that map, and colorFor picks the price colour from where the amount falls
 * between minPrice and maxPrice. The from and to days get a bold day number whether or not they
 * have a price.
 */
package core.app.calendar.decorators;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.cyneto.R;
import com.cyneto.service.models.flightMinPrice.MinPriceModel;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Writes each day's lowest price under its day number in the given locale: the cheapest in green,
 * the others coloured by how close they are to the highest. The from and to days (dd/MM/yyyy)
 * stay marked in bold.
 */
public class MinPriceDecorator implements CalendarCellDecorator {

    private final NumberFormat numberFormat;
    /**
     * Rounds to whole numbers with no grouping separators, so 1234.6 is shown as "1235".
     */
    private final NumberFormat priceFormat;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    private final String fromDate;
    private final String toDate;
    /**
     * Keyed in the same dd/MM/yyyy form that dateFormat produces, so decorate can find a cell's
     * price with its formatted date.
     */
    private final Map<String, Double> prices = new HashMap<>();
    private final double minPrice;
    private final double maxPrice;
    private final int cheapestColor;
    private final int mediumColor;
    private final int highColor;

    public MinPriceDecorator(Context context, Locale locale, String fromDate, String toDate,
                             List<MinPriceModel> priceModels, double minPrice, double maxPrice) {
        this.numberFormat = NumberFormat.getInstance(locale);
        this.priceFormat = NumberFormat.getIntegerInstance(locale);
        this.priceFormat.setGroupingUsed(false);
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.cheapestColor = ContextCompat.getColor(context, R.color.calendar_price_cheapest);
        this.mediumColor = ContextCompat.getColor(context, R.color.calendar_price_medium);
        this.highColor = ContextCompat.getColor(context, R.color.calendar_price_high);

        if (priceModels != null) {
            for (MinPriceModel model : priceModels) {
                if (model.getDate() == null) {
                    continue;
                }
                // Keeps only the text before the first space, so a value such as "dd/MM/yyyy
                // HH:mm" becomes its day part. If two models fall on the same day, the later one
                // overwrites the earlier.
                String day = model.getDate().trim();
                int space = day.indexOf(' ');
                if (space > 0) {
                    day = day.substring(0, space);
                }
                prices.put(day, model.getAmount());
            }
        }
    }

    @Override
    public void decorate(CalendarCellView cellView, Date date) {
        String dateText = dateFormat.format(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        SpannableStringBuilder text = new SpannableStringBuilder(numberFormat.format(calendar.get(Calendar.DAY_OF_MONTH)));
        int dayLength = text.length();

        // Bolded before the price check, so these days are marked even when the cell shows no
        // price.
        if (dateText.equals(fromDate) || dateText.equals(toDate)) {
            text.setSpan(new StyleSpan(Typeface.BOLD), 0, dayLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        Double amount = prices.get(dateText);
        // Prices appear only in selectable cells of the shown month. A selected cell gets no
        // colour span, so its text keeps the colour from its selected state.
        if (amount != null && cellView.isCurrentMonth() && cellView.isSelectable()) {
            text.append('\n');
            int start = text.length();
            text.append(priceFormat.format(Math.round(amount)));
            text.setSpan(new RelativeSizeSpan(0.6f), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!cellView.isSelected()) {
                text.setSpan(new ForegroundColorSpan(colorFor(amount)), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        cellView.getDayOfMonthTextView().setText(text);
    }

    /**
     * Amounts at or below minPrice are cheapest. Otherwise the share of the min to max range
     * decides: with min 100 and max 300, 200 gives 0.5 (medium) and 250 gives 0.75 (high). If
     * maxPrice is not above minPrice, the share is 0, giving medium.
     */
    private int colorFor(double amount) {
        if (amount <= minPrice) {
            return cheapestColor;
        }
        double share = maxPrice > minPrice ? (amount - minPrice) / (maxPrice - minPrice) : 0;
        return share <= 0.5 ? mediumColor : highColor;
    }
}
