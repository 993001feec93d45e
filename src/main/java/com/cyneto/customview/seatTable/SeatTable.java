/*
 * Draws a zoomable, pannable grid of seats and lets the user toggle seats by tapping them. For
 * each cell it asks a SeatChecker for the image resource, whether the seat is valid, and its
 * label. Selected seats are kept as integer ids. Touch events go to a ScaleGestureDetector, which
 * changes scale while keeping the pinch focus fixed, and to a GestureDetector, which pans the
 * offsets. onTouchEvent itself spots taps that stay within touch slop and passes them to onTap,
 * which reverses the drawing transform to find a row and column. Nothing is drawn or tapped until
 * a checker is set and setData has given positive rows and columns. fitToView resets zoom and pan
 * on each setData and each size change.
 */
package com.cyneto.customview.seatTable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Seat map drawn as a grid of images given by a SeatChecker. Rows and columns start at 1.
 * A selected seat is stored as the id (row - 1) * columns + (column - 1).
 */
public class SeatTable extends View {

    /**
     * Callbacks the table depends on: validity decides whether a tap may select a seat and whether
     * its label is drawn, and a resource id of 0 hides the cell completely.
     */
    public interface SeatChecker {
        boolean isValidSeat(int row, int column);

        /**
         * The selection flag is passed so a selected seat can get a different image; returning 0
         * skips the cell in both the map and the overview.
         */
        int getSeatImageResourceId(int row, int column, boolean isSelected);

        /**
         * Called only from a tap, after the id has been added and a redraw requested; setSelects
         * does not call it.
         */
        void onSeatSelected(int row, int column);

        void onSeatDeselected(int row, int column);

        /**
         * A null or empty name draws no label.
         */
        String getSeatName(int row, int column);
    }

    /**
     * onScale clamps the zoom to this range, and fitToView uses MIN_SCALE as its lower bound.
     */
    private static final float MIN_SCALE = 0.3f;
    private static final float MAX_SCALE = 3f;

    private SeatChecker seatChecker;
    private int rows;
    private int columns;
    /**
     * Ids are (row - 1) * columns + (column - 1), so their meaning depends on the current column
     * count.
     */
    private ArrayList<Integer> selects = new ArrayList<>();
    /**
     * Limits only additions made by onTap; setSelects can set more than this.
     */
    private int maxSelected = Integer.MAX_VALUE;
    private boolean drawOverviewBitmap;

    // Size of one cell in pixels at scale 1, and the current zoom and pan of the map.
    public float seatSize;
    public float scale = 1f;
    /**
     * A map point p appears at view x = offsetX + p * scale, and likewise for y with offsetY;
     * onDraw and onTap both rely on this mapping.
     */
    public float offsetX;
    public float offsetY;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint overviewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Each resource id is rasterized once, at the seatSize in effect when it was first loaded, and
     * reused on every frame.
     */
    private final SparseArray<Bitmap> bitmaps = new SparseArray<>();
    private final RectF rect = new RectF();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Set on ACTION_DOWN and cleared by a move past the slop, a second finger, a cancel, or the
     * end of the gesture.
     */
    private boolean tapCandidate;

