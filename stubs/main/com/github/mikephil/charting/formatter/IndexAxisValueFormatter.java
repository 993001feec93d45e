// Small stand-in for MPAndroidChart, written for this project: only what the app calls.
package com.github.mikephil.charting.formatter;

/** Labels whole x values with the string at that index; other values get an empty label. */
public class IndexAxisValueFormatter {

    private final String[] values;

    public IndexAxisValueFormatter(String[] values) {
        this.values = values != null ? values : new String[0];
    }

    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (index < 0 || index >= values.length || values[index] == null) {
            return "";
        }
        return values[index];
    }
}
