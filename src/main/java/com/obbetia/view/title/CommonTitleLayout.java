/*
 * A LinearLayout title bar that inflates its layout through data binding and attaches it to
 * itself, letting callers set the title text and a click handler on the action view, or reach the
 * binding directly.
 */
package com.obbetia.view.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.obbetia.view.R;
import com.obbetia.view.databinding.LayoutCommonTitleBinding;

public class CommonTitleLayout extends LinearLayout {

    public LayoutCommonTitleBinding binding;

    public CommonTitleLayout(Context context) {
        super(context);
        initBinding(context);
    }

    public CommonTitleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    public CommonTitleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    public void setTitle(String title){
        binding.titleView.setText(title);
    }

    public void setActionListener(OnClickListener onClickListener){
        binding.actionView.setOnClickListener(onClickListener);
    }

    public LayoutCommonTitleBinding getBinding() {
        return binding;
    }

    public final void initBinding(Context context) {
        // Final because every constructor calls it; attachToRoot is true, so the inflated title
        // layout becomes a child of this view and binding is ready before any setter runs.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_common_title, this, true);
    }
}
