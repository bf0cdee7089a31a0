/*
 * Sets the activity's title field and hangs debouncing listeners on back and next. unbind may run
 * once and undoes both.
 */
package com.obbetia.user.ui.project_company;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.user.R;

/**
 * Butter Knife binding of UserPhotoActivity: the title, and the clicks on tv_back and tv_next,
 * which go to onViewClicked.
 */
public class UserPhotoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as cleared.
     */
    public UserPhotoActivity target;

    /**
     * Held only so unbind can remove the listeners.
     */
    public View viewBack;
    public View viewNext;

    @UiThread
    public UserPhotoActivity_ViewBinding(final UserPhotoActivity target, View source) {
        this.target = target;

        View view;
        // Throws if tv_title is missing or not a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
        viewNext = view;
        // A tap on next that comes while the previous one is still being handled is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserPhotoActivity target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;

        // Removing the listeners drops their hold on the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
