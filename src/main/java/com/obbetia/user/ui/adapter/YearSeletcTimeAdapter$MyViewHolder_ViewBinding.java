/*
 * Links a YearSeletcTimeAdapter.MyViewHolder to its row view. The constructor finds R.id.tv_time
 * in the source view and stores it as the holder's tvTime. unbind() clears both that field and the
 * target.
 */
package com.obbetia.user.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetia.user.R;

public class YearSeletcTimeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public YearSeletcTimeAdapter.MyViewHolder target;

  @UiThread
  public YearSeletcTimeAdapter$MyViewHolder_ViewBinding(YearSeletcTimeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YearSeletcTimeAdapter.MyViewHolder target = this.target;
    // A second unbind() throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
  }
}
