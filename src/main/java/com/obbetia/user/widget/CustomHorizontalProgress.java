/*
 * Horizontal progress widget that inflates its data-bound layout into itself and shows a bar next
 * to a "progress/max" text label. Every constructor goes through initBinding, so binding is ready
 * before updateProgress is called.
 */
package com.obbetia.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.obbetia.user.R;
import com.obbetia.user.databinding.LayoutCustomeHorizontalProgressBinding;

//水平进度条
public class CustomHorizontalProgress extends RelativeLayout {
    public LayoutCustomeHorizontalProgressBinding binding;


    public CustomHorizontalProgress(Context context) {
        super(context);
        initBinding(context);
    }

    public CustomHorizontalProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    public CustomHorizontalProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }


    public final void initBinding(Context context) {
        // With attachToRoot set to true, the layout's views become children of this
        // RelativeLayout, and the returned binding holds references to them.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_custome_horizontal_progress, this, true);

    }


    public void updateProgress(int progress, int max) {
        // Max is set before progress so that a value above the old max is not clamped. For
        // example, updateProgress(150, 200) fills the bar to 75% and shows the text "150/200".
        binding.progressBar.setMax(max);
        binding.progressBar.setProgress(progress);
        String s = progress + "/" + max;
        binding.textView.setText(s);
    }
}
