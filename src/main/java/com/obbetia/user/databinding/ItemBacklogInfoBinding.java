/*
 * Exposes the image view, the three text views and the divider view of an item layout as final
 * non-null fields. The constructor passes the root and local field count to ViewDataBinding and
 * then stores the five views. The parameter order is image, first, second, third and divider,
 * which is not the slot order the subclass uses to pick them.
 */
package com.obbetia.user.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBacklogInfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView thirdTextView;
    @NonNull
    public final View dividerView;

    public ItemBacklogInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView,
            TextView firstTextView, TextView secondTextView, TextView thirdTextView, View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.dividerView = dividerView;
    }
}
