/*
 * Binds the single radio button of a fault-question row holder and clears it again. The
 * constructor looks the button up by id in the row view and throws if it is absent. unbind nulls
 * both the target and its field, so a second unbind call throws.
 */
package com.obbetia.user.ui.adapter;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.R;

public class FaultQuestionChildAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public FaultQuestionChildAdapter.MyViewHolder target;

  @UiThread
  public FaultQuestionChildAdapter$MyViewHolder_ViewBinding(
      FaultQuestionChildAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaultQuestionChildAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radio = null;
  }
}
