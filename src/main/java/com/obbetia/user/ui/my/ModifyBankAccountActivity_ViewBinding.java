/*
 * Connects the activity's view fields and its onclick handler to the inflated layout, and undoes
 * that on unbind. The constructor finds each required view by id and assigns it to the target. For
 * the back, submit and bank-select views it installs a debouncing listener that forwards to
 * onclick, keeping those three views so unbind can remove the listeners. unbind nulls the target's
 * fields and may run only once.
 */
package com.obbetia.user.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.user.R;

public class ModifyBankAccountActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value means the bindings were already cleared.
     */
    public ModifyBankAccountActivity target;

    /**
     * Kept only so unbind can remove this view's click listener.
     */
    public View viewSelectBank;
    public View viewLeft;
    public View viewSubmit;

    @UiThread
    public ModifyBankAccountActivity_ViewBinding(final ModifyBankAccountActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.tvOriginalAccount = Utils.findRequiredViewAsType(source, R.id.tv_original_account, "field 'tvOriginalAccount'", TextView.class);
        target.tv_original_bank = Utils.findRequiredViewAsType(source, R.id.tv_original_bank, "field 'tv_original_bank'", TextView.class);
        // Looked up once and used both as the tvSelectBank field and as a click source.
        view = Utils.findRequiredView(source, R.id.tv_select_bank, "field 'tvSelectBank' and method 'onclick'");
        target.tvSelectBank = Utils.castView(view, R.id.tv_select_bank, "field 'tvSelectBank'", TextView.class);
        viewSelectBank = view;
        // Butter Knife's debouncing listener ignores further clicks until it re-enables, so a fast
        // double tap reaches onclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        target.tv_title_phone = Utils.findRequiredViewAsType(source, R.id.tv_title_phone, "field 'tv_title_phone'", TextView.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onclick'");
        viewLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onclick'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyBankAccountActivity target = this.target;
        // A second unbind throws instead of clearing views that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSave = null;
        target.tvOriginalAccount = null;
        target.tv_original_bank = null;
        target.tvSelectBank = null;
        target.etAccount = null;
        target.tv_title_phone = null;
        target.et_phone = null;

        // Removing the listeners stops views from calling back into a target that has been
        // released.
        viewSelectBank.setOnClickListener(null);
        viewSelectBank = null;
        viewLeft.setOnClickListener(null);
        viewLeft = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;

    }
}
