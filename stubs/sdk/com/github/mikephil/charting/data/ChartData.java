// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves. A chart
// library is a renderer: this plain stand-in keeps what the app sets and draws it simply.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The series a chart shows.
 */
public abstract class ChartData<T extends IDataSet> {

    protected final List<T> dataSets;
    protected boolean drawValues = true;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<>() : dataSets;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    /** Whether each point's value is written beside it. */
    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }
}
