/*
 * Wires RegisterErrorShowActivity to its layout. The constructor finds tv_back, tv_title, tv_save
 * and iv_more in source, casts each to its field type and stores it on the activity. It forwards
 * debounced tv_back clicks to onViewClicked. unbind clears those fields and the listener, and a
 * second call throws IllegalStateException because target is already null.
 */
package com.obbetia.user.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.user.R;

public class RegisterErrorShowActivity_ViewBinding implements Unbinder {
  public RegisterErrorShowActivity target;

  /**
   * Holds the back view separately so unbind can detach its listener after the activity's tvBack
   * field is cleared.
   */
  public View tvBackView;

  @UiThread
  public RegisterErrorShowActivity_ViewBinding(final RegisterErrorShowActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // Debouncing drops a click that follows another in the same main-thread pass, so a double tap
    // finishes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is checked and nulled before anything else, making a repeated unbind fail fast
    // instead of touching cleared fields.
    RegisterErrorShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivMore = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
