/*
 * Binds InsuranceClaimsActivity's views to its fields and sends taps on tv_save, tv_filing,
 * tv_filing_not and iv_left to onViewClicked, as a Butter Knife Unbinder. The constructor must run
 * on the UI thread once the layout exists. Each required lookup throws when its id is missing or
 * the view has the wrong type. unbind undoes this once: it clears the seven view fields and the
 * four listeners, and a second call throws because target is already null.
 */
package com.obbetia.user.ui.insurance.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.user.R;

public class InsuranceClaimsActivity_ViewBinding implements Unbinder {
  public InsuranceClaimsActivity target;

  /**
   * Each view with a listener is kept here so unbind can detach it. iv_left is held only here,
   * because the activity has no field for it.
   */
  public View viewTvSave;

  public View viewTvFiling;

  public View viewTvFilingNot;

  public View viewIvLeft;

  @UiThread
  public InsuranceClaimsActivity_ViewBinding(final InsuranceClaimsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup both fills tvSave and receives the listener, matching the @OnClick ids declared
    // on onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    // The listener is debounced against rapid repeat taps. The anonymous class captures target,
    // which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cl_empty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'cl_empty'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_filing, "field 'tvFiling' and method 'onViewClicked'");
    target.tvFiling = Utils.castView(view, R.id.tv_filing, "field 'tvFiling'", TextView.class);
    viewTvFiling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filing_not, "field 'tvFilingNot' and method 'onViewClicked'");
    target.tvFilingNot = Utils.castView(view, R.id.tv_filing_not, "field 'tvFilingNot'", TextView.class);
    viewTvFilingNot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    viewIvLeft = view;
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
    InsuranceClaimsActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSave = null;
    target.cl_empty = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.tvFiling = null;
    target.tvFilingNot = null;

    // Each listener still reaches the activity through its captured target, so it is removed
    // before the view reference is dropped.
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewTvFiling.setOnClickListener(null);
    viewTvFiling = null;
    viewTvFilingNot.setOnClickListener(null);
    viewTvFilingNot = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
