/*
 * Binds the views of MyOpenAccountActivity's layout to the activity's fields and sends clicks on
 * five views to its onViewClicked(View), following the ButterKnife Unbinder pattern. The
 * constructor looks up each view in the source view by id. The lookup throws if a required view is
 * absent, and its description string names the field or method in the error. Views that carry a
 * listener are also kept in this object so unbind() can detach them later. unbind() is meant to be
 * called once: it clears the activity's fields and the listeners, and a second call throws.
 */
package com.obbetia.user.ui.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.user.R;

/**
 * 开户
 */

public class MyOpenAccountActivity_ViewBinding implements Unbinder{
    /**
     * Non-null from construction until unbind(), which sets it to null and uses that null as its
     * "already unbound" marker.
     */
    public MyOpenAccountActivity activity;
    /**
     * These five views carry click listeners; they are held here so unbind() can remove the
     * listeners even for views the activity has no field for.
     */
    public View saveView;
    public View eBandingView;
    public View nextView;
    public View backView;
    public View extraView;

    /**
     * Runs on the UI thread; source is the root that every lookup searches, usually the activity's
     * content view.
     */
    @UiThread
    public MyOpenAccountActivity_ViewBinding(final MyOpenAccountActivity activity, View source) {
        this.activity = activity;

        activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // One lookup serves both the tvSave field and the click listener, so the view is found
        // only once.
        View view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        activity.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        saveView = view;
        // All five listeners call the same onViewClicked(View), so the activity must tell the
        // views apart by v.getId(); the debouncing base class filters rapid repeat clicks before
        // doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.rl_bank_open = Utils.findRequiredViewAsType(source, R.id.rl_bank_open, "field 'rl_bank_open'", RelativeLayout.class);
        activity.rl_eBank_open = Utils.findRequiredViewAsType(source, R.id.rl_eBank_open, "field 'rl_eBank_open'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_eBanding, "field 'tv_eBanding' and method 'onViewClicked'");
        activity.tv_eBanding = Utils.castView(view, R.id.tv_eBanding, "field 'tv_eBanding'", TextView.class);
        eBandingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
        activity.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // tv_back and tv_bAdd are bound only for clicks. They have no activity field, so unbind()
        // only detaches their listeners.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bAdd, "method 'onViewClicked'");
        extraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copy to a local, then null the field before clearing anything, so a repeated unbind()
        // fails at the check below instead of clearing twice.
        MyOpenAccountActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.tvTitle = null;
        activity.tvSave = null;
        activity.rl_bank_open = null;
        activity.rl_eBank_open = null;
        activity.tv_eBanding = null;
        activity.smartRefresh = null;
        activity.recyclerView = null;
        activity.tv_next = null;


        // The listener-view fields were all set in the constructor, so they are non-null here;
        // each listener is removed and the reference dropped.
        saveView.setOnClickListener(null);
        saveView = null;
        eBandingView.setOnClickListener(null);
        eBandingView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        backView.setOnClickListener(null);
        backView = null;
        extraView.setOnClickListener(null);
        extraView = null;
    }
}
