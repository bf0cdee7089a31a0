// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves. A chart
// library is a renderer: this plain stand-in keeps what the app sets and draws it simply.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/**
 * A series of entries drawn in one colour.
 */
public interface IDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getColor();
}
