// Small stand-in for MPAndroidChart, written for this project: only what the app calls.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A bar chart with one bar per entry at its x value, scrolled sideways by dragging when more bars
 * exist than the visible x range allows. A tap selects the bar under the finger.
 */
public class BarChart extends View {

    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Transformer transformer = new Transformer(viewPortHandler);
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private XAxisRenderer xAxisRenderer = new XAxisRenderer(viewPortHandler, xAxis, transformer);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private final float density;
    private final int touchSlop;

    private BarData data;
    private OnChartValueSelectedListener selectionListener;
    private MarkerView marker;
    private Highlight highlighted;
    private float extraTopOffset;
    private float extraBottomOffset;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float viewXStart;
    private float phaseY = 1f;
    private ValueAnimator animator;

    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private boolean drawGridBackground = true;

    private float downX;
    private float lastX;
    private boolean dragging;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        highlightPaint.setColor(Color.BLACK);
        highlightPaint.setAlpha(60);
    }

    //region Components

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        // The axis argument is ignored here and one transformer serves both axes, unlike
        // MPAndroidChart, which keeps a separate transformer for the left and the right axis.
        return transformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        xAxisRenderer = renderer;
        invalidate();
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    //endregion Components

    //region Styling

    public void setDrawBarShadow(boolean enabled) {
        // The flag is only stored and never drawn, unlike MPAndroidChart, which draws a shadow
        // behind each bar when it is enabled.
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        // Only stored: this stub draws no value labels at all, while MPAndroidChart draws each
        // bar's value above or inside it.
        drawValueAboveBar = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        // Only stored: this stub handles no pinch gesture, unlike MPAndroidChart, where enabling
        // it makes a pinch scale both axes together.
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        // Only stored: a double tap here does nothing, while MPAndroidChart zooms in on a double
        // tap when this is enabled, as it is by default.
        doubleTapToZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        // Only stored: no grid background is filled here, unlike MPAndroidChart, which fills the
        // content area behind the bars when enabled.
        drawGridBackground = enabled;
    }

    /** Extra space under the x labels, in dp. */
    public void setExtraBottomOffset(float offsetDp) {
        extraBottomOffset = offsetDp * density;
        invalidate();
    }

    /** Extra space above the content, in dp. */
    public void setExtraTopOffset(float offsetDp) {
        extraTopOffset = offsetDp * density;
        invalidate();
    }

    //endregion Styling

    //region Data and view window

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        highlighted = null;
        viewXStart = data != null ? data.getXMin() : 0f;
        notifyDataSetChanged();
    }

    /** Takes in changed values of the data and redraws. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        viewXStart = clampXStart(viewXStart);
        invalidate();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
        viewXStart = clampXStart(viewXStart);
        invalidate();
    }

    /** Scrolls so that the bar at x is the first one on the left. */
    public void moveViewToX(float x) {
        viewXStart = clampXStart(x);
        invalidate();
    }

    /** Marks the entry at x in the given data set as selected, without calling the listener. */
    public void highlightValue(float x, int dataSetIndex) {
        highlighted = null;
        BarEntry entry = findEntry(x, dataSetIndex);
        if (entry != null) {
            highlighted = new Highlight(entry.getX(), entry.getY(), dataSetIndex);
        }
        invalidate();
    }

    /** Grows the bars from the bottom over durationMillis. */
    public void animateY(int durationMillis) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            phaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        phaseY = 0f;
        animator.start();
    }

    public void getBarBounds(BarEntry e, RectF outputRect) {
        if (e == null || data == null) {
            outputRect.setEmpty();
            return;
        }
        prepareViewPort();
        barRectOf(e.getX(), e.getY(), 1f, outputRect);
    }

    /** The pixel position of the entry's top centre; the caller may recycle the point. */
    public MPPointF getPosition(Entry e, YAxis.AxisDependency axis) {
        if (e == null) {
            return null;
        }
        prepareViewPort();
        return MPPointF.getInstance(transformer.pixelX(e.getX()), transformer.pixelY(e.getY()));
    }

    private float visibleRange() {
        float all = data != null ? data.getXMax() - data.getXMin() + 1f : 1f;
        return Math.max(1f, Math.min(visibleXRangeMaximum, all));
    }

    private float clampXStart(float x) {
        if (data == null) {
            return 0f;
        }
        float max = Math.max(data.getXMin(), data.getXMax() + 1f - visibleRange());
        return Math.max(data.getXMin(), Math.min(max, x));
    }

    private BarEntry findEntry(float x, int dataSetIndex) {
        if (data == null || dataSetIndex < 0 || dataSetIndex >= data.getDataSetCount()) {
            return null;
        }
        IBarDataSet set = data.getDataSetByIndex(dataSetIndex);
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry e = set.getEntryForIndex(i);
            if (e.getX() == x) {
                return e;
            }
        }
        return null;
    }

    private void prepareViewPort() {
        float bottomSpace = xAxis.isEnabled() ? xAxisRenderer.getLabelLineHeight() : 0f;
        viewPortHandler.setContentRect(getPaddingLeft(), getPaddingTop() + extraTopOffset,
                getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom() - extraBottomOffset - bottomSpace);
        float yMin = 0f;
        float yMax = 1f;
        if (data != null) {
            yMin = axisLeft.isAxisMinimumCustom() ? axisLeft.getAxisMinimum() : Math.min(0f, data.getYMin());
            yMax = Math.max(data.getYMax(), yMin + 1f);
        }
        transformer.setWindow(viewXStart - 0.5f, visibleRange(), yMin, yMax);
    }

    private void barRectOf(float x, float y, float phase, RectF out) {
        float half = (data != null ? data.getBarWidth() : 1f) / 2f;
        float base = transformer.pixelY(Math.max(0f, axisLeft.isAxisMinimumCustom() ? axisLeft.getAxisMinimum() : 0f));
        float top = transformer.pixelY(y * phase);
        out.set(transformer.pixelX(x - half), Math.min(top, base), transformer.pixelX(x + half), Math.max(top, base));
    }

    //endregion Data and view window

    //region Drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        prepareViewPort();
        RectF content = viewPortHandler.getContentRect();
        int saved = canvas.save();
        canvas.clipRect(content);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                barRectOf(e.getX(), e.getY(), phaseY, barRect);
                if (barRect.right < content.left || barRect.left > content.right) {
                    continue;
                }
                barPaint.setColor(set.getColor(i));
                canvas.drawRect(barRect, barPaint);
                if (highlighted != null && highlighted.getDataSetIndex() == s && highlighted.getX() == e.getX()) {
                    canvas.drawRect(barRect, highlightPaint);
                }
            }
        }
        canvas.restoreToCount(saved);
        // Only the bars, the x labels and the marker are drawn; the y axes, the legend and the
        // description, which MPAndroidChart draws by default, are never drawn here.
        xAxisRenderer.renderAxisLabels(canvas);
        drawMarker(canvas);
    }

    private void drawMarker(Canvas canvas) {
        if (marker == null || highlighted == null) {
            return;
        }
        BarEntry entry = findEntry(highlighted.getX(), highlighted.getDataSetIndex());
        if (entry == null) {
            return;
        }
        RectF content = viewPortHandler.getContentRect();
        float x = transformer.pixelX(entry.getX());
        if (x < content.left || x > content.right) {
            return;
        }
        marker.refreshContent(entry, highlighted);
        float halfWidth = marker.getWidth() / 2f;
        float posX = Math.max(halfWidth, Math.min(getWidth() - halfWidth, x));
        float posY = Math.max(marker.getHeight(), transformer.pixelY(entry.getY() * phaseY));
        marker.draw(canvas, posX, posY);
    }

    //endregion Drawing

    //region Touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                lastX = downX;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    prepareViewPort();
                    float shift = transformer.valueX(lastX) - transformer.valueX(event.getX());
                    viewXStart = clampXStart(viewXStart + shift);
                    lastX = event.getX();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    selectAt(event.getX(), event.getY());
                    performClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void selectAt(float touchX, float touchY) {
        prepareViewPort();
        RectF content = viewPortHandler.getContentRect();
        Highlight found = null;
        BarEntry foundEntry = null;
        if (touchX >= content.left && touchX <= content.right && touchY >= content.top && touchY <= content.bottom) {
            float value = transformer.valueX(touchX);
            float half = data.getBarWidth() / 2f;
            for (int s = 0; s < data.getDataSetCount() && found == null; s++) {
                IBarDataSet set = data.getDataSetByIndex(s);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    BarEntry e = set.getEntryForIndex(i);
                    if (Math.abs(value - e.getX()) <= half) {
                        found = new Highlight(e.getX(), e.getY(), s);
                        foundEntry = e;
                        break;
                    }
                }
            }
        }
        highlighted = found;
        invalidate();
        if (selectionListener == null) {
            return;
        }
        if (found != null) {
            selectionListener.onValueSelected(foundEntry, found);
        } else {
            selectionListener.onNothingSelected();
        }
    }

    //endregion Touch
}
