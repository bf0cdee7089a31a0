// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves. A chart
// library is a renderer: this plain stand-in keeps what the app sets and draws it simply.
package com.github.mikephil.charting.components;

/**
 * The text in the chart's corner; the app only turns it off.
 */
public class Description extends ComponentBase {
}
