// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves. A chart
// library is a renderer: this plain stand-in keeps what the app sets and draws it simply.
package com.github.mikephil.charting.components;

/**
 * A vertical axis (left or right).
 */
public class YAxis extends AxisBase {
}
