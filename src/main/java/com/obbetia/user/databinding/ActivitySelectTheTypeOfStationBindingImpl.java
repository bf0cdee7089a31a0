/*
 * Maps the four ids of the ActivitySelectTheTypeOfStationBinding layout into an array with
 * mapBindings, then casts each slot into the superclass's title, progress, list and button fields.
 * The layout has no variables or expressions, so the dirty flag only records that a rebind was
 * requested, and executeBindings clears it.
 */
package com.obbetia.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySelectTheTypeOfStationBindingImpl extends ActivitySelectTheTypeOfStationBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, so titleLayout takes slot 1 and comes first in the constructor's
        // view arguments.
        sViewsWithIds.put(com.obbetia.user.R.id.titleLayout, 1);
        sViewsWithIds.put(com.obbetia.user.R.id.progress_bar, 2);
        sViewsWithIds.put(com.obbetia.user.R.id.recyclerView, 3);
        sViewsWithIds.put(com.obbetia.user.R.id.confirm_button, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivitySelectTheTypeOfStationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivitySelectTheTypeOfStationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 are passed in slot order, each cast to the type of the matching superclass
        // field.
        super(bindingComponent, root, 0
            , (com.obbetia.view.title.CommonTitleLayout) bindings[1]
            , (com.obbetia.user.widget.CustomHorizontalProgress) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.obbetia.round.GRoundTextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // After clearing the root tag, setRootTag stores this binding on the root so the view
        // leads back to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules one rebind from the start, although no variable exists.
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
        // Every variable id is reported as set, though the layout declares none.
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
            // Nothing to evaluate, so the pass only clears the flag that hasPendingBindings reads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
