/*
 * Binds an item layout with no variables: construction maps the root LinearLayout and five id'd
 * views into a six-slot array, gives the views to the parent and calls invalidateAll. All state is
 * the mDirtyFlags value, read and written under the instance lock. invalidateAll sets it to 1 and
 * asks for a rebind, and executeBindings only resets it to 0 because no expression touches any
 * view.
 */
package com.obbetia.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obbetia.user.R;

public class ItemBacklogInfoBindingImpl extends ItemBacklogInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot numbers do not follow the parent's parameter order: imageView is 1,
        // thirdTextView 2, secondTextView 3, firstTextView 4 and dividerView 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.thirdTextView, 2);
        sViewsWithIds.put(R.id.secondTextView, 3);
        sViewsWithIds.put(R.id.firstTextView, 4);
        sViewsWithIds.put(R.id.dividerView, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ItemBacklogInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root LinearLayout at 0 plus the five views put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemBacklogInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is taken by its slot, not its position; for example, firstTextView is
        // bindings[4] because sViewsWithIds put it at 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root that the library used to find the bound view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // A rebind has nothing to apply, so clearing the flag is all it does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
