/*
 * Binds the views of a MyWithdrawSuccessActivity by resource id and sends taps on back and share
 * to its onViewClicked method. Both taps go through debouncing listeners. The constructor looks up
 * every view at once and keeps the two clickable ones in its own fields. unbind later uses those
 * fields to detach the listeners, nulls the activity's view fields, and throws if it is called a
 * second time.
 */
package com.obbetia.user.ui.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.user.R;

public class MyWithdrawSuccessActivity_ViewBinding implements Unbinder {
  public MyWithdrawSuccessActivity target;

  /**
   * viewBack and viewShare are kept only so that unbind can take their click listeners off.
   */
  public View viewBack;

  public View viewShare;

  @UiThread
  public MyWithdrawSuccessActivity_ViewBinding(final MyWithdrawSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    // tv_back is both a field and a click source, so it is found once and then cast, rather than
    // looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // vBarLine is declared as a plain View, so it needs no typed lookup.
    target.vBarLine = Utils.findRequiredView(source, R.id.v_bar_line, "field 'vBarLine'");
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // Both clickable views share one handler; onViewClicked tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onViewClicked'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWithdrawSuccessActivity target = this.target;
    // The target is nulled before clearing, so a repeated unbind call fails here instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBar = null;
    target.tvBack = null;
    target.tvSave = null;
    target.tvTitle = null;
    target.vBarLine = null;
    target.tvEmpty = null;
    target.tv_share = null;

    // Each listener captures the activity, so removing it lets the views release the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