    public SeatTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 40 dp in pixels; for example, at density 2 this is 80 px, giving a label text size of 24
        // px.
        seatSize = 40 * getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(seatSize * 0.3f);

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous position minus the current one, so subtracting it
                // makes the map follow the finger.
                offsetX -= distanceX;
                offsetY -= distanceY;
                invalidate();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // For example, scale 2.8 with a factor of 1.2 would be 3.36, which is clamped to
                // 3.
                float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                // This uses the ratio actually applied after clamping, so at a limit the factor is
                // 1 and the offsets stay the same. Example: focus 100, offsetX 0, factor 2 gives
                // offsetX -100, and the map point under x = 100 stays there.
                float factor = newScale / scale;
                // Keep the point between the fingers in place.
                offsetX = detector.getFocusX() - (detector.getFocusX() - offsetX) * factor;
                offsetY = detector.getFocusY() - (detector.getFocusY() - offsetY) * factor;
                scale = newScale;
                invalidate();
                return true;
            }
        });
    }

    public void setDrawOverviewBitmap(boolean drawOverviewBitmap) {
        this.drawOverviewBitmap = drawOverviewBitmap;
        invalidate();
    }

    /**
     * Stores a copy, and null becomes an empty list; no callbacks run and no validity or
     * maxSelected check is made.
     */
    public void setSelects(ArrayList<Integer> selects) {
        this.selects = selects == null ? new ArrayList<Integer>() : new ArrayList<>(selects);
        invalidate();
    }

    /**
     * Returns a copy, so a caller cannot change the selection without going through this view.
     */
    public ArrayList<Integer> getSelects() {
        return new ArrayList<>(selects);
    }

    public void setMaxSelected(int maxSelected) {
        // No redraw is needed, because only later taps read the limit.
        this.maxSelected = maxSelected;
    }

    public void setSeatChecker(SeatChecker seatChecker) {
        this.seatChecker = seatChecker;
        invalidate();
    }

    /**
     * Selected ids are not cleared, so changing columns here changes which seats the existing ids
     * point to.
     */
    public void setData(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        fitToView();
        invalidate();
    }

    private int getSeatId(int row, int column) {
        // Example: row 2, column 3 with 10 columns gives 1 * 10 + 2 = 12.
        return (row - 1) * columns + (column - 1);
    }

    private boolean isSelected(int row, int column) {
        return selects.contains(getSeatId(row, column));
    }

    /** Fits the map to the view's width (never above scale 1) and centers it horizontally. */
    private void fitToView() {
        scale = 1f;
        offsetX = 0;
        offsetY = 0;
        // Before layout the width is 0, so scale stays 1 and offsets stay 0 until onSizeChanged
        // fits again; the guard also prevents dividing by a zero map width.
        if (getWidth() > 0 && columns > 0) {
            float mapWidth = columns * seatSize;
            // Example: width 1080, seatSize 80. With 20 columns the map is 1600 wide, scale is
            // 0.675, and offsetX is 0. With 10 columns the map is 800 wide, scale is capped at 1,
            // and offsetX is 140.
            scale = Math.max(MIN_SCALE, Math.min(1f, getWidth() / mapWidth));
            offsetX = (getWidth() - mapWidth * scale) / 2;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToView();
    }

    /**
     * Returns the cached bitmap, or loads the drawable and renders it into a square of seatSize
     * pixels. A failed or null lookup returns null and is not cached, so it is retried on each
     * draw.
     */
    private Bitmap getBitmap(int resId) {
        Bitmap bitmap = bitmaps.get(resId);
        if (bitmap != null)
            return bitmap;
        Drawable drawable;
        try {
            drawable = ContextCompat.getDrawable(getContext(), resId);
        } catch (Exception e) {
            return null;
        }
        if (drawable == null)
            return null;
        // createBitmap needs positive dimensions, so a tiny seatSize still yields a 1x1 bitmap.
        int size = Math.max(1, (int) seatSize);
        bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(new Canvas(bitmap));
        bitmaps.put(resId, bitmap);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (seatChecker == null || rows <= 0 || columns <= 0)
            return;
        // Only the cells inside the view are drawn.
        int firstColumn = Math.max(1, (int) (-offsetX / scale / seatSize) + 1);
        int lastColumn = Math.min(columns, (int) ((getWidth() - offsetX) / scale / seatSize) + 1);
        int firstRow = Math.max(1, (int) (-offsetY / scale / seatSize) + 1);
        int lastRow = Math.min(rows, (int) ((getHeight() - offsetY) / scale / seatSize) + 1);
        // 5% inset on each side of the seat image.
        float padding = seatSize * 0.05f;

        // Translating and then scaling maps a grid point p to offset + p * scale, which is the
        // inverse of onTap's calculation.
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        for (int row = firstRow; row <= lastRow; row++) {
            for (int column = firstColumn; column <= lastColumn; column++) {
                boolean selected = isSelected(row, column);
                int resId = seatChecker.getSeatImageResourceId(row, column, selected);
                // A resource id of 0 skips the whole cell, including its label.
                if (resId == 0)
                    continue;
                float left = (column - 1) * seatSize;
                float top = (row - 1) * seatSize;
                Bitmap bitmap = getBitmap(resId);
                if (bitmap != null) {
                    rect.set(left + padding, top + padding, left + seatSize - padding, top + seatSize - padding);
                    canvas.drawBitmap(bitmap, null, rect, bitmapPaint);
                }
                // A missing bitmap does not stop the label; labels are drawn for valid seats and
                // for selected ones even if they are no longer valid.
                if (selected || seatChecker.isValidSeat(row, column)) {
                    String name = seatChecker.getSeatName(row, column);
                    if (name != null && name.length() > 0) {
                        // ascent is negative, so this moves the baseline so that the text is
                        // centered vertically in the cell.
                        float y = top + seatSize / 2 - (textPaint.ascent() + textPaint.descent()) / 2;
                        canvas.drawText(name, left + seatSize / 2, y, textPaint);
                    }
                }
            }
        }
        // Restoring first keeps the overview in plain view pixels, unaffected by pan and zoom.
        canvas.restore();

        if (drawOverviewBitmap)
            drawOverview(canvas);
    }

    /** A small map of the whole grid in the top-left corner, with the visible area outlined. */
    private void drawOverview(Canvas canvas) {
        float mapWidth = columns * seatSize;
        float mapHeight = rows * seatSize;
        // Fits the whole map into a quarter of the view's width and height. Example: a 1080x1920
        // view and a 1600x800 map give min(0.16875, 0.6) = 0.16875. A zero view size gives 0 and
        // skips the overview.
        float overviewScale = Math.min(getWidth() / 4f / mapWidth, getHeight() / 4f / mapHeight);
        if (overviewScale <= 0)
            return;
        float cell = seatSize * overviewScale;

        overviewPaint.setStyle(Paint.Style.FILL);
        overviewPaint.setColor(0x88000000);
        canvas.drawRect(0, 0, mapWidth * overviewScale, mapHeight * overviewScale, overviewPaint);
        for (int row = 1; row <= rows; row++) {
            for (int column = 1; column <= columns; column++) {
                boolean selected = isSelected(row, column);
                if (seatChecker.getSeatImageResourceId(row, column, selected) == 0)
                    continue;
                // Colors in order of priority: selected, then valid, then any other drawn cell.
                overviewPaint.setColor(selected ? 0xFFFF9800 : seatChecker.isValidSeat(row, column) ? 0xFF2196F3 : Color.LTGRAY);
                float left = (column - 1) * cell;
                float top = (row - 1) * cell;
                canvas.drawRect(left + cell * 0.1f, top + cell * 0.1f, left + cell * 0.9f, top + cell * 0.9f, overviewPaint);
            }
        }
        overviewPaint.setStyle(Paint.Style.STROKE);
        overviewPaint.setStrokeWidth(2);
        overviewPaint.setColor(Color.RED);
        // Outlines the visible region: the view rectangle converted to map coordinates and then
        // shrunk by overviewScale. When zoomed out, it can extend past the backdrop.
        canvas.drawRect(-offsetX / scale * overviewScale, -offsetY / scale * overviewScale,
                (getWidth() - offsetX) / scale * overviewScale, (getHeight() - offsetY) / scale * overviewScale, overviewPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event. Returning true keeps this view receiving the rest of the
        // gesture stream.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                tapCandidate = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop)
                    tapCandidate = false;
                break;
            // A second finger means a pinch, which must not also select a seat.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_CANCEL:
                tapCandidate = false;
                break;
            case MotionEvent.ACTION_UP:
                // The UP position is checked again because it can differ from the last MOVE.
                if (tapCandidate && Math.abs(event.getX() - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop)
                    onTap(event.getX(), event.getY());
                tapCandidate = false;
                break;
        }
        return true;
    }

    /** Toggles the seat under the view point (x, y), keeping at most maxSelected seats selected. */
    private void onTap(float x, float y) {
        if (seatChecker == null || rows <= 0 || columns <= 0)
            return;
        // Reverses the drawing transform, turning view pixels into unscaled map pixels.
        float mapX = (x - offsetX) / scale;
        float mapY = (y - offsetY) / scale;
        // This check must come before the cast, because (int) truncates toward zero: mapX of -0.5
        // * seatSize would otherwise become column 1.
        if (mapX < 0 || mapY < 0)
            return;
        int column = (int) (mapX / seatSize) + 1;
        int row = (int) (mapY / seatSize) + 1;
        if (row > rows || column > columns)
            return;
        // Kept as an Integer so that remove uses remove(Object) and deletes the value rather than
        // an index.
        Integer id = getSeatId(row, column);
        // A deselect is always allowed. A select needs a valid seat and fewer than maxSelected
        // selections; otherwise the tap does nothing.
        if (selects.contains(id)) {
            selects.remove(id);
            invalidate();
            seatChecker.onSeatDeselected(row, column);
        } else if (seatChecker.isValidSeat(row, column) && selects.size() < maxSelected) {
            selects.add(id);
            invalidate();
            seatChecker.onSeatSelected(row, column);
        }
    }
}
