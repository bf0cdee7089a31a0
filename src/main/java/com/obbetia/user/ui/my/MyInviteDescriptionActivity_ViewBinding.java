/*
 * Connects MyInviteDescriptionActivity to its inflated layout. Each bound view is looked up by id
 * into the activity's public fields, and only the back view gets a click listener, routed to
 * onViewClicked. unbind nulls those fields and detaches that listener.
 */
package com.obbetia.user.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.user.R;

public class MyInviteDescriptionActivity_ViewBinding implements Unbinder {
  public MyInviteDescriptionActivity target;

  /**
   * Held so unbind can remove the click listener it installed.
   */
  public View tvBackView;

  @UiThread
  public MyInviteDescriptionActivity_ViewBinding(final MyInviteDescriptionActivity target,
      View source) {
    this.target = target;

    View view;
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    // findRequiredView throws if the id is absent, and castView then checks the type, so the
    // layout must hold every id used here with the matching class.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // Debounced so that a quick double tap calls onViewClicked, and thus finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vBarLine = Utils.findRequiredView(source, R.id.v_bar_line, "field 'vBarLine'");
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInviteDescriptionActivity target = this.target;
    // Clearing target first makes a repeat unbind throw here rather than reach the already-nulled
    // tvBackView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBar = null;
    target.tvBack = null;
    target.tvSave = null;
    target.iv_more = null;
    target.tvTitle = null;
    target.vBarLine = null;
    target.tv_content = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
