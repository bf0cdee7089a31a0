/*
 * Connects the logistics screen's layout to its activity. Seven views are looked up, type-checked
 * and stored in the activity's fields. The back and copy views get only a debouncing listener that
 * calls onViewClicked(View). unbind, allowed once, nulls those fields and removes both listeners.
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

import com.obbetia.user.R;

public class MyDeliverGoodsLogisticsActivity_ViewBinding implements Unbinder {
  public MyDeliverGoodsLogisticsActivity target;

  /**
   * These two views have no activity field, so this object is the only holder unbind can use to
   * detach their listeners.
   */
  public View viewTvBack;

  public View viewTvCopy;

  @UiThread
  public MyDeliverGoodsLogisticsActivity_ViewBinding(final MyDeliverGoodsLogisticsActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tv_userName_second = Utils.findRequiredViewAsType(source, R.id.tv_user_name_second, "field 'tv_userName_second'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.tv_logistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tv_logistics'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Method-only binding: the view must exist but is never cast or stored on the activity, so the
    // error text names only the method.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    viewTvCopy = view;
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
    MyDeliverGoodsLogisticsActivity target = this.target;
    // A repeated call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSave = null;
    target.tvUserName = null;
    target.tv_userName_second = null;
    target.tvUserAddress = null;
    target.tv_logistics = null;
    target.recyclerView = null;

    // Dropping the listeners removes the views' references to the activity captured by the
    // anonymous classes.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
  }
}
