// Small stand-in for MPAndroidChart, written for this project: only what the app calls.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Maps chart values to pixels of the view port: the x window [xStart, xStart + xRange] spans the
 * content width and [yMin, yMax] spans the content height, upwards.
 */
public class Transformer {

    private final ViewPortHandler viewPortHandler;
    private float xStart;
    private float xRange = 1f;
    private float yMin;
    private float yMax = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    public void setWindow(float xStart, float xRange, float yMin, float yMax) {
        this.xStart = xStart;
        this.xRange = xRange > 0 ? xRange : 1f;
        this.yMin = yMin;
        this.yMax = yMax > yMin ? yMax : yMin + 1f;
    }

    public float pixelX(float x) {
        RectF content = viewPortHandler.getContentRect();
        return content.left + (x - xStart) * content.width() / xRange;
    }

    public float pixelY(float y) {
        RectF content = viewPortHandler.getContentRect();
        return content.bottom - (y - yMin) * content.height() / (yMax - yMin);
    }

    public float valueX(float pixelX) {
        RectF content = viewPortHandler.getContentRect();
        if (content.width() <= 0) {
            return xStart;
        }
        return xStart + (pixelX - content.left) * xRange / content.width();
    }
}
