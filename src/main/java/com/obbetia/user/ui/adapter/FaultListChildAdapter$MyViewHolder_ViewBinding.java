package com.obbetia.user.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds all eight views of a fault row, including tvType1 to tvType3 and the nested picture
 * RecyclerView; any missing or mistyped id throws at bind time.
 */
public class FaultListChildAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public FaultListChildAdapter.MyViewHolder target;

  @UiThread
  public FaultListChildAdapter$MyViewHolder_ViewBinding(FaultListChildAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, 2131232289, "field 'tvTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, 2131232348, "field 'tvType'", TextView.class);
    target.tvType1 = Utils.findRequiredViewAsType(source, 2131232350, "field 'tvType1'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, 2131232206, "field 'tvQuestion'", TextView.class);
    target.tvType2 = Utils.findRequiredViewAsType(source, 2131232351, "field 'tvType2'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, 2131232013, "field 'tvDesc'", TextView.class);
    target.tvType3 = Utils.findRequiredViewAsType(source, 2131232352, "field 'tvType3'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131231652, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaultListChildAdapter.MyViewHolder target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled so the holder keeps no view references after unbinding.
    target.tvTime = null;
    target.tvType = null;
    target.tvType1 = null;
    target.tvQuestion = null;
    target.tvType2 = null;
    target.tvDesc = null;
    target.tvType3 = null;
    target.recyclerView = null;
  }
}
