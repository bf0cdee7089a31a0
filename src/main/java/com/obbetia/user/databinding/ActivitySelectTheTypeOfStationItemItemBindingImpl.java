/*
 * Binds one item's icon and label and accepts one variable, a StationTypeConfig.TypeInfo, through
 * setVariable with id 3. mapBindings fills three slots, with the root in slot 0, and the
 * constructor passes root, icon and label to the superclass. As in the other bindings, the dirty
 * flag only records a pending rebind, and executeBindings clears it without touching the views.
 */
package com.obbetia.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySelectTheTypeOfStationItemItemBindingImpl extends ActivitySelectTheTypeOfStationItemItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // label_view takes slot 1 and icon_view slot 2, so the constructor passes bindings[2]
        // before bindings[1] to match the icon-then-label parameters.
        sViewsWithIds.put(com.obbetia.user.R.id.label_view, 1);
        sViewsWithIds.put(com.obbetia.user.R.id.icon_view, 2);
    }

    public ActivitySelectTheTypeOfStationItemItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root and the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivitySelectTheTypeOfStationItemItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The superclass set rootLayout from bindings[0]; its tag is cleared, and setRootTag
        // stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 3 is accepted, with a cast to TypeInfo that throws ClassCastException for
        // another type; other ids return false.
        if (3 == variableId) {
            setTypeInfo((com.obbetia.user.ui.order.model.StationTypeConfig.TypeInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTypeInfo(@Nullable com.obbetia.user.ui.order.model.StationTypeConfig.TypeInfo TypeInfo) {
        // Stores the value into mTypeInfo without marking dirty or requesting a rebind.
        this.mTypeInfo = TypeInfo;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass only clears the flag, leaving hasPendingBindings false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
