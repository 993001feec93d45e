/*
 * A chart marker whose text is rebuilt from each highlighted entry before the base class positions
 * and draws it.
 */
package com.cyneto.customview.barchart;

import android.content.Context;
import android.widget.TextView;

import com.cyneto.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Bar chart marker showing the selected bar's price, as a whole number, with the currency symbol.
 */
public class CustomMarkerView extends MarkerView {

    private final TextView contentText;
    private final String currencySymbol;

    public CustomMarkerView(Context context, int layoutResource, String currencySymbol) {
        super(context, layoutResource);
        this.contentText = findViewById(R.id.tv_markerContent);
        // A null symbol is stored as empty, so the format never prints "null".
        this.currencySymbol = currencySymbol != null ? currencySymbol : "";
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The Y value is truncated, not rounded: 149.9 with "$" gives "149 $". With no symbol,
        // trim drops the trailing space and leaves "149".
        contentText.setText(String.format("%s %s", (int) e.getY(), currencySymbol).trim());
        super.refreshContent(e, highlight);
    }
}
