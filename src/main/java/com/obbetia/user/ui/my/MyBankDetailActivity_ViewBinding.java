/*
 * Connects MyBankDetailActivity to its layout: the constructor looks up each required view in
 * source, stores it in the target's fields, and gives the clickable ones a debounced listener that
 * forwards to onViewClicked. The clickable views are also kept here so unbind can detach their
 * listeners and clear the target's fields. unbind may run only once.
 */
package com.obbetia.user.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.user.R;

public class MyBankDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses its null state to detect a second call.
     */
    public MyBankDetailActivity target;

    /**
     * view2 to view6 hold the copy, download, change, logoff and photo views, in that order, so
     * unbind can remove their listeners.
     */
    public View view2;

    public View view3;

    public View view4;

    public View view5;

    public View view6;

    /**
     * Holds the back button, which has no field in the activity and is bound only for its click.
     */
    public View cancelView;

    /**
     * Each lookup throws if the id is missing from source; the text argument names the field or
     * method in that error. Every listener calls the same onViewClicked, which tells the views
     * apart by id.
     */
    @UiThread
    public MyBankDetailActivity_ViewBinding(final MyBankDetailActivity target, View source) {
        this.target = target;
        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.iv_bank_logo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'iv_bank_logo'", ImageView.class);
        target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
        target.tv_bank_num = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tv_bank_num'", TextView.class);
        // findRequiredView followed by castView is used where a view is both a field and a click
        // target, so the untyped View is kept for the listener.
        view = Utils.findRequiredView(source, R.id.tv_copy_num, "field 'tv_copy_num' and method 'onViewClicked'");
        target.tv_copy_num = Utils.castView(view, R.id.tv_copy_num, "field 'tv_copy_num'", TextView.class);
        view2 = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being handled, then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_download_bank, "field 'tv_download_bank' and method 'onViewClicked'");
        target.tv_download_bank = Utils.castView(view, R.id.tv_download_bank, "field 'tv_download_bank'", TextView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_bank, "field 'tv_change_bank' and method 'onViewClicked'");
        target.tv_change_bank = Utils.castView(view, R.id.tv_change_bank, "field 'tv_change_bank'", TextView.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logOff_bank, "field 'tv_logOff_bank' and method 'onViewClicked'");
        target.tv_logOff_bank = Utils.castView(view, R.id.tv_logOff_bank, "field 'tv_logOff_bank'", TextView.class);
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bank_photo, "field 'tv_bank_photo' and method 'onViewClicked'");
        target.tv_bank_photo = Utils.castView(view, R.id.tv_bank_photo, "field 'tv_bank_photo'", TextView.class);
        view6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_bank_todo = Utils.findRequiredViewAsType(source, R.id.ll_bank_todo, "field 'll_bank_todo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        this.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls every field it set on the target and removes the six listeners; on a second call
     * target is already null and it throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyBankDetailActivity myBankDetailActivity = target;
        if (myBankDetailActivity != null) {
            // target is cleared first, so if a later step throws, the next call still reports the
            // bindings as cleared.
            target = null;
            myBankDetailActivity.tvTitle = null;
            myBankDetailActivity.tvSave = null;
            myBankDetailActivity.iv_bank_logo = null;
            myBankDetailActivity.tv_bank_name = null;
            myBankDetailActivity.tv_bank_num = null;
            myBankDetailActivity.tv_copy_num = null;
            myBankDetailActivity.tv_download_bank = null;
            myBankDetailActivity.tv_change_bank = null;
            myBankDetailActivity.tv_logOff_bank = null;
            myBankDetailActivity.tv_bank_photo = null;
            myBankDetailActivity.ll_bank_todo = null;
            view2.setOnClickListener(null);
            view2 = null;
            view3.setOnClickListener(null);
            view3 = null;
            view4.setOnClickListener(null);
            view4 = null;
            view5.setOnClickListener(null);
            view5 = null;
            view6.setOnClickListener(null);
            view6 = null;
            cancelView.setOnClickListener(null);
            this.cancelView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
