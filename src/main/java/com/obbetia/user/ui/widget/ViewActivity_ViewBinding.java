/*
 * Sets ViewActivity.recyclerView from the view with id recyclerView inside source when
 * constructed, and clears it again in unbind, following the ButterKnife Unbinder contract.
 */
package com.obbetia.user.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetia.user.R;

public class ViewActivity_ViewBinding implements Unbinder {
  public ViewActivity target;

  @UiThread
  public ViewActivity_ViewBinding(ViewActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView, instead of leaving the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewActivity target = this.target;
    // target is nulled on the first unbind, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
