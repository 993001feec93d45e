// Small stand-in for MPAndroidChart, written for this project: only what the app calls.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The rectangle of the chart view in which the bars are drawn, in pixels. */
public class ViewPortHandler {

    private final RectF contentRect = new RectF();

    public void setContentRect(float left, float top, float right, float bottom) {
        contentRect.set(left, top, right, bottom);
    }

    public RectF getContentRect() {
        return contentRect;
    }
}
