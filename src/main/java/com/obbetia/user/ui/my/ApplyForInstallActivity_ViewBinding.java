/*
 * Wires ApplyForInstallActivity's views from the inflated layout. tv_title and tv_save fill the
 * activity's fields. tv_back and tv_scan each get a debounced click listener that calls
 * onViewClicked, and tv_scan is also stored in tvScan. unbind reverses all of this and may run
 * only once.
 */
package com.obbetia.user.ui.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.user.R;

/**
 * Binds the title bar and the scan button of ApplyForInstallActivity; both clicks go to
 * onViewClicked.
 */
public class ApplyForInstallActivity_ViewBinding implements Unbinder {
  public ApplyForInstallActivity target;

  /**
   * The activity has no field for tv_back, so this reference is kept only so unbind can detach its
   * listener.
   */
  public View tvBackView;

  public View tvScanView;

  @UiThread
  public ApplyForInstallActivity_ViewBinding(final ApplyForInstallActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // One lookup serves both the tvScan cast and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onViewClicked'");
    target.tvScan = Utils.castView(view, R.id.tv_scan, "field 'tvScan'", TextView.class);
    tvScanView = view;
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
    ApplyForInstallActivity target = this.target;
    // A second unbind throws, because the first one set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSave = null;
    target.tvScan = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvScanView.setOnClickListener(null);
    tvScanView = null;
  }
}
