/*
 * Connects a ChangeUrlAdapter row holder to its layout. The constructor finds tv_url as a TextView
 * and iv_selected as an ImageView and stores them in the holder, failing if either is missing or
 * has another type. unbind nulls both fields and releases the holder.
 */
package com.obbetia.user.ui.adapter;

import com.obbetia.user.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChangeUrlAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public ChangeUrlAdapter.MyViewHolder target;

  @UiThread
  public ChangeUrlAdapter$MyViewHolder_ViewBinding(ChangeUrlAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeUrlAdapter.MyViewHolder target = this.target;
    // Unbinding twice throws, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUrl = null;
    target.ivSelect = null;
  }
}
