/*
 * Fills five view fields of the activity from the layout and gives the two clickable views
 * debouncing listeners. unbind may run once: it clears the fields and removes those listeners, so
 * the views no longer reach the activity.
 */
package com.obbetia.user.ui.project_company;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Butter Knife binding of BankBranchSearchActivity: the title, search field and list views, and
 * the clicks on llTitleBack and tv_search, which go to onViewClicked.
 */
public class BankBranchSearchActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the binding is already cleared.
     */
    public BankBranchSearchActivity target;

    /**
     * The two clickable views are kept only for unbind, since the activity has no field for them.
     */
    public View viewBack;
    public View viewSearch;

    @UiThread
    public BankBranchSearchActivity_ViewBinding(final BankBranchSearchActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type; after a throw, the
        // fields set so far stay in place.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llTitleBack, "method 'onViewClicked'");
        viewBack = view;
        // A tap is ignored while a previous one is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        viewSearch = view;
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
        BankBranchSearchActivity target = this.target;
        // A second unbind fails with an exception instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.et_search = null;
        target.smartRefresh = null;
        target.recyclerView = null;
        target.tv_empty = null;

        // Listeners are removed before the references are dropped; otherwise the views would keep
        // pointing at the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
