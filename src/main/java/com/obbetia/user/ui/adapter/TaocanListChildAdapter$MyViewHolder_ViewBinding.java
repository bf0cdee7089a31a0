/*
 * Wires the three text fields of a TaocanListChildAdapter.MyViewHolder to their views by id and
 * nulls them on unbind, which is allowed once.
 */
package com.obbetia.user.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetia.user.R;

public class TaocanListChildAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public TaocanListChildAdapter.MyViewHolder target;

  @UiThread
  public TaocanListChildAdapter$MyViewHolder_ViewBinding(TaocanListChildAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is missing or the view is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaocanListChildAdapter.MyViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPrice = null;
    target.tvDesc = null;
  }
}
