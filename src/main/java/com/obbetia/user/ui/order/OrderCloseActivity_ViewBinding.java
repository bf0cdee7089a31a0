/*
 * Connects OrderCloseActivity's view fields to the views of a layout and routes clicks on three of
 * them to its onViewClicked. The constructor finds each view by id inside source with required
 * lookups, which fail if a view is missing or has the wrong type. unbind later clears every field
 * and listener the constructor set. The constructor runs first, and unbind can succeed only once.
 */
package com.obbetia.user.ui.order;

import com.obbetia.user.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderCloseActivity_ViewBinding implements Unbinder {
    public OrderCloseActivity target;
    /**
     * These three views are kept only so that unbind can remove their click listeners.
     */
    public View backView;
    public View againApplicationView;
    public View exitLoginView;

    @UiThread
    public OrderCloseActivity_ViewBinding(final OrderCloseActivity target, View source) {
        this.target = target;
        // The back, reapply and logout views are each looked up once and stored both in the target
        // field and in this object. Each gets a listener that forwards to onViewClicked, and
        // DebouncingOnClickListener drops a click that follows another too closely.
        View view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_again_application, "field 'tvAgainApplication' and method 'onViewClicked'");
        target.tvAgainApplication = Utils.castView(view, R.id.tv_again_application, "field 'tvAgainApplication'", TextView.class);
        againApplicationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exit_login, "field 'tvExitLogin' and method 'onViewClicked'");
        target.tvExitLogin = Utils.castView(view, R.id.tv_exit_login, "field 'tvExitLogin'", TextView.class);
        exitLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.tv_info_content = Utils.findRequiredViewAsType(source, R.id.tv_info_content, "field 'tv_info_content'", TextView.class);
        target.tvReasonType = Utils.findRequiredViewAsType(source, R.id.tv_reason_type, "field 'tvReasonType'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.llClosingContent = Utils.findRequiredViewAsType(source, R.id.ll_closing_content, "field 'llClosingContent'", LinearLayout.class);
        target.llCloseContent = Utils.findRequiredViewAsType(source, R.id.ll_close_content, "field 'llCloseContent'", LinearLayout.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        final OrderCloseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is nulled before anything else, so a second call hits the check above and
            // throws IllegalStateException.
            this.target = null;
            target.tvBack = null;
            target.tvTitle = null;
            target.tvSave = null;
            target.iv_image = null;
            target.tvAgainApplication = null;
            target.tvExitLogin = null;
            target.tvInfo = null;
            target.tv_info_content = null;
            target.tvReasonType = null;
            target.tvReason = null;
            target.tvCreateTime = null;
            target.llClosingContent = null;
            target.llCloseContent = null;
            target.smartRefresh = null;
            backView.setOnClickListener(null);
            backView = null;
            againApplicationView.setOnClickListener(null);
            againApplicationView = null;
            exitLoginView.setOnClickListener(null);
            exitLoginView = null;
        }
    }
}
