/*
 * Keeps the progress bar and text view of a horizontal progress layout as final non-null fields,
 * which are set after the parent ViewDataBinding constructor has run.
 */
package com.obbetia.user.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutCustomeHorizontalProgressBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView textView;

    public LayoutCustomeHorizontalProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar progressBar, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.textView = textView;
    }
}
