/*
 * Connects a PowerStationFragment to its inflated layout. The constructor looks up each required
 * view under source by resource id and stores it in a field on the fragment. Clickable views also
 * get debounced listeners that call the fragment's onViewClicked or onClick. The View fields here
 * keep each clickable view so that unbind can detach its listener later. Create one binding per
 * inflated layout on the UI thread, and call unbind once when those views are torn down, because a
 * second call throws.
 */
package com.obbetia.user.ui.fragment.navigation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.obbetia.user.R;

/**
 * Holds both sides of the binding, which are the fragment whose fields get filled and the views
 * whose listeners must be cleared.
 */
public class PowerStationFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind. unbind treats null here as a sign that it
     * has already run.
     */
    public PowerStationFragment target;

    /**
     * Each of these fields keeps a view that received a click listener. unbind needs the view
     * again to remove that listener, and the fragment's own fields are nulled first.
     */
    public View tvRefreshView;
    public View ivRefreshView;
    public View tvSelectView;
    public View tvDayView;
    public View tvMonthView;
    public View tvYearView;
    public View clickView;

    @UiThread
    public PowerStationFragment_ViewBinding(final PowerStationFragment target, View source) {
        this.target = target;

        // Scratch reference reused for every clickable view, because the lookup, the cast, the
        // stored reference and the listener are separate steps on the same object.
        View view;
        // findRequiredViewAsType throws IllegalStateException that names the field if the id is
        // missing from source or the view is not a TextView. A layout mismatch therefore fails
        // here instead of at first use.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        // Clickable views are fetched untyped first, so the same View can be cast into the
        // fragment field and also receive the listener. The description names both uses for the
        // error message.
        view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
        target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
        tvRefreshView = view;
        // The debouncing listener drops taps that arrive before an earlier tap's frame has
        // finished, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Shares onViewClicked with tv_refresh, so the fragment has to tell the two sources apart
        // by v's id.
        view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
        target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
        ivRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTodayDian = Utils.findRequiredViewAsType(source, R.id.tv_today_dian, "field 'tvTodayDian'", TextView.class);
        target.tvThismonthDian = Utils.findRequiredViewAsType(source, R.id.tv_thismonth_dian, "field 'tvThismonthDian'", TextView.class);
        target.tvYearDian = Utils.findRequiredViewAsType(source, R.id.tv_year_dian, "field 'tvYearDian'", TextView.class);
        target.line_chart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'line_chart'", LineChart.class);
        target.tvPowerStatus = Utils.findRequiredViewAsType(source, R.id.tv_power_status, "field 'tvPowerStatus'", TextView.class);
        target.tvRunTime = Utils.findRequiredViewAsType(source, R.id.tv_run_time, "field 'tvRunTime'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
        // tv_select, tv_day, tv_month and tv_year call onClick rather than onViewClicked, which
        // keeps this group of four in a separate handler.
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'tv_select' and method 'onClick'");
        target.tv_select = Utils.castView(view, R.id.tv_select, "field 'tv_select'", TextView.class);
        tvSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_day, "field 'tv_day' and method 'onClick'");
        target.tv_day = Utils.castView(view, R.id.tv_day, "field 'tv_day'", TextView.class);
        tvDayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_month, "field 'tv_month' and method 'onClick'");
        target.tv_month = Utils.castView(view, R.id.tv_month, "field 'tv_month'", TextView.class);
        tvMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_year, "field 'tv_year' and method 'onClick'");
        target.tv_year = Utils.castView(view, R.id.tv_year, "field 'tv_year'", TextView.class);
        tvYearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
        target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
        // tv_power_desc only needs a listener, so no fragment field is assigned, and clickView is
        // the only reference to it that is kept.
        view = Utils.findRequiredView(source, R.id.tv_power_desc, "method 'onViewClicked'");
        clickView = view;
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
        PowerStationFragment target = this.target;
        // Because the first call sets target to null, any later call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields releases its references to the destroyed view tree.
        // Fragment code that reads these fields after unbind sees null.
        target.tvBack = null;
        target.tvTitle = null;
        target.tvSave = null;
        target.tvRefresh = null;
        target.ivRefresh = null;
        target.tvTodayDian = null;
        target.tvThismonthDian = null;
        target.tvYearDian = null;
        target.line_chart = null;
        target.tvPowerStatus = null;
        target.tvRunTime = null;
        target.tvTime = null;
        target.tv_unit = null;
        target.tv_select = null;
        target.tv_day = null;
        target.tv_month = null;
        target.tv_year = null;
        target.tv_order_num = null;
        target.tv_order_time = null;

        // Each anonymous listener captures target. Removing the listeners stops these views from
        // keeping the fragment reachable.
        tvRefreshView.setOnClickListener(null);
        tvRefreshView = null;
        ivRefreshView.setOnClickListener(null);
        ivRefreshView = null;
        tvSelectView.setOnClickListener(null);
        tvSelectView = null;
        tvDayView.setOnClickListener(null);
        tvDayView = null;
        tvMonthView.setOnClickListener(null);
        tvMonthView = null;
        tvYearView.setOnClickListener(null);
        tvYearView = null;
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
