/*
 * Gives callers direct field access to the list view and text view of a dialog layout; the
 * constructor passes the root view and local field count to ViewDataBinding and keeps both views.
 */
package com.obbetia.user.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogSelectionBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView textView;

    public DialogSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView,
            TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
}
