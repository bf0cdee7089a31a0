/*
 * Builds a pulled-down-to-close bottom sheet from one frame layout,
 * core_dialog_pullable_with_button, with two containers in it. The subclass's content and button
 * layouts are inflated into those containers through data binding. The finished root is then
 * handed to PullableBottomSheetDialog.setUpBottomSheet, and initDialog runs last.
 */
package com.obbetia.view.pullablebottomsheetdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obbetia.view.R;

/**
 * Bottom sheet with a content area (getContentLayoutId) above a button bar (getBottomLayoutId),
 * both data-bound. initDialog() wires them when the dialog first shows. Pulling it down closes it.
 */
public abstract class PullableBottomWithButtonDialog<CB extends ViewDataBinding, BB extends ViewDataBinding> extends Dialog {

    /**
     * Both bindings stay null until onCreate runs, so subclasses should read them only from
     * initDialog or later.
     */
    public CB contentBinding;
    public BB bottomBinding;

    public PullableBottomWithButtonDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View root = inflater.inflate(R.layout.core_dialog_pullable_with_button, null, false);
        // Passing true adds the inflated layout as a child of the container found in root, and the
        // returned binding is kept for the subclass.
        contentBinding = DataBindingUtil.inflate(inflater, getContentLayoutId(), root.findViewById(R.id.core_content_container), true);
        bottomBinding = DataBindingUtil.inflate(inflater, getBottomLayoutId(), root.findViewById(R.id.core_bottom_container), true);
        PullableBottomSheetDialog.setUpBottomSheet(this, root);
        // Runs after both bindings exist and the sheet is set up, so subclass code can use them
        // right away.
        initDialog();
    }

    public abstract int getContentLayoutId();

    public abstract int getBottomLayoutId();

    public abstract void initDialog();
}
