/*
 * Connects MyIncomeActivity to its inflated layout. The constructor looks up each bound view by
 * id, stores it in the activity's public fields, and wires the back and year-label views to
 * onViewClicked. unbind undoes this by nulling the fields and detaching both click listeners, and
 * it may run only once per binding.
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

public class MyIncomeActivity_ViewBinding implements Unbinder {
  public MyIncomeActivity target;

  /**
   * Kept only so unbind can detach the listener; tvSelectYearView below serves the same purpose.
   */
  public View tvBackView;

  public View tvSelectYearView;

  @UiThread
  public MyIncomeActivity_ViewBinding(final MyIncomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, if the
    // id is missing or the view has another type, so the layout must contain every id listed here.
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A plain View, so no type check is needed.
    target.vBarLine = Utils.findRequiredView(source, R.id.v_bar_line, "field 'vBarLine'");
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tvIncomeQuarter = Utils.findRequiredViewAsType(source, R.id.tv_income_quarter, "field 'tvIncomeQuarter'", TextView.class);
    target.tvIncomeYear = Utils.findRequiredViewAsType(source, R.id.tv_income_year, "field 'tvIncomeYear'", TextView.class);
    target.tvIncomeAll = Utils.findRequiredViewAsType(source, R.id.tv_income_all, "field 'tvIncomeAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_year, "field 'tvSelectYear' and method 'onViewClicked'");
    target.tvSelectYear = Utils.castView(view, R.id.tv_select_year, "field 'tvSelectYear'", TextView.class);
    tvSelectYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIncomeActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw here instead of calling
    // setOnClickListener on an already-nulled tvBackView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBar = null;
    target.tvBack = null;
    target.tvSave = null;
    target.tvTitle = null;
    target.vBarLine = null;
    target.smartRefresh = null;
    target.tvIncomeQuarter = null;
    target.tvIncomeYear = null;
    target.tvIncomeAll = null;
    target.tvSelectYear = null;
    target.recyclerView = null;
    target.tvEmpty = null;

    // Detaching the listeners drops the references to the activity that they hold through target.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvSelectYearView.setOnClickListener(null);
    tvSelectYearView = null;
  }
}
