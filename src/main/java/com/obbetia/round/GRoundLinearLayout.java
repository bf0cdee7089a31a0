/*
 * Forwards the three stroke and corner setters, each taking pixels, to a RoundBackground that
 * swaps this layout's background on first use.
 */
package com.obbetia.round;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * A LinearLayout with a rounded, stroked background.
 */
public class GRoundLinearLayout extends LinearLayout {

    /**
     * Holds only this view; the background is read when a setter first runs, so an XML or earlier
     * setBackground value is what gets rounded.
     */
    private final RoundBackground roundBackground = new RoundBackground(this);

    public GRoundLinearLayout(Context context) {
        super(context);
    }

    public GRoundLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GRoundLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStrokeColor(int color) {
        roundBackground.setStrokeColor(color);
    }

    public void setStrokeWidth(int px) {
        roundBackground.setStrokeWidth(px);
    }

    public void setRadius(int px) {
        roundBackground.setRadius(px);
    }
}
