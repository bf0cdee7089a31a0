// Stand-in for LoadSir's LoadLayout, which no registry here serves.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The frame that takes the target's place: it holds either the target or one state page.
 */
public class LoadLayout extends FrameLayout {

    public LoadLayout(Context context) {
        super(context);
    }

    void show(View child) {
        if (getChildCount() == 1 && getChildAt(0) == child) {
            return;
        }
        removeAllViews();
        addView(child, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
