/*
 * A touch-driven view that holds the selected range as doubles and keeps the boxed value type only
 * to convert results back through toValue. Touches pass from onTouchEvent to thumbAt, which picks
 * the thumb under the finger, and then to dragTo. dragTo turns the x position into a value with
 * xToValue and applies the gap and bound limits. Drawing maps the two selected values back to x
 * with valueToX, over a track inset by the thumb radius.
 */
package com.cyneto.customview.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.core.content.ContextCompat;

import com.cyneto.R;

/**
 * Two-thumb slider over [absoluteMin, absoluteMax], built in code. Dragged values snap to step
 * counted from absoluteMin (absoluteMax itself is always reachable), and dragging keeps the thumbs
 * at least minGap apart. The listener hears every value change made by dragging; the setters do
 * not call it.
 */
public class RangeSeekBar<T extends Number> extends View {

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    /**
     * These say which thumb a gesture moves. EITHER_THUMB holds while both thumbs coincide and the
     * drag direction is not yet known.
     */
    private static final int NO_THUMB = 0;
    private static final int MIN_THUMB = 1;
    private static final int MAX_THUMB = 2;
    private static final int EITHER_THUMB = 3;

    /**
     * Kept only for its runtime type, which decides the boxed type of the reported values.
     */
    private final T absoluteMinValue;
    private final double absoluteMin;
    private final double absoluteMax;
    private final double step;
    private final double minGap;
    private double selectedMin;
    private double selectedMax;
    private int pressedThumb = NO_THUMB;
    private float downX;
    private OnRangeSeekBarChangeListener<T> listener;

