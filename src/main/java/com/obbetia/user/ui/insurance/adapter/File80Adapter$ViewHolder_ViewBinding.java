/*
 * Fills a File80Adapter.ViewHolder's three view fields from its item view, and clears them again
 * on unbind. The constructor looks up each id and fails if a view is missing or has a different
 * type. unbind nulls the fields and the stored target, so a second call throws.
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

public class File80Adapter$ViewHolder_ViewBinding implements Unbinder {
  public File80Adapter.ViewHolder target;

  @UiThread
  public File80Adapter$ViewHolder_ViewBinding(File80Adapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field description is what appears in the error when this lookup fails.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.iv_delete_img = Utils.findRequiredViewAsType(source, R.id.iv_delete_img, "field 'iv_delete_img'", ImageView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    File80Adapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so this check is what stops a second one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.iv_delete_img = null;
    target.tv_add = null;
  }
}
