/*
 * Holds the two text views of a bottom layout as final non-null fields, which the constructor sets
 * after passing the root and local field count to ViewDataBinding.
 */
package com.obbetia.user.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutAddressSelectBottomBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;

    public LayoutAddressSelectBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView firstTextView, TextView secondTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }
}
