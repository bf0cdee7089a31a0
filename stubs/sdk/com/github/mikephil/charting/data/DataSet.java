// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves. A chart
// library is a renderer: this plain stand-in keeps what the app sets and draws it simply.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Entries of one series with its label and colours.
 */
public abstract class DataSet<T extends Entry> {

    protected final List<T> entries;
    protected final String label;
    protected int[] colors = {0xFF1E70FF};
    protected boolean drawValues = true;
    protected boolean highlightEnabled = true;

    public DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public T getEntryForIndex(int index) {
        return entries.get(index);
    }

    public int getColor() {
        return colors[0];
    }

    public void setColor(int color) {
        colors = new int[]{color};
    }

    public void setColors(int... colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors;
        }
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
    }
}
