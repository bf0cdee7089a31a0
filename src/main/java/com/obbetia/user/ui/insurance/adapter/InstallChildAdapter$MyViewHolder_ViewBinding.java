/*
 * Binds the five view fields of InstallChildAdapter's row holder by looking each id up in the row
 * view, then clears them again on unbind. The constructor does all the binding, and unbind can run
 * only once, because a second call finds target already null and throws.
 */
package com.obbetia.user.ui.insurance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetia.user.R;

public class InstallChildAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public InstallChildAdapter.MyViewHolder target;

  @UiThread
  public InstallChildAdapter$MyViewHolder_ViewBinding(InstallChildAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the row layout or has another view type,
    // so the field names here must stay in step with item_install_child.
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallChildAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeated unbind hits the check
    // above instead of acting twice.
    this.target = null;

    target.ivType = null;
    target.tvTitle = null;
    target.ivRightArrow = null;
    target.llContent = null;
    target.ivPic = null;
  }
}
