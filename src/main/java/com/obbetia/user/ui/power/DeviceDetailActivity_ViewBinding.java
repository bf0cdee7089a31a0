/*
 * Connects DeviceDetailActivity to its layout. The constructor finds each required view in source,
 * casts it where a specific type is needed and assigns it to the target. tv_back also gets a
 * debounced click listener that forwards the clicked view to onViewClicked(View). unbind nulls
 * every bound field and removes that listener, and it throws if called a second time.
 */
package com.obbetia.user.ui.power;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.user.R;

public class DeviceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; the null value is what makes a repeated unbind throw.
   */
  public DeviceDetailActivity target;

  /**
   * Holds the back view so unbind can remove its listener after the target field is cleared.
   */
  public View tvBackView;

  @UiThread
  public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_back is missing from source. The message names both the field and the click
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The clicked view is passed through so the activity's handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // titleLine is declared as plain View, so it is found without a type cast.
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.llTitleView = Utils.findRequiredViewAsType(source, R.id.ll_title_view, "field 'llTitleView'", RelativeLayout.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.rvInvoice = Utils.findRequiredViewAsType(source, R.id.rv_invoice, "field 'rvInvoice'", RecyclerView.class);
    target.llDesign = Utils.findRequiredViewAsType(source, R.id.ll_design, "field 'llDesign'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceDetailActivity target = this.target;
    // Guards against double unbinding, which would otherwise null fields on an already released
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivMore = null;
    target.titleLine = null;
    target.llTitleView = null;
    target.llTitleBar = null;
    target.rvInvoice = null;
    target.llDesign = null;

    // Detaching the listener ends the back view's reference to the listener, which holds the
    // activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
