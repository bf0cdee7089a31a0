/*
 * Finds the apply entry in the fragment's layout and wires a debouncing click listener to
 * onViewClicked, which takes no arguments. unbind detaches the listener once and throws if it is
 * called again.
 */
package com.obbetia.user.ui.fragment.navigation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.user.R;

public class PowerApplyFragment_ViewBinding implements Unbinder {
  private PowerApplyFragment target;

  private View viewApply;

  @UiThread
  public PowerApplyFragment_ViewBinding(final PowerApplyFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.ll_apply, "method 'onViewClicked'");
    viewApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerApplyFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewApply.setOnClickListener(null);
    viewApply = null;
  }
}
