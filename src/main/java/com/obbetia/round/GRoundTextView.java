package com.obbetia.round;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The round-cornered button text of the library; laid out from XML like a TextView.
 */
public class GRoundTextView extends AppCompatTextView {

    public GRoundTextView(Context context) {
        super(context);
    }

    public GRoundTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GRoundTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
