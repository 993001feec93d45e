/*
 * Lets the user pick a departure date, and for round trips a return date, from bar charts of daily
 * minimum fares, then stores the chosen dates in the shared FlightBookingManager selection.
 * onCreate reads the starting dates from the intent extras, shows them and starts a
 * MinPriceRequest; onMinPricesLoaded takes the response and builds one chart per direction through
 * configureChart, fillChart, setupChartAxis and a custom x-axis renderer. Tapping a bar rewrites
 * fromDate or toDate, the matching selected price and the total price text. The search button
 * checks the date order before returning RESULT_OK. An empty toDate marks a one-way search, which
 * shows no return chart.
 */
package com.cyneto.activity.flight;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.customview.barchart.CustomMarkerView;
import com.cyneto.service.models.flightMinPrice.FlightMinPriceResponse;
import com.cyneto.service.models.flightMinPrice.MinPriceModel;
import com.cyneto.util.stringUtils.StringTitleUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import app.core.managers.FlightBookingManager;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.MinPriceRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Activity-wide fields are shared between the chart setup code and the bar-selection listeners, so
 * both charts read and write the same dates and prices.
 */
public class MontlyPricesActivity extends BaseActivity {

    //region Fields

    public FlightBookingManager searchManager = FlightBookingManager.getInstance();
    public BarChart departureChart;
    /**
     * Assigned only in setupReturnChart, so it stays null when the response has no return prices.
     */
    public BarChart returnChart;
    public TextView priceText;
    public TextView datesText;
    public String fromDate;
    public String toDate;
    public LinearLayout returnChartLayout;
    /**
     * Filled by fillChart and read by setupChartAxis, so fillChart must run first; label i belongs
     * to the bar at x = i.
     */
    public String[] departureLabels;
    public String[] returnLabels;
    /**
     * Rounded prices of the highlighted bars; updatePriceText adds them, and selectedReturnPrice
     * stays 0 for a one-way search.
     */
    public int selectedDeparturePrice;
    public int selectedReturnPrice;
    /**
     * One scratch rectangle reused by both selection listeners when they ask a chart for a bar's
     * bounds.
     */
    public RectF barBounds = new RectF();
    /**
     * Copies of the response lists with null-date entries removed, so list position equals bar x
     * and the listeners can look up a tapped bar's date by index.
     */
    public List<MinPriceModel> departurePrices = new ArrayList<>();
    public List<MinPriceModel> returnPrices = new ArrayList<>();
    /**
     * Canonical dd/MM/yyyy form for fromDate and toDate; fillChart compares bar dates with the
     * selected date in this form.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy",Locale.US);

    //endregion Fields

    //region Base

    @Override
    public int getLayoutId() {
        return R.layout.activity_montly_prices;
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
        // A recreated activity closes at once instead of rebuilding its charts from an empty
        // state.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromDate = extras.getString("fromDate");
            toDate = extras.getString("toDate");
        }
        priceText = findViewById(R.id.tv_priceForAdult);
        datesText = findViewById(R.id.tv_selectedDates);
        returnChartLayout = findViewById(R.id.ll_returnBarChart);

        // An empty toDate means one-way, so the title asks only for a departure date.
        toolbar.setTitle(toDate.equals("") ?
                getResources().getString(R.string.title_select_departure_date) :
                getResources().getString(R.string.action_select_dates));

        // The progress dialog started here is dismissed in onMinPricesLoaded or onDestroy.
        requestMinPrices();
        showDateRange(fromDate, toDate);

        findViewById(R.id.btn_search).setOnClickListener(v -> {
            if (validateDates()) {
                searchManager.getUserSelection().setFromDate(fromDate);
                searchManager.getUserSelection().setToDate(toDate);
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // Uses the same tag as the progress call in requestMinPrices, so leaving the screen drops
        // any pending price request.
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("GET_LIST_DATA");
    }

    /**
     * One-way searches always pass. A round trip fails only when both dates parse and the return
     * is strictly earlier, so the same day for both passes, and an unparsable date also passes.
     */
    public final boolean validateDates() {
        if (!"".equals(toDate)) {
            Date fromDateObject = sessionManager.parseDate(fromDate);
            Date toDateObject = sessionManager.parseDate(toDate);
            if (fromDateObject != null && toDateObject != null) {
                if (toDateObject.before(fromDateObject)) {
                    showAlert(getResources().getString(R.string.error_return_date_should_be_after_departure_date), false);
                    return false;
                }
            }
        }
        return true;
    }

