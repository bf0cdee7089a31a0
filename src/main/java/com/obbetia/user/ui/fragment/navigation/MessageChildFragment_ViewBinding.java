/*
 * ButterKnife binder for MessageChildFragment. The constructor looks up the refresh layout and the
 * list in the fragment's view and stores them in its public fields, and unbind sets them back to
 * null. ButterKnife.bind in BaseFragment returns this Unbinder, and onDestroyView calls unbind.
 */
package com.obbetia.user.ui.fragment.navigation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetia.user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * ButterKnife binding for MessageChildFragment.
 */
public class MessageChildFragment_ViewBinding implements Unbinder {
  private MessageChildFragment target;

  @UiThread
  public MessageChildFragment_ViewBinding(MessageChildFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // error message names the field.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageChildFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.recyclerView = null;
  }
}
