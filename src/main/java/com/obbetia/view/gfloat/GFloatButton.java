/*
 * Builds a round, semi-transparent blue text button and attaches it straight to an activity's
 * window decor view, above all its content. show and dismiss both check the parent first, so
 * either can be called repeatedly. show adds the button only once, and dismiss removes it only
 * while it is attached.
 */
package com.obbetia.view.gfloat;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Round "调试" button floating over an activity's content (debug builds only).
 */
public class GFloatButton extends AppCompatTextView {

    /**
     * The activity whose decor view show adds the button to.
     */
    private final Activity activity;

    public GFloatButton(Activity activity) {
        super(activity);
        this.activity = activity;
        setText("调试");
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        // An alpha of 0xCC is 204 out of 255, about 80% opaque.
        background.setColor(0xCC1677FF);
        setBackground(background);
    }

    /**
     * Adds the button at the right edge of the activity's window.
     */
    public void show() {
        if (getParent() != null) {
            return;
        }
        // Converts 48 dp to pixels; for example, at density 3.0 this gives 144 px.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        // END puts the button on the right in left-to-right layouts and on the left in
        // right-to-left ones, centred vertically.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, params);
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
