/*
 * Binds InsuranceClaimsHistoryActivity's five view fields and sends taps on iv_left to
 * onViewClicked, as a Butter Knife Unbinder. The constructor must run on the UI thread after the
 * layout is set, and each lookup throws if its id is missing or the view has the wrong type.
 * unbind works only once: it clears the fields and the iv_left listener, and a second call throws.
 */
package com.obbetia.user.ui.insurance.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.user.R;

public class InsuranceClaimsHistoryActivity_ViewBinding implements Unbinder {
  public InsuranceClaimsHistoryActivity target;

  /**
   * Only iv_left gets a listener, so it is the only view kept here. tv_save is bound as a field
   * with no click handling.
   */
  public View viewIvLeft;

  @UiThread
  public InsuranceClaimsHistoryActivity_ViewBinding(final InsuranceClaimsHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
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
    InsuranceClaimsHistoryActivity target = this.target;
    // target is set to null just below, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSave = null;
    target.tvEmpty = null;
    target.recyclerView = null;
    target.smartRefresh = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
