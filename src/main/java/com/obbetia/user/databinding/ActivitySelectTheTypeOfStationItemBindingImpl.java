/*
 * Binds one item view and accepts one variable, a StationTypeConfig set through setVariable with
 * id 4. mapBindings fills seven slots, including the root in slot 0, and the constructor passes
 * all of them to the superclass, which sets rootLayout from the first. The dirty flag starts all
 * ones and is lowered to 0x2 by invalidateAll. executeBindings only clears it.
 */
package com.obbetia.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySelectTheTypeOfStationItemBindingImpl extends ActivitySelectTheTypeOfStationItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // cl_item's slot 1 becomes the second ConstraintLayout argument, and item_label's slot 3
        // is passed fifth, as a TextView.
        sViewsWithIds.put(com.obbetia.user.R.id.cl_item, 1);
        sViewsWithIds.put(com.obbetia.user.R.id.item_card, 2);
        sViewsWithIds.put(com.obbetia.user.R.id.item_label, 3);
        sViewsWithIds.put(com.obbetia.user.R.id.item_line_left, 4);
        sViewsWithIds.put(com.obbetia.user.R.id.item_line_right, 5);
        sViewsWithIds.put(com.obbetia.user.R.id.recyclerView, 6);
    }

    public ActivitySelectTheTypeOfStationItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots hold the root and the six ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivitySelectTheTypeOfStationItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            );
        // rootLayout is already set here because the superclass received bindings[0]; its tag is
        // cleared after mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with bit 0x2 and schedules a rebind.
                mDirtyFlags = 0x2L;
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
        // Only id 4 is accepted, and its value is cast to StationTypeConfig; any other id returns
        // false, and a value of another type throws ClassCastException.
        if (4 == variableId) {
            setStationTypeConfig((com.obbetia.user.ui.order.model.StationTypeConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStationTypeConfig(@Nullable com.obbetia.user.ui.order.model.StationTypeConfig StationTypeConfig) {
        // Stores the value without changing mDirtyFlags or calling requestRebind, and
        // executeBindings reads nothing from it.
        this.mStationTypeConfig = StationTypeConfig;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The only work in the pass; hasPendingBindings is false afterwards until
            // invalidateAll runs.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
