/*
 * Connects the list screen's layout to MyGoodsListActivity: each required view is found by id and
 * stored in the activity's public field. The back and confirm views get click listeners that both
 * call onViewClicked, which tells them apart by id. unbind clears every field and both listeners,
 * and may run only once.
 */
package com.obbetia.user.ui.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.user.R;

public class MyGoodsListActivity_ViewBinding implements Unbinder {
  public MyGoodsListActivity target;

  /**
   * Kept, with sureView, so unbind can remove the listeners after the activity's own fields are
   * cleared.
   */
  public View backView;

  public View sureView;

  @UiThread
  public MyGoodsListActivity_ViewBinding(final MyGoodsListActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click target, so it is found once as a View, cast into the
    // field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    sureView = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap on the confirm view
    // does not submit the selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tvSelectNum, "field 'tvSelectNum'", TextView.class);
    target.tvSelectPrice = Utils.findRequiredViewAsType(source, R.id.tvSelectPrice, "field 'tvSelectPrice'", TextView.class);
    target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.tv_state = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.tv_empty = null;
    target.tvSure = null;
    target.tvTotalPrice = null;
    target.tvSelectNum = null;
    target.tvSelectPrice = null;
    target.rlSelect = null;

    // Each anonymous listener holds the activity, so removing them stops a view that outlives
    // unbind from keeping it alive.
    backView.setOnClickListener(null);
    backView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
