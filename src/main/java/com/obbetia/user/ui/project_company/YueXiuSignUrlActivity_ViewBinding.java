/*
 * Connects an activity's views for Butter Knife. The constructor looks up tvTitle and webView in
 * the source view and stores them on the target. It also wires a debounced click on tvBack to the
 * target's onViewClicked. unbind clears those fields and detaches the listener, and is meant to
 * run once: a second call throws.
 */
package com.obbetia.user.ui.project_company;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.obbetia.user.R;

/**
 * Butter Knife binding of YueXiuSignUrlActivity: the title and the web view, and the click on
 * tvBack, which goes to onViewClicked.
 */
public class YueXiuSignUrlActivity_ViewBinding implements Unbinder {
    /**
     * Lets unbind clear the target's fields; it is set to null once unbound, which is how a second
     * unbind is detected.
     */
    public YueXiuSignUrlActivity target;

    /**
     * Kept only so unbind can take the click listener off the back view again.
     */
    public View viewBack;

    @UiThread
    public YueXiuSignUrlActivity_ViewBinding(final YueXiuSignUrlActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted string names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
        view = Utils.findRequiredView(source, R.id.tvBack, "method 'onViewClicked'");
        viewBack = view;
        // The debouncing listener ignores rapid repeat clicks, so one quick double tap does not
        // run onViewClicked twice.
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
        YueXiuSignUrlActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above fires on any later call even if something
        // below throws.
        this.target = null;

        target.tvTitle = null;
        target.webView = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
