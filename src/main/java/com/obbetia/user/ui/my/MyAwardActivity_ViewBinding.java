/*
 * Wires the views of MyAwardActivity for ButterKnife. The constructor looks up each required id in
 * the source view, casts it and stores it in the matching activity field. The back and withdraw
 * views also get click listeners that forward to onViewClicked. unbind clears all those fields and
 * listeners, and a second call throws.
 */
package com.obbetia.user.ui.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.user.R;

public class MyAwardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  public MyAwardActivity target;

  /**
   * Kept so unbind can still remove the listener after the activity's own fields are nulled.
   */
  public View tvBackView;

  public View tvWithdrawView;

  @UiThread
  public MyAwardActivity_ViewBinding(MyAwardActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    // Found and cast in two steps because the same view also needs a click listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener drops repeated clicks that come in quick succession, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A plain View field, so no cast is needed.
    target.vBarLine = Utils.findRequiredView(source, R.id.v_bar_line, "field 'vBarLine'");
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tv_withdraw' and method 'onViewClicked'");
    target.tv_withdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tv_withdraw'", TextView.class);
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tv_list_title = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'tv_list_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAwardActivity target = this.target;
    // Guards against a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBar = null;
    target.tvBack = null;
    target.tvSave = null;
    target.tvTitle = null;
    target.vBarLine = null;
    target.tv_money = null;
    target.tv_withdraw = null;
    target.smartRefresh = null;
    target.recyclerView = null;
    target.tvEmpty = null;
    target.tv_list_title = null;

    // Removing the listeners stops the views from keeping the listeners, and through them the
    // activity, reachable.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
  }
}