    private final float thumbRadius;
    private final float trackHeight;
    private final float verticalPadding;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, int step, int minGap, Context context) {
        super(context);
        // Only these four boxed types can be converted back; a Short, for example, throws here.
        if (!(absoluteMinValue instanceof Integer || absoluteMinValue instanceof Long
                || absoluteMinValue instanceof Float || absoluteMinValue instanceof Double)) {
            throw new IllegalArgumentException("Unsupported value type: " + absoluteMinValue);
        }
        this.absoluteMinValue = absoluteMinValue;
        double min = absoluteMinValue.doubleValue();
        double max = absoluteMaxValue.doubleValue();
        // Bounds given in reverse order are swapped, so absoluteMin never exceeds absoluteMax.
        this.absoluteMin = Math.min(min, max);
        this.absoluteMax = Math.max(min, max);
        // A negative step becomes 0, which turns snapping off.
        this.step = Math.max(0, step);
        // The gap is clamped to [0, range]: with bounds 0 and 100, a gap of 150 becomes 100.
        this.minGap = Math.min(Math.max(0, minGap), absoluteMax - absoluteMin);
        // The selection starts as the full range.
        this.selectedMin = absoluteMin;
        this.selectedMax = absoluteMax;

        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        trackHeight = 4 * density;
        verticalPadding = 8 * density;
        int accent = ContextCompat.getColor(context, R.color.colorPrimary);
        trackPaint.setColor(0xFFCCCCCC);
        trackPaint.setStrokeWidth(trackHeight);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        rangePaint.setColor(accent);
        rangePaint.setStrokeWidth(trackHeight);
        rangePaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(ContextCompat.getColor(context, R.color.white));
        thumbBorderPaint.setColor(accent);
        thumbBorderPaint.setStyle(Paint.Style.STROKE);
        thumbBorderPaint.setStrokeWidth(2 * density);
        setFocusable(true);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    public void setSelectedMinValue(T value) {
        // The value is clamped to the bounds but is neither snapped nor held minGap away. If it
        // passes the max, the max moves up to it.
        selectedMin = Math.max(absoluteMin, Math.min(value.doubleValue(), absoluteMax));
        if (selectedMax < selectedMin) {
            selectedMax = selectedMin;
        }
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        // Mirrors setSelectedMinValue: the min is pulled down when the new max falls below it.
        selectedMax = Math.max(absoluteMin, Math.min(value.doubleValue(), absoluteMax));
        if (selectedMin > selectedMax) {
            selectedMin = selectedMax;
        }
        invalidate();
    }

    @SuppressWarnings("unchecked")
    private T toValue(double value) {
        Number number;
        if (absoluteMinValue instanceof Integer) {
            // Integer and Long round to the nearest whole number, so 49.6 reports 50. Float
            // narrows, and Double is kept as is.
            number = (int) Math.round(value);
        } else if (absoluteMinValue instanceof Long) {
            number = Math.round(value);
        } else if (absoluteMinValue instanceof Float) {
            number = (float) value;
        } else {
            number = value;
        }
        return (T) number;
    }

    //region Geometry

    private float trackStart() {
        // The track is inset by the thumb radius, so a thumb at either end is drawn fully inside
        // the padding.
        return getPaddingLeft() + thumbRadius;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float valueToX(double value) {
        double range = absoluteMax - absoluteMin;
        // With equal bounds, every value maps to the track start.
        double fraction = range > 0 ? (value - absoluteMin) / range : 0;
        return (float) (trackStart() + fraction * (trackEnd() - trackStart()));
    }

    private double xToValue(float x) {
        float width = trackEnd() - trackStart();
        double fraction = width > 0 ? (x - trackStart()) / width : 0;
        // Touches beyond either end are clamped to that end.
        fraction = Math.max(0, Math.min(1, fraction));
        double raw = absoluteMin + fraction * (absoluteMax - absoluteMin);
        // The top bound returns before snapping, so absoluteMax stays reachable even when the
        // range is not a multiple of step.
        if (raw >= absoluteMax) {
            return absoluteMax;
        }
        if (step > 0) {
            // Snaps to the nearest multiple of step counted from absoluteMin: with bounds 0 and
            // 100 and step 30, a raw 50 becomes 60 and a raw 95 becomes 90.
            raw = absoluteMin + Math.round((raw - absoluteMin) / step) * step;
        }
        // Rounding can overshoot the max: with bounds 0 and 100 and step 60, a raw 95 rounds to
        // 120 and is clamped to 100.
        return Math.max(absoluteMin, Math.min(raw, absoluteMax));
    }

    //endregion Geometry

    //region Drawing

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = (int) (200 * getResources().getDisplayMetrics().density);
        // Takes the full offered width, and uses 200dp only when the parent sets no limit.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? desiredWidth : MeasureSpec.getSize(widthMeasureSpec);
        // The height fits one thumb plus vertical padding: at density 2 that is 2 * 24 + 2 * 16 =
        // 80 px, plus the view's own padding.
        int desiredHeight = (int) (2 * thumbRadius + 2 * verticalPadding) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float minX = valueToX(selectedMin);
        float maxX = valueToX(selectedMax);
        canvas.drawLine(trackStart(), centerY, trackEnd(), centerY, trackPaint);
        // The accent segment covers only the selected span and is drawn over the grey track.
        canvas.drawLine(minX, centerY, maxX, centerY, rangePaint);
        drawThumb(canvas, minX, centerY, pressedThumb == MIN_THUMB || pressedThumb == EITHER_THUMB);
        drawThumb(canvas, maxX, centerY, pressedThumb == MAX_THUMB || pressedThumb == EITHER_THUMB);
    }

    private void drawThumb(Canvas canvas, float x, float y, boolean pressed) {
        // A pressed thumb is drawn in the accent color; an idle thumb is a white disc with an
        // accent ring.
        canvas.drawCircle(x, y, thumbRadius, pressed ? thumbBorderPaint : thumbPaint);
        if (pressed) {
            Paint.Style style = thumbBorderPaint.getStyle();
            // The shared border paint is switched to FILL for the pressed disc and then restored,
            // so later idle thumbs still get a stroked ring.
            thumbBorderPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, y, thumbRadius, thumbBorderPaint);
            thumbBorderPaint.setStyle(style);
        } else {
            // The ring's radius is reduced by half the stroke width, so the stroke stays within
            // thumbRadius.
            canvas.drawCircle(x, y, thumbRadius - thumbBorderPaint.getStrokeWidth() / 2f, thumbBorderPaint);
        }
    }

    //endregion Drawing

    //region Touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = thumbAt(event.getX());
                if (pressedThumb == NO_THUMB) {
                    // Returning false for a touch away from both thumbs leaves the gesture to the
                    // parents.
                    return false;
                }
                downX = event.getX();
                setPressed(true);
                ViewParent parent = getParent();
                if (parent != null) {
                    // Stops scrolling parents from taking over the drag once a thumb is held.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                // With EITHER_THUMB this moves nothing; a move first has to pick the thumb.
                dragTo(event.getX());
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb == EITHER_THUMB && event.getX() != downX) {
                    // The first move away from the down point picks the thumb: moving left drags
                    // the min, moving right drags the max.
                    pressedThumb = event.getX() < downX ? MIN_THUMB : MAX_THUMB;
                }
                if (pressedThumb != NO_THUMB) {
                    dragTo(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pressedThumb != NO_THUMB) {
                    dragTo(event.getX());
                    // A finished drag counts as a click, for click listeners and accessibility.
                    performClick();
                }
                releaseThumb();
                return true;
            case MotionEvent.ACTION_CANCEL:
                releaseThumb();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void releaseThumb() {
        pressedThumb = NO_THUMB;
        setPressed(false);
        invalidate();
    }

    /**
     * The thumb nearer to x, if x is within the touch reach of one. When the thumbs lie on each
     * other, the direction of the first move decides which one is dragged.
     */
    private int thumbAt(float x) {
        // The touch reach is twice the radius, measured along x only.
        float reach = thumbRadius * 2;
        float minDistance = Math.abs(x - valueToX(selectedMin));
        float maxDistance = Math.abs(x - valueToX(selectedMax));
        if (minDistance > reach && maxDistance > reach) {
            return NO_THUMB;
        }
        if (selectedMin == selectedMax) {
            return EITHER_THUMB;
        }
        // When both thumbs are in reach, the nearer one wins, and an equal distance goes to the
        // min thumb.
        return minDistance <= maxDistance ? MIN_THUMB : MAX_THUMB;
    }

    private void dragTo(float x) {
        double value = xToValue(x);
        double oldMin = selectedMin;
        double oldMax = selectedMax;
        if (pressedThumb == MIN_THUMB) {
            // The min stays at least minGap below the max and not under absoluteMin: with max 60
            // and gap 10, a drag to 70 leaves the min at 50.
            selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax - minGap));
        } else if (pressedThumb == MAX_THUMB) {
            // The max stays at least minGap above the min and not over absoluteMax: with min 40
            // and gap 10, a drag to 30 leaves the max at 50.
            selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin + minGap));
        }
        // Redraw and listener run only when a value actually changed, so moves within one snap
        // step report nothing.
        if (selectedMin != oldMin || selectedMax != oldMax) {
            invalidate();
            if (listener != null) {
                listener.onRangeSeekBarValuesChanged(this, toValue(selectedMin), toValue(selectedMax));
            }
        }
    }

    //endregion Touch
}
