/*
 * Connects AllPowerDescActivity's annotated fields and click handler to the views under a given
 * root. The constructor looks up each view id in source, fails if a required view is missing or
 * has the wrong type, and assigns the view to the activity. The four clickable views also get a
 * listener that forwards to onViewClicked, and each is kept in a field of its own. unbind reverses
 * all of this: it nulls the activity's view fields, detaches the four listeners and drops its own
 * references.
 */
package com.obbetia.user.ui.power;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.obbetia.user.R;

public class AllPowerDescActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  public AllPowerDescActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  public View tvBackView;

  public View tvSaveView;

  public View ivMoreView;

  public View tvYearView;

  @UiThread
  public AllPowerDescActivity_ViewBinding(final AllPowerDescActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string becomes part of
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener ignores further clicks until the main thread has finished handling
    // the current one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that have no click handler are looked up and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTitleView = Utils.findRequiredViewAsType(source, R.id.ll_title_view, "field 'llTitleView'", RelativeLayout.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvMonthPower = Utils.findRequiredViewAsType(source, R.id.tv_month_power, "field 'tvMonthPower'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tvYearPower = Utils.findRequiredViewAsType(source, R.id.tv_year_power, "field 'tvYearPower'", TextView.class);
    target.lcDayView = Utils.findRequiredViewAsType(source, R.id.lc_day_view, "field 'lcDayView'", BarChart.class);
    target.lcMonthView = Utils.findRequiredViewAsType(source, R.id.lc_month_view, "field 'lcMonthView'", BarChart.class);
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onViewClicked'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    tvYearView = view;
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
    AllPowerDescActivity target = this.target;
    // A second call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivMore = null;
    target.llTitleView = null;
    target.llTitleBar = null;
    target.tv1 = null;
    target.tvMonthPower = null;
    target.tv2 = null;
    target.tvYearPower = null;
    target.lcDayView = null;
    target.lcMonthView = null;
    target.tvYear = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which refer to
    // the activity.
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
