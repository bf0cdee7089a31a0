/*
 * ButterKnife binder for MessageFragment. The constructor stores both tab texts and the pager in
 * the fragment's fields and gives each tab a click listener. unbind nulls those fields, removes
 * both listeners and drops its own view references. A second unbind is refused.
 */
package com.obbetia.user.ui.fragment.navigation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.user.R;

/**
 * ButterKnife binding for MessageFragment: the two tabs (sent to onViewClicked) and the pager.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * The tab views are kept here so unbind can still detach their listeners after the fragment's
   * fields are nulled.
   */
  private View viewSystemMsg;

  private View viewStationMsg;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_system_msg, "field 'tvSystemMsg' and method 'onViewClicked'");
    target.tvSystemMsg = Utils.castView(view, R.id.tv_system_msg, "field 'tvSystemMsg'", TextView.class);
    viewSystemMsg = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved on after a
    // handled one, so a double tap switches the page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_station_msg, "field 'tvStationMsg' and method 'onViewClicked'");
    target.tvStationMsg = Utils.castView(view, R.id.tv_station_msg, "field 'tvStationMsg'", TextView.class);
    viewStationMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSystemMsg = null;
    target.tvStationMsg = null;
    target.viewPager = null;

    // Removing the listeners breaks the link from the views to the fragment that they hold through
    // the captured target.
    viewSystemMsg.setOnClickListener(null);
    viewSystemMsg = null;
    viewStationMsg.setOnClickListener(null);
    viewStationMsg = null;
  }
}
