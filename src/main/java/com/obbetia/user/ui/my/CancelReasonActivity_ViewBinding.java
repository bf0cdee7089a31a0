/*
 * Connects CancelReasonActivity to its layout. tv_back is both the tvBack field and a click
 * source, and tv_title, tv_save and recycler_view fill their fields. tv_next has no field and only
 * gets a listener. Both listeners are DebouncingOnClickListener instances that hand the clicked
 * view to onViewClicked, whose switch tells back from next by id.
 */
package com.obbetia.user.ui.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.user.R;

/**
 * ButterKnife binding for CancelReasonActivity: back and next go to onViewClicked.
 */
public class CancelReasonActivity_ViewBinding implements Unbinder {
  private CancelReasonActivity target;

  private View viewTvBack;

  /**
   * The only reference to tv_next, kept so unbind can clear its listener.
   */
  private View viewTvNext;

  @UiThread
  public CancelReasonActivity_ViewBinding(final CancelReasonActivity target, View source) {
    this.target = target;

    View view;
    // tv_back is fetched once and used both for the tvBack field and for its listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelReasonActivity target = this.target;
    // Guards against a second unbind, since target is set to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.recyclerView = null;

    // Clearing the listeners stops a late click from reaching an activity whose view fields have
    // just been nulled.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
