/*
 * Connects a FaultListPicAdapter cell holder to its layout. The constructor finds iv_pic as an
 * ImageView and stores it in ivPic, failing if the view is missing or has another type. unbind
 * clears the field.
 */
package com.obbetia.user.ui.adapter;

import com.obbetia.user.R;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FaultListPicAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public FaultListPicAdapter.MyViewHolder target;

  @UiThread
  public FaultListPicAdapter$MyViewHolder_ViewBinding(FaultListPicAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaultListPicAdapter.MyViewHolder target = this.target;
    // A repeated unbind throws, since the target is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
  }
}
