/*
 * Connects PublicInfoBankSelectActivity's view fields and click handling to a root view, and
 * undoes this in unbind. The constructor looks up each required id, casts it to the field's type,
 * and attaches debouncing listeners to tv_save, tv_next and tv_back. All three listeners forward
 * to onViewClicked. The listened views are kept in fields so unbind can detach their listeners
 * after clearing the activity's fields.
 */
package com.obbetia.user.ui.project_company;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.user.R;

public class PublicInfoBankSelectActivity_ViewBinding implements Unbinder {
    private PublicInfoBankSelectActivity target;

    private View tvSaveView;
    private View tvNextView;
    private View tvBackView;

    public PublicInfoBankSelectActivity_ViewBinding(PublicInfoBankSelectActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // for the lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    public PublicInfoBankSelectActivity_ViewBinding(PublicInfoBankSelectActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // tv_save is both a field and a click source, so it is looked up once and then cast; the
        // description string is used in the error message if the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
        target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_back has no field on the activity; only its listener is kept.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PublicInfoBankSelectActivity target = this.target;
        // Binding can be released only once: target is nulled next, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSave = null;
        target.recyclerView = null;
        target.smartRefresh = null;
        target.tv_empty = null;
        target.tv_next = null;

        // Detaching the listeners drops their references to the activity held through target.
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;
    }
}
