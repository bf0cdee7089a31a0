// Stand-in for XPopup's BasePopupView, which no registry here serves.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popup drawn over the whole screen of its Activity, on a dimmed backdrop. The content is made
 * and {@link #onCreate()} runs the first time it is shown.
 */
public class BasePopupView extends FrameLayout {

    /** The context the popup is shown in (set by XPopup.Builder; the popup's own by default). */
    public Context host;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
    }

    /** Builds the popup's content; called once, before {@link #onCreate()}. */
    protected void initPopupContent() {
    }

    /** Called once the content exists, the first time the popup is shown. */
    protected void onCreate() {
    }

    public BasePopupView show() {
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        if (getParent() == null) {
            ViewGroup decor = (ViewGroup) findActivity(host != null ? host : getContext()).getWindow().getDecorView();
            decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("XPopup: a popup is shown over an Activity");
    }
}
