/*
 * Binds PicPreviewActivity's views. The constructor finds the banner and the close view inside
 * source, stores them on the target and routes close clicks to onViewClicked; unbind undoes all of
 * it.
 */
package com.obbetia.user.ui.widget;

import com.obbetia.user.R;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

public class PicPreviewActivity_ViewBinding implements Unbinder {
  public PicPreviewActivity target;

  public View closeView;

  @UiThread
  public PicPreviewActivity_ViewBinding(final PicPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // Throws an IllegalStateException if the view is not in source.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // Kept so that unbind can detach the listener.
    closeView = view;
    // Debounced, so a tap that comes right after another is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PicPreviewActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.ivClose = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
