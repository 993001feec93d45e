// Small stand-in for MPAndroidChart, written for this project: only what the app calls.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {

    public enum AxisDependency {
        LEFT
    }

    private float axisMinimum;
    private boolean customAxisMinimum;

    public void setAxisMinimum(float min) {
        axisMinimum = min;
        customAxisMinimum = true;
    }

    public boolean isAxisMinimumCustom() {
        return customAxisMinimum;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }
}
