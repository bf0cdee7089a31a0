package com.obbetia.user.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetia.user.R;

/**
 * Wires the single tvTime field of a ShouyiDescSeletcTimeAdapter.MyViewHolder to its view and
 * nulls it on unbind, which may happen once per instance.
 */
public class ShouyiDescSeletcTimeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public ShouyiDescSeletcTimeAdapter.MyViewHolder target;

  @UiThread
  public ShouyiDescSeletcTimeAdapter$MyViewHolder_ViewBinding(
      ShouyiDescSeletcTimeAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Throws with the field name if tv_time is missing or is not a TextView.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouyiDescSeletcTimeAdapter.MyViewHolder target = this.target;
    // A repeat unbind fails here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
  }
}
