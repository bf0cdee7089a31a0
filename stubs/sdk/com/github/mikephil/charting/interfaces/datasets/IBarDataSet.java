// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves. A chart
// library is a renderer: this plain stand-in keeps what the app sets and draws it simply.
package com.github.mikephil.charting.interfaces.datasets;

/**
 * A series drawn as bars.
 */
public interface IBarDataSet extends IDataSet {

    float getBarBorderWidth();

    int getBarBorderColor();
}
