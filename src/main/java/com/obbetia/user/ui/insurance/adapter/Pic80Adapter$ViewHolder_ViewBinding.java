/*
 * Binds Pic80Adapter's holder fields ivPhoto, ivDelete and tv_add by id in the cell view, and
 * nulls them on unbind. A second unbind throws, because the target has already been cleared.
 */
package com.obbetia.user.ui.insurance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetia.user.R;

public class Pic80Adapter$ViewHolder_ViewBinding implements Unbinder {
  public Pic80Adapter.ViewHolder target;

  @UiThread
  public Pic80Adapter$ViewHolder_ViewBinding(Pic80Adapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    // The field tv_add is bound to the view with id tv.
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv_add'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Pic80Adapter.ViewHolder target = this.target;
    // This guards against calling unbind twice on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.ivDelete = null;
    target.tv_add = null;
  }
}
