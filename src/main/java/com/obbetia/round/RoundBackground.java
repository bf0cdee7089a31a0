/*
 * Lazily swaps a view's background for one GradientDrawable and keeps stroke width and colour in
 * fields, so each stroke setter reapplies both values together.
 */
package com.obbetia.round;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * The rounded, stroked background of a GRound view. A plain colour background stays as the fill.
 */
final class RoundBackground {

    private final View view;
    private GradientDrawable drawable;
    private int strokeWidth;
    private int strokeColor;

    RoundBackground(View view) {
        this.view = view;
    }

    void setStrokeColor(int color) {
        strokeColor = color;
        // Width starts at 0, so a colour set first stays invisible until setStrokeWidth gives a
        // nonzero width.
        drawable().setStroke(strokeWidth, strokeColor);
    }

    void setStrokeWidth(int px) {
        strokeWidth = px;
        drawable().setStroke(strokeWidth, strokeColor);
    }

    void setRadius(int px) {
        drawable().setCornerRadius(px);
    }

    private GradientDrawable drawable() {
        if (drawable == null) {
            Drawable background = view.getBackground();
            if (background instanceof GradientDrawable) {
                // mutate() keeps the change from reaching other views that share the drawable
                // state loaded from resources.
                drawable = (GradientDrawable) background.mutate();
            } else {
                drawable = new GradientDrawable();
                if (background instanceof ColorDrawable) {
                    // Other background kinds are dropped; only a ColorDrawable's colour is carried
                    // over.
                    drawable.setColor(((ColorDrawable) background).getColor());
                }
            }
            view.setBackground(drawable);
        }
        return drawable;
    }
}
