/*
 * Connects a BigListpicAdapter row holder to its layout. The constructor looks up the photoView
 * view in the inflated row and stores it in ivPic, and it fails if that view is missing or is not
 * a PhotoView. unbind clears the field again.
 */
package com.obbetia.user.ui.adapter;

import com.obbetia.user.R;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lxj.xpopup.photoview.PhotoView;

public class BigListpicAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public BigListpicAdapter.MyViewHolder target;

  @UiThread
  public BigListpicAdapter$MyViewHolder_ViewBinding(BigListpicAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'ivPic'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigListpicAdapter.MyViewHolder target = this.target;
    // A second unbind call throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
  }
}
