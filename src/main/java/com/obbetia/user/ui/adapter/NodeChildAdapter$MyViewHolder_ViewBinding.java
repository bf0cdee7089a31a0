/*
 * Connects the views of one NodeChildAdapter row to the holder's fields through ButterKnife and
 * releases them in unbind. The constructor must receive the inflated item view, and unbind may run
 * only once for each binding.
 */
package com.obbetia.user.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetia.user.R;

public class NodeChildAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public NodeChildAdapter.MyViewHolder holder;

  @UiThread
  public NodeChildAdapter$MyViewHolder_ViewBinding(NodeChildAdapter.MyViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws if source lacks the id, and the description string names the field in
    // that error. top_line and bottom_line come from the com.luck.picture.lib R class, which
    // matches the ids in the @BindView annotations of NodeChildAdapter.MyViewHolder.
    holder.leftLine = Utils.findRequiredView(source, R.id.left_line, "field 'leftLine'");
    holder.topLine = Utils.findRequiredView(source, com.luck.picture.lib.R.id.top_line, "field 'topLine'");
    holder.topTv = Utils.findRequiredViewAsType(source, R.id.top_tv, "field 'topTv'", TextView.class);
    holder.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    holder.bottomTv = Utils.findRequiredViewAsType(source, R.id.bottom_tv, "field 'bottomTv'", TextView.class);
    holder.rightLine = Utils.findRequiredView(source, R.id.right_line, "field 'rightLine'");
    holder.bottomLine = Utils.findRequiredView(source, com.luck.picture.lib.R.id.bottom_line, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NodeChildAdapter.MyViewHolder holder = this.holder;
    // A second call to unbind finds holder null and throws instead of clearing the fields again.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.leftLine = null;
    holder.topLine = null;
    holder.topTv = null;
    holder.ivLogo = null;
    holder.bottomTv = null;
    holder.rightLine = null;
    holder.bottomLine = null;
  }
}