    //endregion Base

    //region MinPrice

    public final void requestMinPrices() {
        // Builds a query string from both dates in dd/MM/yyyy form, the two airport ids from the
        // current selection and the working currency, for example
        // departureDate=<from>&returnDate=<to>&fromAirportId=<id>&toAirportId=<id>&workingCurrency=<code>.
        showCancellableProgress("GET_LIST_DATA", true);
        String parameters = "departureDate=" + fromDate;
        parameters += "&returnDate=" + toDate;
        parameters += "&fromAirportId=" + searchManager.getUserSelection().getFromDestination().getId();
        parameters += "&toAirportId=" + searchManager.getUserSelection().getToDestination().getId();
        parameters += "&workingCurrency=" + getCurrency();

        MinPriceRequest requester = new MinPriceRequest(getApplicationContext(), this, null);
        requester.execute(parameters);
    }

    /**
     * Shows the sum of both selected prices and the currency code, e.g. 120 + 95 gives "215"
     * followed by getCurrency().
     */
    public final void updatePriceText() {
        priceText.setText(String.format("%s %s", String.valueOf(selectedDeparturePrice + selectedReturnPrice), getCurrency()));
    }

    /**
     * A missing response or an empty departure list shows a no-result alert and builds no chart;
     * return prices are optional and checked in showMinPrices.
     */
    public void onMinPricesLoaded(FlightMinPriceResponse minPriceResponse) {
        dismissProgress();
        if (minPriceResponse == null || minPriceResponse.getDepartureMinPrices() == null || minPriceResponse.getDepartureMinPrices().size() <= 0) {
            showAlert(getString(R.string.warning_general_no_result), true);
            return;
        }
        showMinPrices(minPriceResponse);
    }

    //endregion MinPrices

    //region Chart

    /////////////// Chart //////////////////
    public final void showMinPrices(FlightMinPriceResponse minPriceResponse) {
        // The departure list is non-empty here because onMinPricesLoaded checked it, which
        // fillChart needs for its get(0).
        setupDepartureChart(minPriceResponse.getDepartureMinPrices());
        if (minPriceResponse.getReturnMinPrices() != null && !minPriceResponse.getReturnMinPrices().isEmpty()) {
            setupReturnChart(minPriceResponse.getReturnMinPrices());
            returnChartLayout.setVisibility(View.VISIBLE);
        }
        // Runs after fillChart, which set the selected prices from the dates passed in.
        updatePriceText();
    }

    /**
     * Same flow as setupDepartureChart, but for the return chart, writing toDate and
     * selectedReturnPrice.
     */
    public final void setupReturnChart(List<MinPriceModel> minPrices) {
        returnChart = findViewById(R.id.barChartReturnPrices);
        configureChart(returnChart);
        returnChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (e == null) return;
                RectF bounds = barBounds;
                returnChart.getBarBounds((BarEntry) e, bounds);
                MPPointF.recycleInstance(returnChart.getPosition(e, YAxis.AxisDependency.LEFT));
                // The entry's x is the bar index, which matches the position in returnPrices
                // because null-date entries were removed there.
                updateToDate(returnPrices.get((int) e.getX()).getDate());
                selectedReturnPrice = (int) e.getY();
                updatePriceText();

            }

