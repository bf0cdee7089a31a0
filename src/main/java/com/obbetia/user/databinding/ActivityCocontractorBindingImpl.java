/*
 * Binds the views of ActivityCocontractorBinding's layout to typed fields and has no data
 * variables. The static table maps each view id to a slot in the array that mapBindings fills from
 * the inflated root. The three-argument constructor casts those slots into the superclass's view
 * fields. The dirty-flag methods only track whether a rebind is pending, and executeBindings just
 * clears the flag because there are no expressions to evaluate.
 */
package com.obbetia.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCocontractorBindingImpl extends ActivityCocontractorBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 1 because mapBindings puts the root in slot 0; for example, app_submit
        // takes slot 1, which the constructor passes as the eleventh view argument, a TextView.
        sViewsWithIds.put(com.obbetia.user.R.id.app_submit, 1);
        sViewsWithIds.put(com.obbetia.user.R.id.b_card_1, 2);
        sViewsWithIds.put(com.obbetia.user.R.id.desc, 3);
        sViewsWithIds.put(com.obbetia.user.R.id.bankCardOCR, 4);
        sViewsWithIds.put(com.obbetia.user.R.id.tv_desc_1, 5);
        sViewsWithIds.put(com.obbetia.user.R.id.tv_desc_2, 6);
        sViewsWithIds.put(com.obbetia.user.R.id.recyclerview, 7);
        sViewsWithIds.put(com.obbetia.user.R.id.more, 8);
        sViewsWithIds.put(com.obbetia.user.R.id.phone, 9);
        sViewsWithIds.put(com.obbetia.user.R.id.reportCard, 10);
        sViewsWithIds.put(com.obbetia.user.R.id.idNumber, 11);
        sViewsWithIds.put(com.obbetia.user.R.id.submit1, 12);
        sViewsWithIds.put(com.obbetia.user.R.id.name1, 13);
        sViewsWithIds.put(com.obbetia.user.R.id.tv_desc_3, 14);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityCocontractorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count: the root in slot 0 plus the 14 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ActivityCocontractorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the superclass constructor's parameter order; idNumber's slot
        // 11 comes first, as an EditText.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then stores this binding on the root so
        // it can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so one executeBindings pass happens even
        // though no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough with no variables; it replaces the all-ones starting value.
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
        // This layout declares no variables, yet every id, known or not, is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to evaluate, clearing the flag is the whole pass; hasPendingBindings
            // then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
