// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves. A chart
// library is a renderer: this plain stand-in keeps what the app sets and draws it simply.
package com.github.mikephil.charting.components;

/**
 * The key of the series: a shape of each series' colour and its label.
 */
public class Legend extends ComponentBase {

    /** The shape drawn before each label; NONE draws none. */
    public enum LegendForm {
        NONE,
        SQUARE
    }

    private LegendForm form = LegendForm.SQUARE;

    public void setForm(LegendForm form) {
        this.form = form;
    }
}