            @Override
            public void onNothingSelected() {
            }
        });

        fillChart(minPrices, false);
        setupChartAxis(returnChart, false);

        returnChart.setXAxisRenderer(new MultiLineXAxisRenderer(returnChart.getViewPortHandler(), returnChart.getXAxis(), returnChart.getTransformer(YAxis.AxisDependency.LEFT)));
    }

    /**
     * Finds the chart, applies shared styling, attaches a listener that turns a tapped bar into a
     * new fromDate and price, then fills the data and sets the axis formatter, which reads the
     * labels fillChart just built.
     */
    public final void setupDepartureChart(List<MinPriceModel> minPrices) {
        departureChart = findViewById(R.id.barChartDeparturePrices);
        configureChart(departureChart);
        departureChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (e == null) return;
                RectF bounds = barBounds;
                departureChart.getBarBounds((BarEntry) e, bounds);
                // The point returned by getPosition is handed straight back to the library's pool,
                // since only the side effects of these calls are kept.
                MPPointF.recycleInstance(departureChart.getPosition(e, YAxis.AxisDependency.LEFT));
                updateFromDate(departurePrices.get((int) e.getX()).getDate());
                selectedDeparturePrice = (int) e.getY();
                updatePriceText();

            }

            @Override
            public void onNothingSelected() {
            }
        });

        fillChart(minPrices, true);
        setupChartAxis(departureChart, true);

        departureChart.setXAxisRenderer(new MultiLineXAxisRenderer(departureChart.getViewPortHandler(), departureChart.getXAxis(), departureChart.getTransformer(YAxis.AxisDependency.LEFT)));
    }

    /**
     * Shared look for both charts: no zoom gestures, no description, no grid background. The 30
     * extra bottom offset leaves room for the up to three label lines drawn by
     * MultiLineXAxisRenderer.
     */
    public final void configureChart(BarChart chart) {
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDrawGridBackground(false);
        // Extra space under the plot for the stacked day, weekday and month label lines.
        chart.setExtraBottomOffset(30);
        chart.setExtraTopOffset(0);

    }

    /**
     * Sorts each price into one of three entry lists: the bar whose date equals the current
     * selection (blue), bars at the lowest amount (orange) and the rest. Bar x is the position in
     * the filtered list. It also builds the multi-line labels and scrolls and highlights the
     * chart. The list must be non-empty because of get(0).
     */
    public final void fillChart(List<MinPriceModel> minPrices, boolean isDepartureDate) {
        ArrayList<BarEntry> normalData = new ArrayList<>();
        ArrayList<BarEntry> cheapestData = new ArrayList<>();
        ArrayList<BarEntry> selectedData = new ArrayList<>();
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", locale);
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.US);
        SimpleDateFormat dayNameFormat = new SimpleDateFormat("EE", locale);
        int selectedIndex = 0;
        String selectedDateString = isDepartureDate ? fromDate : toDate;
        String[] labels;
        List<String> labelsList = new ArrayList<>();
        double minPrice;
        List<String> cheapDates = new ArrayList<>();
        if (isDepartureDate) {
            departurePrices.addAll(new ArrayList<>(minPrices));
        } else {
            returnPrices.addAll(new ArrayList<>(minPrices));
        }
        // The minimum is taken over every entry in minPrices, including those whose date is null.
        minPrice = minPrices.get(0).getAmount();
        for (MinPriceModel price : minPrices) {
            if (price.getAmount() < minPrice) {
                minPrice = price.getAmount();
            }
            if (price.getDate() == null) {
                if (isDepartureDate) {
                    departurePrices.remove(price);
                } else {
                    returnPrices.remove(price);
                }
            }
        }
        // The loops below iterate a copy, leaving departurePrices and returnPrices unchanged for
        // the listeners.
        List<MinPriceModel> finalList = new ArrayList<>(new ArrayList<>(isDepartureDate ? departurePrices : returnPrices));
        // Add cheapDates
        for (MinPriceModel price : finalList) {
            if (price.getAmount() == minPrice) {
                // Every entry tied at the minimum is marked, e.g. amounts 80, 65, 65 give two
                // orange bars.
                cheapDates.add(dateFormat.format(sessionManager.parseDate(price.getDate(),"dd/MM/yyyy HH:mm")));
            }
        }
        int index = 0;
        for (MinPriceModel price : finalList) {
            if (price.getDate() != null) {
                Date date = sessionManager.parseDate(price.getDate(),"dd/MM/yyyy HH:mm");
                String dayString = dayFormat.format(date);
                String name = dayString + "\n" + dayNameFormat.format(date);
                // Labels read day, then short weekday, and the month name is added on the first
                // bar and on the 1st of each month, giving two or three lines.
                if (index == 0 || dayString.equals("01")) name += "\n" + monthFormat.format(date);
                labelsList.add(name);
                // Math.round rounds halves up, so 64.5 becomes 65; these rounded values feed both
                // bar heights and the price text.
                int roundedPrice = (int) Math.round(price.getAmount());
                // The selection test comes first, so a selected date that is also cheapest is
                // drawn as selected rather than cheapest.
                if (dateFormat.format(date).equals(selectedDateString)) {
                    selectedData.add(new BarEntry(index, roundedPrice));
                    if (isDepartureDate) {
                        selectedDeparturePrice = roundedPrice;
                        selectedIndex = index;
                    } else {
                        selectedReturnPrice = roundedPrice;
                        selectedIndex = index;
                    }
                } else if (cheapDates.contains(dateFormat.format(date))) {
                    cheapestData.add(new BarEntry(index, roundedPrice));
                } else {
                    normalData.add(new BarEntry(index, roundedPrice));
                }
            }
            // Increments for each entry so that x equals the list position used by the listeners.
            index++;
        }
        labels = new String[labelsList.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = labelsList.get(i);
        }
        if (isDepartureDate) {
            departureLabels = labels;
            // On a later fill only data set 0, the selected set in buildBarData's order, is
            // replaced; the first fill takes the else branch and builds all three sets.
            if(departureChart.getData() != null &&
                    ((BarData) departureChart.getData()).getDataSetCount() > 0)
            {
                ((BarDataSet)((BarData) departureChart.getData()).getDataSetByIndex(0)).setValues(selectedData);
                ((BarData) departureChart.getData()).notifyDataChanged();
                departureChart.notifyDataSetChanged();
            } else {
                departureChart.setData(buildBarData(selectedData, cheapestData, normalData));
                // At most 11 bars are visible at once; the rest are reached by scrolling.
                departureChart.setVisibleXRangeMaximum(11);
            }
            // Scrolls so the selected bar sits seven bars from the left edge, e.g. index 20 moves
            // the view to x = 13; indexes up to 7 leave the view at the start.
            if (selectedIndex - 7 > 0) {
                selectedIndex -= 7;
                departureChart.moveViewToX(selectedIndex);
            }
            departureChart.highlightValue(selectedIndex, 0);
        } else {
            returnLabels = labels;
            if(returnChart.getData() != null &&
                    ((BarData) returnChart.getData()).getDataSetCount() > 0)
            {
                ((BarDataSet)((BarData) returnChart.getData()).getDataSetByIndex(0)).setValues(selectedData);
                ((BarData) returnChart.getData()).notifyDataChanged();
                returnChart.notifyDataSetChanged();
            } else {
                returnChart.setData(buildBarData(selectedData, cheapestData, normalData));
                returnChart.setVisibleXRangeMaximum(11);
            }
            if (selectedIndex - 7 > 0) {
                selectedIndex -= 7;
                returnChart.moveViewToX(selectedIndex);
            }
            returnChart.highlightValue(selectedIndex, 0);
        }
    }

    /**
     * Data set order matters: index 0 is the selected set, 1 the cheapest and 2 the rest, and
     * fillChart's refill path depends on set 0 being the selected one. Values are not drawn on the
     * bars, and a width of 0.8 leaves a gap between neighbouring bars.
     */
    public final BarData buildBarData(ArrayList<BarEntry> selectedData, ArrayList<BarEntry> cheapestData, ArrayList<BarEntry> normalData) {
        BarDataSet set1 = new BarDataSet(selectedData, "");
        set1.setColors(new int[]{ContextCompat.getColor(getApplicationContext(), R.color.blue_cyneto_color)});
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        set1 = new BarDataSet(cheapestData, "");
        set1.setColors(new int[]{ContextCompat.getColor(getApplicationContext(), R.color.orange_cyneto_color)});
        dataSets.add(set1);
        set1 = new BarDataSet(normalData, "");
        set1.setColors(new int[]{ContextCompat.getColor(getApplicationContext(), R.color.chart_bg_color)});
        dataSets.add(set1);
        BarData data = new BarData(dataSets);
        data.setDrawValues(false);
        data.setBarWidth(.8f);
        return data;
    }

    /**
     * Granularity 1 keeps the x-axis to whole indexes so each label matches a bar; both y-axes are
     * hidden, with bars starting from 0. The marker gets the currency symbol for getCurrency().
     */
    public final void setupChartAxis(BarChart chart, boolean isDepartureChart) {
        // Set Xaxis formatter and params
        IndexAxisValueFormatter xAxisFormatter = new IndexAxisValueFormatter(isDepartureChart ? departureLabels : returnLabels);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(15);
        xAxis.setValueFormatter(xAxisFormatter);
        // disable Y axis
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.animateY(1500);
        chart.getLegend().setEnabled(false);
        chart.getAxisLeft().setAxisMinimum(0);
        CustomMarkerView mv = new CustomMarkerView(getApplicationContext(), R.layout.custom_marker_view, StringTitleUtils.getCurrencySymbol(getCurrency()));
        chart.setMarker(mv);
    }

    /**
     * The parameters and the local dateFormat hide the fields of the same names; this display form
     * adds the short weekday, and the second date is shown only for round trips.
     */
    public final void showDateRange(String fromDate, String toDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy EE", locale);
        String dateRangeString = dateFormat.format(sessionManager.parseDate(fromDate));
        if (!toDate.equals("")) {
            dateRangeString += " - " + dateFormat.format(sessionManager.parseDate(toDate));
        }
        datesText.setText(dateRangeString);
    }

    /**
     * Draws each x-axis label line by line, moving each line down by one text height, because the
     * labels built in fillChart contain newlines.
     */
    public class MultiLineXAxisRenderer extends XAxisRenderer {
        public MultiLineXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
            super(viewPortHandler, xAxis, trans);
        }

        /**
         * Labels need at least two lines; those from fillChart always have two or three, and only
         * a third line draws the month.
         */
        @Override
        public void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
            // Line by line processing
            String line[] = formattedLabel.split("\n");
            Utils.drawXAxisValue(c, line[0], x, y, mAxisLabelPaint, anchor, angleDegrees);
            Utils.drawXAxisValue(c, line[1], x, y + mAxisLabelPaint.getTextSize(), mAxisLabelPaint, anchor, angleDegrees);
            if (line.length == 3)
                Utils.drawXAxisValue(c, line[2], x, y + (mAxisLabelPaint.getTextSize() * 2), mAxisLabelPaint, anchor, angleDegrees);
        }
    }
    //endregion Chart

    //region ChartUtils

    public final void updateFromDate(String dateString) {
        Date date = sessionManager.parseDate(dateString,"dd/MM/yyyy HH:mm");
        // Converts the API's "dd/MM/yyyy HH:mm" string to the dd/MM/yyyy form used for fromDate,
        // then refreshes the shown range.
        fromDate = dateFormat.format(date);
        showDateRange(fromDate, toDate);
    }

    public final void updateToDate(String dateString) {
        Date date = sessionManager.parseDate(dateString,"dd/MM/yyyy HH:mm");
        // Same conversion for the return date, keeping toDate in the form that fillChart compares
        // against and that is later stored in the selection.
        toDate = dateFormat.format(date);
        showDateRange(fromDate, toDate);
    }

    //endregion ChartUtils

}
