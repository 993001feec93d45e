// Small stand-in for MPAndroidChart, written for this project: only what the app calls.
package com.github.mikephil.charting.renderer;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws the x labels under the content rectangle, one call of drawLabel per label. */
public class XAxisRenderer {

    private final ViewPortHandler viewPortHandler;
    private final XAxis xAxis;
    private final Transformer transformer;
    private final float labelGap;
    protected Paint mAxisLabelPaint;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        this.viewPortHandler = viewPortHandler;
        this.xAxis = xAxis;
        this.transformer = trans;
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        labelGap = 4f * metrics.density;
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLabelPaint.setColor(Color.DKGRAY);
        // Colour and size stay fixed here; the library copies the axis's text colour and size into
        // this paint on each render.
        mAxisLabelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, metrics));
    }

    /** Height of one label line plus the gap above it, for the chart's bottom offset. */
    public float getLabelLineHeight() {
        Paint.FontMetrics metrics = mAxisLabelPaint.getFontMetrics();
        return metrics.descent - metrics.ascent + labelGap;
    }

    public void renderAxisLabels(Canvas c) {
        if (!xAxis.isEnabled()) {
            return;
        }
        RectF content = viewPortHandler.getContentRect();
        float from = transformer.valueX(content.left);
        float to = transformer.valueX(content.right);
        // Steps are whole numbers here, at least 1 and the granularity: a window of 0 to 20 with 6
        // labels gives ceil(20 / 6) = 4.
        float step = Math.max(1f, Math.max(xAxis.getGranularity(), (float) Math.ceil((to - from) / Math.max(1, xAxis.getLabelCount()))));
        float y = content.bottom + labelGap;
        MPPointF anchor = MPPointF.getInstance(0.5f, 0f);
        for (float x = (float) Math.ceil(from / step) * step; x <= to; x += step) {
            float px = transformer.pixelX(x);
            if (px < content.left || px > content.right) {
                continue;
            }
            drawLabel(c, xAxis.getFormattedLabel(x), px, y, anchor, 0f);
        }
        MPPointF.recycleInstance(anchor);
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }
}
