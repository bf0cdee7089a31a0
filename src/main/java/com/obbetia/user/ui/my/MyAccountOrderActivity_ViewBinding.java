/*
 * Binds MyAccountOrderActivity's title, right-hand text, list, refresh layout and empty label to
 * its fields, and sends tv_back clicks to onViewClicked through a debouncing listener. Each lookup
 * is required, so a missing or wrongly typed view throws. unbind nulls those fields, which the
 * activity's callbacks test before touching tvEmpty. It also detaches the back listener and throws
 * on a second call.
 */
package com.obbetia.user.ui.my;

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

public class MyAccountOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks this binding as cleared.
   */
  public MyAccountOrderActivity target;

  public View viewBack;

  @UiThread
  public MyAccountOrderActivity_ViewBinding(final MyAccountOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // tv_back has no field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountOrderActivity target = this.target;
    // A repeated unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSave = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.tvEmpty = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
