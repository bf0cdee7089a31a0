/*
 * Binds the title text and the banner of a live-list holder. Both views are required, so a layout
 * lacking either id makes the constructor throw. unbind clears both fields and the target; a
 * repeated call finds the target null and throws.
 */
package com.obbetia.user.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetia.user.R;
import com.youth.banner.Banner;

public class LiveChildAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public LiveChildAdapter.MyViewHolder target;

  @UiThread
  public LiveChildAdapter$MyViewHolder_ViewBinding(LiveChildAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveChildAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.banner = null;
  }
}
