/*
 * Gives typed access to the title bar layout's views for data binding. The implementation class
 * finds the views in the inflated layout and passes them to this constructor. The fields are
 * final, so they refer to the same views for the binding's whole life.
 */
package com.obbetia.view.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout_common_title: the bar itself (the root), its title text and its action (back)
 * view.
 */
public abstract class LayoutCommonTitleBinding extends ViewDataBinding {
    @NonNull
    public final View actionView;
    @NonNull
    public final ViewGroup titleBar;
    @NonNull
    public final TextView titleView;

    public LayoutCommonTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, View actionView,
            ViewGroup titleBar, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionView = actionView;
        this.titleBar = titleBar;
        this.titleView = titleView;
    }
}
