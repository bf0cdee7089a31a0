/*
 * Wires PowerStationActivity to its layout for ButterKnife. The constructor finds each required
 * view in source by id, casts it into the matching public field of target, and for clickable views
 * attaches a DebouncingOnClickListener. These listeners forward to onViewClicked for back, the
 * refresh text, the refresh icon and the all-descriptions view, and to onClick for the year
 * selector and the three tabs. Clickable views are also kept in this object's fields so unbind can
 * detach their listeners. unbind clears every field here and in target, and may run only once per
 * binding.
 */
package com.obbetia.user.ui.home.activity;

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
 * Holds target only between construction and unbind; a null target marks the binding as released.
 */
public class PowerStationActivity_ViewBinding implements Unbinder {
    public PowerStationActivity target;

    /**
     * Clickable views are kept so unbind can remove their listeners. tv_all_desc has no field in
     * the activity, so tvAllDescView is its only reference.
     */
    public View tvBackView;
    public View tvAllDescView;
    public View tvRefreshView;
    public View ivRefreshView;
    public View tvSelectView;
    public View tvDayView;
    public View tvMonthView;
    public View tvYearView;

    /**
     * Must run on the UI thread with source containing every listed id. A missing view, or one of
     * the wrong type, makes Utils throw, and the quoted field and method names appear in the
     * message.
     */
    @UiThread
    public PowerStationActivity_ViewBinding(final PowerStationActivity target, View source) {
        this.target = target;

        View view;
        // A view with both a field and a click handler is looked up once as a plain View and then
        // cast, so the same instance fills the field and gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        tvBackView = view;
        // The debouncing listener drops a click that follows the previous one too closely, so a
        // double tap does not navigate or start a request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views used only for display are found and cast in one call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
        target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
        tvRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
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
        // tv_select and the three tabs go to onClick rather than onViewClicked.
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
        // Only the click is bound here; the activity keeps no field for this view.
        view = Utils.findRequiredView(source, R.id.tv_all_desc, "method 'onViewClicked'");
        tvAllDescView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * A second call throws IllegalStateException, because target is set to null before anything
     * else. After that it clears all nineteen view fields in the activity and detaches each of the
     * eight stored listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        PowerStationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

        // Setting each listener to null drops the views' references to these listeners, which
        // capture target.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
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
        tvAllDescView.setOnClickListener(null);
        tvAllDescView = null;
    }
}
