/*
 * Connects ActivitiesActivity to its layout. The constructor finds tv_apply and et_code in source,
 * assigns them to the target, and sends clicks on tv_apply and iv_back to target.onClick; unbind
 * undoes this exactly once.
 */
package com.obbetia.user.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.user.R;

public class ActivitiesActivity_ViewBinding implements Unbinder {
  public ActivitiesActivity target;

  /**
   * Kept only so unbind can detach the listeners; iv_back has no matching field on the target.
   */
  public View applyView;

  public View backView;

  @UiThread
  public ActivitiesActivity_ViewBinding(final ActivitiesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tv_apply' and method 'onClick'");
    target.tv_apply = Utils.castView(view, R.id.tv_apply, "field 'tv_apply'", TextView.class);
    applyView = view;
    // DebouncingOnClickListener wraps the listener so that rapid repeat clicks are dropped before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesActivity target = this.target;
    // The first call sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_apply = null;
    target.et_code = null;

    applyView.setOnClickListener(null);
    applyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
