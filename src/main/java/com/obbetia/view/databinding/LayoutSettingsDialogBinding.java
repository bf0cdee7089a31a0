/*
 * Gives typed access to the settings dialog layout's container. The implementation class finds
 * that view and passes it to this constructor, where it is kept for the binding's life.
 */
package com.obbetia.view.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout_settings_dialog: the container the settings rows are added to.
 */
public abstract class LayoutSettingsDialogBinding extends ViewDataBinding {
    @NonNull
    public final ViewGroup container;

    public LayoutSettingsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewGroup container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
