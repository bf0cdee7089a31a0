/*
 * Forwards stroke colour, stroke width and corner radius, all in pixels, to a RoundBackground that
 * replaces this layout's background the first time one is set.
 */
package com.obbetia.round;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

/**
 * A RelativeLayout with a rounded, stroked background.
 */
public class GRoundRelativeLayout extends RelativeLayout {

    /**
     * Stores just the view reference; the current background is read later, on the first setter
     * call, so anything set before that is kept as the base.
     */
    private final RoundBackground roundBackground = new RoundBackground(this);

    public GRoundRelativeLayout(Context context) {
        super(context);
    }

    public GRoundRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GRoundRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
