// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves. A chart
// library is a renderer: this plain stand-in keeps what the app sets and draws it simply.
package com.github.mikephil.charting.components;

/**
 * An axis: its range (taken from the data unless set), labels and lines.
 */
public abstract class AxisBase extends ComponentBase {

    protected Float axisMinimum;
    protected Float axisMaximum;
    protected boolean drawGridLines = true;
    protected boolean drawAxisLine = true;
    protected boolean drawLabels = true;
    protected float granularity = 1f;
    protected int labelCount = 6;

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /** The set minimum, or dataMin when none was set. */
    public float getAxisMinimum(float dataMin) {
        return axisMinimum != null ? axisMinimum : dataMin;
    }

    /** The set maximum, or dataMax when none was set. */
    public float getAxisMaximum(float dataMax) {
        return axisMaximum != null ? axisMaximum : dataMax;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    /** The smallest step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setLabelCount(int labelCount) {
        this.labelCount = labelCount;
    }
}
