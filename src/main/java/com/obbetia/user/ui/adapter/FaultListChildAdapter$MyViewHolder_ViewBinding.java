/*
 * Connects a FaultListChildAdapter row holder to its layout. The constructor looks up seven
 * TextViews (tv_time, tv_type, tv_type1, tv_question, tv_type2, tv_desc, tv_type3) and one
 * RecyclerView by id. It stores each in the matching holder field and fails on a missing view or a
 * wrong type. unbind clears all eight fields and drops the holder reference.
 */
package com.obbetia.user.ui.adapter;

import com.obbetia.user.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FaultListChildAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public FaultListChildAdapter.MyViewHolder target;

  @UiThread
  public FaultListChildAdapter$MyViewHolder_ViewBinding(FaultListChildAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tvType1'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvType3 = Utils.findRequiredViewAsType(source, R.id.tv_type3, "field 'tvType3'", TextView.class);
    // This nested RecyclerView is the one that later holds the row's picture grid.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaultListChildAdapter.MyViewHolder target = this.target;
    // Calling unbind a second time throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
