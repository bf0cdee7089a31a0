/*
 * Assigns WarrantyListActivity's title views, recycler_view and tv_empty to its fields. tv_back
 * gets a debounced listener that calls onViewClicked with the clicked view. unbind may run only
 * once; it nulls the four fields and removes the listener.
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

/**
 * Binds the list, the empty hint and the title bar of WarrantyListActivity; back goes to
 * onViewClicked.
 */
public class WarrantyListActivity_ViewBinding implements Unbinder {
  public WarrantyListActivity target;

  /**
   * The activity has no field for tv_back; this reference exists only so unbind can clear its
   * listener.
   */
  public View tvBackView;

  @UiThread
  public WarrantyListActivity_ViewBinding(final WarrantyListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // Only onViewClicked uses tv_back, so it is bound as a click source without being cast.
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
  @CallSuper
  public void unbind() {
    WarrantyListActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSave = null;
    target.recyclerView = null;
    target.tvEmpty = null;

    // Removing the listener keeps a late back tap from reaching the unbound activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
