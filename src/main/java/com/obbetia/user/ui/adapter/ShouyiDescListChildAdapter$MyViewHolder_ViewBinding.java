/*
 * Wires the four view fields of a ShouyiDescListChildAdapter.MyViewHolder to the views with
 * matching ids in the row view, and nulls them on unbind. All lookups happen in the constructor,
 * and unbinding twice is rejected.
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

public class ShouyiDescListChildAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public ShouyiDescListChildAdapter.MyViewHolder target;

  @UiThread
  public ShouyiDescListChildAdapter$MyViewHolder_ViewBinding(
      ShouyiDescListChildAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is absent or holds a
    // different view type.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDian = Utils.findRequiredViewAsType(source, R.id.tv_dian, "field 'tvDian'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouyiDescListChildAdapter.MyViewHolder target = this.target;
    // target becomes null after the first unbind, so any repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvDian = null;
    target.tvMoney = null;
    target.llContent = null;
  }
}
