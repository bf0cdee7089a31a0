/*
 * Finds every required view of a ShouyiDescActivity layout and stores it in the activity's fields.
 * It sends clicks on the back, save, more and year views to the activity's single onViewClicked,
 * which tells them apart by view id. unbind may run only once. It nulls all fourteen fields and
 * then detaches the four click listeners through views kept here. Any id missing from the layout
 * makes the constructor fail at once instead of leaving a null field.
 */
package com.obbetia.user.ui.power;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ShouyiDescActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; a second unbind call throws because of this.
   */
  public ShouyiDescActivity target;

  /**
   * Each of these four view fields keeps a clicked view so unbind can remove its listener after
   * the activity's field has been cleared.
   */
  public View tvBackView;

  public View tvSaveView;

  public View ivMoreView;

  public View tvYearView;

  @UiThread
  public ShouyiDescActivity_ViewBinding(final ShouyiDescActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found, cast to its field type, remembered, and
    // then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // Every listener calls the same onViewClicked with the tapped view, and the debouncing base
    // drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTitleView = Utils.findRequiredViewAsType(source, R.id.ll_title_view, "field 'llTitleView'", RelativeLayout.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.llShouyi = Utils.findRequiredViewAsType(source, R.id.ll_shouyi, "field 'llShouyi'", LinearLayout.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    // The year text is both a display field and a click target; its taps open the year picker in
    // the activity.
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onViewClicked'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    tvYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llYear = Utils.findRequiredViewAsType(source, R.id.ll_year, "field 'llYear'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvMontyMoney = Utils.findRequiredViewAsType(source, R.id.tv_montyMoney, "field 'tvMontyMoney'", TextView.class);
    target.tvYearMoney = Utils.findRequiredViewAsType(source, R.id.tv_yearMoney, "field 'tvYearMoney'", TextView.class);
    // The refresh layout must exist, because the activity registers it with LoadSir in initView.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouyiDescActivity target = this.target;
    // Stops a second unbind before fields are nulled twice or listeners are touched on views
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivMore = null;
    target.llTitleView = null;
    target.llTitleBar = null;
    target.llShouyi = null;
    target.info = null;
    target.tvYear = null;
    target.llYear = null;
    target.recyclerView = null;
    target.tvMontyMoney = null;
    target.tvYearMoney = null;
    target.smartRefresh = null;

    // The listeners are removed through the views stored here, since the activity's matching
    // fields were nulled just above.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    tvYearView.setOnClickListener(null);
    tvYearView = null;
  }
}
