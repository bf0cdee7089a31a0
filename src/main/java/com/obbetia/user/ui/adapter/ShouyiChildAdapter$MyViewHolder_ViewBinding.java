/*
 * Wires the four view fields of a ShouyiChildAdapter.MyViewHolder to the views with matching ids
 * inside the row view, and nulls them again on unbind. The constructor does every lookup at once,
 * and unbind may run only once for each instance.
 */
package com.obbetia.user.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetia.user.R;

public class ShouyiChildAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public ShouyiChildAdapter.MyViewHolder target;

  @UiThread
  public ShouyiChildAdapter$MyViewHolder_ViewBinding(ShouyiChildAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is missing or the view has
    // another type, so a layout mismatch surfaces when the holder is built.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAllPower = Utils.findRequiredViewAsType(source, R.id.tv_all_power, "field 'tvAllPower'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.tvShouyi = Utils.findRequiredViewAsType(source, R.id.tv_shouyi, "field 'tvShouyi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouyiChildAdapter.MyViewHolder target = this.target;
    // The first call nulls target just below, so a second unbind always ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvAllPower = null;
    target.ll1 = null;
    target.tvShouyi = null;
  }
}
