// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves. A chart
// library is a renderer: this plain stand-in keeps what the app sets and draws it simply.
package com.github.mikephil.charting.interfaces.datasets;

/**
 * A series drawn as a line.
 */
public interface ILineDataSet extends IDataSet {

    float getLineWidth();

    boolean isDrawFilledEnabled();
}
