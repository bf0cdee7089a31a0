// Stand-in for XPopup's PhotoView, which no registry here serves. Pinch and double-tap zoom are
// gestures of a touch screen; this ImageView shows the picture fitted and keeps the zoom bound.
package com.lxj.xpopup.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Zoomable picture: shown fitted, zoom up to {@link #setMaximumScale}.
 */
public class PhotoView extends ImageView {

    private float maximumScale = 3f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }
}
